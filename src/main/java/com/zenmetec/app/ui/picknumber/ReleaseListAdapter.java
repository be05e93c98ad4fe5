/*
 * Paged list adapter for segment results, with three row layouts chosen by mode. PagedListAdapter
 * calls loadPage when it needs a page, and that request is forwarded to the OnPageRequestListener
 * set by the activity; the reply returns through setResults, which adds a page together with the
 * total count. bindItemView reuses row views through a holder kept as the view tag.
 */
package com.zenmetec.app.ui.picknumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.callback.OnPageRequestListener;
import com.zenmetec.app.ui.utils.callback.PagedListAdapter;

import java.util.List;

public class ReleaseListAdapter extends PagedListAdapter<GetHdEntity> {

	/**
	 * Mode 0 fills tfrq and subhd, mode 1 zbsj and subhd, and mode 2 hpzlStr, hphm and yxqz with
	 * the third column shown.
	 */
	private int mode = 0;

	public ReleaseListAdapter(Context context, int pageSize, ListView listView) {
		super(context, pageSize, listView);
	}

	public int updatePageCount() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setResults(List<GetHdEntity> results, int totalCount) {
		addPage(results, totalCount);
	}

	private OnPageRequestListener callback;

	public void setListCallback(OnPageRequestListener callback) {
		this.callback = callback;
	}

	@Override
	protected void loadPage(int pageIndex) {
		// With no listener set, page requests are dropped.
		if (callback != null) {
			callback.onPageRequest(pageIndex);
		}
	}

	@Override
	public View bindItemView(int index, View convertView) {
		ReleaseItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ReleaseItemViewHolder();
			convertView = createItemView(holder);
		} else {
			// Recycled rows carry the holder that createItemView stored as their tag.
			holder = (ReleaseItemViewHolder) convertView.getTag();
		}
		GetHdEntity temp = items.get(index);
		// The third column is hidden or shown on every bind, so recycled rows stay correct after
		// the mode changes.
		if (mode == 1) {
			holder.leftText.setText(temp.getZbsj());
			holder.midText.setText(temp.getSubhd());
			holder.rightText.setVisibility(View.GONE);
		} else if (mode == 2) {
			holder.leftText.setText(temp.getHpzlStr());
			holder.midText.setText(temp.getHphm());
			holder.rightText.setText(temp.getYxqz());
			holder.rightText.setVisibility(View.VISIBLE);
		} else {
			holder.leftText.setText(temp.getTfrq());
			holder.midText.setText(temp.getSubhd());
			holder.rightText.setVisibility(View.GONE);
		}
		return convertView;
	}

	@SuppressLint("InflateParams")
	private View createItemView(ReleaseItemViewHolder holder) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.pick_number_release_item, null);
		holder.leftText = (TextView) view.findViewById(R.id.left_tv);
		holder.midText = (TextView) view.findViewById(R.id.mid_tv);
		holder.rightText = (TextView) view.findViewById(R.id.right_tv);
		view.setTag(holder);
		return view;
	}

	class ReleaseItemViewHolder {
		TextView leftText;
		TextView midText;
		TextView rightText;
	}
}
