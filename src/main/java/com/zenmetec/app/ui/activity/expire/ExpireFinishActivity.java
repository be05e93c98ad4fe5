/*
 * Success screen shown after an application. It shows the applicant's name, the business name and
 * an order number from the Intent. It fetches a notice for the issuing office and business feature
 * and renders it as HTML in a WebView. Its buttons open WorkDetailActivity with the order details
 * or show records through DriveBusinessHelper. businessCode is assigned only in getTitleText, and
 * onCreate uses whatever value it holds at that point.
 */
package com.zenmetec.app.ui.activity.expire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.work.WorkDetailActivity;
import com.zenmetec.app.ui.utils.GetNoticeTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import org.apache.commons.lang.StringUtils;

/**
 * 
* <p>Title:ExpireFinishActivity.java</p>
 *
 * <p>Description: 业务申请成功界面</p>
 *
 */
public class ExpireFinishActivity extends ActionBarActivity implements GetNoticeTask.NoticeCallback {
	
	private TextView nameText,serviceText,idNoText,noticeText;
	private WebView webView;
	
	private BusinessCode businessCode=null;
	private CheckStatusResultEntity statusEntity;
	private String orderNo;
	
	private String noticeContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expire_succeed);
		AppPreferences.init(this);
		statusEntity = (CheckStatusResultEntity)getIntent().getSerializableExtra("status");
		orderNo = getIntent().getStringExtra("");
		initViews();
		idNoText.setText(orderNo);
		// The name comes from hZinithz for type 1 or licenseInfo for type 2; any other type sets
		// null.
		if(statusEntity!=null){			
			String name=null;
			if(statusEntity.type==1){
				name=statusEntity.hZinithz.getDrv().getXm();
			}else if(statusEntity.type==2){
				name=statusEntity.licenseInfo.getXm();
			}
			nameText.setText(name);
			serviceText.setText(businessCode.getBusinessName());
		}
		// The notice request reads statusEntity.fzjg, so a status extra is required whenever
		// businessCode is set.
		if(businessCode!=null)
			GetNoticeTask.startNotice(this, this, new GetNoticeTask.NoticeParam(false, statusEntity.fzjg, businessCode.getFeatureId()));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public String getTitleText() {
		businessCode=(BusinessCode)getIntent().getSerializableExtra("business");
		return businessCode.getBusinessName();
	}

	private void initViews(){
		nameText=(TextView)findViewById(R.id.name_tv);
		findViewById(R.id.expire_success_date_layout).setVisibility(View.GONE);
		serviceText=(TextView)findViewById(R.id.service_tv);
		idNoText=(TextView)findViewById(R.id.id_no_tv);
		noticeText=(TextView)findViewById(R.id.text_1);
		noticeText.setText(R.string.expire_notice_3);
		webView = (WebView)findViewById(R.id.web_view);
		// Background 0 is fully transparent, so the layout behind the WebView shows through the
		// notice.
		webView.setBackgroundColor(0);
		webView.getSettings().setDefaultFontSize(14);
	}
	
	public void onReadProgress(View view){
		// Forwards the order number, type "2", fzjg, the status entity and the business code;
		// statusEntity must be present here.
		Intent intent= new Intent(this,WorkDetailActivity.class);
		intent.putExtra("", orderNo);
		intent.putExtra("type", "2");
		intent.putExtra("", statusEntity.fzjg);
		intent.putExtra("status", statusEntity);
		intent.putExtra("business", businessCode);
        startActivity(intent);
	}

	public void onReadRecord(View view){
		DriveBusinessHelper.toRecord(this, businessCode, statusEntity);
	}

	/**
	 * A failed notice leaves the WebView empty.
	 */
	@Override
	public void onNoticeFailed(ResponseObject<String> response) {
		
	}

	@Override
	public void onNoticeReceived(String notice) {
		// Blank notices are skipped; otherwise the HTML is loaded as UTF-8 with no base URL.
		if(!StringUtils.isBlank(notice)) webView.loadDataWithBaseURL(null, notice, "text/html", "UTF-8", null);
	}
}
