/*
 * Settings screen that shows the version, the cache size and an update marker, and toggles push
 * notifications. It clears the cache, opens the about and feedback screens, confirms logout, and
 * shares a download link through Weibo, QQ, Qzone, WeChat chat or timeline, and SMS. The share SDK
 * clients are created in onCreate, before any share action can run. The Weibo client also takes
 * responses from onNewIntent and, after recreation, from the starting intent. A visitor flag from
 * the intent hides the feedback and logout entries.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.user.LoginManager;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.ShareDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.CacheUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.UpdateUtils;
import com.zenmetec.app.ui.utils.share.ShareConfig;
import com.zenmetec.app.ui.utils.share.weibo.WeiboTokenStore;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置首界面
 *
 */
public class SettingActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener, IWeiboHandler.Response,WeiboAuthListener,ShareDialog.ShareListener {
	
	private CheckBox pushSwitch;
	/**
	 * 缓冲容量显示TextView
	 */
	private TextView cacheText,versionText;
	
	private ImageView xhdImage;
	
	private ShareDialog shareDialog;
	
	/**
	 * Package-visible so LogoutRunnable can call logout on it from its own thread.
	 */
	LoginManager userService;
	
	private IWXAPI wxApi;

    /** QQ互联入口类 **/
    Tencent tencent;
    
    private IWeiboShareAPI weiboApi = null;
    
    /**
     * Package-visible; LogoutRunnable posts to it after logging out.
     */
    Handler handler = new SettingHandler(this);
    
    /**
     * Built with this activity so it can reach userService and handler. LogoutClickListener starts
     * it on a new thread.
     */
    Runnable logoutRunnable = new LogoutRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// The "isVistor" extra defaults to false; initViews hides feedback and logout when it is
		// true.
		keepAlive = getIntent().getBooleanExtra("isVistor", false);
		// Initialised before initViews reads the push state, and before onCheckedChanged can write
		// it.
		AppPreferences.init(this);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		
		// After recreation the starting intent may still carry a Weibo share response, so it is
		// handled here; later responses arrive through onNewIntent.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
		
		userService = Manager.INSTANCE.create(LoginManager.class);
		initViews();
		showVersionInfo();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(tencent != null){
			// Frees the QQ client created in onCreate.
			tencent.releaseResource();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    weiboApi.handleWeiboResponse(intent, this);
	    
	}

