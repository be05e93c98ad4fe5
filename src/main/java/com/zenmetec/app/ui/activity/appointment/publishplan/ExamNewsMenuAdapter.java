/*
 * Binds the rows of the exam news menu list, each one a text row with an icon on its left. The
 * data list goes to ListBaseAdapter, but each row's title is read from items2 and its icon from
 * iconIds at the same position. Both therefore need an entry for every position the list shows.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class ExamNewsMenuAdapter extends ListBaseAdapter<String> {

    final ExamNewsPublishListActivity activity;

    private final int[] iconIds;
    private final List items2;

    ExamNewsMenuAdapter(ExamNewsPublishListActivity activity, Context context, List datas, int[] iconIds, List items2) {
        super(context, datas);
        this.activity = activity;
        this.iconIds = iconIds;
        this.items2 = items2;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ExamNewsPublishListActivity.ItemViewHolder vh = null;
        if (v == null) {
            // ItemViewHolder is an inner class of the activity, so it must be created through the
            // activity instance.
            vh = activity.new ItemViewHolder();
            v = LayoutInflater.from(activity).inflate(R.layout.exam_news_publish_list_item, null);
            vh.titleView = (TextView) v.findViewById(R.id.textView);
            v.setTag(vh);
        } else {
            vh = (ExamNewsPublishListActivity.ItemViewHolder) v.getTag();
        }

        Drawable drawable = activity.getResources().getDrawable(iconIds[position]);
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        vh.titleView.setCompoundDrawables(drawable, null, null, null);
        vh.titleView.setText((CharSequence) items2.get(position));

        return v;
    }

}
