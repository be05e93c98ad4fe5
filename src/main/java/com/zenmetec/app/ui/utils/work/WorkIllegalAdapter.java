/*
 * Lists WorkIllegalActivity.StepItem entries as a step sequence. Each row has a title, an optional
 * clickable hint, a ProcessView marker coloured by the item's status, and a divider. Clicks on the
 * hint text go to one shared IllegalItemClickListener, which gets the row's StepItem from the
 * clicked view's tag. The row's position decides which connector lines ProcessView draws and
 * whether the divider shows.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.work.WorkIllegalActivity;
import com.zenmetec.app.ui.view.ProcessView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class WorkIllegalAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list so getCount works before setItems is called. setItems expects a
     * non-null list because getCount calls size without a check.
     */
    private List<WorkIllegalActivity.StepItem> items = new ArrayList<WorkIllegalActivity.StepItem>();
    /**
     * One listener instance serves every row and tells rows apart by the StepItem placed in the
     * clicked view's tag.
     */
    private View.OnClickListener itemClickListener = new IllegalItemClickListener(this);
    WorkActionListener actionListener;
    public WorkIllegalAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<WorkIllegalActivity.StepItem> items) {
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
        IllegalViewHolder holder;
        if (view == null) {
            holder = new IllegalViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.work_illegal_process_item, null);
            holder.processView = (ProcessView) view.findViewById(R.id.work_illegal_processView);
            holder.firstText = (TextView) view.findViewById(R.id.work_illegal_text1);
            holder.secondText = (TextView) view.findViewById(R.id.work_illegal_text2);
            holder.divider = view.findViewById(R.id.work_illegal_line);
            // Attached only when a view is first inflated; recycled views keep it, and the per-row
            // data travels through the tag set below.
            holder.secondText.setOnClickListener(itemClickListener);
            view.setTag(holder);
        } else {
            holder = (IllegalViewHolder) view.getTag();
        }

        WorkIllegalActivity.StepItem entity = items.get(i);
        holder.firstText.setText(entity.title);
        // The tag is updated on every bind, so a recycled view reports its current row's item when
        // clicked.
        holder.secondText.setTag(entity);
        // A null or empty hint blanks the text and disables the view. A disabled view does not
        // fire its click listener, so rows without a hint cannot be clicked.
        if (!TextUtils.isEmpty(entity.hint)) {
            holder.secondText.setText(entity.hint);
            holder.secondText.setEnabled(true);
        } else {
            holder.secondText.setText("");
            holder.secondText.setEnabled(false);
        }
        // Colours are applied only when present. If the new item has no colour, a recycled view
        // keeps whatever colour it last had.
        if (entity.color != null) {//标题颜色
            holder.firstText.setTextColor(entity.color);
        }
        if (entity.hintColor != null) {//提示信息颜色
            holder.secondText.setTextColor(entity.hintColor);
        }

        holder.processView.setCenterImgColor(entity.status);
        // Reset to visible first because only the last row hides it. For example, with 3 rows, row
        // 2 hides the divider, and a view recycled into row 0 must show it again.
        holder.divider.setVisibility(View.VISIBLE);
        // setLineShow gets 0 when there is a single row, 1 for the first of several rows, 2 for
        // the last, and 0 with both lines shown for a middle row (a recycled row resets its lines).
        if (getCount() == 1) {
            holder.processView.setLineShow(0, false);
        } else {
            if (i == 0) {
                holder.processView.setLineShow(1, false);
            } else {
                if (getCount() == i + 1) {
                    holder.processView.setLineShow(2, false);
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.processView.setLineShow(0, true);
                }
            }
        }

        return view;
    }

    public void setActionListener(WorkActionListener actionListener) {
        this.actionListener = actionListener;
    }

    class IllegalViewHolder {
        ProcessView processView;
        TextView firstText;
        TextView secondText;
        View divider;
    }
}
