/*
 * Shows a fixed road-condition layout as a tab's content. Pressing back switches the parent tab
 * host to its first tab instead of finishing the activity.
 */
package com.zenmetec.app.ui.activity.roadcondition;

import android.os.Bundle;
import android.widget.TabHost;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.MainTabHostActivity;

public class RoadconditionActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_roadcondition);
	}
	
	@Override
	public void onBackPressed() {
		// Requires the parent activity to be a MainTabHostActivity for this cast.
		TabHost tabHost = ((MainTabHostActivity)getParent()).getTabHost();
		tabHost.setCurrentTab(0);
	}
}
