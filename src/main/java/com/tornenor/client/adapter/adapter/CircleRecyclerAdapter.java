/*
 * Shows header items built from a list of strings, one circle_header_item row per string.
 * onCreateViewHolder inflates the row and ItemView keeps its image view. bindData loads the same
 * fixed image address for every row, with a rounded placeholder, and uses the string only as the
 * id passed to BooksDetailActivity when the row is tapped.
 */
package com.tornenor.client.adapter.adapter;

import android.app.Activity;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;

import java.util.List;

public class CircleRecyclerAdapter extends RecyclerView.Adapter<CircleRecyclerAdapter.ItemView> {
    /**
     * The field is typed as Activity and is used both as the Glide scope and as the context for
     * inflating and launching.
     */
    private Activity context;
    private List<String> list;


    public CircleRecyclerAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.circle_header_item, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView viewHolder, int i) {
        // The string at the position is handed to bindData as the book id.
        viewHolder.bindData(list.get(i), i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView shopNameTv;
        private TextView shopAvergTv;
        private TextView shopCookingstyleTv;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        /**
         * The image doesn't depend on the string argument; only the click target changes from row
         * to row.
         */
        public void bindData(String bean, int i) {
            int cornerRadius = (int) DM.dpToPx(6);
            // The placeholder bitmap is decoded and rounded on every bind, so the loading, failure
            // and null-URL states match the 6dp rounded corners of the loaded image.
            Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable dr =
                    RoundedBitmapDrawableFactory.create(context.getResources(), src);
            dr.setCornerRadius(cornerRadius);
            // A loaded image is center-cropped, fades in over 500 ms, is cached on disk in all
            // forms and is given rounded corners on every side.
            GlideApp.with(context).load("http://pic.eastlady.cn/uploads/tp/201802/9999/ed32b2182a.jpg").centerCrop().placeholder(dr).error(dr)
                    .fallback(dr).transition(DrawableTransitionOptions.withCrossFade(500)).
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundedCornersTransform(6,GlideRoundedCornersTransform.CornerType.ALL))
                    .into(imageView);
            this.itemView.setOnClickListener(v -> BooksDetailActivity.launch(context, bean));
        }
    }
}
