/*
 * Shows one image row per list entry, using the item_bookdetail_grade layout. The list only sets
 * the row count: bindData receives just the position and loads the same fixed image URL into every
 * row. Glide loads it center-cropped, at high priority, fully disk-cached and passed through
 * CornerAllTransform(4).
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tornenor.client.R;
import com.tornenor.client.util.CornerAllTransform;

import java.util.List;

public class BookDetail2Adapter extends RecyclerView.Adapter<BookDetail2Adapter.ItemView> {
    private Context context;
    private List<Object> list;

    public BookDetail2Adapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view. The constructor looks up only imageView, the one view
        // bindData uses.
        View view = View.inflate(context, R.layout.item_bookdetail_grade, null);
        ItemView itemView = new ItemView(view);
        return itemView;
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private TextView shopNameTv;
        private ImageView imageView;
        private TextView shopAvergTv;
        private TextView shopCookingstyleTv;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bindData(int position) {
            // Options are rebuilt on every bind. Priority.HIGH makes Glide start these loads ahead
            // of normal-priority requests.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .transform(new CornerAllTransform(4));

            // Glide.with(context) ties the request to that context's lifecycle when it is an
            // Activity. into(imageView) cancels any earlier load on a recycled row before starting
            // this one.
            Glide.with(context)
                    .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=15644808096" +
                            "76&di=fae47d6d3d3554879063c8510c37db9a&imgtype=0&src=http%3A%2F%2Fimage.xmcdn" +
                            ".com%2Fgroup39%2FM01%2F49%2F67%2FwKgJnlp5NKzgPRMmAB" +
                            "3mDuIDvoI718.jpg%3Fop_type%3D4%26device_type%3Dios%26upload_type%3Dattachment%26name%3Dmobile_large")
                    .apply(options)
                    .into(imageView);

            itemView.setOnClickListener(v -> {

            });
        }
    }
}
