/*
 * Loads the first page of the user's feedback history (page 1, 10 items) in a background task. If
 * the result has entries, the history list fragment goes into feedbackContent; otherwise the
 * new-feedback fragment does. Each fragment calls back once it is ready, and the callback switches
 * the title and shows or hides the right title button. A refresh broadcast reruns the same load.
 * The back button finishes the screen, and the right button opens an empty new-feedback form.
 */
package com.zenmetec.app.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.FeedbackManager;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.fragment.message.feedback.CreateNewFeedBackFragment;
import com.zenmetec.app.ui.fragment.message.feedback.UserFeedbackListFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈界面
 * 该界面有两种模式，当用户有历史意见是显示历史列表，无历史评论时显示新增，当点击新增或者列表显示「反馈」时新增意见界面显示 
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener,ShouldRefreshDataBroadcaseReceiver.DataRefreshListener, CreateNewFeedBackFragment.ReadyCallback,UserFeedbackListFragment.ListReadyCallback {
	
	/**
	 * 返回或新反馈按钮 
	 */
	private ImageButton backButton,rightButton;
	/**
	 * 标题 
	 */
	private TextView titleView;
	/**
	 * 新增意见界面Fragment 
	 */
	private CreateNewFeedBackFragment createFragment;
	/**
	 * 历史反馈意见列表界面Fragment 
	 */
	private UserFeedbackListFragment listFragment;
	/**
	 * 反馈业务处理接口 
	 */
	private FeedbackManager feedbackService;
	/**
	 * 数据刷新广播接收器 
	 */
	private ShouldRefreshDataBroadcaseReceiver refreshReceiver;
	
	/**
	 * Holds the latest load task so onDestroy can cancel it. onRefresh overwrites it, so only the
	 * most recent task gets cancelled.
	 */
	private FeedbackLoadTask listTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		feedbackService = Manager.INSTANCE.create(FeedbackManager.class);
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
		initViews();
		listTask = new FeedbackLoadTask(this);
		listTask.setDialogProvider(new RequestDialogProvider());
		// The arguments are the page number then the page size, which runRequest reads as
		// params[0] and params[1].
		listTask.execute(1,10);
	}
	
	/**
	 * 初始化控件 
	 */
	private void initViews() {
		backButton = (ImageButton)findViewById(R.id.title_back_btn);
		rightButton = (ImageButton)findViewById(R.id.title_right_btn);
		titleView = (TextView)findViewById(R.id.title_tv);
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		TaskUtils.cancelTask(listTask);
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		if(clickId == R.id.title_back_btn){
			finish();
		}else if(clickId == R.id.title_right_btn){
			// No bundle is passed here, unlike showFeedbackEntity, which hands over a chosen
			// entity under the "entity" key.
			createFragment = CreateNewFeedBackFragment.newInstance(null);
			createFragment.setListener(this);
			getSupportFragmentManager().beginTransaction().replace(R.id.feedbackContent, createFragment).commit();
		}
	}

	/**
	 * Replaces the content area with the create fragment, carrying the given feedback entity under
	 * the same "entity" key the list fragment receives.
	 */
	public void showFeedbackEntity(IFeedbackResultEntity entity) {
		Bundle bundle =  new Bundle();
		bundle.putSerializable("entity", entity);
		createFragment = CreateNewFeedBackFragment.newInstance(bundle);
		createFragment.setListener(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.feedbackContent, createFragment).commit();
	}

	@Override
	public void onRefresh(Intent intent) {
		listTask = new FeedbackLoadTask(this);
		listTask.setDialogProvider(new RequestDialogProvider());
		listTask.execute(1,10);
	}
	
	class FeedbackLoadTask extends BaseAsyncTask<Integer, Integer, List<IFeedbackResultEntity>>{
		
		public FeedbackLoadTask(Context context) {super(context);}

		@Override
		protected List<IFeedbackResultEntity> runRequest(Integer... params)
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			return feedbackService.queryFeedbackList(params[0].intValue(),params[1].intValue());
		}
		
		@Override
		protected void onSuccess(ResponseObject<List<IFeedbackResultEntity>> result) {
			// A null result, null data or an empty list all fall through to the new-feedback form.
			// A non-empty list shows the history and swaps the right button's background.
			if(result != null && result.getData() != null && result.getData().size() != 0){
				rightButton.setBackgroundResource(R.drawable.fankui);
				Bundle bundle =  new Bundle();
				// The list is cast to Serializable, so a returned List type that does not
				// implement it would throw a ClassCastException here.
				bundle.putSerializable("entity", (Serializable)result.getData());
				listFragment = UserFeedbackListFragment.newInstance(bundle);
				listFragment.setListener(FeedbackActivity.this);
				getSupportFragmentManager().beginTransaction().replace(R.id.feedbackContent, listFragment).commit();
			}else{
				createFragment = CreateNewFeedBackFragment.newInstance(null);
				createFragment.setListener(FeedbackActivity.this);
				getSupportFragmentManager().beginTransaction().replace(R.id.feedbackContent, createFragment).commit();
			}
		}
		
		@Override
		protected void onFailure(ResponseObject<List<IFeedbackResultEntity>> result) {
			// An expired-session code still shows the new-feedback form. Every other failure only
			// toasts the server message and leaves the content area as it was.
			if(FormUtils.isSessionExpiredCode(result.getCode())){
				createFragment = CreateNewFeedBackFragment.newInstance(null);
				createFragment.setListener(FeedbackActivity.this);
				getSupportFragmentManager().beginTransaction().replace(R.id.feedbackContent, createFragment).commit();
			}else{
				ToastUtils.showToast(FeedbackActivity.this, result.getMessage());
			}
		}
	}

	@Override
	public void onCreateFeedbackShown() {
		// Called by the create fragment when shown. It sets the submit title and hides the right
		// button, which would otherwise replace the open form with a fresh one.
		titleView.setText(R.string.feedback_submit);
		rightButton.setVisibility(View.GONE);
	}

	@Override
	public void onDataReady() {
		// Called by the list fragment when its data is ready. It restores the feedback title and
		// shows the right button for starting a new entry.
		titleView.setText(R.string.feedback);
		rightButton.setVisibility(View.VISIBLE);
	}

}
