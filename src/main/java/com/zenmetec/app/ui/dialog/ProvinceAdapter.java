/*
 * Renders each province short name as a text cell in ProvinceSelectDialog's grid. The cell equal
 * to the dialog's selectedProvince gets the pressed background and white text; every other cell
 * gets the normal style.
 */
package com.zenmetec.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

/**
 * 省份的adapter
 */
class ProvinceAdapter extends ArrayAdapter<String>
{
    final ProvinceSelectDialog dialog;

    ProvinceAdapter(final ProvinceSelectDialog dialog, Context context, int i, final int id, String[] as)
    {
        super(context, i, id, as);
        this.dialog = dialog;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewgroup)
    {
        view = super.getView(pos, view, viewgroup);
        // selectedProvince is read on every draw, so a value set after construction still applies.
        // It must not be null, or equals throws.
        if(dialog.selectedProvince.equals(getItem(pos)))
        {
            view.setBackgroundResource(R.drawable.shape_login_unpressed);
            ((TextView)view).setTextColor(getContext().getResources().getColor(R.color.color_white));
        } else
        {
            view.setBackgroundResource(R.drawable.shape_dialog_sel_pro);
            ((TextView)view).setTextColor(getContext().getResources().getColor(R.color.text_primary_dark));
        }
        return view;
    }
}
