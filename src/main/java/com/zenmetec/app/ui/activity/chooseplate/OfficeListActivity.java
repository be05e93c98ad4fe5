/*
 * Lists offices passed in through the "entity" extra and relays a later selection back to its own
 * caller. Rows show each office's department name, and taps go to an OfficeItemClickListener built
 * with this activity. When a child activity returns RESULT_OK to this one, onActivityResult copies
 * the child's "entity" extra and the current officeIndex into a new result and finishes. The
 * chosen data therefore flows two levels back up.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.content.Context;
import android.content.Intent;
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

public class OfficeListActivity
		extends ActionBarActivity
{

	private ListView listView;
	private View emptyView;
	private OfficeAdapter adapter;
	private List<VehXHIndexResult> offices = new ArrayList<VehXHIndexResult>();
	
	private AdapterView.OnItemClickListener itemClickListener  = new OfficeItemClickListener(this);
	
	 /**
	  * Package-private field that onActivityResult returns to the caller as "OFFICE_INDEX".
	  */
	 int officeIndex;
	 private static final int DEFAULT_POSITION = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

		listView = (ListView) findViewById(R.id.list_view);
		emptyView = findViewById(R.id.empty_tv);

		adapter = new OfficeAdapter(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(itemClickListener);

		loadOffices();
	}


	private void loadOffices() {
		// A missing or empty extra leaves offices as the cleared empty list; otherwise the field
		// is replaced by the intent's list, which the adapter reads directly.
		List<VehXHIndexResult> entities = (List<VehXHIndexResult>) getIntent().getSerializableExtra("entity");
		offices.clear();
		if (entities != null && entities.size() > 0) {
			offices = entities;
		}
		adapter.notifyDataSetChanged();
	}

	public class OfficeAdapter
			extends BaseAdapter
	{

		private Context context;

		public OfficeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return offices.size();
		}

		@Override
		public Object getItem(int position) {
			return offices.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VehXHIndexResult office = offices.get(position);
			// The row text comes from the office's vehxhDept.bmmc, so each office needs a non-null
			// vehxhDept to render.
			VehXHIndexResult.DeptEntity deptEntity = office.vehxhDept;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_office_list_item, null);
			}
			TextView tv = (TextView) convertView;
			tv.setText(deptEntity.bmmc);
			return convertView;
		}

	}

	@Override
	public String getTitleText() {
		return getString(R.string.vehicle_ad_office);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results other than RESULT_OK, such as RESULT_CANCELED from a back press in the child,
		// leave this list open for another choice.
		if(resultCode == RESULT_OK ) {
			Intent intent = new Intent();
			intent.putExtra("entity", data.getSerializableExtra("entity"));
			intent.putExtra("OFFICE_INDEX", officeIndex); //department selected index
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
