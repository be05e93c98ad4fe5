/*
 * Title-less loading dialog with a message and a spinning image. The spin starts in the
 * constructor and again on each show and is cleared on each dismiss, so a dialog shown, dismissed
 * and shown again spins each time. Touches outside it do not cancel it.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

/**
 * 带旋转动画的加载中dialog
 * 
 */
public class RequestDialog extends Dialog
implements DialogInterface.OnDismissListener,DialogInterface.OnShowListener{

	private TextView messageView;
	/**
	 * Default text used by the one-argument constructor.
	 */
	private String message = "正在加载中...";
	private ImageView imageView;
	private View contentView;
	private RotateAnimation spinAnimation;
	
	public RequestDialog(Context context){
		super(context, R.style.DefaultDialogStyle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_request, null);
		setContentView(contentView);
		initAnimation();

		imageView = (ImageView)contentView.findViewById(R.id.dialog_request_img);
		messageView = (TextView)contentView.findViewById(R.id.dialog_request_msg);
		messageView.setText(message);
		imageView.startAnimation(spinAnimation);
		setOnDismissListener(this);
		setOnShowListener(this);
	}
	
	public RequestDialog(Context context,String msg) {
		super(context, R.style.DefaultDialogStyle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_request, null);
		setContentView(contentView);
		initAnimation();

		imageView = (ImageView)contentView.findViewById(R.id.dialog_request_img);
		messageView = (TextView)contentView.findViewById(R.id.dialog_request_msg);
		messageView.setText(msg);
		
		this.message = msg;
		imageView.startAnimation(spinAnimation);
		setOnDismissListener(this);
		setOnShowListener(this);
	}
	
	
	private void initAnimation(){
		// One turn from 0 to 359 degrees about the image's centre (0.5 of its own width and
		// height), 100 ms long, repeated without end.
		spinAnimation = new RotateAnimation(0, 359,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setDuration(100);
		// fillAfter keeps the last rotation applied once the animation stops.
		spinAnimation.setFillAfter(true);
		spinAnimation.setRepeatCount(Animation.INFINITE);	
	}
	
	/**
	 * Updates the stored message and the text view, then sets the same content view again.
	 */
	public void setMessage(String msg) {
		this.message = msg;
		messageView.setText(msg);
		setContentView(contentView);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate, before the dialog is first shown.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Registered as its own show and dismiss listener in both constructors, so these run for this
	 * dialog only.
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		imageView.startAnimation(spinAnimation);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		imageView.clearAnimation();
	}
	
}
