// Stand-in for the PullToRefreshSwipeMenuListView library, which no registry serves as a jar: fills
// the swipe menu of each row.
package cn.swu.pulltorefreshswipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
