/*
 * Shows BookListVo entries in a RecyclerView, one haokan_item_recycleview_one row per book with
 * its title and cover. onCreateViewHolder inflates the row, ItemView looks up the image and title
 * views, and onBindViewHolder passes the entry at the position to bindData, which fills the row
 * and opens BooksDetailActivity with the book id when the row is tapped.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;

import java.util.List;

public class HaokanAdapter extends RecyclerView.Adapter<HaokanAdapter.ItemView> {

    private Context context;
    private List<BookListVo> list;

    public HaokanAdapter(Context context, List<BookListVo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row's root layout_* attributes are not applied.
        View view = View.inflate(context, R.layout.haokan_item_recycleview_one, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView viewHolder, int i) {
        viewHolder.bindData(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView bookName;
        private TextView shopAvergTv;
        private TextView shopCookingstyleTv;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            bookName = itemView.findViewById(R.id.bookName);
        }

        /**
         * Every field is reset on each bind, so a recycled row never shows the previous book's
         * title, cover or click target.
         */
        public void bindData(BookListVo bean) {
            bookName.setText(bean.getBookName());
            // The cover is center-cropped and fades in over 500 ms. The default book image covers
            // the loading, failed and null-URL cases, and disk caching keeps both the source and
            // the transformed image.
            GlideApp.with(context).load(bean.getBookImageUrl()).centerCrop().placeholder(R.drawable.icon_default_bookimg).error(R.drawable.icon_default_bookimg)
                    .fallback(R.drawable.icon_default_bookimg).transition(DrawableTransitionOptions.withCrossFade(500)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            // The listener captures this bind's entry, so a tap opens the book currently shown in
            // the row.
            this.itemView.setOnClickListener(v -> BooksDetailActivity.launch(context, bean.getBookId()));
        }
    }
}
