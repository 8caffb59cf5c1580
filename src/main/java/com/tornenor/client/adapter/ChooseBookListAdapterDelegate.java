/*
 * Binds BookListVo entries into rows inflated from layout_choose_book_item, showing each book's
 * name, author and cover. A tap on the whole row and the DoubleClickListener callback on the
 * doCommentGrade button both pass the bound item to the one OnItemClickListener, if one is set.
 * The cover is loaded by Glide, with a rounded copy of icon_default_bookimg standing in while
 * loading or when the URL is null.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class ChooseBookListAdapterDelegate extends MultiTypeAdpater.Delegate<BookListVo, ChooseBookListAdapterDelegate.ItemViewHolder> {

    /**
     * Only delegates to the superclass; item lookup is unchanged.
     */
    @Override
    public BookListVo getItem(int index) {
        return super.getItem(index);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_choose_book_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Unlike the comment delegates, this one sets no margin: rows only get full-width,
        // wrap-height params when they have none yet.
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (itemLayoutParams == null) {
            itemLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        holder.itemView.setLayoutParams(itemLayoutParams);
        BookListVo itemBean = getItem(position);
        holder.tvBookName.setText(itemBean.getBookName());
        holder.tvBookAuthor.setText(itemBean.getAuthorName());
        // The float from dpToPx is truncated to an int; for example, 13.7 becomes a 13-pixel
        // radius. Each bind decodes the default image again and wraps it in a new
        // RoundedBitmapDrawable.
        int cornerRadius = (int) DM.dpToPx(5.0F);
        Bitmap defaultImg = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(),
                defaultImg);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        // No error drawable is set, and for a failed load that is not a null model, Glide shows
        // the placeholder instead. So the rounded default covers loading, a null URL and failure
        // alike.
        GlideApp.with(BaseApplication.getInstance())
                .asBitmap()
                .load(itemBean.getBookImageUrl())
                .fallback(roundedBitmapDrawable)
                .placeholder(roundedBitmapDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivBookImg);
        // Both the row and the button forward the same bound item, so the listener cannot tell
        // which of the two was used.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null)
                listener.onItem(itemBean);
        });
        holder.doCommentGrade.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (listener != null)
                    listener.onItem(itemBean);
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBookImg;
        private TextView tvBookName;
        private TextView tvBookAuthor;
        private Button doCommentGrade;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            doCommentGrade = itemView.findViewById(R.id.doCommentGrade);
        }
    }

    /**
     * item 点击事件
     */
    private OnItemClickListener listener;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns the
     * click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItem(BookListVo bookImage);
    }

}
