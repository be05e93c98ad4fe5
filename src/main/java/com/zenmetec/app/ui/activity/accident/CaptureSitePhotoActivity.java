/*
 * Lets the user photograph or pick six accident-site photos, one per slot, and upload each one
 * before submitting the scene. onCreate unwraps the accident entity, builds the six slot views
 * from parallel arrays indexed by position, and marks slots that already have review results. A
 * tap stores the slot index in selectedIndex, which the picker dialog callbacks and
 * onActivityResult then read to know which slot a new file belongs to. processPhoto either
 * compresses a large file or calls uploadPhoto, whose PhotoUploadTask updates the slot's
 * selectedFlag; onNext reads those flags to decide whether to warn the user or run
 * SceneStatusTask.
 */
package com.zenmetec.app.ui.activity.accident;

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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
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
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.MediaScanner;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.ImageDisplayOptions;
import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 现场拍照
 */
public class CaptureSitePhotoActivity extends ActionBarActivity implements View.OnClickListener, SelectPictureDialog.PickListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells a gallery pick from a
	 * camera capture by them.
	 */
	private static final int REQUEST_PICK_PHOTO = 0;
	private static final int REQUEST_CAPTURE_PHOTO = 1;
	/**
	 * Created on the first preview tap and reused after that; onBackPressed closes it before
	 * leaving the screen.
	 */
	LookImagePopup		photoPreviewPopup;
	private AccidentManager photoService;
	private SceneStatusTask submitTask;
	/**
	 * Most recently started upload; every started task is also kept in uploadTasks, and onDestroy
	 * cancels the tasks in that list.
	 */
	private PhotoUploadTask uploadTask;
	/**
	 * Tasks are added here and never removed, so it holds every upload started during this
	 * screen's life, whether replaced or not.
	 */
	private final List<PhotoUploadTask> uploadTasks = new ArrayList<PhotoUploadTask>();

	private List<AccidentSitePhotoItemView> photoItemViews;

	private TotalAccidentEntity accidentEntity;
	
	/** 当前操作项 */
	int selectedIndex = -1;
	
	/**
	 * Image type code for each slot, indexed by position; fillExistingPhotos matches review
	 * results against it, and the first three codes are the required photos that onClick checks
	 * for.
	 */
	private String[] tplxCodes = new String[]{"01","02","03","11","12","13"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_site_photo);
		photoService = Manager.INSTANCE.create(AccidentManager.class);
		// The extra is a Bean wrapping the entity, not the entity itself; a missing extra throws
		// here, before any view is set up.
		accidentEntity = (TotalAccidentEntity) ((Bean) getIntent().getSerializableExtra("entity")).getObj();
		photoItemViews = new ArrayList<AccidentSitePhotoItemView>();
		initPhotoViews();
		// Must run after initPhotoViews, because it indexes photoItemViews by the position it
		// finds in tplxCodes.
		fillExistingPhotos();
	}

	/**
	 * 初始化拍照视图
	 */
	private void initPhotoViews() {
		// The layout ids, default images, notice words and tplxCodes are parallel arrays, where
		// index i of each describes slot i, so the sgwzmc string array needs at least six entries.
		int[] photoLayoutIds = new int[] { R.id.site_01_Layout, R.id.site_02_Layout, R.id.site_03_Layout,
				R.id.site_04_Layout, R.id.site_05_Layout, R.id.site_06_Layout, };
		int[] photoDefaultImageIds = new int[] { R.drawable.acci_01, R.drawable.acci_02, R.drawable.acci_03, R.drawable.acci_06,R.drawable.acci_06,R.drawable.acci_06 };
		String[] noticeWords = getResources().getStringArray(R.array.sgwzmc);
		for (int i = 0; i < photoLayoutIds.length; i++) {
			AccidentSitePhotoItemView photoItemView = (AccidentSitePhotoItemView) findViewById(photoLayoutIds[i]);
			photoItemView.setOnClickListener(this);
			photoItemViews.add(photoItemView);
			// onClick copies position into selectedIndex, and getPhotoItemView maps it back to
			// this view.
			photoItemView.position = i;
			photoItemView.setTplx(tplxCodes[i]);
			photoItemView.setDefaultImageId(photoDefaultImageIds[i]);
			photoItemView.getPhotoImage().setImageResource(photoDefaultImageIds[i]);
			photoItemView.getNoticeView().setText(noticeWords[i]);
			photoItemView.setTag(photoItemView.getPhotoKey());
		}
		// The Handler is created on the UI thread, so the runnable runs there half a second after
		// the views are set up.
		new Handler().postDelayed(new ShowCaptureSiteDialogRunnable(this), 500);
	}
	
	private void fillExistingPhotos() {
		// There is nothing to mark when the entity carries no earlier review results.
		if(accidentEntity == null || accidentEntity.approveScenePhotoResult == null || accidentEntity.approveScenePhotoResult.result == null) {
			return;
		}
		int size = accidentEntity.approveScenePhotoResult.result.size();
		for(int i = 0; i < size; i++) {
			ApprovePhotoResult.PhotoItemStatus item = accidentEntity.approveScenePhotoResult.result.get(i);
			for(int j = 0; j < tplxCodes.length; j++) {
				// Each result is matched to a slot by its tplx code; a result whose code is not in
				// tplxCodes marks no slot.
				if(tplxCodes[j].equals(item.tplx)) {
					// Keeping the status makes later taps on this slot reopen the source dialog
					// (type "0") or show a toast (type "1") instead of previewing.
					photoItemViews.get(j).status = item;
					ImageLoader.getInstance().displayImage(item.photourl, photoItemViews.get(j).getPhotoImage(), ImageDisplayOptions.getDefault());
					ImageView mFlagView = photoItemViews.get(j).getFlagImage();
					mFlagView.setVisibility(View.VISIBLE);
					if(TextUtils.equals(item.type, "0")) {
						// 审核不通过
						photoItemViews.get(j).selectedFlag = 3;
						mFlagView.setImageResource(R.drawable.img_failure);
					} else if(TextUtils.equals(item.type, "1")) {
						// 审核通过
						photoItemViews.get(j).selectedFlag = 2;
						mFlagView.setImageResource(R.drawable.img_success);
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every upload started on this screen, including ones already replaced by a newer
		// upload, and then any submit task.
		for (PhotoUploadTask task : uploadTasks) {
			TaskUtils.cancelTask(task);
		}
		TaskUtils.cancelTask(submitTask);
	}

	@Override
	public void onBackPressed() {
		if (photoPreviewPopup != null && photoPreviewPopup.isShowing()) {
			photoPreviewPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Checks the slots in a fixed order and shows only the first problem it finds: required slots
	 * still at flag 0, then uploads in progress (flag 4), then failed uploads (flag 5), then
	 * rejected photos not yet re-uploaded. Only when none of these applies does it start
	 * SceneStatusTask.
	 */
	public void onNext(View view) {
		StringBuffer warn = new StringBuffer();
		// 前三项未上传
		for (int i = 0; i < photoItemViews.size(); i++) {
			AccidentSitePhotoItemView photo = photoItemViews.get(i);
			// Only the first three slots are required; the extra photo slots never trigger this
			// notice.
			if (i < 3 && photo.selectedFlag == 0) {
				if (warn.length() > 0) {
					warn.append("、" + photo.getNoticeView().getText().toString());
				} else {
					warn.append(photo.getNoticeView().getText().toString());
				}
			}
		}
		if (warn.length() > 0) {
			warn.append("照片未上传，请点击图例相机上传。");
			DialogManager.getInstance().showNoticeDialog(this, warn.toString(), "确定", null, null, null);
		} else {
			// 正在上传中
			for (int i = 0; i < photoItemViews.size(); i++) {
				AccidentSitePhotoItemView photo = photoItemViews.get(i);
				if (photo.selectedFlag == 4) {
					if (warn.length() > 0) {
						warn.append("、" + photo.getNoticeView().getText().toString());
					} else {
						warn.append(photo.getNoticeView().getText().toString());
					}
				}
			}
			// Uploads in progress stop the user only when isSfshxczp is true; otherwise the
			// gathered names are discarded below and the checks go on.
			if(warn.length() > 0 && accidentEntity.isSfshxczp()) {
				warn.append("图片正在上传中，您可以先将车辆先移动至路边不妨碍交通的地方，所有拍摄的现场照片均已存至手机相册中。");
				DialogManager.getInstance().showNoticeDialog(this, warn.toString(), "确定", null, null, null);
			} else {
				// Clears the names gathered by the in-progress check when that check showed no
				// notice.
				warn.setLength(0);
				// 上传失败
				for (int i = 0; i < photoItemViews.size(); i++) {
					AccidentSitePhotoItemView photo = photoItemViews.get(i);
					if (photo.selectedFlag == 5) {
						if (warn.length() > 0) {
							warn.append("、" + photo.getNoticeView().getText().toString());
						} else {
							warn.append(photo.getNoticeView().getText().toString());
						}
					}
				}
				if(warn.length() > 0 && accidentEntity.isSfshxczp()) {
					warn.append("图片上传未成功，您可以先将车辆先移动至路边不妨碍交通的地方再重新上传，所有拍摄的现场照片均已存至手机相册中。");
				    DialogManager.getInstance().showNoticeDialog(this, warn.toString(), "确定", null, null, null);
				} else {
					warn.setLength(0);
					// 若有未审核通过，提示用户没通过的
					for (int i = 0; i < photoItemViews.size(); i++) {
						AccidentSitePhotoItemView photo = photoItemViews.get(i);
						// A slot rejected in an earlier review counts as fixed once its new upload
						// has succeeded (flag 1). For example, with isSfshxczp false, a rejected
						// slot whose re-upload is still running (flag 4) passes the earlier checks
						// and is named here.
						if (photo.status != null && "0".equals(photo.status.type) && photo.selectedFlag != 1) {
							if (warn.length() > 0) {
								warn.append("、" + photo.getNoticeView().getText().toString());
							} else {
								warn.append(photo.getNoticeView().getText().toString());
							}
						}
					}
					if(warn.length() > 0) {
						warn.append("照片审核不通过，请点击图例相机重新上传。");
						DialogManager.getInstance().showNoticeDialog(this, warn.toString(), "确定", null, null, null);
					} else {
						// Any earlier submit task is cancelled before a new one is started.
						TaskUtils.cancelTask(submitTask);
						submitTask = new SceneStatusTask(this);
						submitTask.execute(new String[0]);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof AccidentSitePhotoItemView) {
			AccidentSitePhotoItemView photoItemView = (AccidentSitePhotoItemView) v;
			selectedIndex = photoItemView.position;
			// status comes from the earlier review results; without one, the tap either opens the
			// source dialog for a new photo or previews the slot's current file.
			if(photoItemView.status == null) {
				if (photoItemView.getFile() == null) {
					// Extra photo slots (codes other than 01 to 03) open the source dialog only
					// after each of the first three slots is uploaded (flag 1) or approved (flag
					// 2); the first required slot that is neither stops the tap with a notice.
					if (!"01".equals(photoItemView.getImageType()) && !"02".equals(photoItemView.getImageType()) && !"03".equals(photoItemView.getImageType())) {
						for (int i = 0; i < photoItemViews.size(); i++) {
							AccidentSitePhotoItemView photo = photoItemViews.get(i);
							if (i < 3 && photo.selectedFlag != 1 && photo.selectedFlag != 2) {
								DialogManager.getInstance().showNoticeDialog(this, "请先保证侧前方，侧后方，碰撞部位照片均已上传，再上传附加照片", "确定", null, null, null);
								return;
							}
						}
					}
					showSourceDialog();
				} else {
					// preview
					if (photoPreviewPopup == null) {
						photoPreviewPopup = new LookImagePopup(this);
						photoPreviewPopup.setOnClickListener(previewClickListener);
					}
					// Decodes the slot's current file only for the full-screen preview; nothing is
					// uploaded from this branch.
					Bitmap bitmap = BitmapUtils.decodeBitmap(photoItemView.getFile().getAbsolutePath(), 2);
					photoPreviewPopup.setImage(new BitmapDrawable(getResources(), bitmap));
					photoPreviewPopup.show();
				}
			} else {
				// 审批不通过，再次上传
				if(TextUtils.equals(photoItemView.status.type, "0")) {
					showSourceDialog();
				} else if(TextUtils.equals(photoItemView.status.type, "1")) {
					// 审批通过，不让拍照
					ToastUtils.showToast(this, "已审核通过");
				}
			}
		}
	}

	/**
	 * Built when the activity object is constructed, and attached to the preview popup when that
	 * popup is first created.
	 */
	private View.OnClickListener previewClickListener = new CaptureSitePhotoClickListener(this);

	private void showSourceDialog() {
		SelectPictureDialog dialog = new SelectPictureDialog(this);
		dialog.setCancelButton(R.string.cancel, new CaptureSiteDismissListener(this));
		dialog.setPickListener(this);
		dialog.show();
	}

	@Override
	public String getTitleText() {
		return getResources().getString(R.string.take_site_photo);
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		// selectedIndex was set by the tap that opened this dialog.
		AccidentSitePhotoItemView item = getPhotoItemView(selectedIndex);
		// Each slot gets its own file named from its photo key; createPhotoFile deletes any
		// earlier file at that path first.
		item.setFile(createPhotoFile(item.getPhotoKey()));
		if (item.getFile() == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
		}
	}
	
	/**
	 * 照片保存路径文件
	 */
	File createPhotoFile(String photoName) {
		File photo = null;
		// if source is sdcard but sdcard is unmounted, can not create picture
		// directory
		File directoryPic = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when shared storage is not available; otherwise the
		// photo is written under the image cache directory from StorageUtils, not under this
		// directory.
		if (directoryPic == null) {
			ToastUtils.showToast(this, "存储不足");
		} else {
			String path = StorageUtils.getInstance().getImageCacheDir() + "/" + photoName + ".jpg";
			// Removes the slot's earlier photo before the file is created again.
			StorageUtils.deleteFile(path);
			photo = StorageUtils.createFile(path);
		}
		return photo;
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		AccidentSitePhotoItemView item = getPhotoItemView(selectedIndex);
		item.setFile(createPhotoFile(item.getPhotoKey()));
		if (item.getFile() == null) {
			ToastUtils.showToast(this, "创建文件错误");
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("orientation", 0);
			// The camera writes the picture into the slot's file, so onActivityResult reads the
			// photo from that file rather than from the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(item.getFile()));
			startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
		}
	}

	/**
	 * 处理相册选择和相机拍照的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses selectedIndex, so a result that arrives before any slot was tapped (index -1) gets
		// a null item and is ignored.
		AccidentSitePhotoItemView item = getPhotoItemView(selectedIndex);
		if(item != null) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				break;
			// 取消时清除文件
			case Activity.RESULT_CANCELED:
				// A cancelled capture leaves the slot without a file, so processPhoto below does
				// nothing for it.
				item.setFile(null);
				break;
			default:
				// Any other result code ends handling without touching the slot.
				return;
			}
			// 调用系统相册的结果回传
			boolean error = requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null;
			if (error) {
				Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
				String path = null;
				if (cursor != null && cursor.moveToFirst()) {
					int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// Falls back to the URI's own path when the provider has no DATA column or
					// returned no row.
					path = dataColumn >= 0 ? cursor.getString(dataColumn) : data.getData().getPath();
					cursor.close();
				} else {
					path = data.getData().getPath();
				}
				if (!TextUtils.isEmpty(path)) {
					item.setFile(StorageUtils.createFile(path));
					processPhoto(item);
				}
			}
			// 调用系统相机的结果回传
			else if (requestCode == REQUEST_CAPTURE_PHOTO) {
				if (item != null && item.getFile() != null) {
					// scan this photo
					MediaScanner mediaScanner = new MediaScanner(this);
					mediaScanner.scan(item.getFile(), "image/jpeg");
				}
				processPhoto(item);
			}
		}
	}

	void updatePreviewImage(AccidentSitePhotoItemView photoItemView) {
		if (photoItemView.getFile() != null) {
			// Passes the image view's area as the pixel limit; for example, a 300 by 200 view
			// gives 60000.
			Bitmap bitmap = BitmapUtils.decodeBitmapWithinPixels(photoItemView.getFile().getAbsolutePath(), -1,
					photoItemView.getPhotoImage().getWidth() * photoItemView.getPhotoImage().getHeight());
			if (bitmap != null) {
				photoItemView.getPhotoImage().setImageBitmap(bitmap);
			}
		}
	}

	private void processPhoto(final AccidentSitePhotoItemView item) {
		if (item != null && item.getFile() != null) {
			// 更新预览图
			updatePreviewImage(item);
			// 获取照片大小
			long fileSize = item.getFile().length();
			// Size in megabytes, rounded to the nearest whole number: 1.4 MB rounds to 1 and is
			// uploaded as is, while 1.6 MB rounds to 2 and goes to compression, so the cutoff is
			// 1.5 MB.
			float fileSizeOfMB = fileSize / (1024f * 1024f);
			long roundFileSize = Math.round(fileSizeOfMB);
			if (roundFileSize > 1) {
				// 当前照片较大，需要进行压缩
				RequestDialog requestDialog = new RequestDialog(this, "图片压缩中...");
				requestDialog.show();
				// Compression runs on its own thread, which receives the slot and the progress
				// dialog.
				new CompressSitePhotoThread(this, item, requestDialog).start();
			} else {
				// 无需压缩直接上传
				uploadPhoto(item);
			}
		}
	}
	
	private void uploadPhoto(final AccidentSitePhotoItemView item) {
		// Flag 4 marks the slot as uploading, which onNext reports, and hides its result icon.
		setPhotoStatus(item, 4);
		// Only one upload task is kept per slot; a new upload for the same slot cancels the previous one.
		for (PhotoUploadTask task : uploadTasks) {
			if (task.targetItem == item) {
				TaskUtils.cancelTask(task);
			}
		}
		uploadTask = new PhotoUploadTask(this);
		uploadTasks.add(uploadTask);
		uploadTask.targetItem = item;
		uploadTask.setDialogProvider(new NoDialogProvider());
		// runRequest reads these as params[0], the file path, and params[1], the slot's image
		// type.
		uploadTask.execute(new String[]{item.getFile().getAbsolutePath(), item.getImageType()});
	}

	/**
	 * 设置拍照上传结果的标记
	 */
	final void setPhotoStatus(AccidentSitePhotoItemView view, int tag) {
		// Only states 4 and 5 change the icon; other values, such as 1 after a successful upload,
		// only store the flag.
		if (view != null) {
			view.selectedFlag = tag;
			ImageView mFlagView = view.getFlagImage();
			switch (tag) {
			// 上传中
			case 4:
				mFlagView.setVisibility(View.GONE);
				break;
			// 上传失败
			case 5:
				mFlagView.setVisibility(View.VISIBLE);
				mFlagView.setImageResource(R.drawable.img_failure);
				break;
			default:
				break;
			}
		}
	}
	
	AccidentSitePhotoItemView getPhotoItemView(int position) {
		// Valid positions are 0 to 5, one for each of the six slots; -1 before any tap yields
		// null.
		return (position >= 0 && position <= 5) ? photoItemViews.get(position) : null;
	}

	class SceneStatusTask extends BaseAsyncTask<String, Integer, String> {
		
		public SceneStatusTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return photoService.submitScenePhoto();
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// The returned scene status is stored on the entity, which is then passed on as the
			// extra itself rather than wrapped in a Bean the way this screen received it.
			accidentEntity.sceneStatus = result.getData();
			startActivity(new Intent(context, VerifyScenePhotoActivity.class).putExtra("entity", accidentEntity));
			CaptureSitePhotoActivity.this.finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			// Falls back to a generic message when the server gave none.
			ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
		}
	}

	class PhotoUploadTask extends BaseAsyncTask<String, Integer, String> {
		
		/** 上传上去的的项 */
		AccidentSitePhotoItemView targetItem;
		
		public PhotoUploadTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return photoService.uploadScenePhoto(params[0], params[1]);
		}
		
		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// Flag 1 is what onClick and onNext count as uploaded.
			setPhotoStatus(targetItem, 1);
			if(targetItem != null) {
				// 删除已上传的照片压缩件
				String  path = targetItem.getPhotoKey() + "_comppress";
				StorageUtils.deleteFile(path);
			}
			ToastUtils.showToast(context, "上传成功");
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			// Flag 5 shows the failure icon and makes onNext name this slot when isSfshxczp is
			// true.
			setPhotoStatus(targetItem, 5);
			DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确定", null, null, null);
		}
	}

}
