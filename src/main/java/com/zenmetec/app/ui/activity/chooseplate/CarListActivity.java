/*
 * Shows a list of entries passed in through the launching intent's "entity" extra and lets the
 * user tap one. onCreate wires the ListView to an inner adapter, an empty view and a
 * CarItemClickListener, then loadCars fills the activity's cars field and refreshes the adapter.
 * The adapter reads cars straight from the outer activity, so replacing that field is enough for
 * it to see new data.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity
		extends ActionBarActivity
{

	private ListView listView;
	private View emptyView;
	private CarTypeAdapter adapter;

	/**
	 * Starts as an empty list, so the adapter's getCount returns 0 before loadCars runs or when no
	 * extra was passed.
	 */
	private List<VehXHIndexResult.SysCodeEntity> cars = new ArrayList<VehXHIndexResult.SysCodeEntity>();
	private AdapterView.OnItemClickListener itemClickListener = new CarItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

		listView = (ListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.empty_tv);

		adapter = new CarTypeAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(itemClickListener);

		loadCars();
	}

	private void loadCars() {
		// The extra must be a serialized List; when it is missing or empty, cars stays the cleared
		// list and the empty view shows.
		List<VehXHIndexResult.SysCodeEntity> entities = (List<VehXHIndexResult.SysCodeEntity>) getIntent().getSerializableExtra("entity");
		cars.clear();
		if (entities != null && entities.size() > 0) {
			cars = entities;
		}
		adapter.notifyDataSetChanged();
	}

	public class CarTypeAdapter
			extends BaseAdapter
	{

		private Context context;

		public CarTypeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return cars.size();
		}

		@Override
		public Object getItem(int position) {
			return cars.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VehXHIndexResult.SysCodeEntity item = cars.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_office_list_item, null);
			}
			TextView tv = (TextView) convertView;
			// Each row is the inflated layout itself, used as a TextView, showing the entry's
			// dmsm1 text.
			tv.setText(item.dmsm1);
			return convertView;
		}

	}

	@Override
	public String getTitleText() {
		return "车辆种类";
	}
}
