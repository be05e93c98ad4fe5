/*
 * Image viewer that loads the image named by the imageurl extra, either from a local file path or
 * through ImageLoader. It returns RESULT_OK to the caller when the delete button is pressed. The
 * back button, system back and a tap on the photo all finish without setting a result, so the
 * caller gets the default canceled result.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.photoview.PhotoView;
import com.zenmetec.app.ui.utils.display.ImageOptions;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class SpaceImageDetailActivity extends BaseActivity implements
		View.OnClickListener {
	public static final int REQUEST_DELETE = 999;
	public static final String EXTRA_IS_LOCAL = "isLocal";
	public static final String EXTRA_HAS_TITLE = "hasTitle";

	private String imageUrl;

	private ImageButton rightButton;
	private ImageButton backButton;
	private PhotoView photoView;

	@SuppressLint("NewApi")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.space_image_detail);

		rightButton = (ImageButton) findViewById(R.id.title_right_btn);
		backButton = (ImageButton) findViewById(R.id.title_back_btn);
		photoView = (PhotoView) findViewById(R.id.imageView);

		rightButton
				.setBackgroundResource(R.drawable.photo_del);

		// The delete button is visible only when the hasTitle extra is true; it defaults to
		// hidden.
		if (getIntent().getBooleanExtra(EXTRA_HAS_TITLE, false)) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}

		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		imageUrl = getIntent().getStringExtra("imageurl");
		// With isLocal, imageurl is a file path that is decoded directly; a missing file only
		// prints the stack trace and leaves the view empty.
		if (getIntent().getBooleanExtra(EXTRA_IS_LOCAL, false)) {
			try {
				Bitmap bitmap = BitmapFactory
						.decodeStream(new FileInputStream(imageUrl));
				photoView.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Otherwise imageurl is handed to ImageLoader with the default display options, which
			// loads it asynchronously.
			ImageLoader.getInstance().displayImage(imageUrl, photoView,
					ImageOptions.defaultOptions());
		}

		photoView.setOnClickListener(new SpaceImageCloseListener(this));
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, without setting a result, so it matches the back button.
		finish();
	}
	
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_back_btn) {
			finish();
		} else if (id == R.id.title_right_btn) {// 删除图片
			// RESULT_OK with no data is the only signal the caller receives that deletion was
			// chosen.
			setResult(Activity.RESULT_OK);// 设置标志
			finish();
		}
	}


}
