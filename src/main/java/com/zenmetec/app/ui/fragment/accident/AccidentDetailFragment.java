/*
 * Shows one accident's details. onCreate starts a background request, and its result fills the
 * number, time, place, the photo slots and a Base64 image, then passes the dzzb value to the host
 * when that host is an AccidentDetailInfoActivity. onCreateView looks up the views that showDetail
 * writes into, and it uses the entity's role flags to decide whether to show a QR code for a fixed
 * download page. Tapping a photo opens a shared LookImagePopup with that photo's current drawable,
 * and handleBackPressed lets the host close that popup before anything else.
 */
package com.zenmetec.app.ui.fragment.accident;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.base64.Base64Utils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentDetailInfoResult;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.support.QrCodeBitmaps;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.accident.AccidentDetailInfoActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.ImageDisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class AccidentDetailFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Holds the seven image slots in layout order. showDetail gives the i-th gathered photo URL to
	 * the i-th slot.
	 */
	private List<ImageView> photoViews = new ArrayList<ImageView>();
	private LoadDetailTask loadTask;
	private AccidentManager accidentService;
	private TextView numberText, dateText, pointText, xczpText;
	private ImageView ywmImage, downloadImage;
	private LinearLayout xczpLayout;

	/**
	 * Created on the first photo tap and reused after that. handleBackPressed reads it to decide
	 * whether a back press is consumed.
	 */
	LookImagePopup photoDialog;
	private TotalAccidentEntity entity;

	public static AccidentDetailFragment newInstance(Bundle bundle)
	{
		AccidentDetailFragment fragment = new AccidentDetailFragment();
		fragment.setArguments(bundle);

		// entity is set here and again from the arguments in onCreate, so an instance the system
		// re-creates through the no-arg constructor still has it for both QR branches.
		if(bundle != null)
			fragment.entity = (TotalAccidentEntity)bundle.getSerializable("entity");

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null)
			entity = (TotalAccidentEntity)getArguments().getSerializable("entity");
		loadData();
	}

	/**
	 * Any earlier request is passed to TaskUtils.cancelTask before a new task replaces it in
	 * loadTask.
	 */
	private void loadData() {
		TaskUtils.cancelTask(loadTask);
		loadTask = new LoadDetailTask(getActivity());
		loadTask.setDialogProvider(new PersistentDialogProvider());
		loadTask.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rtv = inflater.inflate(R.layout.fragment_accident_detail_info, null);

		numberText = (TextView) rtv.findViewById(R.id.number_TextView);
		dateText = (TextView) rtv.findViewById(R.id.date_TextView);
		pointText = (TextView) rtv.findViewById(R.id.point_TextView);
		xczpText = (TextView) rtv.findViewById(R.id.xczp_TextView);
		ywmImage = (ImageView) rtv.findViewById(R.id.ywm_ImageView);
		downloadImage = (ImageView) rtv.findViewById(R.id.download_ImageView);
		xczpLayout = (LinearLayout) rtv.findViewById(R.id.xczp_layout);

		// Order matters: index 0 is the xckd slot, followed by xczp1 to xczp6. showDetail fills
		// them in this order, with rdszp photos placed ahead of xczp photos.
		final int[] photoIds = new int[] {R.id.xckd_ImageView, R.id.xczp1_ImageView,
				R.id.xczp2_ImageView, R.id.xczp3_ImageView,
				R.id.xczp4_ImageView, R.id.xczp5_ImageView,
				R.id.xczp6_ImageView};

		// Cleared first so that a rebuilt view does not append seven more views after the stale
		// ones from the previous view.
		photoViews.clear();
		for(int i = 0; i < photoIds.length; ++i) {
			ImageView photoView = (ImageView) rtv.findViewById(photoIds[i]);

			photoViews.add(photoView);
		}


		// When both flags are set, the assistant branch wins. Both branches reveal the download QR
		// container, but only the police branch also hides the ywm image's container. With a null
		// entity neither branch runs, and the layout's default visibility is kept.
		if(entity != null) {
			if(entity.isAssistant()) {
				((View) downloadImage.getParent()).setVisibility(View.VISIBLE);
				try {
					// The QR code is square, with the qr_size dimension used for both width and
					// height. A WriterException only prints a stack trace, and the image view
					// keeps whatever the layout gave it.
					Bitmap qrBitmap = QrCodeBitmaps.createQrBitmap("http://app-portal.example/app/m/static/page/download/download.html",
							getResources().getDimensionPixelOffset(R.dimen.qr_size), getResources().getDimensionPixelOffset(R.dimen.qr_size));
					downloadImage.setImageBitmap(qrBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
			else if(entity.isPolice()) {
				((View) rtv.findViewById(R.id.ywm_ImageView).getParent()).setVisibility(View.GONE);
				((View) downloadImage.getParent()).setVisibility(View.VISIBLE);

				try {
					Bitmap qrBitmap = QrCodeBitmaps.createQrBitmap("http://app-portal.example/app/m/static/page/download/download.html",
							getResources().getDimensionPixelOffset(R.dimen.qr_size), getResources().getDimensionPixelOffset(R.dimen.qr_size));
					downloadImage.setImageBitmap(qrBitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
		}

		return rtv;
	}

	/**
	 * The parameter shadows the entity field, so entity here is the server result and not the role
	 * entity. A null result leaves every view unchanged.
	 */
	private void showDetail(AccidentDetailInfoResult entity) {
		if(entity != null) {
			numberText.setText(entity.getJbbh());
			dateText.setText(entity.getSgfssj());
			pointText.setText(entity.getSgdd());

			// Collects rdszp URLs first and then xczp URLs, skipping null items and empty URLs.
			// For example, 2 rdszp and 3 xczp items with one blank URL give 4 URLs.
			List<String> photoUrls = new ArrayList<String>();

			if(entity.getRdszp() != null && entity.getRdszp().size() > 0) {
				for(ApprovePhotoResult.PhotoItemStatus photoItem : entity.getRdszp()) {
					if(photoItem != null && !TextUtils.isEmpty(photoItem.photourl)) {
						photoUrls.add(photoItem.photourl);
					}
				}
			}


			if(entity.getXczp() != null && entity.getXczp().size() > 0) {
				for(ApprovePhotoResult.PhotoItemStatus photoItem : entity.getXczp()) {
					if(photoItem != null && !TextUtils.isEmpty(photoItem.photourl)) {
						photoUrls.add(photoItem.photourl);
					}
				}
			}

			// Continuing the example, 4 URLs fill slots 0 to 3 and hide slots 4 to 6, and the
			// caption reports 4.
			final int photoCount = photoUrls.size();
			if(photoCount > 0) {
				xczpText.setText("现场照片（共" + photoCount + "张）");

				// With more than seven URLs, only the first seven are displayed, while the caption
				// still gives the full count (for example 9).
				for(int i = 0; i < photoViews.size(); ++i) {
					ImageView imageView = photoViews.get(i);
					if(i < photoCount) {
						ImageLoader.getInstance().displayImage(photoUrls.get(i), imageView, ImageDisplayOptions.defaultOptions());
						imageView.setOnClickListener(this);
					} else {
						imageView.setVisibility(View.GONE);
					}
				}
			} else {
				// When there is no usable URL at all, the whole photo section is hidden instead of
				// showing seven empty slots.
				xczpLayout.setVisibility(View.GONE);
			}

			// ywm holds Base64 image bytes, which are decoded with flags 0 and turned into a
			// bitmap. An empty value hides the image's container instead.
			if(!TextUtils.isEmpty(entity.getYwm())) {
				byte[] bytes = Base64Utils.decode(entity.getYwm(), 0);
				ywmImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			} else {
				((View) ywmImage.getParent()).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the pending load when the fragment is destroyed, in the same way loadData does
		// before starting a new one.
		TaskUtils.cancelTask(loadTask);
	}

	// Returns false when the back press only closed the photo popup.
	public boolean handleBackPressed() {
		boolean ret = true;

		if(photoDialog != null && photoDialog.isShowing())
		{
			photoDialog.dismiss();
			ret = false;
		}

		return ret;
	}

	@Override
	public void onClick(View view) {
		// Only the photo slots register this listener, so the instanceof check guards the cast.
		// The popup's delete button is hidden when the popup is first built.
		if(view instanceof ImageView) {
			ImageView imageView = (ImageView)view;

			if(photoDialog == null) {
				photoDialog = new LookImagePopup(getActivity());
				photoDialog.getImageView().setDelBtnVisibily(View.GONE);
				photoDialog.setOnClickListener(new PhotoDeleteListener(this));
			}

			// The popup shows whatever drawable the tapped slot holds at that moment, so a tap
			// made before loading finishes shows the slot's current content.
			photoDialog.setImage(imageView.getDrawable());
			photoDialog.show();
		}
	}

	private class LoadDetailTask extends BaseAsyncTask<String, Integer, AccidentDetailInfoResult> {

		public LoadDetailTask(Context context) {
			super(context);
		}

		@Override
		protected AccidentDetailInfoResult runRequest(String... params) throws ServiceExecuteException,
				ServiceResultException, ServiceNetworkFailedException {
			// The manager is created on first use inside the background call and kept in the
			// fragment for later loads.
			if(accidentService == null)
				accidentService = Manager.INSTANCE.create(AccidentManager.class);

			return accidentService.getAccidentDetail();
		}

		@Override
		protected void onSuccess(ResponseObject<AccidentDetailInfoResult> respObj) {
			// Both the response and its data must be non-null. The dzzb value reaches the host
			// only when the host is an AccidentDetailInfoActivity.
			if(respObj != null && respObj.getData() != null){
				showDetail(respObj.getData());

				if(getActivity() instanceof AccidentDetailInfoActivity)
					((AccidentDetailInfoActivity)getActivity()).setGps(respObj.getData().getDzzb());
			}
		}

		@Override
		protected void onFailure(ResponseObject<AccidentDetailInfoResult> respObj) {
			// The context comes from BaseAsyncTask, and the server message is shown without a
			// fallback text.
			ToastUtils.showToast(context, respObj.getMessage());
		}
	}
}
