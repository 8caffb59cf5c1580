package com.tornenor.client.tuikit.base;

/**
 * Base fragment of the chat (TUIKit) screens: the same plain fragment as fragment.base.BaseFragment.
 */
public class BaseFragment extends com.tornenor.client.fragment.base.BaseFragment {
}
