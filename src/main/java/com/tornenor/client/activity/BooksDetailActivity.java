/*
 * Shows the detail page for one book, identified by the id in the launch bundle. Creation first
 * checks the local shelf, then asks the server for the book detail, which fills the header, cover,
 * counters and reader avatars. Once that request finishes, it loads the comment list into a
 * multi-type adapter with empty and error rows. A separate request loads related circle posts into
 * a horizontal list. Favourite toggling, comment publishing and profile access send signed-out
 * users through login first, then retry the action. EventBus events for network, favourite,
 * comment and image-viewer changes refresh parts of the page.
 */
package com.tornenor.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.squareup.picasso.Picasso;
import com.tornenor.client.FilmDetailBean;
import com.tornenor.client.FilmItemBean;
import com.tornenor.client.R;
import com.tornenor.client.adapter.BookDetailDelegate;
import com.tornenor.client.adapter.adapter.BookDetailAdapter;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseHeaderActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookDetailVo;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.ActivityFilmDetailBinding;
import com.tornenor.client.databinding.HeaderFilmDetailBinding;
import com.tornenor.client.event.CollectEvent;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.event.NetworkStateEvent;
import com.tornenor.client.event.SquareEvent2;
import com.tornenor.client.ireader.BookRepository;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.ireader.utils.StringUtils;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.util.Utils;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.imagewatcher.ImageWatcher;
import com.tornenor.client.widgets.imagewatcher.ImageWatcherHelper;
import com.tornenor.client.widgets.imagewatcher.SimpleLoader;
import com.tornenor.client.widgets.recyclerview.decoration.CookStyleItemDecoration;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BooksDetailActivity extends BaseHeaderActivity<HeaderFilmDetailBinding, ActivityFilmDetailBinding> {
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_BOOKID = "bookId";
    /**
     * Read once from the launch bundle and used as the key for every request, the local shelf
     * lookup and the reader intent.
     */
    private String bookId;
    private static final int REQUEST_READ = 1;
    private FilmItemBean filmItemBean;
    /**
     * These three visibility flags are set only by transformData.
     */
    public ObservableField<Boolean> isShowActor = new ObservableField<>();
    public ObservableField<Boolean> isShowBoxOffice = new ObservableField<>();
    public ObservableField<Boolean> isShowVideo = new ObservableField<>();
    /**
     * Null until the detail request succeeds, so collectbook and requestData return early until
     * then.
     */
    private BookDetailVo bookDetailVo;
    private CollBookBean mCollBookBean;
    /**
     * True when the local book repository already holds this book. It is passed on to the reader
     * unchanged.
     */
    private boolean isCollected;
    /**
     * Holds comment records across pages. A fetch of page 1 clears it before appending, so a
     * reload never duplicates entries.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();
    private MultiTypeAdpater mainAdapter;
    /**
     * Page number sent with each comment request. The error row's reload resets it to 1.
     */
    private int mNextPage = 1;

    @Override
    protected int getHeaderLayout() {
        return R.layout.header_film_detail;
    }

    /**
     * Setup order matters: register for events, read the id, check the shelf, then start the
     * detail request, which chains the comment fetch after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_detail);
        // Registering here lets the handlers below receive network, favourite, comment and image
        // events for as long as the activity is registered.
        EventBus.getDefault().register(this);

        // Only intents built by launch carry the nested bundle this reads. Starting the activity
        // any other way leaves no bundle to read.
        bookId = getIntent().getBundleExtra(ARGS_BUNDLE).getString(ARGS_BOOKID);
        // A non-null result means the book is already on the local shelf, so the button reads
        // "continue reading" before any server data arrives.
        mCollBookBean = BookRepository.getInstance().getCollBook(bookId);
        if (mCollBookBean != null) {
            isCollected = true;
            tvBookContinue.setText("继续阅读");
        }

        // Themes the header from the fixed image first. updateUI later loads a blurred cover into
        // the same image view.
        initSlideShapeTheme(getHeaderImgUrl(), getHeaderImageView());
        bindingHeaderView.executePendingBindings();

        loadMovieDetail();
        // A one-column grid, so each comment row spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        bindingContentView.commentsRecyclerView.setLayoutManager(layoutManager);
        mainAdapter = MultiTypeAdpater.create();
        bindingContentView.commentsRecyclerView.setAdapter(mainAdapter);
        // Shown when the adapter has no content. The row is stretched to fill the list.
        SimpleAdapterDelegate emptyDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView placeholderTv = holder.getView(R.id.tv_placeholder_tip);
                placeholderTv.setText("没有找到数据");
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(emptyDelegate);

        // Shown after a failed comment fetch. It is sized to the list's current height so it
        // covers the whole visible area.
        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                int height = bindingContentView.commentsRecyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                holder.itemView.setLayoutParams(layoutParams);
                ((ErrorView) holder.itemView).setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        // Registers the row delegate for comment content under key 1.
        BookDetailDelegate bookDetailDelegate = new BookDetailDelegate(this);
        mainAdapter.addContent(1, bookDetailDelegate);
        // The comment list is not requested here. bookdetail fetches it once the detail request
        // finishes.
        bookdetail();
        getCircleList();

        // Opening the reader needs the loaded detail, and requestData returns without action until
        // it exists.
        tvBookContinue.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                requestData();
            }
        });

        bindingContentView.tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentListActivity2.launch(BooksDetailActivity.this, bookId);
            }
        });

        // Favourites require sign-in. After a successful login the toggle is retried, and a
        // cancelled login does nothing.
        collectLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    collectbook();
                } else {
                    LoginActivity.launch(BooksDetailActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean loginState) {
                            if (loginState) {
                                collectbook();
                            }
                        }
                    });
                }
            }
        });

        // Loads the current user's avatar, circle-cropped, with corners rounded by 6 and a 500 ms
        // cross-fade.
        GlideApp.with(BooksDetailActivity.this)
                .load(UserUtil.getAvatarUrl())
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingContentView.avatar);

        // Signed-out users go through login first and reach the personal centre only if login
        // succeeds.
        bindingContentView.avatar.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    PersonCenterActivity.launch(BooksDetailActivity.this);
                } else {
                    LoginActivity.launch(BooksDetailActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean loginState) {
                            if (loginState) {
                                PersonCenterActivity.launch(BooksDetailActivity.this);
                            }
                        }
                    });
                }
            }
        });

        // Publishing a comment follows the same pattern: sign in first, then open the publish
        // screen for this book.
        bindingContentView.btnPublish.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (AccountManager.getSignState()) {
                    PublishCommentsActivity.launch(BooksDetailActivity.this, bookId);
                } else {
                    LoginActivity.launch(BooksDetailActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean loginState) {
                            if (loginState) {
                                PublishCommentsActivity.launch(BooksDetailActivity.this, bookId);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Toggles the favourite state based on the last known flag in bookDetailVo: 0 adds, anything
     * else cancels. The icon, label and flag change only in onSuccess, so a failed request leaves
     * all three unchanged.
     */
    private void collectbook() {
        if (bookDetailVo == null) {
            return;
        }
        if (bookDetailVo.getFavorited() == 0) {
            Rest.api().bookfavorite(bookId).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object object, String message) {
                    collectIcon.setImageResource(R.drawable.shujixiangqing_yishoucang);
                    collectText.setText("已收藏");
                    bookDetailVo.setFavorited(1);
                }
            });

        } else {
            Rest.api().bookfavoritecancel(bookId).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object object, String message) {
                    collectIcon.setImageResource(R.drawable.shujixiangqing_shoucang);
                    collectText.setText("收藏");
                    bookDetailVo.setFavorited(0);
                }
            });
        }
    }

    /**
     * Returns the same address whatever filmItemBean holds. It is used only for the initial header
     * theme.
     */
    @Override
    protected String getHeaderImgUrl() {
        if (filmItemBean == null) { }
        return "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg";
    }

    @Override
    protected ImageView getHeaderImageView() {
        return bindingHeaderView.imgItemBg;
    }

    /**
     * Fetches the book detail and fills the page through updateUI.
     */
    private void bookdetail() {
        Rest.api().getBookDetail(bookId)
                .continueWith(new RestContinuation<BookDetailVo>() {
                    @Override
                    public void onSuccess(BookDetailVo object, String message) {
                        // The answer may come after the page has been left; Glide refuses a
                        // destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        bookDetailVo = object;
                        updateUI();
                    }

                    // Runs once the request reports finished, so comments are fetched after the
                    // detail request ends, whatever its outcome.
                    @Override
                    public void onFinished() {
                        getSquareListData();
                    }
                });
    }

    /**
     * Requests the first page of up to five related circle posts for this book, with type id 7.
     */
    private void getCircleList() {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("pageSize", 5);
        params.put("pageNum", 1);
        params.put("typeId", 7);

        Rest.api().circlelist(params).continueWith(new RestContinuation<CircleBean>() {
            @Override
            public void onSuccess(CircleBean object, String message) {
                List<CircleListVo> list = object.getRecords();
                // A non-empty result gets a horizontal list and makes the section visible. An
                // empty result hides the whole section.
                if (!ListUtils.listIsEmpty(list)) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BooksDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    bindingContentView.recyclerView.setLayoutManager(linearLayoutManager);

                    BookDetailAdapter adapter = new BookDetailAdapter(BooksDetailActivity.this, list);
                    bindingContentView.recyclerView.addItemDecoration(new CookStyleItemDecoration(15, 15, 15));
                    bindingContentView.recyclerView.setAdapter(adapter);
                    bindingContentView.relevanceLayout.setVisibility(View.VISIBLE);
                } else {
                    bindingContentView.relevanceLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the reader for this book. It also records the book in the read-history table, keyed by
     * the numeric value of bookId, so the id must parse as a long.
     */
    private void requestData() {
        if (bookDetailVo == null) {
            return;
        }

        // Builds the shelf entry handed to the reader. The short intro is a fixed placeholder and
        // the book is marked as not local.
        final CollBookBean collBookBean = new CollBookBean();
        collBookBean.set_id(bookId);
        collBookBean.setTitle(bookDetailVo.getBookName());
        collBookBean.setBookImageUrl(bookDetailVo.getBookImageUrl());
        collBookBean.setHasShelf(bookDetailVo.getHasShelf());
        collBookBean.setAuthor(bookDetailVo.getAuthorName());
        collBookBean.setShortIntro("无");
        collBookBean.setLocal(false);
        collBookBean.setLastChapter(bookDetailVo.getLastUpdateChapterName());
        // Both timestamps are formatted with the same pattern: the last update time from the
        // server, and the current time as the last-read time.
        collBookBean.setUpdated(StringUtils.dateConvert(bookDetailVo.getLastUpdateTime(), "yyyy-MM-dd'T'HH:mm:ss"));
        collBookBean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));

        // insertOrReplace means reopening the same book overwrites its history row, so it gets a
        // fresh timestamp instead of a duplicate entry.
        DatabaseManager.getInstance().getHistoryReadBookDao().insertOrReplace(new HistoryReadBookVo(Long.valueOf(bookId), bookDetailVo.getBookName(), bookDetailVo.getAuthorName(), bookDetailVo.getBookImageUrl(),
                bookDetailVo.getHasShelf(), System.currentTimeMillis()));

        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("extra_is_collected", isCollected);
        intent.putExtra("extra_coll_book", collBookBean);
        // Passes the current favourite flag so the reader starts with the same state.
        intent.putExtra("collect", bookDetailVo.getFavorited());
        startActivityForResult(intent, REQUEST_READ);
    }

    /**
     * Only REQUEST_READ is handled, and only when the reader returned data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_READ:
                if (data == null) {
                    return;
                }

                // Any non-null result from the reader switches the button to "continue reading".
                tvBookContinue.setText("继续阅读");
        }
    }

    /**
     * When connectivity returns, reloads the detail, which chains the comment fetch, and the
     * circle list.
     */
    @Subscribe
    public void onEventMainThread(NetworkStateEvent event) {
        if (event.isConnected()) {
            bookdetail();
            getCircleList();
        }
    }

    /**
     * Keeps this page in step with favourite changes made elsewhere: 0 selects the unfavourited
     * icon and label, any other value the favourited ones, and the flag is stored so the next
     * collectbook call toggles from it.
     */
    @Subscribe
    public void onEventMainThread(CollectEvent event) {
        collectIcon.setImageResource(event.getCollect() == 0 ? R.drawable.yuedu_shoucang : R.drawable.yuedu_yishoucang);
        collectText.setText(event.getCollect() == 0 ? "收藏" : "已收藏");
        bookDetailVo.setFavorited(event.getCollect());
    }

    /**
     * Fills the header and content views from bookDetailVo. It is only called after a successful
     * detail fetch, so the field is non-null here.
     */
    private void updateUI() {
        collectIcon.setImageResource(bookDetailVo.getFavorited() == 0 ? R.drawable.shujixiangqing_shoucang : R.drawable.shujixiangqing_yishoucang);
        collectText.setText(bookDetailVo.getFavorited() == 0 ? "收藏" : "已收藏");
        // The chapter list is wired here rather than in onCreate because it needs the loaded
        // detail.
        bindingHeaderView.tvBookChapter.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                BookChapterListActivity.launch(BooksDetailActivity.this, bookDetailVo);
            }
        });
        GlideApp.with(this)
                .load(bookDetailVo.getBookImageUrl())
                .centerCrop()
                 .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingHeaderView.tvBookImage);

        // Blurs the cover into the header background with radius 25 and sampling 16, replacing the
        // initial header image.
        Picasso.with(this)
                .load(bookDetailVo.getBookImageUrl())
                .transform(new BlurTransformation(this, 25, 16))
                .into(bindingHeaderView.imgItemBg);

        // The bundled default cover is rounded to 6 dp and used as placeholder, error and
        // fallback, so a missing or failing cover URL still shows a rounded image.
        int dp6 = (int) DM.dpToPx(6);
        Resources res = getResources();
        Bitmap src = BitmapFactory.decodeResource(res, R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(res, src);
        dr.setCornerRadius(dp6);
        GlideApp.with(this).load(bookDetailVo.getBookImageUrl()).centerCrop()
                .placeholder(dr).error(dr).fallback(dr)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bindingHeaderView.tvBookImage);

        bindingHeaderView.bookName.setText(bookDetailVo.getBookName());
        bindingContentView.bookAuthor.setText(bookDetailVo.getAuthorName());
        bindingContentView.bookDescription.setFullString(bookDetailVo.getBookDescription());
        // A finished code of exactly 10001 shows the completed label. Any other value shows the
        // ongoing label.
        bindingContentView.tvBookFinished.setText(bookDetailVo.getFinished() == 10001 ? "已完结" : "连载中");
        bindingContentView.tvBookCount.setText(String.valueOf((bookDetailVo.getWordCount() / 10000) + "万字"));
        // Above 10000 the count is divided by 10000 and shown in units of ten thousand. Exactly
        // 10000 still shows the plain count.
        if (bookDetailVo.getHasShelfCount() > 10000) {
            bindingContentView.tvBookCollect.setText(String.valueOf((bookDetailVo.getHasShelfCount() / 10000) + "万人收藏"));
        } else {
            bindingContentView.tvBookCollect.setText(String.valueOf(bookDetailVo.getHasShelfCount() + "人收藏"));
        }

        if (bookDetailVo.getHasReadCount() > 10000) {
            // The count is cast to double first, so the quotient keeps its fraction. For example,
            // 123456 gives 12.3456.
            double num = (double) bookDetailVo.getHasReadCount() / 10000;
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at scale 2, so 12.3456 becomes 12.35 and
            // the label reads "12.35万人在读".
            num = new BigDecimal(num).setScale(2, 4).doubleValue();
            bindingHeaderView.tvBookReadCount.setText(String.valueOf(num + "万人在读"));
        } else {
            bindingHeaderView.tvBookReadCount.setText(String.valueOf(bookDetailVo.getHasReadCount() + "人在读"));
        }

        // Readers' avatars: up to six are shown
        bindingHeaderView.avatar1.setVisibility(View.GONE);
        // All six slots are hidden first, so a refresh with fewer readers does not leave earlier
        // avatars visible.
        bindingHeaderView.avatar2.setVisibility(View.GONE);
        bindingHeaderView.avatar3.setVisibility(View.GONE);
        bindingHeaderView.avatar4.setVisibility(View.GONE);
        bindingHeaderView.avatar5.setVisibility(View.GONE);
        bindingHeaderView.avatar6.setVisibility(View.GONE);
        // Index 0 to 5 fill avatar1 to avatar6 in order. Entries from index 6 on are skipped.
        for (int i = 0; i < bookDetailVo.getUserList().size(); i++) {
            UserVo userVo = bookDetailVo.getUserList().get(i);
            if (i == 0) {
                GlideApp.with(this).load(userVo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingHeaderView.avatar1);
                bindingHeaderView.avatar1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                GlideApp.with(this).load(userVo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingHeaderView.avatar2);
                bindingHeaderView.avatar2.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                GlideApp.with(this).load(userVo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingHeaderView.avatar3);
                bindingHeaderView.avatar3.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                GlideApp.with(this).load(userVo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingHeaderView.avatar4);
                bindingHeaderView.avatar4.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                GlideApp.with(this).load(userVo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingHeaderView.avatar5);
                bindingHeaderView.avatar5.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                GlideApp.with(this).load(userVo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bindingHeaderView.avatar6);
                bindingHeaderView.avatar6.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the image viewer only for events of type 7. Other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(ImagePathEvent event) {
        if (event.getType() == 7) {
            // The viewer takes parallel collections: one URI per path, the same source ImageView
            // at every index, and an empty caption for each.
            List<Uri> urlTemp = new ArrayList<>();
            SparseArray<ImageView> urls = new SparseArray();
            List<String> textTemp = new ArrayList<>();
            if (event.getImagePath().size() > 0) {
                for (int i = 0; i < event.getImagePath().size(); i++) {
                    urlTemp.add(Uri.parse(event.getImagePath().get(i)));
                    urls.put(i, event.getImageView());
                    textTemp.add("");
                }
            }
            //设置状态栏颜色
            Utils.setStatusBar(this, true, true);
            // The status bar is switched before the viewer opens and restored when it is
            // dismissed.
            ImageWatcherHelper iwHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                    .setOnPictureDismissListener(new ImageWatcher.OnPictureDismissListener() {
                        @Override
                        public void dismiss() {
                            //恢复状态栏颜色
                            Utils.setStatusBar(BooksDetailActivity.this, false, false);
                        }

                        @Override
                        public void dismiss(float alpha1, float alpha2) {
                            // For the two-value dismiss, the status bar is restored only when both
                            // values are equal.
                            if (alpha1 == alpha2) {
                                //恢复状态栏颜色
                                Utils.setStatusBar(BooksDetailActivity.this, false, false);
                            }
                        }
                    });

            // The event's position selects which image the viewer opens on first.
            iwHelper.show(event.getImageView(), urls, urlTemp, textTemp, event.getPosition());

        }
    }

    /**
     * Only switches to the content view. onRefresh calls it too.
     */
    private void loadMovieDetail() {
        showContentView();
    }

    /**
     * Shows the actor section only when the actor list is non-empty, inserting the director at
     * index 0 with a director role label. The video and stage-image sections are shown only when
     * their data is present.
     */
    private void transformData(FilmDetailBean object) {
        if (object.getData().getBasic().getActors() != null && object.getData().getBasic().getActors().size() > 0) {
            isShowActor.set(true);
            FilmDetailBean.ActorsBean directorBean = object.getData().getBasic().getDirector();
            if (directorBean != null) {
                directorBean.setRoleName("导演");
                object.getData().getBasic().getActors().add(0,directorBean);
            }
            setAdapter(object.getData().getBasic().getActors());
        } else {
            isShowActor.set(false);
        }
        if (object.getData().getBasic().getVideo() != null && !TextUtils.isEmpty(object.getData().getBasic().getVideo().getUrl())) {
            isShowVideo.set(true);
            object.getData().getBasic().getVideo();
        } else {
            isShowVideo.set(false);
        }
        if (object.getData().getBasic().getStageImg() != null && object.getData().getBasic().getStageImg().getList() != null
                && object.getData().getBasic().getStageImg().getList().size()>0){
            setImageAdapter(object.getData().getBasic().getStageImg().getList());
        }
    }


    private void setAdapter(List<FilmDetailBean.ActorsBean> actors) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Each comment change refetches the current page.
     */
    @Subscribe
    public void onEventMainThread(SquareEvent2 event) {
        getSquareListData();
    }

    /**
     * Fetches one page of up to five comments and redraws the comment list.
     */
    private void getSquareListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("pageSize", 5);
        params.put("pageNum", mNextPage);

        Rest.api().postlist(params).continueWith(new RestContinuation<SquareBean>() {
            @Override
            public void onSuccess(SquareBean object, String message) {
                // The header shows the server's total count, not the number of records loaded so
                // far.
                bindingContentView.tvComments.setText(String.valueOf(object.getTotal() + "条评论"));
                List<SquareListVo> list = new ArrayList<>();

                if (mNextPage == 1) {
                    squareListVos.clear();
                }

                List<SquareListVo> records = object.getRecords();
                if (!ListUtils.listIsEmpty(records)) {
                    squareListVos.addAll(records);
                }

                // With no comments at all, the empty layout appears, and tapping it opens the
                // publish screen, through login if needed.
                if (!ListUtils.listIsEmpty(squareListVos)) {
                    bindingContentView.emptyLayout.setVisibility(View.GONE);
                } else {
                    bindingContentView.emptyLayout.setVisibility(View.VISIBLE);
                    bindingContentView.emptyLayout.setOnClickListener(new DoubleClickListener() {
                        @Override
                        protected void onDoubleClick(View v) {
                            if (AccountManager.getSignState()) {
                                PublishCommentsActivity.launch(BooksDetailActivity.this, bookId);
                            } else {
                                LoginActivity.launch(BooksDetailActivity.this, new OnLoginCallback() {
                                    @Override
                                    public void onLogined(Activity activity, boolean loginState) {
                                        if (loginState) {
                                            PublishCommentsActivity.launch(BooksDetailActivity.this, bookId);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
                // The adapter receives a new list holding the accumulated records rather than
                // squareListVos itself.
                list.addAll(squareListVos);
                mainAdapter.submitContent(list);
                loading.cancelLoading();
            }

            @Override
            public void onError(Exception exception) {
                // Switches the adapter to the error row, whose reload restarts from page 1.
                mainAdapter.setShowError(true);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void setImageAdapter(List<FilmDetailBean.ImageListBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    @Override
    protected void onRefresh() {
        loadMovieDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != filmItemBean) {
            filmItemBean = null;
        }
    }

    /**
     * Builds the intent onCreate expects: the id inside a nested bundle. FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity Context start the page.
     */
    public static void launch(Context from, String bookId) {
        Intent intent = new Intent(from, BooksDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_BOOKID, bookId);
        intent.putExtra(ARGS_BUNDLE, bundle);
        from.startActivity(intent);
    }

}
