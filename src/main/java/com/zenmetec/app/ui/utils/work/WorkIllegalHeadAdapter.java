/*
 * Lists WorkIllegalResult.IllegalFlow entries, showing each jdsbh as a number and cjjgmc as a
 * name. A row is active only when its gxzt is "1" and selectedCode is not "2". An active row has
 * its number enabled and its icon selected and visible; otherwise the number is disabled and the
 * icon hidden. Clicks on the number go to one shared IllegalHeadClickListener. setSelectedCode
 * does not refresh the list, so a new code shows only after notifyDataSetChanged or setItems.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.WorkIllegalResult;
import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

public class WorkIllegalHeadAdapter extends BaseAdapter{

    WorkActionListener actionListener;
    private Context context;
    private List<WorkIllegalResult.IllegalFlow> items= new ArrayList<WorkIllegalResult.IllegalFlow>();
    private View.OnClickListener itemClickListener = new IllegalHeadClickListener(this);
    private String selectedCode;
    public WorkIllegalHeadAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<WorkIllegalResult.IllegalFlow> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so after setItems(null) getView is never called for any
        // row.
        return items == null?0:items.size();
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
        IllegalHeadViewHolder holder;
        if(view == null){
            holder = new IllegalHeadViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.work_illegal_head_item,null);
            holder.numberView = (TextView)view.findViewById(R.id.work_illegal_head_number);
            holder.nameView = (TextView)view.findViewById(R.id.work_illegal_head_name);
            holder.iconView = (ImageView)view.findViewById(R.id.work_illegal_head_left_img);
            holder.numberView.setOnClickListener(itemClickListener);
            view.setTag(holder);
        }else{
            holder = (IllegalHeadViewHolder)view.getTag();
        }

        WorkIllegalResult.IllegalFlow entity = items.get(i);

            holder.numberView.setText(entity.jdsbh);
            // The tag carries the jdsbh string rather than the entity, so the click listener
            // receives only the number.
            holder.numberView.setTag(entity.jdsbh);
            holder.nameView.setText(entity.cjjgmc);

        // Example: gxzt "1" with selectedCode null or "1" gives an active row. gxzt "1" with
        // selectedCode "2", or any other gxzt, gives an inactive row. Every property is set in
        // both branches so recycled views take the new state.
        if("1".equals(entity.gxzt) && !"2".equals(selectedCode)){
            holder.numberView.setEnabled(true);
            holder.iconView.setSelected(true);
            holder.iconView.setEnabled(true);
            holder.iconView.setVisibility(View.VISIBLE);
        }else{
            holder.numberView.setEnabled(false);
            holder.iconView.setSelected(false);
            holder.iconView.setEnabled(false);
            holder.iconView.setVisibility(View.GONE);
        }

        return view;
    }

    public void setActionListener(WorkActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    class IllegalHeadViewHolder{
        TextView numberView;
        TextView nameView;
        ImageView iconView;
    }
}
