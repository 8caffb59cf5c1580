/*
 * Shows a list of BookBean entries as a cover and a name, and opens the book's detail screen on
 * tap. Covers load through Glide from the bean's image URL with a cross-fade and rounded corners.
 * One default image is used while loading, on error and when the URL is null.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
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
import com.tornenor.client.bean.BookBean;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;

import java.util.List;

public class CircleDetailAdapter extends RecyclerView.Adapter<CircleDetailAdapter.ItemView> {

    private Context context;
    private List<BookBean> list;

    public CircleDetailAdapter(Context context, List<BookBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout attributes are dropped and the
        // RecyclerView's layout manager supplies defaults.
        View view = View.inflate(context, R.layout.circle_detail_item, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {

        private ImageView bookImage;
        private TextView bookName;

        public ItemView(View itemView) {
            super(itemView);

            bookImage = itemView.findViewById(R.id.bookImage);
            bookName = itemView.findViewById(R.id.bookName);
        }

        public void bindData(BookBean bean, int position) {

            bookName.setText(bean.getName());
            // The request is scoped to the adapter's context. The transform call passes radius 2
            // for all four corners, and DiskCacheStrategy.ALL caches both the fetched source and
            // the transformed result.
            GlideApp.with(context)
                    .load(bean.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.icon_default_bookimg)
                    .error(R.drawable.icon_default_bookimg)
                    .fallback(R.drawable.icon_default_bookimg)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(2, GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bookImage);

            itemView.setOnClickListener(view -> {
                // The bean captured at bind time supplies the id, so a rebind with another item
                // installs a fresh listener carrying the new id.
                BooksDetailActivity.launch(context, bean.getBookId());
            });
        }
    }
}
