/*
 * Lists the steps of one business process as rows, each with a ProcessView marker, a numbered
 * title and at most one action button. The constructor reads the process header once and records
 * where certain step codes sit in ywbz, plus flags from sfyj and ywzt. getView compares those
 * offsets with the row position to choose the button. Taps reach ProcessItemClickListener through
 * the button tag and the shared processResult and checkTask fields.
 */
package com.zenmetec.app.ui.utils.work;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IGetProcessBean;
import com.zenmetec.app.serverservices.entity.IGetProcessBean2;
import com.zenmetec.app.serverservices.entity.IGetProcessResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.MyBaseAdapter;
import com.zenmetec.app.ui.utils.choose.CheckXhIndexTask;
import com.zenmetec.app.ui.view.ProcessView;

import org.apache.commons.lang.StringUtils;

/**
 * 业务进度列表
 */
public class WorkProcessAdapter extends MyBaseAdapter<IGetProcessBean2> {
    private int textColor;
    private boolean isTerminal;
    
    private final int siteAction = 11;
    private final int emsAction = 12;
    private final int returnAction = 13;
    private final int examAction = 14;
    private final int acceptAction = 15;
    private final int checkAction = 16;
    
    /**
     * These are character offsets in ywbz, or -1 when a code is absent. getView compares them with
     * row positions, so row n matches a code only when that code is the n-th character of ywbz.
     */
    private int currentIndex = -1;
    private int fIndex = -1;
    private int hIndex = -1;
    private int oneIndex = -1;
    private int bIndex = -1;
    
    private String serialNo;
    private String expressNo;
    private boolean sfyjFlag;
    
    IGetProcessResult processResult;
    
    /**
     * Kept so ProcessItemClickListener can cancel the previous lookup before it starts a new one.
     */
    CheckXhIndexTask checkTask;

    public WorkProcessAdapter(Context context, IGetProcessResult result) {
        super(context);
        this.processResult = result;
        
        IGetProcessBean pro = result.getPro();
        String dqbz = pro.getDqbz();
        String ywbz = pro.getYwbz();
        String sfyj = pro.getSfyj();
        String ywzt = pro.getYwzt();
        serialNo = pro.getLsh();
        expressNo = pro.getKddh();
        
        // StringUtils.indexOf returns -1 for a null string or a missing code. For example, ywbz
        // "AB1F" with dqbz "1" gives currentIndex 2, bIndex 1, oneIndex 2, fIndex 3 and hIndex -1.
        currentIndex = StringUtils.indexOf(ywbz, dqbz);
        fIndex = StringUtils.indexOf(ywbz, "F");
        hIndex = StringUtils.indexOf(ywbz, "H");
        oneIndex = StringUtils.indexOf(ywbz, "1");
        
        sfyjFlag = StringUtils.equalsIgnoreCase("1", sfyj);
        isTerminal = StringUtils.equalsIgnoreCase("L", ywzt) || StringUtils.equalsIgnoreCase("S", ywzt);
        
        bIndex = StringUtils.indexOf(ywbz, "B");
        
        textColor = context.getResources().getColor(R.color.text_primary_dark);
    }

    private View.OnClickListener clickListener = new ProcessItemClickListener(this);
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final IGetProcessBean2 bean = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // New rows cache their views in a ViewHolder and get the shared click listener once;
            // recycled rows reuse both through the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.progress_list_item_2, null);
            holder.processView = (ProcessView) convertView.findViewById(R.id.work_processView);
            holder.titleView = (TextView) convertView.findViewById(android.R.id.text1);
            holder.actionView = (TextView) convertView.findViewById(android.R.id.text2);
            holder.actionView.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
       
        // A single row is tested first so it takes its own setLineShow case rather than the
        // first-row case; middle rows use (0, true).
        if(getCount() == 1) {
            holder.processView.setLineShow(0, false);
        } else if(position == 0) {
            holder.processView.setLineShow(1, false);
        } else if(getCount() == position + 1) {
            holder.processView.setLineShow(2, false);
        } else {
            holder.processView.setLineShow(0, true);
        }
        
        int curPosition = -1;
        String curPositionStr = bean.getZt();
        // zt selects the marker and title colors: 0 gives marker 2 with textColor, 1 gives marker
        // 1 with red, and 2 gives marker 0 with gray. An empty or non-numeric zt leaves
        // curPosition at -1. That value fails the tests for state 1 and state 0 below but passes
        // the tests for not 2.
        if (!TextUtils.isEmpty(curPositionStr)) {
        	curPositionStr.trim();
            try {
                curPosition = Integer.parseInt(curPositionStr.trim());
                if (curPosition == 0) {
                    holder.processView.setCenterImgColor(2);
                    holder.titleView.setTextColor(textColor);
                } else if (curPosition == 1) {
                    holder.processView.setCenterImgColor(1);
                    holder.titleView.setTextColor(Color.RED);
                } else if (curPosition == 2) {
                    holder.processView.setCenterImgColor(0);
                    holder.titleView.setTextColor(Color.GRAY);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        holder.titleView.setText(context.getString(R.string.step_1, (position+1), bean.getYwbz()));
       
        String gnid = processResult.getPro().getGnid(); 
        String ywzt = processResult.getPro().getYwzt();
        // The button is made visible on every bind because a recycled row may have been hidden for
        // an earlier item; each branch below then sets its text and tag or hides it.
        holder.actionView.setVisibility(View.VISIBLE);
        
        boolean isListedGnid = ("2001".equals(gnid) || "2002".equals(gnid) || "2003".equals(gnid)
                || "2013".equals(gnid) || "1002".equals(gnid) ||"1004".equals(gnid)||"1005".equals(gnid)
                ||"1012".equals(gnid)||"1014".equals(gnid)||"1001".equals(gnid))
                ;
        boolean isFlag = "F".equals(ywzt);
        // Only the first matching branch applies. Every branch that shows a button requires ywzt
        // other than F, so with ywzt F no row has a button. Example: ywbz "AB1F", sfyj "1", a
        // non-empty kddh and row 3 with zt 0 gives the emsAction button, while row 1 gets no
        // acceptAction button because sfyjFlag is true.
        if(oneIndex == position && isListedGnid && curPosition == 1) {
            holder.actionView.setVisibility(View.GONE);
        } else if(bIndex == position && !TextUtils.isEmpty(serialNo) && !sfyjFlag && isListedGnid && !isFlag) {
            holder.actionView.setText("受理凭证");
            holder.actionView.setTag(acceptAction);
        } else if(curPosition != 2 && sfyjFlag && fIndex == position && !TextUtils.isEmpty(expressNo) && !isFlag) { 
            holder.actionView.setText("查看物流");
            holder.actionView.setTag(emsAction);
        } else if(curPosition != 2 && !sfyjFlag && hIndex == position && !isFlag) {
            holder.actionView.setText("查看网点");
            holder.actionView.setTag(siteAction);
        } else if((curPosition == 0 || isTerminal) && (currentIndex == getCount() - 1) && (currentIndex == position) && !isFlag){  // 最后一个流程
            
            if (StringUtils.equals("2016", gnid) || StringUtils.equals("2010", gnid)) {
                holder.actionView.setText("查看凭证");
                holder.actionView.setTag(examAction);
            } else if (StringUtils.equals("2004", gnid) || StringUtils.equals("2006", gnid) || StringUtils.equals("2012", gnid)) {
                holder.actionView.setText("查看回执");
                holder.actionView.setTag(returnAction);
            } else {
                holder.actionView.setVisibility(View.GONE);
            }
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ProcessView processView;
        TextView    titleView;
        TextView    actionView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    }
    
}
