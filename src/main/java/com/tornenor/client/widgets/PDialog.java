/*
 * Builds themed popup dialogs that have a title, then either a text message or a view from the
 * caller, then one or two buttons. Each instance inflates one layout in init. The static factories
 * then fill its parts in a fixed order: title, message, content view, buttons, width and
 * cancel-on-outside-touch. The overridden setContentView always installs that inflated layout as
 * the dialog content and only nests the caller's view inside its container. Button clicks reach
 * one of two abstract listener types built on a private interface, so each factory accepts only
 * the listener that fits its buttons.
 */
package com.tornenor.client.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.util.DM;

public class PDialog extends Dialog {

	/**
	 * Passed to DM.dpToPx by both setDialogWidth() and getDialogWidth(), which cast the result to
	 * int.
	 */
	private static final int DIALOG_WIDHT = 290;

	/**
	 * Root of the inflated layout. setContentView always hands this to the superclass, whatever
	 * view the caller passes.
	 */
	private View contentView;
	/**
	 * Holds the caller's nested view. showMessageTv toggles it against messageTv so only one of
	 * them shows.
	 */
	private LinearLayout container;
	private TextView titleTv;
	private LinearLayout doubleBtnLayout;
	private View line;
	private Button singleBtn;
	private Button leftBtn;
	private Button rightBtn;
	private TextView messageTv;

	public static PDialog getDoubleBtnDialog(Context context,
			OnClickDoubleBtnListener listener, String message,
			String leftBtnText, String rightBtnText) {
		return getDoubleBtnDialog(context, null, message, null, leftBtnText,
				rightBtnText, listener);
	}

	public static PDialog getDoubleBtnDialog(Context context,
			OnClickDoubleBtnListener listener, View contentView,
			String leftBtnText, String rightBtnText) {
		return getDoubleBtnDialog(context, null, null, contentView,
				leftBtnText, rightBtnText, listener);
	}

	/**
	 * The public overloads differ only in which of title, message and content view they pass as
	 * null. None of them passes both a message and a view.
	 */
	public static PDialog getDoubleBtnDialog(Context context,
			OnClickDoubleBtnListener listener, String tltle, View contentView,
			String leftBtnText, String rightBtnText) {
		return getDoubleBtnDialog(context, tltle, null, contentView,
				leftBtnText, rightBtnText, listener);
	}

	public static PDialog getDoubleBtnDialog(Context context,
			OnClickDoubleBtnListener listener, String title, String message,
			String leftBtnText, String rightBtnText) {
		return getDoubleBtnDialog(context, title, message, null, leftBtnText,
				rightBtnText, listener);
	}

	/**
	 * The steps run in this order because showMessageTv is last-wins. A non-empty message shows
	 * messageTv, then a non-null content view switches back to the container. With an empty
	 * message and no view, neither call happens and both keep the visibility the layout gives
	 * them.
	 */
	private static PDialog getDoubleBtnDialog(Context context, String tltle,
			String message, View contentView, String leftBtnText,
			String rightBtnText, OnClickDoubleBtnListener listener) {
		PDialog dialog = new PDialog(context, R.style.DialogTheme);
		dialog.setTitle(tltle);
		dialog.setMessage(message);
		if(!TextUtils.isEmpty(message)){
			dialog.showMessageTv(true);
		}
		// Called even when contentView is null, because the override installs the dialog's own
		// layout on every call.
		dialog.setContentView(contentView);
		if(contentView != null){
			dialog.showMessageTv(false);
		}
		dialog.showLeftBtn(leftBtnText, listener);
		dialog.showRightBtn(rightBtnText, listener);
		dialog.setDialogWidth();
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is returned without being shown, so the caller must call show().
		return dialog;
	}

	public static PDialog getSingleBtnDialog(Context context,
			OnClickSingleBtnListener listener, String message, String btnText) {
		return getSingleBtnDialog(context, null, message, null, btnText,
				listener);
	}

	public static PDialog getSingleBtnDialog(Context context,
			OnClickSingleBtnListener listener, View contentView, String btnText) {
		return getSingleBtnDialog(context, null, null, contentView, btnText,
				listener);
	}

	public static PDialog getSingleBtnDialog(Context context,
			OnClickSingleBtnListener listener, String tltle, View contentView,
			String btnText) {
		return getSingleBtnDialog(context, tltle, null, contentView, btnText,
				listener);
	}

	public static PDialog getSingleBtnDialog(Context context,
			OnClickSingleBtnListener listener, String title, String message,
			String btnText) {
		return getSingleBtnDialog(context, title, message, null, btnText,
				listener);
	}

