/*
 * Picks the city for the plate-selection flow before moving on. The label starts from the city
 * stored in AppUserContext. A result from SelAreaActivity replaces it, along with cityCode and the
 * global AppConfig.webUrl. onNext copies cityCode into the static XuanHaoManager.systemCode and
 * VehChangePlateManager.deptCode, which later screens read. It then opens the change-car list for
 * business type 1019, or otherwise runs CheckXhIndexTask.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.changeplate.VehChangeCarListActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;
import com.zenmetec.app.ui.view.area.AreaSelType;

import java.io.Serializable;

/**
 * 二手车转移登记选号业务选择地市界面
 */
public class VehChooseCityActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult so that only the area picker's result is accepted.
     */
    private static final int REQUEST_CODE_AREA = 11;

    private TextView cityText;

    /**
     * Null until a saved city is restored or an area is picked.
     */
    private String cityCode = null; //地市代码

    private CheckXhIndexTask checkTask;

    /**
     * Gates onNext; it is true only when cityCode came from a saved city or a picked area.
     */
    private boolean citySelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishOnScreenOff = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veh_plate_city);

        initViews();

        restoreSavedCity();
    }

    private void initViews() {
        cityText = (TextView) findViewById(R.id.tv_choose);
        cityText.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    //当前用户选择的地市信息更新
    private void restoreSavedCity() {
        // Runs on each creation, so a host from an earlier pick is cleared until a new area result
        // arrives.
        AppConfig.webUrl = ""; //不指定请求基地址
        String cityName = AppUserContext.getCityShortName();
        // A saved short name means the user already has a city, and its issuing office is used as
        // the code.
        if (!TextUtils.isEmpty(cityName)) {
            cityCode = AppUserContext.getIssuingOffice();
            citySelected = true;
        } else {
            // With no saved city, a prompt is shown and onNext stays blocked until a city is
            // picked.
            cityName = "选择省/市";
            citySelected = false;
        }
        cityText.setText(cityName);
    }

    @Override
    public String getTitleText() {
        String title = getString(R.string.title_choose_plate_2);
        if ("1021".equals(XuanHaoManager.businessType)) {
            title = "二手车转移登记选号";
        } else if ("1022".equals(XuanHaoManager.businessType)) {
            title = "二手车转入业务选号";
        } else if ("1019".equals(XuanHaoManager.businessType)) {
            title = "新能源汽车换牌选号";
        }
        return title;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current city untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_AREA && data != null) {
                Serializable serial = data.getSerializableExtra("entity");
                if (serial instanceof AreaSelType) {
                    AreaSelType selectArea = (AreaSelType) serial;
                    // The picked area's host becomes the base address for later requests.
                    AppConfig.webUrl = selectArea.hostUrl;
                    cityCode = selectArea.fzjg;
                    if (selectArea.name != null) {
                        // A name such as "A B" shows only the second token "B"; a name without a
                        // space is shown whole.
                        if (selectArea.name.contains(" ")) {
                            String[] names = selectArea.name.split(" ");
                            cityText.setText(names[1]);
                        } else {
                            cityText.setText(selectArea.name);
                        }
                    }
                    citySelected = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(checkTask);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_choose) {
            onChoose();
        } else if (id == R.id.btn_next) {
            onNext();
        }
    }

    public void onChoose() {
        Intent intent = new Intent(this, SelAreaActivity.class);
        // Type 2 is passed to SelAreaActivity, and its result comes back under REQUEST_CODE_AREA.
        intent.putExtra("type", 2);
        startActivityForResult(intent, REQUEST_CODE_AREA);
    }

    public void onNext() {
        if (!citySelected) {
            ToastUtils.showToast(this, "请选择省/市");
        } else {
            // Both static codes are set before either branch runs, so the next screens read the
            // chosen city.
            XuanHaoManager.systemCode = cityCode;
            VehChangePlateManager.deptCode = cityCode;

            if ("1019".equals(XuanHaoManager.businessType)) {
                Intent intent = new Intent(this, VehChangeCarListActivity.class);
                startActivity(intent);
            } else {
                // A previous check that is still running is cancelled before a new one starts.
                TaskUtils.cancelTask(checkTask);
                checkTask = new CheckXhIndexTask(this);
                checkTask.execute(new String[]{cityCode});
            }
        }
    }
}
