/*
 * Runs a shake-driven plate draw. Each onShake callback from the ShakeDetector plays a sound,
 * animates the image and sends a lottery request through VehicleService. A successful result
 * appears in a bottom ShakePopuView with a second sound. The remaining draw count comes from
 * tempInfo, the xhTemp of the incoming XhTotalEntity, and is shown and replaced after each draw; a
 * count at or below zero calls the detector's onFinish and disables the popup buttons. Choosing a
 * plate in the popup queries it, passes the entity on to ChooseFinishActivity and finishes this
 * screen. The detector is started in onStart and finished in onStop, and onDestroy cancels both
 * tasks, releases the sounds and removes the listeners.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.vehicle.VehicleService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.VehXhRefreshDataBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ShakeDetector;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.choose.ChooseManager;
import com.zenmetec.app.ui.view.PopupClickListener;
import com.zenmetec.app.ui.view.ShakePopuView;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.util.TextUtils;

/*** 摇号 ***/
public class ShakePlateActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleListener, ChooseManager.ChooseListener {

	/**
	 * Passed to SoundPool.play as both the priority and the loop count; a loop count of 0 plays
	 * the sound once.
	 */
	private static final int SOUND_LOOP_DEFAULT = 0;

	/**
	 * Key in soundIds for the sound played on each shake; its value is the id returned by
	 * SoundPool.load.
	 */
	private static final int SOUND_MALE_KEY = 11;

	private static final int SOUND_MATCH_KEY = 12;
	
	private static final int MAX_SOUND_COUNT = 2;

	private ShouldFinishSelfBroadcastReceiver finishReceiver;

	private PopupWindow popupWindow;

	private ShakeDetector countdownTimer;

	private ImageView shakeImageView;

	private View mainLayout;

	private TextView countView;

	private CheckBox excludeFourBox;

	TextView timerView;

	private VehicleService plateService;

	private LotteryTask lotteryTask;

	private ThreeNumberTask threeNumberTask;

	XhTotalEntity totalEntity;

	private ShakePopuView shakePopup;

	/**
	 * The same object as totalEntity.xhTemp, not a copy, so the changes made by updateRandCount
	 * and toRight are what onBackPressed and the next screens receive.
	 */
	private XHTempClass tempInfo;
	
	String plateNumber;
	
	private SoundPool soundPool;
	
	/**
	 * Filled by initSounds; playSound and stopSound unbox its values, so both keys must be loaded
	 * before either is called.
	 */
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	
	/**
	 * On a shake, stops and replays the shake sound, animates the image and starts a fresh draw
	 * after dismissing any result popup.
	 */
	private ShakeDetector.ShakeListener countdownListener = new ShakeDetector.ShakeListener() {

		@Override
		public void onShake() {
			stopSound(SOUND_MALE_KEY);
			playSound(SOUND_MALE_KEY);
			startShakeAnimation();
			restartLottery();
		}

		@Override
		public void onTimeout() {
			// The draw's result is shown when its request returns.
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_plate_shake_layout);
		plateService = Manager.INSTANCE.create(VehicleService.class);
		// The launching screen must pass an XhTotalEntity under "entity"; the next line reads its
		// xhTemp directly.
		totalEntity = (XhTotalEntity) getIntent().getSerializableExtra("entity"); 
		tempInfo = totalEntity.xhTemp;
		bindViews();
		
		countdownTimer = new ShakeDetector();
		countdownTimer.setListener(countdownListener);
		// A finish broadcast reaches onFinish2; unregistered in onDestroy.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

		// Needs countView from bindViews and countdownTimer from above; a zero or unparsable count
		// calls the detector's onFinish even before onStart runs.
		loadRandCount();
		initPopup();
		initSounds();

	}
	
	private PopupClickListener popupClickListener = new PopupClickListener() {

		@Override
		public void onShakeBackClick() {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}

		@Override
		public void onBlockClick(String plate) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			startThreeQuery(plate);
		}

