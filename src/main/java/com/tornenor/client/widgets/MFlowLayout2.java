/*
 * Shows a list of TagBeanVo items as single-line tags that wrap from left to right into rows.
 * setData copies the items, and createView rebuilds one TextView child per item. Each child is
 * styled by the item's selected flag and reports clicks with its item and index. onMeasure walks
 * the children to find the widest row and the summed row heights, stopping once maxRow rows are
 * filled. onLayout groups the children into Row objects again, sets GONE on rows past maxRow and
 * places the rest. Padding setters only affect tags built by a later setData, while divider
 * setters apply at the next measure and layout pass.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.TagBeanVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义标签显示类
 */
public class MFlowLayout2 extends ViewGroup {
    private int mTextColor;// 文字颜色
    private List<TagBeanVo> keyList = new ArrayList<>();
    private List<TextView> viewList;
    /**
     * Field initializers run after the ViewGroup constructor, so getContext() is already set when
     * dpToPx reads the display density here; these pixel values become the left and right inner
     * padding of every tag built by createView.
     */
    private int paddingLeft = dpToPx(15);
    private int paddingRight = dpToPx(15);
    private OnKeyClickLister clickLister;
    /**
     * Zero or less means no row limit, since onMeasure and onLayout both test maxRow > 0.
     */
    private int maxRow;//最大行数
    /**
     * Stored in pixels; both dividers stay 0 until setRowAndColumnWidth is called, so tags then
     * sit edge to edge.
     */
    private int rowDividerWidth;// 设置行间距
    private int columnDividerWidth;// 设置列间距
    private TagBeanVo tagBeanVo;//标签实体类

    public MFlowLayout2(Context context) {
        super(context);
        initViews();
    }

    public MFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MFlowLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /*** initViews初始化默认文字颜色*/
    private void initViews() {
        mTextColor = ContextCompat.getColor(getContext(), R.color.cor_F0A664);
    }

    /*** setData设置数据*/
    public void setData(List<TagBeanVo> buttonList) {
        setData(buttonList, R.drawable.shape_item_label_180, R.drawable.shape_btn_cor1_rad18_bgwhite3,
                R.color.cor2_FFFFFF, R.color.cor_71758B);
    }

    /*** setData
     *
     * @param buttonList            设置数据
     * @param selectedBg            已选择样式
     * @param unSelectedByBg        未选择样式
     * @param selectedTxColor       已选择字体颜色
     * @param unSelectedByTxColor 未选择字体颜色
     */
    public void setData(List<TagBeanVo> buttonList, int selectedBg, int unSelectedByBg, int selectedTxColor, int unSelectedByTxColor) {
        // A null or empty list returns early and leaves the current tags and keyList untouched.
        if (buttonList == null || buttonList.size() == 0) {
            return;
        }
        // keyList is a separate list, so adding to or removing from the caller's list afterwards
        // does not change the tags.
        keyList.clear();
        keyList.addAll(buttonList);
        createView(selectedBg, unSelectedByBg, selectedTxColor, unSelectedByTxColor);
    }


    /*** 设置文字颜色*/
    public void setTextColor(@ColorRes int txColor) {
        mTextColor = ContextCompat.getColor(getContext(), txColor);
    }

    /*** clearAllViewsMethod清空所有View
     */
    public void clearAllViewsMethod() {
        // Removes only the tag views; keyList keeps its items until the next setData.
        removeAllViews();
    }

    /*** setOnKeyClickLister点击事件*/
    public void setOnKeyClickLister(OnKeyClickLister clickLister) {
        this.clickLister = clickLister;
    }

    /*** setMaxRow最大显示行数*/
    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    /**
     * Both arguments are in dp and are converted to pixels, and a negative value falls back to
     * 10dp. Example on a 3.0 density screen: (8, -1) stores 24px between rows and 30px between
     * columns.
     */
    public void setRowAndColumnWidth(int rowDividerWidth, int columnDividerWidth) {
        this.rowDividerWidth = rowDividerWidth < 0 ? dpToPx(10) : dpToPx(rowDividerWidth);
        this.columnDividerWidth = columnDividerWidth < 0 ? dpToPx(10) : dpToPx(columnDividerWidth);
    }

    /*** clearAllView清空所有View*/
    public void clearAllView() {
        removeAllViews();
    }

