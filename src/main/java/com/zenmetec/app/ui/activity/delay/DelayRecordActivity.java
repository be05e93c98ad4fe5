/*
 * Read-only view of a submitted delay request, showing the name, ID number, service, reason and
 * photo from the "status" extra's entity, whose delayReason and imgPath fields
 * DelayCommitActivity.onValue fills. The photo is decoded to screen width, and a tap opens it
 * larger through RecordImageClickListener.
 */
package com.zenmetec.app.ui.activity.delay;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.utils.ImageUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;

import java.io.File;
import java.io.FileNotFoundException;

public class DelayRecordActivity extends ActionBarActivity {
	private TextView nameText;
	private TextView drivingNoText;
	private TextView serviceText;
	private TextView reasonText;
	private ImageView photoImage;
	private View nameLayout;

	private CheckStatusResultEntity statusEntity;
	private BusinessCode businessCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delay_record);
		statusEntity = (CheckStatusResultEntity) getIntent().getSerializableExtra("status");
		initViews();
		// With no status entity, the views stay empty.
		if (statusEntity == null) {
			return;
		}
		// businessCode is assigned only in getTitleText, so this block runs only if the title was
		// requested before this point; otherwise the views stay blank.
		if (businessCode != null) {
			String sfzmhm = "";
			String nameString = "";
			// Type 1 reads the name and number from hZinithz's driver, type 2 from licenseInfo;
			// here the number is shown unmasked.
			if (statusEntity.type == 1) {
				sfzmhm = statusEntity.hZinithz.getDrv().getSfzmhm();
				nameString = statusEntity.hZinithz.getDrv().getXm();
			} else if (statusEntity.type == 2) {
				sfzmhm = statusEntity.licenseInfo.getSfzmhm();
				nameString = statusEntity.licenseInfo.getXm();
			}
			nameText.setText(nameString);
			drivingNoText.setText(sfzmhm);
			serviceText.setText(businessCode.getBusinessName());
			reasonText.setText(statusEntity.delayReason);

			String photoStr = statusEntity.imgPath;
			Uri imgUri = Uri.fromFile(new File(photoStr));
			if (imgUri != null) {
				// A missing file is logged and leaves the image empty; the click listener is still
				// attached and fails the same way.
				try {
					photoImage.setImageBitmap(ImageUtils.decodeSampledBitmap(this, imgUri, getResources().getDisplayMetrics().widthPixels));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			photoImage.setOnClickListener(new RecordImageClickListener(this, imgUri));
		}
	}

	@Override
	public String getTitleText() {
		businessCode = (BusinessCode) getIntent().getSerializableExtra("business");
		return getString(R.string.title_expire_6, businessCode.getBusinessName());
	}

	private void initViews() {
		nameLayout = findViewById(R.id.name_tv_layout);
		nameLayout.setVisibility(View.VISIBLE);
		nameText = (TextView) findViewById(R.id.name_tv);
		drivingNoText = (TextView) findViewById(R.id.driving_no);
		serviceText = (TextView) findViewById(R.id.service_tv);
		reasonText = (TextView) findViewById(R.id.reason_tv);
		photoImage = (ImageView) findViewById(R.id.img);
	}
}
