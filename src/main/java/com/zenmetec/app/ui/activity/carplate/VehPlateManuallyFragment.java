/*
 * Lets the user type up to a limited number of self-chosen plate numbers into stacked item views,
 * then submits them to the service for validation. A dialog keyboard does the typing, and its
 * enabled keys are reloaded from the service for the current prefix. Item clicks route through
 * onVehClick into focusing or removing items, the keyboard dialog's show and dismiss callbacks
 * shift the root layout, and the confirm button drives confirmPlates, VehHphmCheckTask and
 * handleCheckResult. plateItems and the container's children are kept in the same order, with each
 * view's position equal to its list index. maxPlateCount, validCount and focusedItem are shared
 * state that these paths update, and a countdown can disable the confirm button until onFinish
 * re-enables it.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehHphmCheckResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.dialog.input.DialogSoftKeyboardVehPlate;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.SmsCountDownTimer;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.type.HpzlType;
import com.zenmetec.app.ui.view.KeyboardView;
import com.zenmetec.app.ui.view.VehPlateManuallyItemView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Item and root views are inflated without a parent, which this lint suppression covers.
 */
@SuppressLint("InflateParams")
public class VehPlateManuallyFragment extends Fragment implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener,
		SmsCountDownTimer.FinishListener, VehPlateManuallyItemView.VehClickListener {

	/**
	 * Read from the "entity" argument; its two part supplies validCount, zbhpMax, person.hpzl,
	 * xhMinNum and the province prefix, and its three part is filled in after a passed check.
	 */
	private XhTotalEntity entity;
	private XuanHaoManager service;
	private LinearLayout plateContainer;		// 号牌容器
	private TextView tvValidCount;				// 有效选号数量
	private TextView tvAdd;						// 号牌增加按钮
	private TextView btnConfirm;				// 确定选号按钮
	private TextView tvServiceNotice;			// 选号规则说明
	private LayoutInflater inflater;
	SmsCountDownTimer countDownTimer;	// 确定选号按钮上的倒计时器
	DialogSoftKeyboardVehPlate keyboardDialog;
	KeyboardView keyboardView;					// 键盘视图
	/** 当前获取焦点的号牌视图 */
	private VehPlateManuallyItemView focusedItem;
	/** 焦点号牌的行偏移距离 */
	public final static int ROW_OFFSET_DP = 120;
	/**
	 * Assumed keyboard height, converted to pixels once in onCreate.
	 */
	public final static int KEYBOARD_HEIGHT_DP = 280;
	private int screenHeight;
	private int rowOffsetPx;
	private int keyboardHeightPx;
	/**
	 * Pixels the root layout was moved up in onShow; onDismiss moves it back, and zero means no
	 * shift is in effect.
	 */
	private int scrollOffset;
	private String validCount;
	private KeyListLoadTask keyListTask;
	private VehHphmCheckTask checkTask;
	private LinearLayout rootLayout;
	/** 号牌视图列表 */
	private List<VehPlateManuallyItemView> plateItems = new ArrayList<VehPlateManuallyItemView>();
	/* 当前配置的号牌长度 */
	int plateLength = 6;
	/* 当前配置的号牌号码 */
	String currentPlateNo = "";
	/** 最大号牌数量，缺省值:5 */
	private int maxPlateCount = 5;

	/**
	 * The args must carry a Serializable under "entity", because onCreate reads it without a null
	 * check on getArguments().
	 */
	public static VehPlateManuallyFragment newInstance(Bundle args) {
		VehPlateManuallyFragment fragment = new VehPlateManuallyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = Manager.INSTANCE.create(XuanHaoManager.class);
		entity = (XhTotalEntity) getArguments().getSerializable("entity");
		inflater = LayoutInflater.from(getActivity());
		screenHeight = ScreenUtils.getScreenHeight(getActivity());
		rowOffsetPx = ScreenUtils.dp2px(getActivity(), ROW_OFFSET_DP);
		keyboardHeightPx = ScreenUtils.dp2px(getActivity(), KEYBOARD_HEIGHT_DP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_veh_plate_manually, null);
		tvValidCount = (TextView) view.findViewById(R.id.tv_zbcs);
		tvAdd = (TextView) view.findViewById(R.id.tv_add);
		btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
		tvServiceNotice = (TextView) view.findViewById(R.id.tv_fwsm);
		plateContainer = (LinearLayout) view.findViewById(R.id.ll_plate_container);
		rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
		tvAdd.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

		// A new keyboard dialog is built for each created view, with this fragment as its show and
		// dismiss listener.
		keyboardDialog = new DialogSoftKeyboardVehPlate(getActivity());
		keyboardView = keyboardDialog.keyboardView;
		keyboardView.setOnKeyClickListener(keyClickListener);

		keyboardDialog.setOnDismissListener(this);
		keyboardDialog.setOnShowListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 有效选号
		if(entity != null && entity.two != null){
			validCount = entity.two.validCount;
			tvValidCount.setText(validCount);
			// 获取号牌长度
			if(entity.two.person != null){
				plateLength = HpzlType.getHpLength(entity.two.person.hpzl);
			}
			// 按zb/hp的最大选号数与有效选号截取最小'数量'
			maxPlateCount = minCount(entity.two.zbhpMax, validCount);
			if(maxPlateCount == 0){
				// 最大可选数量为0，不添加
				tvAdd.setVisibility(View.GONE);
				// Returning here also skips the first item, the key load and the rule text.
				return;
			}
		}
		// 加入第一个号牌
		this.addPlateItem();

		// Resets XuanHaoManager's static cache before keys are loaded for the empty prefix.
		XuanHaoManager.selfNumberCache = null;
		loadKeyList("");
		// ClearPlateRunnable is posted 200 ms later and holds a reference to this fragment.
		new Handler().postDelayed(new ClearPlateRunnable(this), 200);
		// The rule text is an HTML string resource with zbhpMax formatted into it.
		tvServiceNotice.setText(Html.fromHtml(getString(R.string.select_number_self_rule, entity.two.zbhpMax)));
	}

	/** 加载可用键盘 */
	void loadKeyList(String plate) {
		// Any earlier key request is cancelled, so only the request for the latest prefix keeps
		// running.
		TaskUtils.cancelTask(keyListTask);
		keyListTask = new KeyListLoadTask(getActivity());
		keyListTask.execute(plate);
	}

	private class KeyListLoadTask extends BaseAsyncTask<String, Integer, List<String>> {
		public KeyListLoadTask(Context context) { super(context); }
		@Override
		protected List<String> runRequest(String... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			// params[0] is the plate prefix typed so far; the returned segment list goes to the
			// keyboard in onSuccess.
			return service.getSelfNumberSegments(params[0]);
		}
		@Override
		protected void onSuccess(ResponseObject<List<String>> result) {
			if(keyboardView != null) keyboardView.setKeyList(result.getData());
		}
		@Override
		protected void onFailure(ResponseObject<List<String>> result) {
			// On failure every key is disabled, so nothing can be typed without a key list.
			if(keyboardView != null) keyboardView.setAllKeyEnable(false);
			ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误" : result.getMessage());
		}
	}

	/** 添加号牌项 */
	private void addPlateItem(){
		// The size taken before adding becomes the new item's position.
		int plateSize = plateItems.size();
		// 先判定前面的号牌是否自编完成
		if(plateSize > 0){
			boolean completed = true;
			for(VehPlateManuallyItemView v:plateItems){
				String pp = v.plateNumberView.getText().toString();
				// Every existing item must hold exactly plateLength characters; with plateLength
				// 6, an item reading "A12" blocks adding.
				if(TextUtils.isEmpty(pp) || pp.length() != plateLength){
					completed = false;
				}
			}
			if(!completed){
				ToastUtils.showToast(getActivity(), "请先自编完所有号牌");
				return;
			}
		}
		VehPlateManuallyItemView v = (VehPlateManuallyItemView) inflater.inflate(R.layout.fragment_veh_plate_manually_item, null);
		plateContainer.addView(v);
		v.position = plateSize;
		v.setData();
		v.setVehClickListener(this);
		if(entity != null && entity.two != null){
			v.hptView.setText(entity.two.getSfjc());
		}
		plateItems.add(v);
		// The add button hides once the list reaches the limit; removePlateItem shows it again.
		if(plateItems.size() == maxPlateCount){
			tvAdd.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending tasks are cancelled through TaskUtils when the fragment is destroyed.
		TaskUtils.cancelTask(keyListTask);
		TaskUtils.cancelTask(checkTask);
		// The dialog and keyboard listeners are detached so they no longer refer to this fragment.
		if(keyboardDialog != null){
			keyboardDialog.setOnDismissListener(null);
			keyboardDialog.setOnShowListener(null);
			keyboardView.setOnKeyClickListener(null);
		}
		// The finish listener is detached before cancelling, so the timer no longer holds this
		// fragment.
		if(countDownTimer != null){
			countDownTimer.setFinishListener(null);
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Empties the focused plate, disables the key with code 1112, and reloads keys for the empty
	 * prefix.
	 */
	final void clearInput(){
		keyboardView.setKeyEnable(1112, false);
		currentPlateNo = "";
		setFocusedPlateText(currentPlateNo);
		loadKeyList(currentPlateNo);
	}

	/**
	 * Does nothing when no item is focused.
	 */
	void setFocusedPlateText(String text) {
		if(text != null && focusedItem != null){
			focusedItem.plateNumberView.setText(text);
		}
	}

	/** 移除号牌项目 */
	private void removePlateItem(int position){
		// The container is rebuilt from the list; removing position 1 from items 0, 1 and 2 leaves
		// the old item 2 renumbered as 1, and setPlateNo is called after each position change.
		plateContainer.removeAllViews();
		plateItems.remove(position);
		int index = 0;
		for(VehPlateManuallyItemView v:plateItems){
			v.position = index;
			v.setPlateNo();
			plateContainer.addView(v);
			index ++;
		}
		if(focusedItem != null && focusedItem.position == position){
			focusedItem = null;
		}
		// The add button becomes visible whenever the count is below the limit.
		if(plateItems.size() < maxPlateCount){
			tvAdd.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears every highlight, then highlights the chosen item and toggles the keyboard for its
	 * number view.
	 */
	private void focusPlateItem(int position) {
		for(VehPlateManuallyItemView v:plateItems){
			v.setBackgroundResource(R.color.white);
		}
		// A limit below 1 (set by handleResult on a zero valid count) leaves no item focusable.
		if(maxPlateCount < 1){
			return;
		}
		focusedItem = plateItems.get(position);
		focusedItem.setBackgroundColor(Color.parseColor("#fff5db"));
		keyboardDialog.toggleKeyboard(focusedItem.plateNumberView);
		// The block below runs only when toggling left the keyboard showing.
		if(keyboardDialog.isShowing()){
			// Synced with the focused text, so key input continues from what that item already
			// holds.
			currentPlateNo = focusedItem.plateNumberView.getText().toString();
			if(!TextUtils.isEmpty(currentPlateNo)){
				keyboardView.setKeyEnable(1112, true);
			}else{
				keyboardView.setKeyEnable(1112, false);
			}
			// Keys are reloaded only for an incomplete plate; a full-length plate keeps the
			// current keyboard.
			if(currentPlateNo.length() != plateLength){
				loadKeyList(currentPlateNo);
			}
		}
	}

	@Override
	public void onVehClick(View view, int position) {
		// The item view reports which child was clicked, along with its position.
		switch (view.getId()) {
		case R.id.tv_del: removePlateItem(position); break;
		case R.id.tv_number: focusPlateItem(position); break;
		default: break;
		}
	}

	/**
	 * 键盘弹出时若焦点号牌被键盘遮挡, 将根布局上移相应的距离
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		if(focusedItem != null){
			int[] l = new int[2];
			focusedItem.getLocationOnScreen(l);
			// Example: screenHeight 1920, keyboardHeightPx 840, rowOffsetPx 360 and an item top of
			// 1400 give 1760 > 1080, so the root moves up by 680.
			if((l[1] + rowOffsetPx) > (screenHeight - keyboardHeightPx)){
				scrollOffset = l[1] + rowOffsetPx - (screenHeight - keyboardHeightPx);
				rootLayout.offsetTopAndBottom(-scrollOffset);
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Restores exactly the stored shift, and resetting it to 0 stops a second dismiss from
		// moving the root again.
		if(scrollOffset > 0){
			rootLayout.offsetTopAndBottom(scrollOffset);
			scrollOffset = 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_add: addPlateItem(); break;
			case R.id.btn_confirm:  confirmPlates(); break;
		}
	}

	/** 确定新配号 */
	private void confirmPlates(){
		// Stays empty when the entity data is missing.
		String hpzl  = "";
		if(entity != null && entity.two != null){
			hpzl = entity.two.person.hpzl;
		}
		StringBuffer sb = new StringBuffer();
		// Empty items are skipped; a partly filled item stops the confirm with a dialog naming its
		// index label.
		for(int i = 0;i < plateItems.size(); i++){
			String pp = plateItems.get(i).plateNumberView.getText().toString();
			if(!TextUtils.isEmpty(pp) ){
				if(pp.length() != plateLength){
					String ii = plateItems.get(i).indexView.getText().toString();
					DialogManager.getInstance().showNoticeDialog(getActivity(), new StringBuilder(String.valueOf(ii)).append(" 未自编完成").toString(), "确定", null, null, null);
					return;
				}
				// Plates are comma-joined; "A12345," and "B23456," become "A12345,B23456" once the
				// trailing comma is cut.
				sb.append(pp).append(",");
			}
		}
		String clcphm = sb.toString();
		// With no complete plate, nothing is sent.
		if(clcphm.length() < 1){
			ToastUtils.showToast(getActivity(), "请确认至少编辑一个完整号牌");
		}else{
			clcphm = clcphm.substring(0, clcphm.length()-1);
			// 指定号牌重复
			boolean unrepeat = hasDuplicatePlate();
			if(unrepeat){
				ToastUtils.showToast(getActivity(), "您自编的号牌中有相同号牌");
				return;
			}
			// Any earlier check is cancelled before the new request starts.
			TaskUtils.cancelTask(checkTask);
			checkTask = new VehHphmCheckTask(getActivity());
			VehHphmCheckParam p = new VehHphmCheckParam(hpzl, clcphm);
			checkTask.execute(p);
		}
	}

	/**
	 * Compares each pair of items once; empty texts never count as equal.
	 */
	private boolean hasDuplicatePlate(){
		int size = plateItems.size();
		for(int i=0; i < size; i++){
			String pp = plateItems.get(i).plateNumberView.getText().toString();
			for(int j=i+1; j < size; j++){
				String pp2 = plateItems.get(j).plateNumberView.getText().toString();
				if(!TextUtils.isEmpty(pp) && !TextUtils.isEmpty(pp2)){
					if(TextUtils.equals(pp, pp2)){
						return true;
					}
				}
			}
		}
		return false;
	}

	/** 开始倒计时: 启动计时器, 并将按钮置为不可用 */
	private void startCountDown(VehHphmCheckResult result){
		// The value from the result is used first, then entity.two.xhMinNum; it is parsed and
		// multiplied by 1000, so "60" gives a 60000 ms timer.
		String min = "";
		if(result != null){
			min = result.xhMinNum;
		}
		if(TextUtils.isEmpty(min) && entity != null && entity.two != null){
			min = entity.two.xhMinNum;
		}
		try {
			if(!TextUtils.isEmpty(min)){
				countDownTimer = new SmsCountDownTimer(btnConfirm, Long.parseLong(min) * 1000);
				countDownTimer.setFinishListener(this);
				countDownTimer.startCountdown();
				setConfirmEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enabling restores the label and style; disabling changes only the enabled state and the
	 * background.
	 */
	void setConfirmEnabled(boolean enable){
		if(enable){
			btnConfirm.setText("确认选号");
			btnConfirm.setEnabled(true);
			btnConfirm.setBackgroundResource(R.drawable.default_btn_selector);
		}else{
			btnConfirm.setEnabled(false);
			btnConfirm.setBackgroundResource(R.drawable.shape_gray_disable);
		}
	}

	/** 校验处理 */
	class VehHphmCheckTask extends BaseAsyncTask<VehHphmCheckParam, Integer, ResponseObject<VehHphmCheckResult>>{
		public VehHphmCheckTask(Context context) { super(context); }
		@Override
		protected ResponseObject<VehHphmCheckResult> runRequest(VehHphmCheckParam... params) throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
			return service.validConfirmHphm(params[0]);
		}
		@Override
		protected void onSuccess(ResponseObject<ResponseObject<VehHphmCheckResult>> result) {
			// The response wraps a second ResponseObject whose data is the check result.
			ResponseObject<VehHphmCheckResult> ret = result.getData();
			// 检查是否有校验提醒信息
			boolean skipValidate = false;
			// A non-blank msg is shown in a dialog, the result is handled as not passed (trim plus
			// countdown), and every input is cleared; a blank msg counts as a pass.
			if(StringUtils.isNotBlank(ret.getData().msg)){
				String msg = ret.getData().msg;
				DialogManager.getInstance().showNoticeDialog(context, msg, "确定", null, null, null);
				handleCheckResult(ret.getData(), skipValidate);
				clearPlateInputs();
			}else{
				skipValidate = true;
				ToastUtils.showToast(context, "验证通过");
				handleCheckResult(ret.getData(), skipValidate);
			}
		}
		@Override
		protected void onFailure(ResponseObject<ResponseObject<VehHphmCheckResult>> result) {
			// Failure clears every input and starts the countdown from the entity's xhMinNum.
			clearPlateInputs();

			startCountDown(null);
			// Code B100651 gets a message dialog with ManuallyDialogClickListener bound to this
			// task; other failures show a toast.
			if(TextUtils.equals(result.getCode(), ResponseCode.B100651.name())){
				DialogManager.getInstance().showMessageDialog(context, "提示", result.getMessage(), "确定", new ManuallyDialogClickListener(this), null, null);
			}else{
				ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "校验错误" : result.getMessage());
			}
		}
	}

	private void handleCheckResult(VehHphmCheckResult checkResult, boolean check) {
		// validCount is updated before branching, because trimPlateItems reads the field.
		validCount = checkResult.validCount;
		tvValidCount.setText(validCount);
		if(check){
			// On a pass the keys are disabled, the entity carries the result's three part to
			// VehPlateFinishActivity, and the host activity finishes.
			keyboardView.setAllKeyEnable(false);
			Intent intent = new Intent(getActivity(), VehPlateFinishActivity.class);
			if(entity != null){
				entity.three = checkResult.three;
				intent.putExtra("entity", entity);
			}
			startActivity(intent);
			getActivity().finish();
		}else{
			handleResult(checkResult);
		}
	}

	private void handleResult(VehHphmCheckResult result) {
		// A valid count of "0" sets the limit to 0, which blocks focusPlateItem, and starts no
		// countdown.
		if("0".equals(result.validCount)){
			maxPlateCount = 0;
			keyboardView.setAllKeyEnable(false);
		}else{
			trimPlateItems(result);
			startCountDown(result);
		}
	}

	/**
	 * 返回的有效选号, 重构配号数据, 切掉超出的部分
	 */
	private void trimPlateItems(VehHphmCheckResult result) {
		if(result != null){
			// 按zb/hp的最大选号数与有效选号截取最小'数量'
			maxPlateCount = minCount(entity.two.zbhpMax, validCount);
			plateContainer.removeAllViews();
			List<VehPlateManuallyItemView> trimlist = new ArrayList<VehPlateManuallyItemView>();
			for(int i = 0;i < plateItems.size();i++){
				VehPlateManuallyItemView view = plateItems.get(i);
				// Kept items lose their highlight; items past the limit are dropped from both the
				// container and the list.
				if(i < maxPlateCount){
					plateContainer.addView(view);
					view.setBackgroundResource(R.color.white);
				}else{
					trimlist.add(view);
				}
			}
			plateItems.removeAll(trimlist);
		}
	}

	/** 比较两串整型字符的大小, 返回较小数 */
	private int minCount(String s1, String s2){
		// A parse failure leaves its value at 0; since s1 is parsed first, "3" and "abc" give 0
		// and 3, so the result is 0.
		int i1 = 0;
		int i2 = 0;
		try {
			i1 = !TextUtils.isEmpty(s1) ? Integer.valueOf(s1) : 0;
			i2 = !TextUtils.isEmpty(s2) ? Integer.valueOf(s2) : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i1 <= i2 ? i1 : i2;
	}

	/**
	 * Clears only the text; the items themselves stay.
	 */
	void clearPlateInputs() {
		for (VehPlateManuallyItemView view : plateItems) {
			view.plateNumberView.setText("");
		}
	}

	@Override
	public void onFinish() {
		// Called when the countdown ends, re-enabling the confirm button.
		setConfirmEnabled(true);
	}

	/**
	 * 键盘点击事件处理类
	 */
	private KeyboardView.KeyClickListener keyClickListener = new KeyboardInputListener(this);

}
