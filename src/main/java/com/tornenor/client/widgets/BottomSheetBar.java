/*
 * Comment input bar shown in a BottomDialog: delegation inflates the layout and wires the views,
 * and show opens the dialog with an optional hint and brings up the keyboard. Callers attach a
 * commit listener and read the trimmed text through getCommentText. The commit button stays
 * disabled and grey until the edit text holds at least one character. A friend selection result
 * can be inserted as @mentions at the cursor.
 */
package com.tornenor.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.util.TDevice;

/**
 * 底部的评论控制条
 */
public class BottomSheetBar {
    private View mRootView;
    private EditText mEditText;
    private TextView mBtnCommit;
    private Context mContext;
    private BottomDialog mDialog;

    private BottomSheetBar(Context context) {
        this.mContext = context;
    }

    @SuppressLint("InflateParams")
    public static BottomSheetBar delegation(Context context) {
        BottomSheetBar bar = new BottomSheetBar(context);
        bar.mRootView = LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_sheet_comment_bar, null, false);
        bar.initView();
        return bar;
    }

    private void initView() {
        mEditText = (EditText) mRootView.findViewById(R.id.et_comment);
        mBtnCommit = (TextView) mRootView.findViewById(R.id.btn_comment);
        mBtnCommit.setEnabled(false);
        mDialog = new BottomDialog(mContext, false, R.style.BottomSheetEdit);
        mDialog.setContentView(mRootView);
        // The content's parent may be missing or not a ViewGroup, and any exception is printed
        // while setup continues.
        try {
            ((ViewGroup) mRootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) { e.printStackTrace(); }
        // Closes the keyboard however the dialog is dismissed, including paths that do not go
        // through dismiss() below.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TDevice.closeKeyboard(mEditText);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled state and colour both follow the length, so clearing the text disables
                // the button again.
                mBtnCommit.setEnabled(s.length() > 0);
                mBtnCommit.setTextColor(mContext.getResources().getColor(s.length() > 0 ?
                        R.color.main_color : R.color.cor_CFCFCF));
            }
        });
    }

    public void show(String hint) {
        mDialog.show();
        // The default hint string leaves the current hint untouched, and any other hint is shown
        // with a trailing space.
        if (!"添加评论".equals(hint)) {
            mEditText.setHint(hint + " ");
        }
        // The keyboard request is posted 50 ms later, so it runs after show() has returned rather
        // than inside it.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                TDevice.showSoftKeyboard(mEditText);
            }
        }, 50);
    }

    public void dismiss() {
        TDevice.closeKeyboard(mEditText);
        mDialog.dismiss();
    }

    public void setCommitListener(View.OnClickListener listener) {
        mBtnCommit.setOnClickListener(listener);
    }

    public void handleSelectFriendsResult(Intent data) {
        String[] names = data.getStringArrayExtra("names");
        if (names != null && names.length > 0) {
            String spaceEnding = " ";
            String str = "";
            for (String s : names) {
                str += ("@" + s + spaceEnding);
            }
            Editable editable = mEditText.getText();
            int index = mEditText.getSelectionEnd();
            editable.insert(index, str);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Returns the text trimmed, or an empty string when nothing was typed.
     */
    public String getCommentText() {
        String result = mEditText.getText().toString();
        return TextUtils.isEmpty(result) ? "" : result.trim();
    }

    public TextView getBtnCommit() {
        return mBtnCommit;
    }

    public void hideMentionAction() {
    }

    public void hideSyncAction() {
    }

    public void setFaceListener(View.OnClickListener listener) {
    }

    public void setMentionListener(View.OnClickListener listener) {
    }

    public void showSyncAction() {
    }

}
