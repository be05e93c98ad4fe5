/*
 * Screen for picking a replacement plate through random draws. The first-start button and the
 * next-page button both run LotteryTask, and applyResult turns each response into a page of drawn
 * plates in randomItems and marks one slot of batchItems as the current batch. Tapping a drawn
 * plate runs ChooseNumberTask, which copies that plate into the current batch slot. The confirm
 * button sends the valid, selected batch plate through ChangePlateTask, and on success that task
 * opens VehPlateFinishActivity and closes this screen. randMax and randCount come from the
 * launching entity and are refreshed by every draw; together they decide which slot is current,
 * while two handlers run separate countdowns.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.services.entity.vehicle.VehLotteryParam;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.carplate.VehPlateFinishActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.changeplate.VehPlateChangeEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.view.PlateRandomGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

@SuppressLint("InflateParams")
public class VehChangeRandomActivity extends ActionBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate runs, so it is already true during the base class's
		// own onCreate.
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_veh_plate_random);
		plateManager = Manager.INSTANCE.create(VehChangePlateManager.class);
		// The intent's entity may be absent; initData, startLottery and the tasks all check it for
		// null before use.
		entity = (VehPlateChangeEntity) getIntent().getSerializableExtra("entity");
		// Views are bound first because initData writes button text, visibility and adapters to
		// them.
		bindViews();
		initData();
	}

	private void bindViews() {
		initLayout = (LinearLayout) findViewById(R.id.ll_init);
		initCheck = (CheckBox) findViewById(R.id.cb_init);
		firstStartButton = (TextView) findViewById(R.id.btn_first_start);
		firstStartButton.setOnClickListener(this);
		startLayout = (LinearLayout) findViewById(R.id.ll_start);
		shakeCheck = (CheckBox) findViewById(R.id.choose_shake_check);
		randomGrid = (PlateRandomGridView) findViewById(R.id.gv_random_page);
		batchGrid = (PlateRandomGridView) findViewById(R.id.gv_pre_plate);
		nextPageView = (TextView) findViewById(R.id.tv_next_page);
		pageTitleView = (TextView) findViewById(R.id.tv_page_title);
		pageLeftTimeView = (TextView) findViewById(R.id.tv_page_left_time);
		leftTimeView = (TextView) findViewById(R.id.tv_left_time);
		nextPageView.setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);

		noDataView = findViewById(R.id.no_data_layout);
		// The empty-state image gets 30dp of padding above and 10dp below, and its text is hidden,
		// so only the image shows.
		ImageView iv = (ImageView) noDataView.findViewById(R.id.iv);
		iv.setImageResource(R.drawable.img_invalid);
		iv.setPadding(0, ScreenUtils.dp2px(VehChangeRandomActivity.this, 30.0F), 0, ScreenUtils.dp2px(VehChangeRandomActivity.this, 10.0F));
		noDataView.findViewById(R.id.no_data_tv).setVisibility(View.GONE);
		// AdapterView shows noDataView in place of the grid whenever randomItems is empty, for
		// example before the first draw or after an outTime response.
		randomGrid.setEmptyView(noDataView);

	}

	/**
	 * randMax sets the number of batch slots; randCount is the count shown on both draw buttons
	 * and is later used to find the current slot.
	 */
	private void initData() {

		if (null != entity && null != entity.two) {
			randMax = PhoneUtils.toInt(entity.two.randMax);
			randCount = PhoneUtils.toInt(entity.two.randCount);
			firstStartButton.setText("随机一次（" + randCount + "）");

			// With a count of zero, the screen stays on the initial layout with a grayed, disabled
			// start button and returns before any adapter or item listener is attached.
			if (randCount == 0) {
				initLayout.setVisibility(View.VISIBLE);
				startLayout.setVisibility(View.GONE);
				firstStartButton.setEnabled(false);
				firstStartButton.setBackgroundResource(R.drawable.shape_gray_disable);
				return;
			} else {
				// The raw string is passed rather than the parsed int, so the next-page label
				// shows the value exactly as received.
				updateNextText(entity.two.randCount);
			}

			// Creates one slot per batch and pads with placeholders up to a multiple of three. For
			// example, randMax 5 gives len 6, with slots 0 to 4 real and slot 5 a placeholder;
			// randMax 6 needs no padding.
			if (randMax > 0) {
				int len = randMax;
				if (len % 3 != 0) {
					len = (len / 3 + 1) * 3;
				}
				for (int i = 0; i < len; i++) {
					PlateItem item = new PlateItem();
					if (i < randMax) {
						item.placeholder = false;
						item.valid = false;
						item.selected = false;
						// Only nine hint labels exist, so slots from index 9 onward get no hint.
						if (i < batchPreNames.length) {
							item.hint = batchPreNames[i];
						}
					} else {
						item.placeholder = true;
					}
					batchItems.add(item);
				}
			}
		}

		// Adapters are attached even when entity or entity.two is missing, which leaves both grids
		// empty.
		randomAdapter = new RandomGridAdapter();
		randomGrid.setAdapter(randomAdapter);
		randomGrid.setOnItemClickListener(randomItemListener);
		batchAdapter = new BatchGridAdapter();
		batchGrid.setAdapter(batchAdapter);
		batchGrid.setOnItemClickListener(batchItemListener);

	}

	private void updateNextText(String text) {
		nextPageView.setText("换一批（" + text + "）");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(lotteryTask);
		TaskUtils.cancelTask(removeTask);
		TaskUtils.cancelTask(confirmTask);
		TaskUtils.cancelTask(chooseTask);
	}

	@Override
	public String getTitleText() {
		return "新能源汽车换牌选号";
	}

	/**
	 * Replaces any lottery task still running. The first draw takes the exclude option from
	 * initCheck and copies it into shakeCheck; later draws read shakeCheck, so they keep that
	 * setting unless the user changes it there.
	 */
	private void startLottery(boolean fromStart) {
		TaskUtils.cancelTask(lotteryTask);
		lotteryTask = new LotteryTask(this);
		lotteryTask.fromStart = fromStart;
		VehLotteryParam param = new VehLotteryParam();
		if (fromStart) {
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
		// cancelBefore is sent as 1 on every draw, whether first or later.
		param.cancelBefore = 1;
		// Contact fields are copied only when entity, two and person are all present; otherwise
		// the param keeps its own defaults.
		if (null != entity && null != entity.two && null != entity.two.person) {
			param.hpzl = entity.two.person.hpzl;
			param.lxdh = entity.two.person.lxdh;
			param.zzxxdz = entity.two.person.zzxxdz;
			param.zsxxdz = entity.two.person.zsxxdz;
			param.zzz = entity.two.person.zzz;
			param.dzyx = entity.two.person.dzyx;
			param.yzbm = entity.two.person.yzbm;
		}
		// fromStart is carried on the task so that onSuccess can pass it back to applyResult.
		lotteryTask.execute(param);
	}

	/**
	 * The current slot is randMax - randCount - 1, using the count returned by this draw. With
	 * randMax 5, a first draw returning 4 makes slot 0 current, and the next draw returning 3
	 * makes slot 1 current. An index outside the list marks nothing.
	 */
	private void applyResult(VehLotteryResult result, boolean fromStart) {
		randCount = PhoneUtils.toInt(result.randCount);
		int currIndex = randMax - randCount - 1;
		if (currIndex >= 0 && currIndex < batchItems.size()) {
			batchItems.get(currIndex).valid = true; // 当前可用
		}
		// The first draw swaps the initial layout for the drawing layout; later draws instead
		// retire the previous slot.
		if (fromStart) {
			initLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.VISIBLE);
		} else {
			int prevIndex = currIndex - 1;
			// The previous slot becomes invalid only if no plate was chosen into it. A slot that
			// already holds a chosen plate stays valid and can still be confirmed.
			if (prevIndex >= 0 && TextUtils.isEmpty(batchItems.get(prevIndex).text)) {
				batchItems.get(prevIndex).valid = false; // 上一个无效
			}
		}
		updateNextText(result.randCount);
		// Once the count reaches zero the next-page button is disabled, and nothing in this class
		// enables it again.
		if (randCount <= 0) {
			nextPageView.setEnabled(false);
		}
		// The page title is taken from the ten batch names by the same current index; past ten,
		// the old title stays.
		if (currIndex >= 0 && currIndex < batchNames.length) {
			pageTitleView.setText(batchNames[currIndex]);
		}

		// 上方随机一批号牌
		String dxhp = result.dxhp;
		randomItems.clear();
		// dxhp is a comma-separated list of plates; an empty value leaves the list empty, so the
		// grid shows its empty view.
		if (!TextUtils.isEmpty(dxhp)) {
			String[] hps = dxhp.split(",");
			for (String s : hps) {
				PlateItem p = new PlateItem();
				p.text = s;
				p.selected = false;
				randomItems.add(p);
			}
		}

		randomAdapter.notifyDataSetChanged();
		// Both countdowns restart on every successful draw: the page timer from tempTime, the
		// choose timer from chooseLock when the entity carries it.
		startCountdown(1, result.tempTime.trim());
		batchAdapter.notifyDataSetChanged();
		if (null != entity && null != entity.two) {
			startCountdown(2, entity.two.chooseLock.trim());
		}

	}

	/**
	 * Type 1 sets randomCountdown and drives randomHandler, type 2 sets chooseCountdown and drives
	 * chooseHandler, and any other value does nothing. Parsing runs first, so a non-numeric time
	 * only prints the exception and leaves the running countdown and its pending message as they
	 * were.
	 */
	private void startCountdown(int type, String time) {
		try {
			if (type == 1) {
				randomCountdown = Integer.parseInt(time);
				// Pending what-0 messages are cleared before one is queued a second later, so a
				// restart does not leave two ticks queued from here.
				randomHandler.removeMessages(0);
				randomHandler.sendEmptyMessageDelayed(0, 1000);
			} else if (type == 2) {
				chooseCountdown = Integer.parseInt(time);
				chooseHandler.removeMessages(0);
				chooseHandler.sendEmptyMessageDelayed(0, 1000);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-private and final. It runs plateManager.removeChooseHphm through a RemoveChooseTask
	 * that replaces any earlier one and carries a NoDialogProvider; neither result callback
	 * changes the screen.
	 */
	final void removeChoose() {
		TaskUtils.cancelTask(removeTask);
		removeTask = new RemoveChooseTask(this);
		removeTask.setDialogProvider(new NoDialogProvider());
		removeTask.execute();
	}

	/**
	 * Scans every batch slot and keeps the text of the last one that is valid, selected and
	 * non-empty, since later matches overwrite earlier ones.
	 */
	private void confirmSelected() {
		String hphm = null;
		for (PlateItem item : batchItems) {
			if (item.valid && item.selected && !TextUtils.isEmpty(item.text)) {
				hphm = item.text;
			}
		}
		// If no slot qualifies, a toast asks for a choice and no request is sent.
		if (TextUtils.isEmpty(hphm)) {
			ToastUtils.showToast(VehChangeRandomActivity.this, "请在备选区选择要确认的号牌");
			return;
		}
		TaskUtils.cancelTask(confirmTask);
		confirmTask = new ChangePlateTask(this);
		confirmTask.execute(hphm);
	}

	/**
	 * Handles the three buttons wired in bindViews; first-start and next-page differ only in the
	 * fromStart flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_first_start:
			startLottery(true);
			break;
		case R.id.tv_next_page:
			startLottery(false);
			break;
		case R.id.btn_confirm:
			confirmSelected();
			break;
		default:
			break;
		}
	}

	private PlateRandomGridView randomGrid, batchGrid;
	private TextView firstStartButton, nextPageView, pageTitleView;
	TextView leftTimeView, pageLeftTimeView;
	private LinearLayout initLayout, startLayout;
	private CheckBox initCheck, shakeCheck;

	private VehChangePlateManager plateManager;
	private VehPlateChangeEntity entity;
	private LotteryTask lotteryTask;
	private RemoveChooseTask removeTask;
	private ChangePlateTask confirmTask;
	/**
	 * Package-private so RandomItemClickListener can replace it and set its index.
	 */
	ChooseNumberTask chooseTask;
	private View noDataView;

	RandomGridAdapter randomAdapter;
	BatchGridAdapter batchAdapter;

	/**
	 * Ten page titles indexed by the current slot; batchPreNames holds nine hints for slots that
	 * have no plate yet.
	 */
	String[] batchNames = { "第一批号牌", "第二批号牌", "第三批号牌", "第四批号牌", "第五批号牌", "第六批号牌", "第七批号牌", "第八批号牌", "第九批号牌", "第十批号牌" };
	String[] batchPreNames = { "第一批预选", "第二批预选", "第三批预选", "第四批预选", "第五批预选", "第六批预选", "第七批预选", "第八批预选", "第九批预选" };

	/**
	 * One cell in either grid. In the drawn grid only text and selected are used. In the batch
	 * grid, text is the chosen plate, hint labels an empty slot, valid marks a usable slot and
	 * placeholder marks a padding cell that is drawn invisible.
	 */
	class PlateItem {
		String text, hint;
		boolean selected, valid, placeholder;

		private PlateItem() {
		}
	}

	/**
	 * randomItems holds the current draw's plates and is rebuilt on every draw; batchItems is
	 * built once in initData, and this class afterwards changes only its items' flags and text.
	 */
	List<PlateItem> randomItems = new ArrayList<PlateItem>();
	List<PlateItem> batchItems = new ArrayList<PlateItem>();

	/**
	 * Both are parsed in initData, and randCount is overwritten by every successful draw.
	 */
	private int randMax = 0;
	private int randCount = 0;

	private AdapterView.OnItemClickListener randomItemListener = new RandomItemClickListener(this);

	private AdapterView.OnItemClickListener batchItemListener = new ChangePlateItemClickListener(this);

	@SuppressLint("HandlerLeak")
	Handler randomHandler = new TopCountdownHandler(this);

	@SuppressLint("HandlerLeak")
	Handler chooseHandler = new BottomCountdownHandler(this);

	/**
	 * Values parsed by startCountdown: randomCountdown goes with randomHandler and chooseCountdown
	 * with chooseHandler.
	 */
	int randomCountdown, chooseCountdown;

	class RandomGridAdapter extends BaseAdapter {

		private RandomGridAdapter() {
		}

		@Override
		public int getCount() {
			return randomItems.size();
		}

		@Override
		public Object getItem(int position) {
			return randomItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Each row's TextView is cached in the view's tag, so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(VehChangeRandomActivity.this).inflate(R.layout.shake_popu_item, null);
				textView = (TextView) convertView.findViewById(R.id.shake_popu_item_text);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			PlateItem item = randomItems.get(position);
			styleSelected(textView, item.selected);
			textView.setText(item.text);
			return convertView;
		}

		private void styleSelected(TextView textView, boolean select) {
			if (select) {
				// plate_selected
				textView.setTextColor(getResources().getColor(R.color.white));
				textView.setBackgroundResource(R.drawable.shape_random_plate_selected);
			} else {
				// plate_default
				textView.setTextColor(getResources().getColor(R.color.text_second_dark));
				textView.setBackgroundResource(R.drawable.shape_random_plate_default);
			}

		}

	}

	class BatchGridAdapter extends BaseAdapter {

		private BatchGridAdapter() {
		}

		@Override
		public int getCount() {
			return batchItems.size();
		}

		@Override
		public Object getItem(int position) {
			return batchItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			if (convertView == null) {
				convertView = LayoutInflater.from(VehChangeRandomActivity.this).inflate(R.layout.shake_popu_item2, null);
				textView = (TextView) convertView.findViewById(R.id.shake_popu_item_text);
				convertView.setTag(textView);
			} else {
				textView = (TextView) convertView.getTag();
			}
			PlateItem item = batchItems.get(position);
			// Placeholder cells keep their space in the grid but are not drawn.
			if (item.placeholder) {
				textView.setVisibility(View.INVISIBLE);
			} else {
				textView.setHint(item.hint);
				// Text is set only once a plate has been chosen into the slot; until then the hint
				// shows.
				if (!TextUtils.isEmpty(item.text)) {
					textView.setText(item.text);
				}
				styleItem(textView, item, convertView);
			}
			return convertView;
		}

		// 当前可选的按是否选中着色，不可选的置灰
		private void styleItem(TextView textView, PlateItem item, View parent) {
			// The cell's container changes too: white for a valid slot, light gray otherwise.
			if (item.valid) {
				parent.setBackgroundResource(R.color.white);
				textView.setHintTextColor(Color.parseColor("#96cefe"));
				if (item.selected) {
					textView.setBackgroundResource(R.drawable.shape_random_selected_valid);
					textView.setTextColor(Color.parseColor("#1793fe"));
				} else {
					textView.setBackgroundResource(R.drawable.shape_random_unselected_valid);
					textView.setTextColor(Color.parseColor("#96cefe"));
				}
			} else {
				parent.setBackgroundColor(Color.parseColor("#f9f9f9"));
				textView.setHintTextColor(getResources().getColor(R.color.text_third_dark));
				textView.setTextColor(getResources().getColor(R.color.text_third_dark));
				textView.setBackgroundResource(R.drawable.shape_random_unselected_invalid);
			}
		}

	}

	private class LotteryTask extends BaseAsyncTask<VehLotteryParam, Integer, VehLotteryResult> {
		boolean fromStart = false;

		public LotteryTask(Context context) {
			super(context);
		}

		@Override
		protected VehLotteryResult runRequest(VehLotteryParam... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return plateManager.lottery(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<VehLotteryResult> res) {
			VehLotteryResult result = res.getData();
			// An outTime of "1" ends drawing. The next-page button is disabled, the drawn plates
			// are cleared and the response message appears in a notice dialog, with no counts or
			// timers applied.
			if ("1".equals(result.outTime)) {
				nextPageView.setEnabled(false);
				randomItems.clear();
				randomAdapter.notifyDataSetChanged();
				DialogManager.getInstance().showNoticeDialog(context, result.msg, "确定", null, null, null);
			} else {
				applyResult(res.getData(), fromStart);
			}
		}

		@Override
		protected void onFailure(ResponseObject<VehLotteryResult> res) {
			// Shows the response message, or a fixed fallback text when the message is empty.
			ToastUtils.showToast(context, TextUtils.isEmpty(res.getMessage()) ? "服务错误" : res.getMessage());
		}

	}

	// 选择号牌
	class ChooseNumberTask extends BaseAsyncTask<String, Integer, String> {

		/**
		 * Position of the tapped plate in randomItems, set by RandomItemClickListener before
		 * execute.
		 */
		int index = 0;

		public ChooseNumberTask(Context context) {
			super(context);
		}

		@Override
		protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return plateManager.addChooseHphm(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<String> res) {

			// 更新randomItems
			for (PlateItem item : randomItems) {
				item.selected = false;
			}
			PlateItem item = randomItems.get(index);
			item.selected = true;
			randomAdapter.notifyDataSetChanged();

			// 更新batchItems
			int currIndex = randMax - randCount - 1;
			if (currIndex >= 0 && currIndex < batchItems.size()) {
				PlateItem batchItem = batchItems.get(currIndex);
				batchItem.text = item.text;
			}
			batchAdapter.notifyDataSetChanged();

			// 选号成功，开始倒计时
			if (null != entity && null != entity.two) {
				startCountdown(2, entity.two.chooseLock.trim());
			}
		}

		@Override
		protected void onFailure(ResponseObject<String> res) {
			ToastUtils.showToast(context, TextUtils.isEmpty(res.getMessage()) ? "服务错误" : res.getMessage());
		}

	}

	// 取消选号
	public class RemoveChooseTask extends BaseAsyncTask<String, Integer, Object> {

		public RemoveChooseTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return plateManager.removeChooseHphm();
		}

		@Override
		protected void onSuccess(ResponseObject<Object> res) {

		}

		@Override
		protected void onFailure(ResponseObject<Object> res) {

		}

	}

	class ChangePlateTask extends BaseAsyncTask<String, Integer, HuanPaiThreeBean> {

		public ChangePlateTask(Context context) {
			super(context);
		}

		@Override
		protected HuanPaiThreeBean runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return plateManager.lockRandom(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<HuanPaiThreeBean> res) {
			// The should-finish broadcast goes out before the finish screen starts, and this
			// screen then finishes itself.
			ShouldFinishSelfBroadcastReceiver.send(context);
			Intent intent = new Intent(context, VehPlateFinishActivity.class);
			// Without an entity, the finish screen starts with no entity extra.
			if (null != entity) {
				entity.three = res.getData();
				intent.putExtra("entity", toEntity(res.getData()));
			}
			startActivity(intent);
			finish();
		}

		@Override
		protected void onFailure(ResponseObject<HuanPaiThreeBean> res) {
			// Response code B100651 opens a message dialog whose button runs
			// ShouldFinishClickListener; any other failure just shows a toast.
			if (res.getCode().equals(ResponseCode.B100651.name())) {
				DialogManager.getInstance().showMessageDialog(context, "提示", //
						res.getMessage(), "确定", new ShouldFinishClickListener(this), null, null);
			} else {
				ToastUtils.showToast(context, TextUtils.isEmpty(res.getMessage()) ? "服务错误" : res.getMessage());
			}
		}

		/**
		 * Wraps the response in an XhTotalEntity whose three is built by
		 * XuanHaoThreeBean.createThree; this is the object sent to VehPlateFinishActivity.
		 */
		private XhTotalEntity toEntity(HuanPaiThreeBean threeBean) {
			XhTotalEntity xuhaoEntity = new XhTotalEntity();
			xuhaoEntity.three = XuanHaoThreeBean.createThree(threeBean);
			return xuhaoEntity;
		}

	}

}
