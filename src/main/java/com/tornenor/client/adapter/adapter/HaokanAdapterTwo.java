/*
 * Shows BookListVo entries in haokan_item_recycleview2 rows, each with title, author name and
 * cover, and opens BooksDetailActivity with the book id on tap. onCreateViewHolder inflates the
 * row, ItemView looks up the image, title and author views once, and onBindViewHolder passes the
 * entry at the position to bindData, which refills all three and replaces the click listener.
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

public class HaokanAdapterTwo extends RecyclerView.Adapter<HaokanAdapterTwo.ItemView> {

    private Context context;
    private List<BookListVo> list;

    public HaokanAdapterTwo(Context context, List<BookListVo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // This layout must contain imageView, bookName and authorName, because the holder looks up
        // all three ids.
        View view = View.inflate(context, R.layout.haokan_item_recycleview2, null);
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
        private TextView authorName;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            bookName = itemView.findViewById(R.id.bookName);
            authorName = itemView.findViewById(R.id.authorName);
        }

        /**
         * Both texts are set on every bind, so a recycled row can't keep the previous book's title
         * or author.
         */
        public void bindData(BookListVo bean) {
            bookName.setText(bean.getBookName());
            authorName.setText(bean.getAuthorName());
            // The cover is center-cropped without a cross-fade and cached on disk in all forms;
            // the default book image appears while loading, after a failed load and when the URL
            // is null.
            GlideApp.with(context).load(bean.getBookImageUrl()).centerCrop().placeholder(R.drawable.icon_default_bookimg).error(R.drawable.icon_default_bookimg)
                    .fallback(R.drawable.icon_default_bookimg).
                    diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            // The listener is replaced on each bind, so a tap opens the book now shown rather than
            // one bound earlier to this holder.
            this.itemView.setOnClickListener(v -> BooksDetailActivity.launch(context, bean.getBookId()));
        }
    }
}
