/*
 * Bottom sheet with a single change-background button, built on BottomDialog. delegation inflates
 * the layout and wires the button, show and dismiss only drive the dialog, and a registered
 * OnSelectedListener is told when the button's DoubleClickListener calls onDoubleClick.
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
 * 更换背景的底部弹出条
 */
public class ChangeBgBottomSheetBar {

    private View mRootView;
    private TextView changeBgBtn;
    private Context mContext;
    private BottomDialog mDialog;
    private OnSelectedListener mOnSelectedListener;

    private ChangeBgBottomSheetBar(Context context) {
        this.mContext = context;
    }

    public static ChangeBgBottomSheetBar delegation(Context context) {
        ChangeBgBottomSheetBar bar = new ChangeBgBottomSheetBar(context);
        bar.mRootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_sheet_changebg_bar, null);
        bar.initView();
        return bar;
    }

    private void initView() {
        changeBgBtn = (TextView) mRootView.findViewById(R.id.changeBgBtn);
        mDialog = new BottomDialog(mContext, false, R.style.BottomSheetEdit);
        mDialog.setContentView(mRootView);
        // Errors from clearing the sheet background are printed and ignored, so creation still
        // completes.
        try {
            ((ViewGroup) mRootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) { e.printStackTrace(); }
        mDialog.setOnDismissListener((dialog) -> {
        });
        changeBgBtn.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The listener is read when the click arrives, so it may be set or replaced after
                // delegation, and without one the click does nothing.
                if(mOnSelectedListener != null){
                    mOnSelectedListener.onSelected();
                }
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener){
        mOnSelectedListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnSelectedListener{
        void onSelected();
    }

}
