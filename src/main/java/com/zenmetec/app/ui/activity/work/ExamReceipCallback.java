/*
 * Receives the QR bitmap for ExamReceipActivity: a non-null bitmap is shown in its image view,
 * null hides the view, and an error appears as a toast with a fallback text when the message is
 * empty.
 */
package com.zenmetec.app.ui.activity.work;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.image.BitmapLoader;

/**
 * 二维码加载回调
 */
class ExamReceipCallback implements BitmapLoader.BitmapListener {
	
	final ExamReceipActivity activity;
	
	ExamReceipCallback(ExamReceipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded(Bitmap bm) {
		if (bm != null) {
			activity.qrImageView.setVisibility(View.VISIBLE);
			activity.qrImageView.setImageBitmap(bm);
		}else {
			activity.qrImageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(String error) {
		ToastUtils.showToast(activity, TextUtils.isEmpty(error) ? "未知错误" : error);
	}

}
