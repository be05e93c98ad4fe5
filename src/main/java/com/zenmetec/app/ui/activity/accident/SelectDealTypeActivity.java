/*
 * Lets the user choose how an accident is handled. Each of the two options first shows an
 * insurance confirmation dialog with separate yes and no listeners. startSelectTask runs
 * SelectTypeTask with the entity's clfs code, and the task calls back onSelected. That method
 * routes on clfs: codes "1" and "2" open CaptureLicenseInfoActivity for a result, and "3" places a
 * call to 110 and finishes. An entity returned by the license screen replaces the one held here.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;

import java.io.Serializable;

/**
 * 事故处理方式
 *
 */
public class SelectDealTypeActivity extends ActionBarActivity implements TitleFragment.RightButtonHost, SelectTypeTask.SelectTypeListener {

    /**
     * Separate request codes for the scene-photo and document-photo routes; onActivityResult
     * handles both the same way.
     */
    public static final int REQUEST_CAPTURE_LICENSE_1 = 1;
    public static final int REQUEST_CAPTURE_LICENSE_2 = 2;
    public static final String DEAL_TYPE_PHOTO_SCENE = "1";
    public static final String DEAL_TYPE_PHOTO_DOCUMENT = "2";
    /** 报警 */
    public static final String DEAL_TYPE_CALL_POLICE = "3";
    
	TotalAccidentEntity accidentEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the flag is already set for anything the base class
		// does during creation.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_select_method);
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		if (accidentEntity == null) {
			accidentEntity = new TotalAccidentEntity();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the select task through SelectTypeTask's static cancel, so onSelected is not
		// called after this screen is gone.
		SelectTypeTask.cancel();
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Both options show the same insurance question and differ only in the listeners attached
		// to the yes and no answers.
		case R.id.zxxs_imageView:
			DialogManager.getInstance().showNoticeDialog(this, "请确认双方当事人车辆已投保机动车交通事故责任强制保险？", 
					"是", new SelectDealTypeFirstListener(this), "否", new SelectDealTypeCallListener(this));
			break;
		case R.id.ycdz_imageView:
			DialogManager.getInstance().showNoticeDialog(this, "请确认双方当事人车辆已投保机动车交通事故责任强制保险？", 
					"是", new SelectDealTypeSecondListener(this), "否", new SelectDealTypeRightCallListener(this));
			break;
		}
	}
	
	final void startSelectTask() {
		// Passes the current clfs code; when the task finishes, onSelected reads clfs again to
		// decide the route.
		SelectTypeTask.start(this, accidentEntity.clfs, this);
	}
	
	@Override
	public String getTitleText() {
		return "选择处理方式";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			// Keeps the entity edited on the license screen, so a later pass through this screen
			// sends the updated data; results without an entity extra are ignored.
			if (requestCode == REQUEST_CAPTURE_LICENSE_1 || requestCode == REQUEST_CAPTURE_LICENSE_2) {
				Serializable entity = data.getSerializableExtra("entity");
				if (entity instanceof TotalAccidentEntity) {
					this.accidentEntity = (TotalAccidentEntity) entity;
				}
			}
		}
	}
	
	@Override
	public void addRightButton(View rightButton) {
		// Puts a text-and-phone-icon button in the title bar; tapping it calls toRight, which asks
		// for confirmation before calling 110.
		TitleFragment.addRightTextWithIcon(this, "报警", R.drawable.icon_phone, rightButton);
	}
	
	public void toRight(View rightButton) {
		DialogManager.getInstance().showNoticeDialog(this, "拨打报警电话:110", "呼叫", new SelectDealTypeThirdListener(this), "取消", null);
	}

	@Override
	public void onSelected() {
		// A clfs value matching none of the three codes leaves the screen unchanged.
		if (TextUtils.equals(DEAL_TYPE_PHOTO_SCENE, accidentEntity.clfs)) {
			Intent intent = new Intent(SelectDealTypeActivity.this, CaptureLicenseInfoActivity.class);
	        intent.putExtra("entity", accidentEntity);
	        startActivityForResult(intent, REQUEST_CAPTURE_LICENSE_1);
		} else if (TextUtils.equals(DEAL_TYPE_PHOTO_DOCUMENT, accidentEntity.clfs)) {
			Intent intent = new Intent(SelectDealTypeActivity.this, CaptureLicenseInfoActivity.class);
	        intent.putExtra("entity", accidentEntity);
	        startActivityForResult(intent, REQUEST_CAPTURE_LICENSE_2);
		} else if (TextUtils.equals(DEAL_TYPE_CALL_POLICE, accidentEntity.clfs)) {
			Intent intent=new Intent();  
			// ACTION_CALL places the call directly instead of opening the dialer, which on Android
			// requires the CALL_PHONE permission.
			intent.setAction("android.intent.action.CALL");
			intent.setData(Uri.parse("tel:110"));
			startActivity(intent);
			finish();
		}
	}

}
