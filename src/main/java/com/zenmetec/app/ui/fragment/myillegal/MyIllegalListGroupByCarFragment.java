/*
 * Lists the user's cars with their violation counts and lets the user reload, unbind or add cars.
 * The initial list comes from the "entity" argument. loadData can replace that list from the
 * server through LoadListTask. A long press followed by confirmation runs UnbindTask, which
 * removes the car and broadcasts a refresh action. The package-level fields entities,
 * selectedEntity and unbindTask are shared with the click, long-click and confirm listener
 * classes, which drive the list by reading and writing them.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.SurveilService;
import com.zenmetec.app.manager.vehicle.VehicleManager;
import com.zenmetec.app.serverservices.entity.ISurveilListEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.StatusUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

import java.util.ArrayList;
import java.util.List;

public class MyIllegalListGroupByCarFragment extends Fragment {

    private VehicleManager carService;
    private SurveilService illegalService;
    private ListView listView;
    /**
     * Backing list for CarListAdapter: adapter rows are indices 0 to size-1, and the footer sits
     * at index size.
     */
    List<ISurveilListEntity> entities = new ArrayList<ISurveilListEntity>();
    private CarListAdapter adapter;
    private OnUnbindListener listener;
    private LoadListTask loadTask;
    /**
     * Package-visible so UnbindConfirmListener can create and store the running task, which lets
     * onDestroy cancel it.
     */
    UnbindTask unbindTask;
    private View rootView;
    private View footerView;
    /**
     * The car picked by a long press; UnbindConfirmListener sends its plate type and number, and
     * UnbindTask.onSuccess removes it from entities.
     */
    ISurveilListEntity selectedEntity;
    /**
     * Same value the click listener passes for the footer row, so add-car results reach
     * onActivityResult.
     */
    private static final int REQUEST_ADD_CAR = 888;

    public static MyIllegalListGroupByCarFragment newInstance(Bundle args) {
        MyIllegalListGroupByCarFragment fragment = new MyIllegalListGroupByCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carService = Manager.INSTANCE.create(VehicleManager.class);
        illegalService = Manager.INSTANCE.create(SurveilService.class);
        @SuppressWarnings("unchecked")
		List<ISurveilListEntity> entityList = (List<ISurveilListEntity>)((Bean) getArguments().getSerializable(
        		"entity")).getObj();
        entities.addAll(entityList);
    }

    public void loadData() {
        // getActivity is non-null only while the fragment is added, and the task needs the
        // activity as its context.
        if (isAdded()) {
            loadTask = new LoadListTask(getActivity());
            loadTask.setDialogProvider(new NoDialogProvider());
            loadTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(loadTask);
        TaskUtils.cancelTask(unbindTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_listview, null);
        listView = (ListView) rootView.findViewById(R.id.common_listview);
        adapter = new CarListAdapter();
        footerView = inflater.inflate(R.layout.my_illegal_list_group_by_car_item_foot, null);
        // The footer is added before setAdapter, which older ListView versions require; it then
        // becomes the last row after all the cars.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CarListItemClickListener(this));
        listView.setOnItemLongClickListener(new CarListItemLongClickListener(this));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            Activity listenerActivity = (Activity) listener;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnUnbindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the only place the listener is called: a successful add is reported to the host
        // through onUnbound with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_CAR) {
            if(listener != null) {
                listener.onUnbound(Activity.RESULT_OK);
            }
        }
    }
    
    /**
     * Adapter over entities only; ListView adds the footer itself, so getCount excludes it.
     */
    class CarListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift when a car is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows: a new row is inflated and its four text views are cached in a
            // ViewHolder tag, while a recycled row reads that holder back instead of calling
            // findViewById again.
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.my_illegal_list_group_by_car_item,
                        null);
                vh = new ViewHolder();
                vh.plateText = (TextView) convertView.findViewById(R.id.illegal_car_tv);
                vh.countText1 = (TextView) convertView.findViewById(R.id.illegal_car_tv_count_1);
                vh.countText2 = (TextView) convertView.findViewById(R.id.illegal_car_tv_count_2);
                vh.countText3 = (TextView) convertView.findViewById(R.id.illegal_car_tv_count_3);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ISurveilListEntity entity = entities.get(position);
            
            vh.plateText.setText(entity.getHphm());
            int wcl = entity.getWclwfts();
            // Each count is wrapped in HTML color markup by HtmlColorUtils, with zero in one color
            // and any nonzero value in red, then parsed by Html.fromHtml; for example, 2
            // unprocessed violations show a red "2" inside the line.
            String wclStr = "未处理违法" + (wcl == 0 ? HtmlColorUtils.colorText("#8eb32c", "0") : HtmlColorUtils.colorText("#ff0000", String.valueOf(wcl))) + "条";
            vh.countText1.setText(Html.fromHtml(wclStr));
            int fine = entity.getFkje();
            int fen = entity.getWfjfs();
            // Fine amount and penalty points share one line, separated by tabs, and each is
            // colored the same way as the count above.
            String fineStr = ("罚：" + (fine == 0 ? HtmlColorUtils.colorText("#8eb32c", "0") : HtmlColorUtils.colorText("#ff0000", String.valueOf(fine))) + "元" 
                + "\t\t "
                + "记：")
               + (fen == 0 ? HtmlColorUtils.colorText("#8eb32c", "0") : HtmlColorUtils.colorText("#ff0000", String.valueOf(fen))) + "分";
            vh.countText2.setText(Html.fromHtml(fineStr));
            int ysclwjk = entity.getYclwjk();
            String ysclwjkStr = "已处理未缴款" + (ysclwjk == 0 ? HtmlColorUtils.colorText("#8eb32c", "0")
                    : HtmlColorUtils.colorText("#ff0000", String.valueOf(ysclwjk)))
                    + "条";
            vh.countText3.setText(Html.fromHtml(ysclwjkStr));
            // set icon
            if (entity.getHpzl() != null) {
            	vh.plateText.setBackgroundResource(StatusUtils.getStatusIcon(entity.getHpzl()));
            }
            // Padding is applied after the background, because setting a background drawable can
            // replace the view's padding with the drawable's own.
            int extraPadding = (int) getActivity().getResources().getDimension(R.dimen.activity_vertical_margin);
            vh.plateText.setPadding(extraPadding, extraPadding, extraPadding, extraPadding);
            return convertView;
        }

        class ViewHolder {
            TextView plateText;
            TextView countText1;
            TextView countText2;
            TextView countText3;
        }

    }
    
    class LoadListTask extends BaseAsyncTask<Void, Integer, List<ISurveilListEntity>> {

        public LoadListTask(Context context) {
            super(context);
        }

        @Override
        protected List<ISurveilListEntity> runRequest(Void... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return illegalService.listVehicleSurveils("0");
        }

        @Override
        protected void onSuccess(ResponseObject<List<ISurveilListEntity>> result) {
            // An empty or missing result shows a no-data toast and leaves the current list as it
            // was instead of clearing it.
            if (result.getData() == null || result.getData().size() == 0) {
                ToastUtils.showToastResource(getActivity(), R.string.no_data);
            } else {
                entities.clear();
                entities.addAll(result.getData());
                // The footer, and with it the add-car row, is made visible once a non-empty list
                // arrives.
                footerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onFailure(ResponseObject<List<ISurveilListEntity>> result) {
            // A session-expired code gets the generic no-data message; any other failure shows the
            // server's message.
            if (FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.showToastResource(getActivity(), R.string.no_data);
            } else {
                ToastUtils.showToast(getActivity(), result.getMessage());
            }
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }
    
    /**
     * Unbinds one car; execute must receive plate type and then plate number, matching params[0]
     * and params[1].
     */
    class UnbindTask extends BaseAsyncTask<String, Integer, String> {

        public UnbindTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return carService.unbindVehicle(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // Removes by equality with the entity chosen on long press, then notifies the adapter
            // so the row disappears.
            entities.remove(selectedEntity);
            adapter.notifyDataSetChanged();
            // Any receiver registered for this action string is told to reload its data after the
            // unbind.
            Intent intent = new Intent("com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver");
            getActivity().sendBroadcast(intent);
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            if (FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.showToastResource(getActivity(), R.string.no_data);
            } else {
                ToastUtils.showToast(getActivity(), result.getMessage());
            }
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }
    
    /**
     * Callback for the host; it is only invoked from onActivityResult, with RESULT_OK.
     */
    public static interface OnUnbindListener {
        /**
         * resultCode: Activity.RESULT_OK : OK
         */
        public void onUnbound(int resultCode);
    }
}
