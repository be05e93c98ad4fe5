/*
 * Collects the parties of an accident, at most six, and submits them. Each party is an
 * AccidentPersonBinder that pairs an AccidentPerson model with an inflated
 * AccidentPersonDetailView. personItems keeps the binders in the same order as the container's
 * children and their stage indexes. Two parties are added at start and filled from
 * entity.userInfo.ryxx when present. The title button adds parties and the delete button removes
 * and renumbers them. A licence scan opens MipcaActivityCapture; the returned code goes to
 * SearchZxbhTask, which writes into the party at currentIndex. Next copies each view into its
 * model, validates it, rejects duplicate values between parties and runs SavePersonsTask, whose
 * success routes by clfs and user role.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentPerson;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.services.entity.accident.SearchZxbhResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.zxing.qr_codescan.MipcaActivityCapture;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.AccidentPersonBinder;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.type.HpzlType;
import com.zenmetec.app.ui.utils.type.JtfsType;
import com.zenmetec.app.ui.view.AccidentPersonDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集当事人信息
 * 
 */
public class CollectPersonDetailActivity extends ActionBarActivity implements View.OnClickListener, TitleFragment.RightButtonHost, AccidentPersonDetailView.PersonDetailListener {
	/**
	 * toRight refuses to add once personItems.size() equals this value.
	 */
	public static final int MAX_PERSON_COUNT = 6;
	private LayoutInflater inflater;
	private LinearLayout container;
	ScrollView scrollView;
	private AccidentManager2 accidentService;//事故处理服务
	private SavePersonsTask savePersonsTask;
	TotalAccidentEntity accidentEntity; // 事故受理信息
	private SearchZxbhTask searchTask;
	/**
	 * Index of the party whose scan is pending; onLayoutClick sets it, and
	 * SearchZxbhTask.onSuccess writes the lookup result to that party.
	 */
	private int currentIndex;
	
