/*
 * Asks the server for the accident conclusion page and shows it in a WebView. The entity from the
 * "entity" extra supplies clfs and sfyl. ConclusionTask sends them to submitSelfConclusion and
 * gets back a URL string, which showPage loads. clfs also picks the screen title, and sfyl picks
 * the finish button's label.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;

public class AccidentConclusionActivity extends ActionBarActivity {

	private WebView webView;
    private Button finishButton;
    private TotalAccidentEntity accidentEntity;
	private ConclusionTask conclusionTask;
	private AccidentManager accidentService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the entity is already set during any setup the base class
        // does.
        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_responsibility_result);
		accidentService = Manager.INSTANCE.create(AccidentManager.class);
		initWebView();
		loadConclusion();
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView() {
		webView = (WebView)findViewById(R.id.web_view);
        finishButton = (Button)findViewById(R.id.btn_finish);
        // When sfyl is "1" the button is relabelled; onComplete finishes the screen whatever the
        // label says. AccidentDetailInfoActivity sets sfyl to "0" before opening this screen,
        // which keeps the default label.
        if(accidentEntity != null
                && "1".equals(accidentEntity.sfyl)) {
            finishButton.setText("返回");
        }
		WebSettings webSettings = webView.getSettings();
		// JavaScript stays on for the loaded page, while password and form-data saving are turned
		// off. The three named JavaScript interfaces are then removed from the WebView.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.setVerticalScrollBarEnabled(false);
	}

    private void loadConclusion() {
        if(accidentEntity != null) {
			TaskUtils.cancelTask(conclusionTask);
			conclusionTask = new ConclusionTask(this);
			conclusionTask.setDialogProvider(new PersistentDialogProvider());
			// The order matters: runRequest reads clfs as arg0[0] and sfyl as arg0[1].
			conclusionTask.execute(accidentEntity.clfs, accidentEntity.sfyl);
        }
    }

	/**
	 * A null or blank URL leaves the WebView empty. The client is set after loadUrl is called.
	 */
	private void showPage(String toShowUrl) {
		if(!StringUtils.isBlank(toShowUrl)) {
			webView.loadUrl(toShowUrl);
			webView.setWebViewClient(new AccidentConclusionWebViewClient(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(conclusionTask);
	}

	public void onComplete(View view){
		finish();
	}
	
	@Override
	public String getTitleText() {
		// clfs "1" and "2" each pick their own title, and any other value keeps the default. An
		// optional TITLE_SUFFIX extra is appended as given.
		String titleName = "处理结果";
        if(accidentEntity != null) {
            if("1".equals(accidentEntity.clfs)) {
                titleName = "自行协商协议书";
            }else if("2".equals(accidentEntity.clfs)) {
                titleName = "交通事故认定书";
            }
        }
		if(getIntent().hasExtra("TITLE_SUFFIX"))
			titleName += getIntent().getStringExtra("TITLE_SUFFIX");
		return titleName;
	}

    private class ConclusionTask extends BaseAsyncTask<String, Integer, String> {

        public ConclusionTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... arg0) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
            return accidentService.submitSelfConclusion(arg0[0], arg0[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> responseObject) {
            showPage(responseObject.getData());
        }

        @Override
        protected void onFailure(ResponseObject<String> responseObject) {
            // Shows the server's message; no page is loaded on failure.
            ToastUtils.showToast(context, responseObject.getMessage());
        }
    }
}
