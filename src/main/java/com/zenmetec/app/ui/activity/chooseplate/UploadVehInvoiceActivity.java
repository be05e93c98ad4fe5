/*
 * Collects an invoice photo and passes it on inside the XhTotalEntity to CommitVehInfoActivity.
 * The photo comes from the gallery or the camera, and each picked or captured image is sent to the
 * system crop activity. The cropped file becomes photoFile and is previewed in photoView. A result
 * that is cancelled or not recognised sets photoFile to null, so onNext refuses to continue. Files
 * that round to more than 1 MB are compressed on a worker thread before the next screen opens. The
 * entity's time window and invoice numbers are shown on creation, and a finish broadcast closes
 * the screen.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

/** 上传车辆发票照片 */
public class UploadVehInvoiceActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener,SelectPictureDialog.PickListener, TitleFragment.TitleListener{

	/**
	 * Request codes that onActivityResult uses to tell gallery, camera and crop results apart.
	 */
	private static final int REQUEST_PICK = 0;
	private static final int REQUEST_CAPTURE = 1;
	private static final int REQUEST_CROP = 3;
	
	/**
	 * Two names keep the crop's output from overwriting its input: photo_invoice.jpg holds the
	 * picked-for or captured image, and photo_catsuc_invoice.jpg holds the cropped one.
	 */
	private static final String INVOICE_FILE_NAME = "photo_invoice";
	private static final String CROPPED_FILE_NAME = "photo_catsuc_invoice";

