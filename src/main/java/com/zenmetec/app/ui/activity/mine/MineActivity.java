/*
 * Builds the "mine" screen: a menu of rows that open other account screens, plus the user's name,
 * avatar and default city. In normal mode it loads user info (from the buffer first when
 * BufService holds some, then fresh) and the avatar; in the keepAlive mode set from the "VISTOR"
 * extra it loads nothing and most rows redirect to login. A new avatar goes from the picture
 * dialog to the camera or gallery, then to a crop request, then to UploadAvatarService, whose
 * result comes back as a broadcast handled by AvatarUploadReceiver. The learning-info row chains
 * two async tasks before it opens DrivingLearnInfoActivity.
 */
package com.zenmetec.app.ui.activity.mine;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;
import com.zenmetec.app.ui.activity.mine.anchored.AnchoredIndexActivity;
import com.zenmetec.app.ui.activity.mine.setting.SettingActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.activity.scores.DrivingLearnInfoActivity;
import com.zenmetec.app.ui.activity.work.WorkListActivity;
import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.service.UploadAvatarService;
import com.zenmetec.app.ui.utils.AvatarLoadTask;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.GetDrvLearningInfoTask;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.CircleImageView;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * 
 * 类描述：“我的”界面
 */
public class MineActivity extends BaseActivity implements View.OnClickListener, SelectPictureDialog.PickListener, GetDrvLearningInfoTask.DrvLearningCallback, GetUserInfoTask.UserInfoCallback, AvatarLoadTask.ResultCallback{
	/** 来自系统相册 */
	private static final int REQUEST_PICK_IMAGE = 0;
	
	/** 来自摄像头 */
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	
	/** 剪裁图片 */
	private static final int REQUEST_CROP_IMAGE = 2;
	
	/**
	 * Request code whose OK result makes onActivityResult start a fresh fetchUserInfo.
	 */
	private static final int REQUEST_REFRESH_USER = 3;

	/**
	 * Base name of the camera output file; ".jpg" is appended and the file lives in the app's
	 * external pictures directory.
	 */
	private static final String TEMP_CAPTURE_FILE_NAME = "avatar_t";
	
	/**
	 * Base name of the crop output file, kept in the same directory as the capture file and
	 * recreated on every crop.
	 */
	private static final String CROP_FILE_NAME = "avatar_c";
	
	/**
	 * Request code for SelAreaActivity; its result carries an AreaSelType under "entity" that
	 * replaces the stored default city.
	 */
	public static final int REQUEST_SELECT_CITY = 4;
	
	/** 我的信息 */
	private View myInfoView;
	
	/** 我的车辆 */
	private View myCarView;
	
	/** 我的驾驶证 */
	private View drivingLicenceView;
	
	/** 我的业务进度 */
	private View businessProgressView;
	
	/** 收货地址管理 */
	private View sendAddressView;
	
	/** 登陆密码修改 */
	private View loginPasswordView;
	
	/** 手势密码修改 */
	private View gesturePasswordView;
	
	/** 绑定挂靠企业 */
	private View companyBindView;
	
	/** 注销账户 */
	private View userDeleteView;
	
	/** 停用账户 */
	private View userPauseView;

	/** 启用账户 */
	private View userResumeView;
	
	/**
	 * Shows the stored GPS city and is rewritten when a new city is picked.
	 */
	private TextView defaultCityView;
	
	/**
	 * Filled with the user's name only once onUserInfoLoaded receives non-null info.
	 */
	private TextView nameView;
	
	/**
	 * Filled by ImageLoader from the profile URL, and set directly to the cropped bitmap while an
	 * upload runs.
	 */
	private CircleImageView avatarImage;
	
	private View titleRightButton;

	/** 用于保存拍照图片的uri */  
    private Uri imageUri;  
    
    /** 用户信息获取任务 */
    private GetUserInfoTask userInfoTask;
    
    /** 缓存用户信息获取任务 */
    private GetUserInfoTask cachedUserInfoTask;
    
    /** 头像上传广播接收器 */
    private BroadcastReceiver uploadReceiver;
    
    /** 头像上传广播过滤器 */
    private IntentFilter uploadFilter;
    
    /** 已保存的用户信息 */
    private IUserInfo userInfo;
    
