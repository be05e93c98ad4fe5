/*
 * Lists fine records from the FinePayData in the "entity" extra, lets the user mark rows, and
 * submits the marked records' getJdsbh values as one comma-joined string before opening
 * ProtocolActivity with VehIllegalConfirmActivity as its "class" extra. Reloading goes through
 * loadTickets, reached from the refresh broadcast (page 1) and from package helpers via the static
 * loadPage. Selection is read from each record's isSelected flag: onClick gathers the selected
 * records into selectedTickets, and SubmitTicketsTask forwards that list on success. The refresh
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;
import com.zenmetec.app.ui.view.PullToRefreshLabels;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 罚款缴纳：未缴罚款记录列表，选择记录后提交并进入缴纳协议。
 */
public class VehIllegalListActivity extends ActionBarActivity implements View.OnClickListener,
    ShouldRefreshDataBroadcaseReceiver.DataRefreshListener, TitleFragment.RightButtonHost {

  /**
   * Pull-to-refresh list that accepts both pull-down and pull-up.
   */
  PullToRefreshListView listView;
  TicketListAdapter adapter;
  /** 空视图 **/
  private View emptyView;
  /** 底部按钮布局 **/
  LinearLayout bottomLayout;

  Button confirmButton;

  /** 功能服务 **/
  private FinePayManager service;

  /**
   * Current page query; replaced, after cancelling the old one, in loadTickets.
   */
  FinePayTask queryTask;
  /** 提交罚单 **/
  private SubmitTicketsTask submitTask;

  /** 查询数据 **/
  FinePayData finePayData;

  private ShouldRefreshDataBroadcaseReceiver refreshReceiver;

  /**
   * Refilled on every confirm click and forwarded in the "entity" extra after a successful
   * submission.
   */
  private List<FinePayData.FinePayInfo> selectedTickets = new ArrayList<FinePayData.FinePayInfo>();

  int page = 1;

  /**
   * Sent with the submission, and copied into the "fzjg" extra and FinePayManager.token on
   * success.
   */
  String organCode = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.veh_illegal_list_layout);
    // Registered first so that refresh broadcasts reach onRefresh; the matching unregister is in
    // onDestroy.
    refreshReceiver = ShouldRefreshDataBroadcaseReceiver.register(this, this);
    service = Manager.INSTANCE.create(FinePayManager.class);
    // May be null if the extra is absent; initAdapter handles both cases.
    finePayData = (FinePayData) getIntent().getSerializableExtra("entity");
    initViews();
    initAdapter();
  }

  private void initAdapter() {
    // With no data the adapter is created but never attached to listView, and no item click
    // listener is set.
    if (finePayData == null) {
      adapter = new TicketListAdapter(this, new ArrayList<FinePayData.FinePayInfo>());
    } else {
      // Zero records disable confirm, but the empty adapter is still attached.
      if (finePayData.getTickets() == null || finePayData.getTickets().size() == 0) {
        setButtonEnabled(confirmButton, false);
      }
      adapter = new TicketListAdapter(this, finePayData.getTickets());
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new TicketItemClickListener(this));
    }
  }

  /** 供同包的回调类按页重新加载数据 **/
  static void loadPage(VehIllegalListActivity activity, int pageIndex) {
    activity.loadTickets(pageIndex);
  }

  private void loadTickets(int pageIndex) {
    // Only the latest query is kept; an earlier one is cancelled before the new one starts.
    TaskUtils.cancelTask(queryTask);
    queryTask = new FinePayTask(this, pageIndex);
    queryTask.setCallback(queryListener);
    queryTask.setDialogProvider(new PersistentDialogProvider());
    // An empty string is passed as the query argument; VehIllegalPayActivity passes a typed number
    // through the same task.
    queryTask.execute("");
  }

  /**
   * Enabled state and background change together so a disabled button also looks gray; a null view
   * is ignored.
   */
  final void setButtonEnabled(View view, boolean enabled) {
    if (view != null) {
      view.setEnabled(enabled);
      if (enabled) {
        view.setBackgroundResource(R.drawable.register_btn_selector);
      } else {
        view.setBackgroundResource(R.drawable.shape_gray_disable);
      }
    }
  }

  private void initViews() {
    listView = (PullToRefreshListView) findViewById(R.id.veh_illegal_list_layout);
    listView.setShowIndicator(false);
    listView.setMode(PullToRefreshBase.Mode.BOTH);
    PullToRefreshLabels.setLabels(listView, this);
    // 下拉或上拉listener 获取后台数据
    listView.setOnRefreshListener(refreshListener);
    bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
    confirmButton = (Button) findViewById(R.id.confirm_btn);
    // 点击事件
    confirmButton.setOnClickListener(this);
    emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
    listView.setEmptyView(emptyView);
  }

  /**
   * Field initializers run at construction, before onCreate, so both listeners exist when
   * initViews and loadTickets use them.
   */
  private FinePayTask.FinePayCallback queryListener = new ListQueryCallback(this);// 获取数据的回调函数

  private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullRefreshListener(this);// 下拉或上拉时的监听

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The query is cancelled through the static FinePayTask.cancel rather than through the
    // queryTask field.
    FinePayTask.cancel();
    TaskUtils.cancelTask(submitTask);
    unregisterReceiver(refreshReceiver);
  }

  /**
   * @see com.zenmetec.app.ui.activity.ActionBarActivity#getTitleText()
   */
  @Override
  public String getTitleText() {
    return getString(R.string.home_fkjn);
  }

  @Override
  public void addRightButton(View view) {
    TitleFragment.addRightLayout(this, R.layout.actionbar_right_btn_list, view);
  }

  /** titleFragment 上的两个button 的事件implement 了onclick() method,应对单击事件 **/
  public void toRight(View v) {
    // right_btn1 opens the search screen and right_btn2 the payment records; any other id does
    // nothing.
    if (v.getId() == R.id.right_btn1) {
      /* 罚款缴纳--->1、重新查询(罚款缴纳) */
      Intent intent = new Intent(this, VehIllegalPayActivity.class);
      startActivity(intent);
    } else if (v.getId() == R.id.right_btn2) {
      /* 跳转到缴纳记录 */
      Intent intent = new Intent(this, VehIllegalPayRecordActivity.class);
      startActivity(intent);
    }
  }

  /**
   * @see View.OnClickListener#onClick(View)
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (R.id.confirm_btn == id) {
      // Cleared on each click so that repeated confirms do not pile up earlier selections.
      selectedTickets.clear();
      StringBuffer buffer = new StringBuffer();
      if (finePayData != null && finePayData.getTickets() != null) {
        /** 判断选择结果 **/
        for (FinePayData.FinePayInfo ticket : finePayData.getTickets()) {
          if (ticket.isSelected()) {
            /** 已选择,提交到底层服务 **/
            selectedTickets.add(ticket);
            // Example: selected records with getJdsbh "A" and "B" build "A,B,".
            buffer.append(ticket.getJdsbh()).append(",");
          }
        }
      }
      // Any selected record makes the buffer non-empty, since each one adds at least a comma.
      if (buffer.length() > 0) {
        /** 已选择罚单 **/
        TaskUtils.cancelTask(submitTask);
        submitTask = new SubmitTicketsTask(this);
        submitTask.setDialogProvider(new RequestDialogProvider());
        // deleteCharAt drops the trailing comma, so "A,B," is submitted as "A,B".
        submitTask.execute(buffer.deleteCharAt(buffer.length() - 1).toString());
      } else {
        ToastUtils.showToast(this, "请选择需要处理的罚款记录");
      }
    }

  }

  class TicketListAdapter extends ListBaseAdapter<FinePayData.FinePayInfo> {

    public TicketListAdapter(Context context, List<FinePayData.FinePayInfo> itemList) {
      super(context, itemList);
    }

    /**
     * Views are looked up once per inflated row and cached in its tag; recycled rows reuse the
     * holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(VehIllegalListActivity.this).inflate(
            R.layout.veh_illegal_list_layout_item, null);
        holder.icon = (ImageView) convertView.findViewById(R.id.radio_fkjn_item_iv);
        holder.partyText = (TextView) convertView.findViewById(R.id.dsr_textView);
        holder.decisionNoText = (TextView) convertView.findViewById(R.id.jdsbh_textView);
        holder.plateNumberText = (TextView) convertView.findViewById(R.id.hphm_textView);
        holder.plateTypeText = (TextView) convertView.findViewById(R.id.hpzl_textView);
        holder.payAmountText = (TextView) convertView.findViewById(R.id.fkje_textView);
        holder.lateFeeText = (TextView) convertView.findViewById(R.id.znj_textView);
        holder.handleTimeText = (TextView) convertView.findViewById(R.id.clsj_textView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      List<FinePayData.FinePayInfo> data = getItemList();
      if (data != null && data.size() > 0) {
        FinePayData.FinePayInfo itemData = data.get(position);
        if (itemData != null) {
          // getZfqd "0" shows wf_16 whatever the selection; "1" shows wf_05 when selected and
          // wf_11 otherwise; any other value sets no image.
          if ("0".equals(itemData.getZfqd())) {
            holder.icon.setImageResource(R.drawable.wf_16);
          } else if ("1".equals(itemData.getZfqd())) {
            if (itemData.isSelected()) {
              /* 已选 */
              holder.icon.setImageResource(R.drawable.wf_05);
            } else {
              holder.icon.setImageResource(R.drawable.wf_11);
            }
          }
          holder.partyText.setText(itemData.getDsr());
          holder.decisionNoText.setText(itemData.getJdsbh());
          holder.plateNumberText.setText(itemData.getHphm());
          holder.plateTypeText.setText(itemData.getHpzlStr());
          holder.payAmountText.setText(StringUtils.isEmpty(itemData.getFkje()) ? "0 元" : itemData.getFkje() + " 元");
          holder.lateFeeText.setText(StringUtils.isEmpty(itemData.getZnj()) ? "0 元" : itemData.getZnj() + " 元");
          holder.handleTimeText.setText("处理时间：" + itemData.getClsj());
        }
      }
      return convertView;
    }

    class ViewHolder {
      ImageView icon;
      TextView partyText;
      TextView decisionNoText;
      TextView plateNumberText;
      TextView plateTypeText;
      TextView payAmountText;
      TextView lateFeeText;
      TextView handleTimeText;
    }
  }

  @Override
  public void onRefresh(Intent intent) {
    // A refresh broadcast always reloads from the first page.
    loadTickets(1);
  }

  /**
   * Private inner class; reads service, organCode and selectedTickets from the enclosing activity.
   */
  private class SubmitTicketsTask extends BaseAsyncTask<String, Integer, String> {

    public SubmitTicketsTask(Context context) {
      super(context);
    }

    @Override
    protected String runRequest(String... params) throws ServiceExecuteException,
        ServiceResultException, ServiceNetworkFailedException {
      // params[0] is the comma-joined string built in onClick.
      return service.checkFinePay(params[0], organCode);
    }

    @Override
    protected void onSuccess(ResponseObject<String> result) {
      /** 协议书*/
      Intent intent = ProtocolActivity.createIntent(false, organCode, "3002");
      intent.setClass(VehIllegalListActivity.this, ProtocolActivity.class)
          .putExtra("fzjg", organCode)
          .putExtra("title", getString(R.string.fine_pay_protocol_title))
          .putExtra("entity", new Bean(selectedTickets))
          .putExtra("class", VehIllegalConfirmActivity.class);
      startActivity(intent);
      // The token is set after startActivity; this screen stays open, unlike
      // VehIllegalPayActivity, which finishes.
      FinePayManager.token = organCode;
    }

    @Override
    protected void onFailure(ResponseObject<String> result) {
      ToastUtils.showToast(context, result.getMessage());
    }
  }
}
