/*
 * Runs a paged random plate draw. onViewCreated builds the alternate-area slots from the passed
 * entity's sjzdcs and randCount. The first-start and next-page buttons go through startLottery to
 * LotteryTask, and applyLotteryResult fills the random grid, opens the current batch's alternate
 * slot and restarts both countdowns. PlateSelectTask copies a chosen random plate into that slot,
 * and confirm sends the selected filled slot through PlateConfirmTask to the finish screen. Tasks
 * and adapters all share totalSlots, randCount, randomPlates and prePlates, and the current batch
 * is recomputed each time as totalSlots - randCount - 1.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.view.PlateRandomGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

@SuppressLint("InflateParams")
public class VehPlateRandomFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * args must not be null, because onCreate calls getArguments() without a check and reads the
	 * Serializable under key "entity" from it.
	 */
	public static VehPlateRandomFragment newInstance(Bundle args) {
		VehPlateRandomFragment fragment = new VehPlateRandomFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private LinearLayout initLayout, startLayout;// 初始化布局，开始摇号布局
	private CheckBox initCheck, shakeCheck;// 初始化布局里的cb，开始摇号布局里的cb
	private TextView firstStartView, nextPageView, pageTitleView;// 第一次摇号按钮，换一批按钮，第几批号牌标题
	TextView pageLeftTimeView,leftTimeView;// 第几批剩余时间，显示所有批剩余时间
	private PlateRandomGridView randomGrid, prePlateGrid;// 选择的随机号牌，选择的备选区
	RandomPlateAdapter randomAdapter;// 随机号牌的适配器
	PrePlateAdapter prePlateAdapter;// 备选区的适配器
	/**
	 * Shown by randomGrid as its empty view whenever randomPlates has no entries.
	 */
	private View noDataLayout;
	private XuanHaoManager service;// 服务器连接对象
	private LotteryTask lotteryTask;// 摇号的异步回调
	/**
	 * The caller must set its index before execute; onSuccess uses that index to pick from
	 * randomPlates.
	 */
	PlateSelectTask selectTask;
	private ChoicesLoadTask choicesTask;
	private PlateConfirmTask confirmTask;// 确认号牌的异步任务
	private XhTotalEntity totalEntity;// 存号牌信息的对象
	/**
	 * Has ten titles, so a batch index of ten or more leaves the page title unchanged.
	 */
	String[] batchNames = { "第一批号牌", "第二批号牌", "第三批号牌", "第四批号牌", "第五批号牌",
			"第六批号牌", "第七批号牌", "第八批号牌", "第九批号牌", "第十批号牌" };
	/**
	 * Has only nine hints, so alternate slots from index nine onward show no hint.
	 */
	String[] preselectNames = { "第一批预选", "第二批预选", "第三批预选", "第四批预选", "第五批预选",
			"第六批预选", "第七批预选", "第八批预选", "第九批预选" };
	/**
	 * Plates from the latest draw, backing randomGrid; each draw replaces the list's contents.
	 */
	List<PlateSlot> randomPlates = new ArrayList<PlateSlot>();
	/**
	 * One slot per batch plus blank padding, backing prePlateGrid; it is built once in
	 * onViewCreated and only its slots' flags and plates change later.
	 */
	List<PlateSlot> prePlates = new ArrayList<PlateSlot>();
	private int totalSlots = 0; // 摇号总批次
	private int randCount = 0; // 剩余摇号次数

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The null root is why the lint warning is suppressed; the layout's root layout_
		// attributes are not applied without a parent.
		View view = inflater.inflate(R.layout.fragment_veh_plate_random, null);
		initLayout = (LinearLayout) view.findViewById(R.id.ll_init);
		initCheck = (CheckBox) view.findViewById(R.id.cb_init);
		firstStartView = (TextView) view.findViewById(R.id.btn_first_start);
		firstStartView.setOnClickListener(this);
		startLayout = (LinearLayout) view.findViewById(R.id.ll_start);
		shakeCheck = (CheckBox) view.findViewById(R.id.choose_shake_check);
		randomGrid = (PlateRandomGridView) view
				.findViewById(R.id.gv_random_page);
		prePlateGrid = (PlateRandomGridView) view.findViewById(R.id.gv_pre_plate);
		nextPageView = (TextView) view.findViewById(R.id.tv_next_page);
		pageTitleView = (TextView) view.findViewById(R.id.tv_page_title);
		pageLeftTimeView = (TextView) view.findViewById(R.id.tv_page_left_time);
		leftTimeView = (TextView) view.findViewById(R.id.tv_left_time);
		nextPageView.setOnClickListener(this);
		view.findViewById(R.id.btn_confirm).setOnClickListener(this);
		noDataLayout = view.findViewById(R.id.no_data_layout);
		ImageView imageView = (ImageView) noDataLayout.findViewById(R.id.iv);
		imageView.setImageResource(R.drawable.img_invalid);
		// Gives the placeholder image 30dp above and 10dp below, and the placeholder's text is
		// hidden next.
		imageView.setPadding(0,
				ScreenUtils.dp2px(getActivity(), 30.0F), 0, ScreenUtils.dp2px(getActivity(), 10.0F));
		noDataLayout.findViewById(R.id.no_data_tv).setVisibility(View.GONE);
		randomGrid.setEmptyView(noDataLayout);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each fragment gets its own XuanHaoManager from Manager.INSTANCE, and every task below
		// calls through it.
		service = Manager.INSTANCE.create(XuanHaoManager.class);
		totalEntity = (XhTotalEntity) getArguments().getSerializable("entity");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化时候给备选区号牌预设个数
		if (totalEntity != null&&totalEntity.two!=null) {
			totalSlots = PhoneUtils.toInt(totalEntity.two.sjzdcs);
			randCount = PhoneUtils.toInt(totalEntity.two.randCount);
			firstStartView.setText("随机一次（" + randCount + "）");
			// With no draws left, the start button is disabled and the method returns before any
			// adapter or item listener is attached.
			if (randCount == 0) {
				initLayout.setVisibility(View.VISIBLE);
				startLayout.setVisibility(View.GONE);
				firstStartView.setEnabled(false);
				firstStartView.setBackgroundResource(R.drawable.shape_gray_disable);
				return;
			} else {
				setNextPageText(totalEntity.two.randCount); 
				if (totalSlots > 0) {
					int actualCount = totalSlots;
					// Rounds the slot count up to a multiple of three, for example 7 becomes 9, so
					// indexes 0 to 6 are real slots and 7 and 8 are blank padding.
					if (actualCount % 3 != 0) {
						actualCount = (actualCount / 3 + 1) * 3;
					}
					for (int i = 0; i < actualCount; i++) {
						PlateSlot plateSlot = new PlateSlot();
						if (i < totalSlots) {
							// Real slots start unusable; applyLotteryResult marks a slot valid
							// once its batch has been drawn.
							plateSlot.blank = false;
							plateSlot.valid = false;
							plateSlot.selected = false;
							if (i < preselectNames.length) {
								plateSlot.hint = preselectNames[i];
							}
						} else {
							plateSlot.blank = true;
						}
						prePlates.add(plateSlot);
					}
				}
			}
		}
		// Adapters read the shared lists directly, so every change to a list must be followed by
		// notifyDataSetChanged on its adapter.
		randomAdapter = new RandomPlateAdapter();
		randomGrid.setAdapter(randomAdapter);
		randomGrid.setOnItemClickListener(randomItemClickListener);
		prePlateAdapter = new PrePlateAdapter();
		prePlateGrid.setAdapter(prePlateAdapter);
		prePlateGrid.setOnItemClickListener(randomItemSelectListener);
	}

	private void setNextPageText(String count) {
		nextPageView.setText("换一批（" + count + "）");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels every request the fragment may have started, so no callback touches views after
		// the fragment is destroyed.
		TaskUtils.cancelTask(lotteryTask);
		TaskUtils.cancelTask(choicesTask);
		TaskUtils.cancelTask(confirmTask);
		TaskUtils.cancelTask(selectTask);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_first_start) {
			startLottery(true);
		} else if (id == R.id.tv_next_page) {
			startLottery(false);
		} else if (id == R.id.btn_confirm) {
			confirmPlate();
		}
	}

	private void startLottery(boolean isFirst) {
		// Cancels any draw still in flight so that only the latest result reaches
		// applyLotteryResult.
		TaskUtils.cancelTask(lotteryTask);
		lotteryTask = new LotteryTask(getActivity());
		lotteryTask.fromStart = isFirst;
		VehLotteryParam param = new VehLotteryParam();
		if (isFirst) {
			// On the first draw the init checkbox decides excludeFour and is copied to shakeCheck;
			// later draws read shakeCheck, so the choice carries over into the start layout.
			if (initCheck.isChecked()) {
				param.excludeFour = 1;
				shakeCheck.setChecked(true);
			} else {
				param.excludeFour = 0;
				shakeCheck.setChecked(false);
			}	
		} else {
			param.excludeFour = shakeCheck.isChecked() ? 1 : 0;
		}
		// Every draw sends cancelBefore as 1.
		param.cancelBefore = 1;
		if (totalEntity!=null&&totalEntity.two!=null) {
			// Person fields are copied only when the entity and its two part exist; otherwise they
			// stay unset.
			param.hpzl = totalEntity.two.person.hpzl;
			param.lxdh = totalEntity.two.person.lxdh;
			param.zzxxdz = totalEntity.two.person.zzxxdz;
			param.zsxxdz = totalEntity.two.person.zsxxdz;
			param.zzz = totalEntity.two.person.zzz;
			param.dzyx = totalEntity.two.person.dzyx;
			param.yzbm = totalEntity.two.person.yzbm;
		}
		lotteryTask.execute(param);
	}

	private void applyLotteryResult(VehLotteryResult result,
			boolean isFromStart) {
		// The server's remaining count replaces the local one, and the batch index follows from
		// it. For example, with totalSlots 5, a reply of 4 gives index 0, so slot 0 becomes valid
		// and the title reads 第一批号牌.
		randCount = PhoneUtils.toInt(result.randCount);
		int batchIndex = totalSlots - randCount - 1;
		if (batchIndex >= 0 && batchIndex < prePlates.size()) // 使对应号牌可选
		{
			prePlates.get(batchIndex).valid = true;
		}
		if (isFromStart) {
			initLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.VISIBLE);
		} else {
			// On a later draw, the previous batch's slot stays valid only if a plate was saved
			// into it; an empty slot is closed. With replies 4 then 3, slot 1 opens, and slot 0
			// closes if it has no plate.
			int lastIndex = batchIndex - 1;
			if (lastIndex >= 0) {
				if (TextUtils.isEmpty(prePlates.get(lastIndex).plate)) {
					prePlates.get(lastIndex).valid = false;
				}
			}
		}
		// 更新按钮次数
		setNextPageText(result.randCount);
		// A count of zero or less disables the next-page button, but it is never re-enabled here.
		if (randCount <= 0) {
			nextPageView.setEnabled(false);
		}
		// 更新号牌分批数目
		if (batchIndex >= 0 && batchIndex < batchNames.length) {
			pageTitleView.setText(batchNames[batchIndex]);
		}
		// dxhp is a comma-separated list; each entry becomes an unselected slot, and an empty
		// value leaves the grid on its empty view.
		String ph = result.dxhp; 
		randomPlates.clear();
		if (!TextUtils.isEmpty(ph)) {
			String[] phs = ph.split(",");
			for (int i = 0, j = phs.length; i < j; i++) {
				PlateSlot plateSlot = new PlateSlot();
				plateSlot.plate = phs[i];
				plateSlot.selected = false;
				randomPlates.add(plateSlot);
			}
		}
		randomAdapter.notifyDataSetChanged();
		// 设置倒计时
		startCountdown(1, result.tempTime.trim());// 临牌倒计时
		prePlateAdapter.notifyDataSetChanged();
		if (totalEntity != null&&totalEntity.two!=null) {
			startCountdown(2, totalEntity.two.chooseLock.trim());// 锁定倒计时
		}
	}

	/**
	 * Stores the parsed seconds in tempSeconds or lockSeconds, removes that handler's pending
	 * message 0 so only one tick chain runs, then posts the first tick after 1000 ms. A
	 * non-numeric time only prints the stack trace and leaves any earlier chain running.
	 */
	private void startCountdown(int typeTime, String time) {
		if (typeTime == 1) {
			try {
				tempSeconds = Integer.parseInt(time);
				tempCountdownHandler.removeMessages(0);
				tempCountdownHandler.sendEmptyMessageDelayed(0, 1000);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (typeTime == 2) {
			try {
				lockSeconds = Integer.parseInt(time);
				lockExpireHandler.removeMessages(0);
				lockExpireHandler.sendEmptyMessageDelayed(0, 1000);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Calls removeChooseHphm without a progress dialog; both callbacks of ChoicesLoadTask are
	 * empty, so nothing is updated afterwards.
	 */
	final void loadChoices() {
		TaskUtils.cancelTask(choicesTask);
		choicesTask = new ChoicesLoadTask(getActivity());
		choicesTask.setDialogProvider(new NoDialogProvider());
		choicesTask.execute(new String[0]);
	}

	private void confirmPlate() {
		String selectedPlate = null;
		// The loop does not stop at a match, so if several slots are valid, selected and filled,
		// the highest index wins.
		for (PlateSlot item : this.prePlates) {
			if (item.valid && item.selected && !TextUtils.isEmpty(item.plate)) {
				selectedPlate = item.plate;
			}
		}
		// With no such slot the user is asked to pick one from the alternate area, and no request
		// is sent.
		if (TextUtils.isEmpty(selectedPlate)) {
			ToastUtils.showToast(getActivity(), "请在备选区选择要确认的号牌");
		} else {
			TaskUtils.cancelTask(confirmTask);
			confirmTask = new PlateConfirmTask(getActivity());
			confirmTask.execute(selectedPlate);
		}
	}

	class LotteryTask extends BaseAsyncTask<VehLotteryParam, Integer, VehLotteryResult> {
		/**
		 * Set by startLottery before execute; it tells applyLotteryResult whether to switch from
		 * the init layout to the start layout.
		 */
		boolean fromStart = false;

		public LotteryTask(Context context) {
			super(context);
		}

		@Override
		protected VehLotteryResult runRequest(VehLotteryParam... p) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.drawLottery(p[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<VehLotteryResult> rs) {
			VehLotteryResult result = rs.getData();
			// When outTime is "1" the draw is not applied: next-page is disabled, the random grid
			// is cleared, and the server's msg is shown, while randCount and the slots keep their
			// values.
			if ("1".equals(result.outTime)) {
				nextPageView.setEnabled(false);
				randomPlates.clear();
				randomAdapter.notifyDataSetChanged();
				DialogManager.getInstance().showNoticeDialog(context, result.msg, "确定", null, null, null);
			} else {
			applyLotteryResult(rs.getData(), fromStart);
			}
		}
		
		@Override
		protected void onFailure(ResponseObject<VehLotteryResult> rs) {
			// Code B100651 gets a dialog whose listener holds this task; other failures toast the
			// server message, or 服务错误 when it is empty.
			if(rs.getCode().equals(ResponseCode.B100651.name())){
				DialogManager.getInstance().showMessageDialog(context, "提示", rs.getMessage(), "确定", new RandomPickDialogListener(this), null, null);
			}else{				
				ToastUtils.showToast(context, TextUtils.isEmpty(rs.getMessage())?"服务错误":rs.getMessage());
			}
		}
	}

	/**
	 * 点击随机号牌的GrideView事件
	 */
	private AdapterView.OnItemClickListener randomItemClickListener = new RandomItemClickListener(this);

	/**
	 * 点击预选区GrideView的事件
	 */
	private AdapterView.OnItemClickListener randomItemSelectListener = new RandomItemSelectListener(this);

	/**
	 * Shows randomPlates, and keeps the inner TextView in the tag so recycled rows skip
	 * findViewById.
	 */
	class RandomPlateAdapter extends BaseAdapter {

		private RandomPlateAdapter() {
		}

		@Override
		public int getCount() {
			return randomPlates.size();
		}

		@Override
		public Object getItem(int position) {
			return randomPlates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.shake_popu_item, null);
				view = (TextView) convertView.findViewById(R.id.shake_popu_item_text);
				convertView.setTag(view);
			} else {
				view = (TextView) convertView.getTag();
			}
			PlateSlot plateSlot = randomPlates.get(position);
			applyPlateStyle(view, plateSlot.selected);
			view.setText(plateSlot.plate);
			return convertView;
		}

		/**
		 * Selected plates get white text on the selected shape; all others get the default shape
		 * and text color.
		 */
		private void applyPlateStyle(TextView item, boolean selected) {
			if (selected) {
				item.setTextColor(getResources().getColor(R.color.white));
				item.setBackgroundResource(R.drawable.shape_random_plate_selected);
			} else {
				item.setTextColor(getResources().getColor(R.color.text_second_dark));
				item.setBackgroundResource(R.drawable.shape_random_plate_default);
			}
		}
	}

	/**
	 * Shows prePlates using a separate item layout, with the same tag-based view reuse.
	 */
	class PrePlateAdapter extends BaseAdapter {

		private PrePlateAdapter() {
		}

		@Override
		public int getCount() {
			return prePlates.size();
		}

		@Override
		public Object getItem(int position) {
			return prePlates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.shake_popu_item2, null);
				view = (TextView) convertView.findViewById(R.id.shake_popu_item_text);
				convertView.setTag(view);
			} else {
				view = (TextView) convertView.getTag();
			}
			PlateSlot plateSlot = prePlates.get(position);
			// Blank padding slots are made invisible so that only the real slots show.
			if (plateSlot.blank) {
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setHint(plateSlot.hint);
				// Text is set only once a plate has been saved; until then the slot shows its
				// hint.
				if (!TextUtils.isEmpty(plateSlot.plate)) {
					view.setText(plateSlot.plate);
				}
				applyPrePlateStyle(view, plateSlot, convertView);
			}
			return convertView;
		}

		private void applyPrePlateStyle(TextView item, PlateSlot plateSlot, View wrapView) {
			// Valid slots get a white cell with blue hint and text, darker blue when selected.
			// Invalid slots get a grey cell and grey text.
			if (plateSlot.valid) {
				wrapView.setBackgroundResource(R.color.white);
				item.setHintTextColor(Color.parseColor("#96cefe"));
				if (plateSlot.selected) {
					item.setBackgroundResource(R.drawable.shape_random_selected_valid);
					item.setTextColor(Color.parseColor("#1793fe"));
				} else {
					item.setBackgroundResource(R.drawable.shape_random_unselected_valid);
					item.setTextColor(Color.parseColor("#96cefe"));
				}
			} else {
				wrapView.setBackgroundColor(Color.parseColor("#f9f9f9"));
				item.setHintTextColor(getResources().getColor(R.color.text_third_dark));
				item.setTextColor(getResources().getColor(R.color.text_third_dark));
				item.setBackgroundResource(R.drawable.shape_random_unselected_invalid);
			}
		}
	}

	class PlateSelectTask extends BaseAsyncTask<String, Integer, String> {
		int index = 0;
		public PlateSelectTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.addChooseHphm(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> rs) {
			// Clears every selection first, so at most one random plate is marked selected after
			// the server accepts the choice.
			for (PlateSlot item : randomPlates) {
				item.selected = false;
			}
			PlateSlot plateSlot = randomPlates.get(index);
			plateSlot.selected = true;
			randomAdapter.notifyDataSetChanged();

			// Writes the chosen plate into the current batch's alternate slot, using the same
			// index formula as applyLotteryResult, then restarts the lock countdown.
			int batchIndex = totalSlots - randCount - 1;
			if (batchIndex >= 0 && batchIndex < prePlates.size()) {
				prePlates.get(batchIndex).plate = plateSlot.plate;
			}
			prePlateAdapter.notifyDataSetChanged();
			if (totalEntity != null&&totalEntity.two!=null) {
				startCountdown(2, totalEntity.two.chooseLock.trim());
			}
		}
		
		@Override
		protected void onFailure(ResponseObject<String> rs) {
			ToastUtils.showToast(context, TextUtils.isEmpty(rs.getMessage())?"服务错误":rs.getMessage());
		}
	}

	class PlateConfirmTask extends BaseAsyncTask<String, Integer, XuanHaoThreeBean> {
		public PlateConfirmTask(Context context) {
			super(context);
		}

		@Override
		protected XuanHaoThreeBean runRequest(String... p) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.getConfirmRandomHphm(p[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<XuanHaoThreeBean> rs) {
			// Sends the finish broadcast, then forwards the entity with three set to the server's
			// result to the finish screen and finishes the host activity.
			ShouldFinishSelfBroadcastReceiver.send(context);
			Intent intent = new Intent(context, VehPlateFinishActivity.class);
			if (totalEntity != null) {
				totalEntity.three = rs.getData();
				intent.putExtra("entity", totalEntity);
			}
			startActivity(intent);
			getActivity().finish();
		}
		
		@Override
		protected void onFailure(ResponseObject<XuanHaoThreeBean> rs) {
			// Same split as LotteryTask: B100651 opens a dialog whose listener holds this task,
			// and anything else is shown as a toast.
			if(rs.getCode().equals(ResponseCode.B100651.name())){
				DialogManager.getInstance().showMessageDialog(context, "提示", rs.getMessage(), "确定", new RandomDialogClickListener(this), null, null);			
			}else{				
				ToastUtils.showToast(context, TextUtils.isEmpty(rs.getMessage())?"服务错误":rs.getMessage());
			}
		}
	}

	/**
	 * Shared item type for both grids. blank is used only for padding in prePlates, hint is set
	 * only there, and valid means the slot's batch has been drawn.
	 */
	class PlateSlot {
		String plate;
		String hint;
		boolean selected;
		boolean valid;
		boolean blank;

		private PlateSlot() {
		}
	}
	
	/**
	 * Seconds set by startCountdown type 1; the handler is built with a reference to this
	 * fragment.
	 */
	int tempSeconds;
	@SuppressLint("HandlerLeak")
	Handler tempCountdownHandler = new RandomCountdownHandler(this);

	/**
	 * Seconds set by startCountdown type 2, used by lockExpireHandler, which also gets this
	 * fragment.
	 */
	int lockSeconds;
	@SuppressLint("HandlerLeak")
	Handler lockExpireHandler = new RandomExpireHandler(this);
	
	public class ChoicesLoadTask extends BaseAsyncTask<String, Integer, Object> {

		public ChoicesLoadTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return service.removeChooseHphm();
		}

		@Override
		protected void onSuccess(ResponseObject<Object> rs) {

		}
		
		@Override
		protected void onFailure(ResponseObject<Object> rs) {

		}
	}
}
