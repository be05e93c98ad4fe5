/*
 * Shows a fixed menu of five exam-information entries in a ListView. initItems builds parallel
 * arrays of titles and icon resources, copies the titles into a list and hands everything to
 * ExamNewsMenuAdapter. Row clicks go to ExamNewsMenuClickListener, which receives this activity.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试信息查询
 * 
 */

public class ExamNewsPublishListActivity extends ActionBarActivity {

	private ListView publishListView;
	private ListBaseAdapter<String> listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_news_publish_list);
		initViews();
	}

	private void initViews() {
		publishListView = (ListView) findViewById(R.id.exam_news_listview);
		initItems();
	}

	/**
	 * 初始化栏目
	 */
	private void initItems() {
		// These are fixed entries; nothing is loaded from the network.
		String[] mMenuItems = { "考试员信息", "考试场地信息", "自学直考路线信息", "本地考试计划公布",
				"异地考试计划公布" };
		// Icons pair with titles by index, so both arrays must keep the same length and order.
		int[] mMenuItemIcons = { R.drawable.mine_04, R.drawable.home_22, R.drawable.home_23,
				R.drawable.home_24, R.drawable.home_25 };
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < mMenuItems.length; i++) {
			list.add(mMenuItems[i]);
		}
		listAdapter = new ExamNewsMenuAdapter(this, this, list, mMenuItemIcons, list);
		// The adapter is set before the click listener, and both are set once in onCreate.
		publishListView.setAdapter(listAdapter);
		publishListView.setOnItemClickListener(new ExamNewsMenuClickListener(this));
	}

	class ItemViewHolder {
		TextView titleView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public String getTitleText() {
		return getString(R.string.exam_news_publish);
	}

}
