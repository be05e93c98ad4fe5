/*
 * Lets the user pick exam dates and sessions from a one- or two-month calendar, or choose a mode
 * that hides the calendar and requires no dates, before opening AppointAutoSubmitActivity. The
 * server's date table from the appointment entity is padded to a run of consecutive days and split
 * by month into a left grid and a right grid. Tapping a date opens a dialog over that date's
 * session list. Confirming the dialog marks the date in dateList or nextMonthDateList, then
 * rebuilds selectedSlots and selectedCount from both lists. For gnid "2016" or "2021" it fetches
 * queue positions through SortNumTask before drawing the summary rows, and confirm() reads the
 * same shared lists to build the next screen's extras.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.appoint.AppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.YYKsccBean;
import com.zenmetec.app.services.entity.YkrqAndksccBean;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyTable;
import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.adapter.calendar.drvyy.DrvYyCalendarAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.appoint.AppointAutoSelEventsDialogView;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.InputUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentViews;
import com.zenmetec.app.ui.utils.calendar.CalendarUtil;
import com.zenmetec.app.ui.view.GestureGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FinishListener so the finish broadcast ends this activity, and TitleListener to
 * supply the title text and the right-hand button.
 */
public class AppointAutoSelDateActivity extends ActionBarActivity implements ShouldFinishSelfBroadcastReceiver.FinishListener, TitleFragment.TitleListener{
	
	 private ShouldFinishSelfBroadcastReceiver receiver;
	 private TextView yearMonthText;      //左侧日历
	 private TextView nextMonthText;      //右侧日历
	 private GestureGridView dateGridView;
	 private GestureGridView sessionGridView;
	 private Button nextStepButton;
	 private RadioGroup selectRadioGroup; //是否自动地安排
	 LinearLayout calendarLayout;    //日期场次选择
	 LinearLayout noticeLayout;
	 private TextView noticeText;
	 /**
	  * minDate and maxDate are read only when the entity is not isYdyk, and they are used only in
	  * the notice text.
	  */
	 private String minDate;
	 private String maxDate;	
	 private DrvExamDetailInfo examDetailInfo;
	 
	 private LinearLayout timeLayout;
	 private LinearLayout ykrqAndCcLayout;
	 LinearLayout sessionLayout;
	 private AppointmentEntity appointment;//序列化数据
	 private SortNumTask sortNumTask;

