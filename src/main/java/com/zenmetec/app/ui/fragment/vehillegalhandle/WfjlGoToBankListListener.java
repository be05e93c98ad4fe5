/*
 * Acts as the confirm-button handler of the notice dialog shown for a record that this screen
 * cannot select. It opens VehIllegaHandleGetBankOrWfclwdList through the item-click listener's
 * fragment.
 */
package com.zenmetec.app.ui.fragment.vehillegalhandle;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegaHandleGetBankOrWfclwdList;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class WfjlGoToBankListListener implements DialogButtonListener {

	final VehIllegalCheckboxWfjlItemClickListener parent;
	private final ISurveilInfoBean item;
	
	WfjlGoToBankListListener(VehIllegalCheckboxWfjlItemClickListener parent,
			ISurveilInfoBean item) {
		super();
		this.parent = parent;
		this.item = item;
	}

	@Override
	public boolean onClick(View v) {
		Intent it = new Intent(parent.fragment.getActivity(), VehIllegaHandleGetBankOrWfclwdList.class);
		// wdlxdm is the fixed code "0401". fzjg comes from the record's getFsjg, whereas the
		// detail screen sends getBdfzjg.
		it.putExtra("wdlxdm", "0401").putExtra("fzjg", item.getFsjg());
		parent.fragment.startActivity(it);
		return true;
	}

}
