/*
 * Shows a paged list of self-service exam routes that the user can narrow by area through a
 * sliding filter panel. onCreate takes the starting agencyCode, parentYm and displayed city from
 * GPS preferences for visitors, or from the signed-in user's context otherwise. It then builds the
 * list and the panel and requests page 1. Area choices are applied through loadCity,
 * loadProvinceCity and applyArea, which update agencyCode and parentYm. startQuery sends those two
 * fields, in that order, to ExamInfoManager through RouteQueryTask, which writes each page into
 * RouteResultAdapter, and the adapter's loadPage hook calls startQuery again for later pages.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamInfoManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.exam.ExamSelfRouteInfo;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.popup.SlidePopup;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.ProvinceView;

import java.util.List;

/**
 * 自助考试线路列表界面
 * 
 *
 */
public class ExamSelfRouteActivity extends ActionBarActivity implements TitleFragment.RightButtonHost {

    /**
     * Created in onCreate through Manager and used by RouteQueryTask for every page request.
     */
    private ExamInfoManager examService;

    /**
     * Used both as the adapter's page limit and as the request page size, so a single value keeps
     * the two equal.
     */
    private int pageSize = 18;
    /**
     * Refers only to the latest query: startQuery asks TaskUtils to cancel the previous task
     * before replacing it, and onDestroy does the same for whatever is left.
     */
    private RouteQueryTask queryTask;

    private ListView examinerListView;

    RouteResultAdapter resultAdapter;
    private View emptyView;

    /**
     * Sent as the first query parameter. It starts as the stored GPS value for visitors or
     * AppConfig.blank otherwise; applyCity sets it from the chosen city and applyArea resets it to
     * an empty string.
     */
    String parentYm;

    /**
     * Sent as the second query parameter; applyCity and the type 57 branch of applyArea overwrite
     * it.
     */
    String agencyCode;

    ProvinceLevel provinceLevel;

    /**
     * Set by loadCity before sub-cities are fetched, so the chosen level is still held while the
     * loader runs.
     */
    CityLevel cityLevel;

    SlidePopup selectPopup;
    private RelativeLayout areaLayout;
    TextView cityText;

    private ProvinceView provinceView;

    private CityLevelLoader cityLoader;
    private TextView cancelText;
    private TextView confirmText;
    private String cityName;

