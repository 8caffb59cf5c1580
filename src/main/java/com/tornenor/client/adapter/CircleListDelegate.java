/*
 * Shows a CircleListVo as a circle card: its name, its users count, a rounded cover image, a
 * blurred copy of the same cover, and a tap handler that opens CircleDetailActivity for the
 * circle's id. The cover URL is loaded twice with two image libraries. Glide draws the sharp,
 * rounded cover into circleImage, and Picasso with a blur transformation fills gaosiImageview.
 * ItemViewHolder finds these views in quanzi_mine_item once, when it is created, and every bind
 * rewrites their text, images and listener.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.squareup.picasso.Picasso;
import com.tornenor.client.R;
import com.tornenor.client.activity.CircleDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.CollapsibleTextView;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.RoundRectLayout;
import com.tornenor.client.widgets.TweetPicturesLayout;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class CircleListDelegate extends MultiTypeAdpater.Delegate<CircleListVo, CircleListDelegate.ItemViewHolder> {

    private Activity context;

    public CircleListDelegate(Activity context) {

        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.quanzi_mine_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        CircleListVo itemBean = getItem(position);
        holder.circleName.setText(itemBean.getName());
        // String.valueOf turns the number from getUsers() into text. An int passed straight to
        // setText would be looked up as a string resource id instead.
        holder.circlePersonCount.setText(String.valueOf(itemBean.getUsers()));

        // Center-crops the cover, rounds all four corners with a 6.0 radius, fades it in over 500
        // ms and keeps both the source and the transformed result in the disk cache.
        GlideApp.with(context).load(itemBean.getCoverImageUrl()).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .transform(new GlideRoundedCornersTransform(6.0f,GlideRoundedCornersTransform.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.circleImage);

        // The wasabeef BlurTransformation takes a radius of 25 and a sampling factor of 30; the
        // sampling factor scales the bitmap down before it is blurred, which keeps the blur cheap.
        Picasso.with(context)
                .load(itemBean.getCoverImageUrl())
                .transform(new BlurTransformation(context, 25,30))
                .into(holder.gaosiImageview);

        // The listener is set again on every bind, so a recycled row opens the detail screen for
        // the bean bound most recently, not for an earlier one.
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                CircleDetailActivity.launch(context,itemBean.getId());
            }
        });

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookName;
        private ImageView mBookImage;
        private CollapsibleTextView tvContent;
        private RoundRectLayout bookRelative;
        private TweetPicturesLayout mTweetPicturesLayout;
        private LinearLayout likeLayout;
        private ImageView mViewLikeState;
        private TextView tvLikeCount;
        private ImageView shareBtn;
        private TextView tvCommentCount;

        private ImageView circleImage;
        private TextView circleName;
        private TextView circlePersonCount;
        private ImageView gaosiImageview;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.circleImage);
            circleName = itemView.findViewById(R.id.circleName);
            circlePersonCount = itemView.findViewById(R.id.circlePersonCount);
            gaosiImageview = itemView.findViewById(R.id.gaosiImageview);

        }
    }

}
