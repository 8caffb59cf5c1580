/*
 * Shows a screen whose top bar has a title and a right-hand text button. Tapping that button opens
 * a dialog built from the delete-book layout, and both of its buttons only dismiss it. launch
 * starts the screen with NEW_TASK so a non-Activity context can open it.
 */
package com.tornenor.client.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.tornenor.client.R;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.databinding.ActivityCreateBooklistBinding;
import com.tornenor.client.widgets.TopBar;

public class CreateBookActivity extends BaseActivity<ActivityCreateBooklistBinding> {


    @Override
    public void setContentView() {setContentView(R.layout.activity_create_booklist);}

    @Override
    public void initListener() {}

    @Override
    public void initData() {

        bindingView.include.topBar.setCenterTitle("创建书单");
        bindingView.include.topBar.setRightBtnTxt("提交");
        bindingView.include.topBar.showTextBtn(true);

        bindingView.include.topBar.setOnClickTopBtnListener(new TopBar.OnClickTopBtnListener() {
            @Override
            public void onClickTextBtn(View view) {
                // Builds a fresh dialog on every tap rather than reusing one.
                createDeleteBookDialog(CreateBookActivity.this).show();
            }
        });

    }

    /**
     * @desc 删除书籍弹窗
     */
    private Dialog createDeleteBookDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme_transparent_bg);
        // Touches outside the dialog don't close it, so the user normally leaves through one of
        // the two buttons below.
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_delete_book, null);
        dialog.setContentView(view);
        Button dialog_delete = view.findViewById(R.id.btnDialogDelete);
        dialog_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button performs no action besides closing the dialog.
                dialog.dismiss();
            }
        });
        Button dialog_cancle = view.findViewById(R.id.btnDialogCancle);
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        return dialog;
    }

    public static void launch(Context context) {

        Intent intent = new Intent(context, CreateBookActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
