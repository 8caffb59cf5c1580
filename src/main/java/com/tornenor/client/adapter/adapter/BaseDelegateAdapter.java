/*
 * Provides two list adapters for book screens. The outer adapter is a one-view-type block for a
 * vlayout DelegateAdapter: it inflates one fixed layout mCount times, arranges it with the
 * LayoutHelper it was given, and binds nothing to the rows. The nested BookListRecyclerAdapter is
 * a plain RecyclerView adapter over BookListVo items. Its onBindViewHolder passes each item and
 * its position to ItemView.bindData, which fills the text, formats the popularity, starts the
 * cover load and installs a click handler that reports the position to the adapter's listener.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.util.DM;

import java.util.List;

public class BaseDelegateAdapter extends DelegateAdapter.Adapter<com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * 布局管理器
     */
    private LayoutHelper mLayoutHelper;
    /**
     * View type reported for every position. It is also the only type onCreateViewHolder inflates
     * for; any other type gets null.
     */
    private int mViewTypeItem = -1;
    /**
     * item个数
     */
    private int mCount = -1;
    private Context mContext;
    private int mLayoutId = -1;

    /**
     * All five values are fixed here and nothing changes them later, so a different count or
     * layout needs a new adapter instance.
     */
    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count,
                               int viewType) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewType;
    }

    /**
     * vlayout asks each sub-adapter for its LayoutHelper; returning the one passed in decides how
     * this block is arranged.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public com.chad.library.adapter.base.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == mViewTypeItem) {
            // Inflating against parent without attaching lets the parent generate LayoutParams
            // while RecyclerView keeps the job of attaching the view.
            return new com.chad.library.adapter.base.BaseViewHolder(LayoutInflater.from(mContext)
                    .inflate(mLayoutId, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(com.chad.library.adapter.base.BaseViewHolder holder, int position) {
    }


    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    public static class BookListRecyclerAdapter extends RecyclerView.Adapter<BookListRecyclerAdapter.ItemView> {
        private Context context;
        private List<BookListVo> list;
        /**
         * Read when a click happens rather than at bind time, so a listener set after rows are
         * bound still gets clicks; while it is null, clicks are ignored.
         */
        private OnItemClickListener itemClickListener;

        public BookListRecyclerAdapter(Context context, List<BookListVo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.layout_booklist_item, null);
            return new ItemView(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ItemView holder, int position) {
            holder.bindData(list.get(position), position);
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public interface OnItemClickListener {
            void onClick(int pos);
        }


        /**
         * Non-static inner class, so its click handler can reach the adapter's itemClickListener.
         */
        class ItemView extends RecyclerView.ViewHolder {
            private ImageView ivBookImg;
            private TextView tvBookName, tvBookDetail;
            private TextView tvBookAuthor;
            private TextView tvBookPop;
            private CardView cardview;
            private RelativeLayout relativeBookInfo;

            public ItemView(View itemView) {
                super(itemView);
                ivBookImg = itemView.findViewById(R.id.ivBookImg);
                tvBookName = itemView.findViewById(R.id.tvBookName);
                tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
                tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
                cardview = itemView.findViewById(R.id.cardview);
                relativeBookInfo = itemView.findViewById(R.id.relativeBookInfo);
                tvBookPop = itemView.findViewById(R.id.tvBookPop);
                // These casts require ivBookImg to sit in a FrameLayout and cardview and
                // relativeBookInfo to sit in a LinearLayout; any other parent type throws
                // ClassCastException here.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivBookImg.getLayoutParams();
                LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) cardview.getLayoutParams();
                LinearLayout.LayoutParams relParams = (LinearLayout.LayoutParams) relativeBookInfo
                        .getLayoutParams();
                // Width is a quarter and height a third of the screen-derived value minus a
                // margin. If DM.getWidthPixels() gives 1080 and DM.dpToPx(55) and DM.dpToPx(50)
                // give 165 and 150, width is (1080-165)/4 = 228 and height is (1080-150)/3 = 310
                // after truncation. Image and card share both sizes and the info block shares the
                // height, so the three line up.
                params.width = (int) ((DM.getWidthPixels() - DM.dpToPx(55)) / 4);
                cardParams.width = (int) ((DM.getWidthPixels() - DM.dpToPx(55)) / 4);
                params.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / 3);
                cardParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / 3);
                relParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / 3);
                ivBookImg.setLayoutParams(params);
                cardview.setLayoutParams(cardParams);
                relativeBookInfo.setLayoutParams(relParams);
            }

            public void bindData(BookListVo listVo, int index) {
                tvBookName.setText(listVo.getBookName());
                tvBookAuthor.setText(listVo.getAuthorName() + " · " + listVo.getBookType());
                tvBookDetail.setText(listVo.getDescription());
                // Together the two checks cover every value. Integer division drops the remainder,
                // so 25300 shows as 2万人气 while 9999 shows as 9999人气.
                if (Integer.valueOf(listVo.getPopularity()) >= 10000) {
                    tvBookPop.setText(Integer.valueOf(listVo.getPopularity()) / 10000 + "万人气");
                }

                if (Integer.valueOf(listVo.getPopularity()) < 10000) {
                    tvBookPop.setText(Integer.valueOf(listVo.getPopularity()) + "人气");
                }

                // A fresh rounded copy of the default cover is decoded on every bind and serves as
                // both placeholder and fallback for the cover load.
                int radius = (int) DM.dpToPx(5);
                Bitmap defaultIcon = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.icon_default_bookimg);
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication
                        .getInstance().getResources(), defaultIcon);
                roundedBitmapDrawable.setCornerRadius(radius);
                // The request is tied to the application instance rather than the row's context,
                // and DiskCacheStrategy.ALL keeps both the source and the transformed image on
                // disk.
                GlideApp.with(BaseApplication.getInstance())
                        .asBitmap()
                        .load(listVo.getBookImageUrl())
                        .fallback(roundedBitmapDrawable)
                        .placeholder(roundedBitmapDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivBookImg);
                // The lambda captures index from this bind, so a row reports the position it was
                // last bound at.
                itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(index);
                    }
                });

            }
        }
    }
}
