/*
 * Adapter that lists either provinces or cities, chosen once by the level passed to the
 * constructor. Count, item lookup and row text all branch on that level. Each row shows one name
 * in a single text view whose holder is kept in the row's tag for reuse.
 */
package com.zenmetec.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;

import java.util.List;

/**
 * 分省市适配器
 */
public class RegionAdapter extends BaseAdapter {
	private Context context;
	private List<ProvinceLevel> provinces;
	private List<CityLevel> cities;
	private int level;
	public static final int TYPE_PROVINCE = 1;
	public static final int TYPE_CITY = 2;
	
	public RegionAdapter(Context context, List<ProvinceLevel> provinces, List<CityLevel> citys, int level) {
		this.context = context;
		// provinces is stored whatever the level, but cities is stored only when level is
		// TYPE_CITY.
		this.provinces = provinces;
		if (level == TYPE_PROVINCE) { //为1是省份
			this.level = TYPE_PROVINCE;
			this.provinces = provinces;
		} else if(level == TYPE_CITY) {
			this.level = TYPE_CITY;
			this.cities = citys;
		}
	}
	
	@Override
	public int getCount() {
		// Compares with the literal 1, which equals TYPE_PROVINCE, and any other level reads the
		// city list. A city adapter built with 5 cities therefore reports 5.
		if (level == 1) {
			return provinces.size();
		} else {
			return cities.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if (level == 1) {
			return provinces.get(position);
		} else {
			return cities.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled: only a new row is inflated and has its TextView looked up, while a
		// reused row gets its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_dialog_text_item, null);
			holder.nameText = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolder) convertView.getTag();
		}
		
		if (level == 1) {
			holder.nameText.setText(provinces.get(position).getSfmc());
		} else {
			holder.nameText.setText(cities.get(position).getCsmc());
		}	
		
		return convertView;
	}

	class ViewHolder{
		TextView nameText;
	}
}
