/*
 * Collects a handwritten signature from each person on an accident record and submits them. The
 * signer list comes from the record's userInfo.ryxx, fetched through GetAccidentInfoTask when the
 * record arrives without it. SignatureAdapter appends the logged-in user to that same list as the
 * last row. Signature paths and decoded bitmaps live in two parallel seven-slot arrays indexed by
 * list position, filled by onActivityResult and read by getView. The next button checks each row
 * for a path before running SubmitTask, whose success deletes the files, recycles the bitmaps and
 * closes the screen.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.task.GetAccidentInfoTask;

import java.util.List;

public class MultiSignatureActivity extends ActionBarActivity implements GetAccidentInfoTask.AccidentInfoListener, View.OnClickListener {
	
	/**
	 * getView reads the activity's signaturePaths and signatureBitmaps at the row's position, so a
	 * row's signature is whatever sits in the slot matching its index.
	 */
	private class SignatureAdapter extends BaseAdapter {

		private Context context;
		private List<BasicInfoResult> items;
		
		public SignatureAdapter(Context context, List<BasicInfoResult> items) {
			this.context = context;
			this.items = items;
			addSelfEntry();
		}
	
		/**
		 * Each call appends one more self entry to the list it receives; onSuccess passes a
		 * freshly fetched list, so the user appears there once.
		 */
		public void updateItems(List<BasicInfoResult> items) {
			this.items = items;
			addSelfEntry();
			notifyDataSetChanged();
		}
		
		// Appends the current user as the last signer
		private void addSelfEntry() {
			BasicInfoResult userInfo = new BasicInfoResult();
			userInfo.xm = AppUserContext.getUserName();
			userInfo.sfzmhm = AppUserContext.getIdCardNumber();
			// The entry is added to the caller's list itself, so it also lands in
			// accidentEntity.userInfo.ryxx and submitSignatures demands a signature for it too; a
			// null list stays null and getCount reports 0.
			if (this.items != null) {
				this.items.add(userInfo);
			}
		}
		
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.accident_submit_multi_signature_item, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
				holder.nameView = (TextView) convertView.findViewById(R.id.xm_tv);
				holder.idView = (TextView) convertView.findViewById(R.id.sfzmhm_tv);
				holder.noticeView = (TextView) convertView.findViewById(R.id.notice_tv);
				holder.signView = (ImageView) convertView.findViewById(R.id.sign_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BasicInfoResult item = items.get(position);
			// Police rows get a fixed title; others show "当事人" followed by their rybh, e.g. rybh
			// "2" gives "当事人2".
			if (item.isPolice()) {
				holder.titleView.setText("民警");
			} else {
				holder.titleView.setText("当事人" + item.rybh);
			}
			holder.nameView.setText(item.xm);
			holder.idView.setText(StringMasker.maskIdCard(item.sfzmhm));
			// The path decides the state: with one, the stored bitmap is shown and the prompt
			// hidden; without one, the prompt shows and the image is cleared, since a reused row
			// view may still hold another row's bitmap.
			if (!TextUtils.isEmpty(signaturePaths[position])) {
				holder.noticeView.setVisibility(View.GONE);
				holder.signView.setImageBitmap(signatureBitmaps[position]);
			} else {
				holder.noticeView.setVisibility(View.VISIBLE);
				holder.signView.setImageBitmap(null);
			}
			return convertView;
		}
		@Override
		public int getCount() {
			return this.items != null ? this.items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Runs the submission on BaseAsyncTask with the record's clfs as its single parameter.
	 */
	private class SubmitTask extends BaseAsyncTask<String, Integer, String>{

		private AccidentManager signatureService;
		
		public SubmitTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// The manager is created on the first run and reused after that.
			if (this.signatureService == null) {
				this.signatureService = Manager.INSTANCE.create(AccidentManager.class);
			}
			return this.signatureService.submitSignature(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> result) {
			// Only a non-empty response for a record whose clfs is "6" goes on to
			// AccidentBasicInfoActivity with the same entity; on any success the files are removed
			// and the screen closes.
			if (!TextUtils.isEmpty(result.getData()) && accidentEntity != null && TextUtils.equals(accidentEntity.clfs, "6")) {
				startActivity(new Intent(this.context, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
			}
			clearSignatureFiles();
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<String> result) {
			DialogManager.getInstance().showNoticeDialog(this.context,
					result.getMessage(), "确定", null, null, null);
		}
	}
	
	class ViewHolder {
		TextView titleView;
		TextView nameView;
		TextView idView;
		TextView noticeView;
		ImageView signView;
	}
	
	private ListView listView;
	private SignatureAdapter adapter;
	private SubmitTask submitTask;
	/**
	 * Capacity of both signature arrays; the listed signers plus the appended user occupy slots
	 * from index 0.
	 */
	private final int signatureCount = 7;
	// 签名文件路径
	String[] signaturePaths = new String[signatureCount];
	private Bitmap[] signatureBitmaps = new Bitmap[signatureCount];
	TotalAccidentEntity accidentEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_submit_multi_signature);
		accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
		initViews();
		// When the passed record lacks userInfo, the list starts empty and fills once
		// GetAccidentInfoTask calls back onSuccess.
		if (accidentEntity.userInfo == null) {
			GetAccidentInfoTask.start(this, this);
		}
	}
	
	private void initViews() {
		List<BasicInfoResult> entities = accidentEntity != null && accidentEntity.userInfo != null ? 
				accidentEntity.userInfo.ryxx : null;
		listView = (ListView) findViewById(R.id.listView);
		adapter = new SignatureAdapter(this, entities);
		listView.setAdapter(adapter);
		findViewById(R.id.btn_next).setOnClickListener(this);
		listView.setOnItemClickListener(new SignatureItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a submission still running when the screen goes away.
		TaskUtils.cancelTask(this.submitTask);
	}

	@Override
	public String getTitleText() {
		return "提交电子签名";
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_next) {
			submitSignatures();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 31 through 37 are handled alike; the FILENAMES array is copied from slot 0
		// upward whatever code arrived, so its order maps straight onto row positions.
		if (resultCode == RESULT_OK && requestCode >= 31 && requestCode <= 37 && data != null) {
			String[] paths = data.getStringArrayExtra("FILENAMES");
			if (paths != null) {
				for (int i = 0; i < paths.length; i++) {
					// A null or empty entry clears the path but keeps the old bitmap, which
					// getView then hides.
					signaturePaths[i] = paths[i];
					if (!TextUtils.isEmpty(signaturePaths[i])) {
						Bitmap bitmap = BitmapFactory.decodeFile(signaturePaths[i]);
						if (bitmap != null) {
							// The previous bitmap is recycled only after a new one decodes, so a
							// failed decode leaves the old image under the new path.
							this.signatureBitmaps[i] = BitmapUtils.recycle(this.signatureBitmaps[i]);
							this.signatureBitmaps[i] = bitmap;
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	private void submitSignatures() {
		// Nothing happens while the signer list has not been loaded.
		if (this.accidentEntity.userInfo == null || this.accidentEntity.userInfo.ryxx == null) {
			return;
		}
		// Stops at the first row without a path and names who must sign; e.g. with rows [party,
		// police, self] and only slot 0 filled, the police prompt appears.
		for (int i = 0; i < this.accidentEntity.userInfo.ryxx.size(); i++) {
			if (TextUtils.isEmpty(this.signaturePaths[i])) {
				if (this.accidentEntity.userInfo.ryxx.get(i).isPolice()) {
					DialogManager.getInstance().showNoticeDialog(this, "请民警提交签名", "确定", null, null, null);
				} else {
					DialogManager.getInstance().showNoticeDialog(this, "请当事人 " + this.accidentEntity.userInfo.ryxx.get(i).xm + " 提交签名", "确定", null, null, null);
				}
				return;
			}
		}
		// A previous submission is cancelled so that a single request runs at a time.
		TaskUtils.cancelTask(this.submitTask);
		this.submitTask = new SubmitTask(this);
		this.submitTask.execute(this.accidentEntity.clfs);
	}
	
	private void clearSignatureFiles() {
		// Walks all seven slots, not only the rows shown, deleting files and recycling bitmaps.
		for (int i = 0; i < this.signaturePaths.length; i++) {
			if (!TextUtils.isEmpty(this.signaturePaths[i])) {
				StorageUtils.deleteFile(this.signaturePaths[i]);
			}
			this.signatureBitmaps[i] = BitmapUtils.recycle(this.signatureBitmaps[i]);
		}
	}

	@Override
	public void onSuccess(AccidentInfoEntity info) {
		// The fetched record replaces userInfo, and its ryxx list, now held by the adapter, gains
		// the self entry.
		if (accidentEntity != null) {
			accidentEntity.userInfo = info;
			adapter.updateItems(info.ryxx);
		}
	}

}
