/*
 * Shows a list of CircleListVo entries in a RecyclerView, with one circle_hot_item row per entry.
 * onCreateViewHolder inflates the row and ItemView caches its child views. onBindViewHolder passes
 * the entry at the position to ItemView.bindData, which sets the name, loads a rounded cover
 * through Glide and installs a click listener. The adapter keeps the caller's list reference and
 * reads it on every count and bind, so after changing that list the caller has to notify the
 * adapter before rows update.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.CircleDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.RoundRectLayout;

import java.util.List;

public class CircleHotAdapter extends RecyclerView.Adapter<CircleHotAdapter.ItemView> {

    private Context context;
    private List<CircleListVo> list;

    public CircleHotAdapter(Context context, List<CircleListVo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating without a parent drops the layout_* attributes on the root of circle_hot_item,
        // so RecyclerView supplies the row's layout params instead.
        View view = View.inflate(context, R.layout.circle_hot_item, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView viewHolder, int i) {
        // The row position goes to bindData along with the entry.
        viewHolder.bindData(list.get(i),i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView name;
        private RoundRectLayout mRoundRectLayout;
        private TextView shopAvergTv;
        private TextView shopCookingstyleTv;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            mRoundRectLayout = itemView.findViewById(R.id.mRoundRectLayout);
        }

        /**
         * Runs on every bind, including rebinds of recycled holders, so each call resets the name,
         * the image request and the click listener from the current entry.
         */
        public void bindData(CircleListVo bean,int position) {
            name.setText(bean.getName());
            int width = (int) (DM.getWidthPixels() - DM.dpToPx(50)) / 3;
            RelativeLayout.LayoutParams mRlp = new RelativeLayout.LayoutParams(width, width);
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(width,width);
            int pos = (position+1)%3;
            int cornerRadius = (int) DM.dpToPx(6);
            // The default cover is decoded on each bind and wrapped with 6dp corners, so the
            // placeholder, error and fallback states keep the same rounded shape as a loaded
            // cover.
            Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default_bookimg);
            RoundedBitmapDrawable dr =
                    RoundedBitmapDrawableFactory.create(context.getResources(), src);
            dr.setCornerRadius(cornerRadius);
            // Glide shows the rounded default while loading, on a failed load (error) and when the
            // cover URL is null (fallback); a loaded image is center-cropped, cached on disk in
            // both source and transformed forms, and given rounded corners on all four sides.
            GlideApp.with(context)
                    .load(bean.getCoverImageUrl())
                    .placeholder(dr)
                    .centerCrop()
                    .error(dr)
                    .fallback(dr)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundedCornersTransform(6,GlideRoundedCornersTransform.CornerType.ALL))
                    .into(imageView);
            // The detail screen opens from DoubleClickListener's onDoubleClick callback with the
            // entry id, so DoubleClickListener decides which taps count; setting the listener on
            // every bind keeps a recycled row tied to its current entry.
            this.itemView.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View v) {
                    CircleDetailActivity.launch(context, bean.getId());
                }
            });
        }
    }
}
