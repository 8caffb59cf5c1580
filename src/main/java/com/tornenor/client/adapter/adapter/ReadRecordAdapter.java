/*
 * Binds reading-history entries to rows. Each row shows the cover, book name, author and the time
 * the book was last read. A tap opens the book's detail page. Like the other list adapters here,
 * it reads the caller's list directly and never copies it.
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
import com.bumptech.glide.request.RequestOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.bean.HistoryReadBookVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the reading history: cover, name, author and when it was last read. A tap opens the
 * book's detail page, from where reading goes on.
 */
public class ReadRecordAdapter extends RecyclerView.Adapter<ReadRecordAdapter.ItemView> {
    private final Context context;
    private final List<HistoryReadBookVo> list;
    /**
     * One formatter is shared by every row. Times are printed as year-month-day hour:minute in the
     * device's default time zone.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public ReadRecordAdapter(Context context, List<HistoryReadBookVo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_read_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {
        HistoryReadBookVo book = list.get(position);
        holder.tvBookName.setText(book.getBookName());
        holder.tvBookAuthor.setText(book.getAuthorName());
        // getReadDate is passed to Date(long), so it is taken as milliseconds since the epoch. The
        // text starts with the "阅读于" label.
        holder.date.setText("阅读于 " + dateFormat.format(new Date(book.getReadDate())));
        // Uses the same default-image placeholder, error and fallback as the other book lists, but
        // without an explicit disk cache strategy.
        Glide.with(context)
                .load(book.getBookImageUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.drawable.icon_default_bookimg)
                        .error(R.drawable.icon_default_bookimg)
                        .fallback(R.drawable.icon_default_bookimg))
                .into(holder.ivBookImg);
        // The numeric book id is turned into a String because BooksDetailActivity.launch takes a
        // String id.
        holder.itemView.setOnClickListener(v -> BooksDetailActivity.launch(context, String.valueOf(book.getBookId())));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ItemView extends RecyclerView.ViewHolder {
        private final ImageView ivBookImg;
        private final TextView tvBookName;
        private final TextView tvBookAuthor;
        private final TextView date;

        ItemView(View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            date = itemView.findViewById(R.id.date);
        }
    }
}
