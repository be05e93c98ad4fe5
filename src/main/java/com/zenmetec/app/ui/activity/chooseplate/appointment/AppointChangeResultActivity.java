/*
 * Lists plate-change appointment result records. onCreate inflates the list layout, binds a
 * ResultAdapter over an empty list and starts a ResultLoadTask. When the request succeeds, the
 * task hands the fetched getXnyVehList to the adapter in place of the empty one; when it fails, a
 * notice dialog shows the server message. The empty view appears whenever the adapter reports no
 * rows, and onDestroy cancels the pending task.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyAppointResultVehEntity;
import com.zenmetec.app.services.entity.vehicle.appointplate.XnyResultVehList;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约结果
 */
public class AppointChangeResultActivity extends ActionBarActivity {

    private ListView listView;

    private View emptyView;

    private ResultAdapter resultAdapter;

    /**
     * This is only the starting list handed to the adapter. onSuccess gives the adapter a
     * different list, so after that this field no longer reflects the rows on screen.
     */
    private List<XnyAppointResultVehEntity> resultList = new ArrayList<XnyAppointResultVehEntity>();

    /**
     * Kept so onDestroy can cancel the request.
     */
    private ResultLoadTask loadTask;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.list_view_2);

        initViews();
        loadData();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list_view);
        ((Button) findViewById(R.id.next_btn)).setVisibility(View.GONE);
        resultAdapter = new ResultAdapter(this, resultList);
        listView.setAdapter(resultAdapter);
        emptyView = findViewById(R.id.nothing_view);
        // The ListView shows emptyView while getCount is 0, which also covers a null list from the
        // server.
        listView.setEmptyView(emptyView);
    }

    private void loadData() {
        loadTask = new ResultLoadTask(this);
        loadTask.setDialogProvider(new RequestDialogProvider());
        // The request runs off the main thread, and its outcome comes back through the task's
        // onSuccess or onFailure.
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the load when the screen is destroyed, so the request does not outlive the
        // activity.
        TaskUtils.cancelTask(loadTask);
    }

    @Override
    public String getTitleText() {
        return "预约结果";
    }

    /**
     * Adapter over result records. Each row inflates hpyy_result_veh_list_item and shows the apply
     * time, state text, serial number, plate, place, date and time slot.
     */
    private class ResultAdapter extends BaseAdapter {

        private Context context;

        private List<XnyAppointResultVehEntity> items;

        public ResultAdapter(Context context, List<XnyAppointResultVehEntity> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Replaces the backing list and redraws the rows. A null list is accepted and gives zero
         * rows through getCount.
         */
        public void setItems(List<XnyAppointResultVehEntity> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycles the row view. A fresh view has its seven TextViews looked up once and
            // stored as the tag, while a reused view gets them back from the tag without further
            // lookups.
            ResultViewHolder holder = null;
            if (view == null) {
                // Inflating with a null parent drops any layout params from the item's root, which
                // is why the InflateParams lint warning is suppressed.
                view = LayoutInflater.from(context).inflate(
                        R.layout.hpyy_result_veh_list_item, null);
                holder = new ResultViewHolder();
                holder.applyTimeView = (TextView) view
                        .findViewById(R.id.sqsj_textView);
                holder.stateView = (TextView) view
                        .findViewById(R.id.state_textView);
                holder.lshView = (TextView) view.findViewById(R.id.lsh_TextView);
                holder.plateView = (TextView) view
                        .findViewById(R.id.hphm_TextView);
                holder.placeView = (TextView) view
                        .findViewById(R.id.yywd_TextView);
                holder.dateView = (TextView) view
                        .findViewById(R.id.yyrq_TextView);
                holder.timeView = (TextView) view
                        .findViewById(R.id.yysd_TextView);
                view.setTag(holder);
            } else {
                holder = (ResultViewHolder) view.getTag();
            }

            XnyAppointResultVehEntity entity = items.get(position);

            holder.applyTimeView.setText(entity.getSqsj());
            holder.stateView.setText(entity.getZtStr());
            holder.lshView.setText(entity.getLsh());
            holder.plateView.setText(entity.getHphm());
            holder.placeView.setText(entity.getWdmc());
            holder.dateView.setText(entity.getYyrq());
            holder.timeView.setText(entity.getYysd());
            return view;
        }

        @Override
        public int getCount() {
            // Null-checked, so a missing list shows the empty view rather than throwing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, since rows have no stable key.
            return position;
        }

        class ResultViewHolder {
            TextView applyTimeView;

            TextView stateView;

            TextView lshView;

            TextView plateView;

            TextView placeView;

            TextView dateView;

            TextView timeView;
        }
    }

    /**
     * Fetches the result list through VehAppointManager in the background. It takes no arguments,
     * so execute() is called with none.
     */
    class ResultLoadTask extends
            BaseAsyncTask<String, Integer, XnyResultVehList> {

        /**
         * A fresh service instance is obtained from Manager.INSTANCE for each task.
         */
        private VehAppointManager api = Manager.INSTANCE
                .create(VehAppointManager.class);

        public ResultLoadTask(Context context) {
            super(context);
        }

        @Override
        protected XnyResultVehList runRequest(String... args)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return api.getResultVehList();
        }

        @Override
        protected void onSuccess(ResponseObject<XnyResultVehList> responseObject) {
            // Hands the fetched list to the adapter, which refreshes the rows; a null list leaves
            // the empty view showing.
            resultAdapter.setItems(responseObject.getData().getXnyVehList());
        }

        @Override
        protected void onFailure(
                ResponseObject<XnyResultVehList> responseObject) {
            // Shows the response message with a single confirm button and leaves the list as it
            // was.
            DialogManager.getInstance().showNoticeDialog(context,
                    responseObject.getMessage(), "确定", null, null, null);
        }
    }

}
