/*
 * Supplies the rows of a pick list whose items can be provinces, cities, code entries, office
 * results or districts, showing one name per row. setData swaps the backing list and refreshes the
 * list. getView inflates a row or reuses an old one, fills it with the text nameOf picks for the
 * item's runtime type, and marks the row selected when that text equals the name given to
 * setSelectedName. setSelectedName does not refresh the list by itself, so callers set it before
 * setData, as the picker views here do.
 */
package com.zenmetec.app.ui.picknumber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份、城市或代码列表的适配器，每行显示名称；与选中名称相同的行高亮
 */
public class AreaAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list so getCount is 0 before any data arrives; setData may later store
	 * null, which getCount also treats as empty.
	 */
	private List<?> items = new ArrayList<Object>();
	private String selectedName;

	public AreaAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置省份(ProvinceLevel)或城市(CityLevel)列表
	 */
	public void setData(List<?> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * 设置代码(SysCodeEntity)列表
	 */
	public void setDataList(List<VehXHIndexResult.SysCodeEntity> items) {
		setData(items);
	}

	/**
	 * Does not call notifyDataSetChanged, so rows already on screen keep their old highlight until
	 * the next refresh.
	 */
	public void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.area_list_item, parent, false);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.area_item_name);
		String name = nameOf(getItem(position));
		nameView.setText(name);
		// A null name is never highlighted, even when selectedName is also null.
		nameView.setSelected(name != null && name.equals(selectedName));
		return convertView;
	}

	/**
	 * Unknown types fall back to String.valueOf, so a null item shows the text "null".
	 */
	private static String nameOf(Object item) {
		if (item instanceof ProvinceLevel) {
			return ((ProvinceLevel) item).getSfmc();
		} else if (item instanceof CityLevel) {
			return ((CityLevel) item).getCsmc();
		} else if (item instanceof VehXHIndexResult.SysCodeEntity) {
			return ((VehXHIndexResult.SysCodeEntity) item).dmsm1;
		} else if (item instanceof VehXHIndexResult) {
			VehXHIndexResult.DeptEntity dept = ((VehXHIndexResult) item).vehxhDept;
			// A result with no department gives a null name, which leaves the row's text empty and
			// never highlights it.
			return dept == null ? null : dept.bmmc;
		} else if (item instanceof VehXHIndexResult.District) {
			return ((VehXHIndexResult.District) item).qhmc;
		}
		return String.valueOf(item);
	}
}
