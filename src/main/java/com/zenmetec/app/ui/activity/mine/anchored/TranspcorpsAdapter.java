/*
 * Renders each transport company in AnchoredTranspcorpsListActivity's list as one row showing its
 * dwmc, reusing rows through a ViewHolder kept in the view's tag.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class TranspcorpsAdapter extends ListBaseAdapter<AnchoredTranspcorepsEntity> {
    final AnchoredTranspcorpsListActivity activity;

    /**
     * The list goes to the base class, while getView reads activity.transpcorpsList; the activity
     * passes that same list, so both stay in step.
     */
    TranspcorpsAdapter(AnchoredTranspcorpsListActivity activity, Context context, List list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

                    ViewHolder viewHolder;

                    // A new row is inflated and its TextView looked up only once; recycled rows
                    // take the holder back from the tag.
                    if (convertView == null) {
                        viewHolder = new ViewHolder();
                        // 绑定列表项布局
                        convertView = LayoutInflater.from(activity).inflate(
                                R.layout.anchored_transpcorps_list_item, null);
                        viewHolder.nameView = (TextView) convertView
                                .findViewById(R.id.anchored_trans_tv);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    // 设置列表项文本显示
                    AnchoredTranspcorepsEntity entity = activity.transpcorpsList.get(position);

                    viewHolder.nameView.setText(entity.getDwmc());

                    return convertView;
                }

    class ViewHolder {
        TextView nameView;
    }
}