    /*** createView创建TextView*/
    private void createView(int selectedBg, int unSelectedByBg, int selectedTxColor, int unSelectedByTxColor) {
        if (keyList == null || keyList.size() == 0) {
            return;
        }
        viewList = new ArrayList<>();
        // Old children are removed first, so each setData replaces the tags rather than appending
        // to them.
        removeAllViews();
        for (int i = 0; i < keyList.size(); i++) {
            // Captured per iteration so each listener reports the index its tag had when it was
            // built.
            final int position = i;
            tagBeanVo = keyList.get(i);
            boolean selected = keyList.get(i).isSelected();
            TextView textView = new TextView(getContext());
            // The selected flag is read once here; changing it later does not restyle the view
            // until setData runs again.
            if (selected) {
                textView.setBackgroundResource(selectedBg);
                textView.setTextColor(ContextCompat.getColor(getContext(), selectedTxColor));
            } else {
                textView.setBackgroundResource(unSelectedByBg);
                textView.setTextColor(ContextCompat.getColor(getContext(), unSelectedByTxColor));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            // Vertical padding is zero because the height is fixed at 25dp and Gravity.CENTER
            // centres the text.
            textView.setPadding(paddingLeft, 0, paddingRight, 0);
            textView.setMaxLines(1);
            // The item is stored as the view tag, and the click listener reads it back from there.
            textView.setTag(keyList.get(i));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Wrapping plain LayoutParams gives zero margins. The MarginLayoutParams type matters
            // because onMeasure and onLayout cast every child's params to it.
            textView.setLayoutParams(new MarginLayoutParams(
                    new LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(25))));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickLister != null) {
                        clickLister.onClick((TagBeanVo) v.getTag(), position);
                    }
                }
            });
            textView.setText(keyList.get(i).getFlowName());
            addView(textView);
            viewList.add(textView);
        }
    }

    /**
     * 自定义回调事件
     */
    public interface OnKeyClickLister {
        void onClick(TagBeanVo content, int pos);
    }

    /**
     * dpToPx(dp转换成px)
     */
    private int dpToPx(int dp) {
        // The result is truncated toward zero: 15dp at density 2.75 gives 41.25, stored as 41px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * 测量大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a provisional size, which setMeasuredDimension at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is the available width, and line breaking below uses it minus this view's
        // own padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //计算内容宽度
        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();
        int row = 0;//总行数
        int lineRowWidth = 0;//每行宽度
        int lineRowHeight = 0;//每行高度
        int childTop = 0;
        int maxLineWidth = 0;//最大行宽度
        // Example with content width 300, three 100px children and a 10px column divider. After
        // the first child lineRowWidth is 110, and after the second it is 220. For the third, 220
        // + 100 = 320 exceeds 300, so it wraps: maxLineWidth becomes 220, lineRowWidth restarts at
        // 110, and childTop gains the first row's height plus the row divider. Each row width
        // keeps its trailing divider.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The divider this child would add after itself is not counted, so a child may end
            // exactly at contentWidth.
            if (lineRowWidth + (childW) > contentWidth) {
                maxLineWidth = Math.max(lineRowWidth, maxLineWidth);
                lineRowWidth = childW;// 重置行宽
                lineRowWidth += columnDividerWidth;//加上列间距
                childTop += lineRowHeight + rowDividerWidth;//累计行高
                lineRowHeight = childH;// 重置行高
                row += 1;//累计行数
                // row == maxRow means the row now starting lies past the limit, so its row divider
                // is taken back and the loop stops. Example with maxRow 1: childTop = h1 + d - d =
                // h1, the first row's height only.
                if (maxRow > 0 && row == maxRow) {//判断最大行数
                    childTop -= rowDividerWidth;
                    break;
                }
            } else {
                lineRowWidth += (childW) + columnDividerWidth;
                lineRowHeight = Math.max(lineRowHeight, childH);
            }
            // The last child closes the final row by folding its width into the maximum and adding
            // its height. This step is skipped after a break, and with no children both totals
            // stay 0, so a non-exact size is just the padding.
            if (i == childCount - 1) {
                maxLineWidth = Math.max(maxLineWidth, lineRowWidth);
                childTop += lineRowHeight;//累计行高
            }
        }
        //计算新尺寸
        int newWith = widthMode == MeasureSpec.EXACTLY ? width : maxLineWidth + getPaddingLeft() + getPaddingRight();
        // EXACTLY keeps the parent's size; any other mode uses content size plus padding, without
        // clamping it to the spec size.
        int newHeight = heightMode == MeasureSpec.EXACTLY ? height : childTop + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(newWith, newHeight);//放到屏幕上
    }

    // 填充row,暂存View
    private List<Row> rowList = new ArrayList<>();

    /**
     * 布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //清空上次所有
        rowList.clear();
        // getWidth here equals r - l for this layout pass.
        int containerWidth = getWidth();
        int containerContentWidth = containerWidth - getPaddingLeft() - getPaddingRight();
        Row row;
        List<View> lineViews = new ArrayList<>();
        // rowAllChildHeight is not reset when a row closes, so each stored row height is the
        // tallest child seen in that row or any row before it.
        int rowAllChildWith = 0, rowAllChildHeight = 0;// 行宽，最大行高
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Where this child's left edge would fall, measured from the start of the content
            // area.
            int childLeft = lp.leftMargin + rowAllChildWith;// 当前子view所占宽度
            //判断是否需要换行，并作记录
            if (childLeft + childWidth + lp.rightMargin > containerContentWidth) {
                // Closes the current row before this child joins. If the first child is already
                // wider than the content width, an empty row is recorded ahead of it.
                row = new Row();
                row.setRowMaxHeight(rowAllChildHeight);
                row.setViews(lineViews);
                rowList.add(row);
                lineViews = new ArrayList<>();
                // Width restarts at zero, and this child's width is then added as the first entry
                // of the new row.
                rowAllChildWith = 0;
            }
            //累加行宽（加上右边margin和列间距）
            rowAllChildWith += childWidth + lp.leftMargin + lp.rightMargin + columnDividerWidth;
            //累加行高
            rowAllChildHeight = Math.max(rowAllChildHeight, childHeight + lp.topMargin + lp.bottomMargin);
            // 存储行view集合
            lineViews.add(child);
        }
        // 设置最后未记录的行
        row = new Row();
        // Always appended, so rowList holds at least one row, which is empty when there are no
        // children.
        row.setRowMaxHeight(rowAllChildHeight);
        row.setViews(lineViews);
        rowList.add(row);

        //逐行布局
        int rowStartLeft = getPaddingLeft();
        int left = rowStartLeft;
        int top = getPaddingTop();
        //总行数
        int rowCount = rowList.size();
        // Rows at index maxRow and beyond get GONE, so the loop below skips them. Example: maxRow
        // 2 with 4 rows hides rows 2 and 3.
        if (maxRow > 0 && maxRow < rowList.size()) {
            for (int k = maxRow; k < rowList.size(); k++) {
                for (int w = 0; w < rowList.get(k).getViews().size(); w++) {
                    rowList.get(k).getViews().get(w).setVisibility(GONE);
                }
            }
        }
        // Each child's top is the row top plus its own top margin, so shorter children line up at
        // the row's top edge rather than its centre.
        for (int i = 0; i < rowCount; i++) {
            List<View> allViews = rowList.get(i).getViews();
            int rowMaxHeight = rowList.get(i).getRowMaxHeight();
            for (int j = 0; j < allViews.size(); j++) {
                View lChild = allViews.get(j);
                // Skipped views do not advance left, so the next visible view takes their place.
                if (lChild.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) lChild.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + lChild.getMeasuredWidth();
                int bc = tc + lChild.getMeasuredHeight();
                lChild.layout(lc, tc, rc, bc);
                // left累加 = 内容宽度+margin+列间距
                left += lChild.getMeasuredWidth() + lp.rightMargin + lp.leftMargin + columnDividerWidth;
            }
            // Each row restarts at the left padding.
            left = rowStartLeft;
            //top累加 = 最大行高度+行间距
            top = top + rowMaxHeight + rowDividerWidth;
        }
    }

    /**
     * Row 每行的实体类，record每行子view以及最大高度
     */
    public class Row {
        /**
         * Set from onLayout's running maximum height, margins included, and used to move the next
         * row down.
         */
        private int rowMaxHeight;
        private List<View> views = new ArrayList<>();

        public int getRowMaxHeight() {
            return rowMaxHeight;
        }

        public void setRowMaxHeight(int rowMaxHeight) {
            this.rowMaxHeight = rowMaxHeight;
        }

        public List<View> getViews() {
            return views;
        }

        /**
         * Replaces the list reference; onLayout passes a fresh list for each row, so no two rows
         * share one.
         */
        public void setViews(List<View> views) {
            this.views = views;
        }
    }

    /**
     * Used for children inflated from XML so their layout_margin attributes are read. onMeasure
     * and onLayout rely on every child having MarginLayoutParams.
     */
    public LayoutParams generateLayoutParams(AttributeSet attr) {
        return new MarginLayoutParams(getContext(), attr);
    }

    /**
     * 默认布局参数
     */
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT in both directions with zero margins.
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts other LayoutParams to the margin type, keeping width and height, so the casts
        // in onMeasure and onLayout hold.
        return new MarginLayoutParams(p);
    }


    /**
     * Takes dp and ignores negative values; only tags created by a later setData use the new
     * value.
     */
    public void setPaddingLeft(int paddingLeft) {
        if (paddingLeft < 0) return;
        this.paddingLeft = dpToPx(paddingLeft);
    }

    /**
     * Same rule as the left side: dp input, negative ignored, applied at the next setData.
     */
    public void setPaddingRight(int paddingRight) {
        if (paddingRight < 0) return;
        this.paddingRight = dpToPx(paddingRight);
    }
}
