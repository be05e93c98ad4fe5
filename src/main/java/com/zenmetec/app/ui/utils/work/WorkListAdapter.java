/*
 * Shows GetProcessBean records as rows with serial number, business name, application time and a
 * bracketed status. The status is coloured red for codes outside a fixed letter set, and the plate
 * row appears only when ywlb is "1". Clicking a row with ywlb "3" starts a GetWorkTask type 2
 * request for its wwlsh, reported to WorkListResultListener. Any other non-empty ywlb opens
 * WorkDetailActivity with the type and entity. The GetWorkTask is created on the first such click
 * and reused afterwards.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmetec.app.services.entity.GetProcessBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.work.WorkDetailActivity;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;

import org.apache.http.util.TextUtils;

public class WorkListAdapter extends MyBaseAdapter<GetProcessBean>{

    private static final String TAG = WorkListAdapter.class.getSimpleName();
    /**
     * Stays 0 until the constructor parses #333333; used for statuses inside the accepted letter
     * set.
     */
    private int textColor = 0;
    private GetWorkTask workTask;
    /**
     * Every click first sets this to null; it then holds the clicked row's wwlsh only when that
     * row has ywlb "3".
     */
    String selectedWwlsh;
    private GetWorkTask.ResultCallback taskCallback = new WorkListResultListener(this);

	class WorkListViewHolder{
		TextView idView;//网上流水号
		TextView nameView;//业务名称
		TextView dateView;//申请时间
		TextView progressView;//事务进度
        TextView zjmcView;//车牌号码
        TableRow zjmcRow;
	}
	
	public WorkListAdapter(Context context) {
		super(context);
        textColor = Color.parseColor("#333333");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkListViewHolder holder;
		GetProcessBean entity = items.get(position);

		if(convertView == null){
			holder = new WorkListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.progress_list_item, null);
			holder.idView = (TextView) convertView.findViewById(R.id.id_no_tv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.dateView = (TextView) convertView.findViewById(R.id.date_tv);
			holder.progressView = (TextView) convertView.findViewById(R.id.progress_tv);
            holder.zjmcView = (TextView) convertView.findViewById(R.id.zjmc_tv);
            holder.zjmcRow = (TableRow) convertView.findViewById(R.id.zjmc_tablerow);
			convertView.setTag(holder);
		}else{
			holder = (WorkListViewHolder) convertView.getTag();
		}

		holder.idView.setText(entity.getWwlsh());
		holder.nameView.setText(entity.getYwmc());
		holder.dateView.setText(entity.getSqsj());
		holder.progressView.setText("【" + entity.getYwztStr() + "】");
        String status=entity.getYwzt();
        // An empty status leaves the text colour unchanged, so a recycled view keeps the previous
        // row's colour.
        if(!TextUtils.isEmpty(status)){
            // contains is a substring test on the trimmed, upper-cased code. " m " becomes "M" and
            // keeps the default colour, while "X" turns red. Multi-letter codes such as "SL" also
            // keep the default colour because they occur in the string.
            if(!"MSLFN".contains(status.trim().toUpperCase())){
                holder.progressView.setTextColor(Color.RED);
            }else{
                holder.progressView.setTextColor(textColor);
            }
        }
        holder.zjmcView.setText(entity.getHphm());
        if("1".equals(entity.getYwlb())){
            holder.zjmcRow.setVisibility(TableRow.VISIBLE);
        }else{
            holder.zjmcRow.setVisibility(TableRow.GONE);
        }
		return convertView;
	}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItemAtPosition accounts for any header views in a ListView, which items.get(position)
        // would not.
        GetProcessBean entity = (GetProcessBean)adapterView.getItemAtPosition(position);
        String type = entity.getYwlb();
        selectedWwlsh = null;
        // A null or empty ywlb makes the click do nothing.
        if(!TextUtils.isEmpty(type)){
            type = type.trim();
            if(type.equals("3")){//违法记录
                if(workTask==null){
                    workTask = new GetWorkTask(context);
                    workTask.setCallback(taskCallback);
                }
                selectedWwlsh = entity.getWwlsh();
                // Only the most recently clicked type-3 row keeps a running request. The null
                // third argument is unused because type 2 sends only wwlsh.
                workTask.cancelTasks(2);
                workTask.startProcessTaskNoExtra(2, entity.getWwlsh(),null);
            }else{
                Intent intent = new Intent(context, WorkDetailActivity.class);
                intent.putExtra("type",type);
                // putExtra has no plain Object overload, so GetProcessBean must be Serializable or
                // Parcelable for this line to compile.
                intent.putExtra("entity",entity);
                context.startActivity(intent);
            }
        }
    }

}
