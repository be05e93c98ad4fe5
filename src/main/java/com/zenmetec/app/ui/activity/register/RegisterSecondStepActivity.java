/*
 * Runs the second registration step: a four-row step list on the left picks which input fragment
 * fills the content area, and the selected row index is kept in accessIndex. Registration data
 * (mobile, plate prefix, ID number and name, issuing authority) comes in as a map extra and is
 * passed on to RegisterThreeStepActivity. Fragments call back through RegisterStepListener, either
 * to go straight to the third step or to report a result code. When the third step broadcasts
 * UPDATE_MOBILE_ACTION, the activity starts an identity check, then an authorisation query, and
 * opens the third step in mobile-change mode.
 */
package com.zenmetec.app.ui.activity.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.RegisterManager;
import com.zenmetec.app.services.entity.RegisterCheckIdentityParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.fragment.register.RegisterSecondStepBdjdcFragment;
import com.zenmetec.app.ui.fragment.register.RegisterSecondStepBdjszFragment;
import com.zenmetec.app.ui.fragment.register.RegisterSecondStepCommonFragment;
import com.zenmetec.app.ui.fragment.register.RegisterStepListener;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RegisterSecondStepActivity extends BaseActivity implements RegisterStepListener {
	/**
	 * Set by showStep to the clicked row (0 to 3) and left at 0 until then; checkIdentity maps it
	 * to accessEnum and it is forwarded to the third step as "accessindex".
	 */
	private int accessIndex;// 下一步传递的部门标记，默认驾驶人注册
	private ListView secondListView;
	private List<StepItem> stepItems = new ArrayList<StepItem>();
	/**
	 * Must match the cases in initStepItems: an index above 3 hits no case, keeps the previous
	 * title_id and leaves both icons at 0.
	 */
	private final int stepCount = 4;
	String mobile;
	private String hpt;// 车辆号牌类
	private String sfzmhm;// 身份证明号码
	private String sfzmmc;// 身份证明名称
	private String fzjg;// 发证机关
	private RegisterManager registerService;
	private CheckIdentityTask checkIdentityTask;

	private AuthTask authTask;

	private RegisterSecondStepBdjszFragment bdjszFragment;
	private RegisterSecondStepBdjdcFragment bdjdcFragment;
	private RegisterSecondStepCommonFragment commonFragment0;
	private RegisterSecondStepCommonFragment commonFragment1;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_second_step);
		registerService = Manager.INSTANCE.create(RegisterManager.class);

		// The extra must be a HashMap<String, String>; without it every field below stays null,
		// and the "京" default for hpt applies only when a map is present.
		if (getIntent().hasExtra("entity")) {
			HashMap<String, String> map = (HashMap<String, String>) getIntent()
					.getSerializableExtra("entity");
			if (map != null) {
				mobile = map.get("mobile");
				hpt = map.get("hpt") == null ? "京" : map.get("hpt");
				sfzmhm = map.get("sfzmhm");
				sfzmmc = map.get("sfzmmc");
				fzjg = map.get("fzjg");
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString("title", "个人用户注册");
		TitleFragment title = TitleFragment.newInstance(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.title_framelayout, title)
				.commitAllowingStateLoss();

		// Step 0's fragment is shown first, matching item 0 being the one preselected in
		// initStepItems.
		if (bdjszFragment == null) {
			bdjszFragment = new RegisterSecondStepBdjszFragment();
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.register_second_step_content_fragment,
						bdjszFragment).commitAllowingStateLoss();

		initStepItems();
		initListView();
		// Paired with unregisterReceiver in onDestroy; the broadcast comes from the third step
		// after a mobile update fails with B100184.
		registerReceiver(updateMobileReceiver, new IntentFilter(
				RegisterThreeStepActivity.UPDATE_MOBILE_ACTION));
	}

	private void initListView() {
		secondListView = (ListView) findViewById(R.id.register_second_listview);
		StepAdapter adapter = new StepAdapter(this);
		secondListView.setAdapter(adapter);
	}

	class StepItem {
		String title = "test";// 标题栏
		int normalIcon = 0;
		int selectedIcon = 0;
		boolean selected = false;// 是否选中
	}

	/* 步骤栏资源初始化 */
	private void initStepItems() {
		// Reassigned in every case, so each title comes from its own resource while the index
		// stays within stepCount.
		int title_id = 0;
		stepItems.clear();
		for (int i = 0; i < stepCount; i++) {
			StepItem itemObject = new StepItem();
			switch (i) {
			case 0:
				// Only item 0 starts selected, so exactly one row is highlighted on first display.
				itemObject.selected = true;
				title_id = R.string.jsryh;
				itemObject.selectedIcon = R.drawable.zc_03;
				itemObject.normalIcon = R.drawable.zc_04;
				break;
			case 1:
				title_id = R.string.czyf;
				itemObject.selectedIcon = R.drawable.zc_08;
				itemObject.normalIcon = R.drawable.zc_07;
				break;
			case 2:
				title_id = R.string.ccsljszxy;
				itemObject.selectedIcon = R.drawable.zc_17;
				itemObject.normalIcon = R.drawable.zc_16;
				break;
			case 3:
				title_id = R.string.xcczyh;
				itemObject.selectedIcon = R.drawable.zc_15;
				itemObject.normalIcon = R.drawable.zc_14;
				break;
			}
			itemObject.title = getResources().getString(title_id);
			stepItems.add(itemObject);
		}
	}

	/**
	 * Reads the activity's stepItems directly, so changing that list and calling
	 * notifyDataSetChanged is enough to redraw the rows.
	 */
	class StepAdapter extends BaseAdapter {
		private Context context;

		public StepAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return stepItems.size();
		}

		@Override
		public Object getItem(int position) {
			return stepItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and binds each row view once and caches the lookups in a ViewHolder tag;
			// recycled views reuse those references.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.register_second_list_item, null);
				bindViews(convertView, holder);
				holder.position = position;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			StepItem item = stepItems.get(position);

			holder.checkBox.setSelected(item.selected);
			holder.titleView.setText(item.title);
			holder.titleView.setSelected(item.selected);
			if (item.selected) {
				holder.iconView.setImageResource(item.normalIcon);
			} else {
				holder.iconView.setImageResource(item.selectedIcon);
			}
			// Clicks are handled per row view rather than through the ListView, so the row
			// position has to be recovered from the clicked view.
			convertView.setOnClickListener(itemClickListener);
			return convertView;
		}

		private void bindViews(View view, ViewHolder holder) {
			holder.checkBox = (ImageView) view
					.findViewById(R.id.regist_second_check);
			holder.titleView = (TextView) view
					.findViewById(R.id.regist_second_title);
			holder.iconView = (ImageView) view
					.findViewById(R.id.regist_second_icon);
		}

		View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = secondListView.getPositionForView(v);
				// A view no longer attached to the list yields INVALID_POSITION and the click is
				// ignored.
				if (position == AdapterView.INVALID_POSITION) {
					return;
				}
				// The selection flags are updated and redrawn before the content fragment is
				// swapped.
				markSelected(position);
				notifyDataSetChanged();
				showStep(position);
			}
		};

		/**
		 * Clears the flag on every item and sets it only at position, so one row stays selected;
		 * position 2 gives items 0, 1 and 3 false and item 2 true. The list is rebuilt with the
		 * same objects in the same order.
		 */
		final void markSelected(int position) {
			List<StepItem> list = new ArrayList<StepItem>();
			for (int i = 0; i < stepItems.size(); i++) {
				StepItem item = stepItems.get(i);
				if (item.selected){
					item.selected = false;
				}
				if (i == position) {
					item.selected = true;
					
				}
				list.add(item);
			}
			stepItems.clear();
			stepItems.addAll(list);
		}

		class ViewHolder {
			ImageView checkBox;
			TextView titleView;
			ImageView iconView;
			int position;
		}
	}

	// 显示相应的fragment
	private void showStep(int position) {
		// Recorded before the swap so a later checkIdentity uses the step the user last opened.
		accessIndex = position;
		// Each fragment is created on first visit and cached in a field, so revisiting a step
		// shows the same instance; arguments are set only at creation, so bdjdcFragment keeps the
		// hpt it was first given.
		switch (position) {
		case 0:
			if (bdjszFragment == null) {
				bdjszFragment = new RegisterSecondStepBdjszFragment();
			}
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.register_second_step_content_fragment,
							bdjszFragment).commitAllowingStateLoss();
			break;
		case 1:
			if (bdjdcFragment == null) {
				bdjdcFragment = new RegisterSecondStepBdjdcFragment();
				Bundle bundle = new Bundle();
				bundle.putString("hpt", hpt);
				bdjdcFragment.setArguments(bundle);
			}

			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.register_second_step_content_fragment,
							bdjdcFragment).commitAllowingStateLoss();
			break;
		case 2:
			if (commonFragment0 == null) {
				commonFragment0 = new RegisterSecondStepCommonFragment();
				Bundle bundle = new Bundle();
				// Steps 2 and 3 share one fragment class and differ only in this "type" argument
				// (0 or 1).
				bundle.putInt("type", 0);
				commonFragment0.setArguments(bundle);
			}
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.register_second_step_content_fragment,
							commonFragment0).commitAllowingStateLoss();
			break;
		case 3:
			if (commonFragment1 == null) {
				commonFragment1 = new RegisterSecondStepCommonFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				commonFragment1.setArguments(bundle);
			}
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.register_second_step_content_fragment,
							commonFragment1).commitAllowingStateLoss();
			break;
		}
	}

	@Override
	public void nextStep(int type, Object obj) {
		// obj must be a String or null, since it is cast directly; null falls back to the mobile
		// from the launch extras. "entity" is sent as a plain string, which the third step reads
		// with getStringExtra, and without isOauth it opens in plain register mode.
		final Intent intent = new Intent(RegisterSecondStepActivity.this,
				RegisterThreeStepActivity.class);
		String mobile = (String) obj;
		if (mobile == null) {
			mobile = this.mobile;
		}
		intent.putExtra("entity", mobile);

		intent.putExtra("sfzmhm", sfzmhm);
		intent.putExtra("fzjg", fzjg);
		startActivity(intent);
	}

	// 用户注册验证有效性并查询授权信息
	final void checkIdentity() {
		// Any earlier check is cancelled first, so only one identity check runs at a time.
		TaskUtils.cancelTask(checkIdentityTask);
		checkIdentityTask = new CheckIdentityTask(this);
		checkIdentityTask.setDialogProvider(new PersistentDialogProvider());
		RegisterCheckIdentityParam param = new RegisterCheckIdentityParam();
		param.sfzmhm = sfzmhm;
		param.sfzmmc = sfzmmc;
		param.sjhm = mobile;
		// Row 0 sends accessEnum "1" and row 1 sends "0"; rows 2 and 3 set neither accessEnum nor
		// plate fields here.
		if (accessIndex == 0) {// 驾驶证
			param.accessEnum = "1";
		} else if (accessIndex == 1) {// 行驶证
			param.accessEnum = "0";
			// Plate number and type are read only if the user has opened step 1, because that
			// fragment is created lazily.
			if (bdjdcFragment != null) {
				param.hphm = bdjdcFragment.getPlateNumber();// 号牌号码
				param.hpzl = bdjdcFragment.getVehicleType();// 号牌类别
			}
		}

		checkIdentityTask.execute(param);
	}

	@Override
	public void onRegisterResult(ResponseObject<Boolean> object) {
		// A null result is ignored; any code other than B100185 just shows the server message.
		if (object != null) {
			// B100185 offers a jump to the third step in mobile-change mode; every other code just shows
			// the server message.
			if (TextUtils.equals(object.getCode(),
					ResponseCode.B100185.name())) {
				// The server message is preferred, with the built-in prompt used only when it is
				// empty.
				String msg = "";
				if (!StringUtils.isEmpty(object.getMessage())) {
					msg = object.getMessage();
				} else {
					msg = "您填写的手机号码与档案中的手机号码不一致，是否在线修改档案手机号码？";
				}
				DialogManager.getInstance().showNoticeDialog(
						RegisterSecondStepActivity.this, msg, "确定",
						new DialogButtonListener() {

							@Override
							public boolean onClick(View v) {
								// Opens the third step in mobile-change mode; no "accessindex" is
								// sent, so the third step falls back to 0 and shows the driver
								// notice.
								Intent i = new Intent(RegisterSecondStepActivity.this,
										RegisterThreeStepActivity.class);
								i.putExtra("entity", mobile);
								i.putExtra("sfzmhm", sfzmhm);
								i.putExtra("isOauth", true);
								startActivity(i);
								return true;
							}
						}, "取消", null);
			} else {
				ToastUtils.showToast(RegisterSecondStepActivity.this,
						object.getMessage());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both request tasks so their callbacks do not start activities after the screen
		// is gone.
		TaskUtils.cancelTask(checkIdentityTask);
		TaskUtils.cancelTask(authTask);
		if (updateMobileReceiver != null) {
			unregisterReceiver(updateMobileReceiver);
		}
	}

	private class CheckIdentityTask extends
			BaseAsyncTask<RegisterCheckIdentityParam, Integer, Boolean> {

		public CheckIdentityTask(Context context) {
			super(context);
		}

		@Override
		protected Boolean runRequest(RegisterCheckIdentityParam... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Only the first parameter is used; checkIdentity always passes one.
			return registerService.checkIdentity(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<Boolean> object) {
			// A successful check leads to queryAuth, whose AuthTask then opens the third step.
			queryAuth();
		}

		@Override
		protected void onFailure(ResponseObject<Boolean> object) {
			// B100177 goes straight to the third step in mobile-change mode with the authority and
			// step index; any other failure code is shown as a toast.
			if (TextUtils.equals(object.getCode(),
					ResponseCode.B100177.name())) {
				Intent intent = new Intent(RegisterSecondStepActivity.this,
						RegisterThreeStepActivity.class);
				intent.putExtra("entity", mobile);
				intent.putExtra("sfzmhm", sfzmhm);
				intent.putExtra("isOauth", true);

				intent.putExtra("fzjg", fzjg);
				// 注册部门标志
				intent.putExtra("accessindex", accessIndex);

				startActivity(intent);
			}
			else {
				ToastUtils
						.showToast(RegisterSecondStepActivity.this,
								object.getMessage());
			}
		}

	}

	private void queryAuth() {
		// Cancels any earlier query so a second broadcast cannot leave two tasks opening the third
		// step.
		TaskUtils.cancelTask(authTask);
		authTask = new AuthTask(this);
		authTask.setDialogProvider(new PersistentDialogProvider());
		authTask.execute("0");
	}

	private class AuthTask extends BaseAsyncTask<String, Integer, Map<String, String>> {

		public AuthTask(Context context) {
			super(context);
		}

		@Override
		protected Map<String, String> runRequest(String... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return registerService.getIdentityParty(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<Map<String, String>> object) {
			Map<String, String> map = object.getData();
			String resultStr = map.get("authStr");
			String d = map.get("delimiter");
			// The delimiter is replaced only when both strings are non-empty, because replacing an
			// empty target would insert a quote between every character. For example, authStr
			// {'a':1} with delimiter ' becomes {"a":1}.
			if(!StringUtils.isEmpty(resultStr) && !StringUtils.isEmpty(d)){
				resultStr = resultStr.replace(d, "\"");
			}
			Intent intent = new Intent(RegisterSecondStepActivity.this,
					RegisterThreeStepActivity.class);
			intent.putExtra("isOauth", true);
			intent.putExtra("entity", mobile);
			intent.putExtra("sfzmhm", sfzmhm);
			intent.putExtra("AuthInfo", resultStr);
			intent.putExtra("fzjg", fzjg);
			intent.putExtra("accessindex", accessIndex);

			startActivity(intent);
		}

		@Override
		protected void onFailure(ResponseObject<Map<String, String>> object) {
			ToastUtils.showToast(RegisterSecondStepActivity.this, object.getMessage());
		}
	}

	private BroadcastReceiver updateMobileReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Uses this activity's own mobile field; the "mobile" extra in the broadcast is not
			// read here.
			checkIdentity();
		}
	};
}
