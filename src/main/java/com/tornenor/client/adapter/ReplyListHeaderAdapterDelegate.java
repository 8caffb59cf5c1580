/*
 * Binds one post's detail header into a RecyclerView row. The header shows the author, publish
 * time, text and first tag, then either a single image, an image grid or a voice clip, an optional
 * book card, the circle card and a follow control. One MediaPlayer is shared by every bound
 * header: initPlayer sets the source and prepares it asynchronously, the prepared listener starts
 * playback and the animation, and completion or error goes through onStopPlay to reset it. Picture
 * taps go to a TweetPicturesLayout.Callback. setPictureClickCallback must run before holders are
 * created, because each ItemViewHolder hands the callback to its pictures layout in its
 * constructor. attention calls the follow or unfollow API and then updates both the row and the
 * bean's followUser value.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.square.SquareDetailVo;
import com.tornenor.client.rest.PostActionUtil;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.RecordVoiceAnimationView2;
import com.tornenor.client.widgets.RoundRectLayout;
import com.tornenor.client.widgets.TweetPicturesLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class ReplyListHeaderAdapterDelegate extends MultiTypeAdpater.Delegate<SquareDetailVo, ReplyListHeaderAdapterDelegate.ItemViewHolder> {
    /**
     * Holds the views handed to the picture callback. It is cleared on each single-image bind and
     * filled at key 0 on tap, so the callback only ever sees the single image.
     */
    private final SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    /**
     * Shared by all bound headers. It is created lazily in initPlayer and only reset, never
     * released, after each clip, so the same instance is reused for every later tap.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Used to launch the profile, book, circle and login screens, and as the Picasso and
     * circle-cover Glide context.
     */
    private Activity context;
    /**
     * Read twice: once by each ItemViewHolder when it is constructed, and again by the
     * single-image tap at click time.
     */
    private TweetPicturesLayout.Callback mCallback;

    public ReplyListHeaderAdapterDelegate(Activity context){
        this.context = context;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the new item view may carry no RecyclerView layout params;
        // onBindViewHolder covers that case.
        View view = View.inflate(parent.getContext(), R.layout.reply_header_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        // Because of the parentless inflate, the params may be null. In that case match-width,
        // wrap-height params are created before the margin is set.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if(layoutParams == null){
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // The first row sits flush with the top; each later row gets a 5dp gap above it.
        layoutParams.topMargin = position == 0 ? 0 : (int)DM.dpToPx(5);
        viewHolder.itemView.setLayoutParams(layoutParams);
        SquareDetailVo itemBean = getItem(position);
        viewHolder.tvUserNick.setText(itemBean.getNickname());  // 用户昵称
        viewHolder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate())); // 发布时间
        viewHolder.tvContent.setText(itemBean.getContent());   // 内容
        viewHolder.tvContent.setVisibility(TextUtils.isEmpty(itemBean.getContent()) ? View.GONE : View.VISIBLE);   // 内容为空不显示
        viewHolder.tvTagBtn.setVisibility(ListUtils.listIsEmpty(itemBean.getPostTagList())? View.GONE : View.VISIBLE);  //  标签
        // Only the first tag's name is shown. With no tags the label is blanked as well as hidden,
        // so a recycled row keeps no old tag.
        viewHolder.tvTagBtn.setText(ListUtils.listIsEmpty(itemBean.getPostTagList())? "" : itemBean.getPostTagList().get(0).getName());
        // Loaded through the application context and circle-cropped. One default image serves as
        // placeholder, as error image and for a null URL.
        GlideApp.with(BaseApplication.getInstance())
                .load(itemBean.getAvatarUrl())
                .circleCrop()
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivUserAvatar);
        viewHolder.ivUserAvatar.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // Another user's avatar opens that user's page; your own avatar opens your
                // personal center.
                if(UserUtil.getUserId() != itemBean.getUserId())
                {
                    OtherCenterActivity.launch(context, itemBean.getUserId());
                }
                else
                {
                    PersonCenterActivity.launch(context);
                }
            }
        });

        // Holders are recycled, so all three attachment views are hidden first. The branches below
        // reveal only the one that applies.
        viewHolder.linearRecorderView.setVisibility(View.GONE);
        viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
        viewHolder.oneImageView.setVisibility(View.GONE);
        // Only the first attachment's type is read, and the whole list is treated as that kind.
        // Type 1 goes to the picture views, type 2 to the voice clip, and anything else shows
        // nothing.
        if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0
                && itemBean.getAttachmentList().get(0).getType() == 1) {

            //根据图片size调整列数
            if (itemBean.getAttachmentList().size() == 4 || itemBean.getAttachmentList().size() == 2)
            {
                // With 2 or 4 images the grid uses 2 columns, so 4 images fill two rows of two.
                // Margins are 10dp on top and 15dp on each side.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.topMargin = (int)DM.dpToPx(10);
                linearParams.leftMargin = (int)DM.dpToPx(15);
                linearParams.rightMargin = (int)DM.dpToPx(15);
                viewHolder.mTweetPicturesLayout.setLayoutParams(linearParams);
                viewHolder.mTweetPicturesLayout.setColumn(2);
            }
            else
            {
                // Every other count, including 1, gets 3 columns. For a single image the grid is
                // hidden just below, so only counts of 3 or 5 and up actually use it.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.topMargin = (int)DM.dpToPx(10);
                linearParams.leftMargin = (int)DM.dpToPx(15);
                linearParams.rightMargin = (int)DM.dpToPx(15);
                viewHolder.mTweetPicturesLayout.setLayoutParams(linearParams);
                viewHolder.mTweetPicturesLayout.setColumn(3);
            }

            // A single image skips the grid and shows in oneImageView, which its holder sized as a
            // screen-wide square.
            if(1==itemBean.getAttachmentList().size())
            {
                viewHolder.mTweetPicturesLayout.setVisibility(View.GONE);
                viewHolder.oneImageView.setVisibility(View.VISIBLE);
                int corner = (int)DM.dpToPx(6);
                //加载本地图片
                Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_zhanweitu);
                // The placeholder bitmap is wrapped in a drawable with a 6dp corner radius, so the
                // placeholder, error and fallback images match the rounded corners of the loaded
                // picture. It is decoded again on every bind.
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
                roundedBitmapDrawable.setCornerRadius(corner);
                // Center-cropped, then rounded by GlideRoundedCornersTransform with radius 6 on
                // all corners, with a 500ms cross-fade. It loads at high priority and is cached on
                // disk.
                GlideApp.with(BaseApplication.getInstance())
                        .load(itemBean.getAttachmentList().get(0).getFileUrl())
                        .centerCrop()
                        .placeholder(roundedBitmapDrawable)
                        .error(roundedBitmapDrawable)
                        .fallback(roundedBitmapDrawable)
                        .priority(Priority.HIGH)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.oneImageView);
                // Cleared on bind so entries from an earlier row cannot reach the callback.
                mVisiblePictureList.clear();
                viewHolder.oneImageView.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View view) {
                        // Filled at tap time under key 0, which matches index 0 of the single-URL
                        // list passed alongside it.
                        mVisiblePictureList.put(0, viewHolder.oneImageView);
                        List<String> urls = new ArrayList<>();
                        urls.add(itemBean.getAttachmentList().get(0).getFileUrl());
                        List<Uri> list = new ArrayList<>();
                        // Without a callback the tap does nothing. The URLs are turned into Uris
                        // only when there is a callback to receive them.
                        if (mCallback != null) {
                            for (int i = 0; i < urls.size(); i++) {
                                Uri uri = Uri.parse(urls.get(i));
                                list.add(uri);
                            }
                            mCallback.onThumbPictureClick(viewHolder.oneImageView, mVisiblePictureList, list);
                        }
                    }
                });

            }
            else
            {
                // Reached with two or more images; the whole attachment list goes to the grid.
                viewHolder.mTweetPicturesLayout.setImage(itemBean.getAttachmentList(), 2); // 设置图片（多张）
                viewHolder.mTweetPicturesLayout.setVisibility(View.VISIBLE);
                viewHolder.oneImageView.setVisibility(View.GONE);
            }

        } else if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0
                && itemBean.getAttachmentList().get(0).getType() ==2 ){
            viewHolder.linearRecorderView.setVisibility(View.VISIBLE);
            // The duration gets an "S" suffix; for example, 12 is shown as "12S".
            viewHolder.recordTime.setText(String.valueOf(itemBean.getAttachmentList().get(0).getMediaDuration()+"S"));
            viewHolder.linearRecorderView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    // initPlayer sets the data source and prepares asynchronously. Playback and
                    // the animation start once the player reports that it is prepared.
                    initPlayer(viewHolder, itemBean.getAttachmentList().get(0).getFileUrl());
                }
            });
        } else {
            // Reached with no attachments or an unknown type. Every attachment view is already
            // hidden by the reset above.
            viewHolder.oneImageView.setVisibility(View.GONE);
        }
        // The book card is visible only when a book is attached. The else branch below hides it
        // again for the same case.
        viewHolder.bookRelative.setVisibility(itemBean.getBook() != null ? View.VISIBLE : View.GONE);
        if(itemBean.getBook() != null)
        {
            viewHolder.bookRelative.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    BooksDetailActivity.launch(context, itemBean.getBook().getBookId());
                }
            });

            viewHolder.tvBookName.setText(itemBean.getBook().getName());
            // The same rounded placeholder is built as for the single image, so the cover matches
            // the card's 6dp corners.
            int corner = (int) DM.dpToPx(6);
            //加载本地图片
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
            roundedBitmapDrawable.setCornerRadius(corner);
            GlideApp.with(BaseApplication.getInstance())
                    .load(itemBean.getBook().getImageUrl())
                    .centerCrop()
                    .placeholder(roundedBitmapDrawable)
                    .error(roundedBitmapDrawable)
                    .fallback(roundedBitmapDrawable)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mBookImage);
            // The same cover is also loaded through Picasso with BlurTransformation (radius 25,
            // sampling 30) into the background view behind the card.
            Picasso.with(context).load(itemBean.getBook().getImageUrl())
                    .transform(new BlurTransformation(context, 25, 30))
                    .into(viewHolder.imageDominantHueBg);
        }

        else
        {
            viewHolder.bookRelative.setVisibility(View.GONE);
        }

        // The circle card is bound on every row without a null check, so getCircle() must be
        // non-null here and on the tap below.
        GlideApp.with(context)
                .load(itemBean.getCircle().getCoverImageUrl())
                .centerCrop()
                .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.imageView);
        viewHolder.cicleName.setText(itemBean.getCircle().getName());
        // For example, 120 users and 45 posts give "120人加入  45条内容".
        viewHolder.circleInfo.setText(itemBean.getCircle().getUsers() + "人加入  " + itemBean.getCircle().getPosts() + "条内容");

        viewHolder.circleLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                CircleDetailActivity.launch(context, itemBean.getCircle().getId());
            }
        });

        // A followUser of 0 means not followed: the label reads "关注" and the icon shows. Any other
        // value reads "已关注" and hides the icon.
        viewHolder.btnAttention.setText(itemBean.getFollowUser() == 0 ? "关注" : "已关注");
        viewHolder.attentionIv.setVisibility(itemBean.getFollowUser() == 0 ? View.VISIBLE : View.GONE);
        // The follow control is hidden on your own post, so you cannot follow yourself.
        if(UserUtil.getUserId() == itemBean.getUserId())
        {
            viewHolder.attentionLayout.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.attentionLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.attentionLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // When signed in, the follow state toggles at once. Otherwise the login screen
                // opens, and the toggle runs only if its callback reports a successful login.
                if (AccountManager.getSignState()) {
                    attention(viewHolder, itemBean);
                }
                else
                {
                    LoginActivity.launch(context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean isLogin) {
                            if(isLogin)
                            {
                                attention(viewHolder, itemBean);
                            }
                        }
                    });
                }
            }
        });
    }




    /**
     * setDataSource needs the player idle, which holds for a new player or after a reset by
     * onStopPlay or the catch block. A tap during playback makes setDataSource throw. The catch
     * then skips the reset because the player is playing, so the current clip keeps going.
     */
    private void initPlayer(ItemViewHolder viewHolder, String url) {
        try {
            if(mMediaPlayer == null){
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setLooping(false);
            // On completion the player seeks to the end, then onStopPlay stops the animation and
            // resets the player to idle for the next tap.
            mMediaPlayer.setOnCompletionListener(player -> {
                mMediaPlayer.seekTo(mMediaPlayer.getDuration());
                onStopPlay(viewHolder);
            });
            // Playback and the animation begin only after the asynchronous prepare, so the UI
            // thread never blocks on a network source.
            mMediaPlayer.setOnPreparedListener(player -> {
                player.start();
                viewHolder.recordVoiceAnimView2.startAnim();
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; the error path resets through onStopPlay itself.
            mMediaPlayer.setOnErrorListener((player, what, extra) -> {
                onStopPlay(viewHolder);
                return true;
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // The failed player is reset back to idle so the next tap can set a source again,
            // unless a clip is still playing.
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.reset();
            }
        }
    }

    /**
     * Stops the animation on the given holder and returns the shared player to idle.
     */
    public void onStopPlay(ItemViewHolder viewHolder) {
        viewHolder.recordVoiceAnimView2.stopAnim();
        resetPlayer();
    }

    /**
     * stop is called only while playing. reset always runs, so setDataSource can be called again
     * afterwards.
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
     * Which API runs depends on the bean's followUser value at tap time, not on the button label.
     */
    private void attention (ItemViewHolder viewHolder , SquareDetailVo itemBean){
        if (itemBean.getFollowUser() == 0){
            Rest.api().followuser(itemBean.getUserId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    PostActionUtil.getInstance().init(itemBean.getPostId(), "MARK");
                    int followUser = itemBean.getFollowUser();
                    viewHolder.btnAttention.setText("已关注");
                    viewHolder.attentionIv.setVisibility(View.GONE);

                    // The bean is updated only on success, so a later rebind shows the same
                    // followed state; for example, 0 becomes 1.
                    itemBean.setFollowUser(followUser + 1);
                }
            });
        }else {
            Rest.api().cancelfollowuser(itemBean.getUserId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String message) {
                    int followUser = itemBean.getFollowUser();
                    // Decrements the count; for example, 1 becomes 0, so the next tap follows
                    // again and a rebind shows "关注".
                    itemBean.setFollowUser(followUser - 1);
                    viewHolder.btnAttention.setText("关注");
                    viewHolder.attentionIv.setVisibility(View.VISIBLE);
                }
            });
        }
    }



    /**
     * Looks up every view once, when the holder is created; onBindViewHolder only sets their
     * contents and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearRecorderView;
        private RecordVoiceAnimationView2 recordVoiceAnimView2;
        private TextView recordTime;

        private ImageView ivUserAvatar;
        private ImageView attentionIv;
        private TextView tvUserNick;
        private TextView tvCreateTime;
        private TextView tvContent;
        private LinearLayout attentionLayout;

        private LinearLayout linearComment;


        private TweetPicturesLayout mTweetPicturesLayout;

        private ImageView mViewLikeState;
        private TextView tvCommentReplyCount;
        private TextView tvLikeCount;
        private TextView tvCommentCount;
        private LinearLayout shareLayout;

        private ImageView imageView;
        private TextView cicleName;
        private RelativeLayout circleLayout;
        private TextView circleInfo;

        private TextView btnAttention;

        private RoundRectLayout bookRelative;
        private ImageView mBookImage;
        private TextView tvBookName;
        private ImageView oneImageView;
        private ImageView imageDominantHueBg;

        private TextView tvTagBtn;
        public ItemViewHolder(@NonNull View view) {
            super(view);
            linearRecorderView = (LinearLayout) view.findViewById(R.id.linearRecorderView);
            recordVoiceAnimView2 = (RecordVoiceAnimationView2) view.findViewById(R.id.recordVoiceAnimView2);
            recordTime = (TextView) view.findViewById(R.id.recordTime);
            ivUserAvatar = (ImageView) view.findViewById(R.id.ivUserAvatar);
            attentionIv = (ImageView) view.findViewById(R.id.attentionIv);
            tvUserNick = (TextView) view.findViewById(R.id.tvUserNick);
            tvCreateTime = (TextView) view.findViewById(R.id.tvCreateTime);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            attentionLayout = (LinearLayout) view.findViewById(R.id.attentionLayout);
            linearComment = (LinearLayout) view.findViewById(R.id.linearComment);



            mTweetPicturesLayout = (TweetPicturesLayout) view.findViewById(R.id.mTweetPicturesLayout);
            // The callback is copied when the holder is built. A callback set later through
            // setPictureClickCallback reaches only holders created after that.
            mTweetPicturesLayout.setCallback(mCallback);


            mViewLikeState = (ImageView) view.findViewById(R.id.mViewLikeState);
            tvCommentReplyCount = (TextView) view.findViewById(R.id.tvCommentReplyCount);
            tvLikeCount = (TextView) view.findViewById(R.id.tvLikeCount);
            tvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
            shareLayout = (LinearLayout) view.findViewById(R.id.shareLayout);


            imageView = (ImageView) view.findViewById(R.id.imageView);
            cicleName = (TextView) view.findViewById(R.id.cicleName);
            circleLayout = (RelativeLayout) view.findViewById(R.id.circleLayout);
            circleInfo = (TextView) view.findViewById(R.id.circleInfo);


            btnAttention = (TextView) view.findViewById(R.id.btnAttention);

            bookRelative = (RoundRectLayout) view.findViewById(R.id.bookRelative);
            mBookImage = (ImageView) view.findViewById(R.id.mBookImage);
            tvBookName = (TextView) view.findViewById(R.id.tvBookName);

            oneImageView = (ImageView) view.findViewById(R.id.oneImageView);
            imageDominantHueBg = (ImageView) view.findViewById(R.id.imageDominantHueBg);

            // 单张图片显示为正方形，宽度为屏幕宽度减去左右边距
            int size =  (int) (DM.getWidthPixels() - DM.dpToPx(30));
            // For example, a 1080px-wide screen at density 3 gives 30dp = 90px, so the square is
            // 990×990px.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(size,size);
            // The 15dp left margin is half of the 30dp taken from the width, so the image is
            // centered horizontally.
            linearParams.leftMargin = (int) DM.dpToPx(15);
            linearParams.topMargin = (int) DM.dpToPx(15);
            oneImageView.setLayoutParams(linearParams);

            tvTagBtn = (TextView) view.findViewById(R.id.tvTagBtn);


        }
    }



    /**
     * Returns this for chaining. It must be called before the adapter creates holders, or their
     * picture grids keep the old callback.
     */
    public ReplyListHeaderAdapterDelegate setPictureClickCallback(TweetPicturesLayout.Callback callback) {
        mCallback = callback;
        return this;
    }
}
