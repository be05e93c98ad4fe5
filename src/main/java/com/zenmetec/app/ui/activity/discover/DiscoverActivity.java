/*
 * Shows the discover layout inside a tab host parent, stays open when the screen turns off, and
 * turns the back key into a switch to the parent's first tab.
 */
package com.zenmetec.app.ui.activity.discover;

import android.os.Bundle;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;

public class DiscoverActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_discover);
	}
	@Override   
    public void onBackPressed() {   
		((MainTabHostActivity)getParent()).getTabHost().setCurrentTab(0);
    }   

}
