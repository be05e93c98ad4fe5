/*
 * First step of a delay request: the user picks a delay reason, types one if needed, and picks or
 * takes a photo that is then cropped. Reasons arrive from DelayReasonTask into reasonList, and
 * selectedReason indexes into that list. photoFile tracks the current image through picking,
 * cropping, compression and deletion, and it is saved across recreation. onNext validates the
 * input, then either commits directly through DriveBusinessHelper.startCommit or first compresses
 * in CompressPhotoThread. The listener classes in this package read and write several
 * package-private fields.
 */
package com.zenmetec.app.ui.activity.delay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DelayReasonTask;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

public class DelayFillInfoActivity extends ActionBarActivity implements SelectPictureDialog.PickListener, TitleFragment.RightButtonHost, DelayReasonTask.DelayReasonCallback {
	/**
	 * Request codes for onActivityResult; an OK result for any other code clears photoFile.
	 */
	private static final int REQUEST_PICK = 0;
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_CROP = 3;
	/**
	 * The two names differ, so creating the crop output never deletes the camera file that is
	 * still the crop source.
	 */
	private static final String PHOTO_DELAY_NAME = "photo_delay";
	private static final String PHOTO_CROP_NAME = "photo_catsuc_delay";

	List<DelayReasonTypeEntity> reasonList;
	CheckStatusResultEntity statusEntity;
	private ActivityFinishHelper receiver;
	TextView reasonTextView;
	ImageView photoImage;
	EditText reasonEdit;

	LookImagePopup photoMenu;
	File photoFile;
	private View reasonLayout;

