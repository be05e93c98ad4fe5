/*
 * Shows the linked-driver entries that AnchoredDrvManager.queryLinkedDrivers returns, in a list
 * whose rows can be unlinked. onCreate starts a DrvListTask at once, with a request dialog, and
 * that task refills drvList. onCreateView binds the same list to a DrvListAdapter. An unlink runs
 * UnbindDrvTask, and when it succeeds reloadList starts a new load with no dialog. Both tasks are
 * kept in fields so onDestroy can cancel them.
 */
package com.zenmetec.app.ui.fragment.mine.anchored;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.AnchoredDrvManager;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

public class AnchoredJszFragment extends Fragment {

	private View rootView;
	private ListView listView;
	private BaseAdapter adapter;
	private AnchoredDrvManager service;
	private DrvListTask loadTask;
	UnbindDrvTask unbindTask;

	/**
	 * DrvListAdapter is built over this list object and reads rows from it, so the tasks refill it
	 * in place rather than assigning a new list.
	 */
	List<AnchoredDrvEntity> drvList = new ArrayList<AnchoredDrvEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppPreferences is initialised before any task starts; DrvListAdapter later reads the
		// username through AppPreferences.getInstance().
		AppPreferences.init(getActivity());
		service = Manager.INSTANCE.create(AnchoredDrvManager.class);
		if (loadTask == null) {
			loadTask = new DrvListTask(getActivity());
		}
		loadTask.setDialogProvider(new RequestDialogProvider());
		loadTask.execute();
	}

	/**
	 * Cancels the current load through TaskUtils and replaces it with a new one that uses
	 * NoDialogProvider, unlike the first load in onCreate. The isAdded check skips the reload
	 * while the fragment is detached, because getActivity would then return null.
	 */
	public void reloadList() {
		if (isAdded()) {
			TaskUtils.cancelTask(loadTask);
			loadTask = new DrvListTask(getActivity());
			loadTask.setDialogProvider(new NoDialogProvider());
			loadTask.execute();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_listview_divider_is_null, null);
		listView = (ListView) rootView.findViewById(R.id.common_listview);
		adapter = new DrvListAdapter(this, getActivity(), drvList);
		listView.setAdapter(adapter);
		return rootView;
	}

	public static AnchoredJszFragment newInstance(Bundle args) {
		AnchoredJszFragment fragment = new AnchoredJszFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both tasks are cancelled here. unbindTask stays null unless an unlink has been
		// confirmed.
		TaskUtils.cancelTask(loadTask);
		TaskUtils.cancelTask(unbindTask);
	}

	class DrvListTask extends BaseAsyncTask<String, Integer, List<AnchoredDrvEntity>> {

		public DrvListTask(Context context) {
			super(context);
		}

		@Override
		protected List<AnchoredDrvEntity> runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return service.queryLinkedDrivers();
		}

		@Override
		protected void onSuccess(ResponseObject<List<AnchoredDrvEntity>> result) {
			// On a null or empty result drvList is cleared and a toast is shown, so no stale rows
			// stay on screen.
			if (result == null || result.getData() == null || result.getData().size() == 0) {
				drvList.clear();
				adapter.notifyDataSetChanged();
				ToastUtils.showToastResource(context, R.string.no_data);
				return;
			}
			drvList.clear();
			drvList.addAll(result.getData());
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onFailure(ResponseObject<List<AnchoredDrvEntity>> result) {
			ToastUtils.showToast(context, result.getMessage());
		}
	}

	class UnbindDrvTask extends BaseAsyncTask<String, Integer, String> {
		public UnbindDrvTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... args) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// args must hold at least two values, which go in order to unlinkDriver;
			// UnbindDrvConfirmListener supplies the entry's xh and then its dabh.
			return service.unlinkDriver(args[0], args[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// After a successful unlink the list is refreshed by a new query, not edited locally.
			reloadList();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			ToastUtils.showToast(getActivity(), result.getMessage());
		}
	}
}
