/*
 * Shows one bitmap in a title-less dialog stretched to the screen's full pixel width; a tap on the
 * image dismisses it through DismissClickListener, and dismiss then recycles the bitmap last
 * passed to setBitmap.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenmetec.app.ui.R;

/**
 * 点一下就可以消失的图片dialog
 * 
 */
public class BigImgDialog extends Dialog {

	private ImageView imageView;
	Bitmap bitmap;

	public BigImgDialog(Context context) {
		super(context, R.style.JustWithOneImgDialogStyle);

		// Must come before setContentView in initView, because window features can only be
		// requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	private void initView() {
		final Window window = getWindow();

		setContentView(R.layout.big_img);

		final int width;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		width = getContext().getResources().getDisplayMetrics().widthPixels;
		params.width = width;
		window.setAttributes(params);

		imageView = (ImageView) findViewById(R.id.img);

		imageView.setOnClickListener(new DismissClickListener(this));

	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * Pixel area of the image view as laid out; before its first layout both sizes are 0, so this
	 * returns 0.
	 */
	public int getArea() {
		return imageView.getHeight() * imageView.getWidth();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}
}
