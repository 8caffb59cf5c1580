/*
 * Binds recommended books to grid cells. Each cell shows the cover image loaded with Glide and the
 * book name. A tap opens the book's detail page and then tells the optional item click listener.
 * The adapter reads the list it was given directly, so the owner must call notifyDataSetChanged or
 * a related method after changing that list.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.bean.BookListVo;

import java.util.List;

/**
 * Grid cells of a recommended book list: cover above the book name. A tap opens the book's detail
 * page and is then reported to the item click listener.
 */
public class HotRecommandRecyclerAdapter extends RecyclerView.Adapter<HotRecommandRecyclerAdapter.ItemView> {
    private final Context context;
    private final List<BookListVo> list;
    /**
     * Optional, and may stay null. It is called after the detail page has been launched.
     */
    private OnItemClickListener itemClickListener;

    public HotRecommandRecyclerAdapter(Context context, List<BookListVo> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_hot_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {
        BookListVo book = list.get(position);
        holder.tvBookName.setText(book.getBookName());
        // Centre-cropped cover. The default book image is shown while the cover loads, when it
        // fails, and when the URL is null. DiskCacheStrategy.ALL keeps both the downloaded image
        // and the cropped result on disk.
        Glide.with(context)
                .load(book.getBookImageUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.icon_default_bookimg)
                        .error(R.drawable.icon_default_bookimg)
                        .fallback(R.drawable.icon_default_bookimg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivBookImg);
        holder.itemView.setOnClickListener(v -> {
            // The book is the one captured at bind time. The listener instead receives the
            // holder's position at the moment of the tap.
            BooksDetailActivity.launch(context, book.getBookId());
            if (itemClickListener != null) {
                itemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ItemView extends RecyclerView.ViewHolder {
        private final ImageView ivBookImg;
        private final TextView tvBookName;

        ItemView(View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
        }
    }
}