	/**
	 * 初始化控件，并监听checkBox选中事件
	 */
	private void initViews() {
		pushSwitch = (CheckBox)findViewById(R.id.push_switch_tb);
		cacheText = (TextView)findViewById(R.id.cache_tv);
		versionText = (TextView)findViewById(R.id.current_version_tv);
		xhdImage = (ImageView)findViewById(R.id.xhd_img);
		// The listener is attached before setChecked, so the setChecked(true) below also runs
		// onCheckedChanged, re-enabling push and re-saving the preference. setChecked(false) on a
		// box that is already unchecked fires nothing.
		pushSwitch.setOnCheckedChangeListener(this);
		// Checked only when both the saved preference and the push service report push on; either
		// one off shows the box unchecked.
		if (AppPreferences.getInstance().isOpenPush() && PushManager.isPushEnabled(getApplicationContext())) {
			pushSwitch.setChecked(true);
		} else {
			pushSwitch.setChecked(false);
		}
		
		if(keepAlive){
			findViewById(R.id.feedback_tv).setVisibility(View.GONE);
			findViewById(R.id.logout_button).setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示当前版本信息
	 */
	private void showVersionInfo(){
		PackageManager packageManager = getPackageManager();  
		PackageInfo packInfo = null;
		String versionCode = "";
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(),0);
			versionCode = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// The current_version string is filled with the version name. A non-empty
		// AppConfig.internalVersion adds a build suffix; for example, internal version "15"
		// appends "（Build V15)".
		String version = getString(R.string.current_version,""+versionCode);
		
		if(!StringUtils.isEmpty(AppConfig.internalVersion)){
			version += "（Build V"+AppConfig.internalVersion+")";
		}
		versionText.setText(version);
		
		// The size is formatted to two decimals, e.g. 3.456 shows as "3.46M".
		cacheText.setText(String.format("%.2f", CacheUtils.getCacheSize(this))+"M");
		
		// The update marker image stays visible until UpdateUtils.forceChecked becomes true.
		if(!UpdateUtils.forceChecked) {
			xhdImage.setVisibility(View.VISIBLE);
		}else{
			xhdImage.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.setting);
	}
	
	public void onLogout(View view){
		// Only the confirm button gets a listener; the cancel button passes null.
		DialogManager.getInstance().showMessageDialog(this, null, "您确定要退出账号吗？", "确定",new LogoutClickListener(this),"取消",null);
	}
	
	public void onClick(View v) {
		int clickId = v.getId();
		if(clickId == R.id.about_us_tv){
			startActivity(new Intent(this, AboutActivity.class));
		}else if(clickId == R.id.share_tv){
			shareDialog = new ShareDialog(this, R.style.myBottomDialogStyle);
			shareDialog.setListener(this);
			shareDialog.show();
		}else if(clickId == R.id.feedback_tv){
			startActivity(new Intent(this, FeedbackActivity.class));
		}else if(clickId == R.id.clear_cahce){
			// The cache is cleared first and its size read again, so the label shows what remains.
			CacheUtils.clearCache(this);
			cacheText.setText(String.format("%.2f", CacheUtils.getCacheSize(this))+"MB");
		}else if(clickId == R.id.current_version_tv){
			// If no check has completed yet, a check starts and pendingUpdateCheck is set so
			// onResume can react once forceChecked turns true. Otherwise it only shows the
			// latest-version toast.
			if(!UpdateUtils.forceChecked) {
				pendingUpdateCheck = true;
				new UpdateUtils(this).checkVersion(true,true);
			}else{
				ToastUtils.showToastResource(this, R.string.version_is_last);
			}
		}
	}

	@Override
	public void onSina() {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = "我正在使用交管12123,畅享130余项交管在线服务!";
		textObject.actionUrl = "http://app.example/app/m/static/page/download/download.html";
		weiboMessage.textObject = textObject;
		ImageObject imageObject = new ImageObject();
		imageObject.imagePath = "http://app.example/app/m/static/img/i_share.png?d=3";
		imageObject.actionUrl = "http://app.example/app/m/static/page/download/download.html";
		weiboMessage.imageObject= imageObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = ShareConfig.newUuid();
		request.multiMessage = weiboMessage;
		// The AuthInfo holds the app key, redirect URL and requested scopes for the SDK's
		// authorisation step. The stored token is passed, or an empty string if none is saved, and
		// WeiboAuthCallback stores any new token.
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://app.example/app/m/static/page/download/download.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		Oauth2AccessToken accessToken = WeiboTokenStore.getToken(getApplicationContext());
		String token = "";
		if(accessToken != null){
			token = accessToken.getToken();
		}
		weiboApi.sendRequest(this, request, authInfo, token, new WeiboAuthCallback(this));
	}

	@Override
	public void onQzone() {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title","交管12123");//相当于分享的tittle
		params.putString("summary", "我正在使用交管12123,畅享130余项交管在线服务!");//相当于分享的文字内容
		params.putString("targetUrl", "http://app.example/app/m/static/page/download/download.html");//跳转链接
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add("http://app.example/app/m/static/img/i_share.png?d=3");//网络上的图片路径
		params.putStringArrayList("imageUrl", imageUrls);
		// The Qzone parameters, including the list of image URLs, go to QzoneShareRunnable, which
		// is posted on the QQ SDK's main-thread handler.
		ThreadManager.getMainHandler().post(new QzoneShareRunnable(this, params));
	}

	@Override
	public void onQqFriend() {
		Bundle params = new Bundle();
		params.putString("title", "交管12123");//相当于分享的tittle
		params.putString("targetUrl", "http://app.example/app/m/static/page/download/download.html");//点击后跳转的URL
		params.putString("summary", "我正在使用交管12123,畅享130余项交管在线服务!");//相当于分享的文字内容
		params.putString("appName", "交管12123");
		params.putString("imageUrl", "http://app.example/app/m/static/img/i_share.png?d=3"); //图片
		params.putInt("cflag", 0);
		params.putInt("req_type", 1);
		// Same posting path as Qzone, but with a single image URL and the app name.
		ThreadManager.getMainHandler().post(new QqShareRunnable(this, params));
	}

	@Override
	public void onSms() {
		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.putExtra("sms_body", "我正在使用交管12123,畅享130余项交管在线服务!http://app.example/app/m/static/page/download/download.html");
		it.setType("vnd.android-dir/mms-sms");
		// Opens the SMS composer with the message body prefilled. Request code 1002 comes back
		// through onActivityResult, which forwards every result to the QQ client.
		startActivityForResult(it, 1002);
	}

	@Override
	public void onWechat() {
		shareToWechat(SendMessageToWX.Req.WXSceneSession);
	}

	@Override
	public void onWechatFriend() {
		shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
	}
	
	@Override
	public void onTencentWeibo() {
		
	}
	
	/**
	 * 发送消息到微信平台
	 * @param sence 分享场景
	 */
	private void shareToWechat(int sence){
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://app.example/app/m/static/page/download/download.html";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "交管12123";
		// Timeline shares replace the short title with the full slogan. The description is the
		// same in both scenes.
		if(sence == SendMessageToWX.Req.WXSceneTimeline){
			msg.title = "我正在使用交管12123,畅享130余项交管在线服务!";
		}
		msg.description = "我正在使用交管12123,畅享130余项交管在线服务!";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.i_share);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Any scene other than session is sent as timeline.
		req.scene = sence == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession: SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}
	
