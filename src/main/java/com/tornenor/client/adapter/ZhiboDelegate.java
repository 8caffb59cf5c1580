/*
 * Binds live-stream rows of type SquareListVo in the multi-type list. onBindViewHolder loads one
 * fixed remote image into the row's image view, centre-cropped, at high priority, with full disk
 * caching and a corner transform of 6. likePost toggles a post's like on the server and, only in
 * the success callback, flips the bean's like flag and adjusts its like count. It does not touch
 * the view, so the caller must rebind the row to show the change.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tornenor.client.R;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.ImageViewInfo;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.CornerAllTransform;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZhiboDelegate extends MultiTypeAdpater.Delegate<SquareListVo, ZhiboDelegate.ItemViewHolder> {

    /**
     * Held so Glide ties image requests to this Activity's lifecycle.
     */
    private Activity               context;

    public ZhiboDelegate(Activity context) {
        this.context = context;
    }

    @Override public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.zhibo_item, null);
        return new ZhiboDelegate.ItemViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Falls back to match-parent, wrap-content params when the row was inflated with no parent
        // and has none yet.
        if (layoutParams == null) {
            layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        List<Object> recommendList = new ArrayList<>();
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());

        int aa = position % 2;

        RequestOptions options =
                new RequestOptions()
                        .centerCrop( )
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornerAllTransform(2*3));
        Glide.with(context)
                .load("https://gss3.bdstatic.com/7Po3dSag_xI4khGkpoWK1HF6hhy/baike/whfpf%3D360%2C280%2C50/sign=10067106ba8f8c54e386966f5c141ec3/1b4c510fd9f9d72adf0ea7f5da2a2834359bbbf4.jpg")
                .apply(options)
                .into(holder.image);
    }

    private void computeBoundsBackward(ZhiboDelegate.ItemViewHolder holder, List<ImageViewInfo> totalInfo) {
    }

    public void likePost(final ZhiboDelegate.ItemViewHolder holder, final SquareListVo itemBean) {
        // The branch is chosen from the bean's like flag when the call is made: 0 sends a like,
        // and any other value sends an unlike.
        if (itemBean.getLike() == 0) {
            Rest.api().likePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override public void onSuccess(Object variable, String message) {
                    // The count is read when the response arrives, not when the call is made.
                    // Example: likes 4 with like 0 becomes like 1 and likes 5 after success.
                    int likes = itemBean.getLikes();
                    itemBean.setLike(1);
                    itemBean.setLikes(likes + 1);
                }
            });
        } else {
            // Only onSuccess is overridden here, so this code leaves the bean as it was when a
            // request does not succeed.
            Rest.api().unlikePost(itemBean.getPostId()).continueWith(new RestContinuation<Object>() {
                @Override public void onSuccess(Object variable, String message) {
                    int likes = itemBean.getLikes();
                    // Example: likes 5 with like 1 becomes like 0 and likes 4 after success.
                    itemBean.setLike(0);
                    itemBean.setLikes(likes - 1);
                }
            });
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageAnimal;
        private ImageView liveImage;
        private ImageView mBookImage;
        private ImageView mBookImage2;
        private ImageView image;
        /**
         * Each holder gets its own nine-grid adapter, which draws every image it is given through
         * GlideApp.
         */
        private NineGridImageViewAdapter<ImageViewInfo> mAdapter = new NineGridImageViewAdapter<ImageViewInfo>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ImageViewInfo imageBean) {
                // Loads from the ImageView's own context. Each cell is centre-cropped, then given
                // 6dp rounded corners, and all versions are cached on disk.
                GlideApp.with(imageView.getContext())
                        .load(imageBean.getUrl())
                        .centerCrop()
                        .transform(new RoundedCorners((int) DM.dpToPx(6)))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)         //指定缓存策略是缓存所有版本图像
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                // Keeps the library's default image view for each grid cell.
                return super.generateImageView(context);
            }
        };


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the image view is looked up; the other image fields stay null.
            image = itemView.findViewById(R.id.image);
        }
    }
}
