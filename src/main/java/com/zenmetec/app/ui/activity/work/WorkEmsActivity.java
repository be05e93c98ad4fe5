/*
 * Shows courier tracking for the process passed in the "entity" extra. When its kddh number is not
 * blank, the number is displayed and TracesTask is started with this activity as listener.
 * onTracesLoaded then fills a WorkEMSAdapter. A blank number shows the label with an empty value
 * and loads nothing.
 */
package com.zenmetec.app.ui.activity.work;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.serverservices.entity.IGetProcessTracesBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.work.TracesTask;
import com.zenmetec.app.ui.utils.work.WorkEMSAdapter;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 网上业务在线快递跟踪界面
 */
public class WorkEmsActivity extends ActionBarActivity implements TracesTask.TracesListener {
	
	private WorkEMSAdapter adapter;
	private IGetProcessResult result;
	private TextView logisticsNoView;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_logistics_detail);
		logisticsNoView = (TextView)findViewById(android.R.id.text1);
		result = (IGetProcessResult)getIntent().getSerializableExtra("entity");
		listView = (ListView) findViewById(R.id.list_view);
		if (result != null) {
			// The kddh number is both the displayed label value and the only key passed to
			// TracesTask.
			if (!TextUtils.isBlank(result.getPro().getKddh())) {
				logisticsNoView.setText(getString(R.string.logistics_no, result.getPro().getKddh()));
				TracesTask.startTraces(this, this, result.getPro().getKddh());
			}else {
				logisticsNoView.setText(getString(R.string.logistics_no, ""));
			}
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.logistics_info);
	}

	@Override
	public void onTracesLoaded(List<IGetProcessTracesBean> entities) {
		// The adapter is created on the first trace list and reused, so repeated callbacks replace
		// the rows instead of adding to them.
		if(adapter == null) {
			adapter = new WorkEMSAdapter(this);
			listView.setAdapter(adapter);
		}
		adapter.replaceAll(entities);
		adapter.notifyDataSetChanged();
	}
}
