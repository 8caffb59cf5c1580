/*
 * Lays out tag chips in wrapped rows. setData copies the beans, and createView builds one
 * single-line TextView per bean. onMeasure and onLayout then walk the children from left to right,
 * starting a new row whenever the next child's width plus margins would pass the width inside the
 * padding. Spacing, chip padding, text color and the row limit are fields read during those
 * passes, so text color and chip padding must be set before setData to reach the chips. A positive
 * maxRow stops the measured height after that many rows, and onLayout hides the children of later
 * rows with GONE.
 */
package com.tornenor.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.bean.TagListBean;

import java.util.ArrayList;
import java.util.List;

public class MFlowLayout4 extends ViewGroup {

    /**
     * Copy of the beans last passed to setData; the click handlers index into it by position.
     */
    private List<TagListBean> keyList;
    /**
     * Chips built by the last createView, in the same order as keyList.
     */
    private List<TextView> viewList;
    private int mTextColor;

    /**
     * Inner padding of each chip in pixels, converted from dp in the constructors (15 dp at the
     * sides, 6 dp at top and bottom). It is separate from the layout's own padding, which the
     * measuring code reads through getPaddingLeft and the like.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    private OnKeyClickLister clickLister;

    /**
     * Row limit; zero or less, the default, means no limit.
     */
    private int maxRow;

    /**
     * Rows grouped by onLayout, rebuilt on every layout pass.
     */
    private List<Row> rowList;

    //行间距
    private int rowDividerWidth;
    //列间距
    private int columnDividerWidth;


    /**
     * Receives the bean of the tapped chip and its index in the list given to setData.
     */
    public interface OnKeyClickLister {
        void onClick(TagListBean flow, int position);
    }


    public MFlowLayout4(Context context) {
        super(context);
        keyList = new ArrayList<>();
        paddingLeft = dpToPx(15);
        paddingRight = dpToPx(15);
        paddingTop = dpToPx(6);
        paddingBottom = dpToPx(6);
        rowList = new ArrayList<>();
        initViews();
    }

    public MFlowLayout4(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyList = new ArrayList<>();
        paddingLeft = dpToPx(15);
        paddingRight = dpToPx(15);
        paddingTop = dpToPx(6);
        paddingBottom = dpToPx(6);
        rowList = new ArrayList<>();
        initViews();
    }

