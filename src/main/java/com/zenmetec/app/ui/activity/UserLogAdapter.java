/*
 * List adapter for LoginActivity's saved-login popup; each row shows a masked id number and a
 * delete icon. Rows read the activity's userLogs. Clicks go to UserLogSelectListener, which fills
 * the login form, or to UserLogDeleteListener, which removes the entry and reloads the list.
 */
package com.zenmetec.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.user.UserLogEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class UserLogAdapter extends ListBaseAdapter<UserLogEntity> {

	final LoginActivity loginActivity;

	UserLogAdapter(LoginActivity activity, Context context, List<UserLogEntity> mList) {
		super(context, mList);
		this.loginActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserLogViewHolder holder = null;
		// View-holder reuse: a new row inflates its layout and tags a holder; a recycled row takes
		// the holder back from its tag.
		if (convertView == null) {
			holder = new UserLogViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.login_users_listview_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.textview);
			holder.iconView = (ImageView) convertView.findViewById(R.id.imageview);
			convertView.setTag(holder);
		} else {
			holder = (UserLogViewHolder) convertView.getTag();
		}

		// Rows read loginActivity.userLogs, so that list must hold the same entries, in the
		// same order, as the adapter's count.
		final UserLogEntity entity = loginActivity.userLogs.get(position);
		holder.nameView.setText(loginActivity.maskOrEmpty(entity.getSfzmhm()));
		// Both listeners are rebuilt on each bind, so a recycled row acts on the entity now at its
		// position, not the one it first showed.
		holder.iconView.setOnClickListener(new UserLogDeleteListener(this, entity));

		holder.nameView.setOnClickListener(new UserLogSelectListener(this, entity));
		return convertView;
	}

	class UserLogViewHolder {
		TextView nameView;
		ImageView iconView;
	}

}
