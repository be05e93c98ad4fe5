/*
 * Shows the details and progress steps of one online service request. The request is identified
 * either by an IGetProcessBean in the "entity" extra, which supplies wwlsh and ywlb, or by the
 * "no", "type" and "fzjg" extras. onCreate starts GetWorkTask with code 1 and skips the query when
 * wwlsh or ywlb is blank. onResult fills the header views from the returned IGetProcessResult and
 * loads its step list into a WorkProcessAdapter. The task is cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.serverservices.entity.IGetProcessBean;
import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.work.GetWorkTask;
import com.zenmetec.app.ui.utils.work.WorkProcessAdapter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class WorkDetailActivity extends ActionBarActivity implements GetWorkTask.ResultCallback {
	private static final String TAG = WorkDetailActivity.class.getSimpleName();

	private ListView listView;
	private TextView nameView, serviceView, hphmView, lqfsView,idNoView, dateView, subtitleView,tbyyView;
	private WorkProcessAdapter adapter;
	private IGetProcessBean process;
	private GetWorkTask workTask;
	private String wwlsh, ywlb, fzjg, type;
	private TableRow hphmRow, lqfsRow, ywtbRow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_serivce_1);
		process = (IGetProcessBean)getIntent().getSerializableExtra("entity");
		type = getIntent().getStringExtra("type");
		// Without an entity the identifiers come from plain extras; note that "type" is read both
		// here and into the type field.
		if (process == null) {
			wwlsh = getIntent().getStringExtra("no");
			ywlb = getIntent().getStringExtra("type");
			fzjg = getIntent().getStringExtra("fzjg");
		}else {
			wwlsh = process.getWwlsh();
			ywlb = process.getYwlb();
		}
		initViews();
		workTask = new GetWorkTask(this);
		workTask.setCallback(this);
		if (!StringUtils.isBlank(wwlsh) && !StringUtils.isBlank(ywlb)) {
			// fzjg is only read from the extras, so a request opened from an entity always takes
			// the variant without fzjg.
			if (StringUtils.isBlank(fzjg)) {
				workTask.startProcessTaskNoExtra(1, wwlsh, ywlb);
			}else {
				workTask.startProcessTask(1, wwlsh, ywlb, fzjg);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		workTask.cancelTasks(1);
	}
	
	private void initViews() {
		subtitleView = (TextView)findViewById(R.id.illedal_subtitle);
		nameView = (TextView)findViewById(R.id.name_tv);
		serviceView = (TextView)findViewById(R.id.service_tv);
		idNoView = (TextView)findViewById(R.id.id_no_tv);
		dateView = (TextView)findViewById(R.id.date_tv);
		listView = (ListView)findViewById(R.id.list_view);
		listView.setDivider(null);
		hphmView = (TextView)findViewById(R.id.id_hphm_tv);
		lqfsView = (TextView)findViewById(R.id.id_lqfs_tv);
		tbyyView = (TextView)findViewById(R.id.id_tbyy_tv);
		hphmRow = (TableRow)findViewById(R.id.id_hphm_tv_table);
		lqfsRow = (TableRow)findViewById(R.id.id_hphm_lqfs_table);
		ywtbRow=(TableRow)findViewById(R.id.id_ywtb_table);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.service_progress);
	}

	/**
	 * Receives the GetWorkTask result. A null result is ignored and any object that is not an
	 * IGetProcessResult is only logged.
	 */
	@Override
	public void onResult(int what, Object r) {
		if(r != null) {
			if (r instanceof IGetProcessResult) {
				IGetProcessResult result = (IGetProcessResult) r;
				IGetProcessBean pro = result.getPro();
				if(pro != null) {
					// Empty fields are shown as blank text rather than left at the layout
					// defaults.
					nameView.setText(TextUtils.isEmpty(pro.getSqr()) ? "" : pro.getSqr());
					String serviceStr = pro.getYwmc();
					if (!TextUtils.isEmpty(serviceStr)) {
						serviceView.setText(serviceStr);
						subtitleView.setText(serviceStr);
					}else {
						subtitleView.setVisibility(View.GONE);
					}
					subtitleView.setVisibility(View.GONE);
					idNoView.setText(TextUtils.isEmpty(pro.getWwlsh()) ? "" : pro.getWwlsh());
					dateView.setText(TextUtils.isEmpty(pro.getSqsj()) ? "" : pro.getSqsj());
					// For ywlb "1" the plate number and sfyj rows are revealed and filled; other
					// types keep those rows as laid out.
					if ("1".equals(pro.getYwlb())) {
						hphmRow.setVisibility(View.VISIBLE);
						lqfsRow.setVisibility(View.VISIBLE);
						hphmView.setText(pro.getHphm());
						lqfsView.setText(pro.getSfyjStr());
					}
					// For ywlb "1" or "2" with ywzt "F", the feedback row is shown, and fkxx, when
					// not blank, fills it with a trailing newline.
					if(("1".equals(pro.getYwlb())||"2".equals(pro.getYwlb()))&&("F").equals(pro.getYwzt())){
						ywtbRow.setVisibility(View.VISIBLE);
						tbyyView.setVisibility(View.VISIBLE);
						if(StringUtils.isNotBlank(pro.getFkxx())){
							tbyyView.setText(pro.getFkxx()+"\n");
						}
					}
				}
				List items = result.getList();
				if(items != null) {
					// The adapter is built once from the first result; later results only replace
					// its items.
					if(adapter == null) {
						adapter = new WorkProcessAdapter(this, result);
						listView.setAdapter(adapter);
					}
					adapter.replaceAll(items);
					adapter.notifyDataSetChanged();
				}
			}else {
				AppConfig.logDebug("WorkDetakActivity>>>>onGetWorkDetail error, obj:" + r);
			}
		}
	}

}
