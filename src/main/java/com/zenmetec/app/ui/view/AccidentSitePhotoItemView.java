/*
 * Holds one accident-site photo slot: an inflated item whose photo, flag and notice views are
 * bound after inflation, plus the captured file, default image id and photo type kept for callers.
 * The public status, position and selectedFlag fields are not read here.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.ui.R;

import java.io.File;

public class AccidentSitePhotoItemView extends LinearLayout {

	// 该类型的拍摄照片路径
	private File file;
	// 照片类型
	private String imageType;
	// 默认显示图片
	private int defaultImageId;
	
	private ImageView photoImage;
	private ImageView flagImage;
	private TextView  noticeView;
	

	public ApprovePhotoResult.PhotoItemStatus status;
	// 控件位置
	public int position;
	public int selectedFlag = 0;
	
	public AccidentSitePhotoItemView(Context context) {
		super(context);
	}

	public AccidentSitePhotoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public AccidentSitePhotoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
		bindViews();
	}
	
	
	/**
	 * 绑定界面view
	 */
	private void bindViews() {
	    photoImage = (ImageView) findViewById(R.id.photo_imageView);
	    flagImage = (ImageView) findViewById(R.id.flag_imageView);
	    noticeView = (TextView) findViewById(R.id.notice_textView);
	}
	
	
	/**
	 * 获取照片字段名称
	 */
	public String getPhotoKey(){
		// Prefixes the type set through setTplx, so type "01" gives the key "acci01"; before
		// setTplx is called, the key is "accinull".
		return "acci" + imageType;
	}

	public ImageView getPhotoImage() {
	    return photoImage;
	}

	/**
	 * 已拍照标识
	 */
	public ImageView getFlagImage() {
	    return flagImage;
	}

	public TextView getNoticeView() {
	    return noticeView;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The file is only stored here; this class neither reads nor creates it.
	 */
	public void setFile(File file) {
		this.file = file;
	}

	public int getDefaultImageId() {
		return defaultImageId;
	}

	public void setDefaultImageId(int defaultImageId) {
		this.defaultImageId = defaultImageId;
	}

	public String getImageType() {
		return imageType;
	}

	/**
	 * This is the only setter for imageType, which getImageType and getPhotoKey return.
	 */
	public void setTplx(String tplx) {
		this.imageType = tplx;
	}
	
}
