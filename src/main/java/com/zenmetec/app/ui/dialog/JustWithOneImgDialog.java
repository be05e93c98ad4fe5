/*
 * Title-less dialog showing one image, either a drawable resource given by id or a bitmap set
 * later, that closes on a tap on the image. Unlike BigImgDialog it sets no window width and does
 * not override dismiss, so the bitmap is not recycled here.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zenmetec.app.ui.R;

/**
 * 点一下就可以消失的图片dialog
 * 
 */
public class JustWithOneImgDialog extends Dialog implements android.view.View.OnClickListener {

	private ImageView imageView;

	/**
	 * index is a drawable resource id for setImageResource; -1 skips it, which the one-argument
	 * constructor uses to leave the image empty until setBitmap.
	 */
	public JustWithOneImgDialog(Context context, int index) {
		super(context, R.style.JustWithOneImgDialogStyle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_just_with_one_img);

		initView(index);

	}

	public JustWithOneImgDialog(Context context) {
		super(context, R.style.JustWithOneImgDialogStyle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_just_with_one_img);

		initView(-1);
	}

	/**
	 * 初始化图片，index为-1时不设置图片资源
	 */
	private void initView(int index) {

		imageView = (ImageView) findViewById(R.id.img);

		imageView.setOnClickListener(this);

		if (index != -1) {
			imageView.setImageResource(index);
		}

	}

	public void setBitmap(Bitmap bitmap) {

		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {

		this.dismiss();

	}
}
