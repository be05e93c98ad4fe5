/*
 * Binds one rating row per evaluation bean: a subject label, a rating bar seeded from the bean's
 * myd, and a comment box seeded from the activity's comments. Row data is read by position from
 * the activity's beans and comments lists. Each bind attaches fresh text and rating listeners that
 * carry that position, so edits go back to the activity for the row currently shown.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

import org.apache.commons.lang.StringUtils;

class EvaluateAdapter extends ListBaseAdapter<YYCheckPjBean> {

    final ExamEvaluateActivity activity;

    EvaluateAdapter(ExamEvaluateActivity activity, Context context, List<YYCheckPjBean> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExamEvaluateActivity.ItemHolder holder;
        // A new row inflates the layout and caches its four widgets in a holder kept as the view's
        // tag. A recycled row takes that holder back.
        if(null == convertView){
            holder = activity.new ItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.appoint_yypj_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_kskm);
            holder.subtitle =(TextView)convertView.findViewById(R.id.tv_degree);
            holder.comment = (EditText) convertView.findViewById(R.id.edt_pj);
            holder.rating = (RatingBar) convertView.findViewById(R.id.ratingBar);
            convertView.setTag(holder);
        }else{
            holder = (ExamEvaluateActivity.ItemHolder) convertView.getTag();
        }

        holder.label.setText(activity.beans.get(position).getKskmStr());
        try {

            // When myd is blank or not a number, the bar is left as it is and keeps the rating it
            // last showed. A parse failure is caught and only printed.
            if (StringUtils.isNotBlank(activity.beans.get(position).getMyd())) {
                holder.rating.setRating(Float.valueOf(activity.beans.get(position).getMyd()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Detach the watcher left by a previous binding before the text is replaced.
        Object oldWatcher = holder.comment.getTag(R.id.edt_pj);
        if (oldWatcher instanceof TextWatcher) {
            holder.comment.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The comment text is cleared when the stored comment is blank.
        if (StringUtils.isNotBlank(activity.comments.get(position))) {
            holder.comment.setText(activity.comments.get(position));

        } else {
            holder.comment.setText("");
        }
        // The watcher is also stored under the edt_pj tag key. The next bind of this recycled row
        // finds it there and removes it.
        TextWatcher watcher = new CommentTextWatcher(this, position);
        holder.comment.addTextChangedListener(watcher);
        holder.comment.setTag(R.id.edt_pj, watcher);

        TextView subtitle = holder.subtitle;
        // Setting a listener replaces the one from the previous bind, so this needs no removal
        // step like the text watcher does.
        RatingBar.OnRatingBarChangeListener l = new RatingChangeListener(this, position, subtitle);
        holder.rating.setOnRatingBarChangeListener(l);

        return convertView;
    }

}
