/*
 * Builds a "more" menu of three titled FrameItemView groups inside a scroll view, and every group
 * shares one click listener created with this activity. Driver-licence business first needs a
 * bound licence and then a status check, whose result comes back through onSuccess or onFailure
 * with the same BusinessCode. Vehicle routes either open their screen directly or, when
 * AppUserContext reports no app index, open MyIllegalAddCarActivity with a request code that
 * onActivityResult maps to the same destination. onDestroy cancels the tasks started here. A down
 * arrow stays visible until the scroll view reaches its bottom.
 */
package com.zenmetec.app.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.appointment.publishplan.ExamNewsPublishListActivity;
import com.zenmetec.app.ui.activity.contact.BindCarListActivity;
import com.zenmetec.app.ui.activity.examfee.ExamPaymentListActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;
import com.zenmetec.app.ui.activity.repaircar.RepairCarHomeActivity;
import com.zenmetec.app.ui.activity.scores.BindingDrivingLicenceActivity;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionHomeActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandleHomeActivity;
import com.zenmetec.app.ui.activity.work.WorkListActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.KeyboardUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.utils.request.RequestParams;
import com.zenmetec.app.ui.view.FrameItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多activity
 */
public class HomeMoreActivity extends ActionBarActivity implements View.OnTouchListener, TitleFragment.RightButtonHost,
		CheckStatusTask.CheckStatusCallback {
	private BaseAsyncTask cancelableTask;
	/**
	 * Kept so that onDestroy can cancel the appointment check started by startCheckStatus.
	 */
	private AppointmentCheckStatusTask checkStatusTask;
	/**
	 * The value 12 is kept apart from request codes 0–4 used by startRouteByCode, so
	 * onActivityResult can tell the illegal-handling result from the vehicle routes.
	 */
	private final int illegalRequestCode = 12;
	ImageView downArrow;
	private LinearLayout rootLayout;
	ScrollView scrollView;
	
	/**
	 * One listener instance is shared by all three item groups built in addMenuItems.
	 */
	private View.OnClickListener itemClickListener = new HomeMoreItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_more);
		initViews();
		// This must run after initViews, because rootLayout is only assigned there.
		addMenuItems(rootLayout);
	}

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(this);
		rootLayout = (LinearLayout) findViewById(R.id.rootView);
		downArrow = (ImageView) findViewById(R.id.down_imageView);
		// The arrow starts visible, and onTouch hides it once the content is scrolled to the end.
		downArrow.setVisibility(View.VISIBLE);
		downArrow.setOnClickListener(new ScrollDownClickListener(this));
	}

	private void addMenuItems(LinearLayout container1) {
		// 16dp is converted to pixels once and used as the gap between groups.
		int topMargin = ScreenUtils.dp2px(this, 16.0F);
		
		FrameItemView vehItemView = new FrameItemView(this);
		List<FrameItemView.FrameItemData> arrayList = new ArrayList<FrameItemView.FrameItemData>();
		// FrameItemData is an inner class, so each entry is created through the FrameItemView it
		// belongs to.
		arrayList.add(vehItemView.new FrameItemData(18, -1, ""));
		arrayList.add(vehItemView.new FrameItemData(19, -1, ""));
		vehItemView.setOnClickListener(itemClickListener);
		vehItemView.setItemData(arrayList);
		container1.addView(vehItemView);
		vehItemView.setTitle("机动车业务");

		FrameItemView driverItemView = new FrameItemView(this);
		List<FrameItemView.FrameItemData> arrayList2 = new ArrayList<FrameItemView.FrameItemData>();
		arrayList2.add(driverItemView.new FrameItemData(52, -1, ""));
		driverItemView.setOnClickListener(itemClickListener);
		driverItemView.setItemData(arrayList2);
		// The view is added before its layout params are read below, because addView is what gives
		// it LinearLayout.LayoutParams, which the cast relies on.
		container1.addView(driverItemView);
		driverItemView.setTitle("驾驶证业务");
		((LinearLayout.LayoutParams) driverItemView.getLayoutParams()).topMargin = topMargin;

	    FrameItemView illegalItemView = new FrameItemView(this);
	    List<FrameItemView.FrameItemData> arrayList4 = new ArrayList<FrameItemView.FrameItemData>();
	    arrayList4.add(illegalItemView.new FrameItemData(73, -1, ""));
	    illegalItemView.setOnClickListener(itemClickListener);
	    illegalItemView.setItemData(arrayList4);
	    // As the last group, it gets a bottom margin as well as a top margin.
	    container1.addView(illegalItemView);
	    illegalItemView.setTitle("违法处理业务");
	    ((LinearLayout.LayoutParams) illegalItemView.getLayoutParams()).topMargin = topMargin;
	    ((LinearLayout.LayoutParams) illegalItemView.getLayoutParams()).bottomMargin = topMargin;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(cancelableTask);
		TaskUtils.cancelTask(checkStatusTask);
		// CheckStatusTask and FinePayTask are started through static start methods, so they are
		// cancelled through their static cancel rather than through a field.
		CheckStatusTask.cancel();
		FinePayTask.cancel();
	}

	void startBusiness(BusinessCode code) {
		// Without a bound driver's licence, the user goes to the binding screen and no status
		// check runs.
		if (!AppUserContext.hasDrivers()) {
			startActivity(new Intent(this, BindingDrivingLicenceActivity.class));
		} else {
			// The result arrives in onSuccess or onFailure, carrying the same code.
			CheckStatusTask.start(this, this, code);
		}
	}

	final void startCheckStatus() {
		checkStatusTask = new AppointmentCheckStatusTask(this);
		checkStatusTask.setRequestParams(new RequestParams());
		checkStatusTask.execute(AppUserContext.getUserId());
	}

	final void openExamNews() {
		startActivity(new Intent(this, ExamNewsPublishListActivity.class));
	}

	final void openExamPayment() {
		startActivity(new Intent(this, ExamPaymentListActivity.class));
	}

	final void openIllegalHandle() {
		// With no app index, the add-car screen opens first, and onActivityResult opens the
		// illegal-handling home only if it returns RESULT_OK.
		if (AppUserContext.hasAppIndex()) {
			startActivity(new Intent(this, VehIllegalHandleHomeActivity.class));
		} else {
			startActivityForResult(new Intent(this, MyIllegalAddCarActivity.class), illegalRequestCode);
		}
	}

	final void openInspectionHelp() {
		FinePayTask.start(this);
	}

	/**
	 * Checks the network first; when it is unavailable, a toast is shown and the work list is not
	 * opened.
	 */
	public void toRight(View v) {
		if (KeyboardUtils.isNetworkAvailable(this))
			startActivity(new Intent(this, WorkListActivity.class));
		else {
			ToastUtils.showToast(this, "当前无网络连接");
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.home_ywdt);
	}

	@Override
	public void onSuccess(CheckStatusResultEntity entity, BusinessCode code) {
		// Hands the checked status and the original business code to DriveBusinessHelper, which
		// picks the next screen.
		DriveBusinessHelper.startBusiness(this, code, entity);
	}

	@Override
	public void onFailure(ResponseObject<CheckStatusResultEntity> responsObject, BusinessCode code) {
		// A null response shows nothing; otherwise the server message is shown in a notice dialog.
		if (responsObject != null)
			DialogManager.getInstance().showNoticeDialog(this, responsObject.getMessage(), "确定", null, null, null);
	}

	@Override
	public void addRightButton(View addRightButton) {
		TitleFragment.addRightTextRes(this, R.string.home_wbjd, addRightButton);
	}

	/**
	 * Example: code "1004" with an app index opens RepairCarHomeActivity with entity "补换行驶证".
	 * Without one, it opens the add-car screen with request code 1, and a RESULT_OK there leads
	 * onActivityResult case 1 to the same screen. Codes other than the five listed do nothing.
	 */
	public void startRouteByCode(String code) {
		if (AppUserContext.hasAppIndex()) {
			if ("1002".equals(code))
				startActivity(new Intent(this, RepairCarHomeActivity.class).putExtra("entity", "补换号牌"));
			else if ("1004".equals(code))
				startActivity(new Intent(this, RepairCarHomeActivity.class).putExtra("entity", "补换行驶证"));
			else if ("1005".equals(code))
				startActivity(new Intent(this, RepairCarHomeActivity.class).putExtra("entity", "补合格标志"));
			else if ("1007".equals(code))
				startActivity(new Intent(this, VehicleInspectionHomeActivity.class));
			else if ("1011".equals(code)) {
				startActivity(new Intent(this, BindCarListActivity.class).putExtra("TITLE", getString(R.string.modify_veh_contact)));
			}
		} else if ("1002".equals(code))
			startActivityForResult(new Intent(this, MyIllegalAddCarActivity.class), 0);
		else if ("1004".equals(code))
			startActivityForResult(new Intent(this, MyIllegalAddCarActivity.class), 1);
		else if ("1005".equals(code))
			startActivityForResult(new Intent(this, MyIllegalAddCarActivity.class), 2);
		else if ("1007".equals(code))
			startActivityForResult(new Intent(this, MyIllegalAddCarActivity.class), 3);
		else if ("1011".equals(code))
			startActivityForResult(new Intent(this, MyIllegalAddCarActivity.class), 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled add-car screen leads nowhere.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 0:
				startActivity(new Intent(this, RepairCarHomeActivity.class).putExtra("entity", "补换号牌"));
				break;
			case 1:
				startActivity(new Intent(this, RepairCarHomeActivity.class).putExtra("entity", "补换行驶证"));
				break;
			case 2:
				startActivity(new Intent(this, RepairCarHomeActivity.class).putExtra("entity", "补合格标志"));
				break;
			case 3:
				startActivity(new Intent(this, VehicleInspectionHomeActivity.class));
				break;
			case 4:
				startActivity(new Intent(this, BindCarListActivity.class).putExtra("TITLE", getString(R.string.modify_veh_contact)));
				break;
			case illegalRequestCode:
				startActivity(new Intent(this, VehIllegalHandleHomeActivity.class));
				break;
			}
	}

	@Override
	public void onResume() {
		super.onResume();
		ShouldFinishSelfBroadcastReceiver.send(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only move events are checked, so the arrow updates only while the finger drags.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int scrollY = v.getScrollY();
			int height = v.getHeight();
			// The scroll view's single child holds all content. Example: scrollY 200 plus height
			// 800 equals content 1000, so the arrow hides; at scrollY 100 the sum is 900, so it
			// shows.
			int contentHeight = scrollView.getChildAt(0).getMeasuredHeight();
			if (scrollY + height < contentHeight) {
				downArrow.setVisibility(View.VISIBLE);
			}
			boolean touchBottom = scrollY + height == contentHeight;
			if (touchBottom) {
				downArrow.setVisibility(View.GONE);
			}
			break;
		}
		// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
		return false;
	}

}
