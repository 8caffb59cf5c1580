/*
 * Shows each CollectVo entry as a row with its book's name and cover, and opens
 * BooksDetailActivity with the book's id when the row is tapped. ItemViewHolder resolves the row's
 * views once, when it is created. Binding reads the name, the cover URL and the id from the nested
 * book object, so getBook() must not be null for any bound item.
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
import com.tornenor.client.bean.CollectVo;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class CollectListDelegate extends MultiTypeAdpater.Delegate<CollectVo, CollectListDelegate.ItemViewHolder> {

    private Context context;

    public CollectListDelegate(Context context) {

        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_collect_list, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        CollectVo bean = getItem(position);

        holder.tvBookName.setText(bean.getBook().getBookName());

        // Glide center-crops the cover into the view. The same default book image is shown while
        // loading, when the load fails and when the URL is null, and DiskCacheStrategy.ALL keeps
        // both the original and the resized data on disk.
        GlideApp.with(context).load(bean.getBook().getBookImageUrl()).centerCrop()
                .placeholder(R.drawable.icon_default_bookimg)
                .error(R.drawable.icon_default_bookimg)
                .fallback(R.drawable.icon_default_bookimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivBookImg);

        // Set again on every bind, so a reused row opens the book it is showing now, not one it
        // showed earlier.
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                BooksDetailActivity.launch(context,bean.getBook().getBookId());
            }
        });
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookName;
        private ImageView ivBookImg;
        private TextView tvSignature;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvSignature = itemView.findViewById(R.id.tvSignature);
        }
    }


}
