/*
 * Updates the statistic fragment when a pie slice is selected. It records the slice's result in
 * selectedResult and shows that slice's description, count and fine in text2 with a right arrow.
 * ViostaDetailClickListener then uses selectedResult to open the detail screen. Deselection
 * changes nothing, so the last selection stays shown.
 */
package com.zenmetec.app.ui.fragment.myillegal;

import android.text.SpannableString;
import android.text.Spanned;

import com.zenmetec.app.serverservices.entity.IStatisticResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.view.PieAdapter;
import com.zenmetec.app.ui.view.PieView;

class PieSelectListener implements PieView.PieItemListener {

    final MyIllegalStatisticFragment fragment;

    PieSelectListener(MyIllegalStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDeselected(PieAdapter adapter, int index) {
    }

    @Override
    public void onItemSelected(PieAdapter adapter, int index) {
        fragment.selectedResult = (IStatisticResult) adapter.getItem(index);
        // The summary placeholder slice yields null, which clears selectedResult; text2 keeps its
        // text, but taps on it then do nothing.
        if (fragment.selectedResult != null) {
            String str1 = fragment.selectedResult.getWfsm() + fragment.selectedResult.getWfsl() + "次";
            String str2 = fragment.getString(R.string.pie_str4, fragment.selectedResult.getFkje());
            SpannableString str = new SpannableString(str1 + "\n" + str2);
            // Blue color and normal size cover only the first line, which is str1.length()
            // characters long; the fine line keeps default styling.
            str.setSpan(MyIllegalStatisticFragment.blueSpan, 0, str1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(MyIllegalStatisticFragment.normalSizeSpan, 0, str1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            fragment.text2.setText(str);
            fragment.text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_right, 0);
        }
    }

}
