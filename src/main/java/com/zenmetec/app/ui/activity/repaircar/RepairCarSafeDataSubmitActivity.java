/*
 * Collects insurance start and end dates and one photo, checks them, and uploads them through
 * BhlCertManager.saveInsureWithFile in a background SubmitTask. On success it forwards the updated
 * RepairCarEntity to RepairCarWriteDatumHgzmFirstActivity. The photo path runs from
 * SelectPictureDialog, to the camera or gallery, to the system crop activity, and into a fixed
 * file read in onActivityResult. cameraUri and cropPath are kept in the saved instance state,
 * because the activity can be recreated while another activity is in front. The image view's
 * Boolean tag records whether a photo is present, and selPhoto and onActivityResult both read and
 * update it.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.DateUtils2;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.BhlCertManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.SpaceImageDetailActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.DateTimePickerHelper;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ImageUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/** 保险单提交界面  **/
public class RepairCarSafeDataSubmitActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, SelectPictureDialog.PickListener, TitleFragment.RightButtonHost{
	/**
	 * File names under the app's external pictures directory: the final photo ("photo_hgz.jpg"
	 * plus a "_comppress.jpg" copy), the raw camera output and the crop output.
	 */
	private static final String PHOTO_FILE_NAME = "photo_hgz";
	private static final String PHOTO_TAKE_FILE_NAME = "photo_take_hgz";
	private static final String PHOTO_CROP_FILE_NAME = "photo_catsuc_hgz";

	/**
	 * Request codes that onActivityResult uses to tell the four returning activities apart.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICK = 2;
	private static final int REQUEST_CROP = 3;
	/** 图片预览请求标志 **/
	private static final int REQUEST_PREVIEW = 4;
	/**
	 * Registered in onCreate and unregistered in onDestroy; onFinish2 is its callback.
	 */
	private ShouldFinishSelfBroadcastReceiver finishReceiver;
	
