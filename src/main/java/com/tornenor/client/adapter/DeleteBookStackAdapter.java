/*
 * Shows a list of BookStackVo entries as rows with a cover image, the book name, and a selected or
 * unselected check image chosen by each entry's getDelete(). The caller supplies data through
 * notifyAdapter, which replaces or extends the list and then redraws every row. Taps are reported
 * through OnItemClickListener with the tapped position and the whole backing list.
 */
package com.tornenor.client.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookStackVo;

import java.util.ArrayList;
import java.util.List;

public class DeleteBookStackAdapter extends RecyclerView.Adapter<DeleteBookStackAdapter.ViewHolder> {
    /**
     * Backing list. When replacing, notifyAdapter stores the caller's list reference, so the
     * caller's later changes to that list appear after the next notify.
     */
    private List<BookStackVo> mMyLiveList;
    private OnItemClickListener mOnItemClickListener;
    
    /**
     * When isAdd is false the list is replaced; when true the entries are appended to the current
     * list, which must already exist. notifyDataSetChanged then rebinds every row.
     */
    public void notifyAdapter(List<BookStackVo> myLiveList, boolean isAdd) {
        if (!isAdd) {
            this.mMyLiveList = myLiveList;
        } else {
            this.mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Creates and stores an empty list on the first call if none was set, so callers never receive
     * null.
     */
    public List<BookStackVo> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }
    
    @Override
    public DeleteBookStackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_selecter, parent, false);
        return new DeleteBookStackAdapter.ViewHolder(view);
    }
    
    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }
    
    @Override
    public void onBindViewHolder(DeleteBookStackAdapter.ViewHolder holder, int position) {
        BookStackVo mLive = mMyLiveList.get(holder.getAdapterPosition());
        holder.tvBookName.setText(mLive.getBookName());
        if (mLive.getDelete()) {
            holder.mCheckBox.setImageResource(R.drawable.shujia_xuanzhong);
        } else {
            holder.mCheckBox.setImageResource(R.drawable.shujia_weixuanzhong);
        }
        // The position is read when the tap happens, not at bind time, so the index matches the
        // holder's current place. The listener must be set before any row is tapped.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mMyLiveList));
        // DiskCacheStrategy.ALL caches both the source and the resized image; one default drawable
        // covers loading, errors and a null URL.
        GlideApp.with(BaseApplication.getInstance()).asBitmap().load(mLive.getBookImageUrl())
                .placeholder(R.drawable.icon_default_bookimg).error(R.drawable.icon_default_bookimg)
                .fallback(R.drawable.icon_default_bookimg).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.mBookImage);
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBookName)
        TextView tvBookName;
        @BindView(R.id.iv_content)
        ImageView mBookImage;
        @BindView(R.id.iv_delete)
        ImageView mCheckBox;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    
    /**
     * Callback that receives the tapped index and the adapter's backing list itself, not a copy.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<BookStackVo> myLiveList);
    }
}
