/*
 * Declares typed view fields for R.layout.xunzhang_layout and the static factories that create a
 * binding for it. The inflate overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal with this layout id. bind does
 * the same for a view that already exists. Each result is cast to this type, and a concrete
 * subclass fills the final fields through the protected constructor.
 */
package com.tornenor.client.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.client.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class XunzhangLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backdrop;
    @NonNull
    public final TextView centerTitle;
    @NonNull
    public final RelativeLayout coordinatorlayout;
    @NonNull
    public final TextView counts;
    @NonNull
    public final ImageView leftBtnImage;
    @NonNull
    public final MagicIndicator mMagicIndicator;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * _localFieldCount is the number of observable fields the subclass asks the base class to
     * track; every view argument is stored as given.
     */
    protected XunzhangLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backdrop
            , TextView centerTitle
            , RelativeLayout coordinatorlayout
            , TextView counts
            , ImageView leftBtnImage
            , MagicIndicator mMagicIndicator
            , RelativeLayout topBar
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backdrop = backdrop;
        this.centerTitle = centerTitle;
        this.coordinatorlayout = coordinatorlayout;
        this.counts = counts;
        this.leftBtnImage = leftBtnImage;
        this.mMagicIndicator = mMagicIndicator;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static XunzhangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XunzhangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (XunzhangLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xunzhang_layout, viewGroup, attachToParent, component);
    }

    @NonNull
    public static XunzhangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XunzhangLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the root gets no layout parameters from a container and is not
        // attached to one.
        return (XunzhangLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xunzhang_layout, null, false, component);
    }

    public static XunzhangLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XunzhangLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists instead of inflating a new one; the view is expected to
        // be the root of this layout.
        return (XunzhangLayoutBinding) bind(component, view, R.layout.xunzhang_layout);
    }

}
