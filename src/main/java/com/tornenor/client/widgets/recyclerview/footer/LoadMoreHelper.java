/*
 * Holds the load-more footer's state and decides where the footer sits and how it is bound. The
 * owning adapter reports results through loadMoreSuccess, loadMoreFailed and loadMoreEnd. Each of
 * these stores the state and asks the adapter to rebind its last row. Binding then passes that
 * state and the listener to the footer holder. In mode 0, a shared callback lets the holder turn a
 * bound success or failure into a new loading bind, which calls the listener.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class LoadMoreHelper {

    public interface ILoadMoreAdapter {

        void setEnableLoadMore(boolean enable);

        void setOnLoadMoreListener(OnLoadMoreListener listener);

        void setMode(int mode);

        void loadMoreSuccess();

        void loadMoreFailed();

        void loadMoreEnd();

        RecyclerView.Adapter getAdapter();

    }

    private static final int VIEW_TYPE_LOAD_MORE = -100;

    // 0: load more is triggered automatically after success/failure
    private int mode = 0;
    /**
     * Starts at 0, which matches none of the LoadMoreState values, so the footer's bindView takes
     * its default branch until a result is reported.
     */
    private int state;
    private boolean enableLoadMore;
    private OnLoadMoreListener listener;
    private RecyclerView.Adapter adapter;

    private LoadMoreViewHolder.OnAutoTriggerLoadMoreCallback callback;

    public LoadMoreHelper(ILoadMoreAdapter loadMoreAdapter) {
        this.adapter = loadMoreAdapter.getAdapter();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {

        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == getViewType()) {
            // Returns null for any other type; LoadMoreAdapter only calls this with the footer
            // type.
            viewHolder = AutoLoadMoreViewHolder.create(parent);
        }
        return viewHolder;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            if (mode == 0) {
                // One callback is created and then reused. It rebinds the holder that triggered it.
                if (callback == null) {
                    callback = new LoadMoreViewHolder.OnAutoTriggerLoadMoreCallback() {
                        @Override
                        public void onAutoTriggerLoadMore(LoadMoreViewHolder loadMoreHolder) {
                            // Passing LOADING here leaves this helper's own state unchanged, so a
                            // later rebind still sees the reported result.
                            loadMoreHolder.onBindViewHolder(LoadMoreState.STATE_LOADING, listener);
                        }
                    };
                }
                loadMoreViewHolder.setCallback(callback);
            }
            loadMoreViewHolder.onBindViewHolder(state, listener);
        }
    }

    public int getItemCount(int size) {
        if (!enableLoadMore) {
            return size;
        }
        return size + 1;
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.onViewDetachedFromWindow();
        }
    }

    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.onViewAttachedToWindow();
        }
    }

    public int getViewType() {
        return VIEW_TYPE_LOAD_MORE;
    }

    public boolean isLoadMorePosition(int position) {
        // The count is the wrapper's and includes the footer. For example, 5 items plus the footer
        // give 6 rows, and position 5 is the footer.
        return enableLoadMore && adapter.getItemCount() - 1 == position;
    }

    public void loadMoreSuccess() {
        updateState(LoadMoreState.STATE_SUCCESS);
    }

    public void loadMoreFailed() {
        updateState(LoadMoreState.STATE_FAILED);
    }

    public void loadMoreEnd() {
        updateState(LoadMoreState.STATE_END);
    }

    private void updateState(@LoadMoreState int state) {
        this.state = state;
        // This requires more than one row, meaning at least one item besides the footer. With an
        // empty list the state is only stored and is used at the next bind.
        if (adapter.getItemCount() > 1 && enableLoadMore) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

}
