/*
 * Lists the signed-in user's vehicles, taken from AppUserContext.appIndexResult, under a header
 * row. A tap goes through VehicleItemClickListener to loadVehicleInfo, which runs VehicleInfoTask
 * in the background to fetch the full VehicleInfo from three fields of the tapped row. On success
 * the result is stored in vehicleInfo and openContactPage starts ProtocolActivity, passing
 * ModifyContactActivity as the next class. A registered ShouldFinishSelfBroadcastReceiver closes
 * this screen through onFinish2 when the finish broadcast arrives, such as the one
 * FinishOnConfirmListener sends after a successful save.
 */
package com.zenmetec.app.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.impl.user.UserVehicleManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改档案联系信息列表
 */
public class BindCarListActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener {

    private ListView carListView;
    private UserVehicleManager vehicleService;

    private ShouldFinishSelfBroadcastReceiver finishReceiver;

    private ListBaseAdapter<IAppIndexVehs> vehicleAdapter;
    
    /**
     * Package-private because VehicleListAdapter and VehicleItemClickListener read it directly.
     * The empty list set here is replaced in onCreate by the list from the app index result.
     */
    List<IAppIndexVehs> vehicles = new ArrayList<IAppIndexVehs>();

    private VehicleInfoTask vehicleTask;

    private VehicleInfo vehicleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.repair_car_home);
        // 获取用户车辆列表
        vehicles = AppUserContext.appIndexResult.getVehs();

        // Must run after vehicles is reassigned, because the adapter is built with whatever list
        // reference the field holds at that moment.
        initViews();

        vehicleService = Manager.INSTANCE.create(UserVehicleManager.class);
        // The returned receiver is kept only so that onDestroy can unregister it; this activity
        // serves as both the context and the FinishListener.
        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
    }

    private void initViews() {
        carListView = (ListView) findViewById(R.id.repair_home_listview);

        // 添加列表项头部
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_inspection_home_item_head, null);
        // The header occupies list position 0, so every vehicle row's click position is one higher
        // than its index in vehicles.
        carListView.addHeaderView(view);

        // The activity is passed twice, once as the owner whose vehicles field supplies the rows
        // and once as the Context.
        vehicleAdapter = new VehicleListAdapter(this, this, vehicles);
        carListView.setAdapter(vehicleAdapter);
        carListView.setOnItemClickListener(new VehicleItemClickListener(this));
    }

    /**
     * 加载车辆信息
     */
    void loadVehicleInfo(IAppIndexVehs vehicle) {

        // Any earlier lookup is handed to TaskUtils.cancelTask before the field is replaced by a
        // fresh task, so the field always refers to the latest request.
        TaskUtils.cancelTask(vehicleTask);
        vehicleTask = new VehicleInfoTask(this);
        vehicleTask.setDialogProvider(new RequestDialogProvider());
        // The argument order fzjg, hphm, hpzl must match the params[0], params[1], params[2] order
        // that runRequest forwards to getVehicleInfo.
        vehicleTask.execute(vehicle.getFzjg(), vehicle.getHphm(), vehicle.getHpzl());
    }

    /**
     * 打开更改档案联系信息页
     */
    private void openContactPage() {
        // Reads vehicleInfo, so this must run only after VehicleInfoTask.onSuccess has stored the
        // fetched data.
        Intent intent = ProtocolActivity.createIntent(true, vehicleInfo.getFzjg(), "1011");
        // The title is this screen's TITLE extra followed by the business_notice string; if TITLE
        // is absent, Java string concatenation inserts the text "null".
        intent.putExtra("title", getIntent().getStringExtra("TITLE") + getString(R.string.business_notice));
        // The Bean wrapper is what ModifyContactActivity unwraps from the same "entity" key with
        // getObj.
        intent.putExtra("entity", new Bean(vehicleInfo));
        // setClass makes ProtocolActivity the explicit target of the intent.
        intent.setClass(BindCarListActivity.this, ProtocolActivity.class);
        intent.putExtra("class", ModifyContactActivity.class);
        startActivity(intent);
    }

    /**
     * 车辆信息加载任务
     */
    public class VehicleInfoTask extends BaseAsyncTask<String, Integer, VehicleInfo> {

        /**
         * Kept so that onFailure can show its toast against the same context the task was created
         * with.
         */
        private Context context;

        public VehicleInfoTask(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected VehicleInfo runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
        	 // Runs off the UI thread inside BaseAsyncTask and receives the three strings passed
        	 // to execute in loadVehicleInfo.
        	 return vehicleService.getVehicleInfo(params[0], params[1], params[2]);
        }

        @Override
        protected void onSuccess(ResponseObject<VehicleInfo> result) {
            // Storing the data before calling openContactPage is required, because that method
            // reads vehicleInfo.
            vehicleInfo = result.getData();
            openContactPage();
        }

        @Override
        protected void onFailure(ResponseObject<VehicleInfo> result) {
            // The failure path only shows the server's message, so vehicleInfo keeps its previous
            // value.
            ToastUtils.showToast(context, result.getMessage());
        }

        @Override
        protected void onCancelCleanup() {
            super.onCancelCleanup();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that was registered in onCreate.
        unregisterReceiver(finishReceiver);
    }

    @Override
    public String getTitleText() {
        // The title comes entirely from the TITLE extra supplied by whoever started this activity.
        return getIntent().getStringExtra("TITLE");
    }

    @Override
    public void onFinish2() {
        // Called by ShouldFinishSelfBroadcastReceiver when the finish broadcast arrives.
        finish();
    }

}
