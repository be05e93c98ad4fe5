/*
 * Shows a notice page in a WebView and lets the user continue only after agreeing. The check box
 * appears when the page finishes loading, checking it enables the read button, and onRead hands
 * the business code and status from the intent to DriveBusinessHelper.
 */
package com.zenmetec.app.ui.activity.expire;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import org.apache.commons.lang.StringUtils;

public class UserNoticeActivity extends ActionBarActivity {

    private WebView webView;
    Button readButton;
    CheckBox agreeCheckBox;
    private String url;

    private BusinessCode businessCode = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_layout);
        bindViews();
        businessCode = (BusinessCode) getIntent().getSerializableExtra("business");

        url = getIntent().getStringExtra("url");
        // A blank or missing url loads nothing, so the page-finished callback that reveals the
        // check box never runs.
        if(!StringUtils.isBlank(url)) {
           webView.loadUrl(url);
        }
        webView.setWebViewClient(new NoticeWebViewClient(this));
        readButton.setText(getString(R.string.next_step));
        
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.web_view);
        readButton = (Button) findViewById(R.id.btn_read);
        agreeCheckBox = (CheckBox) findViewById(R.id.i_agree);
        // From here on, the read button's enabled state follows every toggle of the box.
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_user_declaration_2);
    }

    public void onRead(View v) {
        // The status is read from the intent at click time rather than stored in a field.
        CheckStatusResultEntity statusEntity = (CheckStatusResultEntity) getIntent().getSerializableExtra("status");
        DriveBusinessHelper.userNoticeRead(this, businessCode, statusEntity);
    }

}
