/*
 * Lays out items of a FlowBeanVo subtype as single-line tags that wrap into rows, all sharing one
 * background drawable and the colour held in mTextColor. setData copies the items, and createView
 * rebuilds one TextView child per item, each reporting clicks with its item and index. onMeasure
 * sums row heights and finds the widest row, stopping once maxRow rows are filled. onLayout
 * regroups the children into Row objects, sets GONE on rows past maxRow and places the rest.
 * Colour and padding are read only while tags are built, so their setters must run before setData,
 * whereas dividers apply at the next layout pass.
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
import com.tornenor.client.bean.FlowBeanVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义标签类，默认灰色背景
 */
public class MFlowLayout3<T extends FlowBeanVo> extends ViewGroup {
    private int mTextColor;// 文字颜色
    private List<T> keyList = new ArrayList<>();
    private List<TextView> viewList;
    /**
     * Field initializers run after the ViewGroup constructor, so getContext() is available to
     * dpToPx here; these four values are the inner padding of every tag.
     */
    private int paddingLeft = dpToPx(15);
    private int paddingRight = dpToPx(15);
    private int paddingTop = dpToPx(6);
    private int paddingBottom = dpToPx(6);
    private OnKeyClickLister clickLister;
    private int rowDividerWidth;// 设置行间距
    private int columnDividerWidth;// 设置列间距
    /**
     * Zero or less means no row limit.
     */
    private int maxRow;//最大行数

    public MFlowLayout3(Context context) {
        super(context);
        initViews();
    }

    public MFlowLayout3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MFlowLayout3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /*** initViews初始化默认文字颜色*/
    private void initViews() {
        // Default text colour; setTextColor replaces it, but tags already built keep the colour
        // they were given.
        mTextColor = ContextCompat.getColor(getContext(), R.color.cor_666666);
    }

    /*** setData设置数据
     * @param buttonList 塞入数据*/
    public void setData(List<T> buttonList) {
        // The one-argument form passes a fixed drawable resource used as the background of every
        // tag.
        setData(buttonList, R.drawable.shape_history_gray_bg3);
    }

