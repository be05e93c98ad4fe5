/*
 * Confirmation screen for a delay request: it shows the service, the masked ID number, the reason
 * and the photo passed in through intent extras, asks for a verification code and submits the
 * request. onCreate reads the extras, fills the views and starts loading user info, whose callback
 * gives the verification layout its phone number. onFinish validates the input and hands it to
 * DriveBusinessHelper.executeCommitTask. The result arrives in onValue, which records the photo
 * path and reason on statusEntity before reporting success.
 */
package com.zenmetec.app.ui.activity.delay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.entity.driver.DelayReasonTypeEntity;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.utils.drive.ValueCallback;
import com.zenmetec.app.ui.view.LookImageView;
import com.zenmetec.app.ui.view.VerificationCodeLayout;

import org.apache.commons.lang.StringUtils;

public class DelayCommitActivity extends ActionBarActivity implements TitleFragment.RightButtonHost, GetUserInfoTask.UserInfoCallback, ValueCallback {
	private TextView drivingNoText;
	private TextView serviceText;
	private TextView reasonText;
	private ImageView photoImage;
	private VerificationCodeLayout verifyLayout;

	/**
	 * Entity from the "status" extra; onValue writes the photo path and final reason text into it.
	 */
	private CheckStatusResultEntity statusEntity;
	private BusinessCode businessCode = null;
	private String photoPath = "";
	private DelayReasonTypeEntity reasonEntity = null;
	/**
	 * Typed reason from the "other" extra; initViews replaces it with the preset name when the
	 * reason is not the "other" kind.
	 */
	private String otherReason = "";

	private LookImageView lookImageView;
	/**
	 * Full-screen photo preview, built lazily on first use by onLookBigPicture.
	 */
	PopupWindow bigImagePopup;

