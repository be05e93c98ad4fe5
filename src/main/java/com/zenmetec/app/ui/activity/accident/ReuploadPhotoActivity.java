/*
 * Shows the accident photos listed in the entity's remote conclusion in a grid, lets the user
 * replace each one from the gallery or the camera, uploads it, and submits the set once all are
 * uploaded. The field currentPhoto is shared by the source dialog callbacks, onActivityResult, the
 * size check and uploadPhoto, so only one photo is handled at a time. A file is either sent
 * straight to uploadPhoto or handed to ReuploadPhotoCompressThread behind a progress dialog. A
 * successful upload sets the item's uploadCount to 1. onNext refuses to submit until every item
 * has that value, and then opens VerifyRemoteInfoActivity.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.ScenePhotoItem;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.AccidentPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReuploadPhotoActivity extends ActionBarActivity implements SelectPictureDialog.PickListener {

	/**
	 * Request codes that tell onActivityResult whether the result came from the gallery picker or
	 * the camera.
	 */
	private static final int REQUEST_PICK_PHOTO = 0;
	private static final int REQUEST_CAPTURE_PHOTO = 1;
	
	private GridView photoGridView;
	private AccidentPhotoAdapter photoAdapter;
	
	private AccidentManager accidentService;
	private UploadPhotoTask uploadTask;
	private SubmitPhotosTask submitTask;
	private TotalAccidentEntity accidentEntity;
	
	/**
	 * The adapter is built over this same list, so changes to its items show up after
	 * notifyDataSetChanged.
	 */
	List<ScenePhotoItem> photoItems = new ArrayList<ScenePhotoItem>();
	/**
	 * Package-visible item that the pick, capture, result and upload steps all work on; the pick
	 * and capture callbacks do nothing while it is null.
	 */
	ScenePhotoItem currentPhoto;
	
	@Override
    public String getTitleText() {
        return "重新上传";
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_reupload_photo);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		// If no entity is passed, loadPhotos skips the loop and the grid stays empty.
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		loadPhotos();
	}

	private void loadPhotos() {
		photoGridView = (GridView) findViewById(R.id.gridView);
		if (accidentEntity != null && accidentEntity.remoteConclusion != null) {
			for (ApprovePhotoResult.PhotoItemStatus each : accidentEntity.remoteConclusion.photolist) {
				ScenePhotoItem wrap = new ScenePhotoItem(each);
				wrap.status = each;
				// Sets uploadCount to 3, which marks the item as not yet uploaded; onNext blocks
				// submission until an upload changes it to 1.
				wrap.uploadCount = 3;
				photoItems.add(wrap);
			}
		}
		photoAdapter = new AccidentPhotoAdapter(this, photoItems);
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(new ReuploadPhotoItemClickListener(this));
	}
	
	final void showPhotoSourceDialog() {
		SelectPictureDialog dialog = new SelectPictureDialog(this);
		dialog.setCancelButton(R.string.cancel, new ReuploadPhotoDialogCallback(this));
		dialog.setPickListener(this);
		dialog.show();
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		if (currentPhoto != null) {
			// A target file is created here even for a gallery pick; onActivityResult then
			// replaces it with the file at the picked image's path.
			currentPhoto.file = createPhotoFile(currentPhoto.getTypeKey());
			if (currentPhoto.file == null) {
				ToastUtils.showToast(this, "创建文件错误");
			} else {
				Intent intent = new Intent(Intent.ACTION_PICK, null);
			    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			    intent.putExtra("return-data", true);
			    startActivityForResult(intent, REQUEST_PICK_PHOTO);
			}
		}
	}
	
	final File createPhotoFile(final String fileName) {
		File file = null;
		// Only checks that external picture storage is available; the file itself goes in
		// StorageUtils' image cache directory.
		if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
			ToastUtils.showToast(this, "存储不足");
		} else {
			// The name comes from the photo's type key, so key "k" gives "<cacheDir>/k.jpg". The
			// old file is deleted first, so a new shot replaces the earlier one for the same type.
			String path = StorageUtils.getInstance().getImageCacheDir() + "/" + fileName + ".jpg";
			StorageUtils.deleteFile(path);
			file = StorageUtils.createFile(path);
		}
		return file;
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		if (currentPhoto != null) {
			currentPhoto.file = createPhotoFile(currentPhoto.getTypeKey());
			if (currentPhoto.file == null) {
				ToastUtils.showToast(this, "创建文件错误");
			} else {
				Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				photoCaptureIntent.putExtra("orientation", 0);
				// The camera writes the full image into currentPhoto.file, so the capture branch
				// of onActivityResult only has to size-check that file.
				photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentPhoto.file));
				startActivityForResult(photoCaptureIntent, REQUEST_CAPTURE_PHOTO);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
				Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
				String path = null;
				// Resolves a file path through the media DATA column, and falls back to the URI's
				// own path when there is no row or no such column.
				if (cursor != null && cursor.moveToFirst()) {
					int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					path = dataColumn >= 0 ? cursor.getString(dataColumn) : data.getData().getPath();
					cursor.close();
				} else {
					path = data.getData().getPath();
				}
				if(!TextUtils.isEmpty(path)) {
					currentPhoto.file = StorageUtils.createFile(path);
					compressPhotoIfNeeded();
				}
			} else if (requestCode == REQUEST_CAPTURE_PHOTO) {
				compressPhotoIfNeeded();
			}
		} else if (currentPhoto != null && currentPhoto.uploadCount == 3) {
			currentPhoto.file = null;
		}
	}

	private void compressPhotoIfNeeded() {
		if (currentPhoto != null && currentPhoto.file != null) {
			// The size is rounded to whole megabytes before the comparison. A 1.4 MB file rounds
			// to 1 and is uploaded directly, while a 1.6 MB file rounds to 2 and is compressed
			// first.
			float sizeInM = Math.round(currentPhoto.file.length() / (1024f * 1024));
			if (sizeInM > 1) {
				RequestDialog compressDialog = new RequestDialog(this, "图片压缩中...");
				compressDialog.show();
				new ReuploadPhotoCompressThread(this, compressDialog).start();
			} else {
				uploadPhoto();
			}
		}
	}

	final void uploadPhoto() {
		// Cancels any upload still running before a new one replaces it in uploadTask.
		TaskUtils.cancelTask(uploadTask);
		uploadTask = new UploadPhotoTask(this);
		// Passes the file path and the photo's tplx code, which runRequest reads as params[0] and
		// params[1].
		uploadTask.execute(currentPhoto.file.getAbsolutePath(), currentPhoto.status.tplx);
	}
	
	class UploadPhotoTask extends BaseAsyncTask<String, Integer, String> {

		/**
		 * Captured when the task is constructed, because the activity's currentPhoto may point to
		 * another item by the time the upload finishes.
		 */
		private final ScenePhotoItem photo = ReuploadPhotoActivity.this.currentPhoto;

		public UploadPhotoTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return ReuploadPhotoActivity.this.accidentService.uploadScenePhoto(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> rs) {
			ToastUtils.showToast(context, "上传成功");
			// Marks the photo that was current when this upload started.
			photo.uploadCount = 1;
			// Redraws the grid so the item's new upload state is shown.
			ReuploadPhotoActivity.this.photoAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<String> rs) {
			DialogManager.getInstance().showNoticeDialog(context , rs.getMessage(), "确认", null,
					null, null);
		}

	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both background tasks so their callbacks do not run against a destroyed
		// activity.
		TaskUtils.cancelTask(uploadTask);
		TaskUtils.cancelTask(submitTask);
	}

	public void onNext(final View view) {
		// Checks items in list order and reports only the first one not uploaded, naming it
		// through the adapter's tplx label, then stops.
		for (int i = 0; i < photoItems.size(); i++) {
			ScenePhotoItem wrap = photoItems.get(i);
			if (wrap.uploadCount != 1 && photoAdapter != null) {
				DialogManager.getInstance().showNoticeDialog(this 
						, photoAdapter.getTplxName(wrap.status.tplx) + " 未上传"
						, "确认", null, null, null);
				return;
			}
		}
		TaskUtils.cancelTask(submitTask);
		submitTask = new SubmitPhotosTask(this);
		submitTask.execute();
	}
	
	class SubmitPhotosTask extends BaseAsyncTask<String, Integer, String> {

		public SubmitPhotosTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The submission takes no parameters, which matches the empty execute() call in
			// onNext.
			return accidentService.submitReuploadPhoto();
		}

		@Override
		protected void onSuccess(ResponseObject<String> rs) {
			Intent intent = new Intent(context, VerifyRemoteInfoActivity.class);
			// Forwards the same entity to the verification screen and finishes this one, so Back
			// does not return here.
			intent.putExtra("entity", accidentEntity);
			startActivity(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> rs) {
			DialogManager.getInstance().showNoticeDialog(context , rs.getMessage(), "确认", null,
					null, null);
		}

	}

}
