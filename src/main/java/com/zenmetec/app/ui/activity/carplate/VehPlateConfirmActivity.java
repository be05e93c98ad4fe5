/*
 * Shows the vehicle and owner details of a plate-selection entity passed in the intent and decides
 * whether the user may start choosing a plate. onCreate reads the entity and a display name, binds
 * the views, then fillData picks the in-service section (two) or the out-of-service section (zero)
 * of the entity, fills the notice and owner fields from it and sets the next button through
 * updateNextButton. In the out-of-service case startCountdown schedules a one-second repeating
 * task on the shared Timer, and stopCountdown cancels that Timer when the activity is destroyed.
 * Pressing next forwards the same entity to CheckPlateMessageActivity only when the in-service
 * section exists.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehxhInfoBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.TextUtils;

/**
 * 确认选号信息：显示服务说明，非服务时间时按钮置灰并启动倒计时
 */
public class VehPlateConfirmActivity extends ActionBarActivity implements View.OnClickListener{

    private TextView ownerNameView;
    private TextView vinView;//车辆识别代号
    private TextView chassisNoView;
    private TextView brandModelView;
    private TextView departmentView;//车管所
    private TextView plateTypeView;
    private TextView displayNameView;
    private TextView serviceNoticeView;

    private Button nextButton;

    private String displayName;
    XhTotalEntity xhEntity;
    CheckXhIndexTask checkTask;

    /**
     * Single Timer for the countdown; it is created with the activity and cancelled and cleared by
     * stopCountdown.
     */
    private Timer timer=new Timer();
    /**
     * Server clock and end time copied from the entity in startCountdown; the countdown is
     * scheduled only while serverTime is below endTime.
     */
    long serverTime,endTime;

    @SuppressLint("HandlerLeak")
    Handler handler=new VehPlateConfirmHandler(this);

    private TimerTask countdownTask;//计时做显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishOnScreenOff = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veh_plate_confirm);
        // Both extras may be absent: fillData handles a null entity and an empty display name.
        xhEntity=(XhTotalEntity)getIntent().getSerializableExtra("entity");
        displayName=getIntent().getStringExtra("ZMSMC");
        bindViews();
        fillData();
    }

    private void bindViews() {
        ownerNameView=(TextView)findViewById(R.id.tv_xm);
        vinView=(TextView)findViewById(R.id.tv_clsbdh);
        chassisNoView=(TextView)findViewById(R.id.tv_zmsbh);
        brandModelView=(TextView)findViewById(R.id.tv_ppxh);
        departmentView=(TextView)findViewById(R.id.tv_cgs);
        plateTypeView=(TextView)findViewById(R.id.tv_hpzl);
        displayNameView=(TextView)findViewById(R.id.tv_zmsmc);
        serviceNoticeView=(TextView)findViewById(R.id.tv_fwsm);
        nextButton=(Button)findViewById(R.id.btn_next);

        nextButton.setOnClickListener(this);
    }

    private void fillData() {
        // An empty or missing name leaves the layout's own text in place; the method still returns
        // early when there is no entity.
        if(!TextUtils.isEmpty(displayName))
        	displayNameView.setText(displayName);
        if(xhEntity==null) return;
        VehxhInfoBean person=null;
        // The in-service section wins when both sections are present; zero is only consulted when
        // two or its person is null.
        if(xhEntity.two!=null&&xhEntity.two.person!=null){
            person=xhEntity.two.person;
            //服务时间内：显示服务说明，允许用户点击
            String message=getResources().getString(R.string.confirm_fwsm, xhEntity.two.beginTime,xhEntity.two.endTime,
                    xhEntity.two.zbzdcs,xhEntity.two.sjzdcs,
                    xhEntity.two.validCount,xhEntity.two.randCount,
                    xhEntity.two.yxq);
            serviceNoticeView.setText(Html.fromHtml(message));
            updateNextButton(true);
        }else if(xhEntity.zero!=null){
            person=xhEntity.zero.person;
            //非服务时间：显示服务说明，按钮置灰并启动倒计时
            String message=getResources().getString(R.string.confirm_fwsm, xhEntity.zero.beginTime,xhEntity.zero.endTime,
                    xhEntity.zero.zbzdcs,xhEntity.zero.sjzdcs,
                    xhEntity.zero.validCount,xhEntity.zero.randCount,
                    xhEntity.zero.yxq);
            serviceNoticeView.setText(Html.fromHtml(message));
            updateNextButton(false);
            startCountdown(xhEntity);
        }

        // If neither section matched, person stays null, the detail fields keep their layout text
        // and the button is not touched.
        if(person!=null){
            ownerNameView.setText(person.syr);
            vinView.setText(person.clsbdh);
            chassisNoView.setText(person.zsbh);
            // Brand and model are joined with no separator.
            brandModelView.setText(person.clpp+person.clxh);
            plateTypeView.setText(person.hpzlStr);
            departmentView.setText(person.bmmc);
        }
    }

    /**
     * true enables the button with the normal selector background; false disables it, greys it and
     * changes its label to mark the off-service state.
     */
    void updateNextButton(boolean flag){
        if(flag){
            nextButton.setText("开始选号");
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.default_btn_selector);
        }else {
            nextButton.setText("开始选号（非服务时间）");
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.shape_gray_disable);
        }
    }

    //倒计时：服务器当前时间早于结束时间时，每秒执行一次
    private void startCountdown(XhTotalEntity entity){
        // Example: serverTime 100000 and endTime 160000 schedule a task that first runs after 1000
        // ms and then every 1000 ms; an equal or later server time schedules nothing.
        serverTime=entity.getCurrentTime();
        endTime=entity.getEndtime();
        if(serverTime<endTime){
            countdownTask=new ConfirmTimerTask(this);
            timer.schedule(countdownTask, 1000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(checkTask);
        // Stopping the timer here keeps the repeating task from running after the activity is
        // gone.
        stopCountdown();
    }

    final void stopCountdown(){
        if(timer!=null){
            // A cancelled Timer cannot take new tasks, and nulling the field makes a second call
            // do nothing.
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public String getTitleText() {
        String sessionTitle = getString(R.string.title_choose_plate_2);
        // Putting the constant first means a null businessType simply matches nothing; unmatched
        // codes keep the default title string.
        if ("1021".equals(XuanHaoManager.businessType)) {
            sessionTitle = "二手车转移登记选号";
        } else if ("1022".equals(XuanHaoManager.businessType)) {
            sessionTitle = "二手车转入业务选号";
        } else if ("1019".equals(XuanHaoManager.businessType)) {
            sessionTitle = "新能源汽车换牌选号";
        }
        return sessionTitle;
    }

    CheckXhIndexTask.XhEntityListener checkListener=new XhIndexCallback(this);

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.btn_next){
        	// Without an in-service section the button is greyed and disabled instead of moving
        	// on.
        	if(xhEntity == null  ||  xhEntity.two == null){
        		updateNextButton(false);
        	}else {
                // The whole entity travels on as the "entity" extra, and this screen finishes so
                // Back does not return to it.
                startActivity(new Intent(VehPlateConfirmActivity.this,CheckPlateMessageActivity.class).putExtra("entity",xhEntity));
                finish();
    		}
        }
    }
    
}
