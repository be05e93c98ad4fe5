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
        if (position >= 0 && "0".equals(activity.surveilList.get(position).getClbj())) {
            activity.startActivity(new Intent(activity, MyIllegal4OneCar1IllegalDetailActivity.class)
                    .putExtra("xh", activity.surveilList.get(position).getXh())
                    .putExtra("wfsj", activity.surveilList.get(position).getWfsj())
                    .putExtra("wfdz", activity.surveilList.get(position).getWfdz())
                    .putExtra("wfms", activity.surveilList.get(position).getWfsm())
                    .putExtra("wfjfs", activity.surveilList.get(position).getWfjfs())
                    .putExtra("fkje", activity.surveilList.get(position).getFkje())
                    .putExtra("hphm", activity.plateNumber)
                    .putExtra("hpzl", activity.plateType).putExtra("isFromMyillegal", true));
        }
    }
}
