/*
 * Lists a book's chapters by name and opens the reader at the tapped chapter. Every row shares the
 * BookDetailVo passed to the constructor. A tap builds a CollBookBean from it and passes that
 * record, together with the row position, to ReadActivity.startActivity.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.ReadActivity;
import com.tornenor.client.bean.BookDetailVo;
import com.tornenor.client.ireader.BookChapterBean;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class BookChapterListAdapterDelegate extends MultiTypeAdpater.Delegate<BookChapterBean, BookChapterListAdapterDelegate.ItemViewHolder> {
    /**
     * Activity used to start the reader.
     */
    private Activity context;
    /**
     * The book whose id, name, author and cover fill every CollBookBean built on a tap.
     */
    private BookDetailVo bookDetailVo;
    private OnItemClickListener itemClickListener;

    public BookChapterListAdapterDelegate(Activity context, BookDetailVo bookDetailVo) {
        this.context = context;
        this.bookDetailVo = bookDetailVo;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.book_list_chapterl_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, final int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -2);
        }
        // The first row has no top gap, and later rows get DM.dpToPx(5), reapplied on each bind
        // because recycled holders change position.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        viewHolder.itemView.setLayoutParams(layoutParams);
        //item数据
        BookChapterBean bean = getItem(position);

        viewHolder.tvBookChapterName.setText(bean.getName());

        viewHolder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // position is the bind-time value, captured through the final parameter.
                requestData(position);
            }

        });
    }

    /**
     * Builds a new non-local book record on every tap, filling it from the shared book detail with
     * a fixed short intro. It then starts the reader with false and the chapter position.
     */
    private void requestData(int position) {
        CollBookBean collBook = new CollBookBean();
        collBook.set_id(bookDetailVo.getBookId());
        collBook.setTitle(bookDetailVo.getBookName());
        collBook.setAuthor(bookDetailVo.getAuthorName());
        collBook.setBookImageUrl(bookDetailVo.getBookImageUrl());
        collBook.setShortIntro("无");

        collBook.setLocal(false);
        ReadActivity.startActivity(context, collBook, false, position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookChapterName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookChapterName = itemView.findViewById(R.id.tvBookChapterName);

        }
    }

    /**
     * Callback shape for a click that carries a String id, registered through
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick(String id);
    }
}