    /**
     * One listener instance is shared by the area row, the cancel and confirm buttons and the
     * province view with its back button.
     */
    View.OnClickListener clickListener = new ExamSelfRouteClickListener(this);
    /**
     * Receives the results of every CityLevelLoader this activity creates.
     */
    private ResultCallback cityCallback = new ExamSelfRouteCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_self_route_list);
        examService = Manager.INSTANCE.create(ExamInfoManager.class);
        // keepAlive is inherited; a true "isVistor" extra switches the starting filter to the
        // values stored in AppPreferences.
        keepAlive = getIntent().getBooleanExtra("isVistor", false);
        if (keepAlive) {
            agencyCode = AppPreferences.getInstance().getGpsFzjg();
            parentYm = AppPreferences.getInstance().getGpsYm();
            cityName = AppPreferences.getInstance().getGpsCity();
        } else {
            agencyCode = AppUserContext.getIssuingOffice();
            parentYm = AppConfig.blank;
            cityName = AppUserContext.getCityShortName();
        }

        // Order matters: resultAdapter must exist before startQuery because the task's success
        // handler writes into it, and cityText is bound here before any area choice can set it.
        initListView();
        initSelectView();
        startQuery(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks TaskUtils to cancel any pending query once the activity is being destroyed.
        TaskUtils.cancelTask(queryTask);
    }

    private void initListView() {
        examinerListView = (ListView) findViewById(R.id.examiner_listview);
        resultAdapter = new RouteResultAdapter(this, pageSize, examinerListView);
        // Inflated without a parent and added to the list's parent, because ListView.setEmptyView
        // only toggles visibility and needs the view already in the hierarchy.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        ((ViewGroup) examinerListView.getParent()).addView(emptyView);
        examinerListView.setEmptyView(emptyView);
        examinerListView.setOnItemClickListener(new ExamSelfRouteItemListener(this));
    }

    private void initSelectView() {
        View selectView = LayoutInflater.from(this).inflate(R.layout.examiner_sel_city, null);
        int y = ScreenUtils.getStatusBarHeight(this);
        int h = ScreenUtils.getScreenHeightPixels(this);
        int sw = ScreenUtils.getScreenWidth(this);
        // The panel is 85 percent of the screen width, e.g. 1080 px gives 918. It spans the full
        // screen height and is offset by the status bar height.
        int w = (int) (sw * 0.85);
        selectPopup = new SlidePopup(this, selectView, w, h, y);
        bindSelectViews(selectView);
    }

    private void bindSelectViews(View selectView) {
        areaLayout = (RelativeLayout) selectView.findViewById(R.id.sel_area_rl);
        cityText = (TextView) selectView.findViewById(R.id.sel_info_city);
        cancelText = (TextView) selectView.findViewById(R.id.exam_sel_cancel_tv);
        confirmText = (TextView) selectView.findViewById(R.id.exam_sel_confirm_tv);

        areaLayout.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        confirmText.setOnClickListener(clickListener);
        // Shows the starting city picked in onCreate.
        cityText.setText(cityName);

    }

    /**
     * On first use it builds the province view and wires both its body and its back button to the
     * shared listener. Later calls reload the provinces on the existing view instead of rebuilding
     * it. In both cases the view is then pushed onto the sliding panel.
     */
    final void showProvincePopup() {
        if (provinceView == null) {
            provinceView = new ProvinceView(this, 2);
            provinceView.setOnClickListener(clickListener);
            provinceView.findViewById(R.id.province_back).setOnClickListener(
                    clickListener);
        } else {
            provinceView.loadProvinces();
        }
        selectPopup.pushView(provinceView);
    }

    /**
     * An empty getYm() value applies the city at once. Otherwise the city is kept in cityLevel,
     * and its sub-cities are loaded by csdm and ym, with results delivered to cityCallback.
     */
    void loadCity(CityLevel tag) {
        if (TextUtils.isEmpty(tag.getYm())) {
            applyCity(tag);
        } else {
            this.cityLevel = tag;
            cityLoader = new CityLevelLoader();
            cityLoader.setCallback(cityCallback);
            cityLoader.loadCities(this, tag.getCsdm(), tag.getYm());
        }
    }

    /**
     * Updates only the filter fields and the label, then resets the panel; no query is started
     * here, so the list reflects the new filter only when startQuery next runs. A null city shows
     * a toast and leaves both filters unchanged.
     */
    private void applyCity(CityLevel cl) {
        if (cl == null) {
            ToastUtils.showToast(this, "未获取到城市数据");
            return;
        }
        parentYm = cl.getParentYm();
        agencyCode = cl.getFzjg();
        cityText.setText(cl.getCsmc());
        selectPopup.reset();
    }

    /**
     * Only type value 57 changes anything; every other value is ignored. That branch restores the
     * user's issuing office, clears parentYm and shows the second space-separated token of the
     * name, e.g. "A B C" shows "B". A name with no space is shown whole.
     */
    void applyArea(AreaSelType type) {
        if (type == null) {
            Log.e(getClass().getSimpleName(), "execute onClickLocation FAILL, TypeClass is NULL");
            return;
        }
        if (type.type == 57) {
            agencyCode = AppUserContext.getIssuingOffice();
            parentYm = "";
            String shortName, name = type.name;
            if (name.contains(" ")) {
                String[] nameStrs = name.split(" ");
                shortName = nameStrs[1];
            } else {
                shortName = name;
            }
            cityText.setText(shortName);
        }
    }

    /**
     * Fetches a province's cities by sfdm and ym. Each call creates a new loader that replaces the
     * previous reference, with results going to the shared cityCallback.
     */
    void loadProvinceCity(ProvinceLevel province) {
        cityLoader = new CityLevelLoader();
        cityLoader.setCallback(cityCallback);
        cityLoader.loadCities(this, province.getSfdm(), province.getYm());
    }

    /**
     * Cancels the previous task, then starts a fresh one, so queryTask always tracks the newest
     * page request. The arguments go in the order parentYm, agencyCode and are read back as
     * params[0] and params[1].
     */
    void startQuery(int pageIndex) {
        TaskUtils.cancelTask(queryTask);
        queryTask = new RouteQueryTask(this, pageIndex);
        queryTask.setDialogProvider(new PersistentDialogProvider());
        queryTask.execute(parentYm, agencyCode);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.exam_self_route_info);
    }

    /**
     * One instance per page request; its page index is fixed at construction.
     */
    private class RouteQueryTask extends BaseAsyncTask<String, Integer, ResponseList<ExamSelfRouteInfo>> {

        private int pageIndex = 1;

        public RouteQueryTask(Context context, int pageIndex) {
            super(context);
            this.pageIndex = pageIndex;
        }

        @Override
        protected ResponseList<ExamSelfRouteInfo> runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

            // The parameters arrive in the order startQuery passed them: parent ym first, agency
            // code second.
            return examService.queryExamSelfRouteList(params[0], params[1], pageIndex, pageSize);
        }

        @Override
        protected void onSuccess(ResponseObject<ResponseList<ExamSelfRouteInfo>> response) {
            List<ExamSelfRouteInfo> data = response.getData().getData();
            // An empty or null page only shows a notice; processing continues, so a first page
            // still clears the old rows.
            if (data == null || data.isEmpty()) {
                ToastUtils.showToast(ExamSelfRouteActivity.this, "未查询到符合条件的信息");
            }

            // Rows are cleared for page 1 or when the total count string is "0"; later pages are
            // appended, e.g. page 2 adds up to 18 rows after the 18 from page 1.
            if ((pageIndex == 1) || "0".equals(response.getData().getTotalCount())) {
                resultAdapter.clear();
            }
            resultAdapter.addPage(data, response.getData().getTotalCount());
            resultAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onFailure(ResponseObject<ResponseList<ExamSelfRouteInfo>> response) {
            String msg = response.getMessage();
            // Falls back to a generic server-error text when the response carries no message.
            ToastUtils.showToast(context, TextUtils.isEmpty(msg) ? "服务器错误" : msg);
        }

    }

    /**
     * Renders each route as a label line and a content line; loadPage connects the base adapter's
     * paging back to startQuery.
     */
    class RouteResultAdapter extends PagedListAdapter<ExamSelfRouteInfo> {

        public RouteResultAdapter(Context context, int limit, ListView listView) {
            super(context, limit, listView);
        }

        @Override
        protected View bindItemView(int position, View convertView) {
            RouteItemHolder holder = null;
            // Recycled rows carry their RouteItemHolder in the view tag, so findViewById runs only
            // once per inflated row.
            if (convertView == null) {
                // 只有当convertView为空时才创建新的view，并将它返回
                holder = new RouteItemHolder();
                convertView = LayoutInflater.from(ExamSelfRouteActivity.this).inflate(
                        R.layout.exam_self_route_list_item, null);
                holder.labelText = (TextView) convertView.findViewById(R.id.label_textView);
                holder.contentText = (TextView) convertView.findViewById(R.id.content_textView);
                convertView.setTag(holder);
            } else {
                holder = (RouteItemHolder) convertView.getTag();
            }
            // Reads through the activity's resultAdapter field, which is this same adapter once
            // initListView has run.
            ExamSelfRouteInfo item = resultAdapter.getItems().get(position);
            holder.labelText.setText(item.getXlmc());
            holder.contentText.setText(item.getZjcx());
            return convertView;
        }

        class RouteItemHolder {
            TextView labelText;
            TextView contentText;
        }

        @Override
        protected void loadPage(int pageIndex) {
            // Every page request goes through startQuery, so requesting a page also cancels any
            // query still running.
            startQuery(pageIndex);
        }
    }

    /**
     * Opens the filter panel, using the given view as its anchor.
     */
    public void toRight(View v) {
        selectPopup.show(v);
    }

    @Override
    public void addRightButton(View v) {
        // Puts the filter entry and its icon into the title bar.
        TitleFragment.addRightTextWithIcon(this, "筛选", R.drawable.shaixuan, v);
    }

}
