/*
 * Lists reading-history books with cover, title and author, and reports the chosen
 * HistoryReadBookVo to one optional listener. Each bind loads the cover through Glide with a
 * rounded default image. A tap on the whole row and a double click on the comment/grade button
 * both deliver the same item to the listener.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;

import java.util.List;

public class ChooseBookAdapter extends RecyclerView.Adapter<ChooseBookAdapter.ItemView> {
    private Context context;
    private List<HistoryReadBookVo> list;
    /**
     * Null until setOnItemClickListener is called; clicks before then are ignored, because each
     * handler checks this field at click time rather than at bind time.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItem(HistoryReadBookVo item);
    }

    public ChooseBookAdapter(Context context, List<HistoryReadBookVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the XML root's layout attributes are dropped and the
        // RecyclerView's layout manager supplies default layout parameters.
        View view = View.inflate(context, R.layout.layout_choose_book_item, null);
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


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ItemView extends RecyclerView.ViewHolder {

        private ImageView ivBookImg;
        private TextView tvBookAuthor;
        private TextView tvBookName;
        private Button doCommentGrade;

        public ItemView(View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.ivBookImg);
            tvBookName = itemView.findViewById(R.id.tvBookName);
            tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
            doCommentGrade = itemView.findViewById(R.id.doCommentGrade);
        }

        public void bindData(final HistoryReadBookVo itemBean, int position) {
            tvBookName.setText(itemBean.getBookName());
            tvBookAuthor.setText(itemBean.getAuthorName());

            // The default cover is decoded from resources and wrapped in a rounded drawable on
            // every bind, with its corner radius taken from DM.dpToPx(5) truncated to an int.
            int cornerRadius = (int) DM.dpToPx(5);
            Bitmap bitmap = BitmapFactory.decodeResource(
                    BaseApplication.getInstance().getResources(),
                    R.drawable.icon_default_bookimg);
            RoundedBitmapDrawable drawable =
                    RoundedBitmapDrawableFactory.create(BaseApplication.getInstance().getResources(), bitmap);
            drawable.setCornerRadius(cornerRadius);
            // The application instance, not the adapter's context, scopes this request. The
            // rounded drawable shows while loading and when the URL is null, and
            // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk.
            GlideApp.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(itemBean.getBookImageUrl())
                    .fallback(drawable)
                    .placeholder(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBookImg);

            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItem(itemBean);
                }
            });

            // The button's handler runs through DoubleClickListener.onDoubleClick and reports the
            // same item as a row tap, so callers cannot tell the two apart.
            doCommentGrade.setOnClickListener(new DoubleClickListener() {
                @Override
                protected void onDoubleClick(View view) {
                    if (listener != null) {
                        listener.onItem(itemBean);
                    }
                }
            });
        }
    }
}
