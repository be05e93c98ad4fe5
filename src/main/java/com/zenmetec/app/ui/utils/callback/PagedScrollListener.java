/*
 * Watches the paged list's scrolling and acts once its last item is visible. It drops the footer
 * when totalCount rows are present, or else asks the adapter for the next page. It reads and
 * writes the adapter's package-private fields directly, including the loading gate.
 */
package com.zenmetec.app.ui.utils.callback;

import android.widget.AbsListView;

/**
 * 分页列表滚动监听器
 *
 */
class PagedScrollListener implements AbsListView.OnScrollListener {
	final PagedListAdapter adapter;

	PagedScrollListener(PagedListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * firstVisibleItem：表示在当前屏幕显示的第一个listItem在整个listView里面的位置（序号从0开始）。<br/>
	 * visibleItemCount：表示在现时屏幕可以见到的ListItem(部分显示的ListItem也算)总数。<br/>
	 * totalItemCount：表示ListView的ListItem总数(包含不可见的Item)。<br/>
	 *
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 判断是否滚动到底部
		if (adapter.listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
			if (totalItemCount == adapter.totalCount) {// 所有数据都获取完成
				if (adapter.listView.getFooterViewsCount() > 0) {
					// 移除加载更多标记
					adapter.listView.removeFooterView(adapter.footerView);
				}
			} else {
				// 当前页码
				int currentPage = (totalItemCount % adapter.pageSize == 0) ? (totalItemCount / adapter.pageSize) : (totalItemCount / adapter.pageSize + 1);
				// 当前加载页的页码
				int loadingPage = currentPage + 1;
				// For example, with pageSize 20 and 40 items, currentPage is 2, so page 3 is
				// requested if pageCount is at least 3 and no request is pending.
				if (loadingPage <= adapter.pageCount && adapter.loading) {
					// 如果尚有更多数据
					if (adapter.listView.getFooterViewsCount() == 0) {
						// 添加加载更多标记
						adapter.listView.addFooterView(adapter.footerView);
					}
					// Closed before loadPage, so further onScroll calls during the request do
					// nothing until addPage reopens it.
					adapter.loading = false;
					adapter.loadPage(loadingPage);
				}
			}
		}
	}
}
