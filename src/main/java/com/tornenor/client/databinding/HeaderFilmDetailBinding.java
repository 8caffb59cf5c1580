/*
 * Gives typed access to the views of the header_film_detail layout. The static inflate overloads
 * build the view tree from R.layout.header_film_detail, while bind wraps a tree that already
 * exists. Every path ends in a base-class call that returns a concrete subclass, and that subclass
 * fills the public view fields once through the protected constructor. The fields are final, so a
 * binding never points at a different view after construction, and callers read each view straight
 * from its field.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.widgets.CustomTextView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class HeaderFilmDetailBinding extends ViewDataBinding {
  /**
   * The six avatar fields share one type and can be told apart only by their position in the
   * constructor's argument list.
   */
  @NonNull
  public final RadiusImageView avatar1;

  @NonNull
  public final RadiusImageView avatar2;

  @NonNull
  public final RadiusImageView avatar3;

  @NonNull
  public final RadiusImageView avatar4;

  @NonNull
  public final RadiusImageView avatar5;

  @NonNull
  public final RadiusImageView avatar6;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CustomTextView bookName;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imgItemBg;

  @NonNull
  public final RelativeLayout linearJumpModify;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvBookChapter;

  @NonNull
  public final ImageView tvBookImage;

  @NonNull
  public final TextView tvBookReadCount;

  /**
   * Arguments arrive in the same order the fields are declared. Because several of them share a
   * type, swapping two still compiles but wires each field to the wrong view.
   */
  protected HeaderFilmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusImageView avatar1, RadiusImageView avatar2, RadiusImageView avatar3,
      RadiusImageView avatar4, RadiusImageView avatar5, RadiusImageView avatar6,
      RelativeLayout avatarLayout, CustomTextView bookName, LinearLayout imageLayout,
      ImageView imgItemBg, RelativeLayout linearJumpModify, RelativeLayout titleLayout,
      TextView tvBookChapter, ImageView tvBookImage, TextView tvBookReadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatar5 = avatar5;
    this.avatar6 = avatar6;
    this.avatarLayout = avatarLayout;
    this.bookName = bookName;
    this.imageLayout = imageLayout;
    this.imgItemBg = imgItemBg;
    this.linearJumpModify = linearJumpModify;
    this.titleLayout = titleLayout;
    this.tvBookChapter = tvBookChapter;
    this.tvBookImage = tvBookImage;
    this.tvBookReadCount = tvBookReadCount;
  }

  @NonNull
  public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id alone selects which subclass the base class builds, so it must name the same
    // layout as the bind method below.
    return ViewDataBinding.<HeaderFilmDetailBinding>inflateInternal(inflater, R.layout.header_film_detail, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HeaderFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree detached. LayoutInflater then
    // ignores the layout parameters declared on the layout's root element.
    return ViewDataBinding.<HeaderFilmDetailBinding>inflateInternal(inflater, R.layout.header_film_detail, null, false, component);
  }

  public static HeaderFilmDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HeaderFilmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method is keyed by the layout id. The cast succeeds only when the binding it
    // returns belongs to this class hierarchy, and otherwise throws ClassCastException.
    return (HeaderFilmDetailBinding)bind(component, view, R.layout.header_film_detail);
  }
}
