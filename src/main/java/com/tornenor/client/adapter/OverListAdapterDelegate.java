/*
 * Binds a second-level book list row for a BookListVo, showing the name, an author-and-type line,
 * a description and a cover image with all four corners rounded (radius 2). onBindViewHolder also
 * spaces the rows by setting a top margin on every row except the first, then writes the layout
 * params back to the row. Tapping a row opens BooksDetailActivity for the book id, with the
 * application instance as context.
 */
package com.tornenor.client.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.GlideRoundedCornersTransform;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class OverListAdapterDelegate extends MultiTypeAdpater.Delegate<BookListVo, OverListAdapterDelegate.ItemViewHolder> {

    private boolean isAddStack=true;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the params may be null on first bind; onBindViewHolder
        // creates them when needed.
        View view = View.inflate(parent.getContext(), R.layout.book_list_second_level_item,null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (params== null) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // Only the first row sits flush. Any other position, such as 3, gets 5dp converted to
        // pixels by DM.dpToPx and truncated to an int.
        if (position == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = (int) DM.dpToPx(5f);
        }
        // Writes the params back so the new margin takes effect, including when they were created
        // just above.
        holder.itemView.setLayoutParams(params);

        BookListVo item = getItem(position);
        holder.tvBookName.setText(item.getBookName());
        // Joins the two values with a middle dot, so A and B give "A · B".
        holder.tvBookAuthor.setText(item.getAuthorName() + " · " + item.getBookType());
        holder.tvBookDetail.setText(item.getDescription());

        //加载图像
        GlideApp
                //上下文context
                .with(BaseApplication.getInstance())
                .load(item.getBookImageUrl())
                .centerCrop()
                .placeholder(R.drawable.icon_default_bookimg)
                .error(R.drawable.icon_default_bookimg)
                .fallback(R.drawable.icon_default_bookimg)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .transform(new GlideRoundedCornersTransform(2, GlideRoundedCornersTransform.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivBookImg);

        // Uses the application instance as context, so the launch does not depend on any screen
        // held by this delegate.
        holder.itemView.setOnClickListener(v ->{
               BooksDetailActivity.launch(BaseApplication.getInstance(),item.getBookId());
        } );

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBookImg;
        private TextView tvBookName;
        private TextView tvBookDetail;
        private TextView tvBookAuthor;
        private CardView cardview;
        private TextView tvBookPop;
        private RelativeLayout relativeBookInfo;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            cardview = itemView.findViewById(R.id.cardview);
            relativeBookInfo = itemView.findViewById(R.id.relativeBookInfo);

            // These casts require ivBookImg to sit inside a FrameLayout and cardview and
            // relativeBookInfo inside LinearLayouts; any other layout makes construction throw
            // ClassCastException.
            FrameLayout.LayoutParams ivBookImgParams = (FrameLayout.LayoutParams) ivBookImg.getLayoutParams();
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) cardview.getLayoutParams();

            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) relativeBookInfo.getLayoutParams();

        }
    }
}
