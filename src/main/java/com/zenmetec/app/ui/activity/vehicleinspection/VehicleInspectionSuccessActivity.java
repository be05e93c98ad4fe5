/*
 * Shows the page for a successful booking. On creation it broadcasts the finish signal so that the
 * earlier booking screens close. It then requests notice "1007" for NsyyManager.sessionId through
 * GetNoticeTask, using SuccessNoticeCallback. The Bean extra from the submit screen is kept for
 * appointmentResult, which opens the result screen and closes this one.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.GetNoticeTask;

public class VehicleInspectionSuccessActivity extends ActionBarActivity{
	private Bean bean;
	private String fzjg="";
	WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_success);
        // This activity does not register for the broadcast itself, so it is the only booking
        // screen that stays open.
        ShouldFinishSelfBroadcastReceiver.send(this);
        webView = (WebView)findViewById(R.id.web_view);
        fzjg=this.getIntent().getStringExtra("fzjg");
        bean=(Bean) this.getIntent().getSerializableExtra("entity");
		if (webView!=null){
			// Removes the JavaScript bridges that some Android versions add to every WebView, so
			// loaded pages cannot call them.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}	
		// sessionId holds the fzjg most recently stored by RegionSelectListener, so the notice
		// follows the last region that was chosen.
		GetNoticeTask.NoticeParam param=new GetNoticeTask.NoticeParam(false,NsyyManager.sessionId,"1007");
		GetNoticeTask.startNotice(this, new SuccessNoticeCallback(this), param);
	

    }
	
	public void appointmentResult(View view) {
		Intent intent = new Intent(VehicleInspectionSuccessActivity.this,
				VehicleInspectionAppointmentResultActivity.class);
		// SINGLE_TOP reuses the result screen if it is already on top. Calling finish right after
		// leaves no success page to return to with Back.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("veh", bean);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any notice request still running, so its callback does not arrive after the
		// screen is gone.
		GetNoticeTask.cancelRequest();
	}
	@Override
	public String getTitleText() {
		return "检验预约";
	}
}
