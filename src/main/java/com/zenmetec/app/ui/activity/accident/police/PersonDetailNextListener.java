/*
 * Dialog handler reached from the person-saving task; it picks the next screen from the accident
 * entity's clfs code. "4" opens the confirmation photo upload, "5" the basic info screen and "6"
 * online fix, each carrying the entity. Any other value, null included, starts nothing, and the
 * click still returns true.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class PersonDetailNextListener implements DialogButtonListener {

	final CollectPersonDetailActivity.SavePersonsTask holder;
	
	PersonDetailNextListener(CollectPersonDetailActivity.SavePersonsTask holder) {
		this.holder = holder;
	}
	
	@Override
	public boolean onClick(View v) {
        if (TextUtils.equals(holder.activity.accidentEntity.clfs, "4")) {

            holder.activity.startActivity(new Intent(holder.context, UploadConfirmationPhotoActivity.class)
                    .putExtra("entity", holder.activity.accidentEntity));
        } else if (TextUtils.equals(holder.activity.accidentEntity.clfs, "5")) {
            holder.activity.startActivity(new Intent(holder.context, AccidentBasicInfoActivity.class)
                    .putExtra("entity", holder.activity.accidentEntity));
        } else if (TextUtils.equals(holder.activity.accidentEntity.clfs, "6")) {
        	holder.activity.startActivity(new Intent(holder.context, OnlineFixActivity.class)
                    .putExtra("entity", holder.activity.accidentEntity));
        }
        
		return true;
	}

}
