/*
 * Sends queries through an HdQueryManager on background tasks and returns each result to one
 * ResultCallback, tagged MSG_HD, MSG_XH_DEPT or MSG_STRING. Each query method cancels the previous
 * task of its kind before replacing it, and cancelTask cancels by number. HdTask and XhDeptTask
 * are raw BaseAsyncTask subclasses that take Object arguments. The argument order each query
 * method passes to execute must therefore match the positional casts in the matching fetch method.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.hdquery.HdQueryManager;
import com.zenmetec.app.services.entity.GetHDRequest;
import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.services.entity.GetHdResult;
import com.zenmetec.app.services.entity.GetXhDeptRequest;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;

import java.util.List;

/**
 * 执行查询请求（户登信息、化号机构、字符串结果）的方法和返回结果的封装
 * 
 */
public class QueryLoader {

	/**
	 * 化号机构编码数据异步任务
	 */
	private XhDeptTask xhDeptTask;

	/**
	 * 户登数据异步任务
	 */
	private HdTask hdTask;

	/**
	 * 字符字段检索异步任务
	 */
	private StringTask stringTask;

	/**
	 * 查询服务API接口
	 */
	private HdQueryManager api = Manager.INSTANCE
			.create(HdQueryManager.class);

	/**
	 * 回调数据结果接口
	 */
	private ResultCallback callback;

	/**
	 * 设置回调数据结果接口
	 * 
	 * @param callback
	 *            回调数据结果
	 */
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 异步请求户登数据记录<br>
	 * 异步任务结果数据通过接口回调。
	 * */
	public void queryHd(Context context, String apiUrl, GetHDRequest getHDRequest, int pageIndex,
			int pageSize) {
		// The previous hdTask is cancelled before the field is replaced, so the field always
		// refers to the newest request.
		TaskUtils.cancelTask(hdTask);
		hdTask = new HdTask(context);
		// Only this kind of query sets a NoDialogProvider; the other two query methods set no
		// provider here.
		hdTask.setDialogProvider(new NoDialogProvider());
		// fetchHd reads these four values back by position. For example, execute(url, request, 1,
		// 20) autoboxes the page numbers to Integer, and fetchHd casts them back as index 2 = 1
		// and index 3 = 20.
		hdTask.execute(apiUrl, getHDRequest, pageIndex, pageSize);
	}

	/**
	 * 户登数据库异步任务更新线程
	 */
	class HdTask extends BaseAsyncTask {
		public HdTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(Object... requestData) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			return fetchHd(requestData);
		}

		@SuppressWarnings("unchecked")
		protected GetHdResult<GetHdEntity> fetchHd(Object... requestData) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			GetHdResult<GetHdEntity> getHdResult = null;
			// As in XhDeptTask, a failure propagates to BaseAsyncTask, which reports it through
			// onFailure on the UI thread; the two exceptions queryHdData passes on unwrapped are
			// wrapped as queryXhDeptList wraps them.
			try {
				// The task is untyped, so an argument of the wrong type fails here with a
				// ClassCastException at run time rather than at compile time.
				getHdResult = api.queryHdData((String) requestData[0],
						(GetHDRequest) requestData[1], (Integer) requestData[2],
						(Integer) requestData[3]);
			} catch (ExecuteException e) {
				throw new ServiceExecuteException(e.getCause());
			} catch (NetworkFialedException e) {
				throw new ServiceNetworkFailedException(e);
			}
			return getHdResult;
		}

		@Override
		protected void onSuccess(ResponseObject data) {
			// The callback is read when the result arrives, so one set after the query started
			// still receives it. If none is set, the result is dropped.
			if (callback != null) {
				callback.onDataResult(MSG_HD, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject data) {
			if (callback != null) {
				callback.onMessageResult(MSG_HD, data.getMessage());
			}
		}
	}

	/**
	 * 异步请求化号机构列表<br>
	 * 异步任务结果数据通过接口回调。
	 */

	public void queryXhDept(String apiUrl, Context mActivity, String fazhjg) {
		TaskUtils.cancelTask(xhDeptTask);
		xhDeptTask = new XhDeptTask(mActivity);

		GetXhDeptRequest model = new GetXhDeptRequest();
		// The organisation code is the only field set on the request model, which goes out as
		// argument index 1.
		model.setFzjg(fazhjg);
		// This method takes the URL first and the context second, unlike the other query methods.
		xhDeptTask.execute(apiUrl, model);
	}

	/**
	 * 化号机构列表异步任务更新线程
	 */
	class XhDeptTask extends BaseAsyncTask {

		public XhDeptTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(Object... requestData)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return fetchXhDept(requestData);
		}

		@SuppressWarnings("unchecked")
		protected List<VehXHIndexResult> fetchXhDept(Object... requestData)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Exceptions are not caught here and propagate to BaseAsyncTask.
			return api.queryXhDeptList((String) requestData[0],
					(GetXhDeptRequest) requestData[1]);
		}

		@Override
		protected void onSuccess(ResponseObject data) {
			if (callback != null) {
				callback.onDataResult(MSG_XH_DEPT, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject resp) {
			if (callback != null) {
				callback.onMessageResult(MSG_XH_DEPT, resp.getMessage());
			}
		}
	}

	/**
	 * 根据服务地址检索字符串结果（异步）<br>
	 * 异步任务结果数据通过接口回调。
	 * 
	 */
	public void queryString(Context context, String apiUrl,
			String jsonString) {
		TaskUtils.cancelTask(stringTask);
		stringTask = new StringTask(context);
		stringTask.execute(apiUrl, jsonString);
	}

	/**
	 * 字符串请求异步任务
	 */
	class StringTask extends BaseAsyncTask<String, Integer, String> {

		public StringTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... requestData)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Index 0 is the service URL and index 1 the JSON string, in the order queryString
			// passes them.
			return api.queryString(requestData[0],
					requestData[1]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> data) {
			if (callback != null) {
				callback.onDataResult(MSG_STRING, data.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> data) {
			if (callback != null) {
				callback.onMessageResult(MSG_STRING, data.getMessage());
			}
		}

	}

	/**
	 * <code>0x0b</code> 户登数据
	 */
	public static final int MSG_HD = 0x0b;

	/**
	 * <code>0x0c</code> 化号机构列表
	 */
	public static final int MSG_XH_DEPT = 0x0c;

	/**
	 * <code>0x0d</code> 单个字符串类型的请求结果数据
	 */
	public static final int MSG_STRING = 0x0d;

	/**
	 * 取消某个类型的异步任务
	 * 
	 * @param taskId
	 *            异步任务ID：1 户登数据，2 化号机构列表，3 字符串请求
	 */
	public void cancelTask(int taskId) {
		// Ids 1 to 3 select hdTask, xhDeptTask and stringTask in that order. Other numbers are
		// ignored.
		switch (taskId) {
		case 1:
			TaskUtils.cancelTask(hdTask);
			break;
		case 2:
			TaskUtils.cancelTask(xhDeptTask);
			break;
		case 3:
			TaskUtils.cancelTask(stringTask);
			break;
		}
	}
}
