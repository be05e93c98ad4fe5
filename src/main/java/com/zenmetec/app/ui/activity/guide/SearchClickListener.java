/*
 * Reloads the saved keywords from placeService into the activity, shows the keyword list, and
 * refreshes its adapter 40 ms later through SearchRefreshTask.
 */
package com.zenmetec.app.ui.activity.guide;

import android.os.Handler;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
        final GuideSearchActivity activity;
        SearchClickListener(GuideSearchActivity activity){
                this.activity = activity;
        }
        @Override
        public void onClick(View v) {
        	activity.keywords = activity.placeService.getGuideSearches();
    		activity.keyList.setVisibility(View.VISIBLE);  
    		// new Handler() uses the looper of the thread handling the click, so the refresh runs
    		// on that thread.
    		new Handler().postDelayed(new SearchRefreshTask(this), 40);
        }
}
