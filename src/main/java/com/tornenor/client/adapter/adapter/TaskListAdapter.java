/*
 * Binds the tasks of one task group to rows. Each row shows the title, the 书豆 reward and a done or
 * not-done label. The label's text, colour and background are all chosen from the finished flag on
 * every bind, so a recycled row never keeps the previous task's state. The adapter reads the
 * caller's list directly.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.ChildTaskList;

import java.util.List;

/**
 * Tasks of one task group: title, the 书豆 it earns and whether it is done.
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ItemView> {
    private final Context context;
    private final List<ChildTaskList> list;

    public TaskListAdapter(Context context, List<ChildTaskList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, int position) {
        ChildTaskList task = list.get(position);
        holder.title.setText(task.getTitle());
        // Example: getCreditPoint() = 5 is shown as "书豆 +5".
        holder.credits.setText("书豆 +" + task.getCreditPoint());
        // Only a value of 1 counts as finished. Any other value is shown as not done.
        boolean finished = task.getFinished() == 1;
        holder.state.setText(finished ? "已完成" : "未完成");
        holder.state.setTextColor(finished ? Color.parseColor("#999999") : Color.WHITE);
        holder.state.setBackgroundResource(finished ? R.drawable.shape_item_label_180_gray_d8d8d8
                : R.drawable.shape_item_label_180);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ItemView extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView credits;
        private final TextView state;

        ItemView(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            credits = itemView.findViewById(R.id.tvCreditsCount);
            // The state label is the view with id button.
            state = itemView.findViewById(R.id.button);
        }
    }
}
