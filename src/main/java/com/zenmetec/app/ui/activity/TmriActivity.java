/*
 * Launch activity that shows AppLeadFragment on the first launch and SplashFragment otherwise. On
 * the first launch it also seeds a welcome push message when no messages are stored. Ten
 * milliseconds after onCreate posts its message, UpdateCheckHandler runs the push and advert
 * start-up work.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.fragment.AppLeadFragment;
import com.zenmetec.app.ui.fragment.SplashFragment;

import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;

public class TmriActivity extends BaseActivity {
	
	/**
	 * The handler holds this activity, so the activity stays reachable until the delayed message
	 * is handled.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mDelayHandler = new UpdateCheckHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题
        setContentView(R.layout.activity_tmri);
        
        if(AppPreferences.getInstance().isFirstLauncher()){
        	
        	// Seeds only when getAllMessages returns null; a non-null empty result adds nothing.
        	if(PushMsgManager.getInstance().getAllMessages() == null ){
	        	PushMsgEntity entity = new PushMsgEntity();
	        	entity.setId(1L);
	        	entity.setMessageType("0");
	        	entity.setServiceType("");
	        	entity.setTitle("欢迎使用“交管12123”APP");
	        	entity.setDescription("交管12123”是互联网交通安全综合服务管理平台的唯一手机客户端应用软件，为全国机动车车主、驾驶人等广大用户提供道路交通违法处理、驾驶人考试预约、预选机动车号牌、补换领牌证，信息查询及告知提示等服务。");
	        	entity.setContentId("122.gov.cn");
	        	entity.setMessageTime(DateFormatUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	        	// The saved entry uses fixed id 1 and type "0", timestamped with the current time.
	        	PushMsgManager.getInstance().saveMessage(entity);
        	}
        	
        	AppLeadFragment fragment = new AppLeadFragment();
        	getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }else{
        	SplashFragment fragment = new SplashFragment();
        	getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
		
		// The message is queued, so the start-up work runs only after onCreate returns and the
		// fragment transaction is committed.
		mDelayHandler.sendEmptyMessageDelayed(0, 10);		
	}

	@Override
	public void onBackPressed() {
		// confirmExit(false) runs before the default back handling, which finishes the activity.
		confirmExit(false);
		super.onBackPressed();
	}

}