	BusinessCode businessCode = null;
	/**
	 * True until the first reason list arrives; that first list auto-selects index 0, and later
	 * lists open the picker dialog.
	 */
	private boolean firstLoad = true;
	/**
	 * Index into reasonList, -1 until a reason is chosen; onNext treats a negative value as no
	 * reason.
	 */
	int selectedReason = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delay_fill_info);
		AppPreferences.init(this);
		businessCode = (BusinessCode) getIntent().getSerializableExtra("business");
		statusEntity = (CheckStatusResultEntity) getIntent().getSerializableExtra("status");
		// Restores photoFile after the activity is recreated, e.g. while the camera or crop screen
		// was in front.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
		initViews();
		// Loading starts right away; onChooseReason retries it if reasonList is still null.
		DelayReasonTask.start(this, this, businessCode);
		receiver = new ActivityFinishHelper(this);
		receiver.register(ActivityFinishHelper.finishAction);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DelayReasonTask.cancel();
		receiver.unregister();
		if (photoMenu != null && photoMenu.isShowing()) {
			photoMenu.dismiss();
		}
		photoMenu = null;
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_expire_4);
	}

	private void initViews() {
		photoImage = (ImageView) findViewById(R.id.img);
		reasonTextView = (TextView) findViewById(R.id.reason_tv);
		reasonEdit = (EditText) findViewById(R.id.delay_reason_et);
		reasonLayout = findViewById(R.id.delay_reason_layout);

		findViewById(R.id.delay_fill_photo_hint).setOnClickListener(photoClickListener);
	}

	public void onNext(View view) {
		// Checks run in the order reason, typed text for the "other" reason, then photo.
		if (selectedReason >= 0 && reasonList != null) {// 已选择延期原因
			if (reasonList.get(selectedReason).isOther() && StringUtils.isBlank(reasonEdit.getText().toString())) {
				FormUtils.showRedError(this, reasonEdit, "请输入延期原因");
			}
			else if (photoFile == null) {
				ToastUtils.showToast(this, "请选择照片");
			}
			else {
				// The size in MiB is rounded to the nearest whole number, so compression starts at
				// 1.5 MiB: 1.4 MiB rounds to 1 and commits directly, while 1.6 MiB rounds to 2 and
				// is compressed first.
				float pfile = photoFile.length() / (1024 * 1024f);
				long l = Math.round(pfile);
				if (l > 1) {// 大于1M，压缩
					RequestDialog dialog = new RequestDialog(this, "图片压缩中...");
					dialog.show();
					new CompressPhotoThread(this, dialog).start();
				}
				else {
					DriveBusinessHelper.startCommit(this, businessCode, null, null, statusEntity, photoFile.getAbsolutePath(), reasonList.get(selectedReason), reasonEdit.getText().toString());
				}
			}
		}
		else {
			ToastUtils.showToast(this, "请选择延期原因");
		}
	}

	public void onChoosePhoto(View view) {
		// Without a photo, the source picker opens; with one, a preview popup offers back and
		// delete through PhotoClickListener.
		if (photoFile == null) {
			showPhotoDialog();
		}
		else {
			if (photoMenu == null) {
				photoMenu = new LookImagePopup(this);
				photoMenu.setOnClickListener(photoClickListener);
			}
			photoMenu.setImage(photoFile.getAbsolutePath());
			photoMenu.show();
		}
	}

	private PhotoClickListener photoClickListener = new PhotoClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (photoMenu != null && photoMenu.isShowing()) {
				photoMenu.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onChooseReason(View view) {
		// Retries loading when the reasons have not arrived; since firstLoad is still true, the
		// result then selects the first reason rather than opening the dialog.
		if (reasonList == null) {
			DelayReasonTask.start(this, this, businessCode);
		}
		else {
			showReasonDialog();
		}
	}

	private void showPhotoDialog() {
		SelectPictureDialog dialog = new SelectPictureDialog(this);
		dialog.setCancelButton(R.string.cancel, new PictureDialogCancelListener(this));
		dialog.setPickListener(this);
		dialog.show();
	}

	final File createPhotoFile(String fileName) {
		// Returns null when the external pictures directory is unavailable, although the file
		// itself goes under StorageUtils' image cache directory. Any existing file at that path is
		// deleted first, so each call starts from a fresh file.
		File filedir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File file = null;

		if (filedir == null) {
			ToastUtils.showToast(this, "存储不足");
		}
		else {
			String filePath = StorageUtils.getInstance().getImageCacheDir() + "/" + fileName + ".jpg";
			StorageUtils.deleteFile(filePath);
			file = StorageUtils.createFile(filePath);
			AppConfig.logInfo("DelayFillInfoActivity: " + file + "======initFileImgPath==filePath==" + filePath);
		}
		return file;
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		// Each pick or capture reuses the same file name, replacing the previous photo file.
		photoFile = createPhotoFile(PHOTO_DELAY_NAME);
		if (photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
		}
		else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_PICK);
		}
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		photoFile = createPhotoFile(PHOTO_DELAY_NAME);
		if (photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
		}
		else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its full image to photoFile through EXTRA_OUTPUT; onActivityResult
			// falls back to that file when no data URI comes back.
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancelled step clears photoFile, so a cancelled crop leaves no photo and onNext asks
		// for one again.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
				cropPhoto(data.getData());
			}
			else if (requestCode == REQUEST_CAMERA) {
				if (data != null && data.getData() != null) {
					cropPhoto(data.getData());
				}
				else {
					AppConfig.logInfo("DelayFillInfoActivity: onActivityResult==filePath==" + photoFile);
					cropPhoto(Uri.fromFile(photoFile));
				}
			}
			else if (requestCode == REQUEST_CROP) {
				// cropPhoto already repointed photoFile to the crop output, so this loads the
				// cropped image, shown only if it decodes.
				Bitmap bm = BitmapUtils.loadBitmap(photoFile.getAbsolutePath(), -1, photoImage.getWidth() * photoImage.getHeight());
				if (bm != null) {
					photoImage.setImageBitmap(bm);
				}
			}
			else {
				photoFile = null;
			}
		}
		else {
			photoFile = null;
		}
	}

	public void cropPhoto(Uri uri) {
		// photoFile is repointed to the crop output before cropping, so the REQUEST_CROP result
		// reads the cropped image while the source stays reachable through uri.
		photoFile = createPhotoFile(PHOTO_CROP_NAME);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置允许裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("output", Uri.fromFile(photoFile));
		intent.putExtra("outputFormat", "JPEG");
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	public void onSuccess(List<DelayReasonTypeEntity> list) {
		// Expects a non-empty list on first load, since index 0 is selected at once.
		if (reasonTextView != null) {
			reasonList = list;
			if (firstLoad) {
				selectedReason = 0;
				reasonTextView.setText(reasonList.get(selectedReason).name);
				updateReasonLayout();
				firstLoad = false;
			}
			else {
				showReasonDialog();
			}
		}
	}

	private void showReasonDialog() {
		List<DialogManager.DialogItem> items = new ArrayList<DialogManager.DialogItem>();
		// Ticks each reason whose name equals the trimmed text on screen, so the current choice is
		// marked; with no text shown, nothing is ticked.
		String name = reasonTextView.getText().toString();
		boolean show = true;
		if (!TextUtils.isBlank(name)) {
			for (DelayReasonTypeEntity e : reasonList) {
				show = e.name.equals(name.trim()) ? true : false;
				items.add(new DialogManager.DialogItem(e.name, show));
			}
		}
		else {
			for (DelayReasonTypeEntity e : reasonList) {
				items.add(new DialogManager.DialogItem(e.name, false));
			}
		}
		DialogManager.getInstance().showItemDialog(this, "延期原因", items, new ReasonSelectListener(this));
	}

	/**
	 * Called after each change of selectedReason; the text field shows only for the "other" kind,
	 * which is also the only case onNext checks it.
	 */
	final void updateReasonLayout() {
		// 填写"其他"情况下，需输入延期原因。
		if (reasonList.get(selectedReason).isOther()) {
			reasonLayout.setVisibility(View.VISIBLE);
		}
		else {
			reasonLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void addRightButton(View backButton) {
		TitleFragment.addBackButton(this, backButton);
	}
}
