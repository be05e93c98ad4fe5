/*
 * Shows a locked plate number with a countdown of the remaining lock time. Before the lock expires
 * the user can confirm the plate with a verification code; after it expires the user can query the
 * current selection state and move on. The entity extra is either a VehLockNumberResult or a
 * XuanHaoThreeBean, and initData takes the plate, the remaining seconds and possibly the mobile
 * number from it. initData then starts timerHandler, which ticks once a second and switches the
 * finish button between its confirm and reselect roles through setInputEnabled. onFinish acts on
 * that button's tag: confirm runs SubmitNumberTask, while reselect runs CheckStateTask, whose
 * result navigateByState maps to the next screen.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.ServiceLocator;
import com.zenmetec.app.manager.business.chooseplate.ChooseService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.VehLockNumberResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.view.VerificationCodeLayout;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.TextUtils;

/**
 * 确认选号界面
 * 
 */
public class CommitChooseActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener {
    private TextView plateText;
    private Button finishButton;
    /**
     * Set only when the entity extra is a VehLockNumberResult, while chooseThreeBean is set only
     * for a XuanHaoThreeBean, so at most one of the two is non-null.
     */
    private VehLockNumberResult lockNumberResult;
    private String plateNumber;
    private ChooseService chooseService;
    private View numberImage;
    TextView timerText;

    // 锁定号牌剩余时间
    int timerMinutes = 0;
    /**
     * Together with timerMinutes this holds the remaining lock time; both at zero means the lock
     * has expired and input is disabled.
     */
    int timerSeconds = 0;
    /**
     * These values are stored as the finish button's tag, and onFinish compares against them to
     * choose between submitting the code and re-checking the state.
     */
    private final int confirmTag = 11; // tag
    private final int reselectTag = 12;
    /**
     * Both tasks are kept so that a new request cancels the previous one and onDestroy can cancel
     * whichever one is still running.
     */
    private SubmitNumberTask submitTask;
    private CheckStateTask stateTask;
    /**
     * Registered in onCreate with this activity as the listener, so onFinish2 runs when the
     * broadcast arrives; it is unregistered in onDestroy.
     */
    private ShouldFinishSelfBroadcastReceiver stateReceiver;
    VerificationCodeLayout verifyLayout;

