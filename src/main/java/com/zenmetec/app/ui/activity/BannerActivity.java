/*
 * Shows a cached advertisement image for a number of seconds taken from the AdvertGroup in the
 * intent, then moves on to the gesture lock or the login screen. onCreate reads the group and
 * calls loadAdvert, which moves on at once when there is no group, no display time or no decodable
 * image. onResume starts, once per instance, a delayed message 0 on the handler and a
 * CountdownTimer of the same length. Tapping the timer text skips ahead, and tapping the image may
 * open a web page. Both taps first remove message 0 so the delayed message does not also fire.
 */
package com.zenmetec.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.ConfigKey;
import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.services.entity.AdvertGroup;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BitmapUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.http.util.TextUtils;

public class BannerActivity extends BaseActivity implements View.OnClickListener 
{
    private ImageView adImage;
	private TextView timerText;
	/**
	 * Guards onResume so coming back to this screen does not start a second countdown.
	 */
	private boolean timerStarted=false;  //定时器是否已经启动
	private AdvertGroup advertGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner);
        advertGroup=(AdvertGroup)this.getIntent().getSerializableExtra(ENTITY_KEY);
        
        adImage =(ImageView)findViewById(R.id.banner_ad_info);
        adImage.setOnClickListener(this);
        timerText=(TextView)findViewById(R.id.timer_textView);
        timerText.setOnClickListener(this);
        
        loadAdvert();
    }

    @SuppressLint("HandlerLeak") private Handler handler = new BannerRefreshHandler(this);
    
    private void loadAdvert() {
    	// Stays disabled unless a bitmap is shown, so tapping an empty image does nothing.
    	adImage.setEnabled(false);
    	if(advertGroup==null) 
		{
			gotoNextScreen();
			return;
		}
    	else
    	{
    		String value=advertGroup.zssj;
    		if(TextUtils.isBlank(value))
    		{
    			gotoNextScreen();
    		}
    		else
    		{
    			//加载图片
    	    	String adImgUrl=PrefsHelper.getInstance().getString(ConfigKey.AdvertImgUrl.getConfigKey(), null);
    	    	// The file name comes from the AdvertImgUrl preference and is looked up in the
    	    	// image cache directory. The last argument is the view's width times its height.
    	    	Bitmap bitmap=BitmapUtils.decodeScaled(StorageUtils.getInstance().getImageCacheDir()+"/"+adImgUrl, 0, adImage.getWidth()*adImage.getHeight());
    	    	if(bitmap!=null)
    	    	{
    	    		adImage.setImageBitmap(bitmap);
    	    		adImage.setEnabled(true);
    	    	}
    	    	else
    	    	{
    	    		gotoNextScreen();
    	    		return;
    	    	}
    		}
    	}
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	if(!timerStarted)
    	{
    		timerStarted=true;
    		if(!TextUtils.isBlank(advertGroup.zssj))
    		{
    			try{
    				// zssj is in seconds: for "5", message 0 is sent after 5000 ms and the
    				// countdown also runs for 5000 ms. A value that is not an integer skips the
    				// ad.
    				int millisInFuture = Integer.parseInt(advertGroup.zssj.trim());
    				handler.removeMessages(0);
    				handler.sendEmptyMessageDelayed(0,millisInFuture*1000);
    				new CountdownTimer(timerText, millisInFuture*1000).start();
    			}
    			catch(NumberFormatException ne)
    			{
    				gotoNextScreen();
    			}
    		}
    	}
    }

    class CountdownTimer extends CountDownTimer {
    	TextView countdownView = null;
    	/**
    	 * Ticks once a second. onTick and onFinish post their tasks to the countdown view so they
    	 * run on the UI thread.
    	 */
    	public final static int TICK_MILLIS = 1000;
    	public CountdownTimer(TextView countdownView, int millisInFuture) {
    		super(millisInFuture, TICK_MILLIS);
    		this.countdownView = countdownView;
    	}

		@Override
		public void onTick(long millisUntilFinished) {
			countdownView.post(new BannerCountdownTask(CountdownTimer.this, millisUntilFinished));
		}

		@Override
		public void onFinish() {
			countdownView.post(new BannerSkipOverTask(CountdownTimer.this));
		}
    }
    /**
     * Opens GestureLockActivity, not as a first setting, when the user is logged in and has a
     * gesture password. Otherwise it opens LoginActivity. In both cases this screen finishes.
     */
    final void gotoNextScreen()
    {
    	//已登录且设置了手势密码时进入手势解锁，否则进入登录页
    	if (AppPreferences.getInstance().isLoggedIn()
				&& !StringUtils.isBlank(AppPreferences.getInstance().getGesturePassword())) {
			Intent intent = new Intent(this, GestureLockActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("is_first_setting", false);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
    }
    /**打开广告页*/
    private void openWebPage(String url) {
    	Intent i = new Intent(this, BannerWebViewActivity.class).putExtra("url", url);
		startActivity(i);
		this.finish();
	}
    @Override
	public void onClick(View view) {
		if(view.getId()==R.id.timer_textView)
		{
			handler.removeMessages(0);
			gotoNextScreen();
		}
		else if(view.getId()==R.id.banner_ad_info && "1".equals(advertGroup.tzlb) && !TextUtils.isBlank(advertGroup.tzlj))
		{
			handler.removeMessages(0);
			openWebPage(advertGroup.tzlj);
		}
	}
    /**
     * Back does nothing here, so the ad can only be left by the timer, a skip tap or an image tap.
     */
    @Override
	public void onBackPressed() {
    	// 广告显示期间屏蔽返回键
	}
}
