/*
 * List adapter for KsccSelectDialog's rows, each showing an item's full date and a delete button.
 * It reads items and context through the dialog, and the list it receives is the same object the
 * dialog holds, so removals made by DeleteClickListener show up here.
 */
package com.zenmetec.app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class KsccAdapter extends ListBaseAdapter<DrvYyTableKscc> {
    final KsccSelectDialog dialog;

    KsccAdapter(KsccSelectDialog dialog, Context context, List items) {
        super(context, items);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        KsccSelectDialog.ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(dialog.context).inflate(R.layout.exam_selected_kscc_item, null);
            // ViewHolder is a non-static inner class of KsccSelectDialog, so it must be created
            // through the dialog instance.
            vh = dialog.new ViewHolder();
            vh.dateView = (TextView) convertView.findViewById(R.id.tv_rqcc);
            vh.deleteView = (TextView) convertView.findViewById(R.id.tv_del);
            convertView.setTag(vh);
        } else {
            vh = (KsccSelectDialog.ViewHolder) convertView.getTag();
        }
        // A recycled row may now stand for a different position, so the delete handler is rebuilt
        // on every bind, not only at inflation.
        vh.deleteView.setOnClickListener(new DeleteClickListener(this, position));

        vh.dateView.setText(dialog.items.get(position).fullDate);

        return convertView;
    }
}
