/*
 * Binds a CommentHeadBean into one row of a multi-type adapter: the book's name, author and cover
 * image, plus a nested list of at most three of its records. onCreateViewHolder inflates the row,
 * and ItemViewHolder looks up its views once. onBindViewHolder then fills them for each position.
 * Whenever the bean has records, it builds a fresh LinearLayoutManager and GradeRecyclerAdapter.
 * Tapping a nested record opens BookReviewDetailActivity with that record's grade id.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.BookReviewDetailActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.CommentHeadBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.CustomTextView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class CommentHeaderAdapterDelegate extends MultiTypeAdpater.Delegate<CommentHeadBean, CommentHeaderAdapterDelegate.ItemViewHolder> {
    /**
     * Passed to the nested layout manager and adapter, and used to start the review detail screen.
     */
    private Context context;
    
    public CommentHeaderAdapterDelegate(Context context) {
        this.context = context;
    }
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the row without layout params until onBindViewHolder
        // supplies them.
        View view = View.inflate(parent.getContext(), R.layout.item_grade_header, null);
        return new ItemViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // On the first bind the params are null, so new ones with MATCH_PARENT width and
        // WRAP_CONTENT height are made; later binds reuse that same object.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only the row at position 0 sits flush; every other row gets DM.dpToPx(5), cast to int,
        // as its top margin.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);
        final CommentHeadBean item = getItem(position);
        holder.tvTitleName.setText(item.getBookName());
        holder.tvBookAuthor.setText(item.getAuthorName());
        // Glide is given the application as its context, so the request follows the application's
        // lifecycle rather than a screen's.
        GlideApp.with(BaseApplication.getInstance()).asBitmap().load(item.getBookImage()).into(holder.ivBookImg);
        holder.bookDetailLayout.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                
            }
        });
        // When ListUtils.listIsEmpty reports no records, jingcaiComments is hidden and the nested
        // list keeps whatever adapter it already had.
        if (!ListUtils.listIsEmpty(item.getRecords())) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.recyclerView.setLayoutManager(manager);
            holder.jingcaiComments.setVisibility(View.VISIBLE);
            // Caps the nested list at three: with five records, subList(0, 3) passes indices 0 to
            // 2; with two records, the whole list is passed.
            GradeRecyclerAdapter adapter = new GradeRecyclerAdapter(context, item.getRecords().size() > 3 ? item.getRecords().subList(0, 3) : item.getRecords());
            holder.recyclerView.setAdapter(adapter);
            // position1 indexes the capped list, which starts at index 0, so looking it up in the
            // full records list yields the same record.
            adapter.setOnItemClickListener(position1 -> BookReviewDetailActivity.launch(context, item.getRecords().get(position1).getGradeId()));
        } else {
            holder.jingcaiComments.setVisibility(View.GONE);
        }
    }
    
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView jingcaiComments;
        private RecyclerView recyclerView;
        private TextView tvTitleName;
        private TextView tvBookAuthor;
        private ImageView ivBookImg;
        private RelativeLayout bookDetailLayout;
        
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            jingcaiComments = itemView.findViewById(R.id.jingcaiComments);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvTitleName = itemView.findViewById(R.id.tvTitleName);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            bookDetailLayout = itemView.findViewById(R.id.bookDetailLayout);
        }
    }
}