	private String buildTransaction(final String type) {
		// The transaction id is the type followed by the millisecond clock, e.g. "webpage" plus
		// the current millis. A null type gives only the millis.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The push service is enabled or disabled first, then the choice is saved so initViews
		// shows it next time.
		if(isChecked){
			AppPreferences.getInstance().getPushInitial().enablePush();
		}else{
			AppPreferences.getInstance().getPushInitial().disablePush();
		}
		AppPreferences.getInstance().setOpenPush(isChecked);
	}
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo share codes 0, 1 and 2 map to success, cancel and failure toasts; the failure
		// toast adds the SDK message. Any other code shows nothing.
		switch (baseResp.errCode) {
		case 0:
			ToastUtils.showToastResource(this,R.string.share_succ);
			break;
		case 1:
			ToastUtils.showToastResource(this,R.string.share_cancel);
			break;
		case 2:
			ToastUtils.showToast(this,getString(R.string.share_fail)+baseResp.errMsg);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result, including the SMS request 1002, is handed to the QQ client.
		if(tencent != null){
			 tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onComplete(Bundle arg0) {
		
	}

	@Override
	public void onCancel() {
		ToastUtils.showToastResource(this, R.string.share_cancel);
	}

	@Override
	public void onWeiboException(WeiboException arg0) {
		ToastUtils.showToast(this,getString(R.string.share_fail)+arg0.getMessage());
	}
	
	/**
	 * Set when the version label starts an update check, and read in onResume.
	 */
	private boolean pendingUpdateCheck = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the flag here makes the toast and the hiding of the marker happen only once
		// per started check.
		if(pendingUpdateCheck && UpdateUtils.forceChecked){
			pendingUpdateCheck = false;
			ToastUtils.showToast(this, "已是最新版本");
		    xhdImage.setVisibility(View.GONE);
		}
	}

}
