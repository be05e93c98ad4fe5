/*
 * Click handler for a photo page: when there are no photos it shows the no-big-picture toast, and
 * otherwise it opens ShowImgsActivity with the activity's photoBean as the "entity" extra.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;

class ShowBigPicClickListener implements View.OnClickListener
{
	final MyIllegal4OneCar1IllegalDetailActivity.PhotoPagerAdapter holder;
	
	ShowBigPicClickListener(MyIllegal4OneCar1IllegalDetailActivity.PhotoPagerAdapter adapter)
	{
		holder = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if(holder.photos.size()==0){
			ToastUtils.showToastResource(holder.activity, R.string.no_big_pic);
		}else{
			holder.activity.startActivity(new Intent(holder.activity, ShowImgsActivity.class).putExtra("entity", holder.activity.photoBean));
		}
	}
}
