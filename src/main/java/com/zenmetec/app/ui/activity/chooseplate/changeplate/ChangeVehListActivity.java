/*
 * Lists the vehicles that can change plates and moves the chosen one to its next step. Every
 * onResume clears the selection and reloads the list through VehicleListTask, which also stores
 * the init result in the shared vehEntity. Tapping a row selects only that row. Next either shows
 * the vehicle's message, and closing that dialog ends the screen, or runs VehicleQueryTask. The
 * runtime type of the query result picks the outcome: a notice for zero, the protocol screen for
 * one, CheckShortMessageActivity for two and ChangeFinishActivity for three.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.vehicle.VehicleChangeService;
import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.XnyChangeVehEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  换牌车辆列表
 */
public class ChangeVehListActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * 参数
     */
    private ChangeVehEntity vehEntity;

    /**
     * The ListView shows this view in place of the rows whenever the adapter reports a count of 0.
     */
    private View emptyView;

    /**
     * 车辆列表
     **/
    List<XnyChangeVehEntity> vehicleList = new ArrayList<XnyChangeVehEntity>();
    /**
     * 选中车辆
     **/
    XnyChangeVehEntity selectedVehicle;
    private ListView listView;
    /**
     * -1 means no row is selected; onResume resets it together with selectedVehicle.
     */
    int selectedIndex = -1;

    /**
     * 适配器
     */
    VehicleListAdapter listAdapter;

    /**
     * 网络请求
     */
    VehicleQueryTask queryTask;
    private VehicleListTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        finishOnScreenOff = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view_2);
        readIntent();
        bindViews();
    }

    private void readIntent() {
        // A missing extra is replaced with an empty entity, so vehEntity is never null after this,
        // and the tasks' null checks always pass.
        vehEntity = (ChangeVehEntity) getIntent().getSerializableExtra("entity");
        if (vehEntity == null) {
            vehEntity = new ChangeVehEntity();
        }
    }

    private void bindViews() {
        listView = (ListView) this.findViewById(R.id.list_view);

        Button nextButton = (Button) this.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

        // The adapter starts with the same, still empty, list object as vehicleList and stays
        // empty until the first load completes.
        listAdapter = new VehicleListAdapter(this, vehicleList);
        listView.setAdapter(listAdapter);
        emptyView = this.findViewById(R.id.nothing_view);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one row ends up selected: with four rows and position 2 tapped, entries
                // 0, 1 and 3 are cleared and entry 2 is set and stored in selectedVehicle.
                // Redrawing then updates both the old and the new flag image.
                selectedIndex = position;
                for (int i = 0,len = vehicleList.size(); i < len; i++) {
                    XnyChangeVehEntity entity = vehicleList.get(i);
                    entity.setSelected(selectedIndex == i);
                    if (entity.isSelected()) {
                        selectedVehicle = entity;
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(queryTask);
        TaskUtils.cancelTask(loadTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Selection is cleared on each return to the screen because the reload that follows
        // replaces the list of entities.
        selectedVehicle = null;
        selectedIndex = -1;

        loadVehicles();
    }

    private void loadVehicles() {
        // Any load still running is cancelled first, so only the latest one updates the list.
        TaskUtils.cancelTask(loadTask);
        loadTask = new VehicleListTask(this);
        loadTask.execute();
    }

    @Override
    public String getTitleText() {
        return "新能源汽车列表";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            if (selectedVehicle == null) {
                ToastUtils.show(this, "请选择换牌车辆");
            } else {
                // A vehicle with no message moves on to the step query, which sends its getHpzl,
                // getHphm and getClsbdh values in that order; a vehicle with a message only shows
                // it.
                if (TextUtils.isEmpty(selectedVehicle.getMsg())) {
                    TaskUtils.cancelTask(queryTask);
                    queryTask = new VehicleQueryTask(this);
                    queryTask.execute(selectedVehicle.getHpzl(), selectedVehicle.getHphm(), selectedVehicle.getClsbdh());
                } else {
                    DialogManager.getInstance().showNoticeDialog(this, selectedVehicle.getMsg(),
                        "确定", new ChangeVehMsgDialogListener(this), null, null);
                }
            }
        }
    }

    /**
     * Holds a reference to the list it shows; setVehicles swaps that reference and redraws the
     * rows.
     */
    class VehicleListAdapter extends BaseAdapter {

        private List<XnyChangeVehEntity> vehicles;
        private Context context;

        /**
         * @param c context.
         * @param v vehicles.
         */
        public VehicleListAdapter(Context c, List<XnyChangeVehEntity> v) {
            context = c;
            vehicles = v;
        }

        /**
         * @param v vehicle pass in.
         */
        public void setVehicles(List<XnyChangeVehEntity> v) {
            vehicles = v;
            notifyDataSetChanged();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated without a parent, and a ViewHolder tag caches the lookups so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.hpyy_car_list_item, null);
                holder = new ViewHolder();
                holder.plateNumber = (TextView) convertView.findViewById(R.id.hphm_textView);
                holder.plateType = (TextView) convertView.findViewById(R.id.hpzl_textView);
                holder.brand = (TextView) convertView.findViewById(R.id.clpp_textView);
                holder.status = (TextView) convertView.findViewById(R.id.clzt_textView);
                holder.flagImage = (ImageView) convertView.findViewById(R.id.flag_imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            XnyChangeVehEntity entity = vehicles.get(position);
            holder.plateNumber.setText(entity.getHphm());
            holder.plateType.setText(entity.getHpzlStr());
            holder.brand.setText(entity.getClpp1());
            holder.status.setText(entity.getHpztStr());
            // The flag image follows each entity's selected flag, so the whole list has to be
            // redrawn after a tap.
            if (entity.isSelected()) {
                holder.flagImage.setImageResource(R.drawable.choose);
            } else {
                holder.flagImage.setImageResource(R.drawable.choose_02);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return vehicles.size();
        }

        @Override
        public Object getItem(int position) {
            return vehicles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply row positions.
            return position;
        }

        class ViewHolder {
            TextView plateNumber;
            TextView plateType;
            TextView brand;
            TextView status;
            ImageView flagImage;
        }

    }

    class VehicleListTask extends BaseAsyncTask<String, Integer, AppvehhpxhInitResult> {

        /**
         * Each task instance creates its own service.
         */
        private VehicleChangeService service = Manager.INSTANCE.create(VehicleChangeService.class);

        public VehicleListTask(Context context) {
            super(context);
        }

        @Override
        protected AppvehhpxhInitResult runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return service.initChangePlate();
        }

        @Override
        protected void onSuccess(ResponseObject<AppvehhpxhInitResult> response) {
            if (vehEntity != null) {
                vehEntity.initResult = response.getData();
            }
            // vehicleList is replaced as well as the adapter's list, so the tap handler reads the
            // same list the adapter shows.
            vehicleList = response.getData().getXnyvehlist();
            listAdapter.setVehicles(response.getData().getXnyvehlist());
        }

        @Override
        protected void onFailure(ResponseObject<AppvehhpxhInitResult> response) {
            ToastUtils.show(context, response.getMessage());
        }

    }

    class VehicleQueryTask extends BaseAsyncTask<String, Integer, Object> {

        private VehicleChangeService service = Manager.INSTANCE.create(VehicleChangeService.class);

        public VehicleQueryTask(Context context) {
            super(context);
        }

        @Override
        protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            // The three params must come in the order built in onClick.
            return service.queryChangeStep(params[0], params[1], params[2]);
        }

        @Override
        protected void onSuccess(ResponseObject<Object> response) {
            // intent stays null for a zero result or any other type, so no screen opens.
            Intent intent = null;
            Object data = response.getData();

            if (vehEntity != null) {
                if (data instanceof HuanPaiZeroBean) {
                    vehEntity.zero = (HuanPaiZeroBean) data;
                    DialogManager.getInstance().showNoticeDialog(context,
                            "换发号牌选号时间未到。", "确定", null, null, null);
                } else if (data instanceof HuanPaiOneBean) {
                    vehEntity.one = (HuanPaiOneBean) data;
                    // One leads to the protocol screen. Its intent also carries
                    // ChangeDetailConfirmActivity as the "class" extra, a title, and the entity
                    // wrapped in a Bean.
                    intent = ProtocolActivity.createIntent(false, VehicleChangeService.deptCode, "1019");
                    intent.setClass(context, ProtocolActivity.class);
                    intent.putExtra("class", ChangeDetailConfirmActivity.class);
                    intent.putExtra("title", "换发号牌业务须知");
                    intent.putExtra("entity", new Bean(vehEntity));
                } else if (data instanceof HuanPaiTwoBean) {
                    vehEntity.two = (HuanPaiTwoBean) data;
                    intent = new Intent(context, CheckShortMessageActivity.class);
                    intent.putExtra("entity", vehEntity);
                } else if (data instanceof HuanPaiThreeBean) {
                    vehEntity.three = (HuanPaiThreeBean) data;
                    intent = new Intent(context, ChangeFinishActivity.class);
                    intent.putExtra("entity", vehEntity);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<Object> response) {
            // Unlike a failed list load, which uses a toast, a failed step query shows its message
            // in a dialog.
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(),
                "确定", null, null, null);
        }

    }


    /**
     * The vehicle cannot change plates: its message is confirmed, the cached init data is dropped
     * and the screen closes.
     */
    class ChangeVehMsgDialogListener implements DialogButtonListener {
        final ChangeVehListActivity activity;
        ChangeVehMsgDialogListener(ChangeVehListActivity activity) {
            this.activity = activity;
        }
        @Override
        public boolean onClick(View v) {
            // The cached init result on the shared entity is cleared before the screen closes.
            vehEntity.initResult = null;
            activity.finish();
            return true;
        }
    }
}
