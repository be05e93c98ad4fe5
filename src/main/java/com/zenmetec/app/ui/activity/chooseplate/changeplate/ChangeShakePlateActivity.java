/*
 * Runs the shake-to-draw plate screen: the ShakeDetector held in countDown is started in onStart
 * and finished in onStop, and its listener and both click listeners are helper objects given this
 * activity. Each draw runs LotteryTask, whose result opens a bottom popup, plays the match sound
 * and updates the remaining-draw count shown on screen. When that count reaches zero the detector
 * is finished and the popup button is disabled. startResultQuery sends a message id to
 * confirmPlate; on success a finish broadcast goes out, ChangeFinishActivity opens and this screen
 * closes. Time-up callbacks arrive through ChooseManager between onResume and onDestroy.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.vehicle.VehicleChangeService;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ShakeDetector;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.choose.ChooseManager;
import com.zenmetec.app.ui.view.PopupClickListener;
import com.zenmetec.app.ui.view.ShakePopuView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.http.util.TextUtils;

/**
 * 摇一摇选号
 */
public class ChangeShakePlateActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, ChooseManager.ChooseListener {

    /**
     * Created once in onCreate and shared by both inner tasks, so it must exist before any draw or
     * confirm starts.
     */
    private VehicleChangeService service;

    private ImageView shakeImage;
    private TextView countText;
    /**
     * Package-private, like popupWindow, vehEntity and selectedPlate, so classes in the same
     * package that hold this activity can reach it.
     */
    TextView timerText;

    PopupWindow popupWindow;
    private ShakePopuView popupView;

    /**
     * Started in onStart; finished in onStop, in checkCount when no draws are left, and in
     * onDestroy, where it is also set to null.
     */
    private ShakeDetector countDown;

    private View mainLayout;

    /**
     * At most one of each task is tracked: each start cancels the previous one before creating a
     * new one.
     */
    private ChangeResultTask resultTask;
    private LotteryTask lotteryTask;

    ChangeVehEntity vehEntity;
    String selectedPlate;
    private CheckBox shakeCheckBox;
    private SoundPool soundPool;

    /**
     * These helpers are built in field initialisers, so they receive this activity before onCreate
     * has bound any views.
     */
    private ShakeDetector.ShakeListener countDownCallback = new ChangeShakeCallback(this);

    /**
     * Maps the local keys 11 and 12 to the ids that SoundPool.load returns; it is filled in
     * setupSound.
     */
    private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

    /**
     * These values are keys into soundIds, not SoundPool ids.
     */
    final int maleSoundId = 11;
    final int matchSoundId = 12;

    private PopupClickListener popupClickListener = new ChangeShakePopupClickListener(this);