	private TextView timerText;
	ImageView photoView;
	/**
	 * The current image file: set when a pick, capture or crop starts, and set to null by any
	 * cancelled or unmatched result.
	 */
	File photoFile;
	private TextView fpdmText, fphmText;
	LookImagePopup imageChooser;
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	private XhTotalEntity entity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_veh_invoice);
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
		bindViews();
		fillInvoiceInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(imageChooser != null) {
			if(imageChooser.isShowing()) {
				imageChooser.dismiss();
			}
		}
		imageChooser = null;
		unregisterReceiver(finishReceiver);
	}

	@Override
	public String getTitleText() {
		return "上传发票照片";
	}
	
	private void bindViews(){
		timerText = (TextView) findViewById(R.id.choose_plate_timer);
		photoView = (ImageView) findViewById(R.id.img);
		fpdmText = (TextView) findViewById(R.id.fpdm_tv);
		fphmText = (TextView) findViewById(R.id.fphm_tv);
		findViewById(R.id.upload_invoice_hint).setOnClickListener(uploadClickListener);
	}
	
	private View.OnClickListener uploadClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showPictureDialog();
		}
	};
	
	private void fillInvoiceInfo() {
		if(entity != null){
			if(entity.one != null){
				String beginTime = entity.one.beginTime;
				String endTime = entity.one.endTime;
				timerText.setText(Html.fromHtml(getString(R.string.choose_timer, beginTime, endTime)));
			}
			if(entity.allInfoBean != null && entity.allInfoBean.getVehinfo() != null){
				fpdmText.setText(entity.allInfoBean.getVehinfo().fpdm);
				fphmText.setText(entity.allInfoBean.getVehinfo().fphm);
			}
		}
	}
	
	/**
	 * Proceeds only when a photo file exists.
	 */
	public void onNext(View view) {
		if(photoFile == null) {
			ToastUtils.showToast(this, "请选择照片");
			return;
		}

		// Size in MB, rounded: 1.4 MB rounds to 1 and is sent as is, while 1.5 MB rounds to 2 and
		// is compressed first.
		float fileSize = photoFile.length() / (1024f * 1024f);
		if (Math.round(fileSize) > 1) {
			final RequestDialog requestDialog  = new RequestDialog(this, "图片压缩中...");
			requestDialog.show();
			// Compression runs off the UI thread while the progress dialog shows. The file is
			// overwritten in place, and then the next screen opens.
			new Thread() {

				@Override
				public void run() {
					BitmapUtils.compressFile(1024, photoFile.getAbsolutePath(), photoFile.getAbsolutePath());
					requestDialog.dismiss();
					openCommitActivity();
				}
			}.start();

		} else {
			openCommitActivity();
		}
	}
	
	final void openCommitActivity() {
		Intent intent = new Intent(this, CommitVehInfoActivity.class);
		if(entity != null){
			// The entity carries the file itself; without an entity the next screen opens with no
			// extra, and this screen stays open.
			entity.filePath = photoFile;
			intent.putExtra("entity", entity);
		}
		startActivity(intent);
	}

	public void onChoosePhoto(View view) {
		if(photoFile == null) {
			showPictureDialog();
		} else {
			// The preview popup is created once and reused; tapping it opens the picture dialog to
			// replace the photo.
			if(imageChooser == null) {
				imageChooser = new LookImagePopup(this);
				imageChooser.setOnClickListener(uploadClickListener);
			}
			imageChooser.setImage(photoFile.getAbsolutePath());
			imageChooser.show();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press closes a showing preview instead of leaving the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(imageChooser != null && imageChooser.isShowing()) {
				imageChooser.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showPictureDialog() {
		SelectPictureDialog dialog = new SelectPictureDialog(this);
		dialog.setCancelButton(R.string.cancel, new SelectPictureDialog.CancelListener() {

			@Override
			public void onCancel(Dialog dialog) {

			}
		});
		dialog.setPickListener(this);
		dialog.show();
	}

	final File createPhotoFile(String name) {
		File file = null;
		// The pictures directory is only checked for availability. The file itself goes in the
		// StorageUtils image cache directory, e.g. <cache dir>/photo_invoice.jpg, after any old
		// file of that name is deleted.
		File f = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (f == null) {
			ToastUtils.showToast(this, "存储不足");
			return file;
		}
		String filePath = new StringBuilder().append(StorageUtils.getInstance().getImageCacheDir()).append("/").append(name).append(".jpg").toString();
		StorageUtils.deleteFile(filePath);
		return StorageUtils.createFile(filePath);
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		// photoFile is replaced before the picker starts, so a cancelled pick sets it to null in
		// onActivityResult.
		photoFile = createPhotoFile(INVOICE_FILE_NAME);
		if(photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK,null);  
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");  
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		photoFile = createPhotoFile(INVOICE_FILE_NAME);
		if(photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra("orientation", 0);
		// The camera writes its image to photoFile through EXTRA_OUTPUT.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
		startActivityForResult(intent, REQUEST_CAPTURE);
	}

	/**
	 * Any result that is not OK, or an unknown request code, clears photoFile. A capture may
	 * return its image as a data Uri; otherwise the file given through EXTRA_OUTPUT is cropped.
	 * The cropped file is shown only when it decodes.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			 // A pick that returns no Uri matches no branch and reaches the final else, which sets
			 // photoFile to null.
			 if (requestCode == REQUEST_PICK && data != null && data.getData() != null) { 
				cropPhoto(data.getData());
	        }  else if(requestCode == REQUEST_CAPTURE) {
	        	if (data != null && data.getData() != null) { 
					cropPhoto(data.getData());
	        		return;
				}
				// photoFile here is still the capture file from onTakePic; cropPhoto reads it and
				// points photoFile at the cropped file.
				cropPhoto(Uri.fromFile(photoFile));
	        } else if(requestCode == REQUEST_CROP) {
				// photoFile now names the crop's output file.
				Bitmap bitmap=BitmapUtils.decodeBitmap(photoFile.getAbsolutePath(), -1, photoView.getWidth() * photoView.getHeight());
				if(bitmap!=null){
					photoView.setImageBitmap(bitmap);
				}
			} else {
				photoFile = null;
			} 
		} else {
			photoFile = null;
		}
	}
	
	/**
	 * <p>剪切图片</p>
	 * */
	public void cropPhoto(Uri uri) {     
		// The cropped file replaces photoFile, so a failure here leaves photoFile null.
		photoFile = createPhotoFile(CROPPED_FILE_NAME);
		if(photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
			return;
		}
		// Uses the system crop action, asking for JPEG output written to photoFile.
		Intent intent = new Intent("com.android.camera.action.CROP");  
		intent.setDataAndType(uri, "image/*");  
		intent.putExtra("crop", "true");  
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
		intent.putExtra("outputFormat", "JPEG"); 
		startActivityForResult(intent, REQUEST_CROP);  
	} 
	
	@Override
	public void addRightButton(View right) {
		TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, right);
	}
	
	public void toRight(View view) {
		// Opens PickNumberReleaseActivity on top of this screen without finishing it.
		startActivity(new Intent(this,PickNumberReleaseActivity.class));
	}

	@Override
	public void onFinish2() {
		finish();
	}
}
