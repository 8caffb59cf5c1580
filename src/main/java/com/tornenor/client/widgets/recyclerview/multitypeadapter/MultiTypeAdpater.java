/*
 * RecyclerView adapter that builds one flat row list and hands each row to a Delegate registered
 * for its view type. Rows are header models first, then either an empty row, an error row, or
 * content models followed by an optional load-more footer. Each submit or flag change calls
 * updateData, which rebuilds the whole list and passes it to ListAdapter.submitList. Creation,
 * binding and attach or detach events look up the delegate in the header map first and then in the
 * content map.
 */
package com.tornenor.client.widgets.recyclerview.multitypeadapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.tornenor.client.widgets.recyclerview.footer.LoadMoreState;
import com.tornenor.client.widgets.recyclerview.footer.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MultiTypeAdpater extends ListAdapter<ItemModel, RecyclerView.ViewHolder> {

    /**
     * Reserved keys for the built-in empty, error and footer delegates; addContent with one of
     * these values replaces that built-in delegate.
     */
    private static final int VIEW_TYPE_EMPTY = -110;
    private static final int VIEW_TYPE_ERROR = -120;
    private static final int VIEW_TYPE_FOOTER = -130;


    /**
     * Keyed by view type. A type registered in both maps resolves to the header delegate. The size
     * of headers also sets how many leading positions isHeader treats as full width.
     */
    private ArrayMap<Integer, Delegate> headers;
    private ArrayMap<Integer, Delegate> delegates;

    private List<ItemModel> headerList;
    private List<ItemModel> contentList;

    /**
     * Copied into a new FooterItemModel on every rebuild, and changed only by submitFooter.
     */
    private int footerState = LoadMoreState.STATE_SUCCESS;

    private boolean showEmpty;
    private boolean showError;
    private boolean enableLoadMore;

    private OnLoadMoreListener onLoadMoreListener;

    private MultiTypeAdpater() {
        this.headers = new ArrayMap<>();
        this.delegates = new ArrayMap<>();
        this.headerList = new ArrayList<>();
        this.contentList = new ArrayList<>();

        // getItemId returns the position, so a row's id follows its place in the list, not its
        // model.
        setHasStableIds(true);
    }

    public static MultiTypeAdpater create(){
        return new MultiTypeAdpater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Delegate delegate = headers.get(viewType);

        if(delegate == null){
            delegate = delegates.get(viewType);
        }

        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        Delegate delegate = headers.get(viewType);
        if(delegate == null){
            delegate = delegates.get(viewType);
        }

        delegate.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            int viewType = holder.getItemViewType();
            Delegate delegate = headers.get(viewType);
            if(delegate == null){
                delegate = delegates.get(viewType);
            }

            delegate.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        Delegate delegate = headers.get(holder.getItemViewType());

        if(delegate == null){
            delegate = delegates.get(holder.getItemViewType());
        }

        delegate.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        Delegate delegate = headers.get(holder.getItemViewType());

        if(delegate == null){
            delegate = delegates.get(holder.getItemViewType());
        }

        delegate.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 3, a header row fills all 3 columns, and every
                    // other row, including the footer, takes 1.
                    return isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public boolean isHeader(int position){
        // Counts registered header delegates, not submitted header models. Example: with two
        // header delegates added, positions 0 and 1 are headers, whatever headerList holds.
        return position >= 0 && position < headers.size();
    }

    public void addHeader(int viewType, Delegate header){
        header.setAdapter(MultiTypeAdpater.this);
        headers.put(viewType, header);
    }

    public void addContent(int viewType, Delegate delegate){
        delegate.setAdapter(MultiTypeAdpater.this);
        delegates.put(viewType, delegate);
    }

    public void removeContent(int viewType){
        delegates.remove(viewType);
    }

    public void setEmpty(Delegate delegate){
        delegate.setAdapter(MultiTypeAdpater.this);
        delegates.put(VIEW_TYPE_EMPTY, delegate);
    }

    public void setError(Delegate delegate){
        delegate.setAdapter(MultiTypeAdpater.this);
        delegates.put(VIEW_TYPE_ERROR, delegate);
    }

    public void setFooter(LoadMoreDelegate delegate){
        delegate.setAdapter(MultiTypeAdpater.this);
        // Passes the listener set so far; setOnLoadMoreListener forwards any later one, so the two
        // calls may come in either order.
        delegate.setOnLoadMoreListener(onLoadMoreListener);
        delegates.put(VIEW_TYPE_FOOTER, delegate);
    }

    public void setShowEmpty(boolean showEmpty) {
        if(delegates.get(VIEW_TYPE_EMPTY) == null){
            return;
        }

        this.showEmpty = showEmpty;
        // The empty and error rows exclude each other: showing one clears the other's flag before
        // the rebuild.
        this.showError = false;
        updateData(null);
    }

    public void setShowError(boolean showError){
        if(delegates.get(VIEW_TYPE_ERROR) == null){
            return;
        }

        this.showError = showError;
        this.showEmpty = false;
        updateData(null);
    }

    public boolean isShowEmpty() {
        return showEmpty;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        // Only stored; the footer appears or disappears at the next rebuild, such as a
        // submitContent or submitFooter call.
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

        Delegate delegate = delegates.get(VIEW_TYPE_FOOTER);
        if(delegate != null && delegate instanceof LoadMoreDelegate){
            ((LoadMoreDelegate) delegate).setOnLoadMoreListener(onLoadMoreListener);
        }
    }

    /**
     * Three replies an owner gives after onLoadMore; each rebuilds the list with a new footer
     * state.
     */
    public void loadMoreSuccess(){
        submitFooter(LoadMoreState.STATE_SUCCESS);
    }

    public void loadMoreFailed(){
        submitFooter(LoadMoreState.STATE_FAILED);
    }

    public void loadMoreEnd(){
        submitFooter(LoadMoreState.STATE_END);
    }

    public void submitHeader(@Nullable List<?> list){
        submitHeader(list, null);
    }

    public void submitHeader(@Nullable List<?> list, final OnDataChangeFinishedListener listener){
        headerList.clear();
        // The cast is unchecked, so an element that does not implement ItemModel fails only later,
        // when getItemViewType reads it.
        headerList.addAll((List<? extends ItemModel>) list);

        updateData(listener);
    }

    public void submitContent(@Nullable List<?> list){
        submitContent(list, null);
    }

    public void submitContent(@Nullable List<?> list, final OnDataChangeFinishedListener listener){
        contentList.clear();
        contentList.addAll((List<? extends ItemModel>) list);

        updateData(listener);
    }

    public void submitFooter(int state){
        footerState = state;

        updateData(null);
    }

    private void updateData(OnDataChangeFinishedListener listener){
        // Example: with two header models, four content models, load more on and no flag set, the
        // list has seven rows and the footer at position 6. With showEmpty set, the same data
        // gives two headers and one empty row.
        List<ItemModel> list = new ArrayList<>();
        list.addAll(headerList);

        if(showEmpty){
            list.add(new EmptyItemModel());
        }else if(showError){
            list.add(new ErrorItemModel());
        }else{
            list.addAll(contentList);

            // The footer needs both the enable flag and at least one content model, so an empty
            // content list never shows a footer.
            if(enableLoadMore && contentList.size() > 0){
                FooterItemModel footerItemModel = new FooterItemModel();
                footerItemModel.setState(footerState);

                list.add(footerItemModel);
            }
        }

        // The new rows become visible only when ListAdapter's posted task runs, and the listener
        // is called after that swap.
        super.submitList(list, listener);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

//---------------------------------------------Delegate---------------------------------------------------

    public abstract static class Delegate<T extends ItemModel, VH extends RecyclerView.ViewHolder>{
        /**
         * Set by the adapter's add and set methods; getAdapter and getItem return nothing useful
         * before the delegate is registered.
         */
        private MultiTypeAdpater adapter;

        public Delegate() {
        }

        public MultiTypeAdpater getAdapter() {
            return adapter;
        }

        void setAdapter(MultiTypeAdpater adapter) {
            this.adapter = adapter;
        }

        public T getItem(int position){
            // Positions include header rows, and the cast to T is unchecked, so a model of another
            // class fails where the caller uses it.
            return (T) getAdapter().getItem(position);
        }

        public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads){
            // By default payloads are ignored and the row is fully rebound.
            onBindViewHolder(holder, position);
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public void onViewAttachedToWindow(@NonNull VH holder) {
        }

        public void onViewDetachedFromWindow(@NonNull VH holder) {
        }
    }

    /**
     * Footer delegates also take the load-more listener, which the adapter passes in from
     * setFooter and setOnLoadMoreListener.
     */
    public abstract static class LoadMoreDelegate<T extends ItemModel, VH extends RecyclerView.ViewHolder> extends Delegate<T, VH>{
        public LoadMoreDelegate() {
        }

        public abstract void setOnLoadMoreListener(OnLoadMoreListener listener);
    }

//---------------------------------------------ItemModel---------------------------------------------------

    public static class EmptyItemModel implements ItemModel {
        @Override
        public final int getViewType() {
            return VIEW_TYPE_EMPTY;
        }
    }

    public static class ErrorItemModel implements ItemModel {
        @Override
        public final int getViewType() {
            return VIEW_TYPE_ERROR;
        }
    }

    public static class FooterItemModel implements ItemModel {
        private int state = LoadMoreState.STATE_SUCCESS;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FooterItemModel that = (FooterItemModel) o;
            return state == that.state;
        }

        @Override
        public int hashCode() {
            return Objects.hash(state);
        }

        @Override
        public final int getViewType() {
            return VIEW_TYPE_FOOTER;
        }
    }
}
