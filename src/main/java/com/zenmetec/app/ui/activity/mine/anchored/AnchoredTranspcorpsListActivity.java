/*
 * Lets the user search transport companies by name and pick one for a pending vehicle or driver
 * application. The EXTRA_IS_VEH flag decides whether the serialized "entity" extra is read as an
 * AnchoredVehUIEntity or an AnchoredDrvUIEntity. AnchoredEntityTask runs the search, its callbacks
 * refill transpcorpsList, and TranspcorpsAdapter renders that list. Picking a row stores the
 * company on the entity and forwards the entity to the matching submit activity. A finish-self
 * broadcast later closes this screen.
 */
package com.zenmetec.app.ui.activity.mine.anchored;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.entity.user.anchored.AnchoredDrvUIEntity;
import com.zenmetec.app.manager.entity.user.anchored.AnchoredVehUIEntity;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.anchored.AnchoredEntityTask;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂靠-附带-选择运输企业（界面）
 * 
 *
 */
public class AnchoredTranspcorpsListActivity extends ActionBarActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ShouldFinishSelfBroadcastReceiver.FinishListener,
		AnchoredEntityTask.Callback {

	/**
	 * Only the entity matching isVeh is set; the other one stays null.
	 */
	private AnchoredVehUIEntity vehEntity;
	private AnchoredDrvUIEntity drvEntity;

	private ImageView searchButton;
	private EditText searchEditText;

	private ShouldFinishSelfBroadcastReceiver finishReceiver;

	private AnchoredEntityTask searchTask;

	private BaseAdapter listAdapter;
	private ListView listView;

	/**
	 * TranspcorpsAdapter reads rows from this list by position and was given this same instance,
	 * so the list is only cleared and refilled, never replaced.
	 */
	List<AnchoredTranspcorepsEntity> transpcorpsList = new ArrayList<AnchoredTranspcorepsEntity>();

	private boolean isVeh = false;

	/**
	 * Intent key for the mode; when it is absent, the default false selects the driver path.
	 */
	public static final String EXTRA_IS_VEH = "trueIsVehfalseIsDrv";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.anchored_transpcorps_list);
		// A finish broadcast, such as the one AnchoredVehSubmitActivity sends after a successful
		// submit, reaches onFinish2 and closes this screen.
		finishReceiver = ShouldFinishSelfBroadcastReceiver.register(this, this);

		isVeh = getIntent().getBooleanExtra(EXTRA_IS_VEH, false);
		if (isVeh) {
			vehEntity = (AnchoredVehUIEntity) getIntent().getSerializableExtra("entity");
		} else {
			drvEntity = (AnchoredDrvUIEntity) getIntent().getSerializableExtra("entity");
		}
		initViews();
		listAdapter = new TranspcorpsAdapter(this, this, transpcorpsList);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);

	}

	private void initViews() {
		listView = (ListView) this
				.findViewById(R.id.anchored_trans_listview);

		searchEditText = (EditText) findViewById(R.id.anchored_search_et);
		searchButton = (ImageView) findViewById(R.id.anchored_search_iv);
		searchButton.setOnClickListener(this);
	}

	@Override
	public String getTitleText() {
		// Reads the extra directly and stores it, so the title does not depend on onCreate having
		// set isVeh.
		isVeh = getIntent().getBooleanExtra(EXTRA_IS_VEH, false);

		return isVeh ? getString(R.string.anchored_jdcsq) : getString(R.string.anchored_jszsq);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.anchored_search_iv) {
			String keyword = searchEditText.getText().toString();
			// At least two non-space characters are needed: " a " trims to length 1 and only shows
			// a hint. When the check passes, the untrimmed text is what gets sent.
			if (keyword.trim().length() < 2) {
				ToastUtils.showToastResource(this, R.string.anchored_input_dwmc);
			} else {
				// A new task is created for each search, and only the latest one is kept for
				// cancelling in onDestroy.
				searchTask = new AnchoredEntityTask(this, this);
				searchTask.setDialogProvider(new RequestDialogProvider());
				searchTask.execute(keyword);
			}
		}
	}

	@Override
	public void onFailure(ResponseObject<List<AnchoredTranspcorepsEntity>> response) {
		// When FormUtils.isSessionExpiredCode accepts the code, no_data is shown and the list is
		// emptied. Any other failure shows the server message and keeps the old rows.
		if (FormUtils.isSessionExpiredCode(response.getCode())) {
			ToastUtils.showToastResource(this, R.string.no_data);
			transpcorpsList.clear();
			listAdapter.notifyDataSetChanged();
		} else ToastUtils.showToast(this, response.getMessage());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		TaskUtils.cancelTask(searchTask);
		unregisterReceiver(finishReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isVeh) {
			// The chosen row is stored on the entity and the whole entity is passed on as
			// "entity". This screen stays open until the finish broadcast arrives.
			vehEntity.setAnchoredTranspcorepsEntity(this.transpcorpsList.get(position));
			startActivity(new Intent(this, AnchoredVehSubmitActivity.class).putExtra(
					"entity", vehEntity));
		} else {
			drvEntity.setAnchoredTranspcorepsEntity(this.transpcorpsList.get(position));
			startActivity(new Intent(this, AnchoredDrvSubmitActivity.class).putExtra(
					"entity", drvEntity));
		}
	}

	@Override
	public void onFinish2() {
		this.finish();
	}

	@Override
	public void onSuccess(ResponseObject<List<AnchoredTranspcorepsEntity>> response) {
		// A null response, null data and an empty list are all treated alike: the list is cleared
		// and no_data is shown.
		if (response == null || response.getData() == null || response.getData().size() == 0) {
			this.transpcorpsList.clear();
			ToastUtils.showToastResource(this, R.string.no_data);
		} else {
			this.transpcorpsList.clear();
			this.transpcorpsList.addAll(response.getData());
		}
		// Runs on both branches, so the list view always matches transpcorpsList.
		listAdapter.notifyDataSetChanged();
	}

}
