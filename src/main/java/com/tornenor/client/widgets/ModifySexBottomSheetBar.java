/*
 * Wraps a bottom dialog with three buttons. The static delegation factory inflates the layout,
 * then initView finds the buttons, puts the layout into the dialog and wires the clicks. Cancel
 * dismisses the dialog. The two choice buttons report a fixed code, 10001 or 10002, to the
 * listener through DoubleClickListener's onDoubleClick hook and leave dismissing to the caller.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.util.DoubleClickListener;

/**
 * 修改性别弹窗
 */

public class ModifySexBottomSheetBar {

    private Context mContext;
    private View mRootView;
    private BottomDialog mDialog;
    private TextView manBtn, womanBtn, cancleBtn;

    private OnSelectedListener mOnSelectedListener;

    /**
     * Private, so every instance comes from delegation, which inflates mRootView before initView
     * reads it.
     */
    private ModifySexBottomSheetBar(Context context) {
        mContext = context;
    }

    public static ModifySexBottomSheetBar delegation(Context context) {
        ModifySexBottomSheetBar bar = new ModifySexBottomSheetBar(context);
        bar.mRootView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_modify_sex_bar, null);
        bar.initView();
        return bar;
    }

    private void initView() {
        manBtn = mRootView.findViewById(R.id.manBtn);
        womanBtn = mRootView.findViewById(R.id.womanBtn);
        cancleBtn = mRootView.findViewById(R.id.cancleBtn);

        mDialog = new BottomDialog(mContext, false, R.style.BottomSheetEdit);
        mDialog.setContentView(mRootView);
        // After setContentView the layout has a parent inside the dialog, and that parent's
        // background is made transparent. Any failure, such as a null or non-ViewGroup parent, is
        // printed and ignored.
        try {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog.setOnDismissListener(dialogInterface -> {
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        manBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (mOnSelectedListener != null)
                    mOnSelectedListener.onSelected(10001);
            }
        });

        womanBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (mOnSelectedListener != null)
                    mOnSelectedListener.onSelected(10002);
            }
        });

    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnSelectedListener {

        void onSelected(int id);

    }

}