    private View.OnClickListener ruleClickListener = new ChangeShakeRuleClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_plate_shake_layout);
        service = Manager.INSTANCE.create(VehicleChangeService.class);
        // The extra may be absent, so vehEntity can be null; initCount and showRule return early
        // in that case.
        vehEntity = (ChangeVehEntity) getIntent().getSerializableExtra("entity");
        bindViews();

        // The detector must exist before initCount, because checkCount calls countDown.onFinish
        // when the count is zero or less.
        countDown = new ShakeDetector();
        countDown.setListener(countDownCallback);

        initCount();

        setupPopup();
        setupSound();
    }

    private void setupPopup() {
        popupView = new ShakePopuView(this);
        // The popup spans the full width and wraps its height; the transparent background leaves
        // only popupView's own drawing visible.
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.popuUpDownAnimation);
        popupView.setOnClickListener(popupClickListener);
    }

    private void setupSound() {
        // Allows up to two sounds at once on the music stream. SoundPool.load works
        // asynchronously, so a sound played right after loading may not be heard.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(maleSoundId, soundPool.load(this, R.raw.shake_sound_male, 0));
        soundIds.put(matchSoundId, soundPool.load(this, R.raw.shake_match, 0));
    }

    void playSound(int soundId) {
        // Any key other than the two constants leaves currId at 0, so nothing is played.
        int currId = 0;
        if (soundId == maleSoundId) {
            currId = soundIds.get(maleSoundId);
        } else if (soundId == matchSoundId) {
            currId = soundIds.get(matchSoundId);
        }

        if (!(currId < 1)) {
            // Full left and right volume, priority 0, no loop, normal playback rate.
            soundPool.play(currId, 1, 1, 0, 0, 1);
        }
    }

    void stopSound(int soundId) {
        int currId = 0;
        if (soundId == maleSoundId) {
            currId = soundIds.get(maleSoundId);
        } else if (soundId == matchSoundId) {
            currId = soundIds.get(matchSoundId);
        }

        // The null check skips the call once releaseSound has cleared the pool.
        if (soundPool != null && currId != 0) {
            soundPool.stop(currId);
        }
    }

    /**
     * Unloads each stored sound, releases the pool and nulls it, so a second call does nothing.
     */
    private void releaseSound() {
        if (soundPool != null) {
            Iterator<Entry<Integer, Integer>> iterator = soundIds.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Integer, Integer> next = iterator.next();
                int value = next.getValue();
                soundPool.unload(value);
            }
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press while the popup shows only dismisses the popup and consumes the event; the
        // next Back press gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * count stays 0 when randCount is null or not a number, and checkCount then finishes the
     * detector; for example "abc" gives 0. With no vehEntity or no two, it returns before any
     * check and the detector is left alone.
     */
    private void initCount() {
        int count = 0;

        if (vehEntity == null || vehEntity.two == null) {
            return;
        }

        String randCount = vehEntity.two.randCount;
        if (randCount != null) {
            // The raw string is shown untrimmed, while parsing trims it: " 3 " is displayed as is
            // and parsed as 3.
            countText.setText(randCount);
            try {
                count = Integer.parseInt(randCount.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        checkCount(count);
    }

    @Override
    protected void onStart() {
        super.onStart();
        countDown.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        countDown.onFinish();
    }

    private void bindViews() {
        countText = (TextView) findViewById(R.id.count_tv);
        shakeImage = (ImageView) findViewById(R.id.img_1);
        timerText = (TextView) findViewById(R.id.choose_shake_timer);
        findViewById(R.id.choose_shake_rule).setOnClickListener(ruleClickListener);
        shakeCheckBox = (CheckBox) findViewById(R.id.choose_shake_check);

        mainLayout = findViewById(R.id.choose_shake_main_layout);
    }

    /**
     * Fills the rule string resource with three fields from two and shows it in a notice dialog;
     * it does nothing without that data.
     */
    final void showRule() {
        if (vehEntity == null || vehEntity.two == null) {
            return;
        }
        String msg = this.getString(R.string.change_number_shake_rule, vehEntity.two.sjhpgs, vehEntity.two.tempTime, vehEntity.two.randMax);
        DialogManager.getInstance().showNoticeDialog(this, msg, "确定", null, null, null);
    }

    final void startShakeAnimation() {
        shakeImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showTimeUpDialog and onTimeUp reach this screen only after this registration.
        ChooseManager.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed before the window goes away and then cleared.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        TaskUtils.cancelTask(lotteryTask);
        TaskUtils.cancelTask(resultTask);
        // The detector is finished before the sounds are released.
        if (countDown != null) {
            countDown.onFinish();
            countDown = null;
        }
        releaseSound();

        if (popupView != null) {
            popupView.stopCountdown();
        }
        ChooseManager.getInstance().removeListener(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_choose_plate_5);
    }

    /**
     * Public so the popup's click handler can reach it. It hides the popup if it is showing, then
     * always starts a new draw.
     */
    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        startLottery();
    }

    private void checkCount(int count) {
        // Only a count of zero or less stops the detector; a positive count leaves it running.
        if (count <= 0) {
            countDown.onFinish();
        }
    }

    /**
     * Stores the raw string back into vehEntity.two, which must be non-null here. An empty or null
     * string leaves the text unchanged but counts as 0. "2" shows 2 and keeps shaking on; "0" or
     * "x" shows 0, finishes the detector and disables the popup button.
     */
    private void updateCount(String countStr) {
        vehEntity.two.randCount = countStr;
        int countInt = 0;
        if (!TextUtils.isEmpty(countStr)) {
            try {
                countInt = Integer.parseInt(countStr.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            countText.setText(countInt + "");
        }
        checkCount(countInt);
        if (countInt <= 0 && popupView != null) {
            popupView.setBtnEnable(false);
        }
    }

    /**
     * A fresh param is built for each draw: excludeFour is 1 when the checkbox is ticked and 0
     * otherwise, cancelBefore is always 1, and the person fields are copied only when
     * vehEntity.two.person is present.
     */
    private void startLottery() {
        TaskUtils.cancelTask(lotteryTask);
        lotteryTask = new LotteryTask(this);
        VehLotteryParam param = new VehLotteryParam();
        param.excludeFour = shakeCheckBox.isChecked() ? 1 : 0;
        param.cancelBefore = 1;
        if (vehEntity != null && vehEntity.two != null && vehEntity.two.person != null) {
            param.hpzl = vehEntity.two.person.hpzl;
            param.lxdh = vehEntity.two.person.lxdh;
            param.zzxxdz = vehEntity.two.person.zzxxdz;
            param.zsxxdz = vehEntity.two.person.zsxxdz;
            param.zzz = vehEntity.two.person.zzz;
            param.dzyx = vehEntity.two.person.dzyx;
            param.yzbm = vehEntity.two.person.yzbm;
        }
        lotteryTask.execute(param);
    }

    /**
     * Cancels any earlier confirm request and sends msgId to service.confirmPlate.
     */
    final void startResultQuery(String msgId) {
        TaskUtils.cancelTask(resultTask);
        resultTask = new ChangeResultTask(this);
        resultTask.execute(msgId);
    }

    @Override
    public void onFinish2() {
        finish();
    }

    private class LotteryTask extends BaseAsyncTask<VehLotteryParam, Integer, VehLotteryResult> {

        public LotteryTask(Context context) {
            super(context);
        }

        @Override
        protected VehLotteryResult runRequest(VehLotteryParam... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // Sends only the first param, which startLottery always supplies.
            return service.lottery(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<VehLotteryResult> response) {
            // The popup is shown only if hidden, so repeated draws refill the same popup.
            // updateCount runs last so it can disable the button that setDate has just filled.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
            }
            playSound(matchSoundId);
            popupView.setDate(response.getData());
            updateCount(response.getData().randCount);
        }

        @Override
        protected void onFailure(ResponseObject<VehLotteryResult> response) {
            String message = response.getMessage();
            ToastUtils.show(context, TextUtils.isEmpty(message) ? "服务错误" : message);
        }

    }

    private class ChangeResultTask extends BaseAsyncTask<String, Integer, HuanPaiThreeBean> {

        public ChangeResultTask(Context context) {
            super(context);
        }

        @Override
        protected HuanPaiThreeBean runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.confirmPlate(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<HuanPaiThreeBean> response) {
            // The finish broadcast is sent first, then the result screen opens with the entity,
            // now holding three, and this screen closes.
            ShouldFinishSelfBroadcastReceiver.send(context);
            Intent intent = new Intent(context, ChangeFinishActivity.class);
            if (vehEntity != null) {
                vehEntity.three = response.getData();
                intent.putExtra("entity", vehEntity);
            }
            startActivity(intent);
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<HuanPaiThreeBean> response) {
            String message = response.getMessage();
            ToastUtils.show(context, TextUtils.isEmpty(message) ? "服务错误" : message);
        }

    }

    @Override
    public void showTimeUpDialog() {
        String msg = "您本次的选号操作时间已结束。";
        DialogManager.getInstance().showNoticeDialog(this, msg, "确定", new ChangeShakeTimeOverListener(this), null, null);
    }

    @Override
    public void onTimeUp() {
        // runOnUiThread moves the timer update onto the UI thread, or runs it at once when already
        // there.
        runOnUiThread(new ChangeShakeTimerRunnable(this));
    }

}
