/*
 * Lists circles from CircleListVo items, one item_bookdetail_layout row per entry.
 * onBindViewHolder hands each item to ItemView.bindData. That method sets the name, user count and
 * description, loads the cover with Glide behind a rounded default image, and makes the row open
 * CircleDetailActivity for that circle's id.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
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
import com.tornenor.client.widgets.GlideRoundedCornersTransform;

import java.util.List;

public class BookDetailAdapter extends RecyclerView.Adapter<BookDetailAdapter.ItemView> {
    private Context context;
    private List<CircleListVo> list;

    public BookDetailAdapter(Context context, List<CircleListVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_bookdetail_layout, null);
        ItemView itemView = new ItemView(view);
        return itemView;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private TextView name, users, description;
        private ImageView imageView;

        public ItemView(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.name);
            users = itemView.findViewById(R.id.users);
            description = itemView.findViewById(R.id.description);
        }

        public void bindData(CircleListVo circleListVo, int position) {
            name.setText(circleListVo.getName());
            // String.valueOf turns the count into text, which keeps setText from treating a number
            // as a string resource id.
            users.setText(String.valueOf(circleListVo.getUsers()));
            description.setText(circleListVo.getDescription());


            int radius = (int) DM.dpToPx(4f);


            // The default cover is decoded and rounded again on every bind. The same drawable
            // serves as placeholder while loading, error image on failure and fallback when the
            // cover URL is null.
            Bitmap defaultIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.icon_default_bookimg);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources()
                    , defaultIcon);
            roundedBitmapDrawable.setCornerRadius(radius);

            // The cross-fade runs for 500 ms from the placeholder to the loaded cover, and the
            // corner transform rounds all four corners of the result.
            GlideApp.with(context)
                    .load(circleListVo.getCoverImageUrl())
                    .centerCrop()
                    .placeholder(roundedBitmapDrawable)
                    .error(roundedBitmapDrawable)
                    .fallback(roundedBitmapDrawable)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(4f, GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            // The lambda captures this item, so a click opens the circle last bound to the row.
            itemView.setOnClickListener(v -> CircleDetailActivity.launch(context, circleListVo.getId()));
        }
    }
}
