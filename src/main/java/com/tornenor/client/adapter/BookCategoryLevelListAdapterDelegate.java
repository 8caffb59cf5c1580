/*
 * Binds book rows for a category's book list. Each row shows a title, author, description, a
 * popularity line, and a cover loaded with Glide over a rounded default image. Rows after the
 * first get a top margin. The view holder sizes the cover card and the info block from the screen
 * width once, when the row is created, so every row in the list uses the same cover size.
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
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class BookCategoryLevelListAdapterDelegate extends MultiTypeAdpater.Delegate<BookListVo, BookCategoryLevelListAdapterDelegate.ItemViewHolder> {
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_booklist_item2, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -2);
        }

        // Only the first row has no top gap, and each later row gets DM.dpToPx(5). The params are
        // set back on every bind because a recycled holder can move between position 0 and other
        // positions.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        viewHolder.itemView.setLayoutParams(layoutParams);

        //item数据
        BookListVo bean = getItem(position);

        viewHolder.tvBookName.setText(bean.getBookName());
        viewHolder.tvBookAuthor.setText(bean.getAuthorName());
        viewHolder.tvBookDetail.setText(bean.getDescription());
        // At or above 10000, popularity is shown in whole units of ten thousand with the remainder
        // dropped: 25000 gives 2 followed by the ten-thousand suffix, while 9999 shows as 9999
        // with the plain suffix.
        if (Integer.valueOf(bean.getPopularity()) >= 10000) {
            viewHolder.tvBookPop.setText(String.valueOf(Integer.valueOf(bean.getPopularity()) / 10000 + "万人气"));
        }
        if (Integer.valueOf(bean.getPopularity()) < 10000) {
            viewHolder.tvBookPop.setText(String.valueOf(Integer.valueOf(bean.getPopularity()) + "人气"));
        }
        // The default cover is decoded and rounded on every bind. It serves as the placeholder
        // while loading and as the fallback when the URL is null; no error drawable is set.
        int corner = (int) DM.dpToPx(5);
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(corner);
        // Loads through the application context, so the request follows the application's
        // lifecycle rather than the screen's.
        GlideApp.with(BaseApplication.getInstance())
                .asBitmap()
                .load(bean.getBookImageUrl())
                .fallback(roundedBitmapDrawable)
                .placeholder(roundedBitmapDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivBookImg);
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBookImg;
        private TextView tvBookName;
        private TextView tvBookDetail;
        private TextView tvBookAuthor;
        private Button btnAddBookStack;
        private TextView tvBookPop;


        private CardView cardview;
        private RelativeLayout relativeBookInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookImg = (ImageView) itemView.findViewById(R.id.ivBookImg);
            tvBookName = (TextView) itemView.findViewById(R.id.tvBookName);
            tvBookDetail = (TextView) itemView.findViewById(R.id.tvBookDetail);
            tvBookAuthor = (TextView) itemView.findViewById(R.id.tvBookAuthor);
            btnAddBookStack = (Button) itemView.findViewById(R.id.btnAddBookStack);
            tvBookPop = (TextView) itemView.findViewById(R.id.tvBookPop);


            cardview = (CardView) itemView.findViewById(R.id.cardview);
            relativeBookInfo = (RelativeLayout) itemView.findViewById(R.id.relativeBookInfo);
            // These casts need the layout to place the cover image in a FrameLayout, and the card
            // and info block in a LinearLayout; any other parent throws ClassCastException here.
            FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) ivBookImg.getLayoutParams();
            LinearLayout.LayoutParams cardviewLayoutParams = (LinearLayout.LayoutParams) cardview.getLayoutParams();
            LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) relativeBookInfo.getLayoutParams();
            // Width is the screen width less DM.dpToPx(55), divided by 4. Height is the screen
            // width less DM.dpToPx(50), divided by 3. Both are truncated to int: if
            // DM.getWidthPixels() gives 1080 and those calls give 165 and 150, the width is (1080
            // - 165) / 4 = 228 and the height is (1080 - 150) / 3 = 310.
            imgLayoutParams.width = (int) ((DM.getWidthPixels() - DM.dpToPx(55)) / 4);
            cardviewLayoutParams.width = (int) ((DM.getWidthPixels() - DM.dpToPx(55)) / 4);
            imgLayoutParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / 3);
            cardviewLayoutParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / 3);
            // The info block takes the card's height, so the text and cover line up.
            relativeLayoutParams.height = (int) ((DM.getWidthPixels() - DM.dpToPx(50)) / 3);

        }
    }
}
