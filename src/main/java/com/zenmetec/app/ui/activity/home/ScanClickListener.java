/*
 * Dialog button handler that starts the QR scan activity for a result. The clicked view's id picks
 * the request code and any description text shown on the scan screen.
 */
package com.zenmetec.app.ui.activity.home;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.zxing.qr_codescan.MipcaActivityCapture;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ScanClickListener implements DialogButtonListener {

	final Home1Activity activity;
	
	ScanClickListener(Home1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		// Ids map to request codes: 0 gives 14, 1 gives 16 with the driver's licence prompt, 2
		// gives 15 with the vehicle licence prompt, and 3 gives 17. Other ids start nothing but
		// still return true.
		switch(v.getId())
		{
		case 0:
			Intent intent = new Intent(activity, MipcaActivityCapture.class);
			activity.startActivityForResult(intent, 14);
			break;
		case 1://驾驶证
			Intent scan_jsz_intent = new Intent(activity, MipcaActivityCapture.class);
			scan_jsz_intent.putExtra("DESC_INFO",activity.getResources().getString(R.string.scan_jsz_text));
			activity.startActivityForResult(scan_jsz_intent, 16);
			break;
		case 2://行驶证
			Intent scan_xsz_intent = new Intent(activity, MipcaActivityCapture.class);
			scan_xsz_intent.putExtra("DESC_INFO",activity.getResources().getString(R.string.scan_xsz_text));
			activity.startActivityForResult(scan_xsz_intent, 15);
			break;
		case 3:
			Intent scan_jfcx_intent = new Intent(activity, MipcaActivityCapture.class);
			activity.startActivityForResult(scan_jfcx_intent, 17);
			break;
		default:
			break;
		}
		return true;
	}

}
