/*
 * Lists WorkIllegalResult.IllegalProcess entries as plain rows showing the handling time (clsj)
 * and message (msg), with no click handling. setItems swaps the list and refreshes the view.
 * getCount calls size directly, so the list passed in must not be null. Views are recycled through
 * a holder kept in the tag.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.services.entity.WorkIllegalResult;
import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class WorkTaskAdapter extends BaseAdapter{
    private Context context;
    private List<WorkIllegalResult.IllegalProcess> items = new ArrayList<WorkIllegalResult.IllegalProcess>();

    public WorkTaskAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<WorkIllegalResult.IllegalProcess> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaskViewHolder holder = null;
        if(view == null){
            holder= new TaskViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.work_task_list_item,null);
            holder.timeView = (TextView)view.findViewById(R.id.work_task_time);
            holder.statusView = (TextView)view.findViewById(R.id.work_task_status);
            view.setTag(holder);
        }else{
            holder= (TaskViewHolder)view.getTag();
        }

        // Both fields are set on every bind, so a recycled row always shows its current entry's
        // text.
        WorkIllegalResult.IllegalProcess entity = items.get(i);
        holder.timeView.setText(entity.clsj);
        holder.statusView.setText(entity.msg);
        return view;
    }

    class TaskViewHolder{
        TextView timeView;
        TextView statusView;
    }
}
