/*
 * Binds one row of a book ranking list: cover, title, a rank marker, and a line joining author,
 * book type and a bucketed word count. onCreateViewHolder inflates the row, and ItemViewHolder
 * caches its views. onBindViewHolder reads the BookListVo at the position and sets the top margin,
 * the rank display, the summary text and the cover. The list position itself serves as the rank
 * number.
 */
package com.tornenor.client.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class RankingListAdapterDelegate extends MultiTypeAdpater.Delegate<BookListVo, RankingListAdapterDelegate.ItemViewHolder> {

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null root leaves the row without layout params, so the bind step creates a
        // MATCH_PARENT by WRAP_CONTENT set when none exist yet.
        View view = View.inflate(parent.getContext(), R.layout.shop_filter_area_item,null);
        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if(params==null){
            params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Every row except the first gets a top margin. The params are written back so that a
        // newly created set takes effect.
        params.topMargin=position==0?0:(int)DM.dpToPx(5);
        holder.itemView.setLayoutParams(params);

        BookListVo bean = getItem(position);
        holder.tvBookName.setText(bean.getBookName());
        // Positions 1, 2 and 3 replace the number with a rank image and hide the text. Every other
        // position, 0 included, hides the image and shows the position as text, so position 7
        // shows "7". Both views are set in each branch because rows are recycled.
        if(position==1){
            holder.ivRankLevel.setImageResource(R.drawable.paihangbang_1);
            holder.ivRankLevel.setVisibility(View.VISIBLE);
            holder.tvBookCount.setVisibility(View.GONE);
        }else if(position==2){
            holder.ivRankLevel.setImageResource(R.drawable.paihangbang_2);
            holder.ivRankLevel.setVisibility(View.VISIBLE);
            holder.tvBookCount.setVisibility(View.GONE);
        }else if(position==3){
            holder.ivRankLevel.setImageResource(R.drawable.paihangbang_3);
            holder.ivRankLevel.setVisibility(View.VISIBLE);
            holder.tvBookCount.setVisibility(View.GONE);
        }else{
            holder.ivRankLevel.setVisibility(View.GONE);
            holder.tvBookCount.setVisibility(View.VISIBLE);
            holder.tvBookCount.setText(String.valueOf(position));
        }
        String text="";
        // Each range from 1000 upward includes its lower bound. A word count of 100 or less, or
        // one of 3000000 or more, falls through to the last branch, which prints the count
        // itself. For example, 5000 words displays "1000字" and 50000
        // displays "1万+".
        if (bean.getWordCount()>100&&bean.getWordCount()<1000){
            // A count of 150 lands here and prints as "150字". A count of 2500000 reaches the
            // "200万字" branch, and 50 falls to the final branch, printing "50字".
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · "+ bean.getWordCount()+"字";
        }else if (bean.getWordCount()>=1000&&bean.getWordCount()<10000){
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · 1000字";
        }else if (bean.getWordCount()>=10000&&bean.getWordCount()<100000){
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · 1万+";
        }else if (bean.getWordCount()>=100000&&bean.getWordCount()<1000000){
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · 10万字";
        }else if (bean.getWordCount()>=1000000&&bean.getWordCount()<2000000){
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · 100万字";
        }else if (bean.getWordCount()>=2000000&&bean.getWordCount()<3000000){
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · 200万字";
        }else {
            // This last branch prints the raw count in the same format as the first branch.
            text=bean.getAuthorName()+" · "+bean.getBookType()+" · "+ bean.getWordCount()+"字";
        }
        holder.tvTextCount.setText(text);
        // The default cover is decoded from resources and rounded on every bind. Glide then uses
        // it both as the placeholder and as the fallback for a null URL; no error drawable is set.
        int radius = (int) DM.dpToPx(5);
        Bitmap bm = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_default_bookimg);
        RoundedBitmapDrawable bd = RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bm);
        bd.setCornerRadius(radius);
        // Using the application instance ties the request to the application lifecycle rather than
        // to a screen. into() on the holder's ImageView replaces any earlier request made for a
        // recycled row.
        GlideApp.with(BaseApplication.getInstance()).asBitmap().load(bean.getBookImageUrl())
                .fallback(bd)
                .placeholder(bd)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivBookImg);
    }

    /**
     * Caches the five views of a row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivBookImg;
        private TextView tvBookName;
        private TextView tvTextCount;
        private TextView tvBookCount;
        private ImageView ivRankLevel;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            ivRankLevel = itemView.findViewById(R.id.ivRankLevel);
            tvTextCount = itemView.findViewById(R.id.tvTextCount);
            tvBookCount = itemView.findViewById(R.id.tvBookCount);
        }
    }
}
