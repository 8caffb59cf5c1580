/*
 * Turns BookListVo items into book cards for a multi-type RecyclerView adapter. onCreateViewHolder
 * inflates the card, and the holder's constructor sets the cover, card and info-block sizes once
 * from the screen width, so recycled rows keep those sizes. onBindViewHolder then gives the row
 * RecyclerView layout params, fills in name, author and description, and loads the cover through
 * Glide. A rounded default image is shown while the cover loads and when the URL is null.
 */
package com.tornenor.client.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class SearchListAdapterDelegate extends MultiTypeAdpater.Delegate<BookListVo, SearchListAdapterDelegate.ItemViewHolder> {

    @Override
    public BookListVo getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root leaves the row's root without the layout params from the XML,
        // which is why binding has to check for them and supply them.
        View view = View.inflate(parent.getContext(), R.layout.layout_booklist_item3,null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // On a new row's first bind the params can still be null, so a full-width, content-height
        // set is created; a row that already has params keeps them.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        holder.itemView.setLayoutParams(layoutParams);
        BookListVo itemBean = getItem(position);
        holder.tvBookName.setText(itemBean.getBookName());
        holder.tvBookAuthor.setText(itemBean.getAuthorName());
        holder.tvBookDetail.setText(itemBean.getDescription());

        // The corner radius and the rounded default drawable are rebuilt from the resource on
        // every bind, and the same drawable serves as both placeholder and null-URL fallback.
        int radius = (int) DM.dpToPx(5);
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(radius);

        // asBitmap decodes the cover as a bitmap, and DiskCacheStrategy.ALL keeps both the fetched
        // data and the decoded result on disk for reuse when scrolling back. Using the application
        // context ties the request to the app rather than to an Activity's lifecycle.
        GlideApp.with(BaseApplication.getInstance()).asBitmap().load(itemBean.getBookImageUrl())
                .fallback(roundedBitmapDrawable)
                .placeholder(roundedBitmapDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivBookImg);

        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {

            }
        });
    }


    /**
     * Looks up the card's views once and sizes them from the screen width. The casts require the
     * cover's parent to be a FrameLayout and the card and info block to sit in a LinearLayout;
     * otherwise construction throws ClassCastException.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivBookImg;
        private TextView tvBookName;
        private Button tvBookType;
        private TextView tvBookDetail;
        private TextView tvBookAuthor;
        private TextView tvBookPop;
        private CardView cardview;
        private RelativeLayout relativeBookInfo;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvBookType = itemView.findViewById(R.id.tvBookType);
            tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            tvBookPop = itemView.findViewById(R.id.tvBookPop);
            cardview = itemView.findViewById(R.id.cardview);
            relativeBookInfo = itemView.findViewById(R.id.relativeBookInfo);

            FrameLayout.LayoutParams ivBookImgLayout = (FrameLayout.LayoutParams) ivBookImg.getLayoutParams();
            LinearLayout.LayoutParams cardViewLayoutParams = (LinearLayout.LayoutParams) cardview.getLayoutParams();
            LinearLayout.LayoutParams relativeBookInfoLayoutParams = (LinearLayout.LayoutParams) relativeBookInfo.getLayoutParams();
            // 4个书籍显示,设置宽
            ivBookImgLayout.width = (int) ((DM.getWidthPixels() - DM.dpToPx(55)) / (4.0f));
            // The card gets the same width as the cover. For example, if DM.getWidthPixels() gives
            // 1080 and DM.dpToPx(55) gives 165, both become (1080 - 165) / 4 = 228.75, truncated
            // to 228.
            cardViewLayoutParams.width = (int) ((DM.getWidthPixels() - DM.dpToPx(55)) / (4.0f));

            // 3段的最高高度
            ivBookImgLayout.height =  (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / (3.0f));
            // The cover, card and info block share one height. With 1080 and a DM.dpToPx(50) of
            // 150, each is (1080 - 150) / 3 = 310.
            cardViewLayoutParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / (3.0f));
            relativeBookInfoLayoutParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / (3.0f));

        }
    }

}
