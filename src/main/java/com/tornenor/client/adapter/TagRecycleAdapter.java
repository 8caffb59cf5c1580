/*
 * Shows a list of tags as "#name" rows, each with a delete icon. One ItemView is created per row
 * from item_tag_textview, and onBindViewHolder hands it the TagListBean at that position. Tapping
 * the delete icon passes that bean to the OnItemClickListener set through setOnItemClickListener.
 * The caller owns the list and must keep it in step with the adapter's notify calls.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.TagListBean;

import java.util.List;

public class TagRecycleAdapter extends RecyclerView.Adapter<TagRecycleAdapter.ItemView>
{
    private Context          context;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next bind or
     * notify.
     */
    private List<TagListBean> list;
    /**
     * Stays null until setOnItemClickListener is called; taps on the delete icon are ignored until
     * then.
     */
    private OnItemClickListener itemClickListener;

    public TagRecycleAdapter(Context context, List<TagListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onClick(TagListBean obj);
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the XML root are not applied, so the
        // RecyclerView gives the row its default layout params.
        View view = View.inflate(context, R.layout.item_tag_textview, null);
        return new ItemView(view);
    }

    @Override public int getItemCount() {
        return list.size();
    }

    @Override public void onBindViewHolder(ItemView holder, int position) {
        holder.bindData(list.get(position), position);
    }

    class ItemView extends RecyclerView.ViewHolder {
        private TextView  tvTagName;
        private ImageView btnTagDelete;

        public ItemView(View itemView) {
            super(itemView);
            btnTagDelete = itemView.findViewById(R.id.btnTagDelete);
            tvTagName = itemView.findViewById(R.id.tvTagName);
        }

        public void bindData(TagListBean itemBean, int position) {
            // Prefixes the name with "#": a tag named "travel" shows as "#travel".
            tvTagName.setText(String.valueOf("#" + itemBean.getName()));

            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives taps.
            btnTagDelete.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(itemBean);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
