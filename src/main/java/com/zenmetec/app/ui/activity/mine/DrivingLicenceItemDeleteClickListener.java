/*
 * Forwards a click on a licence row's delete button to the adapter's deleteListener, passing the
 * row position captured when the listener was built.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

class DrivingLicenceItemDeleteClickListener implements View.OnClickListener
{

    final MyDringLicenceActivity.LicenceListAdapter holder;
    private final int position;

    DrivingLicenceItemDeleteClickListener(MyDringLicenceActivity.LicenceListAdapter licencelistadapter, int i)
    {
        holder = licencelistadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // deleteListener may be unset, and in that case the click does nothing.
        if(holder.deleteListener != null)
            holder.deleteListener.onDelete(position);
    }

}
