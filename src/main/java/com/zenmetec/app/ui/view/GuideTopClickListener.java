package com.zenmetec.app.ui.view;

import android.view.View;

import com.zenmetec.app.ui.activity.guide.Guide;
import com.zenmetec.app.ui.activity.guide.GuideEntry;

//guide
class GuideTopClickListener implements View.OnClickListener {

	final GuideTopView owner;
	
	GuideTopClickListener(GuideTopView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null && (tag instanceof GuideEntry)) {
			GuideEntry guide = (GuideEntry)tag;
			// The more entry reports 201 and leaves the selection as it is. Any other entry is
			// selected, the items are laid out again, then 200 is reported.
			if (guide.siteId == Guide.Type_MORE.id) {
				if (owner.itemClickListener != null) {
					owner.itemClickListener.onClick(201, tag);
				}
			} else {
				owner.setSelectItemId(guide.siteId);
				owner.setItemDate(owner.items);
				if (owner.itemClickListener != null) {
					owner.itemClickListener.onClick(200, tag);
				}
			}
		}
	}

}