    public MFlowLayout4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        keyList = new ArrayList<>();
        paddingLeft = dpToPx(15);
        paddingRight = dpToPx(15);
        paddingTop = dpToPx(6);
        paddingBottom = dpToPx(6);
        rowList = new ArrayList<>();
        initViews();
    }

    private void initViews() {
        mTextColor = ContextCompat.getColor(getContext(), R.color.cor_666666);
    }

    /**
     * Uses the default gray chip background.
     */
    public void setData(List<TagListBean> list) {
        setData(list, R.drawable.shape_history_gray_bg3);
    }

    /**
     * 设置数据源
     *
     * @param list
     * @param bgId
     */
    public void setData(List<TagListBean> list, int bgId) {
        // Null or empty input returns before clearing, so the chips already shown stay in place.
        if (list == null || list.size() == 0) {
            return;
        }
        keyList.clear();
        keyList.addAll(list);
        createView(bgId);
    }

    /**
     * 字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        // Takes a color resource id; only chips built by a later setData pick it up, since
        // createView reads mTextColor while building.
        mTextColor = ContextCompat.getColor(getContext(), color);
    }

    public void clearAllViewsMethod() {
        removeAllViews();
    }

    /**
     * 设置子view点击
     *
     * @param l
     */
    public void setOnKeyClickLister(OnKeyClickLister l) {
        this.clickLister = l;
    }

    public void setMaxRow(int row) {
        this.maxRow = row;
    }

    /**
     * @param rowDividerWidth    行间距dp
     * @param columnDividerWidth 列间距dp
     */
    public void setRowAndColumnWidth(int rowDividerWidth, int columnDividerWidth) {
        // Negative values fall back to 15 dp between rows and 10 dp between columns; both are
        // stored in pixels.
        if (rowDividerWidth < 0) {
            rowDividerWidth = 15;
        }
        this.rowDividerWidth = dpToPx(rowDividerWidth);
        if (columnDividerWidth < 0) {
            this.columnDividerWidth = dpToPx(10);
        } else {
            this.columnDividerWidth = dpToPx(columnDividerWidth);
        }
    }

    public void clearAllView() {
        removeAllViews();
    }

    /**
     * 创建子view
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createView(int bg) {
        if (keyList == null || keyList.size() == 0) {
            return;
        }
        viewList = new ArrayList<>();

        // Old chips are removed first, so calling setData again replaces the chips rather than
        // appending to them.
        removeAllViews();

        for (int i = 0; i < keyList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(bg);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(mTextColor);
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            textView.setMaxLines(1);
            textView.setTag(keyList.get(i));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // MarginLayoutParams are needed because onMeasure and onLayout cast every child's
            // params to that type; the margins here are zero.
            MarginLayoutParams margin = new MarginLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            textView.setLayoutParams(margin);
            final int position = i;
            // position is captured per chip, and the bean is read from keyList at click time.
            textView.setOnClickListener(view -> {
                if (clickLister != null)
                    clickLister.onClick(keyList.get(position), position);
            });
            String s = "#" + keyList.get(i).getFlowName();
            textView.setText(s);
            addView(textView);
            viewList.add(textView);
        }

    }

    /**
     * Multiplies by the screen density and truncates, e.g. 15 dp at density 2.75 gives 41.25,
     * returned as 41.
     */
    private int dpToPx(int dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call fills in a measured size that setMeasuredDimension replaces below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 去掉内边距后的可用宽度
        int maxLineWidth = width - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;

        // 记录父视图的宽高
        int mWidth = 0;
        int mHeight = 0;

        // 得到内部元素的个数
        int cCount = getChildCount();

        // 行数
        int realRow = 0;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量子View
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example with 300 px available, 120 px chips and a 10 px column gap: the first chip
            // makes lineWidth 130 and the second 260. The third gives 380 > 300, so a row closes
            // and lineWidth restarts at 130.
            if (lineWidth + cWidth > maxLineWidth) {
                mWidth = Math.max(lineWidth, mWidth);
                // 重置lineWidth
                lineWidth = cWidth + columnDividerWidth;
                // 叠加当前高度
                mHeight += lineHeight + rowDividerWidth;
                realRow++;

                // Reaching maxRow means a row past the limit would start, so the gap just added is
                // taken back. With maxRow 2, 40 px rows and a 15 px gap, the height is 40 + 15 +
                // 40 = 95, and later children add nothing.
                if (maxRow > 0 && realRow == maxRow) {//只显示设置的行数
                    //当前若为最大行数，将上面的加的减掉
                    mHeight -= rowDividerWidth;
                    break;
                }
                // 重置lineHeight
                lineHeight = cHeight;
            } else {
                lineWidth += cWidth + columnDividerWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }

            // The last row's height is added only here, since the loop adds a row only when the
            // next one starts. With no children, only the padding is measured.
            if (i == cCount - 1) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
            }
        }

        // Under EXACTLY the given size is used; under AT_MOST or UNSPECIFIED it is the content
        // size plus the layout's own padding.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? width : mWidth + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY) ? height : mHeight + getPaddingTop() + getPaddingBottom());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are regrouped from scratch on each pass from the children's measured sizes, using
        // the same wrap test as onMeasure.
        rowList.clear();

        int width = getWidth();
        List<View> views = new ArrayList<>();
        int lineWidth = 0;
        int rowMaxHeight = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width - getPaddingLeft() - getPaddingRight()) {
                Row row = new Row();
                row.setRowMaxHeight(rowMaxHeight);
                row.setViews(views);
                rowList.add(row);
                views = new ArrayList<>();
                lineWidth = 0;
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin + columnDividerWidth;

            rowMaxHeight = Math.max(rowMaxHeight, childHeight + lp.topMargin + lp.bottomMargin);

            views.add(child);
        }

        // The last open row is added after the loop; with no children it is an empty row.
        Row row = new Row();
        row.setRowMaxHeight(rowMaxHeight);
        row.setViews(views);
        rowList.add(row);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int mRows = rowList.size();

        // Children in rows from index maxRow on are set to GONE, so the placement loop below skips
        // them.
        if (maxRow > 0 && maxRow < rowList.size()) {
            for (int i = maxRow; i < rowList.size(); i++) {
                for (int j = 0; j < rowList.get(i).getViews().size(); j++) {
                    rowList.get(i).getViews().get(j).setVisibility(GONE);
                }
            }
        }

        for (int i = 0; i < mRows; i++) {
            List<View> viewList = rowList.get(i).getViews();
            int vHeight = rowList.get(i).getRowMaxHeight();

            int vCount = viewList.size();

            for (int j = 0; j < vCount; j++) {
                View child = viewList.get(j);
                if (child.getVisibility() != View.GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                    // Each visible child sits at the running left edge plus its left margin,
                    // aligned to the row's top. left then moves past the child, its margins and
                    // one column gap.
                    int cLeft = left + lp.leftMargin;
                    int cTop = top + lp.topMargin;
                    int cRight = cLeft + child.getMeasuredWidth();
                    int cBottom = cTop + child.getMeasuredHeight();
                    child.layout(cLeft, cTop, cRight, cBottom);
                    left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin + columnDividerWidth;
                }
            }
            left = getPaddingLeft();
            // Each row advances top by the stored row height plus the row gap.
            top += vHeight + rowDividerWidth;
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, matching the casts in onMeasure and
     * onLayout.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 设置左边距
     *
     * @param dp 单位dp
     */
    public void setPaddingLeft(int dp) {
        // Negative values are ignored; like setTextColor, this reaches only chips built by a later
        // setData.
        if (dp < 0) return;
        this.paddingLeft = dpToPx(dp);
    }

    /**
     * 设置右边距
     *
     * @param dp 单位dp
     */
    public void setPaddingRight(int dp) {
        if (dp < 0) return;
        this.paddingRight = dpToPx(dp);
    }

    /**
     * Holds the children of one laid-out row with the height onLayout stored for it; setViews
     * keeps the given list itself.
     */
    public class Row {
        private int rowMaxHeight;
        private List<View> views;

        public Row() {
            views = new ArrayList<>();
        }

        public int getRowMaxHeight() {
            return rowMaxHeight;
        }

        public void setRowMaxHeight(int rowMaxHeight) {
            this.rowMaxHeight = rowMaxHeight;
        }

        public List<View> getViews() {
            return views;
        }

        public void setViews(List<View> views) {
            this.views = views;
        }
    }

}
