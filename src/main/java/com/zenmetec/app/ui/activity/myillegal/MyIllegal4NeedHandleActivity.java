/*
 * Shows a fixed-title screen for handling one vehicle's violations: onCreate inflates its layout
 * and then runs view setup, and the title bar text comes from getTitleText.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.os.Bundle;
import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;

public class MyIllegal4NeedHandleActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_illegal_4_need_handle);
        initView();
    }

    private void initView() {
    }

    @Override
    public String getTitleText() {
        return "京A000001违法处理";
    }

    public void handleSoon(View view) {

    }
}