	private ActivityFinishHelper finishHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delay_commit_layout);
		businessCode = (BusinessCode) getIntent().getSerializableExtra("business");
		statusEntity = (CheckStatusResultEntity) getIntent().getSerializableExtra("status");
		photoPath = getIntent().getStringExtra("filePath");
		reasonEntity = (DelayReasonTypeEntity) getIntent().getSerializableExtra("reason");
		otherReason = getIntent().getStringExtra("other");
		initViews();
		if (statusEntity != null) {
			showDrivingNo(statusEntity);
		}
		GetUserInfoTask.loadUserInfo(this, this);
		finishHelper = new ActivityFinishHelper(this);
		finishHelper.register(ActivityFinishHelper.finishAction);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GetUserInfoTask.cancelLoad();
		DriveBusinessHelper.stopCommitTask(businessCode);
		finishHelper.unregister();
		if (bigImagePopup != null) {
			bigImagePopup.dismiss();
		}
	}

	private void initViews() {
		drivingNoText = (TextView) findViewById(R.id.driving_no);
		serviceText = (TextView) findViewById(R.id.service_tv);
		reasonText = (TextView) findViewById(R.id.reason_tv);
		photoImage = (ImageView) findViewById(R.id.img);
		verifyLayout = (VerificationCodeLayout) findViewById(R.id.get_verify);
		findViewById(R.id.get_verify_mobel_layout).setVisibility(View.GONE);
		if (businessCode != null) {
			serviceText.setText(businessCode.getBusinessName());
		}
		if (reasonEntity != null) {
			// For the "other" reason the typed text is shown; otherwise the preset name is shown
			// and also copied into otherReason, so the field holds the text on screen.
			if (reasonEntity.isOther()) {
				reasonText.setText(otherReason);
			} else {
				otherReason = reasonEntity.name;
				reasonText.setText(reasonEntity.name);
			}
		}
		if (photoPath != null) {
			Bitmap bitmap = BitmapUtils.loadBitmap(photoPath, -1, photoImage.getWidth() * photoImage.getHeight());
			if (bitmap != null) {
				photoImage.setImageBitmap(bitmap);
			}
		}
		photoImage.setOnClickListener(new LookPictureClickListener(this));
	}

	private void initPopupWindow() {
		int top = ScreenUtils.getStatusBarHeight(this);
		int size = ScreenUtils.getScreenHeight(this);
		lookImageView = new LookImageView(this);
		lookImageView.setDelBtnVisibily(View.GONE);
		lookImageView.setOnClickListener(lookClickListener);
		// The popup is as tall as the screen minus the status bar, e.g. 1920 − 72 = 1848 px, and
		// onLookBigPicture shows it just below the bar.
		bigImagePopup = new PopupWindow(lookImageView, ViewGroup.LayoutParams.MATCH_PARENT, size - top);
	}

	private View.OnClickListener lookClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the cancel button closes the preview, and only while it is showing; other
			// clicks are ignored.
			if (bigImagePopup != null) {
				if (bigImagePopup.isShowing()) {
					int id = v.getId();
					if (id == R.id.btn_cancel) {// 返回
						bigImagePopup.dismiss();
					}
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// The first Back press closes an open preview and consumes the event; auto-repeated
			// key events and a closed preview fall through to normal handling.
			if (bigImagePopup != null && bigImagePopup.isShowing()) {
				bigImagePopup.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onLookBigPicture(View view) {
		// There is nothing to preview without a photo path; the popup is created once and reused,
		// and the image is reloaded each time it opens.
		if (photoPath == null) {
			return;
		}
		if (bigImagePopup == null) {
			initPopupWindow();
		}
		if (!bigImagePopup.isShowing()) {
			lookImageView.setImage(photoPath);
			int top = ScreenUtils.getStatusBarHeight(this);
			bigImagePopup.showAtLocation(view, Gravity.LEFT, 0, top);
		}
	}

	private void showDrivingNo(CheckStatusResultEntity statusEntity) {
		String sfzmhm = "";
		// Type 1 reads the number from hZinithz's driver and type 2 from licenseInfo; any other
		// type masks an empty string.
		if (statusEntity.type == 1) {
			sfzmhm = statusEntity.hZinithz.getDrv().getSfzmhm();
		} else if (statusEntity.type == 2) {
			sfzmhm = statusEntity.licenseInfo.getSfzmhm();
		}
		drivingNoText.setText(StringMasker.maskIdCard(sfzmhm));
	}

	@Override
	public String getTitleText() {
		return getString(R.string.title_expire_5);
	}

	public void onFinish(View view) {
		// Checks run in the order code, photo, reason, so only the first missing item is reported.
		// Typed text is sent only for the "other" reason, otherwise an empty string is sent along
		// with the reason id.
		String code = verifyLayout.getCode();
		if (StringUtils.isBlank(code)) {
			verifyLayout.setCodeEmptyNotice();
		}
		else if (StringUtils.isBlank(photoPath)) {
			ToastUtils.showToast(this, "请选择照片");
		}
		else if(reasonEntity == null){
			ToastUtils.showToast(this, "请选择延期原因");
		}
		else {
			DriveBusinessHelper.executeCommitTask(this, this, businessCode, photoPath, reasonEntity.id, reasonEntity.isOther() ? otherReason : "", code);
		}
	}

	@Override
	public void onUserInfoLoaded(IUserInfo userInfo) {
		// Gives the verification layout the phone number, the feature id for this business code
		// and the driver's issuing office.
		verifyLayout.setPhoneFeatureAndExtra(userInfo.getSjhm(), DriveBusinessHelper.getFeatureId(businessCode), AppUserContext.getDriverIssuingOffice());
	}

	@Override
	public void onValue(String reqId) {
		// Commit callback with the request id: stores the photo path and the reason text (typed
		// text for "other", preset name otherwise) in the fields DelayRecordActivity displays,
		// then reports success.
		statusEntity.imgPath = photoPath;
		statusEntity.delayReason = reasonEntity.isOther() ? otherReason : reasonEntity.name;
		DriveBusinessHelper.commitSucceed(this, businessCode, statusEntity, reqId);
	}

	@Override
	public void addRightButton(View backButton) {
		TitleFragment.addBackButton(this, backButton);
	}
}
