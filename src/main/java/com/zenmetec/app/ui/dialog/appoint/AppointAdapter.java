/*
 * Binds each DrvYyTableKscc entry of AppointAutoSelEventsDialogView to a row showing its name, a
 * selection icon and a pair of counts. Rows are recycled through a ViewHolder stored in the view
 * tag. Data comes from the owning view's items list, which is the same list the view hands in as
 * this adapter's data. The view's yxyy flag is read at bind time and picks which pair of counts
 * appears.
 */
package com.zenmetec.app.ui.dialog.appoint;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.FormUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

class AppointAdapter extends ListBaseAdapter<DrvYyTableKscc>{

    final AppointAutoSelEventsDialogView view;
    
    AppointAdapter(final AppointAutoSelEventsDialogView autoselectdialog, Context context, List list) {
        super(context, list);
        view = autoselectdialog;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. Inflate one and cache its three child
        // views in the tag so that later binds skip findViewById.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.dialog_appoint_auto_sel_events_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.appoint_auto_sel_events_item_tv);
            holder.icon = (ImageView) convertView.findViewById(R.id.appoint_auto_sel_events_item_iv);
            holder.statusText = (TextView) convertView.findViewById(R.id.appoint_auto_sel_events_item_yyqk_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        DrvYyTableKscc rule = view.items.get(pos);
        holder.nameText.setText(FormUtils.nullToEmpty(rule.getKsccMc()));
        // Name color: status "1" is green, any other non-blank status is orange, and a blank or
        // null status is also green.
        if(StringUtils.isNotBlank(rule.getKscczt())){
             if(rule.getKscczt().equals("1")){
                     holder.nameText.setTextColor(Color.parseColor("#00c853"));          
             }else{
                     holder.nameText.setTextColor(Color.parseColor("#ffa726"));
             }
        }else{
                 holder.nameText.setTextColor(Color.parseColor("#00c853"));
        }

        if(rule.isSelect()){
            holder.icon.setImageResource(R.drawable.wf_05);
        }else{
            holder.icon.setImageResource(R.drawable.wf_11);
        }
        // Shows the two counts as "a/b". For example, getSqrs 3 and getKkrs 10 give "3/10" when
        // yxyy is false.
        if(view.yxyy){
        	holder.statusText.setText(rule.getLstdyyrs()+ "/" + rule.getLstdkkrs());
        }else{
        	holder.statusText.setText(rule.getSqrs()+ "/" + rule.getKkrs());
        }
        return convertView;
    }

    class ViewHolder{
        TextView nameText;
        ImageView icon;
        TextView statusText;
    }
}
