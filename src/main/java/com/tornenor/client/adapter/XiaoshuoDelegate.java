/*
 * Binds book rows of type SquareListVo in the multi-type list. onCreateViewHolder inflates
 * xiaoshuo_item with no parent. onBindViewHolder loads one fixed remote image into the cover view,
 * centre-cropped, at high priority, with all versions cached on disk and a corner transform of 2.
 * The row's own SquareListVo is not read, so every book row shows the same picture.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tornenor.client.R;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.util.CornerAllTransform;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.ArrayList;
import java.util.List;

public class XiaoshuoDelegate extends MultiTypeAdpater.Delegate<SquareListVo, XiaoshuoDelegate.ItemViewHolder> {

    /**
     * Held so Glide ties each image request to this Activity's lifecycle.
     */
    private Activity               context;
    public XiaoshuoDelegate(Activity context){
        this.context=context;
    }
    @Override public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null root the XML root's layout_ attributes are dropped, which is why
        // onBindViewHolder may find no layout params.
        View view = View.inflate(viewGroup.getContext(), R.layout.xiaoshuo_item,null);
        return new XiaoshuoDelegate.ItemViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Falls back to match-parent width and wrap-content height when the row has no params yet.
        if(layoutParams==null){
            layoutParams=    new RecyclerView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        List<Object> recommendList = new ArrayList<>();
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());
        recommendList.add(new Object());

        RequestOptions options =
                new RequestOptions()
                        .centerCrop( )
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CornerAllTransform(2));
        Glide.with(context)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1564129704058&di=f85376f9b6d49e5e8c794da753192f63&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201809%2F22%2F20180922230455_VZhYu.jpeg")
                .apply(options)
                .into(holder.ivBookImg);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only ivBookImg is looked up in the constructor; the other image fields stay null.
         */
        private ImageView      imageAnimal,ivBookImg;
        private ImageView      liveImage;
        private ImageView      mBookImage;
        private ImageView      mBookImage2;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookImg     = itemView.findViewById(R.id.ivBookImg);
        }
    }
}
