/*
 * Lets the user pick one district from a list passed in as a parcelable array extra named
 * "entity", and hands the pick back to the caller as an activity result. The inner adapter both
 * renders rows and acts as the ListView's item click listener. On a click it puts the chosen
 * district into a result intent and finishes.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;

import java.util.List;

public class DivisionListActivity
		extends ActionBarActivity
{

	private ListView listView;
	private View emptyView;
	private DivisionAdapter adapter;

	private List<VehXHIndexResult.District> districts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// Null when the extra is absent; the list then stays empty and the empty view is shown.
		districts = (List) getIntent().getParcelableArrayListExtra("entity");
		listView = (ListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.empty_tv);
		adapter = new DivisionAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		// The adapter doubles as the click listener, so its onItemClick below handles taps.
		listView.setOnItemClickListener(adapter);

		if (districts != null && districts.size() > 0) {
			adapter.replaceAll(districts);
			adapter.notifyDataSetChanged();

		}

	}

	public class DivisionAdapter
			extends MyBaseAdapter<VehXHIndexResult.District>
	{

		public DivisionAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VehXHIndexResult.District item = items.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_office_list_item, null);
			}
			TextView tv = (TextView) convertView;
			tv.setText(item.qhmc);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// getItemAtPosition asks the adapter for the item, so this is the same district that
			// row displays; the caller receives it with RESULT_OK under the "entity" key.
			VehXHIndexResult.District district = (VehXHIndexResult.District) parent.getItemAtPosition(position);

			Intent intent = new Intent();
			intent.putExtra("entity", district);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.ad_division);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
