/*
 * Keeps its own list of paths and feeds a three-span grid through an inner adapter, which counts
 * one extra cell for adding while there is room. Binding picks out the add cell by position ==
 * paths.size(). The other cells load their path with Glide and read their index at tap time,
 * because deletes shift the later cells. Deleting edits the shared list directly and redraws the
 * whole grid.
 */
package com.tornenor.client.widgets.tweet;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tornenor.client.R;
import com.tornenor.client.bean.FeedBackEvent2;
import com.tornenor.client.bean.ImageGalleryEvent2;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Three-column grid of the pictures picked for a post, with an "add" cell after them while fewer
 * than MAX_SIZE are picked. A picture tap posts ImageGalleryEvent2, its delete button removes it
 * and posts FeedBackEvent2(index, false). The add cell runs the setOnItemClick action, or without
 * one posts FeedBackEvent2(true).
 */
public class TweetPicturesPreviewer2 extends RecyclerView {
    private static final int MAX_SIZE = 9;

    public interface OnItemClick {
        void onAddClick();
    }

    /**
     * Shared by the view and its adapter: set replaces its contents, and the delete button removes
     * from it.
     */
    private final List<String> mPaths = new ArrayList<>();
    private OnItemClick mOnItemClick;

    public TweetPicturesPreviewer2(Context context) {
        this(context, null);
    }

    public TweetPicturesPreviewer2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(new PictureAdapter());
    }

    /**
     * Shows a copy of paths (local picture files).
     */
    public void set(List<String> paths) {
        mPaths.clear();
        mPaths.addAll(paths);
        // Refreshes the whole grid, so the add cell appears or goes with the new count.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    private class PictureAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            int size = mPaths.size();
            // 0 paths give 0 cells, with no add cell. 4 paths give 5 cells, the last being the add
            // cell. 9 or more give exactly the path count.
            return size == 0 || size >= MAX_SIZE ? size : size + 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tweet_picture, parent, false);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView picture = holder.itemView.findViewById(R.id.iv_content);
            View delete = holder.itemView.findViewById(R.id.iv_delete);
            // The add cell is the one just past the last picture; it exists only when getItemCount
            // added it.
            if (position == mPaths.size()) {
                // Cancels any load still running from when this recycled cell showed a picture, so
                // it cannot overwrite the add icon.
                Glide.with(picture).clear(picture);
                picture.setImageResource(R.drawable.shujia_tianjia);
                delete.setVisibility(GONE);
                picture.setOnClickListener(v -> {
                    if (mOnItemClick != null) {
                        mOnItemClick.onAddClick();
                    } else {
                        EventBus.getDefault().post(new FeedBackEvent2(true));
                    }
                });
                return;
            }
            Glide.with(picture)
                    .load(mPaths.get(position))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_zhanweitu))
                    .into(picture);
            delete.setVisibility(VISIBLE);
            picture.setOnClickListener(v -> {
                // Read at tap time instead of using the bound position, which is stale after a
                // delete; NO_POSITION and the add slot are ignored.
                int index = holder.getAdapterPosition();
                if (index != NO_POSITION && index < mPaths.size()) {
                    EventBus.getDefault().post(new ImageGalleryEvent2(index, picture));
                }
            });
            delete.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (index != NO_POSITION && index < mPaths.size()) {
                    // Deleting from a full grid brings the add cell back: 9 paths give 9 cells,
                    // and 8 paths also give 9, with the add cell last.
                    mPaths.remove(index);
                    notifyDataSetChanged();
                    // The event carries the index the path had before it was removed.
                    EventBus.getDefault().post(new FeedBackEvent2(index, false));
                }
            });
        }
    }
}
