/*
 * Returns the tapped bank entry to the caller of BankListActivity as its result and then closes
 * that activity.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;

/**
 * 选中银行后把它以"ItemEntity"返回给发送银行卡页面
 */
class BankItemClickListener implements AdapterView.OnItemClickListener {

    final BankListActivity activity;

    BankItemClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The cast requires the adapter to hold InsuranceCorporationEntity items; any other type
        // throws ClassCastException here.
        InsuranceCorporationEntity entity = (InsuranceCorporationEntity) activity.adapter.getItem(position);
        intent.putExtra("ItemEntity", entity);
        // The result is set before finish so that the caller's onActivityResult receives RESULT_OK
        // together with the entity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
