/*
 * Binds each circle post (a SquareListVo) into a recycled list row, filling in the author header,
 * text, tag, an optional book card, and then a picture grid or a voice clip. The visible parts of
 * the row, and the click handlers for reply, like, share and delete, depend on the item's fields
 * and on the type given to the constructor. All rows share one lazily created MediaPlayer:
 * initPlayer, onStopPlay and resetPlayer return it to the idle state before each clip. The picture
 * callback is copied into each holder when the holder is built, so setPictureClickCallback has to
 * be called before any rows are created.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.squareup.picasso.Picasso;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.activity.CircleDetailActivity;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.OtherCenterActivity;
import com.tornenor.client.activity.PersonCenterActivity;
import com.tornenor.client.activity.ReplyListActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.event.LoadingEvent;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.social.OnWeiXinShareListener;
import com.tornenor.client.social.ShareBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.Platform;
import com.tornenor.client.util.SocialClient;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.CollapsibleTextView;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.RecordVoiceAnimationView2;
import com.tornenor.client.widgets.RoundRectLayout;
import com.tornenor.client.widgets.ShareBottomSheetBar;
import com.tornenor.client.widgets.TweetPicturesLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class CircleDetailDelegate extends MultiTypeAdpater.Delegate<SquareListVo, CircleDetailDelegate.ItemViewHolder> {

    /**
     * Handed to each row's TweetPicturesLayout in the ItemViewHolder constructor. Changing it
     * later does not reach holders that already exist.
     */
    private TweetPicturesLayout.Callback mCallback;
    /**
     * Created on the first voice tap and reused by every row afterwards. Only one clip can be
     * prepared or playing at a time.
     */
    private MediaPlayer mMediaPlayer;
    Activity context;
    /**
     * Selects the row layout variant. 1 hides the book card and shows the source circle, and 2
     * passes 4 rather than 1 to the image event and the picture grid. It stays 0 when the
     * one-argument constructor is used.
     */
    private int type;

    public CircleDetailDelegate(Activity context) {
        this.context = context;
    }

    public CircleDetailDelegate(Activity context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root without RecyclerView layout params.
        // onBindViewHolder creates them when they are missing.
        View itemView = View.inflate(parent.getContext(), R.layout.circle_detail_dynamic_item, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // A row fresh from onCreateViewHolder has no params because it was inflated without a
        // parent. It gets match-parent width and wrap-content height before its margin is set.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                    .LayoutParams
                    .WRAP_CONTENT);
        }
        // The first row sits flush with the top, and every later row is pushed down by 5dp to form
        // a gap.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        viewHolder.itemView.setLayoutParams(layoutParams);
        final SquareListVo itemBean = getItem(position);
        viewHolder.tvUserNick.setText(itemBean.getNickname());
        // A publish date of zero or less means the post has no server timestamp yet, so a
        // "sending" label is shown in place of a formatted time.
        if (itemBean.getPublishDate() > 0) {
            viewHolder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate()));
        } else {
            viewHolder.tvCreateTime.setText("发送中...");
        }
        viewHolder.tvContent.setFullString(itemBean.getContent());
        // The text view is removed from layout when the content is null or empty, so it leaves no
        // blank space.
        viewHolder.tvContent.setVisibility(TextUtils.isEmpty(itemBean.getContent()) ? View.GONE : View
                .VISIBLE);
        GlideApp.with(BaseApplication.getInstance())
                .load(itemBean.getAvatarUrl())
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivUserAvatar);

        //头像点击
        viewHolder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the author's avatar opens the other-user profile. When the author is the
                // current user, the personal center opens instead.
                if (UserUtil.getUserId() != itemBean.getUserId()) {
                    OtherCenterActivity.launch(context, itemBean.getUserId());
                } else {
                    PersonCenterActivity.launch(context);
                }

            }
        });

        // Only the first tag in the post's tag list is shown. With no tags the button is hidden
        // and its text is cleared, so a recycled row does not show a stale label.
        viewHolder.tvTagBtn.setVisibility(ListUtils.listIsEmpty(itemBean.getPostTagList()) ? View.GONE : View
                .VISIBLE);
        viewHolder.tvTagBtn.setText(ListUtils.listIsEmpty(itemBean.getPostTagList()) ? "" : itemBean
                .getPostTagList()
                .get(0).getName());
        // The book card is shown only when the post is attached to a book. Type 1 hides it again
        // just below, whatever the book field holds.
        viewHolder.bookRelative.setVisibility(itemBean.getBook() != null ? View.VISIBLE : View.GONE);

        if (type == 1) {
            viewHolder.bookRelative.setVisibility(View.GONE);

            // In type 1 the circle's name is shown and, when tapped, opens that circle's detail
            // page. A post without a circle hides the label.
            if (itemBean.getCircle() != null) {
                viewHolder.circleSource.setVisibility(View.VISIBLE);
                viewHolder.circleSource.setText(itemBean.getCircle().getName());
                viewHolder.circleSource.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View v) {
                        CircleDetailActivity.launch(context, itemBean.getCircle().getId());
                    }
                });
            } else {
                viewHolder.circleSource.setVisibility(View.GONE);
            }
        }

        // The book block fills the card, and it also handles attachments as a single thumbnail
        // with a count. The attachment branch further down does not draw the grid when a book is
        // present.
        if (itemBean.getBook() != null) {
            viewHolder.bookRelative.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    BooksDetailActivity.launch(context, itemBean.getBook().getBookId());
                }
            });
            viewHolder.tvBookName.setText(itemBean.getBook().getName());
            // The placeholder is decoded from resources and rounded by 6dp on every bind. Glide
            // shows it while loading, on error and when the URL is null.
            int corner = (int) DM.dpToPx(6);
            Bitmap bitmap = BitmapFactory.decodeResource(
                    BaseApplication.getInstance().getResources(), R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable roundBitmapDrawable = RoundedBitmapDrawableFactory.create(
                    BaseApplication.getInstance().getResources(), bitmap);
            roundBitmapDrawable.setCornerRadius(corner);

            // The cover is loaded twice. Glide draws it sharp with 6dp corners into the cover
            // view, and Picasso loads the same URL through a blur transformation (radius 25,
            // sampling 30) into the background view behind it.
            GlideApp.with(BaseApplication.getInstance())
                    .load(itemBean.getBook().getImageUrl())
                    .centerCrop()
                    .placeholder(roundBitmapDrawable)
                    .error(roundBitmapDrawable)
                    .fallback(roundBitmapDrawable)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mBookImage);
            Picasso.with(context)
                    .load(itemBean.getBook().getImageUrl())
                    .transform(new BlurTransformation(context, 25, 30))
                    .into(viewHolder.imageDominantHueBg);

            // A post with both a book and attachments shows only the first attachment's image,
            // rounded by 4dp, with the total attachment count overlaid. For three attachments the
            // count reads "3".
            if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0) {
                viewHolder.pictureLayout.setCornerRadius((int) DM.dpToPx(4));
                viewHolder.pictureLayout.setVisibility(View.VISIBLE);
                viewHolder.pictureCount.setText(String.valueOf(itemBean.getAttachmentList().size()));
                GlideApp.with(BaseApplication.getInstance())
                        .load(itemBean.getAttachmentList().get(0).getFileUrl())
                        .centerCrop()
                        .placeholder(roundBitmapDrawable)
                        .error(roundBitmapDrawable)
                        .fallback(roundBitmapDrawable)
                        .priority(Priority.HIGH)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new GlideRoundedCornersTransform(4, GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.pictures);

                viewHolder.pictureLayout.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View v) {
                        // All attachment URLs are collected in list order. The event opens at
                        // index 0 and carries the thumbnail view, with mode 4 for type 2 and 1
                        // otherwise.
                        List<String> imageParams = new ArrayList<>();
                        for (int i = 0; i < itemBean.getAttachmentList().size(); i++) {
                            imageParams.add(itemBean.getAttachmentList().get(i).getFileUrl());
                        }

                        EventBus.getDefault().post(new ImagePathEvent(imageParams, 0, type == 2 ? 4 : 1, viewHolder.pictures));
                    }
                });
            } else {
                viewHolder.pictureLayout.setVisibility(View.GONE);
            }
        }

        // Both media areas are hidden first, so a recycled row that showed pictures or a voice
        // clip does not keep them. The branches below turn on at most one of them.
        viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
        viewHolder.linearRecorderView.setVisibility(View.GONE);
        //设置item
        if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0 && itemBean.getBook()
                == null && itemBean
                .getAttachmentList()
                .get(0)
                .getType() == 1) {
            // Four pictures go in a 2x2 grid two thirds of a full three-column width. With a
            // reported width of 1080 and 30dp at 90px, (1080 - 90) / 3 = 330, and 330 * 2 = 660.
            // The cast truncates before the doubling.
            if (itemBean.getAttachmentList().size() == 4) {
                int imageWidth = (int) ((DM.getWidthPixels() - DM.dpToPx(30)) / 3) * 2;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams
                        .WRAP_CONTENT);
                params.topMargin = (int) DM.dpToPx(10);
                viewHolder.mTweetPicturesLayout.setLayoutParams(params);

                viewHolder.mTweetPicturesLayout.setColumn(2);
            } else {

                // Any other picture count uses a three-column grid across the full width, 10dp
                // below the content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams
                                .WRAP_CONTENT);
                params.topMargin = (int) DM.dpToPx(10);
                viewHolder.mTweetPicturesLayout.setLayoutParams(params);

                viewHolder.mTweetPicturesLayout.setColumn(3);
            }
            // Type 2 passes mode 4 to the grid and every other type passes 1, matching the mode
            // sent with ImagePathEvent in the book branch.
            if (type == 2) {
                viewHolder.mTweetPicturesLayout.setImage(itemBean.getAttachmentList(), 4);
            } else {
                viewHolder.mTweetPicturesLayout.setImage(itemBean.getAttachmentList(), 1);
            }
            viewHolder.mTweetPicturesLayout.setVisibility(View.VISIBLE);

        } else if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0 && itemBean
                .getAttachmentList()
                .get(0)
                .getType() == 2) {
            // A first attachment of type 2 is a voice clip. This branch does not check for a book,
            // so it can show together with the book card. The label is the media duration with an
            // "S" suffix, for example "12S".
            viewHolder.linearRecorderView.setVisibility(View.VISIBLE);
            viewHolder.recordTime.setText(itemBean.getAttachmentList().get(0).getMediaDuration() + "S");
            viewHolder.linearRecorderView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    // initPlayer resets the player and prepares this clip; playback and the
                    // animation start once it is prepared.
                    initPlayer(viewHolder, itemBean.getAttachmentList().get(0).getFileUrl());
                }
            });
        } else {
            // This is reached when there are no attachments, or when the first one is neither a
            // grid image nor a voice clip.
            viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
        }

        //点击进回复列表
        if (!TextUtils.isEmpty(itemBean.getPostId())) {
            // Tapping the row opens the reply list for this post. Without a post id the listener
            // is cleared, so a recycled row does not open the previous item's replies.
            viewHolder.itemView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    ReplyListActivity.launch(context, itemBean.getPostId());
                }
            });
        } else {
            viewHolder.itemView.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(itemBean.getPostId())) {
            // The collapsible text view gets its own handler, pointing to the same reply list.
            // Without it, taps on the text would not reach the row's listener. It is also cleared
            // when the post id is empty.
            viewHolder.tvContent.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    ReplyListActivity.launch(context, itemBean.getPostId());
                }
            });
        } else {
            viewHolder.tvContent.setOnClickListener(null);
        }

        //设置评论数，点赞数
        viewHolder.tvCommentCount.setText(itemBean.getComments() == 0 ? "0" : itemBean.getComments() + "");
        viewHolder.tvLikeCount.setText(itemBean.getLikes() == 0 ? "0" : itemBean.getLikes() + "");
        // A like flag of 0 shows the outline icon, and any other value shows the filled one.
        // likePost uses the same flag to choose between liking and unliking.
        viewHolder.mViewLikeState.setImageResource(itemBean.getLike() == 0 ? R.drawable.tuijian_dianzan : R.drawable
                .tuijian_dianzanfill);

        //点赞
        viewHolder.likeLayout.setOnClickListener(v -> {
            // A signed-in user likes or unlikes right away. Otherwise the login screen opens, and
            // the same like action runs only if the login callback reports success.
            if (AccountManager.getSignState()) {
                likePost(viewHolder, itemBean);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean result) {
                        if (result) {
                            likePost(viewHolder, itemBean);
                        }
                    }
                });
            }
        });

        viewHolder.shareBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {

                // A new bottom sheet is built on each share tap. showView gets true only when a
                // user is loaded and their id matches the post author's.
                ShareBottomSheetBar bar = ShareBottomSheetBar.delegation(context);

                if ((UserUtil.getUser() != null) && (itemBean.getUserId() == UserUtil.getUserId())) {
                    bar.showView(true);
                } else {
                    bar.showView(false);
                }

                bar.setOnSelectedListener(new ShareBottomSheetBar.OnItemSelctedListener() {
                    @Override
                    public void onItemSelected(Platform platform) {
                        // Delete does nothing for a post without an id. On success it closes the
                        // sheet, shows a toast and posts two bus events: DeletePostEvent with the
                        // id, and LoadingEvent(false). Nothing here handles failure, and the sheet
                        // stays open.
                        if (platform == Platform.DELETE) {
                            if (TextUtils.isEmpty(itemBean.getPostId())) {
                                return;
                            }
                            Rest.api().deletepost(itemBean.getPostId())
                                    .continueWith(new RestContinuation<Object>() {
                                        @Override
                                        public void onSuccess(Object o, String traceId) {
                                            bar.dismiss();
                                            ToastCompat.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new DeletePostEvent(itemBean.getPostId()));
                                            EventBus.getDefault().post(new LoadingEvent(false));
                                        }
                                    });
                        } else if ((platform == Platform.REPORT) || (platform == Platform.LOSEINTERESTIN)) {

                        } else {
                            // Any other platform shares the post's text as the description, with
                            // the app logo as the thumbnail.
                            String content = itemBean.getContent();

                            ShareBean shareBean = new ShareBean();
                            shareBean.setUrl("www.baidu.com");
                            shareBean.setTitle("广场动态分享测试");
                            shareBean.setDescription(content);
                            shareBean.setThumbResId(R.mipmap.app_logo);

                            SocialClient socialClient = new SocialClient(context);
                            socialClient.init("YOUR_WX_APP_ID");
                            // The sheet is dismissed only on a successful share. Failure and
                            // cancel are just logged, which leaves the sheet open so the user can
                            // pick again.
                            socialClient.share(platform, new OnWeiXinShareListener() {
                                @Override
                                public void onCheckArgsResult(int checkResult, String errMsg) {

                                }

                                @Override
                                public void onShareSuccess(Platform platform, ShareBean shareBean) {
                                    LatteLogger.d("分享成功");
                                    bar.dismiss();
                                }

                                @Override
                                public void onShareFailed(Platform platform, ShareBean shareBean, String errorMsg) {
                                    LatteLogger.d("分享失败");
                                }

                                @Override
                                public void onShareCancled(Platform platform, ShareBean shareBean) {
                                    LatteLogger.d("取消分享");
                                }
                            }, shareBean);
                        }
                    }
                });
                bar.show();
            }
        });

    }

    /**
     * 初始化播放器
     */
    private void initPlayer(ItemViewHolder holder, String url) {
        // The shared player is created once and then reset, which puts it back in the idle state
        // that setDataSource requires, even if a clip from another row was playing. Calls that
        // throw, such as a bad URL or a wrong player state, are caught and end with another reset.
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            resetPlayer();
            // 设置数据源
            mMediaPlayer.setDataSource(url);
            // 设置是否循环播放
            mMediaPlayer.setLooping(false);
            // 播放结束回调
            mMediaPlayer.setOnCompletionListener(mp -> {
                // When the clip finishes, the player seeks to the end and then onStopPlay stops
                // the animation and resets the player for the next tap.
                mMediaPlayer.seekTo(mMediaPlayer.getDuration());
                onStopPlay(holder);
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // as well. The row's animation is stopped here and the player is reset.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onStopPlay(holder);
                return true;
            });
            // Preparation runs asynchronously. Playback and the waveform animation start only in
            // this callback, not right after prepareAsync returns.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                holder.recordVoiceAnimView2.startAnim();
            });
            // 播放准备
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            resetPlayer();
        }
    }

    /**
     * 停止播放
     */
    public void onStopPlay(ItemViewHolder holder) {
        // Only the animation on the given holder is stopped. The shared player is reset whichever
        // row started it.
        holder.recordVoiceAnimView2.stopAnim();
        resetPlayer();
    }

    /**
     * 重置播放器
     */
    private void resetPlayer() {
        // Does nothing before the first voice tap, while the player is still null. stop is called
        // only while playing, and reset always returns the player to idle.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    //点赞or取消点赞 逻辑
    public void likePost(ItemViewHolder viewHolder, final SquareListVo itemBean) {
        // Does nothing for a null item or one without a post id, because there is nothing to send
        // to the server.
        if (itemBean == null)
            return;
        if (TextUtils.isEmpty(itemBean.getPostId())) {
            return;
        }

        // A flag of 0 sends a like, and any other value sends an unlike. The item and the row
        // change only in the success callback, so a failed request leaves both as they were.
        if (itemBean.getLike() == 0) {
            Rest.api().likePost(itemBean.getPostId())
                    .continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object o, String traceId) {
                            // The count is taken from the item when the response arrives. With 5
                            // likes the stored count and the label both become 6, and the flag is
                            // set to 1.
                            int likeNumTemp = itemBean.getLikes();
                            viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzanfill);
                            itemBean.setLike(1);
                            itemBean.setLikes(++likeNumTemp);
                            viewHolder.tvLikeCount.setText(String.valueOf(likeNumTemp));
                        }
                    });
        } else {
            Rest.api().unlikePost(itemBean.getPostId())
                    .continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object o, String traceId) {
                            // An unlike lowers the stored count by one, for example from 6 to 5,
                            // sets the flag back to 0 and shows the outline icon.
                            int likeNumTemp = itemBean.getLikes();
                            viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzan);
                            itemBean.setLike(0);
                            itemBean.setLikes(--likeNumTemp);
                            viewHolder.tvLikeCount.setText(String.valueOf(likeNumTemp));
                        }
                    });
        }
    }

    /**
     * Returns this so it can be chained after the constructor, before the adapter builds any
     * holders.
     */
    public CircleDetailDelegate setPictureClickCallback(TweetPicturesLayout.Callback callback) {
        this.mCallback = callback;
        return this;
    }


    /**
     * An inner class rather than a static one, so its constructor can read the delegate's
     * mCallback when each row is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearRecorderView;
        private RecordVoiceAnimationView2 recordVoiceAnimView2;
        private TextView recordTime;
        private RoundRectLayout pictureLayout;
        private ImageView pictures;
        private TextView pictureCount;
        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvCreateTime;
        private CollapsibleTextView tvContent;
        private TweetPicturesLayout mTweetPicturesLayout;
        private LinearLayout likeLayout;
        private ImageView mViewLikeState;
        private TextView tvCommentCount;
        private TextView tvLikeCount;
        private ImageView shareBtn;
        private RoundRectLayout bookRelative;
        private ImageView mBookImage;
        private TextView tvBookName;
        private ImageView imageDominantHueBg;
        private TextView circleSource;
        private TextView tvTagBtn;

        /**
         * Looks up every child view once per row, so binding never searches the view tree again.
         */
        public ItemViewHolder(@NonNull View view) {
            super(view);
            linearRecorderView = view.findViewById(R.id.linearRecorderView);
            recordVoiceAnimView2 = view.findViewById(R.id.recordVoiceAnimView2);
            recordTime = view.findViewById(R.id.recordTime);
            pictureLayout = view.findViewById(R.id.pictureLayout);
            pictures = view.findViewById(R.id.pictures);
            pictureCount = view.findViewById(R.id.pictureCount);
            ivUserAvatar = view.findViewById(R.id.ivUserAvatar);
            tvUserNick = view.findViewById(R.id.tvUserNick);
            tvCreateTime = view.findViewById(R.id.tvCreateTime);
            tvContent = view.findViewById(R.id.tvContent);
            mTweetPicturesLayout = view.findViewById(R.id.mTweetPicturesLayout);
            // Copies whatever callback is set when this holder is built. A later
            // setPictureClickCallback does not update it.
            mTweetPicturesLayout.setCallback(mCallback);
            likeLayout = view.findViewById(R.id.likeLayout);
            mViewLikeState = view.findViewById(R.id.mViewLikeState);
            tvCommentCount = view.findViewById(R.id.tvCommentCount);
            tvLikeCount = view.findViewById(R.id.tvLikeCount);
            shareBtn = view.findViewById(R.id.shareBtn);
            bookRelative = view.findViewById(R.id.bookRelative);
            mBookImage = view.findViewById(R.id.mBookImage);
            tvBookName = view.findViewById(R.id.tvBookName);
            imageDominantHueBg = view.findViewById(R.id.imageDominantHueBg);
            circleSource = view.findViewById(R.id.circleSource);
            tvTagBtn = view.findViewById(R.id.tvTagBtn);
        }
    }


}
