/*
 * Click handler bound to one feedback entity: on click it casts the activity of the adapter's
 * owner to FeedbackActivity and has it show that entity, so any other host activity makes the cast
 * throw.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.view.View;

import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.ui.activity.mine.setting.FeedbackActivity;

class FeedbackEntityClickListener implements View.OnClickListener {
	
	private final IFeedbackResultEntity entity;
	
	final FeedbackListAdapter fragment;
	
	FeedbackEntityClickListener(FeedbackListAdapter fragment, IFeedbackResultEntity entity) {
		this.fragment = fragment;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		((FeedbackActivity) fragment.owner.getActivity()).showFeedbackEntity(entity);
	}

}
