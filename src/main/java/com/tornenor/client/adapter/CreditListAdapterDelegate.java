/*
 * Binds a CreditListVo into one row of a multi-type adapter. It shows the entry's content, its
 * create_date as formatted by StringUtils.stampToDate, and its value. Entries of type 101 get a
 * plus prefix and the cor_FF503C color; every other type shows the value as given, in cor_03CF03.
 */
package com.tornenor.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.CreditListVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.StringUtils;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class CreditListAdapterDelegate extends MultiTypeAdpater.Delegate<CreditListVo, CreditListAdapterDelegate.ItemViewHolder> {
    /**
     * Used only to resolve the value's text color resource.
     */
    private Context context;
    
    public CreditListAdapterDelegate(Context context) {
        this.context = context;
    }
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the first bind creates the layout params.
        View view = View.inflate(parent.getContext(), R.layout.item_credit, null);
        return new ItemViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The row at position 0 sits flush; every other row gets DM.dpToPx(5), cast to int, as its
        // top margin.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);
        final CreditListVo item = getItem(position);
        holder.tvCreditName.setText(item.getContent());
        holder.tvCreditDate.setText(StringUtils.stampToDate(item.getCreate_date()));
        // For type 101 a value of 20 shows as +20; for any other type the value's text is shown
        // untouched.
        holder.tvCreditValue.setText(item.getType() == 101 ? String.valueOf("+" + item.getValue()) : item.getValue());
        // The color uses the same type test as the text, so the sign prefix and the color always
        // change together.
        holder.tvCreditValue.setTextColor(context.getResources().getColor(item.getType() == 101 ? R.color.cor_FF503C :
                R.color.cor_03CF03));
    }
    
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCreditName;
        private TextView tvCreditDate;
        private TextView tvCreditValue;
        
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCreditName = itemView.findViewById(R.id.tvCreditName);
            tvCreditDate = itemView.findViewById(R.id.tvCreditDate);
            tvCreditValue = itemView.findViewById(R.id.tvCreditValue);
        }
    }
}
