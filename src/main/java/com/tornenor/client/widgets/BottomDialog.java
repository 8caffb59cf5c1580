/*
 * Bottom sheet dialog that opens fully expanded and returns to the collapsed state when it is
 * hidden or dismissed. setContentView looks up the sheet's BottomSheetBehavior and installs the
 * state callback and dismiss listener, so it must run before show, which expands the sheet.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/***
 * 底部dialog
 *
 */
public class BottomDialog extends BottomSheetDialog {

    private BottomSheetBehavior behavior;

    public BottomDialog(@NonNull Context context, boolean fullWidth, int themeId) {
        super(context, themeId);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // fullWidth only adds the translucent status bar flag, while soft input always starts
            // hidden and resizes the window.
            if (fullWidth) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initialize(view);
        // A Dialog keeps one dismiss listener, so a caller that sets its own afterwards replaces
        // this reset.
        setOnDismissListener((di) -> {
            if (null != behavior) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // behavior is null until setContentView has run, so calling show first fails here.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initialize(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Relies on the content's parent having CoordinatorLayout layout params, otherwise the
        // cast throws.
        behavior = ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior());
        if (null == behavior) return;
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

}
