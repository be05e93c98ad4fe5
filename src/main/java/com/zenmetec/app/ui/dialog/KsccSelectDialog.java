/*
 * Bottom-anchored, full-width dialog listing the already selected exam venues, with a count/max
 * label and a delete button per row. The caller's list is stored, not copied, and KsccAdapter and
 * DeleteClickListener read and change it through this dialog's package-private fields, so a
 * deletion also shrinks the caller's list.
 */
package com.zenmetec.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

/**
 * 已选考场的列表编辑
 */
public class KsccSelectDialog extends Dialog {

    /**
     * May be null, in which case removals are not reported.
     */
    OnRemoveListener listener;
    Context context;
    List<DrvYyTableKscc> items;
    int maxCount;
    TextView countView;
    private ListBaseAdapter<DrvYyTableKscc> adapter;

    public KsccSelectDialog(Context context, List<DrvYyTableKscc> items, int maxCount) {
        super(context, R.style.myBottomDialogStyle);
        this.context = context;
        this.items = items;
        this.maxCount = maxCount;
        initView();
    }

    /**
     * 加载已选考场列表
     *
     */
    @SuppressLint("InflateParams")
    private void initView() {
        final Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_exam_kscc);

        {
            final int width;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            width = getContext().getResources().getDisplayMetrics().widthPixels;

            params.width = width;
            window.setAttributes(params);
        }

        countView = (TextView) findViewById(R.id.tv_kscc_count);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new KsccAdapter(this, context, items);
        listView.setAdapter(adapter);

        // With 2 items and maxCount 5 the label reads "2/5"; DeleteClickListener rewrites it the
        // same way after each removal.
        countView.setText(new StringBuilder().append(items.size()).append("/").append(maxCount).toString());
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a row's two text views; KsccAdapter creates it and stores it as the row's tag.
     */
    class ViewHolder {
        TextView dateView;
        TextView deleteView;
    }

    public interface OnRemoveListener {
        public void onRemove(int position);
    }
}
