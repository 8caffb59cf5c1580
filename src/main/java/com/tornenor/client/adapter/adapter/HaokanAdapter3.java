/*
 * Shows BookListVo entries with their title and cover in haokan_item_recycleview_one rows, and
 * opens BooksDetailActivity with the book id when a row is tapped. The flow matches a plain book
 * adapter: onCreateViewHolder inflates the row, ItemView caches the image and title views, and
 * onBindViewHolder hands the entry at the position to bindData.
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
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;

import java.util.List;

public class HaokanAdapter3 extends RecyclerView.Adapter<HaokanAdapter3.ItemView> {

    private Context context;
    private List<BookListVo> list;

    public HaokanAdapter3(Context context, List<BookListVo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same row layout as HaokanAdapter, so both adapters depend on the imageView and
        // bookName ids in it.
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
         * Resets the title, cover request and click listener on each bind so recycled rows match
         * their current entry.
         */
        public void bindData(BookListVo bean) {
            bookName.setText(bean.getBookName());
            // DiskCacheStrategy.NONE keeps covers out of Glide's disk cache, so a cover is fetched
            // again whenever it isn't in memory. There is no cross-fade, and the default book
            // image is used while loading, on failure and for a null URL.
            GlideApp.with(context).load(bean.getBookImageUrl()).centerCrop().placeholder(R.drawable.icon_default_bookimg).error(R.drawable.icon_default_bookimg)
                    .fallback(R.drawable.icon_default_bookimg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            // The listener captures this bind's entry so a tap opens the book now in the row.
            this.itemView.setOnClickListener(v -> BooksDetailActivity.launch(context, bean.getBookId()));
        }
    }
}
