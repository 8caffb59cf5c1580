/*
 * Shows a CollectVo2 entry as a header row with the book's name and cover. A tap on the row opens
 * BooksDetailActivity for the book's id. A tap on tvBookContinue posts the bean itself on the
 * default EventBus, so what happens next depends on whichever subscriber handles CollectVo2
 * events. Every bind reads through bean.getBook(), so each bound item needs a non-null book.
 */
package com.tornenor.client.adapter;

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
import com.tornenor.client.bean.CollectVo2;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import de.greenrobot.event.EventBus;

public class CollectHeaderDelegate extends MultiTypeAdpater.Delegate<CollectVo2, CollectHeaderDelegate.ItemViewHolder> {

    private Context context;

    public CollectHeaderDelegate(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_collect_head_list, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        CollectVo2 bean = getItem(position);

        holder.tvBookName.setText(bean.getBook().getBookName());

        // One default drawable covers three cases: the placeholder while the image loads, the
        // error image if the load fails, and the fallback when the URL is null.
        GlideApp.with(context).load(bean.getBook().getBookImageUrl()).centerCrop()
                .placeholder(R.drawable.icon_default_bookimg)
                .error(R.drawable.icon_default_bookimg)
                .fallback(R.drawable.icon_default_bookimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivBookImg);

        // Reassigned on each bind, so a recycled row opens the book it currently shows.
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                BooksDetailActivity.launch(context,bean.getBook().getBookId());
            }
        });

        // The whole bean is posted, not just an id, so the subscriber receives the full entry.
        // This listener is also reset on each bind, so it always captures the current bean.
        holder.tvBookContinue.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                EventBus.getDefault().post(bean);

            }
        });
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookName;
        private ImageView ivBookImg;
        private TextView tvBookContinue;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookContinue = itemView.findViewById(R.id.tvBookContinue);
        }
    }


}
