/*
 * Fills one row of a post feed list: author avatar and nickname, publish time, collapsible text,
 * an optional circle label, an optional book card, an image grid, and comment and like counts.
 * onCreateViewHolder inflates the row and ItemViewHolder caches its views, then onBindViewHolder
 * copies one SquareListVo into those views and attaches click handlers. The like and share
 * handlers capture the holder and the bound item, so likePost changes both the item's like fields
 * and the visible count. Deleting a post is reported through the default EventBus rather than by
 * changing the adapter here.
 */
package com.tornenor.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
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
import com.tornenor.client.bean.ImageViewInfo;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.social.OnWeiXinShareListener;
import com.tornenor.client.social.ShareBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.Platform;
import com.tornenor.client.util.SocialClient;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.CollapsibleTextView;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.RoundRectLayout;
import com.tornenor.client.widgets.ShareBottomSheetBar;
import com.tornenor.client.widgets.TweetPicturesLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Row delegate for the multi-type adapter that turns SquareListVo items into ItemViewHolder rows.
 * It holds only the launching Activity, so one instance can bind any number of rows.
 */
public class BookDetailDelegate extends MultiTypeAdpater.Delegate<SquareListVo, BookDetailDelegate.ItemViewHolder> {


    /**
     * Activity used to start every screen opened from a row (profiles, circle, book, replies,
     * login) and to host the share sheet and toasts.
     */
    Activity context;

