/*
 * Notifies the search activity's keyword adapter, reached through the click listener that
 * scheduled this task.
 */
package com.zenmetec.app.ui.activity.guide;

//刷新搜索记录列表
class SearchRefreshTask implements Runnable{
	final SearchClickListener click;
	SearchRefreshTask(SearchClickListener click){
		this.click = click;
	}
    @Override
    public void run(){
        click.activity.keyAdapter.notifyDataSetChanged(); 
        }
}