	/**
	 * Uses the same sequence as the two-button builder, but showSingleBtn hides the two-button row
	 * and shows singleBtn instead.
	 */
	private static PDialog getSingleBtnDialog(Context context, String tltle,
			String message, View contentView, String btnText,
			OnClickSingleBtnListener listener) {
		PDialog dialog = new PDialog(context, R.style.DialogTheme);
		dialog.setTitle(tltle);
		dialog.setMessage(message);
		if(!TextUtils.isEmpty(message)){
			dialog.showMessageTv(true);
		}
		dialog.setContentView(contentView);
		if(contentView != null){
			dialog.showMessageTv(false);
		}
		dialog.showSingleBtn(btnText, listener);
		dialog.setDialogWidth();
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	/**
	 * Variant for styled text. It passes a SpannableStringBuilder to messageTv and installs the
	 * layout with no nested view, so the message is the only body content.
	 */
	public static PDialog getSingleBtnDialogMethod(Context context,
			SpannableStringBuilder message, String btnText,
			OnClickSingleBtnListener listener) {
		PDialog dialog = new PDialog(context, R.style.DialogTheme);
		dialog.setTitle(null);
		dialog.setMessage(message);
		if (!TextUtils.isEmpty(message)) {
			dialog.showMessageTv(true);
		}
		dialog.setContentView(null);
		dialog.showSingleBtn(btnText, listener);
		dialog.setDialogWidth();
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	public static int getDialogWidth(){
		return (int)DM.dpToPx(DIALOG_WIDHT);
	}
	
	public PDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public PDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public PDialog(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Runs from every constructor, so all view fields are set before any factory step. Each lookup
	 * gives null if the layout lacks that id.
	 */
	private void init(Context context) {
		contentView = View.inflate(context, R.layout.dialog_double_btn, null);
		container = (LinearLayout) contentView.findViewById(R.id.container);
		titleTv = (TextView) contentView.findViewById(R.id.titleTv);
		doubleBtnLayout = (LinearLayout) contentView.findViewById(R.id.doubleBtnLayout);
		leftBtn = (Button) contentView.findViewById(R.id.leftBtn);
		rightBtn = (Button) contentView.findViewById(R.id.rightBtn);
		singleBtn = (Button) contentView.findViewById(R.id.singleBtn);
		messageTv = (TextView) contentView.findViewById(R.id.messageTv);
		line = contentView.findViewById(R.id.line);
	}

	@Override
	public void setContentView(View contentView) {
		// A null view only installs the layout. Nothing is removed from container, so calling this
		// twice with views leaves both nested.
		if (contentView != null)
			container.addView(contentView);
		super.setContentView(this.contentView);
	}

	@Override
	public void setContentView(View contentView, ViewGroup.LayoutParams params) {
		// The view is added only when both the view and params are non-null. Otherwise only the
		// layout is installed.
		if (contentView != null && params != null)
			container.addView(contentView, params);
		super.setContentView(this.contentView);
	}
	
	public void setDialogWidth(){
		getWindow().setLayout((int) DM.dpToPx(DIALOG_WIDHT),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Same as setDialogWidth(), but uses the given value in place of DIALOG_WIDHT. The height
	 * still wraps the content.
	 */
	public void setDialogWidth(int customWidth){
		getWindow().setLayout((int) DM.dpToPx(customWidth),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * The click handler captures the listener, so it must be non-null or a click throws
	 * NullPointerException. Each of the three button setters also switches which button row is
	 * visible.
	 */
	private void showLeftBtn(String btnText, final OnClickPDialogListener listener){
		leftBtn.setText(btnText);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClickLeftBtn(PDialog.this);
			}
		});
		showSingleBtn(false);
	}

	private void showRightBtn(String btnText, final OnClickPDialogListener listener){
		rightBtn.setText(btnText);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickRightBtn(PDialog.this);
			}
		});
		showSingleBtn(false);
	}

	private void showSingleBtn(String btnText, final OnClickPDialogListener listener){
		singleBtn.setText(btnText);
		singleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 listener.onClickSingleBtn(PDialog.this);
			}
		});
		showSingleBtn(true);
	}

	/**
	 * A null or empty title hides titleTv with GONE, so no blank header space remains.
	 */
	public void setTitle(String title){
		titleTv.setText(title);
		titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Only sets the text. The builders decide whether messageTv is visible by calling
	 * showMessageTv.
	 */
	public void setMessage(String message){
		messageTv.setText(message);
	}
	
	public void setMessage(SpannableStringBuilder message){
		messageTv.setText(message);
	}
	
	public TextView getTitleTv() {
		return titleTv;
	}

	public Button getLeftBtn() {
		return leftBtn;
	}
	
	public Button getRightBtn() {
		return rightBtn;
	}

	public Button getSingleBtn() {
		return singleBtn;
	}

	public TextView getMessageTv() {
		return messageTv;
	}

	/**
	 * 隐藏按钮，只作为提示性Dialog
	 */
	public void hiddenBtn(){
		doubleBtnLayout.setVisibility(View.GONE);
		singleBtn.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}

	/**
	 * After this call exactly one of doubleBtnLayout and singleBtn is visible. line is left
	 * unchanged.
	 */
	private void showSingleBtn(boolean show){
		doubleBtnLayout.setVisibility(show ? View.GONE : View.VISIBLE);
		singleBtn.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Keeps container and messageTv mutually exclusive: true shows the message and false shows the
	 * nested content view.
	 */
	private void showMessageTv(boolean show){
		container.setVisibility(show ? View.GONE : View.VISIBLE);
		messageTv.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void show() {
		// Returns without showing when there is no context. Any exception from super.show() is
		// caught and printed, not thrown to the caller.
		Context context = getContext();
		if (context == null) {
			return;
		}
		boolean isActivity = context instanceof Activity;
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Common callback type that the button setters take. It is private, so callers subclass one of
	 * the two public listeners below.
	 */
	private interface OnClickPDialogListener {
		void onClickLeftBtn(PDialog dialog);
		void onClickRightBtn(PDialog dialog);
		void onClickSingleBtn(PDialog dialog);
	}
	
	/**
	 * The left and right callbacks are final no-ops, so subclasses implement only
	 * onClickSingleBtn.
	 */
	public static abstract class OnClickSingleBtnListener implements OnClickPDialogListener {
		@Override
		public final void onClickLeftBtn(PDialog dialog) {
		}

		@Override
		public final void onClickRightBtn(PDialog dialog) {
		}
	}
	
	/**
	 * The single-button callback is a final no-op, so subclasses implement onClickLeftBtn and
	 * onClickRightBtn.
	 */
	public static abstract class OnClickDoubleBtnListener implements OnClickPDialogListener {
		@Override
		public final void onClickSingleBtn(PDialog dialog) {
		}
	}
}
