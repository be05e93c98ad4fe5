/*
 * Guides the user through choosing an exam site or an exam area for the appointment passed in
 * under "entity", and then looks up the exam sessions for that choice. The appointment's ksfs
 * value decides which picker opens: "1" opens a site list and "2" opens an area list. Each picker
 * is a separate activity started for a result. Its answer is stored in selectedSite or
 * selectedArea, and the matching entry in the appointment's own list is marked as selected. On
 * query, cross-region appointments (isYdyk) use QuerySiteDetailTask and all others use
 * QueryExamDetailTask. When a lookup returns a non-empty session table, it is stored on the
 * appointment and openProtocol hands the appointment on.
 */
package com.zenmetec.app.ui.activity.exam.reserve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.appointment.ExamAppointmentService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoSelAreasActivity;
import com.zenmetec.app.ui.activity.appointment.automatically.AppointAutoSelExamAddressActivity;
import com.zenmetec.app.ui.activity.appointment.publishplan.AppointPublishPlanActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.appoint.AppointmentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.view.TextStyleUtils;

/** 选择考场或考试区域 */
public class ExamSiteActivity extends ActionBarActivity implements View.OnClickListener,TitleFragment.RightButtonHost{

	private TextView noticeText;
	private TextView dateText;
	private TextView siteText;
	private TextView areaText;
	private Button queryButton;
	private LinearLayout dateLayout;
	private LinearLayout noticeLayout;
	private ExamAppointmentService examService;
	private QueryExamDetailTask examDetailTask;
	private QuerySiteDetailTask siteDetailTask;
	private AppointmentEntity appointment;
	
