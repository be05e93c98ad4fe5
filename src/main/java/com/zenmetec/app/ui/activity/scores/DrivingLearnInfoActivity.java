/*
 * Displays a learner-driver certificate passed in the launching intent. Field values and their
 * labels come from the certificate's LearnDriveInfo, the avatar is loaded by URL through Universal
 * Image Loader, and an optional QR code arrives as Base64 text that is decoded into a bitmap. The
 * SHOW_QRCODEW extra decides in initViews whether the QR area is hidden, and showInfo relies on
 * that by skipping the QR image whenever its view was never looked up. A notice dialog shows the
 * error message when there is one and no photo URL.
 */
package com.zenmetec.app.ui.activity.scores;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.communication.base64.Base64Utils;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;
import com.zenmetec.app.services.entity.user.LearnDriveInfo;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.util.TextUtils;

public class DrivingLearnInfoActivity extends ActionBarActivity {

	private ImageView avatarImage;
	private ImageView qrcodeImage;
	private TextView xmText;
	private TextView xbText;
	private TextView csrqText;
	private TextView sfzmhmText;
	private TextView zjcxText;
	private TextView yxqsText;
	private TextView yxqzText;
	private TextView bhText;
	private TextView xmKeyLabel;
	private TextView xbKeyLabel;
	private TextView csrqKeyLabel;
	private TextView sfzmhmKeyLabel;
	private TextView zjcxdhKeyLabel;
	private TextView yxqqsrqKeyLabel;
	private TextView yxqjzrqKeyLabel;
	private TextView tsxxText;
	private TextView tsxx1Text;

	private TextView bhKeyLabel;

	/**
	 * A value of 1 hides the QR area; the default 0 or any other value shows it.
	 */
	private int showQrcode;
	private DrvLearningCertInfo certInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driving_learn_info);
		// Null if the extra is missing; showInfo then returns without filling anything.
		certInfo = (DrvLearningCertInfo) getIntent().getSerializableExtra("ENTITY");
		showQrcode = getIntent().getIntExtra("SHOW_QRCODEW", 0);
		initViews();
		showInfo(certInfo);
	}

	private void initViews() {
		// When the area is hidden, qrcodeImage is never assigned and stays null, which showInfo
		// checks before decoding.
		if (showQrcode == 1) {
			RelativeLayout qrLayout = (RelativeLayout) findViewById(R.id.qrcode_layout);
			qrLayout.setVisibility(View.GONE);
		} else {
			qrcodeImage = (ImageView) findViewById(R.id.qrcode_image);
		}

		avatarImage = (ImageView) findViewById(R.id.avatar_image);

		bhText = (TextView) findViewById(R.id.bh_textView);
		xmText = (TextView) findViewById(R.id.xm_textView);
		xbText = (TextView) findViewById(R.id.xb_textView);
		csrqText = (TextView) findViewById(R.id.csrq_textView);
		sfzmhmText = (TextView) findViewById(R.id.sfzmhm_textView);
		zjcxText = (TextView) findViewById(R.id.zjcx_textView);
		yxqsText = (TextView) findViewById(R.id.yxqs_textView);
		yxqzText = (TextView) findViewById(R.id.yxqz_textView);

		bhKeyLabel = (TextView) findViewById(R.id.bh_key_textView);
		xmKeyLabel = (TextView) findViewById(R.id.xm_key_textView);
		xbKeyLabel = (TextView) findViewById(R.id.xb_key_textView);
		csrqKeyLabel = (TextView) findViewById(R.id.csrq_key_textView);
		sfzmhmKeyLabel = (TextView) findViewById(R.id.sfzmhm_key_textView);
		zjcxdhKeyLabel = (TextView) findViewById(R.id.zjcxdh_key_textView);
		yxqqsrqKeyLabel = (TextView) findViewById(R.id.yxqqsrq_key_textView);
		yxqjzrqKeyLabel = (TextView) findViewById(R.id.yxqjzrq_key_textView);

		tsxxText = (TextView) findViewById(R.id.tsxx_textView);
		tsxx1Text = (TextView) findViewById(R.id.tsxx1_textView);
	}

	private void loadAvatar(final String lastUrl) {
		// A null or blank URL leaves the avatar's existing background; otherwise the background is
		// cleared before the image loads into the view.
		if (!TextUtils.isBlank(lastUrl)) {
			avatarImage.setBackground(null);
			ImageLoader.getInstance().displayImage(lastUrl, avatarImage);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.learn_info);
	}

	/**
	 * 显示信息
	 * 
	 * @param data
	 */
	public void showInfo(DrvLearningCertInfo data) {
		// Without both the certificate and its learner info, nothing is filled in and no error
		// dialog is shown.
		if (data == null || data.getLearDriveInfo() == null) {
			return;
		}
		LearnDriveInfo learnDrivingInfo = data.getLearDriveInfo();
		loadAvatar(learnDrivingInfo.getZpurl());
		String lastQrcode = data.getEwm();
		// 二维码区域隐藏时不显示二维码
		if (data.getEwm() != null && qrcodeImage != null) {
			byte[] decodedString = Base64Utils.decode(lastQrcode, Base64.DEFAULT);
			// decodeByteArray returns null when the bytes are not an image, and setting a null
			// bitmap clears the view.
			Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
			qrcodeImage.setImageBitmap(decodedByte);
		}
		// Each value and label is copied directly, so a null getter result shows an empty field.
		bhText.setText(learnDrivingInfo.getXh());
		xmText.setText(learnDrivingInfo.getXm());
		xbText.setText(learnDrivingInfo.getXb());
		csrqText.setText(learnDrivingInfo.getCsrq());
		sfzmhmText.setText(learnDrivingInfo.getSfzmhm());
		zjcxText.setText(learnDrivingInfo.getZjcx());
		yxqsText.setText(learnDrivingInfo.getYxqs());
		yxqzText.setText(learnDrivingInfo.getYxqz());

		bhKeyLabel.setText(learnDrivingInfo.getBh_key());
		xmKeyLabel.setText(learnDrivingInfo.getXm_key());
		xbKeyLabel.setText(learnDrivingInfo.getXb_key());
		csrqKeyLabel.setText(learnDrivingInfo.getCsrq_key());
		sfzmhmKeyLabel.setText(learnDrivingInfo.getSfzmhm_key());
		zjcxdhKeyLabel.setText(learnDrivingInfo.getZjcxdh_key());
		yxqqsrqKeyLabel.setText(learnDrivingInfo.getYxqqsrq_key());
		yxqjzrqKeyLabel.setText(learnDrivingInfo.getYxqjzrq_key());

		tsxxText.setText(data.getTsxx());
		tsxx1Text.setText(data.getTsxx1());

		// With commons-lang3, the notice appears only when cwxx is non-empty and the photo URL is
		// null or empty; for example, cwxx set and zpurl "" shows it, while any non-empty zpurl
		// suppresses it.
		if (!StringUtils.isEmpty(data.getCwxx()) && StringUtils.isEmpty(learnDrivingInfo.getZpurl())) {

			DialogManager.getInstance().showNoticeDialog(this, data.getCwxx(), "确定", null, null, null);
		}

	}

}
