package com.zenmetec.app.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一个列表数据的Adapter基类，子类只需实现getView
 */
public abstract class GenericListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items;

	public GenericListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<T>() : items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
