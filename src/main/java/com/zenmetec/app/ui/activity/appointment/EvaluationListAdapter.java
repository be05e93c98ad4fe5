/*
 * List adapter for AppointYypjActivity that shows one exam evaluation per row and writes the
 * user's input back into the activity's maps, keyed by row position. Rows are recycled through a
 * view holder. A recycled EditText still carries the watcher of its previous row, so the current
 * watcher is kept in the EditText's tag and removed before the saved text for the new position is
 * filled in. The rating listener is replaced on every bind, so only the latest position receives
 * rating changes.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.GenericListAdapter;

import java.util.List;

/**
 * 评价条目：科目、考试日期、星级评分（记入 indexValues）和评价意见（记入 indexNames）
 */
class EvaluationListAdapter extends GenericListAdapter<YYCheckPjBean> {

	final AppointYypjActivity activity;

	EvaluationListAdapter(AppointYypjActivity activity, Context context, List<YYCheckPjBean> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppointYypjActivity.EvaluationItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.appoint_yypj_item, null);
			// The holder is an inner class of the activity, so it has to be created through the
			// activity instance.
			holder = activity.new EvaluationItemHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_kskm);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_degree);
			holder.commentEdit = (EditText) convertView.findViewById(R.id.edt_pj);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			convertView.setTag(holder);
		} else {
			holder = (AppointYypjActivity.EvaluationItemHolder) convertView.getTag();
		}
		YYCheckPjBean bean = getItem(position);
		holder.titleText.setText(bean.getKskmStr());
		holder.descText.setText(bean.getYkrq());
		// Setting a new listener replaces the one left by the previous binding of this recycled
		// bar.
		holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The float rating is truncated; for example, 3.5 stars is stored as 3.
				activity.indexValues.put(position, (int) rating);
			}
		});
		// The old watcher must be removed before setText, or setText would fire it and store this
		// row's text under the previous row's position.
		Object oldWatcher = holder.commentEdit.getTag();
		if (oldWatcher instanceof TextWatcher) {
			holder.commentEdit.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		Object savedComment = activity.indexNames.get(position);
		// A position with no saved comment shows empty text.
		holder.commentEdit.setText(savedComment == null ? "" : savedComment.toString());
		TextWatcher commentWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				activity.indexNames.put(position, s.toString());
			}
		};
		holder.commentEdit.addTextChangedListener(commentWatcher);
		// Kept in the tag so the next bind of this recycled view can find and remove it.
		holder.commentEdit.setTag(commentWatcher);
		return convertView;
	}
}