		@Override
		public void onShakeAgainClick() {
			// Unlike restartLottery, this leaves the popup open; LotteryTask.onSuccess then
			// refreshes it in place.
			startLottery();
		}

		@Override
		public void onTimeStop() {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			ToastUtils.showToast(ShakePlateActivity.this, "摇号时间超时，已返回");
		}
	};

	private void initPopup() {
		shakePopup = new ShakePopuView(this);
		popupWindow = new PopupWindow(shakePopup, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupWindow.setAnimationStyle(R.style.popuUpDownAnimation);
		shakePopup.setOnClickListener(popupClickListener);
	}

	private void initSounds() {
		soundPool = new SoundPool(MAX_SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(SOUND_MALE_KEY, soundPool.load(this, R.raw.shake_sound_male, 0));
		soundIds.put(SOUND_MATCH_KEY, soundPool.load(this, R.raw.shake_match, 0));
	}
	
	/**
	 * Any key other than the two sound keys leaves the id at 0, and play is skipped. Otherwise it
	 * plays at full volume on both channels at normal rate.
	 */
	private void playSound(int key) {
		int soundId = 0;
		if(key == SOUND_MALE_KEY) {
			soundId = soundIds.get(SOUND_MALE_KEY);
		} else if(key == SOUND_MATCH_KEY) {
			soundId = soundIds.get(SOUND_MATCH_KEY);
		}
		if(soundId > 0) {
			soundPool.play(soundId, 1, 1, SOUND_LOOP_DEFAULT, SOUND_LOOP_DEFAULT, 1);
		}
	}
	
	private void stopSound(int key) {
		int soundId = 0;
		if(key == SOUND_MALE_KEY) {
			soundId =  soundIds.get(SOUND_MALE_KEY);
		} else if(key == SOUND_MATCH_KEY) {
			soundId = soundIds.get(SOUND_MATCH_KEY);
		}
		
		if(null != soundPool && soundId != 0){
			soundPool.stop(soundId);
		}
	}
	
	/**
	 * Unloads each stored id, releases the pool and sets it to null, so a later call, or
	 * stopSound, skips the pool.
	 */
	private void releaseSounds() {
		if(null != soundPool) {
			Set<Entry<Integer, Integer>> entrys = soundIds.entrySet();
			for(Entry<Integer, Integer> entry:entrys) {
				int soundId = entry.getValue();
				soundPool.unload(soundId);
			}
			soundPool.release();
			soundPool = null;
		}
	}
	
	/**
	 * Back closes a showing result popup and consumes the key; otherwise the key goes to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && (null != popupWindow) && popupWindow.isShowing()) {
			popupWindow.dismiss();
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	/**
	 * Shows the raw text and parses its trimmed value: "3" keeps the detector, while null, "abc"
	 * or "0" count as 0 and finish it. Does nothing when tempInfo is null.
	 */
	private void loadRandCount() {
		if(null != tempInfo){
			String countStr = tempInfo.randCount;
			int count = 0;
			if (null != countStr) {
				countView.setText(countStr);
				try {
					count = Integer.parseInt(countStr.trim());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			onCountZero(count);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Started on onStart while draws remain and finished in onStop, so the countdown runs only
		// while the screen is visible.
		boolean canDraw = true;
		// With no tempInfo the detector always starts; otherwise only for a positive count, e.g. "
		// 2 " trims to 2. A null randCount becomes the text "null", fails to parse and leaves
		// canDraw false.
		if (null != tempInfo) {
			canDraw = false;
			try {
				canDraw = Integer.parseInt(String.valueOf(tempInfo.randCount).trim()) > 0;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (canDraw) {
			countdownTimer.start(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		countdownTimer.onFinish();
	}

	private void bindViews() {
		countView = (TextView) findViewById(R.id.count_tv);
		shakeImageView = (ImageView) findViewById(R.id.img_1);
		timerView = (TextView) findViewById(R.id.choose_shake_timer);
		findViewById(R.id.choose_shake_rule).setOnClickListener(ruleClickListener);
		excludeFourBox = (CheckBox) findViewById(R.id.choose_shake_check);
		mainLayout = findViewById(R.id.choose_shake_main_layout);
	}

	private View.OnClickListener ruleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showRuleDialog();
		}
	};

	/**
	 * Fills the rule string with tempInfo.sjhpgs and tempInfo.tempTime; without tempInfo no dialog
	 * appears.
	 */
	final void showRuleDialog() {
		if(null != tempInfo){
			String text = getString(R.string.select_number_shake_rule, tempInfo.sjhpgs, tempInfo.tempTime);
			DialogManager.getInstance().showNoticeDialog(this, text, "确定", null, null, null);
		}
	}

	final void startShakeAnimation() {
		Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
		shakeImageView.startAnimation(shakeAnim);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume but removed only in onDestroy, so the listener stays set while the
		// screen is stopped.
		ChooseManager.getInstance().setListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (null != popupWindow) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		TaskUtils.cancelTask(lotteryTask);
		TaskUtils.cancelTask(threeNumberTask);

		if (null != countdownTimer) {
			countdownTimer.onFinish();
			countdownTimer = null;
		}
		
		releaseSounds();
		
		if(null != shakePopup) {
			shakePopup.stopCountdown();
		}
		
		unregisterReceiver(finishReceiver);
		ChooseManager.getInstance().removeListener(this);
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.title_choose_plate_5);
	}
	
	@Override
	public void addRightButton(View right) {
		TitleFragment.addRightTextRes(this, R.string.title_choose_plate_4, right);
	}
	
	/**
	 * An empty validCount is stored back as "0" and therefore blocked; a value of 1 or more opens
	 * ChooseNumberToSelfActivity with the same entity and finishes this screen.
	 */
	public void toRight(View view) {
		if(null != tempInfo) {
			if(TextUtils.isEmpty(tempInfo.validCount)) {
				tempInfo.validCount = "0";
			}
			if(Integer.parseInt(tempInfo.validCount) <= 0) {
				DialogManager.getInstance().showNoticeDialog(this,
						"您已经进行过自编选号，且自编机会已用完或验证号牌号码通过，但未及时确认。系统视您已放弃自编选号。",
						getString(R.string.confirm), null, null, null);
				return;
			}
		}
		Intent intent = new Intent(this,ChooseNumberToSelfActivity.class);
		if(totalEntity != null) {
			intent.putExtra("entity",totalEntity);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * Dismisses a showing result first, so the popup reappears when the new result arrives.
	 */
	public void restartLottery() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		startLottery();
	}

	@Override
	public void onBackPressed() {
		// Both the refresh broadcast and the "entity" result carry tempInfo, with any randCount
		// updated by draws; the result holds the XHTempClass, not the whole XhTotalEntity.
		VehXhRefreshDataBroadcastReceiver.sendRefresh(this, tempInfo);
		Intent intent = new Intent();
		intent.putExtra("entity", tempInfo);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onFinish2() {
		finish();
	}

	@Override
	public void showTimeUpDialog() {
		// Confirming this dialog finishes the screen, unlike the dialog from onTimeUp, which
		// leaves it open.
		DialogManager.getInstance().showNoticeDialog(this, "您本次的选号操作时间已结束。", "确定", new DialogButtonListener() {

			@Override
			public boolean onClick(View v) {
				finish();
				return true;
			}
		}, null, null);
	}

	@Override
	public void onTimeUp() {
		// Posted to the UI thread so the dialog is shown there whichever thread calls onTimeUp.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogManager.getInstance().showNoticeDialog(ShakePlateActivity.this, "您本次的选号操作时间已结束！", "确定", null, null, null);

			}
		});
	}

	/**
	 * 执行摇号
	 */
	private class LotteryTask extends BaseAsyncTask<VehLotteryParam, Integer, VehLotteryResult> {

		public LotteryTask(Context context) {
			super(context);
		}

		@Override
		protected VehLotteryResult runRequest(VehLotteryParam... params) throws ServiceExecuteException, ServiceResultException,
		ServiceNetworkFailedException {
			return plateService.vehLottery(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<VehLotteryResult> respObj) {
			// A shake-again click leaves the popup showing, so it is shown only when hidden and
			// then refreshed with the new data.
			if (!popupWindow.isShowing()) {
				popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
			}
			
			playSound(SOUND_MATCH_KEY);
			shakePopup.setDate(respObj.getData());
			// The response's randCount replaces the stored count and may end further draws.
			updateRandCount(respObj.getData().randCount);
		}

		@Override
		protected void onFailure(ResponseObject<VehLotteryResult> respObj) {
			// Uses a fixed service-error text when the response carries no message.
			ToastUtils.showToast(context, TextUtils.isEmpty(respObj.getMessage()) ? "服务错误" : respObj.getMessage()); 
		}

	}
	
	/**
	 * Cancels any earlier query, so only the newest plate choice can lead to the finish screen.
	 */
	final void startThreeQuery(String hphm) {
		TaskUtils.cancelTask(threeNumberTask);
		threeNumberTask = new ThreeNumberTask(this);
		threeNumberTask.execute(hphm);
	}
	
	private class ThreeNumberTask extends
			BaseAsyncTask<String, Integer, XuanHaoThreeBean> {

		public ThreeNumberTask(Context context) {
			super(context);
		}

		@Override
		protected XuanHaoThreeBean runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return plateService.getXuanHaoThree(params[0]);
		}


		@Override
		protected void onSuccess(ResponseObject<XuanHaoThreeBean> respObj) {
			// Sends the finish broadcast before starting ChooseFinishActivity. The chosen plate's
			// data is stored as totalEntity.three and passed on.
			ShouldFinishSelfBroadcastReceiver.send(this.context); 
			Intent intent = new Intent(context, ChooseFinishActivity.class);
			if(totalEntity != null){
				totalEntity.three = respObj.getData();
				intent.putExtra("entity", totalEntity);
			}
			startActivity(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<XuanHaoThreeBean> respObj) {
			ToastUtils.showToast(context, TextUtils.isEmpty(respObj.getMessage()) ? "服务错误" : respObj.getMessage()); 
		}

	}

	private void onCountZero(int count) {
		if (count <= 0) {
			countdownTimer.onFinish();
		}
	}

	/**
	 * The raw string is stored in tempInfo, when present, even when empty or unparsable, but only a parsed number
	 * is displayed: "abc" shows 0, and an empty string leaves the view unchanged. Any value that
	 * is not a positive number counts as zero. It stops the timer and disables the popup buttons.
	 */
	private void updateRandCount(String countStr) {
		if (null != tempInfo) {
			tempInfo.randCount = countStr;
		}
		int count = 0;
		if (!TextUtils.isEmpty(countStr)) {
			try {
				count = Integer.parseInt(countStr.trim());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			countView.setText(new StringBuilder().append(count).toString());
		}

		onCountZero(count);

		if(count <= 0 && null != shakePopup){
			shakePopup.setBtnEnable(false);
		}
	}

	/**
	 * Replaces any running draw. excludeFour is 1 when the checkbox is ticked and 0 otherwise, and
	 * cancelBefore is always 1. The remaining fields are copied from tempInfo when it is present.
	 */
	private void startLottery() {
		TaskUtils.cancelTask(lotteryTask);
		lotteryTask = new LotteryTask(this);
		VehLotteryParam param = new VehLotteryParam();
		param.excludeFour = excludeFourBox.isChecked() ?1:0;
		param.cancelBefore = 1;
		if(null != tempInfo){
			param.hpzl = tempInfo.hpzl;
			param.lxdh = tempInfo.lxdh;
			
			param.zzxxdz = tempInfo.zzxxdz;
			param.zsxxdz = tempInfo.zsxxdz;
			param.zzz = tempInfo.zzz;
			param.dzyx = tempInfo.dzyx;
			param.yzbm = tempInfo.yzbm;
		}	
		lotteryTask.execute(param);
	}
}
