/*
 * Records a rating for one evaluation row and shows its label. The rating is truncated to whole
 * stars and stored in the activity's scores under the row position. When it falls between 1 and
 * the bar's max, the matching scoreLabels entry is shown.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.widget.RatingBar;
import android.widget.TextView;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final EvaluateAdapter adapter;

    private final int position;

    private final TextView textView;

    RatingChangeListener(EvaluateAdapter adapter, int position, TextView textView) {
        this.adapter = adapter;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int star = (int) rating;

        adapter.activity.scores.put(position, star);
        // The score is stored before this check, so a rating of 0 is kept in scores but leaves the
        // label unchanged. A rating of 3.5 stores 3 and shows scoreLabels[2].
        if (star < 1 || star > ratingBar.getMax()) {
            return;
        }

        textView.setText(adapter.activity.scoreLabels[star - 1]);
    }

}
