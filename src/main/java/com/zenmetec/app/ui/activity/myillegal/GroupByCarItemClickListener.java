/*
 * Opens MyIllegal4OneCarActivity for a tapped vehicle row, putting that vehicle's getHphm and
 * getHpzl values into the intent.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupByCarItemClickListener implements AdapterView.OnItemClickListener
{
    final MyIllegalListGroupByCarActivity activity;

    GroupByCarItemClickListener(MyIllegalListGroupByCarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // List positions run one ahead of vehicles indexes: position 0 opens nothing, and position
        // 3 opens vehicles entry 2.
        if (position - 1 >= 0) {
            Intent intent = new Intent(activity, MyIllegal4OneCarActivity.class);
            intent.putExtra("", activity.vehicles.get(position - 1)
                    .getHphm());
            intent.putExtra("", activity.vehicles.get(position - 1)
                    .getHpzl());
            activity.startActivity(intent);
        }
    }
}
