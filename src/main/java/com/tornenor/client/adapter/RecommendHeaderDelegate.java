/*
 * Binds a header row that holds a horizontal list of circles. On every bind it gives the nested
 * RecyclerView a new horizontal LinearLayoutManager. It also gives it a new CircleRecyclerAdapter,
 * built from two fixed circle ids and the activity passed to the constructor. The item decoration
 * is added only once, when the holder is created.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornenor.client.R;
import com.tornenor.client.adapter.adapter.CircleRecyclerAdapter;
import com.tornenor.client.bean.SquareHeadBean;
import com.tornenor.client.util.DM;
import com.tornenor.client.widgets.recyclerview.decoration.CookStyleItemDecoration;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeaderDelegate extends MultiTypeAdpater.Delegate<SquareHeadBean,RecommendHeaderDelegate.ItemViewHolder> {

    /**
     * This activity is passed both to the nested layout manager and to CircleRecyclerAdapter.
     */
    private Activity context;

    public RecommendHeaderDelegate(Activity context) {
        this.context=context;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.circle_header_layout,null);
        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        if(params==null){
            params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Only the row at position 0 sits flush with the top; later rows get a top margin.
        params.topMargin=position==0?0:(int)DM.dpToPx(5);
        holder.itemView.setLayoutParams(params);

        // A fresh manager and adapter replace any from an earlier bind, so a recycled header row
        // always shows the same two circles.
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        holder.recyclerView.setLayoutManager(manager);

        // fixed ids of the circles shown in the header
        List<String> list = new ArrayList<>();
        list.add("1119105272137113602");
        list.add("1119100153500786690");
        CircleRecyclerAdapter adapter = new CircleRecyclerAdapter(context,list);
        holder.recyclerView.setAdapter(adapter);

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // This is added in the constructor rather than on bind because each addItemDecoration
            // call appends another decoration, and rebinding would stack the spacing. The three
            // numbers are passed as given.
            recyclerView.addItemDecoration(new CookStyleItemDecoration(15,10,15));
        }
    }
}
