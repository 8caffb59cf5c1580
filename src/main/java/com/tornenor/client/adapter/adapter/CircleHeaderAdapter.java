/*
 * Renders circle entries as a cover, a name and an update-count badge, and opens
 * CircleDetailActivity for the tapped circle's id. The badge appears only when the user id is
 * above zero. Its count is drawn at random on every bind, so it changes whenever a row is rebound.
 * Covers load through Glide with a rounded placeholder decoded from resources each time.
 */
package com.tornenor.client.adapter.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.CircleDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CircleListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;

import java.util.List;
import java.util.Random;

public class CircleHeaderAdapter extends RecyclerView.Adapter<CircleHeaderAdapter.ItemView> {

    /**
     * An Activity rather than a plain Context, passed to CircleDetailActivity.launch and to Glide,
     * which ties the image requests to that activity's lifecycle.
     */
    private Activity context;
    private List<CircleListVo> list;

    public CircleHeaderAdapter(Activity context, List<CircleListVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.circle_mine_header_item, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private TextView circleName;
        private TextView updateCount;
        private ImageView imageView;

        public ItemView(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            updateCount = itemView.findViewById(R.id.updateCount);
            circleName = itemView.findViewById(R.id.circleName);
        }

        public void bindData(CircleListVo vo) {
            circleName.setText(vo.getName());
            updateCount.setVisibility(UserUtil.getUserId() > 0 ? View.VISIBLE : View.GONE);
            // nextInt(1500) yields 0 to 1499, so the count runs from 1 to 1500. Anything from 1000
            // up shows the capped label: 1234 shows "999+条更新", while 42 shows "42条更新".
            int updateCountNum = new Random().nextInt(1500) + 1;
            if (updateCountNum >= 1000) {
                updateCount.setText("999+条更新");
            } else {
                updateCount.setText(updateCountNum + "条更新");
            }
            // 占位图
            int smallCornerRadius = (int) DM.dpToPx(6);
            // The resource bitmap is decoded and wrapped anew on each bind, with its radius from
            // DM.dpToPx(6) truncated to an int; the same drawable serves as placeholder, error and
            // fallback image.
            Bitmap defaultBitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable drawable =
                    RoundedBitmapDrawableFactory.create(context.getResources(), defaultBitmap);
            drawable.setCornerRadius(smallCornerRadius);

            // The request passes radius 6 to GlideRoundedCornersTransform for all corners and
            // caches both source and result on disk.
            GlideApp.with(context)
                    .load(vo.getCoverImageUrl())
                    .centerCrop()
                    .placeholder(drawable)
                    .error(drawable)
                    .fallback(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundedCornersTransform(6, GlideRoundedCornersTransform.CornerType.ALL))
                    .into(imageView);

            itemView.setOnClickListener(view -> {
                // vo is the item bound here, so after recycling the id follows the row's current
                // data.
                CircleDetailActivity.launch(context, vo.getId());
            });
        }
    }
}
