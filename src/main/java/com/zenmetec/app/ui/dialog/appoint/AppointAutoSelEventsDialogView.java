/*
 * Lists DrvYyTableKscc entries in a full-width ListView with a divider and a header row, bound to
 * AppointAdapter, with taps handled by AppointItemClickListener. Those helpers share its package
 * fields: items holds the entries and their selection flags, adapter is refreshed after a toggle,
 * listener gets the result code, and yxyy chooses which counts the rows show.
 */
package com.zenmetec.app.ui.dialog.appoint;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.view.ClickCallback;

import java.util.List;

public class AppointAutoSelEventsDialogView extends LinearLayout {

    public static final int SELECTED = 1;
    public static final int DESELECTED = 2;
    private ListView listView;
    private Context context;
    ClickCallback listener;
    BaseAdapter adapter;
    List<DrvYyTableKscc> items;
    boolean yxyy = false;
    
    public AppointAutoSelEventsDialogView(Context context,List<DrvYyTableKscc> items) {
        super(context);
        this.context = context;
        this.listView = new ListView(context);
        this.listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.line_color)));
        this.addView(listView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        this.items = items;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_appoint_sel_events_head, null);
        // The header takes list position 0, which is why the click handler subtracts one from the
        // tapped index.
        this.listView.addHeaderView(view);
        this.adapter = new AppointAdapter(this,context, items);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AppointItemClickListener(this));
    }
    
    /**
     * This overload takes a ClickCallback, so it sits beside View.setOnClickListener rather than
     * replacing it.
     */
    public void setOnClickListener(ClickCallback l){
        this.listener = l;
    }

    public boolean isYxyy() {
        return yxyy;
    }

    public void setYxyy(boolean yxyy) {
        this.yxyy = yxyy;
    }
}
