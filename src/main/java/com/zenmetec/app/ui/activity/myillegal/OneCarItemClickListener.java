/*
 * Opens the violation detail screen for a tapped row. It puts that row's fields from the
 * activity's surveilList, plus plateNumber and plateType, into the intent, with isFromMyillegal
 * set to true.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OneCarItemClickListener implements AdapterView.OnItemClickListener
{
    final MyIllegal4OneCarActivity activity;

    OneCarItemClickListener(MyIllegal4OneCarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Only rows whose getClbj equals the string 0 open details; other rows ignore the tap.
        // Putting the literal first makes a null value fail the test rather than throw.
        if (position >= 0 && "0".equals(activity.surveilList.get(position).getClbj())) {
            activity.startActivity(new Intent(activity, MyIllegal4OneCar1IllegalDetailActivity.class)
                    .putExtra("", activity.surveilList.get(position).getXh())
                    .putExtra("", activity.surveilList.get(position).getWfsj())
                    .putExtra("", activity.surveilList.get(position).getWfdz())
                    .putExtra("", activity.surveilList.get(position).getWfsm())
                    .putExtra("", activity.surveilList.get(position).getWfjfs())
                    .putExtra("", activity.surveilList.get(position).getFkje())
                    .putExtra("", activity.plateNumber)
                    .putExtra("", activity.plateType).putExtra("isFromMyillegal", true));
        }
    }
}
