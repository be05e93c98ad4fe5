/*
 * Returns the tapped insurance company to the caller: the clicked adapter item is sent back as
 * "ItemEntity" with RESULT_OK, and the activity then finishes.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;

class InsuranceCorpListItemClickListener implements AdapterView.OnItemClickListener {

    final InsuranceCorpListActivity activity;

    InsuranceCorpListItemClickListener(InsuranceCorpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        InsuranceCorporationEntity entity = (InsuranceCorporationEntity) activity.adapter.getItem(position);
        intent.putExtra("ItemEntity", entity);
        // Sends back the INDEX extra this activity was started with, unchanged, or -1 if it was
        // never supplied.
        intent.putExtra("INDEX", activity.getIntent().getIntExtra("INDEX", -1));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
