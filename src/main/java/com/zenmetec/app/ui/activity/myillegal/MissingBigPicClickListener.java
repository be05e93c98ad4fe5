/*
 * Click handler that only shows the no-big-picture toast, using the activity held by the detail
 * load task it was built with; the clicked view is ignored.
 */
package com.zenmetec.app.ui.activity.myillegal;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ToastUtils;

class MissingBigPicClickListener implements View.OnClickListener
{
	final MyIllegal4OneCar1IllegalDetailActivity.SurveilDetailLoadTask holder;
	
	MissingBigPicClickListener(MyIllegal4OneCar1IllegalDetailActivity.SurveilDetailLoadTask task)
	{
		holder = task;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtils.showToastResource(holder.activity, R.string.no_big_pic);
	}
}
