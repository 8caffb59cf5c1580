/*
 * Backs a popup menu list with PopMenuAction entries and draws each one as a padded TextView
 * showing its name.
 */
package com.tornenor.client.tuikit.component.action;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the labels of popup menu actions, one row each.
 */
public class PopDialogAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is zero until setDataSource is called.
     */
    private List<PopMenuAction> dataSource = new ArrayList<>();

    /**
     * The list is kept, not copied, so later label changes show on the next redraw.
     */
    public void setDataSource(List<PopMenuAction> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public PopMenuAction getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Only a new row gets its padding and text size set.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            Context context = parent.getContext();
            textView = new TextView(context);
            // This gives 12dp vertical and 24dp horizontal padding, which at density 3 is 36 and
            // 72 pixels.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        // The label is read again on every bind.
        textView.setText(getItem(position).getActionName());
        return textView;
    }
}
