/*
 * Binds a reading-history row for a BookVo, showing the book name, the author, the reading
 * progress as a percentage, an optional date and a centre-cropped cover. The surrounding
 * MultiTypeAdpater supplies items through getItem. Tapping the row opens BooksDetailActivity for
 * the book's id.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookVo;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class HistoryListDelegate extends MultiTypeAdpater.Delegate<BookVo,HistoryListDelegate.ItemViewHolder> {

    /**
     * Context for Glide and for launching the detail screen; the constructor sets it once.
     */
    private Context context;
    public HistoryListDelegate(Context context) {
        this.context =context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row starts without layout params.
        View view = View.inflate(parent.getContext(), R.layout.xiaoshuo_item,null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (params== null) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        BookVo bean = getItem(position);
        holder.tvBookName.setText(bean.getName());
        // tvBookDetail carries the author line and tvBookAuthor carries the progress line.
        holder.tvBookDetail.setText("作者：" + bean.getAuthorName());
        // Builds the progress text from the raw value; for example, 42 gives 阅读至：42%. No rounding
        // or clamping is applied.
        holder.tvBookAuthor.setText(String.valueOf("阅读至：" + bean.getProgress() + "%"));
        holder.dateStr.setText(bean.getDateStr());
        // Hidden when the date string is null or empty, so rows without a date take no space.
        holder.dateStr.setVisibility(TextUtils.isEmpty(bean.getDateStr()) ? View.GONE : View.VISIBLE);

        // Placeholder, error and fallback all use the default book image, so a missing or failing
        // cover URL still shows that image.
        GlideApp
                .with(context)
                .load(bean.getCoverImage())
                .centerCrop()
                .placeholder(R.drawable.icon_default_bookimg)
                .error(R.drawable.icon_default_bookimg)
                .fallback(R.drawable.icon_default_bookimg)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivBookImg);

        // Opens the detail screen from DoubleClickListener's onDoubleClick, using the id of the
        // book bound here.
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                BooksDetailActivity.launch(HistoryListDelegate.this.context,bean.getId());
            }
        });
    }
    /**
     * Holds the row's child views, looked up once when the layout is inflated.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookName;
        private ImageView ivBookImg;
        private TextView tvBookDetail;
        private TextView tvBookAuthor;
        private TextView dateStr;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            dateStr = itemView.findViewById(R.id.dateStr);
        }
    }
}
