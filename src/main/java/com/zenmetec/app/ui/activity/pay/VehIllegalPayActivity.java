/*
 * Searches fine records by a typed number that must be 16 characters after trimming, then sends a
 * confirm request and opens ProtocolActivity. The search runs FinePayTask on page 1 with
 * PayQueryCallback as its callback; the confirm button runs PayProtocolTask with ticketNumbers and
 * organCode, and on success forwards all of finePayData's tickets, names VehIllegalConfirmActivity
 * as the next screen and finishes. ticketNumbers, organCode and finePayData are package-visible
 * and are read, not assigned, in this class. Both tasks are cancelled in onDestroy.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.finepay.FinePayManager;
import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

/**
 * 罚款缴纳：按16位决定书编号查询罚款记录，确认后进入缴纳协议。
 */
public class VehIllegalPayActivity extends ActionBarActivity implements
    View.OnClickListener {

  /** 功能服务 **/
  private FinePayManager service;

  TextView noticeText;
  Button confirmButton;

  String organCode;
  /**
   * Sent as the argument of checkFinePay when confirm is pressed.
   */
  String ticketNumbers;

  /** 查询数据 **/
  FinePayData finePayData;

  private EditText searchEdit;
  private ImageView searchButton;

  LinearLayout bottomLayout;
  View emptyView;

  private ImageView icon;
  TextView partyText;
  TextView decisionNoText;
  TextView plateNumberText;
  TextView plateTypeText;
  TextView payAmountText;
  TextView lateFeeText;
  TextView handleTimeText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.veh_illegal_pay_layout);
    service = Manager.INSTANCE.create(FinePayManager.class);
    initViews();
  }

  private void initViews() {
    searchEdit = (EditText) findViewById(R.id.veh_illegal_pay_search_et);
    searchButton = (ImageView) findViewById(R.id.veh_illegal_pay_search_img);
    searchButton.setOnClickListener(this);

    // The detail area reuses the list row ids; the selection icon is hidden because a single
    // record is shown.
    icon = (ImageView) findViewById(R.id.radio_fkjn_item_iv);
    icon.setVisibility(View.GONE);
    partyText = (TextView) findViewById(R.id.dsr_textView);
    decisionNoText = (TextView) findViewById(R.id.jdsbh_textView);
    plateNumberText = (TextView) findViewById(R.id.hphm_textView);
    plateTypeText = (TextView) findViewById(R.id.hpzl_textView);
    payAmountText = (TextView) findViewById(R.id.fkje_textView);
    lateFeeText = (TextView) findViewById(R.id.znj_textView);
    handleTimeText = (TextView) findViewById(R.id.clsj_textView);
    bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
    // The confirm bar starts hidden.
    bottomLayout.setVisibility(View.GONE);
    confirmButton = (Button) findViewById(R.id.confirm_btn);
    // 点击事件
    confirmButton.setOnClickListener(this);
    noticeText = (TextView) findViewById(R.id.notice_textView);
    emptyView = findViewById(R.id.nothingView);
  }

  private FinePayTask queryTask;

  /**
   * Created at construction, so it exists before the first search.
   */
  private FinePayTask.FinePayCallback queryListener = new PayQueryCallback(this);// 获取数据的回调函数

  /**
   * @see com.zenmetec.app.ui.activity.ActionBarActivity#getTitleText()
   */
  @Override
  public String getTitleText() {
    return getString(R.string.home_fkjn);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (R.id.veh_illegal_pay_search_img == id) {
      /* 搜索 */
      String jdsbh = searchEdit.getText().toString();
      // The length is checked after trimming, but the untrimmed text is sent: " 1234567890123456 "
      // passes the check and is queried with its spaces.
      if (jdsbh.trim().length() != 16) {
        ToastUtils.showToast(this, "决定书编号必须16位");
      } else {
        /* 长度正确，查询 */
        TaskUtils.cancelTask(queryTask);
        // A number search always asks for page 1.
        queryTask = new FinePayTask(this, 1);
        queryTask.setCallback(queryListener);
        queryTask.setDialogProvider(new PersistentDialogProvider());
        queryTask.execute(jdsbh);
      }
    } else if (R.id.confirm_btn == id) {
      /* 确认按钮处理，罚款记录缴纳鉴权 */
      TaskUtils.cancelTask(payTask);
      payTask = new PayProtocolTask(this);
      payTask.setDialogProvider(new RequestDialogProvider());
      payTask.execute(ticketNumbers);// 选择的罚款决定书编号
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    TaskUtils.cancelTask(payTask);
    // The query is cancelled through the static FinePayTask.cancel, not through queryTask.
    FinePayTask.cancel();
  }

  /**
   * 协议支付任务:选择罚款下的按钮确定后触发处理
   */
  private PayProtocolTask payTask;

  class PayProtocolTask extends BaseAsyncTask<String, Integer, String> {

    public PayProtocolTask(Context context) {
      super(context);
    }

    @Override
    protected String runRequest(String... params) throws ServiceExecuteException,
        ServiceResultException, ServiceNetworkFailedException {
      // params[0] is ticketNumbers as passed to execute.
      return service.checkFinePay(params[0], organCode);
    }

    @Override
    protected void onSuccess(ResponseObject<String> result) {
      /* 成功，跳转到协议界面 */
      Intent intent = ProtocolActivity.createIntent(false, organCode, "3002");
      intent.setClass(VehIllegalPayActivity.this, ProtocolActivity.class)
          .putExtra("fzjg", organCode)
          .putExtra("title", getString(R.string.fine_pay_protocol_title))
          .putExtra("entity", new Bean(finePayData.getTickets()))
          .putExtra("class", VehIllegalConfirmActivity.class);
      startActivity(intent);
      FinePayManager.token = organCode;
      finish();
    }

    @Override
    protected void onFailure(ResponseObject<String> result) {
      ToastUtils.showToast(context, result.getMessage());
    }
  }

}
