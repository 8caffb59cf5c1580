/*
 * Shows conversations in a RecyclerView through a private adapter that draws each row as a single
 * TextView. The owning layout supplies the data through setDataSource. The adapter calls whichever
 * click or long-click listener is set at the moment of the tap, so listeners may be set before or
 * after the data arrives.
 */
package com.tornenor.client.tuikit.conversation;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.tuikit.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of conversations, one title per row; pinned ones are shaded. Taps and long
 * presses go to the listeners with the row's position and ConversationInfo.
 */
public class ConversationListLayout extends RecyclerView {

    /**
     * Created with the view, and its inner class reads the two listener fields directly.
     */
    private final ConversationAdapter adapter = new ConversationAdapter();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayoutManager gives a vertical list from top to bottom.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Package-private. It copies the list, so the caller's later changes do not reach the rows
     * until the next call, and then it rebinds every row.
     */
    void setDataSource(List<ConversationInfo> conversations) {
        adapter.conversations = new ArrayList<>(conversations);
        adapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(android.view.View view, int position, ConversationInfo messageInfo);
    }

    private class ConversationAdapter extends Adapter<ViewHolder> {
        private List<ConversationInfo> conversations = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            title.setPadding(padding, padding, padding, padding);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#110F0D"));
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is enough for a plain row.
            return new ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ConversationInfo info = conversations.get(position);
            TextView title = (TextView) holder.itemView;
            title.setText(info.getTitle());
            // Set in both cases because rows are recycled and could otherwise keep another row's
            // shade.
            title.setBackgroundColor(info.isTop() ? Color.parseColor("#F2F2F2") : Color.TRANSPARENT);
            // The listeners are reset on every bind and look up the position at tap time, because
            // the bound position goes stale when items move. NO_POSITION during a pending update
            // makes the tap do nothing.
            title.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != NO_POSITION) {
                    // The item comes from the adapter's own copy, so listeners get the same
                    // objects that ConversationLayout holds.
                    onItemClickListener.onItemClick(v, pos, conversations.get(pos));
                }
            });
            title.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (onItemLongClickListener != null && pos != NO_POSITION) {
                    onItemLongClickListener.OnItemLongClick(v, pos, conversations.get(pos));
                    // Returning true consumes the long press so no click follows it. With no
                    // listener, false lets normal handling continue.
                    return true;
                }
                return false;
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
