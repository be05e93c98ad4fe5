/*
 * Shows the fine records handed over in a Bean extra, adds up their getFkje and getZnj amounts
 * into a total shown on the agreement checkbox, and on confirmation fetches cashier data and moves
 * on to channel selection. onCreate must load fineList and bind the views before fillFineList
 * runs, and totalFine is set once there and later passed on with the cashier data. Only one
 * confirm task is kept at a time: confirmAndPay cancels the previous one and onDestroy cancels the
 * last.
 */
package com.zenmetec.app.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.PhoneUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.finepay.FinePayManager;
import com.zenmetec.app.services.entity.finepay.FinePayCashier;
import com.zenmetec.app.services.entity.finepay.FinePayData;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.HtmlColorUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 罚款缴纳：确认已选的处罚记录，确认后获取收银信息并进入支付渠道选择。
 */
public class VehIllegalConfirmActivity extends ActionBarActivity {

  private LinearLayout bodyLayout;

  /**
   * Created in onCreate; its confirmFinePay call is made from FinePayCashierTask.runRequest.
   */
  private FinePayManager financeService;
  /**
   * Latest confirm request; replaced in confirmAndPay and cancelled there and in onDestroy.
   */
  private FinePayCashierTask confirmTask;

  private List<FinePayData.FinePayInfo> fineList;
  private CheckBox agreeCheckBox;
  /**
   * Formatted total shown on the checkbox and forwarded as the "ljfkje" extra; stays "0" when
   * fineList is null.
   */
  private String totalFine = "0";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.veh_illegal_fine_pay_checkbox);
    financeService = Manager.INSTANCE.create(FinePayManager.class);
    // The "entity" extra must be a Bean whose getObj holds a List of FinePayInfo; if the extra is
    // absent, getObj is called on null and throws NullPointerException.
    fineList = (List) ((Bean) getIntent().getSerializableExtra("entity"))
        .getObj();
    // Views must be bound first, because fillFineList writes into bodyLayout and agreeCheckBox.
    initViews();
    fillFineList();
  }

  private void initViews() {
    bodyLayout = (LinearLayout) findViewById(R.id.veh_checkbox_body_layout);
    confirmButton = (Button) findViewById(R.id.confirm_btn);
    agreeCheckBox = (CheckBox) findViewById(R.id.agree_cb);
    /** 同意选中监听器 **/
    agreeCheckBox.setOnCheckedChangeListener(new ConfirmCheckedListener(this));
  }

  Button confirmButton;

  private void fillFineList() {
    if (fineList != null) {
      int len = fineList.size();
      float totalMoney = 0.0f;
      // Each record gets its own freshly inflated row appended to bodyLayout; the list is fixed
      // for this screen, so no view recycling is done.
      for (int i = 0; i < len; i++) {
        FinePayData.FinePayInfo finePayInfo = fineList.get(i);
        View item = LayoutInflater.from(this).inflate(R.layout.veh_illegal_list_layout_item, null);
        ImageView selectedImg = (ImageView) item.findViewById(R.id.radio_fkjn_item_iv);// 是否选中图标
        TextView dsrView = (TextView) item.findViewById(R.id.dsr_textView);
        TextView jdsbhView = (TextView) item.findViewById(R.id.jdsbh_textView);
        TextView hphmView = (TextView) item.findViewById(R.id.hphm_textView);
        TextView hpzlView = (TextView) item.findViewById(R.id.hpzl_textView);
        TextView fkjeView = (TextView) item.findViewById(R.id.fkje_textView);
        TextView znjView = (TextView) item.findViewById(R.id.znj_textView);
        TextView clsjView = (TextView) item.findViewById(R.id.clsj_textView);
        View line = item.findViewById(R.id.line_layout);
        // 显示分割线
        line.setVisibility(View.VISIBLE);
        // 无选择框
        selectedImg.setVisibility(View.GONE);
        // 下面是填充数据
        dsrView.setText(finePayInfo.getDsr());
        jdsbhView.setText(finePayInfo.getJdsbh());
        hphmView.setText(finePayInfo.getHphm());
        hpzlView.setText(finePayInfo.getHpzlStr());
        // An empty amount is shown as "0 元"; otherwise the raw string gets " 元" appended without
        // any reformatting.
        fkjeView.setText(StringUtils.isEmpty(finePayInfo.getFkje()) ? "0 元" : finePayInfo.getFkje() + " 元");
        znjView.setText(StringUtils.isEmpty(finePayInfo.getZnj()) ? "0 元" : finePayInfo.getZnj() + " 元");
        clsjView.setText("处理时间：" + finePayInfo.getClsj());
        // 累计罚款金额与滞纳金
        float fee = 0;
        // Empty amounts count as 0. Example: fkje "200" and znj "" add 200. If fkje does not
        // parse, neither amount is added; if only znj fails, fkje is already in the total, so
        // "100.5" and "x" add 100.5.
        try {
          fee = Float.valueOf(StringUtils.isEmpty(finePayInfo.getFkje()) ? "0" : finePayInfo.getFkje());
          totalMoney += fee;
          fee = Float.valueOf(StringUtils.isEmpty(finePayInfo.getZnj()) ? "0" : finePayInfo.getZnj());
          totalMoney += fee;
        } catch (Exception e) {
          AppConfig.logDebug("罚款缴纳合计出错：" + e.getMessage());
        }
        // The row is added even when parsing its amounts failed.
        bodyLayout.addView(item);
      }
      // Example: records totalling 200 and 50.5 give totalMoney 250.5, formatted as "250.50"
      // before PhoneUtils.formatAmount is applied.
      totalFine = PhoneUtils.formatAmount(String.format("%.2f", totalMoney));
      String msg = "我确认处罚，累计罚款:" + HtmlColorUtils.colorText("#ff00000", totalFine + "元");
      // Html.fromHtml turns the colored markup from colorText into styled text for the checkbox
      // label.
      CharSequence atext = Html.fromHtml(msg);
      agreeCheckBox.setText(atext);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    TaskUtils.cancelTask(confirmTask);
  }

  /**
   * @see com.zenmetec.app.ui.activity.ActionBarActivity#getTitleText()
   */
  @Override
  public String getTitleText() {
    return "确认处理";
  }

  /**
   * The View parameter matches the layout click-handler signature; v itself is not read.
   */
  public void confirmAndPay(View v) {
    /** 确认处理罚款 **/
    TaskUtils.cancelTask(confirmTask);
    confirmTask = new FinePayCashierTask(this);
    confirmTask.setDialogProvider(new PersistentDialogProvider());
    confirmTask.execute();
  }

  /**
   * Inner class, so it reaches financeService and totalFine of the enclosing activity.
   */
  class FinePayCashierTask extends BaseAsyncTask<String, Integer, FinePayCashier> {

    public FinePayCashierTask(Context context) {
      super(context);
    }

    @Override
    protected FinePayCashier runRequest(String... params) throws ServiceExecuteException,
        ServiceResultException, ServiceNetworkFailedException {
      // params is ignored; no value from this screen goes into the call.
      return financeService.confirmFinePay();
    }

    @Override
    protected void onSuccess(ResponseObject<FinePayCashier> result) {
      // 到选择支付渠道，下一页面
      Intent intent = new Intent(VehIllegalConfirmActivity.this, VehIllegalSelectChannelActivity.class);
      // Cashier data and the total go to the channel screen; finish removes this screen, so going
      // back from there does not return here.
      intent.putExtra("FinePayCashier", result.getData());
      intent.putExtra("ljfkje", totalFine);
      startActivity(intent);
      finish();
    }

    @Override
    protected void onFailure(ResponseObject<FinePayCashier> result) {
      ToastUtils.showToast(context, result.getMessage());
    }
  }
}
