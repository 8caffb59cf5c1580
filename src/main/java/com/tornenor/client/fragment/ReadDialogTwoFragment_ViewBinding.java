/*
 * Links ReadDialogTwoFragment's @BindView fields to views in its inflated layout, and clears them
 * again. ButterKnife.bind(this, view) runs the constructor, which looks up each id in the source
 * view and casts it to the field's type. findRequiredViewAsType fails when an id is missing.
 * unbind sets the fields to null so the fragment stops holding the views.
 */
package com.tornenor.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadDialogTwoFragment_ViewBinding implements Unbinder {
  private ReadDialogTwoFragment target;

  @UiThread
  public ReadDialogTwoFragment_ViewBinding(ReadDialogTwoFragment target, View source) {
    this.target = target;

    target.civBgWhite = Utils.findRequiredViewAsType(source, R.id.civ_bg_white, "field 'civBgWhite'", CircleImageView.class);
    target.civBgYellow = Utils.findRequiredViewAsType(source, R.id.civ_bg_yellow, "field 'civBgYellow'", CircleImageView.class);
    target.civBgGreen = Utils.findRequiredViewAsType(source, R.id.civ_bg_green, "field 'civBgGreen'", CircleImageView.class);
    target.civBgBlack = Utils.findRequiredViewAsType(source, R.id.civ_bg_black, "field 'civBgBlack'", CircleImageView.class);
    target.civBgRed = Utils.findRequiredViewAsType(source, R.id.civ_bg_red, "field 'civBgRed'", CircleImageView.class);
    target.mCbBrightnessAuto = Utils.findRequiredViewAsType(source, R.id.read_setting_cb_brightness_auto, "field 'mCbBrightnessAuto'", CheckBox.class);
    target.mIvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_minus, "field 'mIvBrightnessMinus'", ImageView.class);
    target.mSbBrightness = Utils.findRequiredViewAsType(source, R.id.read_setting_sb_brightness, "field 'mSbBrightness'", SeekBar.class);
    target.mIvBrightnessPlus = Utils.findRequiredViewAsType(source, R.id.read_setting_iv_brightness_plus, "field 'mIvBrightnessPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDialogTwoFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civBgWhite = null;
    target.civBgYellow = null;
    target.civBgGreen = null;
    target.civBgBlack = null;
    target.civBgRed = null;
    target.mCbBrightnessAuto = null;
    target.mIvBrightnessMinus = null;
    target.mSbBrightness = null;
    target.mIvBrightnessPlus = null;
  }
}
