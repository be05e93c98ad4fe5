/*
 * Handles taps on a progress row's action button by reading the integer code from the button's tag
 * and acting on the adapter's shared processResult. Codes 11 to 15 each open an activity from that
 * result, and 11 and 12 first check that a needed field is present. Code 16 starts a background
 * lookup whose task is kept on the adapter.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.activity.work.ExamReceipActivity;
import com.zenmetec.app.ui.activity.work.WorkEmsActivity;
import com.zenmetec.app.ui.activity.work.WorkReceiptActivity;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;

class ProcessItemClickListener implements View.OnClickListener {

    final WorkProcessAdapter adapter;

    ProcessItemClickListener(WorkProcessAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        // tag values are the action codes set in WorkProcessAdapter.getView
        if (tag instanceof Integer) {
            int value = (Integer) tag;
            if (value == 11) {
                Intent intent = new Intent(adapter.context, WorkSiteActivity.class);
                String wddm = adapter.processResult.getPro().getWddm();
                // The wddm value is trimmed before it is sent as an extra; a null or empty value
                // shows a toast and opens nothing.
                if(!TextUtils.isEmpty(wddm)) {
                    intent.putExtra("wddm", wddm.trim());
                    adapter.context.startActivity(intent);
                }else {
                    ToastUtils.showToast(adapter.context, "服务器错误");
                }
            } else if (value == 13) {
                Intent intent = new Intent(adapter.context, WorkReceiptActivity.class);
                intent.putExtra("entity", adapter.processResult);
                adapter.context.startActivity(intent);
            } else if (value == 14) {
                Intent intent = new Intent(adapter.context, ExamReceipActivity.class);
                intent.putExtra("entity", adapter.processResult);
                // Codes 14 and 15 open the same activity and differ only in the type extra: 2
                // here, 1 for code 15.
                intent.putExtra("type", 2);
                adapter.context.startActivity(intent);
            } else if (value == 12) {
                // The EMS screen opens only when kddh is non-empty; otherwise a toast is shown.
                if (!TextUtils.isEmpty(adapter.processResult.getPro().getKddh())) {
                    Intent intent = new Intent(adapter.context, WorkEmsActivity.class);
                    intent.putExtra("entity", adapter.processResult);
                    adapter.context.startActivity(intent);
                } else {
                    ToastUtils.showToast(adapter.context, "未获取到快递单号");
                }
            } else if (value == 15) {
                Intent intent = new Intent(adapter.context, ExamReceipActivity.class);
                intent.putExtra("entity", adapter.processResult);
                intent.putExtra("type", 1);
                adapter.context.startActivity(intent);
            } else if (value == 16) {
                // The previous lookup is handed to TaskUtils.cancelTask before a new one replaces
                // it on the adapter, so repeated taps leave only the newest task referenced; it
                // runs with the result's fzjg value.
                TaskUtils.cancelTask(adapter.checkTask);
                adapter.checkTask = new CheckXhIndexTask(adapter.context);
                adapter.checkTask.execute(adapter.processResult.getPro().getFzjg());
            }
        }
    }

}
