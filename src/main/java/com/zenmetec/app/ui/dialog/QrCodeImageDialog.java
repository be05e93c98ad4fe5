/*
 * Shows a QR code in a 200dp square title-less dialog, either downloaded from a URL that
 * PreaQCodeService builds from a code value and extra text, or from a bitmap handed in. A tap on
 * the image goes to a listener holding this dialog. dismiss clears and recycles the bitmap held in
 * the field, which setBitmap fills.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.services.impl.PreaQCodeService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

/**
 * 拉取网络二维码的对话框
 */
public class QrCodeImageDialog extends Dialog {

	Bitmap bitmap;
	private String codeValue;
	private String codeExtra;
	private Context context;

	private ImageView imageView;

	public QrCodeImageDialog(Context context, String codeValue, String codeExtra) {
		super(context, R.style.JustWithOneImgDialogStyle);

		// Requested before loadImage and showBitmap call setContentView, as window features must
		// precede content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.codeValue = codeValue;
		this.codeExtra = codeExtra;
		this.context = context;
		loadImage();
	}

	public QrCodeImageDialog(Context context, Bitmap bitmap) {
		super(context, R.style.JustWithOneImgDialogStyle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		showBitmap(bitmap);
	}

	/**
	 * 加载网络二维码图片
	 */
	private void loadImage() {
		final Window window = getWindow();

		setContentView(R.layout.big_img);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// 200dp in pixels sets the window's width and height and caps the image view's size, so
		// the image stays within the square.
		int width = ScreenUtils.dp2px(context, 200);
		params.width = width;
		params.height = width;
		window.setAttributes(params);

		imageView = (ImageView) findViewById(R.id.img);
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(width);

		String url = PreaQCodeService.buildQCodeUrl(codeValue, codeExtra);
		// displayImage returns at once; the image appears when the download finishes, which may be
		// after the dialog is shown.
		ImageLoader.getInstance().displayImage(url, imageView);
		imageView.setOnClickListener(new DialogDismissListener(this));
	}

	private void showBitmap(Bitmap bitmap) {
		final Window window = getWindow();

		setContentView(R.layout.big_img);

		WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		int width = ScreenUtils.dp2px(context, 200);
		params.width = width;
		params.height = width;
		window.setAttributes(params);

		imageView = (ImageView) findViewById(R.id.img);
		imageView.setMaxWidth(width);
		imageView.setMaxHeight(width);
		// A null bitmap leaves the image view empty.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		imageView.setOnClickListener(new DialogCancelListener(this));
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * Returns 0 until the image view has been laid out.
	 */
	public int getArea() {
		return imageView.getHeight() * imageView.getWidth();
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// Recycled only after the window is gone and the view is cleared, so the view never draws a recycled bitmap.
		if (bitmap != null) {
			imageView.setImageBitmap(null);
			if (!bitmap.isRecycled())
				bitmap.recycle();
			bitmap = null;
		}
	}
}
