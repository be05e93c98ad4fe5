/*
 * Screen with no layout or behaviour of its own beyond its base class; its title text is null.
 */
package com.zenmetec.app.ui.activity.myillegal;

import com.zenmetec.app.ui.activity.ActionBarActivity;

public class MyIllegalHandleSuccessActivity extends ActionBarActivity {

    private static final String TAG = "HandleSuccessActivity";

	@Override
	public String getTitleText() {
		return null;
	}
	 
	
}
