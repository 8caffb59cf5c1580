/*
 * Binds one post of a user's feed into a RecyclerView row for a multi-type adapter and handles the
 * row's taps. onBindViewHolder reads a SquareListVo and chooses what to show: a date column, the
 * text, the first tag, then either a picture grid, a voice clip, or a book card with a picture
 * thumbnail, plus a circle label. Taps open detail screens, post image events on EventBus, toggle
 * likes through the REST API, or open a share sheet that also deletes the user's own post. One
 * MediaPlayer is shared by every row, so starting a clip resets whatever was playing.
 * setPictureClickCallback must run before holders are created, because each holder reads the
 * callback once, in its constructor.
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
import com.tornenor.client.activity.ReplyListActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.ImagePathEvent;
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

/**
 * Row delegate for posts shown as SquareListVo items; the adapter calls onCreateViewHolder for new
 * rows and onBindViewHolder on every bind, including recycled holders.
 */
public class PersonDynamicDelegate extends MultiTypeAdpater.Delegate<SquareListVo, PersonDynamicDelegate.ItemViewHolder> {

    /**
     * Activity used to launch detail, login and circle screens, to build the share sheet and
     * SocialClient, and as the Picasso context.
     */
    Activity context;
    /**
     * Created lazily on the first voice tap and reused for every later clip in every row; it is
     * never released here.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Passed through unchanged to TweetPicturesLayout.setImage and to each ImagePathEvent.
     */
    private int type;

    /**
     * Read only by ItemViewHolder's constructor, so a value set later never reaches holders that
     * already exist.
     */
    private TweetPicturesLayout.Callback mCallback;