	/**
	 * Points at the empty file that onTakePic gives the camera; it is read back as the crop source
	 * on REQUEST_CAMERA.
	 */
	private Uri cameraUri;
	private Uri sourceUri;
	/**
	 * Crop output path; on REQUEST_CROP that file is renamed to photoFile.
	 */
	private String cropPath;
	/**
	 * Path that is submitted; confirm may repoint it to the compressed copy.
	 */
	private String photoPath;
	private File photoFile;
	/** 提交所需信息 **/
	private RepairCarEntity repairEntity;
	/** 提交的服务类 **/
	private BhlCertManager submitService;
	/** 提交任务 **/
	private SubmitTask submitTask;
	/** 号牌种类 **/
	private TextView hpzlText;
	/** 号牌号码 **/
	private TextView hphmText;
	/** 保险开始日期**/
	TextView startDateText;
	/** 保险结束日期 **/
	TextView endDateText;
	/** 车船保陪交强险图片 **/
	private ImageView safeDataImage;
	/**
	 * Created lazily on the first selStartDate call and reused after that.
	 */
	private DateTimePickerHelper dateDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repair_car_safe_data_submit);
		
		submitService = Manager.INSTANCE.create(BhlCertManager.class);
		//注册广播接收器
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		
		repairEntity = (RepairCarEntity)getIntent().getSerializableExtra("entity");
		// Restores only the two values that point at files still pending from the camera or crop
		// activities.
		if (savedInstanceState != null) {
			cameraUri = savedInstanceState.getParcelable("cameraUri");
			cropPath = savedInstanceState.getString("cropPath");
		}
		bindViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("cameraUri", cameraUri);
		outState.putString("cropPath", cropPath);
	}

	private void bindViews() {
		hphmText = (TextView) findViewById(R.id.repair_car_safe_hphm);
		hpzlText = (TextView) findViewById(R.id.repair_car_hpzl_tv);
		startDateText = (TextView) findViewById(R.id.repair_car_safe_data_start_tv);
		endDateText = (TextView) findViewById(R.id.repair_car_safe_data_end_tv);
		safeDataImage = (ImageView) findViewById(R.id.safe_data_iv);
		hphmText.setText(repairEntity.getVehicleInfo().getHphm());
		hpzlText.setText(repairEntity.getVehicleInfo().getHpzlStr());
		// false means no photo yet, so tapping the image opens the picker rather than the preview.
		safeDataImage.setTag(false);
	}
	
	/** 选择图片 **/
	public void selPhoto(View view) {
		// With a photo present (tag true), a tap on the image opens a local preview; otherwise any
		// tap opens the picture selector.
		if (view != null && view.getId() == R.id.safe_data_iv && (Boolean) view.getTag()) {	//图片查看
			startActivityForResult(new Intent(this, SpaceImageDetailActivity.class)
					.putExtra("imageurl", photoPath)
					.putExtra("isLocal", true)
					.putExtra("hasTitle", true), 
					REQUEST_PREVIEW);
		} else {	//图片选择
			SelectPictureDialog selector = new SelectPictureDialog(this);
			selector.setPickListener(this);
			selector.show();
		}

	}

	/** 保险开始日期 **/
	public void selStartDate(View view) {
		//先暂时禁用一下软键盘
		View v = getWindow().peekDecorView();
		if (null != v) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		//如果没有初始化，则初始化
		if (dateDialog == null) {
			dateDialog = new DateTimePickerHelper();
			dateDialog.setListener(new ServiceDatePickListener(this));
		}
		
		String dateText = startDateText.getText().toString();
		dateDialog.showDatePicker(this, dateText);
	}
	

	/** 提交保险信息 **/
	public void confirm(View view) {
		String start = startDateText.getText().toString();
		if (StringUtils.isEmpty(start)) {
			ToastUtils.showToastResource(this, R.string.input_data_start);
			return;
		}
		
		String end = endDateText.getText().toString();
		if (StringUtils.isEmpty(end)) {
			ToastUtils.showToastResource(this, R.string.input_data_end);
			return;
		}
		
		// compareDates must return 1, so an end date equal to today or earlier is rejected; both
		// sides use the "yyyy-MM-dd" form.
		if (DateUtils2.compareDates(end, DateUtils2.formatDate(new Date()), "yyyy-MM-dd") != 1) {
			ToastUtils.showToast(this, "保险终止日期必须大于今天");
			return;
		}
		
		// photoFile stays null until a crop result arrives, and the preview reset sets it back to
		// null.
		if (photoFile == null || !photoFile.exists()) {
			ToastUtils.showToastResource(this, R.string.input_pic);
			return;
		}
		
		// The size is rounded, so compression happens only from 1.5 MB up. Example: 1.4 MB rounds
		// to 1 and uploads unchanged, while 1.5 MB rounds to 2 and is compressed first.
		long fileLen = Math.round(ImageUtils.getFileSizeMb(photoPath));
		//判断文件大小
		if (fileLen > 1) {
			//先压缩，再做长传动作
			File parentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			File compressFile = new File(parentDir, PHOTO_FILE_NAME + "_comppress.jpg");
			// Any earlier compressed copy is deleted first, so a stale file is never reused.
			if (compressFile.exists()) {
				compressFile.delete();
			}
			if (BitmapUtils.compressBitmapFile(1024, photoPath, compressFile.getAbsolutePath())) {	//压缩成功
				// Repointing photoPath sends the compressed copy. It also means a later confirm
				// measures and compresses that copy rather than the original.
				photoPath = compressFile.getAbsolutePath();
				fileLen = Math.round(photoPath.length() / 1024f / 1024f);
				submitSafeData(start, end);
			} else {	//压缩失败
				ToastUtils.showToast(this, "图像压缩错误");
				return;
			}
			
		} else {
			submitSafeData(start, end);
		}
	}
	
	private void submitSafeData(String start, String end) {
		// Dates and photo path are stored on the entity because onSuccess forwards this same
		// entity to the next activity.
		repairEntity.setSafe_date_start(start);
		repairEntity.setSafe_date_end(end);
		repairEntity.setSafe_photo(photoPath);
		submitTask = new SubmitTask(this);
		submitTask.setDialogProvider(new PersistentDialogProvider());
		// Arguments are positional and must match the order runRequest reads. Slots 0, 1
		// and 4 are sent empty.
		submitTask.execute("",
				"",
				start,
				end,
				"",
				photoPath,
				repairEntity.getVehicleInfo().getHphm(),
				repairEntity.getVehicleInfo().getHpzl(),
				repairEntity.getVehicleInfo().getXh(),
				repairEntity.getVehicleInfo().getFzjg());
	}
	
	
	/**
	 * 提交任务
	 */
	class SubmitTask extends BaseAsyncTask<String, Integer, String> {
	
		public SubmitTask(Context context) {
			super(context);
		}
	
		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Slot 5 of params is not used; the photoPath field is read when the task runs, which
			// carries the same value passed in submitSafeData.
			return submitService.saveInsureWithFile(params[0]+"",
					        params[1]+"",
							params[2]+"",
							params[3]+"",
							params[4]+"",
							photoPath,
							params[6]+"",
							params[7]+"",
							params[8]+"", 
                            params[9]
							);
		}
	
		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// On success the entity, now carrying the insurance fields, goes to the next step;
			// this activity stays open.
			startActivity(new Intent(RepairCarSafeDataSubmitActivity.this, RepairCarWriteDatumHgzmFirstActivity.class)
							.putExtra("entity", repairEntity));
		}
	
		@Override
		protected void onFailure(ResponseObject<String> result) {
			// Failures only show the server message; no local state is changed.
			ToastUtils.showToast(RepairCarSafeDataSubmitActivity.this, result.getMessage());
		}
	}
			
	@Override
	public void addRightButton(View rightButtonHost) {
		TitleFragment.addBackButton(this, rightButtonHost);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(finishReceiver);
		GetUserInfoTask.cancelLoad();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled camera, pick or crop leaves the
		// previous photo state unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				// The camera wrote into the file behind cameraUri, given through EXTRA_OUTPUT, so
				// that URI becomes the crop source.
				sourceUri = cameraUri;
				cropPhoto(sourceUri);
			} else if (requestCode == REQUEST_PICK) {
				sourceUri = data.getData();
				cropPhoto(sourceUri);
			} else if (requestCode == REQUEST_CROP) {
				// Replaces any earlier photo with the crop output under the fixed name. It then
				// decodes a bitmap for display sized from the view's width times height, and sets
				// the tag to true.
				File parentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				photoFile = new File(parentDir, PHOTO_FILE_NAME + ".jpg");
				if (photoFile.exists()) {
					photoFile.delete();
				}
				File cropFile = new File(cropPath);
				cropFile.renameTo(photoFile);
				photoPath = photoFile.getAbsolutePath();
				Bitmap compressBitmap = BitmapUtils.decodeScaledBitmap(photoPath, -1, safeDataImage.getWidth() * safeDataImage.getHeight());
				safeDataImage.setImageBitmap(compressBitmap);
				safeDataImage.setTag(true);
			} else if (requestCode == REQUEST_PREVIEW) {
				// A RESULT_OK return from the preview clears every photo field and restores the
				// upload image, so confirm rejects the form until a new photo is chosen.
				safeDataImage.setTag(false);
				safeDataImage.setImageResource(R.drawable.upload);
				photoFile = null;
				sourceUri = null;
				photoPath = null;
				cropPath = null;
				cameraUri = null;
			}
		}
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		File parentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when shared storage is not available.
		if (parentDir == null) {
			ToastUtils.showToast(this, "存储不足");
		} else {
			//拍照
			File takeFile = new File(parentDir, PHOTO_TAKE_FILE_NAME);
			if (takeFile.exists()) {
				takeFile.delete();
			} 
			try {
				takeFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cameraUri = Uri.fromFile(takeFile);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			//限制照相得到的视频大小为高质量
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// Starting the capture only when some activity handles the intent avoids an
			// ActivityNotFoundException.
			if (intent.resolveActivity(getPackageManager()) == null) {
				ToastUtils.showToast(this, "检测不到相机");
			} else {
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		}
		
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		// The picked image's content URI arrives in data.getData() under REQUEST_PICK.
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_PICK);
	}
	
	/**
	 * Deletes and recreates the fixed crop file, records its path in cropPath, and asks the crop
	 * activity to write JPEG output there. The result returns as REQUEST_CROP.
	 */
	public void cropPhoto(Uri uri){
		File parentDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File cropFile = new File(parentDir, PHOTO_CROP_FILE_NAME + ".jpg");
		if (cropFile.exists()) {
			cropFile.delete();
		} 
		try {
			cropFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		cropPath = cropFile.getAbsolutePath();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		Uri cropUri = Uri.fromFile(cropFile);
		intent.putExtra("output", cropUri);
		intent.putExtra("outputFormat", "JPEG");
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	public String getTitleText() {
		// The title is a fixed string resource, unlike the record screen, which uses the entity
		// type.
		return this.getString(R.string.submit_safe_data);
	}

	@Override
	public void onFinish2() {
		finish();
	}

}
