/*
 * Binds home recommendation items to one card layout that holds both a circle card and a post
 * card, and shows one of them by the item's type code: 101 for a circle, 102 for a post. For a
 * post it fills the author, text, first tag, source circle, attachments (an image grid or a voice
 * clip), a linked book and the like and comment counts. It also wires taps to profile, circle,
 * detail, like, share and delete actions. Like and delete go through the REST API and change the
 * bean or the list only in their success callbacks; a delete is announced on the event bus. Voice
 * clips play through a single MediaPlayer owned by the delegate, so starting one clip resets
 * whatever was playing.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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
import com.tornenor.client.adapter.adapter.CircleOneRecyclerAdapter;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.ImageViewInfo;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.bean.TagListBean;
import com.tornenor.client.bean.square.AttachmentVo;
import com.tornenor.client.bean.square.DeletePostEvent2;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.ImagePathEvent;
import com.tornenor.client.rest.PostActionUtil;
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
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.CollapsibleTextView;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.MFlowLayout4;
import com.tornenor.client.widgets.RecordVoiceAnimationView2;
import com.tornenor.client.widgets.RoundRectLayout;
import com.tornenor.client.widgets.ShareBottomSheetBar;
import com.tornenor.client.widgets.TweetPicturesLayout;
import com.tornenor.client.widgets.recyclerview.decoration.CookStyleItemDecoration;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageView;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Used by the multi-type adapter for RecommendBean rows. Each row decides at bind time whether it
 * is a circle row or a post row, so one view type serves both.
 */
public class RecommendListDelegate extends MultiTypeAdpater.Delegate<RecommendBean, RecommendListDelegate.ItemViewHolder> {
    /**
     * Used for image loading and as the launch context for every activity and sheet opened from a
     * row. It is also the context for the share client and the Picasso blur loads.
     */
    private Activity context;
    /**
     * Read by each ItemViewHolder when it is constructed. Holders built before
     * setPictureClickCallback keep the earlier value.
     */
    private TweetPicturesLayout.Callback mCallback;

