/*
 * Collects the vehicle details a booking needs: vehicle type, drive type, an optional vehicle
 * attribute and fuel type. onCreate takes the vehicle from the Bean in the "entity" extra and
 * starts LoadCllxTask, which fetches a CllxEntity of option lists for the vehicle's fzjg. Each sel
 * method builds a choice dialog from those lists, marks the current pick by matching Xh and hands
 * the list to a click listener. Drive types and attributes are looked up by the chosen vehicle
 * type. nextStep checks the picks, packs them into a VehicleInspectionSubmitEntity and opens
 * ProtocolActivity with VehicleInspectionAppointmentSurveyActivity as its "class" extra.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.entity.CllxEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.vehicleinspection.VehicleInspectionSubmitEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写申报信息
 */
public class VehicleInspectionConfirmInformationActivity extends ActionBarActivity
        implements ShouldFinishSelfBroadcastReceiver.FinishListener,
        TitleFragment.RightButtonHost {

    private TextView plateTv;
    private TextView ownerTv;
    TextView vehicleTypeTv;
    TextView driveTypeTv;
    TextView vehicleAttrTv;
    TextView fuelTypeTv;
    private RelativeLayout qyTvLayout;
    private View qyTvLine;
    private TextView qyTv;

    /**
     * Its visibility decides whether nextStep requires a vehicle attribute and whether it copies
     * one to the submit entity.
     */
    LinearLayout clsxLayout;

    /**
     * Current selections, where null means nothing has been chosen yet. nextStep reads them, and
     * the dialogs use their Xh to mark the checked entry.
     */
    INsyyMainBusResult<INsyyMainBusBaseResult> vehicleType;
    INsyyMainBusBaseResult vehicleAttrsType;
    INsyyMainBusBaseResult fuelType;
    INsyyMainBusBaseResult driveType;

    private ShouldFinishSelfBroadcastReceiver receiver;
    private LoadCllxTask loadTask;

    private NsyyManager resvManager;
    private IAppIndexVehs vehicle;

    /**
     * Option lists from the server. This stays null until a load succeeds, and while it is null
     * the vehicle-type and fuel dialogs refuse to open.
     */
    CllxEntity cllxEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_confirm_information);

        // The extra must hold a Bean whose object is an IAppIndexVehs, or the cast below fails.
        Bean bean = (Bean) getIntent().getSerializableExtra("entity");

        vehicle = (IAppIndexVehs) bean.getObj();
        resvManager = Manager.INSTANCE.create(NsyyManager.class);

        initViews();

        // Unregistered again in onDestroy.
        receiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

        loadTask = new LoadCllxTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute();
    }

    @Override
    public void addRightButton(View nxtBtn) {
        TitleFragment.addBackButton(this, nxtBtn);
    }

    public void selqy(View view) {}

    /**
     * Lists every vehicle type by its Dmz text and checks the one whose Xh equals the current
     * pick. For example, with three types and the second chosen earlier, the items are false,
     * true, false. The same list is passed to ConfirmVehicleClickListener along with the dialog.
     */
    public void selCllx(View view) {
        if (cllxEntity != null) {
            List<DialogManager.DialogItem> dialogItems = new ArrayList<DialogManager.DialogItem>();
            List<INsyyMainBusResult<INsyyMainBusBaseResult>> list = cllxEntity.getVehicles();

            String selectedXh = (vehicleType == null ? null : vehicleType.getXh());

            for (INsyyMainBusResult<INsyyMainBusBaseResult> r : list) {
                if (selectedXh != null && selectedXh.equals(r.getXh())) {
                    dialogItems.add(new DialogManager.DialogItem(r.getDmz(), true));
                } else {
                    dialogItems.add(new DialogManager.DialogItem(r.getDmz(), false));
                }
            }

            DialogManager.getInstance().showItemDialog(this, getString(R.string.cllx), dialogItems, new ConfirmVehicleClickListener(this, list));
        } else {
            ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.request_fail);
        }
    }

    /**
     * Drive types are looked up by the chosen vehicle type's Xh, so a vehicle type must be picked
     * first. A null or empty list stops with a message and shows no dialog.
     */
    public void selQdlx(View view) {
        if (vehicleType == null) {
            ToastUtils.showToastResource(this, R.string.sel_cllx_first);
            return;
        }

        List<INsyyMainBusBaseResult> allowedDriveType = cllxEntity.getDriveTypes(vehicleType.getXh());

        if (allowedDriveType == null || allowedDriveType.isEmpty()) {
            ToastUtils.showToast(this, "驱动类型列表为空");
            return;
        }

        List<DialogManager.DialogItem> dialogItems = new ArrayList<DialogManager.DialogItem>();
        String selectedXh = (driveType == null ? null : driveType.getXh());

        for (INsyyMainBusBaseResult r : allowedDriveType) {
            if (selectedXh != null && selectedXh.equals(r.getXh())) {
                dialogItems.add(new DialogManager.DialogItem(r.getDmz(), true));
            } else {
                dialogItems.add(new DialogManager.DialogItem(r.getDmz(), false));
            }
        }

        DialogManager.getInstance().showItemDialog(this, "驱动类型", dialogItems, new DriveTypeClickListener(this, allowedDriveType));
    }

    /**
     * Same flow as selQdlx, but for the vehicle attributes allowed for the chosen type.
     */
    public void selClsx(View view) {
        if (vehicleType == null) {
            ToastUtils.showToastResource(this, R.string.sel_cllx_first);
            return;
        }

        List<INsyyMainBusBaseResult> attrsTypes = cllxEntity.getVehicleAttributes(vehicleType.getXh());

        if (attrsTypes == null || attrsTypes.isEmpty()) {
            ToastUtils.showToast(this, "车辆属性列表为空");
            return;
        }

        List<DialogManager.DialogItem> dialogItems = new ArrayList<DialogManager.DialogItem>();
        String selectedXh = (vehicleAttrsType == null ? null : vehicleAttrsType.getXh());

        for (INsyyMainBusBaseResult r : attrsTypes) {
            if (selectedXh != null && selectedXh.equals(r.getXh())) {
                dialogItems.add(new DialogManager.DialogItem(r.getDmz(), true));
            } else {
                dialogItems.add(new DialogManager.DialogItem(r.getDmz(), false));
            }
        }

        DialogManager.getInstance().showItemDialog(this, "车辆属性", dialogItems, new VehicleAttributeClickListener(this, attrsTypes));
    }

    public void selRylx(View view) {
        // The type lists are missing when loading them failed
        if (cllxEntity == null) {
            ToastUtils.showToastResource(this, R.string.request_fail);
            return;
        }

        // Fuel types form one list for all vehicle types, so no vehicle type is needed here.
        List<INsyyMainBusBaseResult> fuelTypes = cllxEntity.getFuelTypes();
        List<DialogManager.DialogItem> dialogItems = new ArrayList<DialogManager.DialogItem>();

        String selectedFuelXh = (fuelType == null ? null : fuelType.getXh());

        for (INsyyMainBusBaseResult r : fuelTypes) {
            if (selectedFuelXh != null && selectedFuelXh.equals(r.getXh())) {
                dialogItems.add(new DialogManager.DialogItem(r.getDmz(), true));
            } else {
                dialogItems.add(new DialogManager.DialogItem(r.getDmz(), false));
            }
        }

        DialogManager.getInstance().showItemDialog(this, "燃油类型", dialogItems, new ExtraAttributeClickListener(this, fuelTypes));
    }

    /**
     * Checks vehicle type, drive type, vehicle attribute and fuel type in that order, and stops at
     * the first gap with its prompt. The attribute counts only while clsxLayout is visible, so a
     * hidden attribute row lets the form pass without one.
     */
    public void nextStep(View view) {
        if (vehicleType == null) {
            ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.sel_cllx);
        } else if (driveType == null) {
            ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.sel_qdlx);
        } else if (clsxLayout.getVisibility() == View.VISIBLE && vehicleAttrsType == null) {
            ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.sel_clsx);
        } else if (fuelType == null) {
            ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.sel_rylx);
        } else {
            VehicleInspectionSubmitEntity entity = new VehicleInspectionSubmitEntity();
            entity.setVehicleInfo(vehicle);
            entity.setDriveType(driveType);
            entity.setFuelType(fuelType);
            entity.setVehicleType(vehicleType);

            // Copies the attribute only while its row is visible, so an earlier pick stays out if
            // the row is hidden now.
            if (clsxLayout.getVisibility() == View.VISIBLE && vehicleAttrsType != null) {
                entity.setVehicleAttrsType(vehicleAttrsType);
            }

            // Reads the static NsyyManager.sessionId, which this screen never sets itself.
            Intent intent = ProtocolActivity.createIntent(false, NsyyManager.sessionId, "1007");
            Bean bean = new Bean(entity);
            intent.setClass(this, ProtocolActivity.class)
                    .putExtra("title", getString(R.string.title_xz_jxyy))
                    .putExtra("class", VehicleInspectionAppointmentSurveyActivity.class)
                    .putExtra("entity", bean);
            startActivity(intent);

            // Closing here once ProtocolActivity starts means going back from that screen skips
            // this form.
            this.finish();
        }
    }

    private void initViews() {
        vehicleTypeTv = (TextView) this.findViewById(R.id.vehicle_insp_cllx_tv);
        plateTv = (TextView) this.findViewById(R.id.vehicle_insp_hphm_tv);
        ownerTv = (TextView) this.findViewById(R.id.vehicle_insp_syr_tv);
        driveTypeTv = (TextView) this.findViewById(R.id.vehicle_insp_qdlx_tv);
        vehicleAttrTv = (TextView) this.findViewById(R.id.vehicle_insp_clsx_tv);
        fuelTypeTv = (TextView) this.findViewById(R.id.vehicle_insp_rylx_tv);
        clsxLayout = (LinearLayout) this.findViewById(R.id.clsx_layout);

        qyTvLayout = (RelativeLayout) this.findViewById(R.id.vehicle_insp_qy_tv_layout);
        qyTvLine = this.findViewById(R.id.vehicle_insp_qy_tv_line);
        qyTv = (TextView) this.findViewById(R.id.vehicle_insp_qy_tv);

        plateTv.setText(vehicle.getHphm());
        ownerTv.setText(vehicle.getSyr());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.txzl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(receiver);
        TaskUtils.cancelTask(loadTask);
    }

    @Override
    public void onFinish2() {
        this.finish();
    }

    class LoadCllxTask extends BaseAsyncTask<String, Integer, CllxEntity> {

        public LoadCllxTask(Context context) {
            super(context);
        }

        @Override
        protected CllxEntity runRequest(
                String... args) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return resvManager.getVehicleTypes(vehicle.getFzjg());
        }

        @Override
        protected void onSuccess(ResponseObject<CllxEntity> result) {
            // A missing result leaves cllxEntity null, so the vehicle-type and fuel dialogs then
            // report a failed request.
            if (result == null || result.getData() == null) {
                ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.no_data);
            } else {
                cllxEntity = result.getData();
            }
        }

        @Override
        protected void onFailure(final ResponseObject<CllxEntity> result) {
            // A session-expired code shows the no-data prompt, and any other failure shows the
            // server message. In both cases cllxEntity stays null.
            if (FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.showToastResource(VehicleInspectionConfirmInformationActivity.this, R.string.no_data);
            } else {
                ToastUtils.showToast(VehicleInspectionConfirmInformationActivity.this, result.getMessage());
            }
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }
}
