/*
 * Base list adapter that owns its own ArrayList, filled through add, addAll and replaceAll. None
 * of these notify the view, so callers follow them with refresh(). Subclasses provide getView and
 * onItemClick.
 */
package com.zenmetec.app.ui.adapter;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于列表数据的通用Adapter基类
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
	public Context context = null;
	protected List<T> items = null;
	
	/**
	 * Static, so one value is shared by every instance of every subclass.
	 */
	public static int selectedIndex = -1;
	
	public MyBaseAdapter(Context context) {
		this.context = context;
		items = new ArrayList<T>();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}
	
	public void addAll(List<T> paramItems) {
		if(paramItems != null) {
			this.items.addAll(paramItems);
		}
	}
	
	public void add(T paramItem) {
		if(paramItem != null) {
			this.items.add(paramItem);
		}
	}

	public List<T> getItems() {
		return this.items;
	}
	
	public void replaceAll(List<T> paramItems) {
		// Clears first, so a null argument leaves the adapter empty.
		items.clear();
		if(paramItems != null) {
			this.items.addAll(paramItems);
		}
	}
	
	public void refresh() {
		notifyDataSetChanged();
	}
	
	public void clear(){
		if(items!=null){
			items.clear();
		}
	}
}
