/*
 * Tells the two buttons apart by view id. With a listener set, the dialog is dismissed only when
 * the listener returns true; with none, any click dismisses. Clicks on other ids are ignored.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.view.View;

import com.zenmetec.app.ui.R;

class ButtonClickListener implements View.OnClickListener{
	final BaseDialog dialog;
	
	ButtonClickListener(BaseDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if(resId == R.id.dialog_ok_btn){
			if(dialog.okListener != null){
				boolean result = dialog.okListener.onClick(v);
				if(result){
					dialog.dismiss();
				}
			}else{
				dialog.dismiss();
			}
		}else if(resId == R.id.dialog_cancel_btn){
			if(dialog.cancelListener != null){
				boolean result = dialog.cancelListener.onClick(v);
				if(result){
					dialog.dismiss();
				}
			}else{
				dialog.dismiss();
			}
		}
	}
}