    public BookDetailDelegate(Activity context) {
        this.context = context;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout parameters of the XML root are not
        // kept; onBindViewHolder supplies its own when none are present.
        View itemView = View.inflate(parent.getContext(), R.layout.circle_detail_dynamic_item, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A row inflated without a parent may have no LayoutParams yet, so a full-width,
        // wrap-height set is created in that case.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only the first row sits flush with the top of the list; every later row gets a 5dp gap
        // above it. This is set on every bind because recycled holders keep the margin from their
        // previous position.
        if (position == 0){
            lp.topMargin = 0;
        }else {
            lp.topMargin = (int) DM.dpToPx(5);
        }
        holder.itemView.setLayoutParams(lp);

        SquareListVo itemBean = getItem(position);
        holder.tvUserNick.setText(itemBean.getNickname());
        holder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(itemBean.getPublishDate()));
        holder.tvContent.setFullString(itemBean.getContent());
        // TextUtils.isEmpty treats both null and "" as empty, so the text view is hidden for posts
        // without text instead of leaving a blank line.
        holder.tvContent.setVisibility(TextUtils.isEmpty(itemBean.getContent()) ? View.GONE : View.VISIBLE);
        // The avatar request is tied to the application context rather than the Activity. The same
        // default image is used while loading, on error, and when the URL is null (fallback).
        // circleCrop makes the image round.
        GlideApp.with(BaseApplication.getInstance()).
                load(itemBean.getAvatarUrl()).
                placeholder(R.drawable.morentouxiang).
                error(R.drawable.morentouxiang).
                fallback(R.drawable.morentouxiang).
                circleCrop().
                transition(DrawableTransitionOptions.withCrossFade(500)).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(holder.ivUserAvatar);

        holder.ivUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar of another user opens that user's profile by id; tapping your
                // own avatar opens your personal center.
                if (UserUtil.getUserId() != itemBean.getUserId()) {
                    OtherCenterActivity.launch(context, itemBean.getUserId());
                }else {
                    PersonCenterActivity.launch(context);
                }
            }
        });

        holder.bookRelative.setVisibility(itemBean.getBook() != null ? View.VISIBLE : View.GONE);
        holder.bookRelative.setVisibility(View.GONE);
        // The circle label is shown with its name only when the post belongs to a circle. Its
        // click handler is attached only in that branch, so a hidden label keeps whatever listener
        // it had before.
        if (itemBean.getCircle() != null){
            holder.circleSource.setVisibility(View.VISIBLE);
            holder.circleSource.setText(itemBean.getCircle().getName());
            holder.circleSource.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    CircleDetailActivity.launch(context,itemBean.getCircle().getId());
                }
            });
        }else {
            holder.circleSource.setVisibility(View.GONE);
        }
        // The book card's click handler, title and cover are set only when the post carries a
        // book.
        if (itemBean.getBook() != null){
            holder.bookRelative.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    BooksDetailActivity.launch(context,itemBean.getBook().getBookId());
                }
            });
            holder.tvBookName.setText(itemBean.getBook().getName());
            // 6dp radius for the placeholder drawable, chosen to match the 6 passed to the corner
            // transform on the loaded cover. The placeholder bitmap is decoded from resources
            // again on every bind that has a book.
            final int corner = (int) DM.dpToPx(6);
            Bitmap icon = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), icon);
            drawable.setCornerRadius(corner);

            // centerCrop runs before the rounded-corner transform, and the rounded placeholder
            // stands in while loading, on error, and for a null image URL. High priority moves
            // this request ahead of normal-priority loads.
            GlideApp.with(BaseApplication.getInstance()).
                    load(itemBean.getBook().getImageUrl()).
                    centerCrop().
                    placeholder(drawable).
                    error(drawable).
                    fallback(drawable).
                    priority(Priority.HIGH).
                    transition(DrawableTransitionOptions.withCrossFade(500)).
                    transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(holder.mBookImage);
        }
        // A null or empty attachment list hides the grid entirely.
        if (itemBean.getAttachmentList() != null && itemBean.getAttachmentList().size() > 0) {
            // Exactly four images are laid out two per row, and the grid is narrowed to two thirds
            // of the three-column width so each cell keeps the same size. Example: a 1080px-wide
            // screen at density 3 gives 30dp = 90px, (1080 − 90) / 3 = 330px per cell, and a grid
            // width of 660px.
            if (itemBean.getAttachmentList().size() == 4){
                int width = (int) ((DM.getWidthPixels() - DM.dpToPx(30))/3);
                width = width * 2;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) DM.dpToPx(10);
                holder.mTweetPicturesLayout.setLayoutParams(layoutParams);
                holder.mTweetPicturesLayout.setColumn(2);
            }else {
                // Every other count uses the full row width and three columns; both branches keep
                // the same 10dp top margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) DM.dpToPx(10);
                holder.mTweetPicturesLayout.setLayoutParams(layoutParams);
                holder.mTweetPicturesLayout.setColumn(3);
            }
            holder.mTweetPicturesLayout.setImage(itemBean.getAttachmentList(),7);
            holder.mTweetPicturesLayout.setVisibility(View.VISIBLE);
        }else {
            holder.mTweetPicturesLayout.setVisibility(View.GONE);
        }



        // Clicks on the row background and on the text both open the post's reply list by post id.
        // The text view gets its own handler because it receives its own clicks.
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                ReplyListActivity.launch(context,itemBean.getPostId());
            }
        });
        holder.tvContent.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                ReplyListActivity.launch(context,itemBean.getPostId());
            }
        });

        // Both branches produce the same digits; a count of 0 is shown as "0".
        holder.tvCommentCount.setText(itemBean.getComments() == 0 ? "0" : itemBean.getComments() + "");
        holder.tvLikeCount.setText(itemBean.getLikes() != 0 ? itemBean.getLikes() + "" : "0");
        // A like flag of 0 means the current user has not liked the post (outline icon); any other
        // value shows the filled icon.
        holder.mViewLikeState.setImageResource(itemBean.getLike() == 0 ? R.drawable.tuijian_dianzan : R.drawable.tuijian_dianzanfill);

        // Liking requires a signed-in account. Otherwise the login screen opens with a callback,
        // and the like request is sent only if that login succeeds.
        holder.likeLayout.setOnClickListener(v ->{// 点赞事件
            if (AccountManager.getSignState()){
                likePost(holder, itemBean);
            }else {
                LoginActivity.launch(context,new OnLoginCallback(){

                    @Override
                    public void onLogined(Activity activity, final boolean signed) {
                        if (signed)//如果跳转登录页面登录 成功 就调用点赞 接口
                            likePost(holder, itemBean);
                    }
                });
            }
        });

        holder.shareBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // The argument to showView is true only when a user is logged in and is the author
                // of this post. A null user or a different author both pass false.
                ShareBottomSheetBar bar = ShareBottomSheetBar.delegation(context);
                if (UserUtil.getUser() == null){
                    bar.showView(false);
                }else if (itemBean.getUserId() == UserUtil.getUserId()){
                    bar.showView(true);
                }else {
                    bar.showView(false);
                }
                    bar.setOnSelectedListener(new ShareBottomSheetBar.OnSelectedListener() {
                        @Override
                        public void onSelected(Platform platform) {
                            if (platform == Platform.DELETE){
                                // Delete is sent by post id. On success the sheet closes, a toast
                                // is shown, and a DeletePostEvent with the same id is posted so
                                // subscribers can remove the post. Nothing here handles a failed
                                // delete.
                                Rest.api().deletepost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                                    @Override
                                    public void onSuccess(Object data, String message) {
                                        bar.dismiss();
                                        ToastCompat.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new DeletePostEvent(itemBean.getPostId()));

                                    }
                                });
                            }else if (platform == Platform.REPORT || platform == Platform.LOSEINTERESTIN){

                            }else {
                                // For any other platform, a share payload is built with the post
                                // text as its description and the app logo as the thumbnail, and a
                                // new SocialClient is created for each share.
                                String url = itemBean.getContent();
                                ShareBean bean = new ShareBean();
                                bean.setUrl("www.baidu.com");
                                bean.setTitle("广场动态分享测试");
                                bean.setDescription(url);
                                bean.setThumbResId(R.mipmap.app_logo);
                                SocialClient socialClient = new SocialClient(context);
                                socialClient.init("WECHAT_APP_ID");
                                socialClient.share(platform, new OnWeiXinShareListener() {
                                    @Override
                                    public void onCheckArgsResult(int cmd, String errMsg) {

                                    }

                                    @Override
                                    public void onShareSuccess(Platform platform, ShareBean shareBean) {
                                        LatteLogger.d("分享成功");
                                        // The sheet closes only after a successful share; failure
                                        // and cancel are only logged, so the sheet stays open for
                                        // another choice.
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
                                }, bean);
                            }
                        }
                    });
                bar.show();

            }
        });

    }


    private void createLinearGradientBitmap(ItemViewHolder holder,Bitmap bitmap,int startColor,int endColor){
        int[] mColors = new int[]{startColor, endColor};
        Canvas canvas = new Canvas();
        Paint paint = new Paint();
        canvas.setBitmap(bitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,bitmap.getHeight(),mColors[0],mColors[1] , Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, 20, 20, paint);
        canvas.drawRect(rect, paint);

    }

    private Bitmap handleBimap(Bitmap bitmap){
        int[] colors = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(colors, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());


        int end= colors.length/2;
        int start = colors.length;
        int w = bitmap.getWidth();
        for (int y = 0; y < bitmap.getHeight()/2+1; y++) {
            for (int x = 0; x < w; x++) {
                int index = end - w + y * w + x;
                int color = colors[index];
                if (color != 0) {
                    // 透明度 = ( 1 - 当前行 / ( 图片高度 / 2 ) ) * 255
                    color = color & 0x00FFFFFF | (int) ((1.0f - y / ((float) bitmap.getHeight()/2)) * 255) << 24;
                    colors[index] = color;
                }
            }
        }
        return Bitmap.createBitmap(colors, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

    }

    private int colorBurn(int RGBValues){
        int red = (RGBValues >> 16) & 0xFF;
        int green = (RGBValues >> 8) & 0xFF;
        int blue = RGBValues & 0xFF;
        red = (int) Math.floor(red * 0.7);
        green = (int) Math.floor(green * 0.7);
        blue = (int) Math.floor(blue * 0.7);
        return Color.rgb(red, green, blue);
    }

    /**
     * Scales the red, green and blue channels by factor and keeps alpha unchanged. A factor below
     * 1 darkens the color and a factor above 1 lightens it. Each channel is rounded and capped at
     * 255. Example: alpha 128, RGB (200, 100, 50) with factor 1.5 becomes (255, 150, 75); 300 is
     * capped to 255 and alpha stays 128.
     */
    public static int manipulateColor(int color, float factor) {
        int alpha = Color.alpha(color);
        int red = Math.round(Color.red(color) * factor);
        int green = Math.round(Color.green(color) * factor);
        int blue = Math.round(Color.blue(color) * factor);
        return Color.argb(alpha,
                Math.min(red, 255),
                Math.min(green, 255),
                Math.min(blue, 255));
    }

    /**
     * Toggles the like state from the item's current flag: 0 sends a like request and anything
     * else sends an unlike request. The icon, flag, count and label change only inside the success
     * callback, so a failed request leaves the row unchanged. Example: flag 0 and 4 likes become
     * flag 1, 5 likes and the text "5"; an unlike from 5 returns to flag 0 and 4.
     */
    public void likePost(ItemViewHolder viewHolder, SquareListVo itemBean){
        if (itemBean.getLike() == 0){
            Rest.api().likePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    int likes = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzanfill);
                    itemBean.setLike(1);
                    itemBean.setLikes(++likes);
                    viewHolder.tvLikeCount.setText(String.valueOf(likes));
                }
            });
        }else {
            Rest.api().unlikePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    int likes = itemBean.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.tuijian_dianzan);
                    itemBean.setLike(0);
                    itemBean.setLikes(--likes);
                    viewHolder.tvLikeCount.setText(String.valueOf(likes));
                }
            });
        }
    }


    private void computeBoundsBackward(ItemViewHolder holder, List<ImageViewInfo> imgList) {
    }


    /**
     * Looks up each child view once, when a row is inflated, so that binding recycled rows does
     * not search the view tree again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvCreateTime;
        private  CollapsibleTextView tvContent;
        private TweetPicturesLayout mTweetPicturesLayout;
        private  LinearLayout likeLayout;
        private ImageView mViewLikeState;
        private  TextView tvCommentCount;
        private  ImageView shareBtn;
        private  TextView tvLikeCount;
        private RoundRectLayout bookRelative;
        private  TextView circleSource;
        private ImageView mBookImage;
        private TextView tvBookName;
        private ImageView imageDominantHueBg;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvContent = itemView.findViewById(R.id.tvContent);
            mTweetPicturesLayout = itemView.findViewById(R.id.mTweetPicturesLayout);
            likeLayout = itemView.findViewById(R.id.likeLayout);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            tvLikeCount  = itemView.findViewById(R.id.tvLikeCount);
            shareBtn = itemView.findViewById(R.id.shareBtn);
            bookRelative = itemView.findViewById(R.id.bookRelative);
            mBookImage = itemView.findViewById(R.id.mBookImage);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            imageDominantHueBg = itemView.findViewById(R.id.imageDominantHueBg);
            circleSource = itemView.findViewById(R.id.circleSource);

        }
    }


}
