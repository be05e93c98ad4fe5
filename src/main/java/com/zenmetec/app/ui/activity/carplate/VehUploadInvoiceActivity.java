/*
 * Lets the user attach an invoice photo for the plate in the incoming entity and upload it. A
 * photo comes from the gallery or the camera through the picture chooser and then goes through the
 * system crop action. The cropped file becomes photoFile, which is shown in photoView and kept
 * across recreation. onNext uploads photoFile directly, or first compresses a large file on
 * PhotoCompressThread, which hands off to UploadInvoiceTask through CompressDoneRunnable. A
 * successful upload broadcasts finish-self and closes the screen.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

public class VehUploadInvoiceActivity extends ActionBarActivity implements SelectPictureDialog.PickListener, TitleFragment.RightButtonHost {

	/**
	 * Request codes matched in onActivityResult to tell the pick, capture and crop results apart.
	 */
	private static final int REQUEST_PICK = 0;
	private static final int REQUEST_CAPTURE = 1;
	private static final int REQUEST_CROP = 3;
	/**
	 * Base names of the cache files: the pick or capture target, and the crop output that replaces
	 * photoFile.
	 */
	private static final String PHOTO_INVOICE_NAME = "photo_invoice";
	private static final String PHOTO_CROP_NAME = "photo_catsuc_invoice";
	/**
	 * The current image. Null means there is no photo; onNext, the popup, InvoiceClickListener and
	 * PhotoCompressThread all read this field.
	 */
	File photoFile;
	ImageView photoView;
	LookImagePopup photoPopup;
	UploadInvoiceTask uploadTask;
	private TextView plateText;
	private String plateNumber;
	private XhTotalEntity entity;
	private XuanHaoManager invoiceService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_upload_invoice);
		entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
		// Restores the photoFile saved in onSaveInstanceState, so a photo chosen before recreation
		// is kept.
		if (savedInstanceState != null) {
			photoFile = (File) savedInstanceState.getSerializable("photoFile");
		}
		invoiceService = Manager.INSTANCE.create(XuanHaoManager.class);
		initViews();
		fillPlateNumber();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photoFile", photoFile);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
		}
		photoPopup = null;
	}

	@Override
	public String getTitleText() {
		return "上传发票照片";
	}

	private void initViews() {
		photoView = (ImageView) findViewById(R.id.img);
		plateText = (TextView) findViewById(R.id.tv_clsbdh);
		findViewById(R.id.upload_invoice_hint).setOnClickListener(clickListener);
	}

	private void fillPlateNumber() {
		// plateNumber stays null when the intent has no entity or the entity has no four part, and
		// the upload then sends it as it is.
		if (entity != null && entity.four != null) {
			plateNumber = entity.four.clsbdh;
			plateText.setText(plateNumber);
		}
	}

	public void onNext(View view) {
		if (photoFile == null) {
			ToastUtils.showToast(this, "请选择照片");
			return;
		}
		// photos larger than about 1 MB are compressed before upload
		final float fileSize = (float)photoFile.length() / (1024 * 1024);
		// Math.round puts the threshold at 1.5 MB: 1.4 MB rounds to 1 and is uploaded directly,
		// while 1.6 MB rounds to 2 and is compressed first.
		if (Math.round(fileSize) > 1) {
			RequestDialog dialog = new RequestDialog(this, "图片压缩中...");
			dialog.show();
			// The dialog is handed to the thread, which dismisses it when compression ends.
			new PhotoCompressThread(this, dialog).start();
		} else {
			uploadTask = new UploadInvoiceTask(this);
			// The parameters are the file path, then the system code, in the order runRequest
			// reads them.
			uploadTask.execute(photoFile.getAbsolutePath(), XuanHaoManager.systemCode);
		}
	}

	public void onChoosePhoto(View view) {
		// With no photo the chooser opens. Otherwise the photo is previewed in a popup that is
		// created once and then reused.
		if (photoFile == null) {
			showPhotoChooser();
		} else {
			if (photoPopup == null) {
				photoPopup = new LookImagePopup(this);
				photoPopup.setOnClickListener(clickListener);
			}
			photoPopup.setImage(photoFile.getAbsolutePath());
			photoPopup.show();
		}
	}

	/**
	 * Initialized at construction, before onCreate runs, so initViews can attach it. The same
	 * instance serves the hint and the popup buttons.
	 */
	private final View.OnClickListener clickListener = new InvoiceClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back first closes a visible preview popup; repeated key events and other keys fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && photoPopup != null && photoPopup.isShowing()) {
			photoPopup.dismiss();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void showPhotoChooser() {
		SelectPictureDialog dialog = new SelectPictureDialog(this);
		dialog.setCancelButton(R.string.cancel, new PickDialogCancelListener(this));
		dialog.setPickListener(this);
		dialog.show();
	}

	final File createPhotoFile(String name) {
		File file = null;
		// getExternalFilesDir only serves as a storage check, because the file itself goes to
		// StorageUtils' image cache directory. Returns null when that check fails.
		if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
			ToastUtils.showToast(this, "存储不足");
		} else {
			String path = StorageUtils.getInstance().getImageCacheDir() + "/" + name
					+ ".jpg";
			// Deleting first means each call with the same name starts from a new file and
			// overwrites the earlier photo of that name.
			StorageUtils.deleteFile(path);
			file = StorageUtils.createFile(path);
		}
		return file;
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		photoFile = createPhotoFile(PHOTO_INVOICE_NAME);
		if (photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, REQUEST_PICK);
		}
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		photoFile = createPhotoFile(PHOTO_INVOICE_NAME);
		if (photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			// EXTRA_OUTPUT asks the camera app to write the full photo into photoFile.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, REQUEST_CAPTURE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancelled or failed result, including a cancelled crop, drops photoFile.
		if (resultCode != RESULT_OK) {
			photoFile = null;
			return;
		}
		if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
			cropPhoto(data.getData());
		} else if (requestCode == REQUEST_CAPTURE) {
			if (data != null && data.getData() != null) {
				cropPhoto(data.getData());
			} else {
				// When the capture result has no data URI, the photo is read from photoFile, where
				// EXTRA_OUTPUT asked the camera to save it.
				cropPhoto(Uri.fromFile(photoFile));
			}
		} else if (requestCode == REQUEST_CROP) {
			// Here photoFile is the crop output. The view's width times height is passed to
			// decodeBitmap, and a null bitmap leaves the view unchanged.
			Bitmap bmp = BitmapUtils.decodeBitmap(photoFile.getAbsolutePath(), -1, photoView.getWidth()*photoView.getHeight());
			if (bmp != null) {
				photoView.setImageBitmap(bmp);
			}
		} else {
			// A pick with no data URI, or any other request code, also drops photoFile.
			photoFile = null;
		}
	}

	public void cropPhoto(Uri uri) {
		// Replacing photoFile with the crop target makes the REQUEST_CROP branch read the cropped
		// image, not the source.
		photoFile = createPhotoFile(PHOTO_CROP_NAME);
		if (photoFile == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			intent.putExtra("outputFormat", "JPEG");
			startActivityForResult(intent, REQUEST_CROP);
		}
	}

	@Override
	public void addRightButton(View view) {

	}

	public void toRight(View view) {
		startActivity(new Intent(this, PickNumberReleaseActivity.class));
	}

	/**
	 * Uploads the photo for plateNumber in a background request. params[0] is the file path and
	 * params[1] is the system code.
	 */
	class UploadInvoiceTask extends BaseAsyncTask<String, Integer, String> {

		public UploadInvoiceTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return invoiceService.uploadInvoice(plateNumber, params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			ToastUtils.showToast(context, result.getData());
			// Success shows the server's data text, broadcasts finish-self and closes this
			// activity.
			ShouldFinishSelfGlobalBroadcastReceiver.send(context);
			VehUploadInvoiceActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			// Falls back to a generic message when the server sends none.
			String msg = TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage();
			ToastUtils.showToast(context, msg);
		}
	}
}
