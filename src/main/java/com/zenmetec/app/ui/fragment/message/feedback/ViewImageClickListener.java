/*
 * Click handler bound to one image URL: on click it starts SpaceImageDetailActivity through the
 * adapter's owner, passing the URL under the "imageurl" extra.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.activity.SpaceImageDetailActivity;

class ViewImageClickListener implements View.OnClickListener {
	
	private final String imageUrl;
	
	final FeedbackListAdapter fragment;
	
	ViewImageClickListener(FeedbackListAdapter fragment, String imageUrl) {
		this.fragment = fragment;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.owner.getActivity(), SpaceImageDetailActivity.class);
		intent.putExtra("imageurl", imageUrl);
		fragment.owner.startActivity(intent);
		// Zero enter and exit animations make the detail screen appear without a transition.
		fragment.owner.getActivity().overridePendingTransition(0, 0);
	}

}