    /** 用户头像地址参数 */
    private String avatarUrl;
    
    /** 获取驾驶证信息任务 */
    private GetDrvLearningInfoTask learnInfoTask;
    
    /** 获取电子信息二维码任务 */
    private DrvLearningQrTask qrTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so it already holds false when the base class's onCreate
		// runs.
		finishOnScreenOff = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine);
		// Defaults to false when the extra is absent; it decides which rows work, whether the
		// resume row is shown and whether any data is loaded.
		keepAlive = getIntent().getBooleanExtra("VISTOR", false);
		// Must run before initViews, which reads the GPS city through
		// AppPreferences.getInstance().
		AppPreferences.init(this);
		initViews();

		
		// 创建头像上传广播接收器
		uploadReceiver = new AvatarUploadReceiver();
		// The receiver is registered only between onResume and onPause, so an upload result
		// broadcast while the screen is paused is not received here.
		uploadFilter = new IntentFilter();
		uploadFilter.addAction("com.zenmetec.app.ui.upload");
		
		if(!keepAlive){
			// 如果有缓存则显示缓存
			if(BufService.get().bufdata(UserInfo.class) != null){
				fetchCachedUserInfo();
			}
			fetchUserInfo();
			loadAvatar();
		}
	}
	
	private void fetchUserInfo() {
		// Cancels any earlier fetch so that only one live task of this kind updates userInfo.
		TaskUtils.cancelTask(userInfoTask);
		userInfoTask = new GetUserInfoTask(this);
		userInfoTask.setCallback(this);
		userInfoTask.execute(AppPreferences.getInstance().getUsername());
	}
	
	private void fetchCachedUserInfo() {
		TaskUtils.cancelTask(cachedUserInfoTask);
		cachedUserInfoTask = new GetUserInfoTask(this);
		cachedUserInfoTask.setCallback(this);
		// The only difference from fetchUserInfo is the extra "1" argument; this runs only when
		// BufService holds buffered UserInfo.
		cachedUserInfoTask.execute(AppPreferences.getInstance().getUsername(), "1");
	}
	
	private void loadAvatar() {
		// Loads from FetchProfileService's profile URL rather than avatarUrl; the upload receiver
		// calls this again after every result.
		ImageLoader.getInstance().displayImage(FetchProfileService.getProfileUrl(), avatarImage);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and unregistered in onPause, so the two calls stay paired.
		registerReceiver(uploadReceiver, uploadFilter);
		if(userInfo == null){
			// Refetches only when no info is held and no live task exists. On the first resume
			// after onCreate the task is still running, so nothing new starts; if the task reports
			// isCancelled and userInfo is still null, returning to the screen starts a new one.
			if(!keepAlive && (userInfoTask == null || userInfoTask.isCancelled())){
				fetchUserInfo();
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(uploadReceiver);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(userInfoTask);
		TaskUtils.cancelTask(learnInfoTask);
		TaskUtils.cancelTask(qrTask);
	}
	
	private void initViews() {
		myInfoView = findViewById(R.id.my_info_text_view);
		myInfoView.setOnClickListener(this);
		myCarView = findViewById(R.id.my_car_text_view);
		myCarView.setOnClickListener(this);
		drivingLicenceView = findViewById(R.id.my_driving_licence_text_view);
		drivingLicenceView.setOnClickListener(this);
		// The learning-info row has no field; its click is recognised by id alone.
		findViewById(R.id.learn_info_text_view).setOnClickListener(this);
		companyBindView = findViewById(R.id.my_company_bind_text_view);
		companyBindView.setOnClickListener(this);
		userDeleteView = findViewById(R.id.my_user_delete_text_view);
		userDeleteView.setOnClickListener(this);
		userPauseView = findViewById(R.id.my_user_pause_text_view);
		userPauseView.setOnClickListener(this);
		userResumeView = findViewById(R.id.my_user_resume_text_view);
		// The resume-account row is visible and clickable only in keepAlive mode; otherwise it is
		// hidden and has no listener.
		if(keepAlive){
			userResumeView.setVisibility(View.VISIBLE);
			userResumeView.setOnClickListener(this);
		} else {
			userResumeView.setVisibility(View.GONE);
		}
		businessProgressView = findViewById(R.id.business_progress_text_view);
		businessProgressView.setOnClickListener(this);
		sendAddressView = findViewById(R.id.send_address_text_view);
		sendAddressView.setOnClickListener(this);
		defaultCityView = (TextView)findViewById(R.id.default_city_text_view);
		findViewById(R.id.default_city_layout).setOnClickListener(this);
		loginPasswordView = findViewById(R.id.login_password_change_text_view);
		loginPasswordView.setOnClickListener(this);
		gesturePasswordView = findViewById(R.id.gesture_password_change_text_view);
		gesturePasswordView.setOnClickListener(this);
		titleRightButton = findViewById(R.id.title_right_btn);
		titleRightButton.setOnClickListener(this);
		
		avatarImage = (CircleImageView)findViewById(R.id.avatar_image);
		avatarImage.setOnClickListener(this);
		nameView = (TextView)findViewById(R.id.name_text_view);
		defaultCityView.setText(AppPreferences.getInstance().getGpsCity());
	}
	
	@Override
	public void onClick(View v) {
		// Every click, including settings and the avatar, is dropped with a toast when there is no
		// network.
		if(!KeyboardUtils.isNetworkAvailable(this)){
			ToastUtils.showToast(this, "当前无网络连接");
			return;
		}

		// Branch order matters: settings, city and resume are tested before keepAlive, so they
		// work in both modes. In keepAlive mode any other row, such as my car, falls into the
		// LoginActivity branch with TabIndex 3 and never reaches its own screen.
		if(v.getId() == R.id.title_right_btn){
			startActivity(new Intent(this, SettingActivity.class).putExtra("isVistor", keepAlive));
		} else if(v.getId() == R.id.default_city_layout){
			startActivityForResult(new Intent(this, SelAreaActivity.class), REQUEST_SELECT_CITY);
		} else if(v.getId() == R.id.my_user_resume_text_view){
			startActivity(new Intent(this, MyAccountResumeActivity.class));
		} else if(keepAlive){
			startActivity(new Intent(this, LoginActivity.class).putExtra("TabIndex", 3));
		} else if(v.getId() == R.id.my_info_text_view){
			startActivity(new Intent(this, MyInfoActivity.class));
		} else if(v.getId() == R.id.my_car_text_view){
			Intent intent = new Intent(this, MyVehicleActivity.class);
			// The phone extra is added only after user info has loaded; before that the screen
			// opens without it.
			if(userInfo != null)intent.putExtra("phone", userInfo.getSjhm());
			startActivity(intent);
		} else if(v.getId() == R.id.my_driving_licence_text_view){
			Intent intent = new Intent(this, MyDringLicenceActivity.class);
			if(userInfo != null)intent.putExtra("phone", userInfo.getSjhm());
			startActivity(intent);
		} else if(v.getId() == R.id.business_progress_text_view){
			startActivity(new Intent(this, WorkListActivity.class));
		} else if(v.getId() == R.id.send_address_text_view){
			startActivity(new Intent(this, AddressActivity.class));
		} else if(v.getId() == R.id.login_password_change_text_view){
			startActivity(new Intent(this, ChangePasswordActivity.class));
		} else if(v.getId() == R.id.gesture_password_change_text_view){
			Intent intent = new Intent(this, ChangeGestureLockActivity.class);
			// String concatenation turns a null avatarUrl into the text "null" instead of leaving
			// the extra out.
			intent.putExtra("avatar_url", ""+avatarUrl);
			startActivity(intent);
		} else if(v.getId() == R.id.avatar_image){
			showSelectPictureDialog();
		} else if(v.getId() == R.id.my_user_delete_text_view){
			startActivity(new Intent(this, MyAccountDelActivity.class));
		} else if(v.getId() == R.id.my_user_pause_text_view){
			startActivity(new Intent(this, MyAccountPauseActivity.class));
		} else if(v.getId() == R.id.my_company_bind_text_view){
			startActivity(new Intent(this, AnchoredIndexActivity.class));
		} else if(v.getId() == R.id.learn_info_text_view){
			// Starts the chain GetDrvLearningInfoTask, then onInfoLoaded, then DrvLearningQrTask,
			// which finally opens DrivingLearnInfoActivity.
			fetchLearnInfo();
		}
	}
	
	private void fetchLearnInfo() {
		// A repeated tap cancels the previous lookup before a new one starts.
		TaskUtils.cancelTask(learnInfoTask);
		learnInfoTask = new GetDrvLearningInfoTask(this);
		learnInfoTask.setCallback(this);
		learnInfoTask.execute();
	}

	/**
	 * 弹出照相窗口
	 */
	public void showSelectPictureDialog() {
		// The dialog calls back onTakePic or onSelectPic on this activity.
		SelectPictureDialog dia = new SelectPictureDialog(this);
		dia.setPickListener(this);
		dia.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results for any request code stop here, so a cancelled crop leaves the avatar
		// unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == REQUEST_PICK_IMAGE && data != null) {
			// The gallery's URI replaces imageUri before cropping; for the camera, imageUri
			// already points to the capture file set in onTakePic.
			imageUri = data.getData();
			startCrop();
		} else if (requestCode == REQUEST_CAPTURE_IMAGE) {
			startCrop();
		} else if (requestCode == REQUEST_CROP_IMAGE && data != null) {
			if (data.getExtras() != null) {
				// The crop request asks for return-data, so the cropped bitmap arrives under
				// "data"; if it is missing, uploadAvatar receives null and uploads nothing.
				uploadAvatar(data.getExtras().getParcelable("data"));
			}
		} else if(requestCode == REQUEST_REFRESH_USER){
			fetchUserInfo();
		} else if(requestCode == REQUEST_SELECT_CITY && data != null){
			Serializable obj = data.getSerializableExtra("entity");
			if(obj instanceof AreaSelType){
				AreaSelType entity = (AreaSelType) obj;
				// The name is formatted by PhoneUtils.formatName before it is stored and shown.
				// The area's fzjg and hostUrl are stored with it, and a broadcast asks listeners
				// to refresh the default city.
				String cityName = PhoneUtils.formatName(((AreaSelType) obj).name);
				AppPreferences.getInstance().setGpsCity(cityName);
				AppPreferences.getInstance().setGpsFzjg(entity.fzjg);
				AppPreferences.getInstance().setGpsYm(entity.hostUrl);
				defaultCityView.setText(cityName);
				RefreshDefaultCityBroadcastReceiver.sendRefreshBroadcast(this);
			}
		}
	}
	
	private void uploadAvatar(Bitmap photo) {
		// 上传头像
        if (photo != null) {// 上传图片
        	ToastUtils.showToast(this, "头像上传中...");
            // The bitmap is shown at once, before the service reports back; the receiver later
            // reloads the avatar from the server URL whatever the outcome.
            avatarImage.setImageBitmap(photo); //直接显示
            Intent intent = new Intent(this, UploadAvatarService.class);
            // The bitmap travels to the service as a Parcelable extra of the intent.
            intent.putExtra("bitmap", photo);
            startService(intent);
        }
	}

	@Override
	public void onTakePic(Dialog dialog) {
		dialog.dismiss();
		// getExternalFilesDir returns null when shared storage is unavailable, and that case is
		// reported as low storage.
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if(dir == null){
			ToastUtils.showToast(this, "存储不足");
		} else {
			File temp = new File(dir, TEMP_CAPTURE_FILE_NAME+".jpg");
			// An earlier capture is deleted and an empty file is created; an IOException is only
			// printed, and the camera is still launched with this URI.
			if(temp.exists())temp.delete();
			try {
				temp.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        
	        imageUri = Uri.fromFile(temp); 
	        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");  
	        intent.putExtra("return_data", true);  
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  
	        // resolveActivity returns null when no installed app handles the capture intent.
	        if(intent.resolveActivity(getPackageManager()) == null){
	        	ToastUtils.showToast(this, "检测不到相机");
	        } else {
	        	startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
	        }
		}
	}

	@Override
	public void onSelectPic(Dialog dialog) {
		dialog.dismiss();
		// Picks from the shared images provider; the chosen URI comes back under
		// REQUEST_PICK_IMAGE.
		Intent pick = new Intent(Intent.ACTION_PICK,  
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
        pick.setType("image/*");  
        pick.putExtra("return-data", true);  
        startActivityForResult(pick, REQUEST_PICK_IMAGE);
	}
	
	/** 
     * 裁剪图片方法实现 
     */  
    public void startCrop() {  
    	// Uses the same directory as the capture file; the crop file is recreated empty each time,
    	// and an IOException is only printed.
    	File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    	
    	File crop = new File(dir, CROP_FILE_NAME+".jpg");
		if(crop.exists())crop.delete();
		try {
			crop.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
        // The crop reads imageUri, so onTakePic or the gallery result must set it first. With a
        // 1:1 aspect and a 100 by 100 output, the bitmap passed to uploadAvatar is a 100 by 100
        // square.
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(imageUri, "image/*");  
        intent.putExtra("crop", "true");  
        // aspectX aspectY 是宽高的比例  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        // outputX outputY 是裁剪图片宽高  
        intent.putExtra("outputX", 100);  
        intent.putExtra("outputY", 100);  
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.fromFile(crop));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_IMAGE); 
    }

	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
		// Null is stored too, which keeps onResume able to retry; the name changes only for
		// non-null info.
		this.userInfo = userInfo;
		if(userInfo != null){
			nameView.setText(userInfo.getXm());
		}
	}

	@Override
	public void onResult(String avatarUrl) {
		// AvatarLoadTask callback; the stored URL is used only as the extra passed to
		// ChangeGestureLockActivity.
		this.avatarUrl = avatarUrl;
	}
	
	/**
	 * 头像上传广播接收器
	 */
	class AvatarUploadReceiver extends BroadcastReceiver {
		final MineActivity activity = MineActivity.this;
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra defaults to 1 and is treated as a failure; values other than 0, 1
			// and 2 only reload the avatar.
			int result = intent.getIntExtra("isSucceed", 1); // 1失败 ，0成功，2网络异常
			loadAvatar();
			if(result == 0){
				ToastUtils.showToast(context, "头像上传成功");
			} else if(result == 1){
				ToastUtils.showToast(context, "头像上传失败");
			}else if(result == 2){
				ToastUtils.showToast(context, "头像上传失败");
				// On a network error the dialog offers to open network settings through
				// WifiSettingsClickListener.
				DialogManager.getInstance().showMessageDialog(MineActivity.this, null, "网络未连接，请设置网络。", "设置网络", new WifiSettingsClickListener(this), "取消", null);
			}
		}
	}
	
	/**
	 * Back does not finish this screen: it switches the parent's tab host to its first tab, so the
	 * activity must run inside MainTabHostActivity.
	 */
	@Override
	public void onBackPressed() {
		((MainTabHostActivity)getParent()).getTabHost().setCurrentTab(0);
	}

	@Override
	public void onInfoLoaded(DrvLearningCertInfo info) {
		// Cancels an older QR task before starting one for the newly loaded info.
		TaskUtils.cancelTask(qrTask); 
		qrTask = new DrvLearningQrTask(this, info);
		qrTask.execute();
	}
	
	private class DrvLearningQrTask extends BaseAsyncTask<String, Integer, String> {
		
		private UserManager learnService;
		private DrvLearningCertInfo learnInfo;
		private Context taskContext;
		
		public DrvLearningQrTask(Context context, DrvLearningCertInfo info) {
			super(context);
			taskContext = context;
			learnInfo = info;
			// The manager comes from Manager.INSTANCE for each new task.
			if(learnService == null)
				learnService = Manager.INSTANCE.create(UserManager.class);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// The params are ignored because the request takes no arguments.
			return learnService.getLearnDriveEwm();
		}

		@Override
		protected void onSuccess(ResponseObject<String> response) {
			// A null payload shows the no_data string and opens nothing.
			if(response.getData() == null){
				ToastUtils.showToast(context, taskContext.getResources().getString(R.string.no_data));
			} else {
				// The QR string is attached when info is present; the detail screen opens even
				// when info is null.
				if(learnInfo != null){
					learnInfo.setEwm(response.getData());
				}
				Intent intent = new Intent(MineActivity.this, DrivingLearnInfoActivity.class);
				intent.putExtra("ENTITY", learnInfo);
				MineActivity.this.startActivity(intent);
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> response) {
			// On failure the response message is shown as a toast.
			ToastUtils.showToast(context, response.getMessage());
		}
		
	}
	
}
