/*
 * Renders each saved search keyword of GuideSearchActivity as a single text row. Rows are reused
 * through a KeyItemHolder kept in the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.zenmetec.app.ui.activity.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.services.entity.GuideSearchBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StringUtils2;

import java.util.List;

class GuideSearchAdapter extends ListBaseAdapter<GuideSearchBean> {
		
		final GuideSearchActivity activity;
		GuideSearchAdapter(GuideSearchActivity activity, Context context, List<GuideSearchBean> items) {
                super(context, items);
                this.activity = activity;
        }
        
		@Override
        public View getView(int position, View view, ViewGroup parent) {
                GuideSearchActivity.KeyItemHolder holder = null;
                if (view == null) {
                        // KeyItemHolder is an inner class of the activity, so it needs the
                        // activity instance to be created.
                        holder = activity.new KeyItemHolder();
                        view = LayoutInflater.from(activity).inflate(
                                        R.layout.common_single_item, null);
                        holder.keyText = (TextView) view.findViewById(R.id.content_tv);
                        view.setTag(holder);
                } else {
                        holder = (GuideSearchActivity.KeyItemHolder) view.getTag();
                }
                // The text is read from activity.keywords rather than the list given to the
                // constructor, so both must hold the same entries in the same order.
                holder.keyText.setText(StringUtils2.trimToEmpty(activity.keywords.get(position).getKey()));
                        
                return view;
        }
}
