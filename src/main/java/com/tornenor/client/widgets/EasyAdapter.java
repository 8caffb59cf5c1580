package com.tornenor.client.widgets;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter that reports item taps as a selection. Subclasses bind rows in
 * whenBindViewHolder; the listener keeps the selected state in the data and redraws the list.
 */
public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public enum SelectMode {
        /** A tap selects that item alone. */
        SINGLE_SELECT
    }

    public interface OnItemSingleSelectListener {
        void onSelected(int itemPosition, boolean isSelected);
    }

    private SelectMode mSelectMode;
    private OnItemSingleSelectListener mSingleSelectListener;

    public abstract void whenBindViewHolder(VH holder, int position);

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> onItemTapped(holder.getAdapterPosition()));
        whenBindViewHolder(holder, position);
    }

    private void onItemTapped(int position) {
        if (position == RecyclerView.NO_POSITION || mSelectMode != SelectMode.SINGLE_SELECT) {
            return;
        }
        if (mSingleSelectListener != null) {
            mSingleSelectListener.onSelected(position, true);
        }
    }

    public void setSelectMode(SelectMode selectMode) {
        mSelectMode = selectMode;
    }

    public void setOnItemSingleSelectListener(OnItemSingleSelectListener listener) {
        mSingleSelectListener = listener;
    }
}
