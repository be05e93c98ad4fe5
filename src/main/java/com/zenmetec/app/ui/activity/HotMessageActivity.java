/*
 * Shows a pull-to-refresh list of recommended traffic messages loaded by GetHotMessageListTask,
 * whose callbacks arrive in onLoaded and onLoadFailed. onCreate starts the first request with the
 * service area code, then builds the adapter and list. Pull-down and load-more both go through
 * refreshData, which requests page "1" for the saved city code. Each response replaces the whole
 * list, and tapping a row opens its link in WebViewActivity.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.swu.pulltorefreshswipemenulistview.PullToRefreshSwipeMenuListView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.ServiceManager;
import com.zenmetec.app.manager.services.message.HotMessageService;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.fragment.message.HotMegAdapter;
import com.zenmetec.app.ui.utils.MessageUtils;
import com.zenmetec.app.ui.utils.task.GetHotMessageListTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 推荐交通消息列表
 */
public class HotMessageActivity extends BaseActivity implements PullToRefreshSwipeMenuListView.IXListViewListener, GetHotMessageListTask.Callback {

    HotMessageService service;

    List<HotRecResult> messages;
    PullToRefreshSwipeMenuListView listView;
    View noDataView;
    HotMegAdapter adapter;

    public static final int MSG_UPDATE_LIST = 0x0010;

    /**
     * Page flag for the task: "0" only for the first request from loadHotMessages, switched to "1"
     * after the first onLoaded.
     */
    private String loadState = "0";// 0 第一页 1 其他页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        useBaseSetup = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xinwen);

        // initViews starts the request before initListView creates messages and adapter; onLoaded
        // uses both, so initListView must run in this same onCreate before the task reports back.
        initViews();
        initListView();

    }

    private void initViews() {
        service = ServiceManager.INSTANCE.getService(HotMessageService.class);

        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.common_listview);
        noDataView = findViewById(R.id.no_data_layout);

        loadHotMessages();
    }

    private void initListView() {
        messages = new ArrayList<HotRecResult>();
        adapter = new HotMegAdapter(this);
        adapter.setData(messages);
        listView.setAdapter(adapter);

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(itemClickListener);

        ((TextView) findViewById(R.id.no_data_tv)).setText(R.string.no_msg_hot_tip);

        HotMessageMenuCreator recordsContextMenu = new HotMessageMenuCreator(this);

        listView.setMenuCreator(recordsContextMenu);
        listView.setOnMenuItemClickListener(new HotMessageMenuClickListener(this));

    }

    private void loadHotMessages() {
        GetHotMessageListTask.cancel();
        String areaCode = service.getAreaCode();
        GetHotMessageListTask.start(this, this, areaCode, loadState);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 is the pull-to-refresh header, so a tap on row 1 maps to adapter item 0.
            HotRecResult reslult = (HotRecResult) adapter.getItem(position - 1);
            openDetail(reslult);
        }
    };

    private void openDetail(HotRecResult result) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", result.xwlj);
        intent.putExtra("title", "推荐详情");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running task so its callback does not touch the views of a destroyed
        // activity.
        GetHotMessageListTask.cancel();
    }

    @Override
    public void onLoaded(ResponseObject<List<HotRecResult>> response) {
        // Cleared on every response, so refresh and load-more both replace the items instead of
        // appending; a null or empty response leaves the list empty and shows the no-data view.
        messages.clear();

        List<HotRecResult> tempmessages = response.getData();

        if (tempmessages != null && !tempmessages.isEmpty()) {
            messages.addAll(tempmessages);

            // The update message is sent only when items arrived and a handler is registered.
            if (HandlerHolder.getHandler() != null)
                HandlerHolder.getHandler().sendEmptyMessage(MSG_UPDATE_LIST);
        }

        adapter.setData(messages);

        if (loadState.equals("0")) {
            loadState = "1";
        }

        if (messages.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadFailed(ResponseObject<List<HotRecResult>> response) {
        String errorMsg = response.getMessage() == null ? "服务错误" : response.getMessage();
        MessageUtils.show(this, errorMsg);
    }

    @Override
    public void onRefresh() {
        // refreshData得到最新数据
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // Stores the current time as month-day hour:minute; refreshData reads it back to label the
        // list header.
        cn.swu.pulltorefresh.RefreshTime.setRefreshTime(getApplicationContext(), format.format(new Date()));

        refreshData();
    }

    @Override
    public void onLoadMore() {
        // 加载更多数据
        refreshData();
    }

    private void refreshData() {
        // 更新时间
        listView.setRefreshTime(cn.swu.pulltorefresh.RefreshTime.getRefreshTime(getApplicationContext()));
        // 加载完毕, 通知View更新
        listView.stopRefresh();
        // Both spinners stop right away, before the new request is started, not when it finishes.
        listView.stopLoadMore();

        GetHotMessageListTask.cancel();
        String adcode = AppPreferences.getInstance().getCityCode();
        // No request is made when the city code is missing or only whitespace.
        if (adcode != null && adcode.trim().length() > 0) {
            GetHotMessageListTask.start(this, this, AppPreferences.getInstance().getCityCode(), "1");
        }
    }

    /**
     * Back switches the parent tab host to the first tab instead of finishing, so this activity
     * must be hosted by MainTabHostActivity.
     */
    @Override
    public void onBackPressed() {
        ((MainTabHostActivity)getParent()).getTabHost().setCurrentTab(0);
    }
}