    public RecommendListDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item view starts without RecyclerView layout params.
        // onBindViewHolder creates them when they are missing.
        View view = View.inflate(parent.getContext(), R.layout.circle_item_one, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        // Margins are set on every bind because holders are recycled between positions. A holder
        // that was first at position 0 must get its gap back when it is reused lower down.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row sits flush at the top, and every later row gets a 5dp gap above it.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        viewHolder.itemView.setLayoutParams(layoutParams);
        final RecommendBean itemBean = getItem(position);
        // Any type code other than 101 or 102 hides both cards, which leaves an empty row. The two
        // checks below fill only the card that was made visible.
        viewHolder.cardview.setVisibility(itemBean.getHomeRecTypeEnum() == 101 ? View.VISIBLE : View.GONE);
        viewHolder.circleItemTwoLayout.setVisibility(itemBean.getHomeRecTypeEnum() == 102 ? View.VISIBLE : View.GONE);
        // Circle branch. It needs both the 101 code and a non-null circle, so a 101 item without a
        // circle shows the card with whatever the recycled holder last held.
        if (itemBean.getCircle() != null && itemBean.getHomeRecTypeEnum() == 101) {
            //圈子头像
            GlideApp.with(context).load(itemBean.getCircle().getCoverImageUrl())
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(6f, GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.circleImage);
            //圈子名称
            viewHolder.circleName.setText(itemBean.getCircle().getName().length() > 6 ? itemBean.getCircle().getName().substring(0, 6) + "..." : itemBean.getCircle().getName());
            //圈子内容
            viewHolder.circleDescription.setText(itemBean.getCircle().getDescription());
            // The same cover image is loaded a second time through Picasso with a blur (radius 25,
            // sampling 16) as the card's backdrop. The sharp rounded copy above is drawn over it.
            Picasso.with(context).load(itemBean.getCircle().getCoverImageUrl()).transform(new BlurTransformation(context, 25, 16)).into(viewHolder.gaosiImageview);
            // A new horizontal layout manager and adapter are attached on every bind. The holder
            // therefore never shows items from the circle it was bound to before.
            if (!ListUtils.listIsEmpty(itemBean.getCircle().getItemList())) {
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                CircleOneRecyclerAdapter adapter = new CircleOneRecyclerAdapter(context, itemBean.getCircle().getItemList());
                viewHolder.recyclerView.setAdapter(adapter);
            } else {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
        }
        // Post branch, taken only for code 102 with a non-null post. Every view in the post card
        // is reset here, because the holder may still carry an older post.
        if (itemBean.getPost() != null && itemBean.getHomeRecTypeEnum() == 102) {
            //用户头像
            GlideApp.with(context).load(itemBean.getPost().getAvatarUrl())
                    .circleCrop()
                    .placeholder(R.drawable.morentouxiang)
                    .error(R.drawable.morentouxiang)
                    .fallback(R.drawable.morentouxiang)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.avatar);
            //用户名称
            viewHolder.nickname.setText(itemBean.getPost().getNickname());
            viewHolder.postContent.setFullString(itemBean.getPost().getContent());
            // The collapsible text gets the content before the visibility check, so empty or null
            // content still clears any text left from the previous post.
            viewHolder.postContent.setVisibility(TextUtils.isEmpty(itemBean.getPost().getContent()) ? View.GONE : View.VISIBLE);
            //时间
            viewHolder.postPublishDate.setText(DateTimeUtil.coverTimeStr(itemBean.getPost().getPublishDate()));
            //点击头像
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A post by someone else opens that user's center with their id. The signed-in
                    // user's own post opens their personal center instead.
                    if (UserUtil.getUserId() != itemBean.getPost().getUserId()) {
                        OtherCenterActivity.launch(context, itemBean.getPost().getUserId());
                    } else {
                        PersonCenterActivity.launch(context);
                    }
                }
            });
            // Only the first tag of the post is shown. With no tags the button is hidden and its
            // text is cleared.
            viewHolder.tvTagBtn.setVisibility(ListUtils.listIsEmpty(itemBean.getPost().getPostTagList()) ? View.GONE : View.VISIBLE);
            viewHolder.tvTagBtn.setText(ListUtils.listIsEmpty(itemBean.getPost().getPostTagList()) ? "" : itemBean.getPost().getPostTagList().get(0).getName());
            // Assumes the post always carries a circle. Its name is read here and its id is read
            // when the label is tapped.
            viewHolder.quanziName.setText(String.valueOf("来自" + itemBean.getPost().getCircle().getName() + "圈子"));
            viewHolder.quanziName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleDetailActivity.launch(context, itemBean.getPost().getCircle().getId());
                }
            });
            // Both attachment views are hidden first. Exactly one is then shown below, or neither
            // if the post has no matching attachment, so a recycled holder never keeps the
            // previous post's grid or recorder.
            viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
            viewHolder.linearRecorderView.setVisibility(View.GONE);
            // The image grid is used only when the first attachment is type 1 and there is no
            // book. Posts that have a book show their pictures as a thumbnail inside the book
            // block further down.
            if (itemBean.getPost().getAttachmentList() != null && itemBean.getPost().getAttachmentList().size() > 0 && itemBean.getPost().getBook() == null
                    && itemBean.getPost().getAttachmentList().get(0).getType() == 1) {
                //图文
                if (itemBean.getPost().getAttachmentList().size() == 4) {
                    // Four images are laid out 2×2 at two-thirds of the row. For example, on a
                    // 1080px-wide screen at density 3, 30dp is 90px, so width = (1080 − 90) / 3 =
                    // 330 and realWidth = 660. Any other count uses the full width with three
                    // columns.
                    int width = (int) ((DM.getWidthPixels() - DM.dpToPx(30)) / 3);
                    int realWidth = width * 2;
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(realWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.topMargin = (int) DM.dpToPx(10);
                    viewHolder.mTweetPicturesLayout.setLayoutParams(layoutParams1);
                    viewHolder.mTweetPicturesLayout.setColumn(2);
                } else {
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.topMargin = (int) DM.dpToPx(10);
                    viewHolder.mTweetPicturesLayout.setLayoutParams(layoutParams1);
                    viewHolder.mTweetPicturesLayout.setColumn(3);
                }
                viewHolder.mTweetPicturesLayout.setImage(itemBean.getPost().getAttachmentList(), 0);
                viewHolder.mTweetPicturesLayout.setVisibility(View.VISIBLE);
            } else if (itemBean.getPost().getAttachmentList() != null && itemBean.getPost().getAttachmentList().size() > 0
                    && itemBean.getPost().getAttachmentList().get(0).getType() == 2) {
                //录音
                viewHolder.linearRecorderView.setVisibility(View.VISIBLE);
                // The duration is shown as the stored number followed by "S", with no unit
                // conversion.
                viewHolder.recordTime.setText(String.valueOf(itemBean.getPost().getAttachmentList().get(0).getMediaDuration() + "S"));
                viewHolder.linearRecorderView.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View view) {
                        // Each tap prepares the clip again; playback and the animation start once
                        // the clip is ready. If preparing fails, nothing starts.
                        initPlayer(viewHolder, itemBean.getPost().getAttachmentList().get(0).getFileUrl());
                    }
                });
            }
            // Both branches of each ternary produce the same text for zero. The counts are the
            // post's stored totals.
            viewHolder.tvCommentCount.setText(itemBean.getPost().getComments() == 0 ? "0" : itemBean.getPost().getComments() + "");
            viewHolder.tvLikeCount.setText(itemBean.getPost().getLikes() == 0 ? "0" : itemBean.getPost().getLikes() + "");
            // A like flag of 0 shows the outline icon, and any other value shows the filled one.
            // likePost swaps the icon after the server replies.
            viewHolder.mViewLikeState.setImageResource(itemBean.getPost().getLike() == 0 ? R.drawable.tuijian_dianzan : R.drawable.tuijian_dianzanfill);
            // A signed-out user is sent to login first. The like is sent only if login reports
            // success, and it uses the same holder and post captured at bind time.
            viewHolder.likeLayout.setOnClickListener(view -> {
                if (AccountManager.getSignState()) {
                    likePost(viewHolder, itemBean.getPost());
                } else {
                    LoginActivity.launch(context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean success) {
                            if (success) {
                                likePost(viewHolder, itemBean.getPost());
                            }
                        }
                    });
                }
            });
            // The book block shows only when the post has a book. Its listeners and images are set
            // only inside the check below.
            viewHolder.bookRelative.setVisibility(itemBean.getPost().getBook() != null ? View.VISIBLE : View.GONE);
            if (itemBean.getPost().getBook() != null) {
                viewHolder.bookRelative.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View view) {
                        BooksDetailActivity.launch(context, itemBean.getPost().getBook().getBookId());
                    }
                });
                viewHolder.tvBookName.setText(itemBean.getPost().getBook().getName());
                int radius = (int) DM.dpToPx(6);
                // The placeholder bitmap is decoded and wrapped again on every bind. The same
                // rounded drawable serves as placeholder, error and fallback for both the cover
                // and the picture thumbnail.
                Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_zhanweitu);
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
                //加载图太时传入"roundedDrawable"，会先显示"roundedDrawable"直到图片加载完成
                roundedDrawable.setCornerRadius(radius);
                GlideApp.with(BaseApplication.getInstance()).load(itemBean.getPost().getBook().getImageUrl())
                        .centerCrop()
                        .placeholder(roundedDrawable)
                        .error(roundedDrawable)
                        .fallback(roundedDrawable)
                        .priority(Priority.HIGH)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new GlideRoundedCornersTransform(6f, GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.mBookImage);
                // The book cover is also blurred (radius 25, sampling 30) into the block's
                // background behind the sharp cover.
                Picasso.with(context).load(itemBean.getPost().getBook().getImageUrl()).transform(new BlurTransformation(context, 25, 30)).into(viewHolder.imageDominantHueBg);
                // For a book post, only the first attachment is shown as a thumbnail, together
                // with the total attachment count.
                if (itemBean.getPost().getAttachmentList() != null && itemBean.getPost().getAttachmentList().size() > 0) {
                    viewHolder.pictureLayout.setCornerRadius((int) DM.dpToPx(4));
                    viewHolder.pictureLayout.setVisibility(View.VISIBLE);
                    viewHolder.pictureCount.setText(String.valueOf(itemBean.getPost().getAttachmentList().size()));
                    GlideApp.with(BaseApplication.getInstance()).load(itemBean.getPost().getAttachmentList().get(0).getFileUrl())
                            .centerCrop()
                            .placeholder(roundedDrawable)
                            .error(roundedDrawable)
                            .fallback(roundedDrawable)
                            .priority(Priority.HIGH)
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .transform(new GlideRoundedCornersTransform(4f, GlideRoundedCornersTransform.CornerType.ALL))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.pictures);
                    viewHolder.pictureLayout.setOnClickListener(new DoubleClickListener() {
                        @Override
                        protected void onDoubleClick(View view) {
                            // All attachment URLs are collected in order, and the event opens them
                            // starting at index 0 with the thumbnail view passed along. Whatever
                            // subscribes to ImagePathEvent decides how they are shown.
                            List<String> imageUrlList = new ArrayList<>();
                            for (int i = 0; i < itemBean.getPost().getAttachmentList().size(); i++) {
                                imageUrlList.add(itemBean.getPost().getAttachmentList().get(i).getFileUrl());
                            }
                            EventBus.getDefault().post(new ImagePathEvent(imageUrlList, 0, 0, viewHolder.pictures));
                        }
                    });
                } else {
                    viewHolder.pictureLayout.setVisibility(View.GONE);
                }

            }
        }
        //圈子点击事件
        viewHolder.circleItemOneLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                CircleDetailActivity.launch(context, itemBean.getCircle().getId());
            }
        });
        //详情点击事件
        viewHolder.circleItemTwoLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                ReplyListActivity.launch(context, itemBean.getPost().getPostId());
            }
        });
        viewHolder.postContent.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                ReplyListActivity.launch(context, itemBean.getPost().getPostId());
            }
        });
        // A fresh bottom sheet is built on each tap. Every option handler closes over this sheet
        // and this item.
        viewHolder.shareBtn.setOnClickListener(view -> {
            ShareBottomSheetBar bar = ShareBottomSheetBar.delegation(context);
            // showView receives true only when a user is signed in and owns the post. It receives
            // false otherwise, including for signed-out users.
            if (UserUtil.getUser() != null && itemBean.getPost().getUserId() == UserUtil.getUserId()) {
                bar.showView(true);
            } else {
                bar.showView(false);
            }
            bar.setOnSelectedListener(platform -> {
                if (platform == Platform.DELETE) {
                    // The sheet stays open until the server confirms the delete. The event then
                    // carries the recommendation item's id, not the post id, so its subscriber can
                    // find the row in the list.
                    Rest.api().deletepost(itemBean.getPost().getPostId()).continueWith(new RestContinuation<Object>() {
                        @Override
                        public void onSuccess(Object result, String message) {
                            bar.dismiss();
                            EventBus.getDefault().post(new DeletePostEvent2(itemBean.getId()));
                        }
                    });
                } else if (platform == Platform.REPORT || platform == Platform.LOSEINTERESTIN) {
                } else {
                    // Any other platform shares the post text as the description, together with a
                    // fixed title, link and app logo thumbnail.
                    String description = itemBean.getPost().getContent();
                    ShareBean shareBean = new ShareBean();
                    shareBean.setUrl("www.baidu.com");
                    shareBean.setTitle("广场动态分享测试");
                    shareBean.setDescription(description);
                    shareBean.setThumbResId(R.mipmap.app_logo);
                    // A new share client is created and initialised for each share.
                    SocialClient s = new SocialClient(context);
                    s.init("YOUR_WECHAT_APP_ID");
                    s.share(platform, new OnWeiXinShareListener() {
                        @Override
                        public void onShareSuccess(Platform platform, ShareBean shareBean) {
                            LatteLogger.d("分享成功");
                            // Only a successful share closes the sheet. A failure or a cancel is
                            // only logged and keeps the sheet open.
                            bar.dismiss();
                        }

                        @Override
                        public void onShareFailed(Platform platform, ShareBean shareBean, String message) {
                            LatteLogger.d("分享失败");
                        }

                        @Override
                        public void onShareCancled(Platform platform, ShareBean shareBean) {
                            LatteLogger.d("取消分享");
                        }

                        @Override
                        public void onCheckArgsResult(int result, String message) {
                        }
                    }, shareBean);
                }
            });
            bar.show();
        });
    }

    /**
     * One player for the whole delegate, created on the first clip and reused after that. Tapping
     * another row's clip resets the one that is playing.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Reuses the shared player. setDataSource is accepted only while the player is idle, which
     * resetPlayer restores after each completed clip and before each new one. Any failure, such as
     * a bad URL or a prepare error, is caught or reported, and the player is reset.
     */
    private void initPlayer(ItemViewHolder holder, String fileUrl) {
        try {
            if (mMediaPlayer == null) mMediaPlayer = new MediaPlayer();
            else resetPlayer();
            mMediaPlayer.setDataSource(fileUrl);
            mMediaPlayer.setLooping(false);
            // On completion the player seeks to its end, and then onStopPlay stops the row's
            // animation and returns the player to idle for the next tap.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mMediaPlayer.seekTo(mMediaPlayer.getDuration());
                onStopPlay(holder);
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. The cleanup therefore runs once.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                onStopPlay(holder);
                return true;
            });
            // An asynchronous prepare, so a remote file never blocks the UI thread; playback and
            // the animation start once the clip is ready.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                holder.recordVoiceAnimView2.startAnim();
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            resetPlayer();
        }
    }

    /**
     * Stops the wave animation on the holder the clip was started from, then returns the shared
     * player to idle. It is called from both the completion and error listeners.
     */
    public void onStopPlay(ItemViewHolder holder) {
        holder.recordVoiceAnimView2.stopAnim();
        resetPlayer();
    }

    /**
     * stop() is skipped when nothing is playing, and reset() then brings the player back to idle
     * from any state. A null player, before the first clip, is left alone.
     */
    private void resetPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    /**
     * The branch follows the bean's current flag, so each tap toggles: 0 sends a like and anything
     * else sends an unlike. The bean and the views change only in the success callback, so a
     * failed request leaves both unchanged.
     */
    public void likePost(ItemViewHolder viewHolder, SquareListVo itemBean) {
        if (itemBean.getLike() == 0) {
            Rest.api().likePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    // Only a like, not an unlike, records the post id with "MARK" in
                    // PostActionUtil.
                    PostActionUtil.getInstance().init(itemBean.getPostId(), "MARK");
                    // The count is read from the bean when the response arrives, then stepped and
                    // written back. For example, 4 likes become 5 after a like, and 5 become 4
                    // after an unlike.
                    int count = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzanfill);
                    itemBean.setLike(1);
                    itemBean.setLikes(++count);
                    viewHolder.tvLikeCount.setText(String.valueOf(count));
                }
            });
        } else {
            Rest.api().unlikePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    int count = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzan);
                    itemBean.setLike(0);
                    itemBean.setLikes(--count);
                    viewHolder.tvLikeCount.setText(String.valueOf(count));
                }
            });
        }
    }

    /**
     * Returns this so it can be chained after the constructor. Because holders read mCallback in
     * their constructor, it must be called before the list creates any holders.
     */
    public RecommendListDelegate setPictureClickCallback(TweetPicturesLayout.Callback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * A non-static inner class, so the constructor can read the delegate's mCallback at creation
     * time.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Loads each nine-grid cell with a center crop, a cross-fade and 6dp rounded corners.
         * generateImageView keeps the library's default image view.
         */
        private NineGridImageViewAdapter<ImageViewInfo> mAdapter = new NineGridImageViewAdapter<ImageViewInfo>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ImageViewInfo t) {
                GlideApp.with(imageView.getContext())
                        .load(t.getUrl())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new RoundedCorners((int) DM.dpToPx(6)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        private TextView tvCreateTime;
        private LinearLayout linearRecorderView;
        private RecordVoiceAnimationView2 recordVoiceAnimView2;
        private TextView recordTime;
        private RoundRectLayout pictureLayout;
        private ImageView pictures;
        private TextView pictureCount;
        private TextView tvBookName;
        private ImageView imageDominantHueBg;
        private ImageView gaosiImageview;
        private ImageView shareBtn;
        private TweetPicturesLayout mTweetPicturesLayout;
        private LinearLayout likeLayout;
        private ImageView mViewLikeState;
        private TextView tvCommentCount;
        private TextView tvLikeCount;
        private RecyclerView recyclerView;
        private LinearLayout circleItemTwoLayout;
        private RelativeLayout circleItemOneLayout;
        private ImageView circleImage;
        private TextView circleName;
        private TextView circleDescription;
        private ImageView avatar;
        private TextView nickname;
        private CollapsibleTextView postContent;
        private TextView postPublishDate;
        private TextView quanziName;
        private ImageView mBookImage;
        private MFlowLayout4 mFlowLayout;
        private TextView beijing;
        private NineGridImageView<ImageViewInfo> mNineGridImageView;
        private CardView cardview;
        private RelativeLayout bookRelative;
        private TextView tvTagBtn;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            linearRecorderView = itemView.findViewById(R.id.linearRecorderView);
            recordVoiceAnimView2 = itemView.findViewById(R.id.recordVoiceAnimView2);
            recordTime = itemView.findViewById(R.id.recordTime);
            pictureLayout = itemView.findViewById(R.id.pictureLayout);
            pictures = itemView.findViewById(R.id.pictures);
            pictureCount = itemView.findViewById(R.id.pictureCount);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            imageDominantHueBg = itemView.findViewById(R.id.imageDominantHueBg);
            gaosiImageview = itemView.findViewById(R.id.gaosiImageview);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            mTweetPicturesLayout = itemView.findViewById(R.id.mTweetPicturesLayout);
            // The picture grid gets the delegate's callback once, at creation. A later call to
            // setPictureClickCallback does not reach this holder.
            mTweetPicturesLayout.setCallback(mCallback);
            likeLayout = itemView.findViewById(R.id.likeLayout);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            circleItemTwoLayout = itemView.findViewById(R.id.circleItemTwoLayout);
            circleItemOneLayout = itemView.findViewById(R.id.circleItemOneLayout);
            circleImage = itemView.findViewById(R.id.circleImage);
            circleName = itemView.findViewById(R.id.circleName);
            circleDescription = itemView.findViewById(R.id.circleDescription);
            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            postContent = itemView.findViewById(R.id.postContent);
            postPublishDate = itemView.findViewById(R.id.postPublishDate);
            quanziName = itemView.findViewById(R.id.quanziName);
            mBookImage = itemView.findViewById(R.id.mBookImage);
            cardview = itemView.findViewById(R.id.cardview);
            bookRelative = itemView.findViewById(R.id.bookRelative);
            // The decoration is added in the constructor rather than in onBindViewHolder.
            // Rebinding replaces the circle row's adapter but never stacks extra decorations.
            recyclerView.addItemDecoration(new CookStyleItemDecoration(15, 10, 15));
            tvTagBtn = itemView.findViewById(R.id.tvTagBtn);
        }

    }
}
