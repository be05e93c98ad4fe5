/*
 * Fetches business-notice text for an issuing-authority code and function id, and passes the text
 * or the failed response to a NoticeCallback. startNotice tracks its task in the static
 * currentTask and cancels the previous task before starting a new one. The BusinessNotesManager is
 * static and shared by all instances.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.service.BusinessNotesManager;

import java.io.Serializable;

/**
 * <p>
 * 标题：获取业务提示任务<br>
 * 描述：该类向服务器端发送业务提示的请求，并将结果返回
 * 
 */
public class GetNoticeTask extends BaseAsyncTask<GetNoticeTask.NoticeParam, Integer, String> {

	/**
	 * Created by the first constructor call, then reused by every later task.
	 */
	private static BusinessNotesManager noticeApi;

	/**
	 * The task most recently made by startNotice; both startNotice and cancelRequest cancel it.
	 */
	private static GetNoticeTask currentTask;

	/**
	 * 构造函数
	 * @param context 当前activity对象
	 */
	public GetNoticeTask(Context context) {
		super(context);
		if (noticeApi == null) {
			noticeApi = Manager.INSTANCE.create(BusinessNotesManager.class);
		}
	}

	@Override
	protected String runRequest(NoticeParam... params) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// Only the first parameter is read, so execute must receive at least one NoticeParam.
		NoticeParam param = params[0];
		String id = param.tzlx ? "" : "";
		// Arguments go to the service in the order issuing authority, id, function id.
		return noticeApi.queryBusinessNotes(param.fzjg, id, param.gnid);
	}

	@Override
	protected void onSuccess(ResponseObject<String> response) {
		if (callback != null) {
			callback.onNoticeReceived(response.getData());
		}
	}

	@Override
	protected void onFailure(ResponseObject<String> response) {
		if (callback != null) {
			// Only codes that handleResponse does not handle itself land here; the whole response
			// is passed so the callback can read both code and message.
			callback.onNoticeFailed(response);
		}
	}

	/**
	 * 获取业务提示的参数:<br>
	 * 1、通知类型<br>
	 * 2、发证机关代码<br>
	 * 3、功能ID<br>
	 * 
	 */
	public static class NoticeParam implements Serializable {

		private static final long serialVersionUID = -697024650915337871L;

		/**
		 * 通知类型标志
		 */
		public boolean tzlx;

		/**
		 * 功能ID
		 */
		public String gnid;

		/**
		 * 发证机关代码
		 */
		public String fzjg;

		/**
		 * 公告参数构造函数
		 * @param tzlx      通知类型标志
		 * @param fzjg      发证机关代码
		 * @param gnid      功能ID
		 */
		public NoticeParam(boolean tzlx, String fzjg, String gnid) {
			this.tzlx = tzlx;
			this.gnid = gnid;
			this.fzjg = fzjg;
		}
	}

	/**
	 * 获取业务提示回调函数
	 */
	public interface NoticeCallback {

		/**
		 * 获得提示内容后被调用.
		 * @param notice 提示内容
		 */
      void onNoticeReceived(String notice);

      /**
       * 如果发生错误，获取业务提示失败.
       * @param response 失败的响应
       */
      void onNoticeFailed(ResponseObject<String> response);
	}

	private NoticeCallback callback;

	public NoticeCallback getCallback() {
		return callback;
	}

	public void setCallback(NoticeCallback callback) {
		this.callback = callback;
	}

	/**
	 * 开始请求公告
	 * @param context     当前activity对象
	 * @param callback    公告回调
	 * @param param       公告参数
	 */
	public static void startNotice(Context context, NoticeCallback callback, NoticeParam param) {
		// 取消上个请求，开始一个请求
		TaskUtils.cancelTask(currentTask);
		// A new task is made each time, since an AsyncTask instance can be executed only once.
		currentTask = new GetNoticeTask(context);
		currentTask.setCallback(callback);
		// With a null param, the new task becomes currentTask but never runs, so the call only
		// cancels the earlier request.
		if (param != null) {
			currentTask.execute(param);
		}
	}

	/**
	 * 取消请求
	 */
	public static void cancelRequest() {
		TaskUtils.cancelTask(currentTask);
	}
}
