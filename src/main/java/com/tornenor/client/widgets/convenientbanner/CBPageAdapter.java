/*
 * Builds pager pages on demand: for each position, instantiateItem asks the creator for a fresh
 * Holder, has it make the view and fill it with that item, and adds the view to the pager. It
 * returns the view itself as the page key, which isViewFromObject and destroyItem rely on. Taps go
 * to whichever listener is set at the moment of the tap.
 */
package com.tornenor.client.widgets.convenientbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a ConvenientBanner: one view per data item, each made and filled by its own Holder.
 */
public class CBPageAdapter<T> extends PagerAdapter {

    /**
     * Makes the view of one page and fills it with that page's data.
     */
    public interface Holder<T> {
        View createView(Context context);

        void UpdateUI(Context context, int position, T data);
    }

    /**
     * Gives a new Holder for each page.
     */
    public interface HolderCreator<T> {
        Holder<T> createHolder();
    }

    private final HolderCreator<T> mCreator;
    /**
     * The caller's list itself, not a copy; getCount reads its size on each call.
     */
    private final List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public CBPageAdapter(HolderCreator<T> creator, List<T> datas) {
        mCreator = creator;
        mDatas = datas;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Holders are never kept or reused, so every page gets a new one, including a page built
        // again after being destroyed.
        Holder<T> holder = mCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), position, mDatas.get(position));
        view.setOnClickListener(v -> {
            // Checked at tap time, so a listener set after the page was built still gets the tap;
            // position is the one the page was built for.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
