/*
 * Routes taps on the car list of MyIllegalListGroupByCarFragment: the footer row opens the add-car
 * screen, and a car row opens that car's violation screen.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.ui.activity.myillegal.MyIllegal4OneCarActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;

import java.io.Serializable;

class CarListItemClickListener implements AdapterView.OnItemClickListener {

    final MyIllegalListGroupByCarFragment fragment;

    CarListItemClickListener(MyIllegalListGroupByCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

        // The footer follows the adapter's rows, so its position equals entities.size(); with
        // three cars, positions 0 to 2 are cars and 3 is the footer.
        if (position == fragment.entities.size()) {// 添加车
            // 888 equals the fragment's REQUEST_ADD_CAR, so the fragment's onActivityResult
            // handles the return.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), MyIllegalAddCarActivity.class),
            		888);
        } else {// 一车多违
            // The entity is cast to Serializable for the extra, so each list entity must implement
            // it or this throws ClassCastException.
            fragment.startActivity(new Intent(fragment.getActivity(), MyIllegal4OneCarActivity.class).putExtra(
                    "entity", (Serializable) fragment.entities.get(position)));
        }
    }

}