    /**
     * Both arguments are stored as given; the picture callback is added afterwards through
     * setPictureClickCallback.
     */
    public PersonDynamicDelegate(Activity context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root gets no layout params from the XML; RecyclerView
        // gives it the layout manager's defaults when it is attached.
        View view = View.inflate(parent.getContext(), R.layout.person_dynamic_item, null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    /**
     * Called again for every recycled holder, so each view whose state depends on the post is set
     * on both branches of its condition.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, final int position) {

        // A view inflated without a parent can return null here; a MATCH_PARENT width,
        // WRAP_CONTENT height set is built in that case.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        final SquareListVo itemBean = getItem(position);

        // Nickname and a formatted publish date fill the header; the date column below uses the
        // separate publishTime timestamp instead.
        viewHolder.tvUserNick.setText(itemBean.getNickname());
        viewHolder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate()));
        // Hides the connector line above the first row only; INVISIBLE rather than GONE keeps the
        // row's layout the same for every position.
        viewHolder.line2.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        int month = 0;
        int day = 0;
        // A timestamp of zero or less counts as absent, and the whole date column is hidden.
        if (itemBean.getPublishTime() > 0) {
            month = DateTimeUtil.getMonthByTimeStamp(itemBean.getPublishTime());
            day = DateTimeUtil.getDayByTimeStamp(itemBean.getPublishTime());
            // A recent post shows only the just-now label in place of the month and day; the other
            // two become INVISIBLE so the column keeps its width.
            if (DateTimeUtil.justNow(itemBean.getPublishTime())) {
                viewHolder.justNow.setVisibility(View.VISIBLE);
                viewHolder.month.setVisibility(View.INVISIBLE);
                viewHolder.date.setVisibility(View.INVISIBLE);
            } else {
                // The month number is followed by the 月 suffix, for example 3 becomes "3月".
                viewHolder.month.setText(String.valueOf(month + "月"));
                // Days below 10 get a leading zero, so day 5 shows as "05" and day 12 as "12".
                viewHolder.date.setText(String.valueOf(day >= 10 ? day : ("0" + day)));
                viewHolder.month.setVisibility(View.VISIBLE);
                viewHolder.date.setVisibility(View.VISIBLE);
                // The size is set on each bind because the same TextView is reused across rows.
                viewHolder.date.setTextSize(22);
                viewHolder.justNow.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.month.setVisibility(View.INVISIBLE);
            viewHolder.date.setVisibility(View.INVISIBLE);
            viewHolder.justNow.setVisibility(View.INVISIBLE);
        }

        // The full text goes to the collapsible view; empty or null content hides it entirely.
        viewHolder.tvContent.setFullString(itemBean.getContent());
        viewHolder.tvContent.setVisibility(TextUtils.isEmpty(itemBean.getContent()) ? View.GONE : View.VISIBLE);

        // Only the first tag's name is shown; an empty or absent tag list hides the tag and clears
        // its text.
        viewHolder.tvTagBtn.setVisibility(ListUtils.listIsEmpty(itemBean.getPostTagList()) ? View.GONE : View.VISIBLE);
        viewHolder.tvTagBtn.setText(ListUtils.listIsEmpty(itemBean.getPostTagList()) ? "" : itemBean.getPostTagList().get(0).getName());
        // The grid and the voice row are hidden first so a recycled holder never keeps the
        // previous post's media; a branch below turns on the one this post needs. The grid is used
        // only when the post has attachments, has no book, and its first attachment is of type 1.
        viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
        viewHolder.linearRecorderView.setVisibility(View.GONE);

        //设置图片
        if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0 && itemBean.getBook() == null && itemBean.getAttachmentList().get(0).getType() == 1) {
            viewHolder.mTweetPicturesLayout.setVisibility(View.VISIBLE);
            // Exactly four pictures use two columns at two thirds of the width, so each cell keeps
            // about the width it would have in three columns; any other count uses three columns
            // across the full width.
            if (itemBean.getAttachmentList().size() == 4) {
                // The cast truncates before doubling. Example: 1000 px wide and 90 px for 30 dp
                // gives 910 / 3 = 303.33, truncated to 303, times 2 is 606 px.
                int width = (int) ((DM.getWidthPixels() - DM.dpToPx(30)) / 3.0F) * 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) DM.dpToPx(10);
                viewHolder.mTweetPicturesLayout.setLayoutParams(params);
                viewHolder.mTweetPicturesLayout.setColumn(2);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) DM.dpToPx(10);
                viewHolder.mTweetPicturesLayout.setLayoutParams(params);
                viewHolder.mTweetPicturesLayout.setColumn(3);
            }
            // The whole attachment list goes to the layout, which lays out the pictures in the
            // column count just set.
            viewHolder.mTweetPicturesLayout.setImage(itemBean.getAttachmentList(), type);
        } else if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0 && itemBean.getAttachmentList().get(0).getType() == 2) {
            // A first attachment of type 2 is a voice clip; this branch does not check for a book,
            // and only the first attachment's URL and duration are used.
            viewHolder.linearRecorderView.setVisibility(View.VISIBLE);
            // Duration is shown with an "S" suffix, for example 12 becomes "12S".
            viewHolder.recordTime.setText(String.valueOf(itemBean.getAttachmentList().get(0).getMediaDuration() + "S"));
            viewHolder.linearRecorderView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    // Plays the clip through the shared player; see initPlayer.
                    initPlayer(viewHolder, itemBean.getAttachmentList().get(0).getFileUrl());

                }
            });
        } else {
            viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
        }

        // With no circle the label is hidden; otherwise its name is shown and a tap opens that
        // circle's detail screen.
        if (itemBean.getCircle() != null) {
            viewHolder.quanziName.setVisibility(View.VISIBLE);
            viewHolder.quanziName.setText(itemBean.getCircle().getName());
            viewHolder.quanziName.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    CircleDetailActivity.launch(context, itemBean.getCircle().getId());
                }
            });
        } else {
            viewHolder.quanziName.setVisibility(View.GONE);
        }

        //set book
        if (itemBean.getBook() != null) {
            // Visibility is set on both branches so a recycled holder does not keep the previous
            // post's book card.
            viewHolder.bookRelative.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bookRelative.setVisibility(View.GONE);
        }
        if (itemBean.getBook() != null) {
            // The click handler, title and images are only set when a book exists; without one the
            // card stays hidden with whatever it last showed.
            viewHolder.bookRelative.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    BooksDetailActivity.launch(context, itemBean.getBook().getBookId());
                }
            });
            // Book title shown next to the cover inside the card.
            viewHolder.tvBookName.setText(itemBean.getBook().getName());

            // 6 dp converted to pixels, used for the placeholder's corners to match the 6 dp
            // rounding applied to the loaded cover.
            int mImageRadius = (int) DM.dpToPx(6);
            // The placeholder bitmap is decoded and rounded on every bind; the same drawable
            // serves as placeholder, error image and fallback for a null URL.
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);//给位图原始图片绘制成圆角的
            roundedBitmapDrawable.setCornerRadius(mImageRadius);
            // Loads the cover into the card's thumbnail, center-cropped with all corners rounded,
            // fading in over 500 ms and cached on disk in both original and transformed form.
            GlideApp.with(BaseApplication.getInstance())
                    .load(itemBean.getBook().getImageUrl())
                    .centerCrop()
                    .placeholder(roundedBitmapDrawable)
                    .error(roundedBitmapDrawable)
                    .fallback(roundedBitmapDrawable)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(6.0F, GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mBookImage);


            // Loads the same cover again through Picasso, blurred, into the background view behind
            // the card.
            Picasso.with(context).load(itemBean.getBook().getImageUrl())
                    .transform(new BlurTransformation(context, 25, 30))
                    .into(viewHolder.imageDominantHueBg);


            // Inside a book card, attachments appear only as one thumbnail with a count rather
            // than as a grid; with no attachments the thumbnail area is hidden.
            if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0) {
                // Rounded at 4 dp, the same radius as the transform on the thumbnail.
                viewHolder.pictureLayout.setCornerRadius((int)DM.dpToPx(4));
                viewHolder.pictureLayout.setVisibility(View.VISIBLE);
                // Shows the total attachment count, for example 3 for three pictures, although
                // only the first is drawn.
                viewHolder.pictureCount.setText(String.valueOf(itemBean.getAttachmentList().size()));

                // Same request settings as the cover, but loads the first attachment's file URL
                // with a 4 px corner transform.
                GlideApp.with(BaseApplication.getInstance())
                        .load(itemBean.getAttachmentList().get(0).getFileUrl())
                        .centerCrop()
                        .placeholder(roundedBitmapDrawable)
                        .error(roundedBitmapDrawable)
                        .fallback(roundedBitmapDrawable)
                        .priority(Priority.HIGH)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new GlideRoundedCornersTransform(4, GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.pictures);

                viewHolder.pictureLayout.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View v) {
                        // Collects every attachment URL in list order; the event carries start
                        // index 0, the row's type, and the thumbnail view.
                        List<String> pictures = new ArrayList<>();
                        for (int i = 0; i <itemBean.getAttachmentList().size(); i++) {
                            pictures.add(itemBean.getAttachmentList().get(i).getFileUrl());
                        }
                        EventBus.getDefault().post(new ImagePathEvent(pictures,0, type, viewHolder.pictures));
                    }
                });

            } else {
                // Hidden for books without attachments so a recycled holder does not show an old
                // thumbnail.
                viewHolder.pictureLayout.setVisibility(View.GONE);
            }

        }

        // Tapping anywhere on the row opens the reply list for this post.
        viewHolder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ReplyListActivity.launch(context,itemBean.getPostId());
            }
        });

        // The content view gets the same handler as the row, so a tap on the text also opens the
        // replies.
        viewHolder.tvContent.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ReplyListActivity.launch(context,itemBean.getPostId());
            }
        });

        //点赞
        viewHolder.tvCommentCount.setText(itemBean.getComments() == 0 ? "0" : itemBean.getComments() + "");
        // Counts are written on every bind, and the like icon shows filled when getLike() is
        // nonzero.
        viewHolder.tvLikeCount.setText(itemBean.getLikes() == 0 ? "0" : itemBean.getLikes() + "");
        viewHolder.mViewLikeState.setImageResource(itemBean.getLike() == 0 ? R.drawable.tuijian_dianzan : R.drawable.tuijian_dianzanfill);
        // A plain listener: signed-in users toggle the like at once, others go to login first.
        viewHolder.likeLayout.setOnClickListener(v -> {
            if (AccountManager.getSignState()) {
                likePost(viewHolder, itemBean);
            } else {
                // After login the callback likes the post only when signState is true; a failed or
                // cancelled login leaves the row unchanged.
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity context, boolean signState) {
                        if (signState) {
                            likePost(viewHolder, itemBean);
                        }
                    }
                });
            }
        });

        // Opens a share sheet for this post; its options decide between delete, report, not
        // interested, and sharing to a platform.
        viewHolder.shareBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                final ShareBottomSheetBar bar = ShareBottomSheetBar.delegation(context);
                // true is passed only when a user is signed in and the signed-in user's id equals
                // the post's userId, which is the case where the sheet offers delete.
                if (UserUtil.getUser() != null && itemBean.getUserId() == UserUtil.getUserId()) {
                    bar.showView(true);
                } else {
                    bar.showView(false);
                }
                bar.setOnSelectedListener(platform -> {
                    if (platform == Platform.DELETE) {
                        // Deletes on the server; only onSuccess is handled here, so the sheet is
                        // dismissed, a toast shown and the event posted only after the server
                        // confirms.
                        Rest.api().deletepost(itemBean.getPostId())
                                .continueWith(new RestContinuation<Object>() {
                                    @Override
                                    public void onSuccess(Object result, String desc) {
                                        bar.dismiss();
                                        ToastCompat.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        // Other screens listen for this event by post id to drop
                                        // the deleted post; nothing in this delegate removes the
                                        // row.
                                        EventBus.getDefault().post(new DeletePostEvent(itemBean.getPostId()));
                                    }
                                });
                    } else if (platform == Platform.REPORT) {

                    } else if (platform == Platform.LOSEINTERESTIN) {

                    } else {
                        // Any other platform is a share target: a ShareBean is built from the post
                        // text, with the app logo as thumbnail, and handed to SocialClient
                        // together with that platform.
                        ShareBean shareBean = new ShareBean();
                        String shareContent = itemBean.getContent();
                        String url = "www.baidu.com";
                        shareBean.setUrl(url);
                        shareBean.setTitle("广场动态分享测试");
                        shareBean.setDescription(shareContent);
                        shareBean.setThumbResId(R.mipmap.app_logo);

                        SocialClient socialClient = new SocialClient(context);
                        socialClient.init("YOUR_WECHAT_APP_ID");
                        socialClient.share(platform, new OnWeiXinShareListener() {
                            @Override
                            public void onShareSuccess(Platform platform, ShareBean shareBean) {
                                // Only a successful share dismisses the sheet.
                                LatteLogger.d("分享成功");
                                bar.dismiss();
                            }

                            @Override
                            public void onShareFailed(Platform platform, ShareBean shareBean, String errorMsg) {
                                // Failure and cancel only log, so the sheet stays open and the
                                // user can pick again.
                                LatteLogger.d("分享失败");
                            }

                            @Override
                            public void onShareCancled(Platform platform, ShareBean shareBean) {
                                LatteLogger.d("取消分享");
                            }

                            @Override
                            public void onCheckArgsResult(int resultCode, String resultMsg) {

                            }
                        }, shareBean);
                    }
                });
                // Shown after the listener is attached, so no choice can be made before it is
                // handled.
                bar.show();
            }
        });
    }


    /**
     * Plays path on the shared player and drives the row's voice animation. Control moves to the
     * listeners set here: prepared starts playback and the animation, while completion or error
     * both end in onStopPlay. Listeners are replaced on each call, so they refer to the row that
     * started the newest clip.
     */
    private void initPlayer(final ItemViewHolder viewHolder,String path) {
        try {
            // Created on first use only; later calls reuse this instance.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // setDataSource is only legal on an idle player, so any clip still playing is stopped
            // and the player reset before the new path is set.
            resetPlayer();
            // May throw for a bad path or state; the catch below logs and resets instead of
            // crashing the row.
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setLooping(false);
            // Completion seeks to the end and then resets the player and stops this row's
            // animation.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mMediaPlayer.seekTo(mMediaPlayer.getDuration());
                    onStopPlay(viewHolder);
                }
            });
            // Returning true marks the error as handled, so the completion listener is not called
            // for it; onStopPlay resets the player either way.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onStopPlay(viewHolder);
                return true;
            });
            // Playback and the animation begin only once preparation ends, not when the row is
            // tapped.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                viewHolder.recordVoiceAnimView2.startAnim();
            });
            // prepareAsync buffers off the calling thread; playback starts once it is prepared.
            // Any failure resets the player so the next clip can play.
            mMediaPlayer.prepareAsync();
        }catch (Exception e){
            // Logged and swallowed; the reset that follows returns the player to the idle state
            // for the next tap.
            e.printStackTrace();
            resetPlayer();
        }
    }

    /**
     * Stops the given row's animation and resets the shared player, whatever clip it was on.
     */
    public void onStopPlay(ItemViewHolder viewHolder) {
        viewHolder.recordVoiceAnimView2.stopAnim();
        resetPlayer();

    }

    /**
     * Safe to call before the player exists or after it stopped; reset returns it to idle so
     * setDataSource can be called again.
     */
    private void resetPlayer() {
        if (mMediaPlayer != null) {
            // Playback is stopped before reset only while a clip is actually playing.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    /**
     * Caches every view the bind step touches, so each lookup is done once per inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Voice clip row: container, animated indicator, and duration label.
         */
        private LinearLayout linearRecorderView;
        private RecordVoiceAnimationView2 recordVoiceAnimView2;
        private TextView recordTime;

        /**
         * Picture thumbnail shown inside a book card, with its attachment count.
         */
        private RoundRectLayout pictureLayout;
        private ImageView pictures;
        private TextView pictureCount;

        /**
         * Book card: rounded container, blurred background, cover image and title.
         */
        private RoundRectLayout bookRelative;
        private ImageView imageDominantHueBg;
        private ImageView mBookImage;
        private TextView tvBookName;

        /**
         * Date column and circle label: just-now label, month, day, the connector line above the
         * row, and the circle name.
         */
        private TextView justNow;
        private TextView month;
        private TextView date;
        private View line2;
        private TextView quanziName;

        private TextView tvUserNick;
        private TextView tvCreateTime;
        private CollapsibleTextView tvContent;
        private TextView tvTagBtn;
        private TweetPicturesLayout mTweetPicturesLayout;
        private LinearLayout likeLayout;
        private ImageView mViewLikeState;
        private TextView tvCommentCount;
        private TextView tvLikeCount;
        private ImageView shareBtn;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            linearRecorderView = (LinearLayout) itemView.findViewById(R.id.linearRecorderView);
            recordVoiceAnimView2 = (RecordVoiceAnimationView2) itemView.findViewById(R.id.recordVoiceAnimView2);
            recordTime = (TextView) itemView.findViewById(R.id.recordTime);

            pictureLayout = (RoundRectLayout) itemView.findViewById(R.id.pictureLayout);
            pictures = (ImageView) itemView.findViewById(R.id.pictures);
            pictureCount = (TextView) itemView.findViewById(R.id.pictureCount);

            bookRelative = (RoundRectLayout) itemView.findViewById(R.id.bookRelative);
            imageDominantHueBg = (ImageView) itemView.findViewById(R.id.imageDominantHueBg);
            mBookImage = (ImageView) itemView.findViewById(R.id.mBookImage);
            tvBookName = (TextView) itemView.findViewById(R.id.tvBookName);

            month = (TextView) itemView.findViewById(R.id.month);
            date = (TextView) itemView.findViewById(R.id.date);
            line2 = itemView.findViewById(R.id.line2);
            quanziName = (TextView) itemView.findViewById(R.id.quanziName);

            tvUserNick = (TextView) itemView.findViewById(R.id.tvUserNick);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tvCreateTime);
            tvContent = (CollapsibleTextView) itemView.findViewById(R.id.tvContent);
            mTweetPicturesLayout = (TweetPicturesLayout) itemView.findViewById(R.id.mTweetPicturesLayout);
            // The delegate's current callback is copied into this row's picture layout here only,
            // so it must be set before the adapter creates holders.
            mTweetPicturesLayout.setCallback(mCallback);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.likeLayout);
            mViewLikeState = (ImageView) itemView.findViewById(R.id.mViewLikeState);
            tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
            tvLikeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
            shareBtn = (ImageView) itemView.findViewById(R.id.shareBtn);

            justNow = (TextView) itemView.findViewById(R.id.justNow);
            tvTagBtn = (TextView) itemView.findViewById(R.id.tvTagBtn);
        }
    }

    /**
     * Toggles the like on the server based on the bean's current like flag. Only onSuccess is
     * overridden, so the bean and the row change only after the call succeeds; the bean is updated
     * as well so a later rebind shows the same state.
     */
    public void likePost(ItemViewHolder viewHolder, SquareListVo itemBean) {
        // A like flag of 0 means not yet liked, so the post is liked; any other value unlikes it.
        if (itemBean.getLike() == 0) {
            Rest.api().likePost(itemBean.getPostId())
                    .continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object result, String desc) {
                            // The count is read when the response arrives, so 7 likes become 8 in
                            // both the bean and the label.
                            int likes = itemBean.getLikes();
                            viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzanfill);
                            itemBean.setLike(1);
                            itemBean.setLikes(likes + 1);
                            viewHolder.tvLikeCount.setText(String.valueOf(likes + 1));
                        }
                    });
        } else {
            // Unlike path: the icon goes back to empty and the count drops by one, for example 8
            // becomes 7.
            Rest.api().unlikePost(itemBean.getPostId())
                    .continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object result, String desc) {
                            // Mirrors the like branch, reading the count on success and storing
                            // flag 0 with the count minus one.
                            int likes = itemBean.getLikes();
                            viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzan);
                            itemBean.setLike(0);
                            itemBean.setLikes(likes - 1);
                            viewHolder.tvLikeCount.setText(String.valueOf(likes - 1));
                        }
                    });
        }
    }


    /**
     * Returns this so it can be chained onto the constructor; it affects only holders created
     * after the call.
     */
    public PersonDynamicDelegate setPictureClickCallback(TweetPicturesLayout.Callback callback) {
        this.mCallback = callback;
        return this;
    }
}
