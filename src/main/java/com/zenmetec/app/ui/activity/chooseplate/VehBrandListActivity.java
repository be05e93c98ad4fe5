/*
 * Shows a searchable single-choice list of vehicle brands or vehicle models taken from an
 * XhTotalEntity passed as the "entity" extra. The "TYPE" extra picks the mode: 1 uses
 * defaultContactResult.clppList and shows and filters clpp, 2 uses modelList and clxh, and any
 * other value leaves the list empty. onSearch builds a filtered copy and swaps it into
 * BrandAdapter, while the activity's brands field keeps the full list for the next search. Taps go
 * to a BrandItemClickListener.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.vehicle.VehXHDefaultContactResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class VehBrandListActivity
		extends ActionBarActivity
{

	private EditText searchEdit;
	private ListView listView;
	BrandAdapter adapter;

	private XhTotalEntity totalEntity;
	private List<VehXHDefaultContactResult.VehBrand> brands;
	/**
	 * 标志类型 1 车辆品牌 2 车辆型号
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so if the base class calls getTitleText during its own
		// onCreate, the title already reflects the mode.
		type = getIntent().getIntExtra("TYPE", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_brand_list);

		totalEntity = (XhTotalEntity) getIntent().getSerializableExtra("entity");

		initViews();

	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.veh_search_et);
		listView = (ListView) findViewById(R.id.common_listview);

		if (totalEntity != null) {
			if (type == 1 && totalEntity.defaultContactResult != null) { // 车辆品牌
				brands = totalEntity.defaultContactResult.clppList;
				searchEdit.setHint("请输入车辆品牌");
			}
			else if (type == 2) {// 车辆型号
				brands = totalEntity.modelList;
				searchEdit.setHint("请输入车辆型号");
			}
		}

		// When there is no entity or no matching list, brands is null and the adapter reports zero
		// rows.
		adapter = new BrandAdapter(brands);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BrandItemClickListener(this));

	}

	/**
	 * 搜索
	 */
	public void onSearch(View v) {
		KeyboardUtils.hideSoftInput(this, v);
		if (brands != null) {
			// Matching is a case-insensitive substring test: a query of "ben" keeps a value "Benz"
			// because "BENZ" contains "BEN". An empty query keeps every entry whose value is
			// non-empty, and entries with an empty or null value are always dropped.
			String temp = searchEdit.getText().toString();

			List<VehXHDefaultContactResult.VehBrand> newBrands = new ArrayList<VehXHDefaultContactResult.VehBrand>();

			for (VehXHDefaultContactResult.VehBrand tempBrand : brands) {
				String value = "";
				if (type == 1) {
					value = tempBrand.clpp;
				}
				else if (type == 2) {
					value = tempBrand.clxh;

				}
				if (!TextUtils.isEmpty(value) && value.toUpperCase().contains(temp.toUpperCase())) {
					newBrands.add(tempBrand);
				}

			}
			adapter.setBrands(newBrands);
			// An empty result still replaces the adapter's list, so the screen clears before the
			// toast appears.
			if (newBrands.size() == 0) {
				ToastUtils.showToast(this, "未查到相关信息");
			}

		}
		else {
			ToastUtils.showToast(this, "未查到相关信息");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getTitleText() {
		String title = "列表";
		if (type == 1) {
			title = "车辆品牌";
		}
		else if (type == 2) {
			title = "车辆型号";
		}
		return title;
	}

	class BrandAdapter
			extends BaseAdapter
	{

		/**
		 * Separate from the activity's brands field: after a search this holds the filtered list,
		 * while the activity field keeps the full one.
		 */
		private List<VehXHDefaultContactResult.VehBrand> brands;

		public BrandAdapter(List<VehXHDefaultContactResult.VehBrand> brands) {
			this.brands = brands;
		}

		public void setBrands(List<VehXHDefaultContactResult.VehBrand> brands) {
			this.brands = brands;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return brands != null ? brands.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return brands.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(VehBrandListActivity.this)
						.inflate(R.layout.common_single_item, null);
				viewHolder = new ViewHolder();
				viewHolder.textView = (TextView) convertView.findViewById(R.id.content_tv);
				convertView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			VehXHDefaultContactResult.VehBrand brand = brands.get(position);
			if (type == 1) {
				viewHolder.textView.setText(brand.clpp);
			}
			else if (type == 2) {
				viewHolder.textView.setText(brand.clxh);

			}
			return convertView;
		}

		class ViewHolder
		{
			TextView textView;
		}
	}
}