    private XuanHaoThreeBean chooseThreeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_plate_confirm);
        chooseService = ServiceLocator.INSTANCE.getService(ChooseService.class);
        stateReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        bindViews();
        initData();
    }

    private void bindViews() {
        plateText = (TextView) findViewById(R.id.vehicle_no_tv);
        finishButton = (Button) findViewById(R.id.finish_btn);
        numberImage = findViewById(R.id.choose_confirm_numberImg);
        timerText = (TextView) findViewById(R.id.choose_confirm_timer);
        verifyLayout = (VerificationCodeLayout) findViewById(R.id.get_verify);
        // 隐藏手机号填写
        findViewById(R.id.get_verify_mobel_layout).setVisibility(View.GONE);
    }

    /**
     * Enables or disables the code entry, number image and plate text together and retags the
     * finish button; disabled means the lock has expired, so the button switches to reselect.
     */
    private void setInputEnabled(boolean enable) {
        verifyLayout.setEnable(enable);
        verifyLayout.findViewById(R.id.code_et).setEnabled(enable);
        verifyLayout.findViewById(R.id.get_code_tv).setEnabled(enable);
        numberImage.setEnabled(enable);
        plateText.setEnabled(enable);
        if (enable) {
            finishButton.setTag(confirmTag);
            finishButton.setText("确定");
        } else {
            finishButton.setTag(reselectTag);
            finishButton.setText("重新选号");
        }
    }

    /**
     * The lock-time string is a count of seconds, so "125" gives 2 minutes and 5 seconds. An
     * empty, non-numeric or non-positive value leaves both counters at 0, so input starts disabled
     * and no countdown is scheduled.
     */
    private void initData() {
        String mobile = null;
        String diff = null;
        Serializable entity = getIntent().getSerializableExtra("entity");
        if (entity instanceof VehLockNumberResult) {
            lockNumberResult = (VehLockNumberResult) entity;
            plateNumber = lockNumberResult.hphm;
            diff = lockNumberResult.zssdsc;
        } else if (entity instanceof XuanHaoThreeBean) {
            chooseThreeBean = (XuanHaoThreeBean) entity;
            plateNumber = chooseThreeBean.hphm;
            diff = chooseThreeBean.lockTime;
            mobile = chooseThreeBean.sjhm;
        }

        if (plateNumber != null) {
            plateText.setText(plateNumber.trim());
        } else {
            AppConfig.logDebug("号牌号码不能为空");
        }
        if (!TextUtils.isEmpty(diff)) {
            try {
                int difference = Integer.parseInt(diff.trim());
                if (difference > 0) {
                    timerMinutes = difference / 60;
                    timerSeconds = difference % 60;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        timerText.setText(Html.fromHtml(getString(R.string.choose_commit_timer,
                timerMinutes, timerSeconds)));

        if (timerMinutes == 0 && timerSeconds == 0) {
            setInputEnabled(false);
        } else {
            setInputEnabled(true);
            // The first tick fires one second later, and each tick reschedules itself until the
            // count runs out.
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Falls back to the sjhm intent extra when the entity supplied no number, which is always
        // the case for a VehLockNumberResult.
        if (mobile == null) {
            mobile = getIntent().getStringExtra("sjhm");
        }

        if (mobile == null) {
            AppConfig.printDebug("CommitChooseActivity", "phone number is NULL");
        }

        // ChooseService.queryKey is the static key that CheckChoosePlateStateTask.runRequest
        // stores before querying the state.
        verifyLayout.setPhoneFeatureAndExtra(mobile, "1001", ChooseService.queryKey);
    }

    
    @Override
    public String getTitleText() {
        return getString(R.string.confirm_choose_no);
    }

    /**
     * Counts down one second per message, borrowing a minute when the seconds drop below zero, so
     * 1:00 becomes 0:59. From 0:00 the next tick drives the minutes to -1, which clamps both to 0,
     * disables input and stops rescheduling. Input therefore turns off one second after 0:00 is
     * first shown.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            --timerSeconds;

            if (timerSeconds < 0) {
                --timerMinutes;
                timerSeconds = 59;

                if (timerMinutes < 0) { // timer done
                timerMinutes = 0;
                    timerSeconds = 0;
                    timerText.setText(Html.fromHtml(getString(
                            R.string.choose_commit_timer, timerMinutes, timerSeconds)));
                    setInputEnabled(false);
                    return;
                }
            }

            timerText.setText(Html.fromHtml(getString(R.string.choose_commit_timer,
                    timerMinutes, timerSeconds)));

            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Acts on the tag set by setInputEnabled, and views without an Integer tag are ignored.
     * Confirm needs a non-empty code; otherwise it shows the empty-code notice and sends nothing.
     */
    public void onFinish(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            Integer tagVal = (Integer) tag;
            if(tagVal == reselectTag) { // 重新选号
                startStateTask(1);
            } else if(tagVal == confirmTag) { // 确认
                String authcode = verifyLayout.getCode();
                if (StringUtils.isEmpty(authcode)) {
                    verifyLayout.setCodeEmptyNotice();
                } else {
                    // Cancels any earlier submit so that only one request is outstanding.
                    TaskUtils.cancelTask(submitTask);
                    submitTask = new SubmitNumberTask(this);
                    submitTask.setDialogProvider(new RequestDialogProvider());
                    submitTask.execute(authcode);
                }
            }
        }
    }
    
    /**
     * The flag becomes the task's mode, and only mode 1 leads to navigation in
     * CheckStateTask.onSuccess.
     */
    private void startStateTask(int flag) {
    	TaskUtils.cancelTask(stateTask);
        stateTask = new CheckStateTask(this, flag);
        stateTask.setDialogProvider(new RequestDialogProvider());
        stateTask.execute();
	}
    
    /**
     * Maps the state bean type to the next screen and passes the bean as the entity extra; a
     * XuanHaoThreeBean reopens this same activity with the new bean. A null result or any other
     * type yields no intent and shows a server-error toast instead.
     */
    private void navigateByState (Object result) {
    	 Intent intent = null;
         if (result instanceof XuanHaoZeroBean) {
             XuanHaoZeroBean bean = (XuanHaoZeroBean) result;
             intent = new Intent(CommitChooseActivity.this, ChoosePlateActivity.class);
             intent.putExtra("entity", bean);
         } else if (result instanceof XuanHaoOneBean) {
             XuanHaoOneBean bean = (XuanHaoOneBean) result;
             intent = new Intent(CommitChooseActivity.this,
                     CommitContactActivity.class); // 提交联系人
                 // 信息
             intent.putExtra("entity", bean);
         } else if (result instanceof XuanHaoTwoBean) {
             XuanHaoTwoBean bean = (XuanHaoTwoBean) result;
             intent = new Intent(CommitChooseActivity.this,
                     ChooseFinishActivity.class);
             intent.putExtra("entity", bean);
         } else if (result instanceof XuanHaoThreeBean) {
             XuanHaoThreeBean bean = (XuanHaoThreeBean) result;
             intent = new Intent(CommitChooseActivity.this,
                     CommitChooseActivity.class); // 号牌已锁定
             intent.putExtra("entity", bean);
         }

         if (intent != null) {
             // CLEAR_TOP removes the activities above an existing instance of the target in the
             // stack, and this screen then finishes itself.
             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             startActivity(intent);
             finish();
         } else {
         	ToastUtils.show(this, "服务器错误");
             AppConfig.logDebug("CheckChoosePlateStateTask fail! result:" + result);
         }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running tasks and unregisters the receiver obtained in onCreate.
        TaskUtils.cancelTask(submitTask);
        TaskUtils.cancelTask(stateTask);
        unregisterReceiver(stateReceiver);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }

    /**
     * 提交验证码确认选号
     * 
     */
    class SubmitNumberTask extends BaseAsyncTask<String, Integer, XuanHaoTwoBean> {
        public SubmitNumberTask(Context context) {
            super(context);
        }

        /**
         * params[0] is the verification code that onFinish passes to execute.
         */
        @Override
        protected XuanHaoTwoBean runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return chooseService.commitChoose(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<XuanHaoTwoBean> responseObject) {
            // On a null response or null data nothing happens and the screen stays open.
            if (responseObject != null && responseObject.getData() != null) {
                Intent intent = new Intent(CommitChooseActivity.this,
                        ChooseFinishActivity.class);
                // The plate is passed as hphm alongside the result bean, with isHomeMore set to
                // "1".
                intent.putExtra("hphm", plateNumber);
                intent.putExtra("entity", responseObject.getData());
                intent.putExtra("isHomeMore", "1");
                startActivity(intent);
                // Sends the finish broadcast to its registered listeners, then closes this screen.
                ShouldFinishSelfBroadcastReceiver.send(CommitChooseActivity.this);
                finish();
            }
        }

        @Override
        protected void onFailure(ResponseObject<XuanHaoTwoBean> r) {
            // Falls back to a generic error text when the server message is empty.
            ToastUtils.show(context, TextUtils.isEmpty(r.getMessage()) ? "服务错误" : r.getMessage());
        }
    }

    /**
     * 查询选号状态
     * 
     */
    class CheckStateTask extends
            BaseAsyncTask<String, Integer, Object> {
    	
    	/**
    	 * Decides what onSuccess does with the state; only the value 1 is acted on.
    	 */
    	private int mode = 0;

        public CheckStateTask(Context context,int mode) {
            super(context);
            this.mode = mode;
        }

        @Override
        protected Object runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // Uses reloadPlateState, whereas CheckChoosePlateStateTask sets queryKey first and
            // calls checkPlateState.
            return chooseService.reloadPlateState();
        }

        @Override
        protected void onSuccess(ResponseObject<Object> responseObject) {
        	// With any mode other than 1 the result is discarded.
        	Object result = responseObject.getData();
        	switch (mode) {
			case 1:
				navigateByState(result);
				break;

			default:
				break;
			}
        }

        @Override
        protected void onFailure(ResponseObject<Object> responseObject) {
        	ToastUtils.show(context, TextUtils.isEmpty(responseObject.getMessage()) ? "服务器错误" : responseObject.getMessage());
        }
    }

	/**
	 * Called by the finish receiver registered in onCreate, and closes this screen.
	 */
	@Override
	public void onFinish2() {
		finish();
	}
}
