/*
 * Binds each row of UserFeedbackListFragment's list: the content, shortened submit and reply
 * times, a reply block with a continue action when the entry is answered, and an optional image
 * that opens a viewer. Rows are read from the owner's feedbackList, the same list given to the
 * base adapter, and views are recycled through a holder.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.HtmlColorUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.TextUtils;

class FeedbackListAdapter extends ListBaseAdapter<IFeedbackResultEntity> {

	final UserFeedbackListFragment owner;

	FeedbackListAdapter(UserFeedbackListFragment owner, Context context, List items) {
		super(context, items);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FeedbackViewHolder holder;
		// A new view is inflated and its children are cached in a holder only when no recycled
		// view is passed in.
		if (view == null) {
			holder = new FeedbackViewHolder();
			view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.fragment_feedback_listview_item, null);
			holder.contentText = (TextView) view.findViewById(R.id.feedback_listview_item_content_tv);
			holder.submitTimeText = (TextView) view.findViewById(R.id.feedback_listview_item_time_tv);
			holder.replyText = (TextView) view.findViewById(R.id.feedback_listview_item_dafucontent_tv);
			holder.replyTimeText = (TextView) view.findViewById(R.id.feedback_listview_item_dafu_time_tv);
			holder.imageView = (ImageView) view.findViewById(R.id.feedback_iv);
			holder.continueText = (TextView) view.findViewById(R.id.feedback_listview_item_continue);
			view.setTag(holder);
		} else {
			holder = (FeedbackViewHolder) view.getTag();
		}
		IFeedbackResultEntity entity = owner.feedbackList.get(position);
		holder.contentText.setText(entity.getFknr());
		String submitTime = entity.getFksj();
		// Strings longer than 17 characters are cut to their first 16: a 19-character value keeps
		// 16 characters, while a 17-character value is left whole.
		if (StringUtils.isNotBlank(submitTime) && submitTime.length() > 17) {
			submitTime = submitTime.substring(0, 16);
		}
		holder.submitTimeText.setText(submitTime);
		String replyTime = entity.getHfsj();
		if (StringUtils.isNotBlank(replyTime) && replyTime.length() > 17) {
			replyTime = replyTime.substring(0, 16);
		}
		holder.replyTimeText.setText(replyTime);
		// A status of "1" shows the coloured reply text, its time and the continue action; any
		// other status shows the no-reply string and hides both.
		if (entity.getZt().equals("1")) {
			String replyText = HtmlColorUtils.colorText("#f39800", "回复：");
			replyText += HtmlColorUtils.colorText("#333333", entity.getHfnr());
			holder.replyText.setText(Html.fromHtml(replyText));
			holder.replyTimeText.setVisibility(View.VISIBLE);

			holder.continueText.setVisibility(View.VISIBLE);
			holder.continueText.setOnClickListener(new FeedbackEntityClickListener(this, entity));
		} else {
			holder.replyText.setText(Html.fromHtml(owner.getString(R.string.feedback_ty_hf)));
			holder.replyTimeText.setVisibility(View.GONE);

			// Listeners are cleared on the hidden branches because a recycled view may still hold
			// the listener of another entity.
			holder.continueText.setOnClickListener(null);
			holder.continueText.setVisibility(View.GONE);
		}
		// The image is loaded asynchronously by ImageLoader and made tappable only when wttp1 is
		// non-blank.
		if (!TextUtils.isBlank(entity.getWttp1())) {
			holder.imageView.setVisibility(View.VISIBLE);
			String imageUrl = entity.getWttp1();
			ImageLoader.getInstance().displayImage(imageUrl, holder.imageView);
			holder.imageView.setOnClickListener(new ViewImageClickListener(this, imageUrl));
		} else {
			holder.imageView.setOnClickListener(null);
			holder.imageView.setVisibility(View.GONE);
		}
		return view;
	}

	class FeedbackViewHolder {
		TextView contentText;
		TextView submitTimeText;
		TextView replyText;
		TextView replyTimeText;
		ImageView imageView;
		TextView continueText;
	}
}
