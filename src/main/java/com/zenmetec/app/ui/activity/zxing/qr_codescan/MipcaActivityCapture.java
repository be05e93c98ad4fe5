package com.zenmetec.app.ui.activity.zxing.qr_codescan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * 扫码：取一张含条码/二维码的图片并用ZXing识别，识别结果以"result"返回。
 * 可选 "TITLE"、"DESC_INFO" 作为提示文字。
 */
public class MipcaActivityCapture extends Activity {

	private static final int REQUEST_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		String title = getIntent().getStringExtra("TITLE");
		String desc = getIntent().getStringExtra("DESC_INFO");
		hint.setText((title == null ? "扫一扫" : title) + (desc == null ? "" : "\n" + desc));
		setContentView(hint);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		startActivityForResult(pick, REQUEST_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String text = null;
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			text = decode(data);
		}
		if (text == null) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(this, "未识别到条码", Toast.LENGTH_LONG).show();
			}
			setResult(RESULT_CANCELED);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("result", text);
			setResult(RESULT_OK, new Intent().putExtras(bundle));
		}
		finish();
	}

	private String decode(Intent data) {
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				return null;
			}
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))));
			return result.getText();
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
