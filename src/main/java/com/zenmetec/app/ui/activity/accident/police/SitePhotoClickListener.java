/*
 * Handles clicks on the site photo preview popup's controls, choosing the action by the view's
 * Integer tag. Tag 12 only closes the popup. Tag 11 deletes the current photo item's file and
 * clears it, sets its state to 0, restores its default image, hides its flag and closes the popup.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

class SitePhotoClickListener implements View.OnClickListener {

	final CollectSitePhotoActivity activity;
	
	SitePhotoClickListener(CollectSitePhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View paramView) {
        Object tag = paramView.getTag();
        // Views without an Integer tag, and tags other than 11 or 12, are ignored.
        if ((tag != null) && ((tag instanceof Integer))) {
            int idx = ((Integer) tag).intValue();
            if (idx == 12){
                if (activity.previewPopup != null)
                    activity.previewPopup.dismiss();
            } else if (idx == 11) {

                // The item to clear is found through the activity's currentItemIndex, so that
                // index must point at the previewed photo.
                AccidentSitePhotoItemView siteView = activity.getPhotoItemView(activity.currentItemIndex);
                StorageUtils.deleteFile(siteView.getFile().getAbsolutePath());
                siteView.setFile(null);
                activity.setPhotoState(siteView, 0);
                siteView.getPhotoImage().setImageResource(siteView.getDefaultImageId());
                // It hides the flag together with the photo reset.
                siteView.getFlagImage().setVisibility(View.GONE);

                if (activity.previewPopup != null)
                    activity.previewPopup.dismiss();
            }
        }
	}

}
