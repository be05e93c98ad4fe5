/*
 * Collects up to six accident-site photos, one per slot view, uploads each as soon as it is
 * chosen, and submits the set once checks pass. onCreate wires six AccidentSitePhotoItemView slots
 * whose index, type code and default image come from parallel arrays. Tapping a slot records
 * currentItemIndex, which the dialog callbacks and onActivityResult later use to find that slot
 * again. A picked or captured file goes through processPhoto, which either starts a compression
 * thread or calls uploadPhoto, and the upload task's callbacks write the slot's selectedFlag.
 * onNext reads those flags and each slot's status to choose between a notice dialog and
 * VerifySubmitTask, which opens VerifyScenePhotoActivity on success.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.VerifyScenePhotoActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.MediaScanner;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollectSitePhotoActivity extends ActionBarActivity implements View.OnClickListener, SelectPictureDialog.PickListener {

	/**
	 * Request codes let onActivityResult tell a gallery pick apart from a camera capture.
	 */
	private static final int REQUEST_PICK_PHOTO = 0;
	private static final int REQUEST_CAPTURE_PHOTO = 1;
	LookImagePopup previewPopup;
	private AccidentManager2 accidentApi;
	private UploadPhotoTask uploadTask;
	/**
	 * Every upload started here is kept, so onDestroy can cancel them all and uploadPhoto can
	 * cancel an earlier upload for the same slot.
	 */
	private final List<UploadPhotoTask> uploadTasks = new ArrayList<UploadPhotoTask>();
	private VerifySubmitTask verifyTask;
	private List<AccidentSitePhotoItemView> photoItemViews;
	private TotalAccidentEntity accidentEntity;
	/**
	 * Index of the slot tapped last; it stays -1 until the first tap, and getPhotoItemView returns
	 * null for it.
	 */
	int currentItemIndex = -1;
	/**
	 * One type code per slot, in slot order; onClick treats "01" to "03" as the three required
	 * photos.
	 */
	private String[] sitePlaceTypes = { "01", "02", "03", "11", "12", "13" };
	private View.OnClickListener previewListener = new SitePhotoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_site_photo);
		accidentApi = Manager.INSTANCE.create(AccidentManager2.class);
		// The same entity is forwarded to VerifyScenePhotoActivity after a successful submit.
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		photoItemViews = new ArrayList<AccidentSitePhotoItemView>();
		initPhotoItems();
	}

	private void initPhotoItems() {
		// ids, defaultPhomois and sitePlaceNames are parallel arrays indexed by slot, so the
		// string array must hold at least six names.
		int[] ids = { R.id.site_01_Layout, R.id.site_02_Layout, R.id.site_03_Layout, R.id.site_04_Layout, R.id.site_05_Layout, R.id.site_06_Layout };
		int[] defaultPhomois = { R.drawable.acci_01, R.drawable.acci_02, R.drawable.acci_03, R.drawable.acci_06, R.drawable.acci_06, R.drawable.acci_06 };
		String[] sitePlaceNames = getResources().getStringArray(R.array.sgwzmc);
		for (int i = 0; i < ids.length; i++) {
			AccidentSitePhotoItemView photoItemView = (AccidentSitePhotoItemView) findViewById(ids[i]);
			photoItemView.setOnClickListener(this);
			photoItemViews.add(photoItemView);
			// position lets onClick map a tapped view back to its index in photoItemViews.
			photoItemView.position = i;
			photoItemView.setTplx(sitePlaceTypes[i]);
			photoItemView.setDefaultImageId(defaultPhomois[i]);
			photoItemView.getPhotoImage().setImageResource(defaultPhomois[i]);
			photoItemView.getNoticeView().setText(sitePlaceNames[i]);
			photoItemView.setTag(photoItemView.getPhotoKey());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every upload started on this screen and any pending submit.
		for (UploadPhotoTask task : uploadTasks) {
			TaskUtils.cancelTask(task);
		}
		TaskUtils.cancelTask(verifyTask);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open preview and only leaves the screen when no preview is showing.
		if (previewPopup != null && previewPopup.isShowing()) {
			previewPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public String getTitleText() {
		return getResources().getString(R.string.take_site_photo);
	}

	/**
	 * Runs four checks in order and stops at the first that yields a notice: required slots still
	 * at flag 0, uploads in progress (flag 4), failed uploads (flag 5), then rejected slots.
	 * Matching slot names are joined with "、" ahead of the message text. For example, if slots 0
	 * and 2 are both at flag 0, the notice names both and nothing is submitted.
	 */
	public void onNext(View v) {
		StringBuffer photoNotice = new StringBuffer();
		// the first three photos are required
		for (int i = 0; i < photoItemViews.size(); i++) {
			AccidentSitePhotoItemView photoItemView = photoItemViews.get(i);
			if (i < 3) {
				if (photoItemView.selectedFlag == 0) {
					if (photoNotice.length() > 0) {
						photoNotice.append("、" + photoItemView.getNoticeView().getText().toString());
					} else {
						photoNotice.append(photoItemView.getNoticeView().getText().toString());
					}
				}
			}
		}
		if (photoNotice.length() > 0) {
			photoNotice.append("照片未上传，请点击图例相机上传。");
			DialogManager.getInstance().showNoticeDialog(CollectSitePhotoActivity.this, photoNotice.toString(), "确定", null, null, null);
		} else {
			// photos still uploading
			for (int i = 0; i < photoItemViews.size(); i++) {
				AccidentSitePhotoItemView photoItemView = photoItemViews.get(i);
				if (photoItemView.selectedFlag == 4) {
					if (photoNotice.length() > 0) {
						photoNotice.append("、" + photoItemView.getNoticeView().getText().toString());
					} else {
						photoNotice.append(photoItemView.getNoticeView().getText().toString());
					}
				}
			}
			if (photoNotice.length() > 0) {
				// Uploads in progress block submission only when isSfshxczp() is true; otherwise
				// the collected names are cleared and checking continues, so the next loop starts
				// from an empty buffer.
				if (accidentEntity.isSfshxczp()) {
					photoNotice.append("图片正在上传中，您可以先将车辆先移动至路边不妨碍交通的地方，所有拍摄的现场照片均已存至手机相册中。");
					DialogManager.getInstance().showNoticeDialog(CollectSitePhotoActivity.this, photoNotice.toString(), "确定", null, null, null);
					return;
				}
				photoNotice.setLength(0);
			}
			// photos whose upload failed
			for (int i = 0; i < photoItemViews.size(); i++) {
				AccidentSitePhotoItemView photoItemView = photoItemViews.get(i);
				if (photoItemView.selectedFlag == 5) {
					if (photoNotice.length() > 0) {
						photoNotice.append("、" + photoItemView.getNoticeView().getText().toString());
					} else {
						photoNotice.append(photoItemView.getNoticeView().getText().toString());
					}
				}
			}
			if (photoNotice.length() > 0) {
				// Failed uploads follow the same rule: they block only when isSfshxczp() is true,
				// otherwise the buffer is cleared and the rejected-photo check runs.
				if (accidentEntity.isSfshxczp()) {
					photoNotice.append("图片上传失败，您可以先将车辆先移动至路边不妨碍交通的地方再重新上传，所有拍摄的现场照片均已存至手机相册中。");
					DialogManager.getInstance().showNoticeDialog(CollectSitePhotoActivity.this, photoNotice.toString(), "确定", null, null, null);
					return;
				}
				photoNotice.setLength(0);
			}
			// rejected photos that have not been uploaded again
			for (int i = 0; i < photoItemViews.size(); i++) {
				AccidentSitePhotoItemView photoItemView = photoItemViews.get(i);
				if (photoItemView.status != null) {
					// A slot counts as rejected when its status type is "0" and it has not been
					// uploaded again, meaning its flag is not 1.
					if ("0".equals(photoItemView.status.type) && photoItemView.selectedFlag != 1) {
						if (photoNotice.length() > 0) {
							photoNotice.append("、" + photoItemView.getNoticeView().getText().toString());
						} else {
							photoNotice.append(photoItemView.getNoticeView().getText().toString());
						}
					}
				}
			}
			if (photoNotice.length() > 0) {
				photoNotice.append("照片审核不通过，请点击图例相机重新上传。");
				DialogManager.getInstance().showNoticeDialog(CollectSitePhotoActivity.this, photoNotice.toString(), "确定", null, null, null);
			} else {
				// Any earlier submit is cancelled first, so only one runs at a time.
				TaskUtils.cancelTask(verifyTask);
				verifyTask = new VerifySubmitTask(this);
				verifyTask.execute();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A slot with no status opens the picture dialog when it has no file yet, or previews its
		// local file when it has one. A slot with a status reopens the dialog for type "0", shows
		// a toast for type "1" and does nothing for other types.
		if (v instanceof AccidentSitePhotoItemView) {
			AccidentSitePhotoItemView photoItem = (AccidentSitePhotoItemView) v;
			currentItemIndex = photoItem.position;
			if (photoItem.status == null) {
				if (photoItem.getFile() == null) {
					// additional photos need the three required photos first
					if (!"01".equals(photoItem.getImageType()) && !"02".equals(photoItem.getImageType()) && !"03".equals(photoItem.getImageType())) {
						for (int i = 0; i < photoItemViews.size(); i++) {
							AccidentSitePhotoItemView photoItemView = photoItemViews.get(i);
							// Any of slots 0 to 2 whose flag is neither 1 nor 2 blocks the
							// additional photo and shows a notice instead.
							if (i < 3 && photoItemView.selectedFlag != 1 && photoItemView.selectedFlag != 2) {
								DialogManager.getInstance().showNoticeDialog(CollectSitePhotoActivity.this, "请先保证侧前方，侧后方，碰撞部位照片均已上传，再上传附加照片", "确定", null, null, null);
								return;
							}
						}
					}
					showSelectPictureDialog();
				} else {
					if (previewPopup == null) {
						previewPopup = new LookImagePopup(this);
						previewPopup.setOnClickListener(previewListener);
					}
					// Previews the file already held by the slot, decoded at a reduced scale.
					Bitmap bitmap = BitmapUtils.loadScaledBitmap(photoItem.getFile().getAbsolutePath(), 2);
					previewPopup.setImage(new BitmapDrawable(getResources(), bitmap));
					previewPopup.show();
				}
			} else {
				if (TextUtils.equals(photoItem.status.type, "0")) {
					showSelectPictureDialog();
				} else if (TextUtils.equals(photoItem.status.type, "1")) {
					ToastUtils.showToast(this, "已审核通过");
				}
			}
		}
	}

	private void showSelectPictureDialog() {
		SelectPictureDialog selectDialog = new SelectPictureDialog(CollectSitePhotoActivity.this);
		selectDialog.setCancelButton(R.string.cancel, new PhotoDialogDismissListener(CollectSitePhotoActivity.this));
		selectDialog.setPickListener(CollectSitePhotoActivity.this);
		selectDialog.show();
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		AccidentSitePhotoItemView photoItem = getPhotoItemView(currentItemIndex);
		// A fresh target file is created first; when the user picks from the gallery,
		// onActivityResult later replaces it with the picked photo's own path.
		photoItem.setFile(createPhotoFile(photoItem.getPhotoKey()));
		if (photoItem.getFile() == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
		}
	}

	/**
	 * Returns null when the app's external pictures directory is unavailable. Otherwise it deletes
	 * any existing <photoKey>.jpg in the image cache directory and creates it again, so a retake
	 * overwrites the earlier file. Callers treat a null result as failure.
	 */
	File createPhotoFile(String photoKey) {
		File target = null;
		File pictureDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (pictureDir == null) {
			ToastUtils.showToast(this, "存储不足");
		} else {
			String root = String.valueOf(StorageUtils.getInstance().getImageCacheDir());
			String path = new StringBuilder().append(root).append("/").append(photoKey).append(".jpg").toString();
			StorageUtils.deleteFile(path);
			target = StorageUtils.createFile(path);
		}
		return target;
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		AccidentSitePhotoItemView photoItem = getPhotoItemView(currentItemIndex);
		photoItem.setFile(createPhotoFile(photoItem.getPhotoKey()));
		if (photoItem.getFile() == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			// The camera writes into the slot's file through EXTRA_OUTPUT, so the capture branch
			// of onActivityResult reads the photo from the slot, not from the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoItem.getFile()));
			startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The slot is found again from currentItemIndex, set when it was tapped.
		AccidentSitePhotoItemView photoItem = getPhotoItemView(currentItemIndex);
		if (photoItem != null) {
			// A cancelled result clears the slot's file, and any other result that is not OK
			// returns without changes.
			if (resultCode == Activity.RESULT_CANCELED) {
				photoItem.setFile(null);
			} else if (resultCode != Activity.RESULT_OK) {
				return;
			}
			if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
				String photoFilePath = null;
				// Resolves a content URI to a file path through the "_data" column. If no row
				// or no such column comes back, it falls back to the URI's own path.
				Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int dataColumn = cursor.getColumnIndex("_data");
					photoFilePath = dataColumn >= 0 ? cursor.getString(dataColumn) : data.getData().getPath();
					cursor.close();
				} else {
					photoFilePath = data.getData().getPath();
				}
				if (!TextUtils.isEmpty(photoFilePath)) {
					photoItem.setFile(StorageUtils.createFile(photoFilePath));
					processPhoto(photoItem);
				}
			} else if (requestCode == REQUEST_CAPTURE_PHOTO) {
				if (photoItem != null && photoItem.getFile() != null) {
					// Registers the captured file with the media scanner before it is processed.
					new MediaScanner(this).scan(photoItem.getFile(), "image/jpeg");
				}
				processPhoto(photoItem);
			}
		}
	}

	private void loadThumbnail(AccidentSitePhotoItemView photoItem) {
		if (photoItem.getFile() != null) {
			// The image view's area in pixels is passed to the decoder along with the path.
			Bitmap bitmap = BitmapUtils.loadBitmap(photoItem.getFile().getAbsolutePath(), -1, photoItem.getPhotoImage().getWidth() * photoItem.getPhotoImage().getHeight());
			if (bitmap != null) {
				photoItem.getPhotoImage().setImageBitmap(bitmap);
			}
		}
	}

	void processPhoto(AccidentSitePhotoItemView photoItem) {
		if (photoItem != null && photoItem.getFile() != null) {
			loadThumbnail(photoItem);
			// The byte size is rounded to whole megabytes before the compare, so 1.4 MB rounds to
			// 1 and uploads directly, while a 1,572,864-byte file (1.5 MB) rounds to 2 and is
			// compressed.
			int sizeInMb = Math.round(photoItem.getFile().length() / 1048576f);
			// larger photos are compressed before uploading
			if (sizeInMb > 1) {
				RequestDialog processDialog = new RequestDialog(this, "图片压缩中...");
				processDialog.show();
				// Compression runs on its own thread with a progress dialog, and the thread
				// receives the activity, the slot and the dialog.
				new PhotoCompressThread2(this, photoItem, processDialog).start();
			} else {
				uploadPhoto(photoItem);
			}
		}
	}

	/**
	 * The flag is set to 4 before the request starts, so onNext sees the upload at once. A new
	 * upload cancels any earlier one for the same slot.
	 */
	private void uploadPhoto(AccidentSitePhotoItemView photoItem) {
		setPhotoState(photoItem, 4);
		for (UploadPhotoTask task : uploadTasks) {
			if (task.photoItem == photoItem) {
				TaskUtils.cancelTask(task);
			}
		}
		uploadTask = new UploadPhotoTask(this);
		uploadTasks.add(uploadTask);
		uploadTask.photoItem = photoItem;
		uploadTask.setDialogProvider(new NoDialogProvider());
		// The argument order matters: runRequest reads the path as params[0] and the image type as
		// params[1].
		uploadTask.execute(photoItem.getFile().getAbsolutePath(), photoItem.getImageType());
	}

	// state 1: uploaded, 4: uploading, 5: upload failed
	final void setPhotoState(AccidentSitePhotoItemView photoItem, int state) {
		if (photoItem != null) {
			photoItem.selectedFlag = state;
			// Only state 5 changes the view, by showing the failure badge; every other state only
			// sets the flag.
			switch (state) {
			case 5:
				photoItem.getFlagImage().setVisibility(View.VISIBLE);
				photoItem.getFlagImage().setImageResource(R.drawable.img_failure);
				break;
			default:
				break;
			}
		}
	}

	AccidentSitePhotoItemView getPhotoItemView(int index) {
		// Valid indexes 0 to 5 match the six slots; -1 and any other value give null, which
		// onActivityResult checks for.
		return (index >= 0 && index <= 5) ? photoItemViews.get(index) : null;
	}

	/**
	 * Uploads one slot's file; photoItem must be set before execute so the callbacks update the
	 * right slot.
	 */
	class UploadPhotoTask extends BaseAsyncTask<String, Integer, String> {

		AccidentSitePhotoItemView photoItem;

		public UploadPhotoTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return accidentApi.uploadScenePhoto(params[0], params[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			setPhotoState(photoItem, 1);
			ToastUtils.showToast(context, "上传成功");
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			setPhotoState(photoItem, 5);
			DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
		}

	}

	/**
	 * Submits the uploaded photo set. Success with non-null data opens VerifyScenePhotoActivity
	 * with the same entity and closes this screen, while null data leaves the screen open.
	 */
	class VerifySubmitTask extends BaseAsyncTask<String, Integer, String> {

		public VerifySubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return accidentApi.submitScenePhotos();
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			if (response.getData() != null) {
				startActivity(new Intent(context, VerifyScenePhotoActivity.class).putExtra("entity", accidentEntity));
				finish();
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确认", null, null, null);
		}

	}
}
