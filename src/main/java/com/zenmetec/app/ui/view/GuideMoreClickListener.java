/*
 * Handles clicks in the guide "more" view. The close icon or the blank area reports 301 with no
 * tag. A view tagged with a GuideEntry selects that entry's siteId and reports 300 with the entry.
 */
package com.zenmetec.app.ui.view;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.guide.GuideEntry;

//guide
class GuideMoreClickListener implements View.OnClickListener {

	final GuideTopMoreView owner;
	
	GuideMoreClickListener(GuideTopMoreView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.guide_more_close_icon
				|| id == R.id.guide_more_blank) {
			if (owner.itemClickListener != null) {
				owner.itemClickListener.onClick(301, null);
			}
		}
		// The tag test is separate from the id test, so a tagged close view would report both
		// codes.
		Object tag = v.getTag();
		if (tag != null && (tag instanceof GuideEntry)) {
			GuideEntry guide = (GuideEntry)tag;
			owner.setSelectItemId(guide.siteId);
			if (owner.itemClickListener != null) {
				owner.itemClickListener.onClick(300, guide);
			}
		}
	}
}
