/*
 * Shows a vehicle's details before an inspection appointment check and lets the user pick an area
 * when the check status reports district support. onCreate reads the vehicle Bean and the status
 * result from the intent. loadAreas then turns the status map into areaList, and it must run
 * before initViews, which preselects from that list. The chosen area code is written into the
 * static NsyyManager.sessionId. nextStep runs QueryCheckStatusTask in the background with the
 * vehicle's getXh and an area code, then either opens the next activity or shows a toast. A finish
 * receiver and the latest task are released in onDestroy.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyCheckStatusResult;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;
import com.zenmetec.app.services.entity.vehicle.NsyyQyBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.dialog.manager.DialogManager.DialogItem;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VehInspectionConfirmInfoActivity extends ActionBarActivity
        implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.RightButtonHost {

    /**
     * Created in onCreate and called from QueryCheckStatusTask.runRequest, off the UI thread.
     */
    private NsyyManager service;
    IAppIndexVehs vehicle;
    private TextView ownerView;
    private TextView plateTypeView;
    private TextView plateNoView;
    private TextView statusView;
    private QueryCheckStatusTask checkTask;
    private ShouldFinishSelfBroadcastReceiver finishReceiver;
    private HashMap<String, Object> extras;
    NsyyCheckStatusResult checkStatus;
    private TableRow areaRow;
    TextView areaView;
    /**
     * Null until initViews finds a match or a default; nextStep uses it in place of the vehicle's
     * own code when district support is on.
     */
    NsyyQyBean selectedArea;
    /**
     * Filled only by loadAreas. Its order is the key order of the map from getFzjglist, and index
     * 0 becomes the default selection.
     */
    private ArrayList<NsyyQyBean> areaList = new ArrayList<NsyyQyBean>();
    private Bean vehBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_car_confirm_info);
        service = Manager.INSTANCE.create(NsyyManager.class);
        // The intent must carry an "entity" Bean wrapping an IAppIndexVehs and a "MAP_ENTITY"
        // HashMap, because both are used without null checks; only the status inside the map may
        // be absent.
        vehBean = (Bean) getIntent().getSerializableExtra("entity");
        vehicle = (IAppIndexVehs) vehBean.getObj();
        extras = (HashMap<String, Object>) getIntent().getSerializableExtra("MAP_ENTITY");
        checkStatus = (NsyyCheckStatusResult) extras.get("NsyyCheckStatusResult");
        // Paired with unregisterReceiver in onDestroy; when it fires, onFinish2 closes this
        // screen.
        finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
        loadAreas();
        initViews();
    }

    private void loadAreas() {
        NsyyQyBean nsyyQyBean;
        // With no status, or district support off, the list stays empty and the area row stays
        // hidden.
        if (checkStatus != null && checkStatus.isDistSupport()) {
            Map<String, String> fzjglist = checkStatus.getFzjglist();
            Set<String> keys = fzjglist.keySet();
            // Each key becomes the bean's code, and its map value becomes the display text.
            if (keys != null) {
                for (String fzjg : keys) {
                    String fzjgStr = fzjglist.get(fzjg);
                    nsyyQyBean = new NsyyQyBean(fzjg, fzjgStr);
                    areaList.add(nsyyQyBean);
                }
            }
        }
    }

    private void initViews() {
        ownerView = (TextView) findViewById(R.id.repair_car_syr);
        plateTypeView = (TextView) findViewById(R.id.repair_car_hpzl_tv);
        plateNoView = (TextView) findViewById(R.id.repair_car_hphm);
        statusView = (TextView) findViewById(R.id.repair_car_jdczt);
        // Without district support, areaRow and areaView are never looked up and stay null.
        if (checkStatus != null && checkStatus.isDistSupport()) {
            areaRow = (TableRow) findViewById(R.id.sel_area_row);
            areaRow.setVisibility(View.VISIBLE);
            areaView = (TextView) findViewById(R.id.sel_car_qy);
            String fzjg = vehicle == null ? null : vehicle.getFzjg();
            // Example: the vehicle code is "B" and the list is [A, B], so B is chosen. If the code
            // is "C", nothing matches and the block below picks A. If the list is empty,
            // selectedArea stays null and sessionId is left unchanged.
            for (NsyyQyBean area : areaList) {
                if (fzjg != null && fzjg.equals(area.getFzjg())) {
                    selectedArea = area;
                    areaView.setText(area.getFzjgStr());
                    // sessionId is static, so the value is shared beyond this activity and
                    // outlives it.
                    NsyyManager.sessionId = selectedArea.getFzjg();
                    break;
                }
            }
            if (selectedArea == null && areaList.size() > 0) {
                selectedArea = areaList.get(0);
                areaView.setText(selectedArea.getFzjgStr());
                NsyyManager.sessionId = selectedArea.getFzjg();
            }
        }
        ownerView.setText(vehicle.getSyr());
        plateTypeView.setText(vehicle.getHpzlStr());
        plateNoView.setText(vehicle.getHphm());
        statusView.setText(vehicle.getZtStr());
    }

    /**
     * Builds one dialog item per area and marks the current selection as checked;
     * RegionSelectListener receives this activity and areaList. Only a null status is rejected
     * here, so an empty list still opens a dialog with no items.
     */
    public void selqy(View v) {
        if (checkStatus != null) {
            List<DialogItem> vals = new ArrayList<DialogItem>();
            String fzjg = selectedArea == null ? null : selectedArea.getFzjg();
            for (NsyyQyBean s : areaList) {
                if (fzjg != null && fzjg.equals(s.getFzjg())) {
                    vals.add(new DialogItem(s.getFzjgStr(), true));
                } else {
                    vals.add(new DialogItem(s.fzjgStr, false));
                }
            }
            DialogManager
                    .getInstance()
                    .showItemDialog(this, getString(R.string.xzqy), vals,
                            new RegionSelectListener(this, areaList));
        } else {
            ToastUtils.showToastResource(VehInspectionConfirmInfoActivity.this, R.string.request_fail);
        }
    }

    /**
     * Uses the selected area when district support is on and a selection exists. Otherwise it
     * sends the vehicle's own code and also resets sessionId to it. In the first branch, sessionId
     * keeps whatever was last assigned.
     */
    public void nextStep(View v) {
        // Each tap replaces the reference, so onDestroy cancels only the most recent task.
        checkTask = new QueryCheckStatusTask(this);
        checkTask.setDialogProvider(new RequestDialogProvider());
        String fzjg = vehicle.getFzjg();
        if (checkStatus != null && checkStatus.isDistSupport() && selectedArea != null) {
            fzjg = selectedArea.getFzjg();
        } else {
            NsyyManager.sessionId = vehicle.getFzjg();
        }
        // The argument order (xh, fzjg) must match params[0] and params[1] in runRequest.
        checkTask.execute(vehicle.getXh(), fzjg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest check task before the receiver registered in onCreate is released.
        TaskUtils.cancelTask(checkTask);
        unregisterReceiver(finishReceiver);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.confirm_car_info);
    }

    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    public void addRightButton(View buttonbar) {
        // addRightTextRes may return null, in which case the button gets no listener.
        TextView btn = TitleFragment.addRightTextRes(this, R.string.yyjg, buttonbar);
        if (btn != null)
            btn.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Non-static, so it reads service and vehicle of the enclosing activity.
     */
    class QueryCheckStatusTask extends BaseAsyncTask<String, Integer, INsyyCheckStatusResult> {

        public QueryCheckStatusTask(Context context) {
            super(context);
        }

        @Override
        protected INsyyCheckStatusResult runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.checkStatus(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<INsyyCheckStatusResult> responseBody) {
            // A validated result opens the next screen with the vehicle wrapped in a new Bean as
            // "entity" plus a title extra; otherwise the toast shows the text from getVehStatus.
            if (responseBody.getData().isValidated()) {
                Bean bean = new Bean(vehicle);
                Intent intent = new Intent();
                intent.setClass(VehInspectionConfirmInfoActivity.this, VehicleInspectionConfirmInformationActivity.class)
                        .putExtra("title", getString(R.string.title_xz_jxyy))
                        .putExtra("entity", bean);
                startActivity(intent);
            } else {
                ToastUtils.showToast(VehInspectionConfirmInfoActivity.this, responseBody.getData().getVehStatus());
            }
        }

        @Override
        protected void onFailure(ResponseObject<INsyyCheckStatusResult> responseBody) {
            // Failure shows the message carried by the response itself.
            ToastUtils.showToast(VehInspectionConfirmInfoActivity.this, responseBody.getMessage());
        }

        @Override
        protected void onRequestCancelled() {
            // Only delegates, adding no cleanup of its own.
            super.onRequestCancelled();
        }
    }

}
