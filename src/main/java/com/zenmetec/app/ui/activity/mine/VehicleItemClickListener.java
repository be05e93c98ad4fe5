/*
 * One listener per list row, holding that row's position. The img_delete button calls the
 * adapter's listener.onDelete with the position, and update_btn unbinds the activity's
 * currentVehicle.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.ui.R;

class VehicleItemClickListener implements View.OnClickListener {

    private final int position;
    final MyVehicleActivity.VehicleListAdapter adapter;
    VehicleItemClickListener(MyVehicleActivity.VehicleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When no listener is set, delete taps do nothing.
        if(id == R.id.img_delete){
            //删除
            if (adapter.listener != null) {
                adapter.listener.onDelete(position);
            }
            return;
        }
        if(id == R.id.update_btn){
            // This acts on currentVehicle, not on the row at position.
            adapter.activity.unbindVehicle(adapter.activity.currentVehicle);
        }
    }
}
