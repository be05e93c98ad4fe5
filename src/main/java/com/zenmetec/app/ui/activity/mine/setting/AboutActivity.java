/*
 * Shows the installed app's version name with a "v" prefix and a QR code image that links to a
 * fixed download page. Both steps run once in onCreate.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zenmetec.app.support.QrCodeBitmaps;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;

/**
 * 关于界面
 *
 */
public class AboutActivity extends ActionBarActivity {
	
	TextView versionText;
	
	private ImageView qrCodeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		versionText = (TextView)findViewById(R.id.current_version_tv);
		qrCodeView = (ImageView)findViewById(R.id.img);
		// If the package lookup throws, the label shows "v1.0". The exception is only printed.
		String versionCode = "1.0";
		try {
			
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText("v"+versionCode);
		try {
			// Both the width and the height come from the qr_size dimension, so the code is
			// square. On a WriterException the exception is printed and the image view keeps
			// whatever the layout gave it.
			Bitmap qrCodeBitmap = QrCodeBitmaps.createQrBitmap("http://app.example/app/m/static/page/download/download.html",getResources().getDimensionPixelOffset(R.dimen.qr_size), getResources().getDimensionPixelOffset(R.dimen.qr_size));
			qrCodeView.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.about);
	}
	
}
