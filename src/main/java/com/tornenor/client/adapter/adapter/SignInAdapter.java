/*
 * Binds the days of the sign-in streak to cells. Each cell shows the day's icon over its label.
 * SignInfo provides the icon resource, the label and a colour for the label. The adapter reads the
 * caller's list directly.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.SignInfo;

import java.util.List;

/**
 * The seven days of the sign-in streak: each day's icon over its label, in the day's colour.
 */
public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ItemView> {
    private final Context context;
    private final List<SignInfo> list;

    public SignInAdapter(Context context, List<SignInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_sign_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {
        SignInfo signInfo = list.get(position);
        // getIconRes is used as a drawable resource id.
        holder.ivIcon.setImageResource(signInfo.getIconRes());
        // The label takes the SignInfo colour as a packed colour int, not as a colour resource id.
        holder.date.setText(signInfo.getDay());
        holder.date.setTextColor(signInfo.getColor());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ItemView extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView date;

        ItemView(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            date = itemView.findViewById(R.id.date);
        }
    }
}
