/*
 * Bottom-anchored, full-width share sheet whose seven share views and cancel button all route to
 * one onClick. Each tap first dismisses the dialog, then maps the view id to one ShareListener
 * callback. Each of the three constructors, whatever the theme or cancel settings, ends in
 * initView.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenmetec.app.ui.R;

/**
 * 底部弹出的分享dialog
 * 
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	private ShareListener listener;

	public ShareDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}

	public ShareDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	public ShareDialog(Context context) {
		super(context);
		initView();
	}

	/**
	 * 添加居中底部的选择框
	 */
	private void initView() {
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.dialog_share);

		final int width;
		WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		width = getContext().getResources().getDisplayMetrics().widthPixels;
		params.width = width;
		getWindow().setAttributes(params);

		findViewById(R.id.share_friend_tv).setOnClickListener(this);
		findViewById(R.id.share_message_tv).setOnClickListener(this);
		findViewById(R.id.share_qq_friend_tv).setOnClickListener(this);
		findViewById(R.id.share_qq_space_tv).setOnClickListener(this);
		findViewById(R.id.share_sina_tv).setOnClickListener(this);
		findViewById(R.id.share_wexin_tv).setOnClickListener(this);
		findViewById(R.id.cancle_btn).setOnClickListener(this);
		findViewById(R.id.share_tencent_wbo_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed before dispatch, so the dialog closes even when no listener is set or a
		// callback throws.
		dismiss();

		if (listener != null) {
			int id = v.getId();
			// Each share view id maps to exactly one callback; cancle_btn matches no branch, so
			// cancel only dismisses.
			if (id == R.id.share_friend_tv) {
				listener.onWechatFriend();
			} else if (id == R.id.share_message_tv) {
				listener.onSms();
			} else if (id == R.id.share_qq_friend_tv) {
				listener.onQqFriend();
			} else if (id == R.id.share_qq_space_tv) {
				listener.onQzone();
			} else if (id == R.id.share_sina_tv) {
				listener.onSina();
			} else if (id == R.id.share_wexin_tv) {
				listener.onWechat();
			} else if (id == R.id.share_tencent_wbo_tv) {
				listener.onTencentWeibo();
			}
		}
	}

	public ShareListener getListener() {
		return listener;
	}

	/**
	 * Null is allowed; taps then only dismiss.
	 */
	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	public interface ShareListener {
		public void onWechatFriend();

		public void onTencentWeibo();
		
		public void onSms();

		public void onQqFriend();

		public void onQzone();

		public void onSina();

		public void onWechat();
	}

}
