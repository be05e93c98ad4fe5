/*
 * Shows the accepted application. It reads the entity from the intent, fills in the owner,
 * business and serial number, and requests notice HTML for the WebView using a category picked
 * from the entity's type. Its buttons open the progress detail or the record screen.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.work.WorkDetailActivity;
import com.zenmetec.app.ui.entity.repaircar.RepairCarEntity;
import com.zenmetec.app.ui.utils.GetNoticeTask;

import org.apache.commons.lang.StringUtils;

/**
 * 补证申请受理成功,返回申请途径，并展示回执
 * 
 */
public class RepairCarSuccessActivity extends ActionBarActivity implements GetNoticeTask.NoticeCallback {

    private TextView nameText;
    private TextView serviceText;
    private TextView idNoText;
    private TextView infoText;
    private RepairCarEntity entity;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expire_succeed);

        // Initialised before the entity is read or any notice task starts.
        AppPreferences.init(this);

        entity = (RepairCarEntity) getIntent().getSerializableExtra("entity");

        initViews();
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.name_tv);
        serviceText = (TextView) findViewById(R.id.service_tv);
        idNoText = (TextView) findViewById(R.id.id_no_tv);
        infoText = (TextView) findViewById(R.id.text_1);
        webView = (WebView) findViewById(R.id.web_view);
        String yylx = entity.getType();
        infoText.setText(R.string.success_info);
        String msglb;
        // Picks the notice category from the type text: "补换号牌" gives 1002 and "补合格标志" gives 1005.
        // Anything else, including a null type, gives 1004.
        if("补换号牌".equals(yylx)){
        	msglb = "1002";
        }else if("补合格标志".equals(yylx)){
        	msglb = "1005";
        }else{
        	msglb = "1004";
        }
        GetNoticeTask.NoticeParam param = new GetNoticeTask.NoticeParam(false,entity.getVehicleInfo().getFzjg(),msglb);
        GetNoticeTask.startNotice(this, this, param);
        nameText.setText(entity.getVehicleInfo().getSyr());
        serviceText.setText(entity.getYwlxEntity().getYwyyValue());
        // This is the serial number that the submit screen stored from saveFlow's result.
        idNoText.setText(entity.getSerialNumber());
    }
    
    public void onReadProgress(View view){
        Intent intent = new Intent(this, WorkDetailActivity.class);
        // The progress screen is keyed by the serial number together with the issuing authority
        // fzjg, and type "1".
        intent.putExtra("no", entity.getSerialNumber());
        intent.putExtra("type", "1");
        intent.putExtra("fzjg", entity.getVehicleInfo().getFzjg());
        startActivity(intent);
    }

    public void onReadRecord(View view) {
        startActivity(new Intent(this, RepairCarRecordActivity.class).putExtra("entity", entity));
    }

	@Override
	public String getTitleText() {
		// Reads the extra again instead of relying on the field, so the title does not depend on
		// whether initViews has already run.
		entity = (RepairCarEntity) getIntent().getSerializableExtra("entity");
		return entity.getType();
	}

	@Override
	public void onNoticeReceived(String html) {
		// Blank or null HTML leaves the WebView empty, and the content is loaded as UTF-8 text
		// with no base URL.
		if(!StringUtils.isBlank(html)){
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onNoticeFailed(ResponseObject<String> responseObject) {
	}
}
