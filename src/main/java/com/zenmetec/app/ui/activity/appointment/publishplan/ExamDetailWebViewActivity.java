/*
 * Loads an HTML page from ExamInfoManager and shows it in a WebView. onCreate reads four intent
 * extras, sets up the WebView, then startHtmlTask picks a background task by the "type" extra: "2"
 * runs HtmlFetchTask (getExamSiteDetail), "3" runs HtmlQueryTask (getExamSelfDetail), and any
 * other value starts nothing, so the page stays blank. Both tasks pass hostUrl, recordNo and
 * issuingOffice in that order and load the returned HTML string on success, or show a toast on
 * failure. Running tasks are cancelled before a new one starts and again in onDestroy.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamInfoManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.exam.ExamHtmlInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang3.StringUtils;

public class ExamDetailWebViewActivity extends ActionBarActivity {
	
	/**
	 * Shows the fetched HTML; its settings are applied in configureWebView before any task is
	 * started.
	 */
	private WebView payWebView;

	private String hostUrl;
	private String recordNo;
	private String issuingOffice;
	private String loadType;
	
	private ExamInfoManager examService;
	private HtmlQueryTask queryTask;
	private HtmlFetchTask fetchTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_illegal_pay);

		// One service instance per activity, used by runRequest in both tasks.
		examService = Manager.INSTANCE.create(ExamInfoManager.class);
		
		// An absent extra gives null here, and that null is passed on to the service call
		// unchanged.
		recordNo = getIntent().getStringExtra("xh");
		issuingOffice = getIntent().getStringExtra("fzjg");
		hostUrl = getIntent().getStringExtra("hostUrl");
		loadType = getIntent().getStringExtra("type");

		payWebView = (WebView)findViewById(R.id.pay_wv);
		configureWebView();

		// Runs after configureWebView so JavaScript is already enabled when the HTML arrives.
		startHtmlTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both fields are cancelled because startHtmlTask assigns at most one of them, and either
		// could be the one still running.
		TaskUtils.cancelTask(queryTask);
		TaskUtils.cancelTask(fetchTask);
	}

	private void startHtmlTask() {
		// Cancelling first keeps a single request in flight if this method is ever called again.
		TaskUtils.cancelTask(queryTask);
		TaskUtils.cancelTask(fetchTask);
		
		if ("2".equals(loadType)) {
			fetchTask = new HtmlFetchTask(this);
			fetchTask.setDialogProvider(new PersistentDialogProvider());
			// The array order must match args[0], args[1] and args[2] in runRequest.
			fetchTask.execute(new String[] {hostUrl, recordNo, issuingOffice});
		} else if ("3".equals(loadType)) {
			queryTask = new HtmlQueryTask(this);
			queryTask.setDialogProvider(new PersistentDialogProvider());
			queryTask.execute(new String[]{hostUrl, recordNo, issuingOffice});
		}
	}

	@Override
	public String getTitleText() {
		// getStringExtra returns null when the caller set no "title" extra.
		return getIntent().getStringExtra("title");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {
		WebSettings webSettings = payWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    //移除系统默认注入的JavaScript接口
	    payWebView.removeJavascriptInterface("searchBoxJavaBridge_");
	    payWebView.removeJavascriptInterface("accessibility");
	    payWebView.removeJavascriptInterface("accessibilityTraversal");
	}

	private class HtmlQueryTask extends BaseAsyncTask<String, Integer, ExamHtmlInfo> {
		
		public HtmlQueryTask(Context context) {
			super(context);
		}
	
		@Override
		protected ExamHtmlInfo runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// getExamSelfDetail is the only difference from HtmlFetchTask, which calls
			// getExamSiteDetail.
			return examService.getExamSelfDetail(args[0], args[1], args[2]);
		}
	
		@Override
		protected void onSuccess(ResponseObject<ExamHtmlInfo> resp) {
			// A null response or null data returns silently, with no toast and nothing loaded.
			if (resp != null && resp.getData() != null) {
				// An empty HTML string also leaves the WebView unchanged.
				if (StringUtils.isEmpty(resp.getData().getHtml())) {
					return;
				}
				// The charset is given by the encoding argument.
				payWebView.loadDataWithBaseURL(null, resp.getData().getHtml(), "text/html", "UTF-8", null);
			}
		}
	
		@Override
		protected void onFailure(ResponseObject<ExamHtmlInfo> resp) {
			String message = resp.getMessage();
			// Falls back to a fixed message when the server sent none.
			message = (TextUtils.isEmpty(message)) ? "服务器错误" : message;
			ToastUtils.showToast(context, message);
		}
	}
	
	private class HtmlFetchTask extends BaseAsyncTask<String, Integer, ExamHtmlInfo> {
		
		public HtmlFetchTask(Context context) {
			super(context);
		}
	
		@Override
		protected ExamHtmlInfo runRequest(String... args)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Same arguments and order as HtmlQueryTask, sent to the site-detail call instead.
			return examService.getExamSiteDetail(args[0], args[1], args[2]);
		}
	
		@Override
		protected void onSuccess(ResponseObject<ExamHtmlInfo> resp) {
			if (resp != null && resp.getData() != null) {
				if (StringUtils.isEmpty(resp.getData().getHtml())) {
					return;
				}
				payWebView.loadDataWithBaseURL(null, resp.getData().getHtml(), "text/html", "UTF-8", null);
			}
		}
	
		@Override
		protected void onFailure(ResponseObject<ExamHtmlInfo> resp) {
			String message = resp.getMessage();
			message = (TextUtils.isEmpty(message)) ? "服务器错误" : message;
			ToastUtils.showToast(context, message);
		}
	}

}