    /*** setData设置数据
     * @param buttonList 塞入数据
     * @param drawable   塞入样式*/
    public void setData(List<T> buttonList, int drawable) {
        // A null or empty list returns early, leaving the existing tags and keyList as they were.
        if (buttonList == null || buttonList.size() == 0) {
            return;
        }
        keyList.clear();
        keyList.addAll(buttonList);
        // Every tag gets the same drawable, so no per-item selected styling is applied here.
        createView(drawable);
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
     * Arguments are in dp. A negative row spacing falls back to 15dp and a negative column spacing
     * to 10dp. Example at density 2.0: (-1, 4) stores 30px between rows and 8px between columns.
     */
    public void setRowAndColumnWidth(int rowDividerWidth, int columnDividerWidth) {
        this.rowDividerWidth = dpToPx(rowDividerWidth < 0 ? 15 : rowDividerWidth);
        this.columnDividerWidth = columnDividerWidth < 0 ? dpToPx(10) : dpToPx(columnDividerWidth);
    }

    /*** clearAllView清空所有View*/
    public void clearAllView() {
        removeAllViews();
    }

    /*** createView创建TextView*/
    private void createView(int drawable) {
        if (keyList == null || keyList.size() == 0) {
            return;
        }
        viewList = new ArrayList<>();
        // Old children are removed first so each setData replaces the tags rather than appending
        // to them.
        removeAllViews();
        for (int i = 0; i < keyList.size(); i++) {
            // Captured per iteration so each listener reports the index its tag had when built.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(drawable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            // All tags read mTextColor at build time.
            textView.setTextColor(mTextColor);
            // Height is wrap_content here, so a tag's height is its text height plus the 6dp top
            // and bottom padding.
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setMaxLines(1);
            textView.setTag(keyList.get(i));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Margins are zero; the MarginLayoutParams type is needed because onMeasure and
            // onLayout cast every child's params to it.
            textView.setLayoutParams(new MarginLayoutParams(
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickLister != null) {
                        // Passes the item stored by setTag together with its index in keyList.
                        clickLister.onClick(v.getTag(), position);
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
    public interface OnKeyClickLister<T> {
        /**
         * content is the item stored as the clicked view's tag.
         */
        void onClick(T content, int pos);
    }

    /**
     * dpToPx(dp转换成px)
     */
    private int dpToPx(int dp) {
        // The result is truncated toward zero: 6dp at density 1.5 gives exactly 9px, and 15dp at
        // 2.75 gives 41px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * 测量大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured against this view's own spec before the row arithmetic uses
            // its size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example with content width 200, children 90px wide and a 10px column divider. The
            // first child gives 100 and the second 200. The third tests 200 + 90 = 290 > 200, so
            // it starts a new row at 100, maxLineWidth becomes 200, and childTop gains the first
            // row height plus the row divider.
            if (lineRowWidth + (childW) > contentWidth) {
                maxLineWidth = Math.max(lineRowWidth, maxLineWidth);
                lineRowWidth = childW;// 重置行宽
                lineRowWidth += columnDividerWidth;//加上列间距
                childTop += lineRowHeight + rowDividerWidth;//累计行高
                lineRowHeight = childH;// 重置行高
                row += 1;//累计行数
                // row == maxRow means the row just started is past the limit, so its divider is
                // removed and the loop stops before its height is counted. Example with maxRow 2:
                // childTop = h1 + d + h2.
                if (maxRow > 0 && row == maxRow) {//判断最大行数
                    childTop -= rowDividerWidth;
                    break;
                }
            } else {
                lineRowWidth += (childW) + columnDividerWidth;
                lineRowHeight = Math.max(lineRowHeight, childH);
            }
            // The last child closes the final row by adding its height and folding its width into
            // the maximum. With no children, both totals stay 0.
            if (i == childCount - 1) {
                maxLineWidth = Math.max(maxLineWidth, lineRowWidth);
                childTop += lineRowHeight;//累计行高
            }
        }
        //计算新尺寸
        int newWith = widthMode == MeasureSpec.EXACTLY ? width : maxLineWidth + getPaddingLeft() + getPaddingRight();
        // EXACTLY keeps the parent's size; other modes use content size plus padding, not clamped
        // to the spec size.
        int newHeight = heightMode == MeasureSpec.EXACTLY ? height : childTop + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(newWith, newHeight);//放到屏幕上
    }

    // 填充row,暂存View
    private List<Row> rowList = new ArrayList<>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //清空上次所有
        rowList.clear();
        int containerWidth = getWidth();
        int containerContentWidth = containerWidth - getPaddingLeft() - getPaddingRight();
        Row row;
        List<View> lineViews = new ArrayList<>();
        // rowAllChildHeight is not reset when a row closes, so each row stores the tallest child
        // seen so far across all rows.
        int rowAllChildWith = 0, rowAllChildHeight = 0;// 行宽，最大行高
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childLeft = lp.leftMargin + rowAllChildWith;// 当前子view所占宽度
            //判断是否需要换行，并作记录
            if (childLeft + childWidth + lp.rightMargin > containerContentWidth) {
                // Closes the current row before this child joins. If the first child alone is too
                // wide, an empty row is stored ahead of it.
                row = new Row();
                row.setRowMaxHeight(rowAllChildHeight);
                row.setViews(lineViews);
                rowList.add(row);
                lineViews = new ArrayList<>();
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
        // Always appended, so at least one row exists even with no children.
        row.setRowMaxHeight(rowAllChildHeight);
        row.setViews(lineViews);
        rowList.add(row);

        //逐行布局
        int rowStartLeft = getPaddingLeft();
        int left = rowStartLeft;
        int top = getPaddingTop();
        //总行数
        int rowCount = rowList.size();
        // Rows from index maxRow on are set GONE. Example: maxRow 1 with 3 rows hides rows 1 and
        // 2.
        if (maxRow > 0 && maxRow < rowList.size()) {
            for (int k = maxRow; k < rowList.size(); k++) {
                for (int w = 0; w < rowList.get(k).getViews().size(); w++) {
                    rowList.get(k).getViews().get(w).setVisibility(GONE);
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            List<View> allViews = rowList.get(i).getViews();
            int rowMaxHeight = rowList.get(i).getRowMaxHeight();
            for (int j = 0; j < allViews.size(); j++) {
                View lChild = allViews.get(j);
                // GONE children are neither placed nor counted in left, so later views in the row
                // close the gap.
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
            // Each row restarts at the left padding, then top moves down by the row height plus
            // the row divider.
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
         * Height of the row including margins, set from onLayout's running maximum.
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
         * Replaces the list reference; onLayout passes a new list per row.
         */
        public void setViews(List<View> views) {
            this.views = views;
        }
    }


    /**
     * Lets children inflated from XML carry layout_margin values, which onMeasure and onLayout
     * read through the cast.
     */
    public LayoutParams generateLayoutParams(AttributeSet attr) {
        return new MarginLayoutParams(getContext(), attr);
    }


    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MATCH_PARENT both ways with zero margins.
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts other LayoutParams to the margin type, keeping width and height.
        return new MarginLayoutParams(p);
    }


    /**
     * Takes dp and ignores negatives; only tags built by a later setData use it.
     */
    public void setPaddingLeft(int paddingLeft) {
        if (paddingLeft < 0) return;
        this.paddingLeft = dpToPx(paddingLeft);
    }

    public void setPaddingRight(int paddingRight) {
        if (paddingRight < 0) return;
        this.paddingRight = dpToPx(paddingRight);
    }

}