	/**
	 * The request code also picks the lookup type: REQUEST_CODE_JSZ searches with "1",
	 * REQUEST_CODE_XSZ with "2".
	 */
	public static final int REQUEST_CODE_JSZ = 100;
	public static final int REQUEST_CODE_XSZ = 101;
	/**
	 * Position in this list equals each item's stage and its place in the container; rybh is the
	 * position plus one.
	 */
	private List<AccidentPersonBinder> personItems = new ArrayList<AccidentPersonBinder>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate, so they already hold their values while the
		// base class is created.
		finishOnScreenOff = true;
		accidentEntity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accident_person_detail);
		
		accidentService = Manager.INSTANCE.create(AccidentManager2.class);
		// The inflater must exist before addInitialPersons, which inflates item views.
		inflater = LayoutInflater.from(this);
		initViews();
		// Default items are created first; fillPersons then overwrites them and appends more as
		// needed.
		addInitialPersons();
		fillPersons();
	}
	
	private void initViews(){
		container = (LinearLayout)findViewById(R.id.container_layout);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		findViewById(R.id.next_btn).setOnClickListener(this);
	}

	/**
	 * 默认添加两个当事人
	 */
	private void addInitialPersons(){
		personItems.add(addPersonItem());
		personItems.add(addPersonItem());
	}
	
	/**
	 * 呼接处警或查询返回回写当事人到详细界面
	 */
	private void fillPersons(){
		if (accidentEntity!=null&&accidentEntity.userInfo!=null&&accidentEntity.userInfo.ryxx!=null) {
			// The first two entries reuse the default items and each further entry appends one,
			// e.g. three ryxx entries fill items 0 and 1 and add item 2.
			for(int i=0;i<accidentEntity.userInfo.ryxx.size();i++){
				if (i>=2) {
					personItems.add(addPersonItem());
				}
				AccidentPersonBinder personItem = personItems.get(i);
				BasicInfoResult resultPerson = accidentEntity.userInfo.ryxx.get(i);				
				// Motor parties use input mode 1 with plate type and number; others use mode 2
				// with name and phone number.
				if (JtfsType.isMotor(resultPerson.jtfs)) {//机动车
					personItem.detailView.inputMode = 1;
					personItem.detailView.hpzlType = HpzlType.getType(resultPerson.hpzl);
					personItem.detailView.jtfsView.setText(resultPerson.jtfsmc);
					personItem.detailView.sfzmhmEdit.setText(resultPerson.sfzmhm);
					personItem.detailView.hpzlView.setText(HpzlType.getMsgByCode(resultPerson.hpzl));
					personItem.detailView.hphmEdit.setText(resultPerson.hphm);
				} else {
					personItem.detailView.inputMode = 2;
					personItem.detailView.jtfsView.setText(resultPerson.jtfsmc);
					personItem.detailView.sfzmhmEdit.setText(resultPerson.sfzmhm);
					personItem.detailView.xmEdit.setText(resultPerson.xm);
					personItem.detailView.sjhmEdit.setText(resultPerson.sjhm);
				}
				// jtfsType is set for both branches before refresh redraws the view.
				personItem.detailView.jtfsType = JtfsType.getType(resultPerson.jtfs);
				personItem.detailView.refresh();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(savePersonsTask);
		TaskUtils.cancelTask(searchTask);
	}
	
	@SuppressLint("InflateParams")
	private AccidentPersonBinder addPersonItem(){
		// The size is taken before the new item is added, so the stage is 0-based and rybh
		// 1-based, e.g. a third item gets stage 2 and rybh "3".
		int count = personItems.size();
		AccidentPersonBinder personItem = new AccidentPersonBinder();
		personItem.person = new AccidentPerson();
		personItem.person.rybh = String.valueOf(count+1);
		// Inflated with no parent and attached to the container just below.
		personItem.detailView = (AccidentPersonDetailView)inflater.inflate(R.layout.accident_person_detail_item, null);
		personItem.detailView.stage = count;
		personItem.detailView.refresh();
		personItem.detailView.setMyClickListener(this);
		container.addView(personItem.detailView);
		// 设置默认交通方式为K3
		personItem.detailView.jtfsType = JtfsType.TYPE_K3;
		personItem.detailView.jtfsView.setText(JtfsType.TYPE_K3.getMessage());
		personItem.showPerson();
		//设置默认车牌
		if(accidentEntity != null){
			// The plate number field is prefilled with the entity's fzjg.
			personItem.detailView.hphmEdit.setText(accidentEntity.fzjg);
		}
		return personItem;
	}

	@Override
	public String getTitleText() {
		return "输入证件信息";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_btn:
			List<AccidentPerson> persons = new ArrayList<AccidentPerson>();
			for(AccidentPersonBinder item : personItems){
				// The view is copied into the model before validation, so validate sees what is on
				// screen; the first error stops the loop and nothing is submitted.
				item.saveFromView();
				String validate = item.validate();
				if (!TextUtils.isEmpty(validate)) {
					DialogManager.getInstance().showNoticeDialog(this,
							validate, "确定", null, null, null);
					return;					
				}
				persons.add(item.person);
			}
			// Runs only after every party passed its own validation.
			String checkSameProperty = findDuplicateProperty(persons);
			if (!TextUtils.isEmpty(checkSameProperty)) {
				DialogManager.getInstance().showNoticeDialog(this,
						checkSameProperty, "确定", null, null, null);
				return;
			}
			
			TaskUtils.cancelTask(savePersonsTask);
			savePersonsTask = new SavePersonsTask(this);
			savePersonsTask.execute(persons);
			break;
		}
	}
	
	/**
	 * 检查当事人之间是否有相同的属性值
	 * @param persons 当事人列表
	 * @return 成功则返回空字符串,否则返回错误信息字符串
	 */
	private String findDuplicateProperty(List<AccidentPerson> persons){
		// Each pair is compared once with i < n, e.g. three parties give (0,1), (0,2), (1,2); the
		// first non-empty error is returned.
		for(int i=0;i<persons.size();i++){
			AccidentPerson curPerson = persons.get(i);
			for(int n=i+1;n<persons.size();n++){
				AccidentPerson aPerson = persons.get(n);
				String error = curPerson.checkSameProperty(aPerson);
				if (!TextUtils.isEmpty(error)) {
					return error;
				}
			}
		}
		return "";
	}

	@Override
	public void onLayoutClick(View v, int stage) {
		if (v.getId() == R.id.jsz_layout) {//扫描驾驶证
			// The stage is stored so the later lookup result goes to the party that was tapped.
			currentIndex = stage;
			Intent intent = new Intent(this, MipcaActivityCapture.class);
			intent.putExtra("DESC_INFO", getResources().getString(R.string.scan_jsz_text));
			intent.putExtra("TITLE", "扫描驾驶证一维码");
			intent.putExtra("TYPE_YWM", true);
			startActivityForResult(intent, REQUEST_CODE_JSZ);
		} else if (v.getId() == R.id.xsz_layout) {//扫描行驶证
			currentIndex = stage;
			Intent intent = new Intent(this, MipcaActivityCapture.class);
			intent.putExtra("DESC_INFO", getResources().getString(R.string.scan_xsz_text));
			intent.putExtra("TITLE", "扫描行驶证一维码");
			intent.putExtra("TYPE_YWM", true);
			startActivityForResult(intent, REQUEST_CODE_XSZ);
		} else if (v.getId() == R.id.del_TextView){ //删除当事人
			removePerson(stage);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans are ignored; a successful one carries the scanned code under "result".
		if (resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			String result = extras.getString("result");
			if (requestCode == REQUEST_CODE_JSZ) {
				searchZxbh("1", result, requestCode);
			} else if (requestCode == REQUEST_CODE_XSZ) {
				searchZxbh("2", result, requestCode);
			}
		}
	}
	
	/***
	 * 查询证件信息请求
	 * @param type 类型
	 * @param code 编号
	 */
	private void searchZxbh(String type,String code,int requestCode){
		// Cancels any earlier lookup so a newer scan replaces it.
		TaskUtils.cancelTask(searchTask);
		searchTask = new SearchZxbhTask(this,requestCode);
		searchTask.execute(type,code);
	}

	@Override
	public void addRightButton(View right) {
		// The add-party button is shown only when clfs is neither "1" nor "2".
		if (!TextUtils.equals(accidentEntity.clfs, "1")&&
				!TextUtils.equals(accidentEntity.clfs, "2")) {
			TitleFragment.addRightImageButton(this, R.drawable.mine_02, right);
		}
	}
	
	public void toRight(View right){
		// At exactly MAX_PERSON_COUNT items a toast is shown and nothing is added.
		if (personItems.size()==MAX_PERSON_COUNT) {
			ToastUtils.showToast(this, "采集当事人信息最多"+MAX_PERSON_COUNT+"人");
		} else {
			personItems.add(addPersonItem());
			// Posted to the main looper so it runs after this click handler returns, once the new
			// view is in the container.
			new Handler().post(new ScrollToBottomRunnable(this));
		}
	}
	
	/**
	 * 删除当事人
	 * @param stage 第几当事人
	 */
	public void removePerson(int stage) {
		// All views are detached and then re-added in list order, renumbering stage from 0 and
		// rybh from 1, e.g. removing stage 1 of three moves the old third party to stage 1 with
		// rybh "2".
		container.removeAllViews();
		personItems.remove(stage);
		int i = 0;
		for(AccidentPersonBinder personItem : personItems) {
			personItem.detailView.stage = i;
			i++;
			personItem.person.rybh = String.valueOf(i);
			// The title text update is posted to the title view's message queue.
			personItem.detailView.titleView.post(new SetPersonNoRunnable(this,personItem));
			container.addView(personItem.detailView);
		}
	}

	private class SearchZxbhTask extends BaseAsyncTask<String, Integer, SearchZxbhResult>{
		public SearchZxbhTask(Context context,int requestCode) {
			super(context);
			this.requestCode = requestCode;
		}
		/**
		 * Set in runRequest and read in onSuccess, so the scanned code is stored with the lookup
		 * result.
		 */
		String scannedCode;
		int requestCode;
		@Override
		protected SearchZxbhResult runRequest(String... param)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			scannedCode = param[1];
			return accidentService.searchZxbh(param[0], param[1]);
		}
		
		@Override
		protected void onSuccess(ResponseObject<SearchZxbhResult> res) {
			if (res.getData()!=null) {
				SearchZxbhResult data = res.getData();
				//更新当事人信息
				if (requestCode == REQUEST_CODE_JSZ) {
					personItems.get(currentIndex).person.jsrzxbh = scannedCode;
					personItems.get(currentIndex).person.sfzmhm = data.sfzmhm;
				} else if (requestCode == REQUEST_CODE_XSZ){
					personItems.get(currentIndex).person.jdczxbh = scannedCode;
					personItems.get(currentIndex).person.hpzl = data.hpzl;
					personItems.get(currentIndex).person.hphm = data.hphm;
					personItems.get(currentIndex).detailView.hpzlType = HpzlType.getType(data.hpzl);
				}
				// showPerson runs for either scan type, and a null data payload changes nothing.
				personItems.get(currentIndex).showPerson(); //显示数据
			}
		}
		
		@Override
		protected void onFailure(ResponseObject<SearchZxbhResult> result) {
			// Failures with an empty message show nothing.
			if (!TextUtils.isEmpty(result.getMessage())) {
				DialogManager.getInstance().showNoticeDialog(context,
						result.getMessage(),
						"确定", null, null, null);
			}
		}
	}
	
	/**
	 * 提交当事人信息
	 *
	 */
	class SavePersonsTask extends BaseAsyncTask<List<AccidentPerson>, Integer, String>{
		/**
		 * Explicit reference to the enclosing activity.
		 */
		final CollectPersonDetailActivity activity = CollectPersonDetailActivity.this;
		public SavePersonsTask(Context context) {
			super(context);
		}
		@Override
		protected String runRequest(List<AccidentPerson>... param)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return accidentService.submitHumanInfo(param[0]);
		}
		@Override
		protected void onSuccess(ResponseObject<String> result) {
			if (accidentEntity != null) {
				// The broadcast is sent whenever the entity is present, before the next screen is
				// chosen.
				ShouldFinishSelfGlobalBroadcastReceiver.send(context);				
				// Assistants continue only for clfs "5"; other users continue for "4", "5" or "6".
				// Any other value opens no screen.
				if (accidentEntity.isAssistant()) {//协勤员模式
					if ("5".equals(accidentEntity.clfs)) {
						startActivity(new Intent(context, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
						return;
					}							
				} else {
					if (TextUtils.equals(accidentEntity.clfs, "4")) {
						startActivity(new Intent(context, UploadConfirmationPhotoActivity.class).putExtra("entity", accidentEntity));
						return;
					}
					if (TextUtils.equals(accidentEntity.clfs, "5")) {
						startActivity(new Intent(context, AccidentBasicInfoActivity.class).putExtra("entity", accidentEntity));
						return;
					}
					if (TextUtils.equals(accidentEntity.clfs, "6")) {
						startActivity(new Intent(context, OnlineFixActivity.class).putExtra("entity", accidentEntity));
						return;
					}
				}
			}
		}
		
		@Override
		protected void onFailure(ResponseObject<String> res) {
			// Code B101699 shows a two-button notice whose confirm action is
			// PersonDetailNextListener; other failures show the message only if it is non-empty.
			if("B101699".equals(res.getCode())){
				DialogManager.getInstance().showNoticeDialog(context,
						res.getMessage(),
						"确定", new PersonDetailNextListener(this), "取消",
						null);
			} else if(!TextUtils.isEmpty(res.getMessage())){
				DialogManager.getInstance().showNoticeDialog(context,
						res.getMessage(),
						"确定", null, null, null);
			}
		}
	}
	
}
