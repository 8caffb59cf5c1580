/*
 * Base adapter that keeps a private copy of the rows and replaces it in one step. submitList posts
 * the swap to a Handler on the looper of the thread that built the adapter. The swap then notifies
 * RecyclerView of a full data change and finally calls the optional listener.
 */
package com.tornenor.client.widgets.recyclerview.multitypeadapter;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> mList = new ArrayList<>();

    private Handler handler;

    public ListAdapter() {
        this.handler = new Handler(Looper.myLooper());
    }

    protected void submitList(@NonNull List<T> list){
        submitList(list, null);
    }

    protected void submitList(@NonNull final List<T> list, final OnDataChangeFinishedListener listener){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The caller's list is copied when the posted task runs, so changes made to it
                // before then are included. getItemCount reports the old rows until the swap.
                mList.clear();
                mList.addAll(list);
                notifyDataSetChanged();

                if(listener != null){
                    listener.onDataChangeFinished();
                }
            }
        });
    }

    protected T getItem(int position){
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to RecyclerView's default type; subclasses replace this to give each row its own
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnDataChangeFinishedListener{
        void onDataChangeFinished();
    }

}
