/*
 * Binds category tiles. Each tile shows the category name, its book count and a preview image, and
 * a tap opens BookCategoryLevelListActivity with that category's id and name. The holder's
 * bindView fills the views, while onBindViewHolder only fetches the item and attaches the click.
 */
package com.tornenor.client.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.BookCategoryLevelListActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookBannerList;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class BookCategoryListAdapterDelegate extends MultiTypeAdpater.Delegate<BookBannerList, BookCategoryListAdapterDelegate.ItemViewHolder> {

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_category_list, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -2);
        }

        //item数据
        BookBannerList bean = getItem(position);
        viewHolder.bindView(position, bean);

        // The lambda captures this bind's bean, so a recycled holder opens whichever category it
        // was last bound to.
        viewHolder.itemView.setOnClickListener(v -> {
            BookCategoryLevelListActivity.launch(BaseApplication.getInstance(), bean.getId(), bean.getName());
        });
    }

    /**
     * Holds the tile's name, count and image views, looked up once when the row is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_book_count;

        private ImageView ivBookImg;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_book_count = itemView.findViewById(R.id.tv_book_count);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);

        }

        /**
         * The count gets a unit suffix, so 12 becomes 12 followed by that suffix. The default book
         * image is decoded on each call and wrapped without a corner radius; it shows while
         * loading and when the preview URL is null.
         */
        public void bindView(int positon, BookBannerList bookBannerList) {
            tv_name.setText(bookBannerList.getName());
            tv_book_count.setText(String.valueOf(bookBannerList.getBookCount() + "部"));
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_default_bookimg);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
            // Glide is bound to the application context, so the load is not tied to the hosting
            // screen's lifecycle.
            GlideApp.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(bookBannerList.getPreviewImageUrl())
                    .fallback(roundedBitmapDrawable)
                    .placeholder(roundedBitmapDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBookImg);
        }
    }
}
