/*
 * Lets the user choose the city whose issuing office handles a new-energy vehicle plate change. On
 * start it pre-fills the city and office code saved in AppPreferences as the GPS city. Otherwise
 * it shows a prompt and leaves cityChosen false. Picking a city goes through SelAreaActivity, and
 * onActivityResult stores the returned office code and label. onNext needs a chosen city,
 * publishes the code in the static VehicleChangeService.deptCode and opens ChangeVehListActivity.
 * A registered ShouldFinishSelfBroadcastReceiver lets later screens close this one, and onDestroy
 * unregisters it.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.manager.service.plate.VehicleChangeService;

import java.io.Serializable;

/**
 * 新能源汽车 {@code <font color='blue'/>换牌选号</font>}
 * 选择所在城市
 */
public class ChangeChooseCityActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener {
    
    /**
     * Request code used by onChoose; onActivityResult expects an AreaSelType entity back for it.
     */
    private static final int AREA_REQUEST_CODE = 11;
    
    /**
     * Second request code; its results carry a DeptEntity or District instead of an AreaSelType.
     */
    private static final int DEPT_REQUEST_CODE = 0x00;    
    /** 保存选中的城市 */
    private String deptCode;
    /** 是否已选择城市 */
    private boolean cityChosen = false;
    /** 可选城市 */
    private TextView areaTv;
    /** 结束自己 */
    private ShouldFinishSelfBroadcastReceiver receiver;
    private ChangeVehEntity vehEntity; 

    @Override
    protected void onCreate(Bundle paramBundle) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // onCreate.
        finishOnScreenOff = true;
        super.onCreate(paramBundle);
        setContentView(R.layout.choos_plate_1);
        initViews();
        loadSavedArea();
    }
    
    /**
     * 初始化控件
     */
    private void initViews() {
        areaTv = (TextView) findViewById(R.id.choose_tv);
        TextView headDesc = (TextView) findViewById(R.id.choos_plate_head_desc);
        // Registered here and unregistered in onDestroy; a broadcast received through it ends in
        // onFinish2, which finishes this screen.
        receiver= ShouldFinishSelfBroadcastReceiver.register(this, this);
        findViewById(R.id.choos_plate_head_desc_layout).setVisibility(View.GONE);
        headDesc.setText(R.string.choose_plate_notice_10);
    }
    
    /**
     * 加载选中的城市
     */
    private void loadSavedArea() {
        // A non-empty saved GPS city counts as already chosen, so the user can press Next without
        // opening the picker.
        String lastSelectedName = AppPreferences.getInstance().getGpsCity();
        if (!TextUtils.isEmpty(lastSelectedName)) {
            deptCode = AppPreferences.getInstance().getGpsFzjg();
            cityChosen = true;
        } else {
            // With no saved city the prompt text is shown and cityChosen stays false, so onNext
            // only toasts until a city is picked.
            lastSelectedName = "选择省/市";
            cityChosen = false;
        }
        areaTv.setText(lastSelectedName);
    }

    @Override
    public String getTitleText() {
        return "新能源汽车换牌选号";
    }
    
    /**
     * 选择所在城市
     * @param view 对应的控件
     */
    public void onChoose(View view) {
        Intent intent = new Intent(this, SelAreaActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, AREA_REQUEST_CODE);  
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current city and code untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == DEPT_REQUEST_CODE) { 
                Serializable entity = data.getSerializableExtra("entity");
                StringBuilder builder = new StringBuilder();
                // A DeptEntity shows only its bmmc; a District shows "bmmc/qhmc", e.g. bmmc "A"
                // and qhmc "B" give "A/B". Both set deptCode from fzjg.
                if (entity instanceof VehXHIndexResult.DeptEntity) {
                    VehXHIndexResult.DeptEntity deptEntity = (VehXHIndexResult.DeptEntity) entity;
                    builder.append(deptEntity.bmmc);
                    deptCode = deptEntity.fzjg;
                    
                } else if (entity instanceof VehXHIndexResult.District) {
                    VehXHIndexResult.District district = (VehXHIndexResult.District) entity;
                    builder.append(district.bmmc);
                    builder.append("/" + district.qhmc);
                    deptCode = district.fzjg;
                }
                // If the entity is neither type, the builder is empty and the label is cleared.
                areaTv.setText(builder.toString());
            } else {
                if (requestCode == AREA_REQUEST_CODE && data != null) {
                    Serializable entity = data.getSerializableExtra("entity");
                    if (entity instanceof AreaSelType) {
                        AreaSelType type = (AreaSelType) entity;
                        deptCode = type.fzjg;
                        // Any AreaSelType result marks the city as chosen, even when its name is
                        // null and the label keeps its old text.
                        cityChosen = true;
                        if (type.name != null) {
                            // A name with a space shows only its second token: "A B" displays "B",
                            // and "A B C" also displays "B".
                            if (type.name.contains(" ")) {
                                areaTv.setText(type.name.split(" ")[1]);
                            } else {
                                areaTv.setText(type.name);
                            }
                        }
                    }
                }
            }
        }
    }   
    
    
    /**
     * 下一步
     * @param view 对应的控件
     */
    public void onNext(View view) {
        if (!cityChosen) {
            ToastUtils.show(this, "请选择省/市");
        } else {
            // The chosen office code is passed on through a static field on the service rather
            // than an intent extra.
            VehicleChangeService.deptCode = deptCode;
            Intent intent = new Intent(this, ChangeVehListActivity.class);
            intent.putExtra("entity", vehEntity);
            startActivity(intent);
        }
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }

    @Override
    public void onFinish2() {
        finish();
    }
}
