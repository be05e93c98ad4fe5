/*
 * Shows one image full screen in a PhotoView over a tinted background, under a top bar with back
 * and delete buttons, all inflated from look_image_layout. The setters switch the image source,
 * the delete button, the top bar's visibility and the colors. setOnClickListener moves a listener
 * onto the two buttons and tags them with ACTION_BACK or ACTION_DELETE, so one listener can serve
 * both.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.photoview.PhotoView;

/*******************************************************************************
 ** 查看图片页面
 *******************************************************************************/
public class LookImageView extends LinearLayout {
	public static final int ACTION_DELETE = 11;
	public static final int ACTION_BACK = 12;
	public static final int ACTION_CLOSE = 13;

	private PhotoView photoView;
	private ImageView backButton;
	private ImageView deleteButton;
	private View topBarLayout;

	@SuppressLint("NewApi")
	public LookImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public LookImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public LookImageView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {
		setBackgroundColor(Color.parseColor("#bb000000"));
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Inflates into this view itself, so findViews must come after it or the fields stay null.
		this.inflate(context, R.layout.look_image_layout, this);
		findViews();
	}

	private void findViews() {
		topBarLayout = findViewById(R.id.look_image_top_layout);
		backButton = (ImageView) findViewById(R.id.look_image_top_back);
		deleteButton = (ImageView) findViewById(R.id.look_image_top_del);
		photoView = (PhotoView) findViewById(R.id.look_image_img);
	}

	public void setBackground(int color) {
		setBackgroundColor(color);
	}

	public void setImage(String imgPath) {
		// BitmapFactory returns null for a path it can't decode, which leaves the PhotoView with
		// no image.
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		photoView.setImageBitmap(bitmap);
		photoView.setFocusable(true);
		photoView.setFocusableInTouchMode(true);
	}

	public void setImage(int imgId) {
		photoView.setImageResource(imgId);
	}

	public void setImage(Drawable img) {
		photoView.setImageDrawable(img);
	}

	public void setDelBtnVisibily(int visibily) {
		deleteButton.setVisibility(visibily);
	}

	public void setTopBarView(int visibily) {
		topBarLayout.setVisibility(visibily);
	}

	public void setTopBarBackground(int color) {
		topBarLayout.setBackgroundColor(color);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// A non-null listener goes to the back and delete buttons rather than this view, and each
		// button is tagged so the listener can tell them apart by getTag. Null goes to this view's
		// own listener and leaves the buttons as they were.
		if (l != null) {
			backButton.setTag(ACTION_BACK);
			backButton.setOnClickListener(l);
			deleteButton.setTag(ACTION_DELETE);
			deleteButton.setOnClickListener(l);
		} else {
			super.setOnClickListener(l);
		}

	}
}
