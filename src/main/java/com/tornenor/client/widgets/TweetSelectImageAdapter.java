/*
 * Backs a RecyclerView of selected book entries, each shown as a cover image loaded through Glide
 * with the book name. One extra "add" cell follows the entries whenever the list is non-empty and
 * below MAX_SIZE. getItemCount, getItemViewType and onBindViewHolder all rely on the add cell
 * sitting at position size, so they must be changed together. Holders do not act on taps
 * themselves: they report delete, double-tap and long-press for their bound Model to listeners
 * built in onCreateViewHolder, which look up the model's current index and post events on the
 * default EventBus. Drag reordering and swipe removal arrive through the ItemTouchHelperAdapter
 * methods, which edit mModels in place.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.FeedBackEvent;
import com.tornenor.client.bean.ImageGalleryEvent;
import com.tornenor.client.bean.LongBookEvent;
import com.tornenor.client.util.CollectionUtil;
import com.tornenor.client.util.DoubleClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TweetSelectImageAdapter extends RecyclerView.Adapter<TweetSelectImageAdapter.TweetSelectImageHolder> implements TweetPicturesPreviewerItemTouchCallback.ItemTouchHelperAdapter {

    /**
     * Capacity of mModels; once it is reached the add cell disappears and add() ignores further
     * models.
     */
    private final int MAX_SIZE = 10000;
    private final int TYPE_NONE = 0;
    private final int TYPE_ADD = 1;

    /**
     * Models in display order; positions 0 to size-1 index this list directly.
     */
    private final List<Model> mModels = new ArrayList<>();
    private Callback mCallback;

    public interface Callback {
        public Context getContext();
    }

    /**
     * Has no equals override, so the indexOf lookups in the holder listeners match only the exact
     * stored instance, not an equal copy.
     */
    public static class Model {
        public String path;
        public String bookName;
        public String bookId;
        public boolean isDelete;

        public Model(String bookId, String path, String bookName, boolean isDelete) {
            this.path = path;
            this.bookName = bookName;
            this.bookId = bookId;
            this.isDelete = isDelete;
        }
    }

    public TweetSelectImageAdapter(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        /*
         * 判断Position有没有到达max 到达返回0否则返回1(这个1用来显示+号)
        */
        int size = mModels.size();
        // The add cell exists only at position == size and only under capacity. Example: with 3
        // models, positions 0-2 are TYPE_NONE and position 3 is TYPE_ADD.
        if (size >= MAX_SIZE || position != size)
            return TYPE_NONE;
        else
            return TYPE_ADD;
    }

    @Override
    public TweetSelectImageHolder onCreateViewHolder(final ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_tweet_publish_selecter, parent, false);
        // Captured here so the long-press event can carry this holder's own image view.
        ImageView iv_content = (ImageView) view.findViewById(R.id.iv_content);
        if (type == TYPE_NONE)
            return new TweetSelectImageHolder(view, new TweetSelectImageHolder.HolderListener() {
                @Override
                public void onDelete(Model model) {
                    // Deletion happens only when a callback was passed to the constructor.
                    if (mCallback != null) {
                        // The index is looked up fresh on each tap because items may have moved;
                        // -1 means the model is no longer in the list, and the tap is dropped.
                        int index = mModels.indexOf(model);
                        if (index == -1)
                            return;
                        mModels.remove(index);
                        // The event carries the index the model had before it was removed.
                        EventBus.getDefault().post(new FeedBackEvent(index, false));

                        // When the last model goes, the count drops from 2 (model plus add cell)
                        // to 0, so a single item-removal notice would not match and the whole set
                        // is refreshed instead.
                        if (mModels.size() > 0) {
                            notifyItemRemoved(index);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onClick(Model model) {
                    int index = mModels.indexOf(model);
                    if (index == -1)
                        return;
                    // Runs on a double tap of the image, because the holder wraps the image
                    // listener in a DoubleClickListener.
                    EventBus.getDefault().post(new ImageGalleryEvent(index, model.bookId));
                }

                @Override
                public void onLongClick(Model model) {
                    int index = mModels.indexOf(model);
                    if (index == -1)
                        return;
                    EventBus.getDefault().post(new LongBookEvent(index, iv_content));
                }
            });
        else
            return new TweetSelectImageHolder(view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell only posts an event; adding a model is left to the receiver,
                    // which must then call add and notify.
                    if (mCallback != null)
                        EventBus.getDefault().post(new FeedBackEvent(true));
                }
            }, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false so the add cell does not consume the long press.
                    return false;
                }
            });
    }

    @Override
    public void onBindViewHolder(TweetSelectImageHolder holder, int position) {
        int size = mModels.size();
        // Skips the add cell, which has no model to bind; every other position indexes mModels
        // directly.
        if (size >= MAX_SIZE || size != position)  //判断最大上传个数
            holder.bind(position, mModels.get(position));
    }

    @Override
    public int getItemCount() {
        int size = mModels.size();
        // At capacity no add cell is counted, and an empty list shows nothing, not even the add
        // cell; otherwise one extra row is counted. Example: 4 models give 5 rows.
        if (size == MAX_SIZE)
            return size;
        else if (size == 0)
            return 0;
        return size + 1;
    }

    /**
     * Neither clear nor add calls a notify method, so the RecyclerView shows the change only after
     * the caller notifies it.
     */
    public void clear() {
        mModels.clear();
    }

    public void add(Model model) {
        if (mModels.size() >= MAX_SIZE)
            return;

        mModels.add(model);
    }

    public void add(String bookId, String path, String bookName, boolean isDelete) {
        add(new Model(bookId, path, bookName, isDelete));
    }

    /**
     * Returns null rather than an empty array when there are no models; otherwise the paths follow
     * the current display order, including any drag reordering.
     */
    public String[] getPaths() {
        int size = mModels.size();
        if (size == 0)
            return null;
        String[] paths = new String[size];
        int index = 0;
        for (Model model : mModels) {
            paths[index] = model.path;
            index++;
        }
        return paths;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A drag that ends where it began is reported as no move.
        if (fromPosition == toPosition)
            return false;

        CollectionUtil.move(mModels, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);        /*
         * 手指发生拖动动作执行方法
         * fromPosition 初始位置 toPosition 结束位置
        */
        return true;
    }

    @Override
    public void onItemDismiss(int position) {          //侧滑动作
        mModels.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onViewRecycled(TweetSelectImageHolder holder) {
    }

    /*
     * holder静态内类
    */
    static class TweetSelectImageHolder extends RecyclerView.ViewHolder implements TweetPicturesPreviewerItemTouchCallback.ItemTouchHelperViewHolder {

        private ImageView mImage;
        /**
         * Also carries the bound Model as its tag, which the image listeners read as well.
         */
        private ImageView mDelete;
        private TextView tvBookName;
        private HolderListener mListener;

        private TweetSelectImageHolder(View itemView, HolderListener listener) {     //传进来一个model 显示时
            super(itemView);
            mListener = listener;
            mImage = (ImageView) itemView.findViewById(R.id.iv_content);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tvBookName = (TextView) itemView.findViewById(R.id.tvBookName);

            // Reads the model tagged in bind, so a recycled holder always acts on its latest
            // model.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (mListener != null && tag != null && tag instanceof Model)
                        mListener.onDelete((Model) tag);
                }
            });

            mImage.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    // Uses mDelete's tag because bind tags only that view.
                    Object tag = mDelete.getTag();
                    if (mListener != null && tag != null && tag instanceof Model)
                        mListener.onClick((Model) tag);
                }
            });

            mImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Object tag = mDelete.getTag();
                    if (mListener != null && tag != null && tag instanceof Model)
                        mListener.onLongClick((Model) tag);
                    // Consumes the long press so no click follows it.
                    return true;
                }
            });
        }

        /**
         * Add-cell holder: shows the add drawable, has no HolderListener and is never passed to
         * bind.
         */
        private TweetSelectImageHolder(View itemView, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {     //进来一个默认的 没有数据时
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_content);
            mDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            tvBookName = (TextView) itemView.findViewById(R.id.tvBookName);
            mImage.setImageResource(R.drawable.shujia_tianjia);
            mImage.setOnClickListener(clickListener);
            mImage.setOnLongClickListener(longClickListener);
            mImage.setBackgroundDrawable(null);
        }

        public void bind(int position, Model model) {
            // Set before the image load starts so the listeners see this model even while the load
            // is pending.
            mDelete.setTag(model);
            // The placeholder covers loading, a failed load and a null path; ALL keeps both the
            // source and the transformed image in the disk cache.
            GlideApp.with(BaseApplication.getInstance())
                    .load(model.path)
                    .centerCrop()
                    .placeholder(R.drawable.icon_zhanweitu)
                    .error(R.drawable.icon_zhanweitu)
                    .fallback(R.drawable.icon_zhanweitu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImage);
            tvBookName.setText(model.bookName);
        }

        @Override
        public void onItemSelected() {
            try {
                // Gives a 40 ms vibration when a drag selects this item; any exception, such as
                // from a null service, is printed and ignored.
                Vibrator vibrator = (Vibrator) itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(40);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClear() {
        }

        /**
         * Implemented in onCreateViewHolder for model cells; each method receives the Model bound
         * to this holder.
         */
        interface HolderListener {
            public void onDelete(Model model);

            public void onClick(Model model);

            public void onLongClick(Model model);
        }
    }
}
