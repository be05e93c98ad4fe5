/*
 * Shows the user's feedback entries in a pull-to-refresh list that starts from a list passed in
 * the arguments under "entity". Pulling down reloads page 1 and replaces the rows; pulling up asks
 * for the next page and appends it. Both go through LoadFeedbackListTask, whose mode decides
 * replace or append. FeedbackListAdapter renders straight from feedbackList, so each change to
 * that list is followed by notifyDataSetChanged.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.FeedbackManager;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.utils.display.ImageOptions;
import com.zenmetec.app.ui.view.PullToRefreshLabels;

import java.util.ArrayList;
import java.util.List;

/**意见反馈，我的反馈列表
*
*/
public class UserFeedbackListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private View rootView;
    private PullToRefreshListView listView;
    private BaseAdapter adapter;
    private FeedbackManager feedbackService;
    private LoadFeedbackListTask loadTask;
    /**
     * Shared with FeedbackListAdapter, which reads rows by position; each change made by the task
     * is followed by notifyDataSetChanged.
     */
    List<IFeedbackResultEntity> feedbackList = new ArrayList<IFeedbackResultEntity>();
    private ImageLoader listImageLoader;
    private DisplayImageOptions imageOptions;

    public static final int pageSize = 10;//每页10行数据
    /**
     * Page number of the latest request, starting at 1. Refresh resets it to 1 and each pull-up
     * pre-increments it, so the first pull-up after a refresh asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * These mode values tell onSuccess whether to replace the rows or append to them.
     */
    private static final int MODE_LOAD_REFRESH = 4;//下拉加载
    private static final int MODE_LOAD_MORE = 5;//上拉加载

    private ListReadyCallback listener;

    public interface ListReadyCallback {
        void onDataReady();
    }

    public void setListener(ListReadyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The listener is notified only if it was set before the activity was created.
        super.onActivityCreated(savedInstanceState);
        if (listener != null) {
            listener.onDataReady();
        }
    }

    public static UserFeedbackListFragment newInstance(Bundle args) {
        UserFeedbackListFragment fragement = new UserFeedbackListFragment();
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackService = Manager.INSTANCE.create(FeedbackManager.class);
        // The arguments must hold a list under "entity"; addAll copies its elements into this
        // fragment's own list, which the adapter then reads.
        @SuppressWarnings("unchecked") List<IFeedbackResultEntity> result = (List<IFeedbackResultEntity>) getArguments()
                .getSerializable("entity");
        feedbackList.addAll(result);
        imageOptions = ImageOptions.defaultOptions();
        listImageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_pulltorefresh_listview, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.common_listview);
        listView.setVisibility(View.VISIBLE);
        // Mode.BOTH enables pull-down refresh and pull-up loading; a short refresh result later
        // narrows it to pull-down only.
        listView.setMode(Mode.BOTH);
        PullToRefreshLabels.setLabels(listView, getActivity());
        listView.setOnRefreshListener(this);
        adapter = new FeedbackListAdapter(this, getActivity(), feedbackList);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging so the reply replaces the list from its first page.
        pageIndex = 1;
        loadTask = new LoadFeedbackListTask(getActivity(), MODE_LOAD_REFRESH);
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute(pageIndex, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadTask = new LoadFeedbackListTask(getActivity(), MODE_LOAD_MORE);
        loadTask.setDialogProvider(new RequestDialogProvider());
        // pageIndex is pre-incremented, so the request asks for the page after the last one
        // loaded.
        loadTask.execute(++pageIndex, pageSize);
    }

    class LoadFeedbackListTask extends BaseAsyncTask<Integer, Integer, List<IFeedbackResultEntity>> {

        private int loadMode;//加载模式

        public LoadFeedbackListTask(Context context, int loadMode) {
            super(context);
            this.loadMode = loadMode;
        }

        @Override
        protected List<IFeedbackResultEntity> runRequest(Integer... params) throws
                ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            // params 0 and 1 are the page number and page size, in the order execute passes them.
            List<IFeedbackResultEntity> lists = feedbackService.queryFeedbackList(params[0], params[1]);
            return lists;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onSuccess(ResponseObject<List<IFeedbackResultEntity>> response) {
            // An empty or missing refresh result leaves the current rows as they are. A full
            // result replaces them; fewer than pageSize rows, e.g. 7 of 10, means there is no
            // further page, so pull-up is turned off and the labels are reapplied.
            if (loadMode == MODE_LOAD_REFRESH) {
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    //没有数据就不处理，不给用户什么提示
                } else {
                    feedbackList.clear();
                    feedbackList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    if (feedbackList.size() < pageSize) {
                        listView.setMode(Mode.PULL_FROM_START);
                        PullToRefreshLabels.setLabels(listView, getActivity());
                    }
                }
            } else if (loadMode == MODE_LOAD_MORE) {
                // An empty next page shows a no-data toast and leaves the list unchanged;
                // otherwise the rows are appended after the existing ones.
                if (response.getData() == null || response.getData().size() == 0) {
                    ToastUtils.showToastResource(getActivity(), R.string.no_data);
                } else {
                    feedbackList.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onFailure(ResponseObject<List<IFeedbackResultEntity>> response) {
            // A session-expired code shows a fixed message; any other failure shows the server's
            // message.
            String code = response.getCode();
            if (FormUtils.isSessionExpiredCode(code)) {
                ToastUtils.showToast(getActivity(), "已加载完毕");
            } else {
                ToastUtils.showToast(getActivity(), response.getMessage());
            }
        }

        @Override
        protected void handleResponse(ResponseObject<List<IFeedbackResultEntity>> response) {
            super.handleResponse(response);
            listView.onRefreshComplete();
        }
    }

}
