/*
 * Builds a bottom dialog around an inflated sheet of two share entries and three action buttons,
 * and turns each button click into one Platform value passed to a single registered listener.
 * Instances come only from delegation(), which inflates the layout and wires every view before
 * returning, so show(), dismiss() and showView() can be called straight away. The click handlers
 * only notify the listener and none of them closes the dialog, so the caller decides when to call
 * dismiss(). showView() switches which action buttons appear.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.util.Platform;

public class ShareBottomSheetBar {

    private TextView shareWXhaoyou, shareWXFriends;
    private LinearLayout shareLayout;
    private Context mContext;
    private BottomDialog mDialog;
    private View mRootView;
    private OnSelectedListener mOnSelectedListener;
    private TextView btnReport,btnDelete,btnLoseInterest;

    private ShareBottomSheetBar(Context context) {
        mContext = context;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; inflating with a
     * null parent leaves the root unattached until the dialog takes it as content.
     */
    public static ShareBottomSheetBar delegation(Context context) {

        ShareBottomSheetBar ret = new ShareBottomSheetBar(context);
        ret.mRootView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_share_bar, null);
        ret.initView();
        return ret;
    }

    private void initView() {
        shareWXhaoyou = (TextView) mRootView.findViewById(R.id.shareWXhaoyou);
        shareWXFriends = (TextView) mRootView.findViewById(R.id.shareWXFriends);
        shareLayout = (LinearLayout) mRootView.findViewById(R.id.shareLayout);
        btnReport = (TextView) mRootView.findViewById(R.id.btnReport);
        btnDelete = (TextView) mRootView.findViewById(R.id.btnDelete);
        btnLoseInterest = (TextView) mRootView.findViewById(R.id.btnLoseInterest);

        mDialog = new BottomDialog(mContext, false, R.style.BottomSheetEdit);
        mDialog.setContentView(mRootView);
        // This runs after setContentView, so the root already sits in whatever container the
        // dialog gave it; if that parent is null or not a ViewGroup, the exception is caught and
        // printed and the container's background is left unchanged.
        try {
            ((ViewGroup) mRootView.getParent()).setBackgroundResource
                    (android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // The listener is read at click time, so it may be set before or after show(); clicks
        // while it is null are ignored.
        shareWXhaoyou.setOnClickListener(view -> {
            if(mOnSelectedListener!=null){
                mOnSelectedListener.onSelected(Platform.WX_FRIEND);
            }
        });

        shareWXFriends.setOnClickListener(view -> {
            if(mOnSelectedListener!=null){
                mOnSelectedListener.onSelected(Platform.WX_CILCLE);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectedListener!=null){
                    mOnSelectedListener.onSelected(Platform.DELETE);
                }
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectedListener!=null){
                    mOnSelectedListener.onSelected(Platform.REPORT);
                }
            }
        });

        btnLoseInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectedListener!=null){
                    mOnSelectedListener.onSelected(Platform.LOSEINTERESTIN);
                }
            }
        });
    }

    /**
     * Passing true shows only Delete; passing false hides Delete and shows Report and Lose
     * Interest. GONE also frees the space the hidden buttons took.
     */
    public void showView(boolean isShow){
        btnDelete.setVisibility(isShow ? View.VISIBLE : View.GONE);
        btnReport.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnLoseInterest.setVisibility(isShow ? View.GONE : View.VISIBLE);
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
        void onSelected(Platform platform);
    }

    /**
     * The same listener under the name some callers use: a choice arrives at onItemSelected.
     */
    public interface OnItemSelctedListener extends OnSelectedListener {
        void onItemSelected(Platform platform);

        /**
         * This bridges the base callback, so an implementation only writes onItemSelected yet can
         * still be passed to setOnSelectedListener.
         */
        @Override
        default void onSelected(Platform platform) {
            onItemSelected(platform);
        }
    }
}
