/*
 * Base list adapter that holds a caller-supplied list by reference. Subclasses supply getView,
 * while the item count, item lookup and position-as-id come from here.
 */
package com.zenmetec.app.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的Adapter基类
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	public static final int pageSize = 20;

	protected Context context;
	public List<T> items = null;

	public ListBaseAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the list view shows no rows instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<T> getItems(){
		return items;
	}
	
	public List<T> getItemList(){
		return items;
	}
	
	public void setItems(List<T> items) {
		this.items = items;
	}
}
