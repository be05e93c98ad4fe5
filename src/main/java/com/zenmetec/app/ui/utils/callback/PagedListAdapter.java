/*
 * Base adapter for lists filled one page at a time. The constructor attaches a PagedScrollListener
 * and sets itself as the ListView's adapter. When the user reaches the end, the listener calls
 * loadPage with the next page number, and the subclass answers by passing the results to addPage.
 * addPage appends them, records the total and recomputes pageCount. The loading flag, shared with
 * the listener, gates requests: it starts false, the listener clears it before each request, and
 * only a non-empty addPage sets it true.
 */
package com.zenmetec.app.ui.utils.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenmetec.app.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器。<br>
 * 分页列表中添加分页请求逻辑，通过设置数据来设置当前页。页首 <code>totalCount</code>
 * 和 <code>pageSize</code>, 用以处理列表中总条数和每页显示数。
 * 在ScrollListener处处理滚动事件，在当前页大于最后一页 <code>pageCount</code> 时停止翻页。
 * 注意：如果 <code>loading</code> 为 false 表示正在加载数据，则不会发起请求
 *
 */
public abstract class PagedListAdapter<T> extends BaseAdapter {
	private final String tag = PagedListAdapter.class.getSimpleName();
	protected List<T> items = new ArrayList<T>();
	public Context context;
	/**
	 * Read directly by PagedScrollListener, as are footerView, the counts and loading.
	 */
	ListView listView;
	private AbsListView.OnScrollListener scrollListener;
	View footerView;
	int totalCount, pageSize, pageCount;
	boolean loading;

	public PagedListAdapter(Context context, int pageSize, ListView listView) {
		this.scrollListener = new PagedScrollListener(this);
		this.pageSize = pageSize;
		this.listView = listView;
		this.context = context;
		// 滚动到底部加载翻页
		listView.setOnScrollListener(scrollListener);
		// 初始化footer并添加到渲染列表
		initListView(listView);
	}
	/**
	 * 加载特定页的数据
	 * */
	protected abstract void loadPage(int page);
	/**
	 * 显示特定行的数据
	 * */
	protected abstract View bindItemView(int position, View convertView);
	/**
	 * 初始化footer
	 * */
	@SuppressLint("InflateParams")
	private void initListView(ListView listView) {
		// On older Android versions a footer could only be added before setAdapter. Adding and
		// removing it here lets setFooterVisible and the listener add it back later.
		footerView = LayoutInflater.from(context).inflate(R.layout.list_footer, null);
		/** 设置适配器前先添加footer */
		listView.addFooterView(footerView);
		listView.setAdapter(this);
		// 设置适配器后移除footer
		listView.removeFooterView(footerView);
	}

	/**
	 * 添加更多数据
	 * */
	public void addPage(List<T> plusItems, int totalCount) {
		// Each arriving page removes the loading footer.
		if (listView.getFooterViewsCount() > 0) {
			listView.removeFooterView(footerView);
		}
		this.totalCount = totalCount;
		if (plusItems != null && plusItems.size() > 0) {
			// Reopens the gate only when rows arrived. A null or empty page leaves loading false,
			// so scrolling requests nothing more.
			loading = true;
			items.addAll(plusItems);
			this.notifyDataSetChanged();
		} else {
			Log.e(tag, "addData Fail! data:" + plusItems);
		}
		// Recomputed even for an empty page, since totalCount may have changed.
		updatePageCount();
	}
	
	/** 获取列表数据 */
	public List<T> getItems() {
		return items;
	}

	/** 设置列表下标为 position 的行 */
	public void setItem (int position, T item) {
		// position must be an existing index.
		items.set(position, item);
		 this.notifyDataSetChanged();
	}
	/**
	 * 设置footer的显示状态
	 * */
	public void setFooterVisible(boolean visible) {
		if (visible) {
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
		} else {
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footerView);
			}
		}
	}
	
	/** 清除列表数据 */
	public void clear() {
		// Clears only the rows. totalCount, pageCount and loading keep their values.
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * 根据总条数计算总页数
	 * */
	private void updatePageCount() {
		// Ceiling division. For example, 45 items with pageSize 20 give 3 pages and 40 give 2.
		// pageSize must not be zero.
		pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindItemView(position, convertView);
	}
}
