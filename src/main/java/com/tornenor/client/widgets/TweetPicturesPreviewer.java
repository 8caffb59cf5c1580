/*
 * Shows entries in a three-column RecyclerView grid backed by TweetSelectImageAdapter, with a drag
 * helper attached through TweetPicturesPreviewerItemTouchCallback. The set methods clear the
 * adapter before adding, add appends, and reset empties it. Each ends with notifyDataSetChanged,
 * so the whole list rebinds after every call.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.tornenor.client.R;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.widgets.recyclerview.decoration.DrawGridDividerDecoration;

import java.util.List;

public class TweetPicturesPreviewer extends RecyclerView implements TweetSelectImageAdapter.Callback {
    private TweetSelectImageAdapter mImageAdapter;
    private ItemTouchHelper mItemTouchHelper;

    public TweetPicturesPreviewer(Context context) {
        super(context);
        init();
    }

    public TweetPicturesPreviewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TweetPicturesPreviewer(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from every constructor. The adapter gets this view as its callback and also serves as
     * the ItemTouchHelperAdapter, so drag moves go straight to it.
     */
    private void init() {
        mImageAdapter = new TweetSelectImageAdapter(this);
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        setAdapter(mImageAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addItemDecoration(new DrawGridDividerDecoration(getContext(), 0f, 0f, R.color.cor2_FFFFFF));

        final TweetPicturesPreviewerItemTouchCallback mCallback = new
                TweetPicturesPreviewerItemTouchCallback(mImageAdapter);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
        mItemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * Replaces the contents with a single entry.
     */
    public void set(String uriStr, String url, String title, boolean showDelete) {
        mImageAdapter.clear();
        mImageAdapter.add(uriStr, url, title, showDelete);
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * The list must not be null; each book id is turned into a string and passed as the first
     * adapter argument.
     */
    public void set(List<BookStackVo> list) {
        mImageAdapter.clear();
        for (int i = 0; i < list.size(); i++) {
            BookStackVo vo = list.get(i);
            mImageAdapter.add(String.valueOf(vo.getBookId()), vo.getBookImageUrl(), vo.getBookName(), vo
                    .getDelete());
        }

        mImageAdapter.notifyDataSetChanged();
    }

    public void reset() {
        mImageAdapter.clear();
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Appends without clearing, but still reports a full data change rather than an insertion
     * range.
     */
    public void add(List<BookStackVo> list) {
        for (int i = 0; i < list.size(); i++) {
            BookStackVo vo = list.get(i);
            mImageAdapter.add(String.valueOf(vo.getBookId()), vo.getBookImageUrl(), vo.getBookName(), vo
                    .getDelete());
        }

        mImageAdapter.notifyDataSetChanged();
    }


}
