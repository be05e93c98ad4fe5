/*
 * Maps list positions to keywords with an offset of one. Position 0 is ignored, positions 1 to
 * size select a keyword, and position size + 1 clears the list.
 */
package com.zenmetec.app.ui.activity.guide;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
        final GuideSearchActivity activity;
        SearchItemClickListener(GuideSearchActivity activity) {
                this.activity = activity;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                if (position == 0) {
                        return;
                }
                // A null list also makes the clear row do nothing.
                if (activity.keywords == null) {
                        return;
                }
                // With three keywords, position 4 clears them, while position 2 puts keywords[1]
                // into the search box and starts a search.
                if (activity.keywords.size() + 1 == position) {
                        activity.keywords.clear();
                        activity.keyAdapter.notifyDataSetChanged();
                        return;
                }
                activity.keyList.setVisibility(View.GONE);
                activity.searchEdit.setText(activity.keywords.get(position - 1)
                                .getKey());
                activity.startSearch();
        
        }
}
