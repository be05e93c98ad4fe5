/*
 * Dispatches actions from the site list adapter by action code and payload type: 12 with a view
 * holder returns that site to the caller and closes the list, 13 with a site opens its detail map,
 * and 11 with a string starts a call to that number.
 */
package com.zenmetec.app.ui.activity.expire;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;
import com.zenmetec.app.ui.utils.callback.OnActionListener;
import com.zenmetec.app.ui.utils.callback.PlaceSiteAdapter;

class PointAdapterListener implements OnActionListener {
    
    final PointListActivity activity;
    
    PointAdapterListener(PointListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int action, Object obj) {
        // A null payload is logged and dropped, and a code whose payload type doesn't match is
        // silently ignored.
        if(obj == null) {
            Log.e(activity.tag, "adapterListener onClick ERROR! obj is null");
            return;
        }
        if(action == 12 && obj instanceof PlaceSiteAdapter.PlaceViewHolder) {
            PlaceSiteAdapter.PlaceViewHolder viewHolder = (PlaceSiteAdapter.PlaceViewHolder) obj;
            viewHolder.checkBox.setChecked(true);
            // The holder's position indexes the activity's pointList, which must still be the same
            // list the adapter is showing.
            IPlaceSiteListResult site = activity.pointList.get(viewHolder.position);
            Intent data = new Intent();
            data.putExtra("data", site);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }else if(action == 13 && obj instanceof IPlaceSiteListResult) {
            IPlaceSiteListResult site = (IPlaceSiteListResult) obj;
            Intent detailIntent = new Intent(activity, WorkSiteActivity.class);
            // Only the name, address, phone and GPS are copied into the entity passed under the
            // key entity.
            PointEntity detail = new PointEntity(site.getWdmc(), site.getLxdz());
            detail.tel = site.getLxdh();
            detail.setGps(site.getGps());
            detailIntent.putExtra("entity", detail);
            activity.startActivity(detailIntent);
        }else if(action == 11 && obj instanceof String) {
            String tel = (String) obj;
            new PhoneCallHelper().dialOrChoose(activity, tel);
        }
    }
    
}
