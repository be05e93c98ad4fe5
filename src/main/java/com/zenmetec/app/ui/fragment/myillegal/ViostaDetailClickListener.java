/*
 * Opens MyIllegalViostaDetail for the pie slice last selected in the statistic fragment. It passes
 * plate number, plate type and year from the fragment's arguments, plus the slice's group and
 * description.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.myillegal.MyIllegalViostaDetail;

class ViostaDetailClickListener implements View.OnClickListener {

    final MyIllegalStatisticFragment fragment;

    ViostaDetailClickListener(MyIllegalStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // Before any slice is selected, or after the placeholder slice is selected, selectedResult
        // is null and the tap does nothing.
        if (fragment.selectedResult != null) {
            // The slice description is sent under the key "wflb", while the group goes under
            // "wffz".
            fragment.startActivity(new Intent(fragment.getActivity(), MyIllegalViostaDetail.class)
                    .putExtra("hphm", fragment.hphm).putExtra("hpzl", fragment.hpzl)
                    .putExtra("year", fragment.year).putExtra("wffz", fragment.selectedResult.getWffz())
                    .putExtra("wflb", fragment.selectedResult.getWfsm()));
        }
    }

}