	/**
	 * Request codes that let onActivityResult tell a site answer (100) apart from an area answer
	 * (101).
	 */
	private final int requestSite=100;
	private final int requestArea=101;
	private DrvExamSiteBean selectedSite;
	private YYAreaBean selectedArea;
	/**
	 * The date range from examModeInfo. QueryExamDetailTask sends it with the chosen site or area,
	 * but the cross-region query does not use it.
	 */
	private String startTime;
	private String endTime;
	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
		 	finishOnScreenOff = true;
			super.onCreate(savedInstanceState);
			setContentView(R.layout.appoint_first_step);
			examService = Manager.INSTANCE.create(ExamAppointmentService.class);
			appointment =(AppointmentEntity) getIntent().getSerializableExtra("entity");
            initViews();
            initData();
		}
	    
	private void initViews() {
		noticeText=(TextView) findViewById(R.id.tv_notice);
		dateLayout=(LinearLayout) findViewById(R.id.layout_date);
		noticeLayout=(LinearLayout) findViewById(R.id.ll_notice);
		dateText=(TextView) findViewById(R.id.tv_date);
		areaText=(TextView) findViewById(R.id.tv_ksddqy);
		siteText=(TextView) findViewById(R.id.tv_site);
		queryButton = (Button) findViewById(R.id.btn_query);
		siteText.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}
	 
	    private void initData() {
	        if(appointment!=null){
	            // Cross-region bookings hide the date row, and their query takes no date range.
	            if (appointment.isYdyk) {
	                dateLayout.setVisibility(View.GONE);
	            }
	            if (appointment.examModeInfo != null) {
	                startTime = appointment.examModeInfo.startTime;
	                endTime = appointment.examModeInfo.endTime;
	                dateText.setText(startTime + "至" +endTime);
	                // ksfs is copied from examModeInfo onto the appointment, where chooseSite and
	                // QueryExamDetailTask read it.
	                appointment.ksfs = appointment.examModeInfo.ksfs;
	                if ("1".equals(appointment.ksfs)) {
	                    areaText.setText("考场");
	                } else {
	                    areaText.setText("考场");
	                }
	                TextStyleUtils.setRightDrawable(this, R.drawable.go_right, siteText);
	            }
	            // The notice shows the priority-booking text when isYxyy holds, and the
	            // eligible-for-priority text when only checkYxyy holds. When neither holds, the
	            // whole notice row is hidden.
	            if (appointment.isYxyy()) {
	                noticeText.setText("温馨提示：您的学习驾驶证明有效期不足六个月，正在为您优先预约，优先预约即选即得，每个科目只有一次优先预约的机会。");
	            } else if (appointment.checkYxyy()) {
	                noticeText.setText("温馨提示：您的学习驾驶证明有效期不足六个月，当前为普通预约，可进行优先预约，优先预约即选即得，每个科目只有一次优先预约的机会。");
	            } else {
	                noticeLayout.setVisibility(View.GONE);
	            }
	        }
	     }
	 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers return without RESULT_OK and leave the previous selection unchanged.
		if (resultCode == RESULT_OK) {
			//选择考场返回接收
			if (requestCode==requestSite) {
				selectedSite=(DrvExamSiteBean)data.getSerializableExtra("entity");
				// Matches by site code (kcdddh) so that exactly the returned site is marked
				// selected in the appointment's list and every other site is cleared. Each entry
				// is cast to DrvExamSiteBean because setSelect is called on that class.
				for (IDrvExamSiteBean site : appointment.examModeInfo.ksddlist) {
                    if (site.getKcdddh().equals(selectedSite.getKcdddh())) {
                        ((DrvExamSiteBean) site).setSelect(true);
                    } else {
                        ((DrvExamSiteBean) site).setSelect(false);
                    }
                }	
				siteText.setText(selectedSite.getKcmc());
			} else if (requestCode==requestArea) {
				selectedArea=(YYAreaBean)data.getSerializableExtra("entity");
				// Matches by area code (ksqy), marking only the returned area as selected. The
				// area name then replaces the text in the same field used for sites.
				for (YYAreaBean area : appointment.examModeInfo.ksqylist) {
                    if (area.getKsqy().equals(selectedArea.getKsqy())) {
                        area.setSelect(true);
                    } else {
                        area.setSelect(false);
                    }
                }
				siteText.setText(selectedArea.getKsqymc());
			}
		}
	}
	    
	@Override
		public String getTitleText() {
			return getString(R.string.home_ksyy);
		}
	
	public void toRight(View v) {
        // Opens the published plan screen and passes the appointment's cross-region flag under
        // "isYdKsjh".
        startActivity(new Intent(ExamSiteActivity.this,AppointPublishPlanActivity.class).putExtra("isYdKsjh",appointment.isYdyk));
    }
	
	@Override
    public void addRightButton(View view) {
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the exam detail task is cancelled here.
        TaskUtils.cancelTask(examDetailTask);
    }
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_site) {//选择考场
			chooseSite();
		} else if (id == R.id.btn_query) {
			nextStep();
		}

	}
	
	private void nextStep(){
        // Either a site or an area is enough, except that a cross-region booking needs a site;
        // both selections are copied onto the appointment.
        if (selectedSite == null && (selectedArea == null || appointment.isYdyk)) {
            ToastUtils.showToast(this, "请选择考场");
            return;
        }
        appointment.selectedSiteBean=selectedSite;
        appointment.selectedAreaBean=selectedArea;
        // With isYdyk false, no site and an area chosen, the check above passes and
        // QueryExamDetailTask queries by area. With isYdyk true, a site is always present at this
        // point, as QuerySiteDetailTask requires.
        if (appointment.isYdyk) {
            siteDetailTask = new QuerySiteDetailTask(this);
            siteDetailTask.setDialogProvider(new RequestDialogProvider());
            siteDetailTask.execute();
        } else {
            examDetailTask = new QueryExamDetailTask(this);
            examDetailTask.setDialogProvider(new RequestDialogProvider());
            examDetailTask.execute();
        }
    }
	
	private void chooseSite(){
		 // Any ksfs other than "1" or "2" opens no picker, so nothing can be selected on this
		 // screen.
		 if ("1".equals(appointment.ksfs)) {//内定考场
	            // The appointment is read for ksfs before examModeInfo is null-checked. An empty
	            // list shows a toast instead of opening a picker with nothing to choose.
	            if (appointment.examModeInfo == null || appointment.examModeInfo.ksddlist.isEmpty()) {
	                ToastUtils.showToast(this, "暂时无符合条件的考场信息");
	                return;
	            }
	            // The list is wrapped in a Bean so the picker receives it as a single "entity"
	            // extra.
	            Bean allSiteBean = new Bean(appointment.examModeInfo.ksddlist);
	            Intent intent = new Intent(this, AppointAutoSelExamAddressActivity.class);
	            intent.putExtra("entity",allSiteBean);
	            startActivityForResult(intent, requestSite);
	        } else  if ("2".equals(appointment.ksfs)) {//内定区域
	            if (appointment.examModeInfo == null || appointment.examModeInfo.ksqylist.isEmpty()) {
	                ToastUtils.showToast(this, "暂时无符合条件的考试区域信息");
	                return;
	            }
	            Bean allAreaBean = new Bean(appointment.examModeInfo.ksqylist);
	            Intent intent = new Intent(this, AppointAutoSelAreasActivity.class);
	            intent.putExtra("entity",allAreaBean);
	            startActivityForResult(intent, requestArea);
	        }
	}
	
	/** 按所选考场或考试区域查询考试场次 */
    class QueryExamDetailTask extends BaseAsyncTask<String, Integer, DrvExamDetailInfo> {
        public QueryExamDetailTask(Context context) {
            super(context);
        }
        @Override
        protected DrvExamDetailInfo runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
        	// ksfs "1" only opens the site picker, so this branch uses the site code. Every other
        	// mode queries by the area code.
        	if ("1".equals(appointment.ksfs)) {
                return examService.queryExamDetail(startTime, endTime,selectedSite.getKcdddh(),appointment.gnid);
            } else {
                return examService.queryExamDetail(startTime, endTime,selectedArea.getKsqy(),appointment.gnid);
            }
        }
        @Override
        protected void onSuccess(ResponseObject<DrvExamDetailInfo> result) {
            // Success needs a response, data, and a session table with at least one row. A
            // response with an empty table is shown as no data, like a missing one.
            if (result != null && result.getData() != null && result.getData().getKsccTable()!=null&&result.getData().getKsccTable().size()>0) {
                appointment.examdetailInfo = result.getData();
                openProtocol();
            } else {
                ToastUtils.show(ExamSiteActivity.this, R.string.no_data);
            }
        }
        @Override
        protected void onFailure(ResponseObject<DrvExamDetailInfo> result) {
            // A session-expired code shows the generic no-data text instead of the server's
            // message.
            if (FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.show(ExamSiteActivity.this, R.string.no_data);
            } else {
                ToastUtils.showToast(ExamSiteActivity.this, result.getMessage());
            }
        }
	}
    
   

	private void openProtocol() {
        // The appointment is wrapped whole, so the selected site or area and the fetched
        // examdetailInfo travel with it. ExamDateActivity's class is passed under "class".
        Intent intent = ProtocolActivity.createIntent(true,appointment.fzjg,appointment.gnid);
        intent.setClass(this, ProtocolActivity.class);
        intent.putExtra("title", getResources().getString(R.string.ksyyywxz));

        intent.putExtra("entity",new Bean(appointment));
        intent.putExtra("class",ExamDateActivity.class);
        startActivity(intent);
    }
    
    /** 异地预约时按所选考场查询考试场次 */
    class QuerySiteDetailTask extends BaseAsyncTask<String,Integer,DrvExamDetailInfo> {
    	
		public QuerySiteDetailTask(Context context) {
			super(context);
		}

		@Override
		protected DrvExamDetailInfo runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// Cross-region lookups send only the selected site code and the appointment's gnid.
			return examService.queryYdExamDetail(selectedSite.getKcdddh(), appointment.gnid);
		}
		
		@Override
		protected void onSuccess(ResponseObject<DrvExamDetailInfo> result) {
            // Uses the same rule as the regular lookup: the session table must be present and
            // non-empty before openProtocol runs.
            if (result != null && result.getData() != null &&result.getData().getKsccTable()!=null&&result.getData().getKsccTable().size()>0) {
                appointment.examdetailInfo = result.getData();
                openProtocol();
            } else {
                ToastUtils.show(context, R.string.no_data);
            }
        }

		@Override
		protected void onFailure(ResponseObject<DrvExamDetailInfo> result) {
			// As in QueryExamDetailTask, a session-expired code maps to the no-data text and any
			// other failure shows the server message.
			if (FormUtils.isSessionExpiredCode(result.getCode())) {
                ToastUtils.show(context, R.string.no_data);
            } else {
                ToastUtils.showToast(context, result.getMessage());
            }
		}
    }
	
}