	 /**
	  * Backing list of the left grid: leading blank cells, then the days of the first month. The
	  * adapter shows this same list object, so items are changed in place and the adapter is
	  * notified, rather than the list being replaced.
	  */
	 List<DrvYyTable> dateList = new ArrayList<DrvYyTable>();  
	 /**
	  * Backing list of the right grid, holding every day outside the first month; it stays empty
	  * when the range has one month.
	  */
	 List<DrvYyTable> nextMonthDateList = new ArrayList<DrvYyTable>();
	 /**
	  * True while the calendar option is checked. confirm() then requires at least one date,
	  * checks the session limit and copies the flag into appointment.isZzxz.
	  */
	 boolean autoAssign = true;   	
	 private DrvYyCalendarAdapter dateAdapter; 
	 private DrvYyCalendarAdapter slotAdapter;
	 /**
	  * Total selected sessions over both grids. It is recounted from zero on each dialog
	  * confirmation and compared with getMaxyycc() in confirm().
	  */
	 private int selectedCount = 0;  //选择场次个数
	 private AppointmentService appointService;
	 /**
	  * Queue-position results pile up here across requests and are never cleared, so slots chosen
	  * on earlier dates still find their results when the summary is redrawn.
	  */
	 private List<DrvYyGetSortNumResult> sortNumResults = new ArrayList<DrvYyGetSortNumResult>();
	 /**
	  * Date-plus-session rows for the summary layout and the next screen, rebuilt from the checked
	  * cells after each confirmation.
	  */
	 List<YkrqAndksccBean> selectedSlots = new ArrayList<YkrqAndksccBean>();
	 /**
	  * Cleared whenever a session dialog opens. When it is non-empty at confirmation, the tapped
	  * date is marked checked without looking at its individual sessions.
	  */
	 List<YYKsccBean> chosenKsccList = new ArrayList<YYKsccBean>();
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appoint_auto_sel_date);
		appointService = Manager.INSTANCE.create(AppointmentService.class);
		appointment = (AppointmentEntity) getIntent().getSerializableExtra("entity");
		// The listener is this activity, so a finish broadcast calls onFinish2; the receiver is
		// unregistered in onDestroy.
		receiver = ShouldFinishSelfBroadcastReceiver.register(this, this);
		// initViews must run before loadData, which writes into noticeText and into the grids it
		// looks up.
		initViews();
		loadData();
	 }
	 
	 private void initViews(){
		 timeLayout = (LinearLayout) this.findViewById(R.id.vehicle_inspection_appointment_time_layout_2);//日历
		 yearMonthText = (TextView) this.findViewById(R.id.calendar_year_month_tv);
		 nextMonthText = (TextView) this.findViewById(R.id.calendar_year_month_tv_2);
		 dateGridView = (GestureGridView) findViewById(R.id.gridview);
		 sessionGridView = (GestureGridView) findViewById(R.id.gridview2); //右边的日历 
		 nextStepButton = (Button) findViewById(R.id.nextStepBtn);		 
		 selectRadioGroup = (RadioGroup) findViewById(R.id.select_rg);
		 noticeLayout = (LinearLayout) this.findViewById(R.id.notice_ll);
		 noticeText = (TextView)findViewById(R.id.notice_tv);
		 calendarLayout = (LinearLayout) this.findViewById(R.id.calinder_ll); //选择日期场次
		 sessionLayout = (LinearLayout) this.findViewById(R.id.kscd_ksri_ll);
		 ykrqAndCcLayout = (LinearLayout) this.findViewById(R.id.ykrq_and_cc_layout);
		 // The system-arrangement radio button and its second notice stay visible only for gnid
		 // "2016" outside isYdyk. Otherwise only the calendar mode is offered and autoAssign stays
		 // true.
		 if(appointment.isYdyk || !TextUtils.equals(appointment.gnid, "2016")){
			findViewById(R.id.xtap_rb).setVisibility(View.GONE);
			findViewById(R.id.notice2_ll).setVisibility(View.GONE);
		 }
	 }
	  
	 private void loadData(){
		 if(appointment != null){
			if(!appointment.isYdyk){
				// Outside isYdyk the notice text is built from the index-check result's time
				// range; for isYdyk the notice keeps its layout text.
				minDate = appointment.checkIndexResult.getBasicData().netDrvExamTime.mintime;
				maxDate = appointment.checkIndexResult.getBasicData().netDrvExamTime.maxtime;
				noticeText.setText("系统根据您选择的考试日期("+minDate+"到"+ maxDate+")及您的优先级排名，随机分配符合条件的考试计划。");
			}
			examDetailInfo = appointment.examdetailInfo;
			initCalendar();
			// Checking xtap_rb hides the calendar, shows the notice and sets autoAssign to false;
			// any other choice restores the calendar. Checked cells in the grids are kept either
			// way.
			selectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
	             	if(checkedId == R.id.xtap_rb){
						autoAssign = false;
						noticeLayout.setVisibility(View.VISIBLE);
						calendarLayout.setVisibility(View.GONE);
					}else{
						autoAssign = true;
						calendarLayout.setVisibility(View.VISIBLE);
						noticeLayout.setVisibility(View.GONE);
					}
				}
			}); 
		}
	   }
	   
     private void initCalendar(){ 	
    	 // Gaps in the server's table are filled first, so each consecutive day gets its own cell.
    	 showCalendar(fillMissingDates(examDetailInfo.getKsccTable()));//displayed in the gridView containing the dates
   	       nextStepButton.setVisibility(View.VISIBLE);
	 }

     /**
      * Compares only the month field, the second "-" part of each ksrq, with that of the first
      * entry; years are not compared. An empty list throws from get(0).
      */
     private boolean hasMultipleMonths(List<DrvYyTable> dateList){
    	 boolean moreThanOneMonth = false;
    	 String firstMonth = dateList.get(0).getKsrq().split("-")[1];
    	 for (DrvYyTable date : dateList) {
    		String month = date.getKsrq().split("-")[1];
    		if(!month.equals(firstMonth)){
    			moreThanOneMonth = true;
       		break;
    		}
       }
       return moreThanOneMonth;
      }   
     
     /**
      * Builds one entry per day from the first entry's ksrq to the last one's, so the input is
      * read as ascending. With the first entry on day 5 and the last on day 8, getIntervalTwoDate
      * gives 3 and count is 4, so days 5 to 8 are produced. If day 6 is missing from the server
      * data, a blank DrvYyTable holding only that date is inserted. Lists with fewer than two
      * entries, and null, are returned unchanged.
      */
     private List<DrvYyTable> fillMissingDates(List<DrvYyTable> serviceDates) { 
    	 if(serviceDates != null && serviceDates.size()>=2){
    		 String minKsrq = serviceDates.get(0).getKsrq();
    		 String maxKsrq = serviceDates.get(serviceDates.size()-1).getKsrq();
    		 int count = CalendarUtil.getIntervalTwoDate(minKsrq, maxKsrq)+1;
    		 List<DrvYyTable> newList = new ArrayList<DrvYyTable>();
    		 for(int i=0;i<count;i++){
    			 String date = CalendarUtil.getNextDateString(minKsrq, i);
    			 boolean isExist = false;
    			 for(DrvYyTable d:serviceDates){
    				// Every server entry with a matching date is added, so duplicate dates stay
    				// duplicated. A match needs CalendarUtil to produce the same string format as
    				// the server.
    				if(TextUtils.equals(date,d.getKsrq())){
    					isExist = true;
    					newList.add(d);
    				}
    			 }
    			 if(!isExist){
    				 DrvYyTable add = new DrvYyTable();
    				 add.setKsrq(date);
    				 newList.add(add);
    			 }
    		 }
    		 return newList;
    	 }else{
    		 return serviceDates;	    
    	 }
     }
     
     private void showCalendar(List<DrvYyTable> dateEntitys) {
    	 CalendarUtil calendarUtil = new CalendarUtil();    
    	 // The first entry fixes the shown month and the day that the left grid's leading blanks
    	 // are computed from; a null or empty list throws here.
    	 String[] firstDate = dateEntitys.get(0).getKsrq().split("-");
    	 int year = Integer.valueOf(firstDate[0]);
    	 int month = Integer.valueOf(firstDate[1]);
    	 int day = Integer.valueOf(firstDate[2]);
    	 
    	 // With a single month the right calendar is hidden and only the left grid is filled.
    	 if(!hasMultipleMonths(dateEntitys)){
    		timeLayout.setVisibility(View.GONE);
    		dateList.clear();
    		yearMonthText.setText(firstDate[0]+"年"+firstDate[1]+"月");
			List<DrvYyTable> defaultdateList = calendarUtil.getEmptyDaysBefore(year, month, day);
			dateList.addAll(defaultdateList);
			dateList.addAll(dateEntitys);
			dateAdapter = new DrvYyCalendarAdapter(this, dateList);
			dateGridView.setAdapter(dateAdapter);
			dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
					// Cells without a date ignore taps. Index 1 makes the dialog result update the
					// left grid.
					if(dateList.get(position).getKsrq() != null){
						  showSessionDialog(1,dateList.get(position).getKsrq(),dateList.get(position).getGrids());
					}
				}
			});
		}else{  
			timeLayout.setVisibility(View.VISIBLE);
			//filter date
			List<DrvYyTable>  filterDateList = new ArrayList<DrvYyTable>();
			List<DrvYyTable>  filterNextDateList = new ArrayList<DrvYyTable>();
			// Entries in the first entry's month go left; every other entry goes right, whatever
			// its month.
			for(DrvYyTable date : dateEntitys){
				String[] ksrq = date.getKsrq().split("-");
				if(month == Integer.valueOf(ksrq[1])){
					filterDateList.add(date);
				}else{
					filterNextDateList.add(date);
				}
			}
			
			yearMonthText.setText(firstDate[0]+"年"+firstDate[1]+"月");
        	dateList.clear();
        	List<DrvYyTable> defaultdateList = calendarUtil.getEmptyDaysBefore(year, month, day);
        	dateList.addAll(defaultdateList);
        	dateList.addAll(filterDateList);
        	dateAdapter = new DrvYyCalendarAdapter(this, dateList);
        	dateGridView.setAdapter(dateAdapter); //show left
        	dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
					//单击时显示场次
					if(dateList.get(position).getKsrq() != null){
						   showSessionDialog(1,dateList.get(position).getKsrq(),dateList.get(position).getGrids());
					} 
				}
			});
        	
        	 // December rolls the right calendar over to January of the next year, with blanks
        	 // computed for day 1. A range starting in month 12 of year Y shows Y+1年1月 on the
        	 // right.
        	 if(month == 12){
        		nextMonthText.setText(year+1+"年"+"1月");
        	 	nextMonthDateList.clear();
        	 	List<DrvYyTable> nextMonthDatelist = calendarUtil.getEmptyDaysBefore(year+1, 1, 1);  //下月第一天
        	 	nextMonthDateList.addAll(nextMonthDatelist);
        	 	nextMonthDateList.addAll(filterNextDateList);
        	 	slotAdapter = new DrvYyCalendarAdapter(this, nextMonthDateList);
        	 	sessionGridView.setAdapter(slotAdapter);
        	 	sessionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            		@Override
    				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  			
    					if(nextMonthDateList.get(position).getKsrq() != null){ 
    						showSessionDialog(2,nextMonthDateList.get(position).getKsrq(),nextMonthDateList.get(position).getGrids());
    					} 
    				}
    		});
        }else{
        	    // Otherwise the right calendar is the next month of the same year: a first month
        	    // of 3 shows 4月, with blanks computed for day 1 of month 4.
        	    nextMonthText.setText(firstDate[0]+"年"+(month+1)+"月");
        		nextMonthDateList.clear();
        		List<DrvYyTable> nextMonthDatelist = calendarUtil.getEmptyDaysBefore(year, month+1, 1); //同年下一个月
        		nextMonthDateList.addAll(nextMonthDatelist);
        		nextMonthDateList.addAll(filterNextDateList);
        		slotAdapter = new DrvYyCalendarAdapter(this, nextMonthDateList);
        		sessionGridView.setAdapter(slotAdapter);
        		sessionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           		@Override
   				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  			
   					  // Index 2 routes the dialog result to nextMonthDateList and slotAdapter.
   					  if(nextMonthDateList.get(position).getKsrq() != null){
   							showSessionDialog(2,nextMonthDateList.get(position).getKsrq(),nextMonthDateList.get(position).getGrids());
   					  } 
   				 }
       		  });
        	}
	     }//show right   
	}
   
    /**
     * 单选场次,根据点击日历事件，弹出对应的alertDialog
     */
	private void showSessionDialog(final int index,final String activeDate,
			final List<DrvYyTableKscc> cc){  //pass current date's all kscc-ksri ,be used to refresh
		// Cleared before every dialog so an earlier dialog cannot change how this date is marked.
		chosenKsccList.clear();
		// The dialog works on the date's own DrvYyTableKscc objects. updateSessionSelection later
		// reads isSelect() on those same objects, so the choices must be recorded on them.
		final AppointAutoSelEventsDialogView contentView = new AppointAutoSelEventsDialogView(this ,cc);
		contentView.setYxyy(appointment != null ? appointment.isYxyy() : false);
		contentView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		DialogManager.getInstance().showSizedViewDialog(this, "场次选择", contentView, "确定",new DialogButtonListener() {  //VIEW，YES,NO
			@Override
			public boolean onClick(View v) {
				// Only the confirm button applies the selection; no negative button is given, so a
				// date is re-marked only when the dialog is confirmed.
				updateSessionSelection(index, cc, activeDate);
				return true;
			}
		}, null, null,0.75f);
	}

	/**
	 * Marks the tapped date, then rebuilds the summary from both grids. With chosenKsccList empty,
	 * the date is checked only if at least one of its sessions isSelect(), so unticking every
	 * session unchecks the date. Two sessions on a left-grid date plus one on a right-grid date
	 * give three selectedSlots rows and a selectedCount of 3.
	 */
	private void updateSessionSelection(int index,List<DrvYyTableKscc> grids,String activeDate){
	   selectedCount = 0;
	   // Index 1 is the left grid; any other value is the right grid.
	   if(index == 1){
		   for(DrvYyTable dateItem : dateList){
			 if(chosenKsccList.size()>0){
				if(dateItem != null && dateItem.getKsrq() != null && dateItem.getKsrq().equals(activeDate)){
					dateItem.setCheckStatus(true);
			  	dateItem.setGrids(grids);
				}
			}else{
				if((dateItem.getKsrq() != null) && (dateItem.getKsrq() != null) && dateItem.getKsrq().equals(activeDate)){
					 dateItem.setCheckStatus(false);
					 for(DrvYyTableKscc item : grids){
						 if(item.isSelect()){
							 dateItem.setCheckStatus(true);
						 }
					 }
					 dateItem.setGrids(grids);
				  }
			  }  
		    }
		   dateAdapter.notifyDataSetChanged();
		  }else{
			  for(DrvYyTable dateItem : nextMonthDateList){ 
				if(chosenKsccList.size()>0){
					if((dateItem.getKsrq() != null) && (dateItem.getKsrq() != null) && dateItem.getKsrq().equals(activeDate)){
					   dateItem.setCheckStatus(true);
					   dateItem.setGrids(grids);
				      }
				    }else{
					    if((dateItem.getKsrq() != null) && (dateItem.getKsrq() != null) && dateItem.getKsrq().equals(activeDate)){
						     dateItem.setCheckStatus(false);
						     for(DrvYyTableKscc item : grids){
							    if(item.isSelect()){
								  dateItem.setCheckStatus(true);
								}
							  }
						     dateItem.setGrids(grids);
					    }
				    }
		   }
			slotAdapter.notifyDataSetChanged();
		}  
		//checkbox选中后显示的效果
		selectedSlots.clear();
		ykrqAndCcLayout.removeAllViews();
		for(DrvYyTable dateItem : dateList){
			if(dateItem.isCheckStatus()){
				for(DrvYyTableKscc item : dateItem.getGrids()){
					if(item.isSelect()){
						YkrqAndksccBean ykrqAndksccBean = new YkrqAndksccBean(item.getKsccMc(), dateItem.getKsrq());
						ykrqAndksccBean.setJhxh(item.getJhxh());
						// The queue colour is copied only when the session's sort data and its
						// sorts are both present.
						if(item.getSortNumEntity() != null && item.getSortNumEntity().getSorts() != null){
							ykrqAndksccBean.setKscczt(item.getSortNumEntity().getSorts().getPxhColor());
						}
						selectedSlots.add(ykrqAndksccBean);
						selectedCount++;
					}
				}
			}
		}
		for(DrvYyTable dateItem : nextMonthDateList){
			  if(dateItem.getKsrq() != null){
				  if(dateItem.isCheckStatus()){
					for( DrvYyTableKscc item : dateItem.getGrids()){
						if(item.isSelect()){
							 YkrqAndksccBean ykrqAndksccBean = new YkrqAndksccBean(item.getKsccMc(), dateItem.getKsrq());
							 ykrqAndksccBean.setJhxh(item.getJhxh());
							 if(item.getSortNumEntity() != null && item.getSortNumEntity().getSorts() != null){
									ykrqAndksccBean.setKscczt(item.getSortNumEntity().getSorts().getPxhColor());
							 }
							 selectedSlots.add(ykrqAndksccBean);
							 selectedCount++;
						}
					}
				  }
			  }
		}
		
		// For gnid "2016" or "2021" the summary is drawn after queue positions arrive; otherwise
		// the rows are drawn at once without them.
		if(appointment != null && (TextUtils.equals(appointment.gnid, "2016") ||
								TextUtils.equals(appointment.gnid, "2021"))){
			requestSortNums(grids);
		}else{
			AppointmentViews.addDateRows(this, ykrqAndCcLayout, selectedSlots); //布局上显示最后选项
		}
	}
	
	/**
	 * Only the sessions of the date just confirmed are sent; other dates rely on results already
	 * in sortNumResults. A null or empty list returns with nothing drawn, leaving the layout empty
	 * after the clearing above. If no session is selected, the summary is redrawn from cached
	 * results without a request.
	 */
	private void requestSortNums(List<DrvYyTableKscc> grids){ //此时的参数已经知道哪个单元格被勾选了
		if(grids == null || grids.size() == 0){
			return;
		}
		List<String> jhxhs = new ArrayList<String>();
		List<DrvYyTableKscc> gridsTemp = new ArrayList<DrvYyTableKscc>();            //当前显示的场次的信息
		for(DrvYyTableKscc grid : grids){
			if(grid.isSelect()){									
				jhxhs.add(grid.getJhxh());
				gridsTemp.add(grid);
			}
		}
		if (jhxhs.size() == 0) {
			refreshSelectedSlots();
			return;
		} 
		// Cancels any request still running from an earlier confirmation, so two responses do not
		// both redraw the summary.
		TaskUtils.cancelTask(sortNumTask);
		sortNumTask = new SortNumTask(this);
		sortNumTask.execute(jhxhs);
	}
	
	//根据排队状态刷新
    private void refreshSelectedSlots(){  
    	for(YkrqAndksccBean ybean : selectedSlots){
    		for (DrvYyGetSortNumResult result : sortNumResults) {
    			if (TextUtils.equals(ybean.getJhxh(), result.getXh())) {
    				 result.setKsccMc(ybean.getKscc());
    				 ybean.setSortNum(result);
    			}
    		}
    	}
    	AppointmentViews.addDateRowsWithSort(this, ykrqAndCcLayout, selectedSlots);
    }
    
    
    /**
     * Gathers checked dates from both grids, left grid first, for the next screen. In the
     * non-calendar mode nothing is checked, but dates still marked are passed along anyway.
     */
    public void confirm(View view) {
    	  ArrayList<DrvYyTable> selectEntities = new ArrayList<DrvYyTable>();
    	  for(DrvYyTable d : dateList){
    		  if(d.isCheckStatus()){
    			  selectEntities.add(d);
    		  }
    	 }	
    	  if(nextMonthDateList.size() != 0){
    		  for(DrvYyTable dd : nextMonthDateList){
    			  if(dd.isCheckStatus()){
        			  selectEntities.add(dd);
        		  }
    		   }	  
    	   }	 
     			     
    	    if(autoAssign){
	   			if(selectEntities == null || selectEntities.isEmpty()){
	   				ToastUtils.show(this, R.string.sel_appointment_time);
	   				return;
	   			}
	   			try {
	   				// If the limit fails to parse, the exception is caught and printed and the
	   				// screen goes on without a limit check. With maxyycc "3" and selectedCount 4,
	   				// a toast stops the step.
	   				if (selectedCount > Integer.valueOf(examDetailInfo.getMaxyycc())) {
	   					ToastUtils.showToast(this, "预约场次不得超过" + examDetailInfo.getMaxyycc()+"场");
	   					return;
	   				}
	   			} catch (Exception e) {
	   				e.printStackTrace();
	   			}
    	   }
   			    // The flag is set on the entity before it is put into the intent, so it travels
   			    // with it.
   			    appointment.isZzxz = autoAssign;
			Intent intent = new Intent(this, AppointAutoSubmitActivity.class); 
			intent.putExtra("entity", appointment);
			intent.putExtra("dateEntitys", selectEntities);
			// selectedSlots is wrapped in Bean to go as a single extra. This activity is not
			// finished here; it stays open until the finish broadcast arrives.
			intent.putExtra("ykrqAndksccList", new Bean(selectedSlots));
			startActivity(intent);
    }
    
    /**
     * Fetches queue positions for a list of jhxh values, using the current entity's gnid and
     * isYdyk, and merges them into sortNumResults. As an inner class it touches the activity's
     * fields, which is why onDestroy cancels it.
     */
    class SortNumTask extends BaseAsyncTask<List<String>, Integer, List<DrvYyGetSortNumResult>> {

	public SortNumTask(Context context) {
		super(context);
	}

	@Override
	protected List<DrvYyGetSortNumResult> runRequest(List<String>... params)
			throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return appointService.getSortNums(params[0], appointment.gnid, appointment.isYdyk);
	}

	@Override
	protected void onSuccess(ResponseObject<List<DrvYyGetSortNumResult>> response) {
		// A missing body shows the no-data message and leaves the summary layout as it was cleared
		// earlier.
		if(response == null || response.getData() == null){
			ToastUtils.show(context, R.string.no_data);
			return;
		}
		sortNumResults.addAll(response.getData());
		// The entity holds the activity's own result list, so later additions also appear through
		// appointment.sortNumList.
		appointment.sortNumList = sortNumResults;
		refreshSelectedSlots();
	}

	@Override
	protected void onFailure(ResponseObject<List<DrvYyGetSortNumResult>> response) {
		// A no-data code gets the standard message; any other failure shows the server's message
		// text.
		if(InputUtils.isNoDataCode(response.getCode())){
			ToastUtils.show(context, R.string.no_data);
		}else{
			ToastUtils.showToast(context, response.getMessage());
		}
	}
   }
    
    @Override
	public String getTitleText() {
		return "选择日期和场次";
	}

	@Override
	public void onFinish2() {
		finish();
	}

	@Override
	public void addRightButton(View view) {
		TitleFragment.addRightImageButton(this, R.drawable.home_back, view);
	}
	
    
    /**
     * Sends the finish broadcast; this activity's own receiver answers it through onFinish2.
     */
    public void toRight(View view){
		ShouldFinishSelfBroadcastReceiver.send(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered and any pending sort request is cancelled, so neither calls
		// back into a destroyed activity.
		unregisterReceiver(receiver);
		TaskUtils.cancelTask(sortNumTask);
	}


}
