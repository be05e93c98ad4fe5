/*
 * Shared click handler for the title area and business button of every PushMegAdapter row. It
 * tells the two apart by view id and reads the row's PushViewHolder from the view tag.
 */
package com.zenmetec.app.ui.fragment.message;

import android.view.View;

import com.zenmetec.app.ui.R;

 class PushRowClickListener implements View.OnClickListener {
		 final PushMegAdapter  adapter;

		 PushRowClickListener(PushMegAdapter adapter){
			 this.adapter = adapter;
		 }

		@Override
		public void onClick(View v) {
        int id = v.getId();
		if( id == R.id.message_title_layout){
		    PushMegAdapter.PushViewHolder holder = (PushMegAdapter.PushViewHolder) v.getTag();
			// The toggle is applied before the action listener runs, so the row is already
			// expanded when the message gets marked read.
			int visible = holder.contentLayout.getVisibility();
			adapter.updateRowState(holder,visible);
			if (adapter.clickListener != null)
				adapter.clickListener.onClick(PushMegAdapter.ACTION_ROW_CLICK,holder);
		}else if(id == R.id.message_mine_btn){
		    PushMegAdapter.PushViewHolder holder = (PushMegAdapter.PushViewHolder) v.getTag();
			if(adapter.clickListener != null)
				adapter.clickListener.onClick(PushMegAdapter.ACTION_BUTTON_CLICK, holder);
		}
	}
}
