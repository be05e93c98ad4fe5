/*
 * Collects the details for an overage downgrade application: the downgraded car type, mail or
 * branch-pickup delivery, and the mail address or pickup branch, then hands them to
 * DriveBusinessHelper.startCommit. onCreate reads the "business" and "status" extras, fills the
 * car type fields and starts an async fetch of the default address, whose result arrives in
 * onAddressLoaded. Choices come back through two dialog listeners that write this activity's
 * package-visible fields, and through onActivityResult from the address, add-address and branch
 * screens. onNext checks that the car type and the address or branch for the current mode are set
 * before committing.
 */
package com.zenmetec.app.ui.activity.overage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.user.IUAResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.expire.PointListActivity;
import com.zenmetec.app.ui.activity.mine.AddAddressActivity;
import com.zenmetec.app.ui.activity.mine.AddressActivity;
import com.zenmetec.app.ui.broadcastreceiver.ActivityFinishHelper;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.dialog.manager.DialogManager.DialogItem;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.DeliveryCode;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.address.GetDefaultAddressTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class OverageFillInfoActivity extends ActionBarActivity implements View.OnClickListener, TitleFragment.RightButtonHost, GetDefaultAddressTask.AddressCallback {

    /**
     * Request codes that tell onActivityResult which screen returned.
     */
    private static final int REQUEST_ADDRESS = 0;
    private static final int REQUEST_BRANCH = 1;
    private static final int REQUEST_ADD_ADDRESS = 2;

    private CheckStatusResultEntity statusResult;

    TextView getWayText;
    // 邮寄/自取布局
    View mailLayout, selfLayout;
    private TextView addressText, branchText;
    private TextView originalCarTypeText, driverCarTypeText;
    private View descLayout;
    TextView descText;
    TextView downgradeCarTypeText;
    // 选中配送方式
    DeliveryCode deliveryMode = DeliveryCode.MAIL_MODE;
    // 邮寄地址
    private IUAResult mailAddress = null;
    // 网点
    private IPlaceSiteListResult branch;
    private BusinessCode businessCode = null;

    // 降级后车型选项
    List<String> carTypeOptions = new ArrayList<String>();
    /**
     * Position of the last car type picked in the dialog, -1 until a pick is made.
     */
    int selectedIndex = -1;

    private ActivityFinishHelper receiver;
    /**
     * Set only by onAddressLoaded; it decides whether onChooseAddress opens the address list or
     * the add-address screen.
     */
    private boolean hasAddress = false;
    /**
     * Cleared only when the status says self pickup is off; it hides the pickup item in the
     * delivery dialog.
     */
    private boolean selfPickupEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overage_fill_info);
        AppPreferences.init(this);
        businessCode = (BusinessCode) this.getIntent().getSerializableExtra("business");
        statusResult = (CheckStatusResultEntity) this.getIntent().getSerializableExtra("status");

        initViews();
        // fillStatus needs the views bound by initViews, so the order of these two calls matters.
        fillStatus();

        // 获取默认邮寄地址
        GetDefaultAddressTask.fetchDefaultAddress(this, this, statusResult.fzjg, "2", "");
        receiver = new ActivityFinishHelper(this);
        receiver.register(ActivityFinishHelper.finishAction);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending default-address fetch so its callback does not reach a destroyed
        // activity.
        GetDefaultAddressTask.cancelFetch();
        receiver.unregister();
    }

    /**
     * Reads car type data only when type is 1. Otherwise all fields stay empty, carGroup is "",
     * neither group branch runs and carTypeOptions stays empty.
     */
    private void fillStatus() {
        if (statusResult != null) {
            String originalCarType = "", driverCarType = "", degradedCarType = "", carGroup = "";
            if (statusResult.type == 1) {
                originalCarType = statusResult.hZinithz.getZjcx2();
                driverCarType = statusResult.hZinithz.getDrv().getZjcx();
                degradedCarType = statusResult.hZinithz.getXzjcx();
                carGroup = statusResult.hZinithz.getHz();
                String temp = statusResult.hZinithz.getHzywsfzq();
                if (!TextUtils.isEmpty(temp)) {
                    // A non-empty flag enables pickup only when it is "1". An empty flag keeps the
                    // default of true.
                    selfPickupEnabled = "1".equals(temp.trim());
                }
            }
            originalCarTypeText.setText(originalCarType);
            driverCarTypeText.setText(driverCarType);
            downgradeCarTypeText.setText(degradedCarType);

            // Group "1" offers C1 and C2 with C1 preselected. Group "2" has only F, so the arrow
            // drawable is removed, padding replaces it and the layout is disabled so the dialog
            // cannot open.
            if ("1".equals(carGroup.trim())) {
                showCarTypes(1);
                descText.setText("C1");
            } else if ("2".equals(carGroup.trim())) {
                showCarTypes(2);
                descText.setText("F");
                descText.setCompoundDrawables(null, null, null, null);
                descText.setPadding(0, 0, ScreenUtils.dp2px(this, 12.0F), 0);
                descLayout.setEnabled(false);
            }
        }
    }

    /**
     * 初始化界面元素
     */
    private void initViews() {
        mailLayout = this.findViewById(R.id.layout_1);
        selfLayout = this.findViewById(R.id.layout_2);
        addressText = (TextView) this.findViewById(R.id.address_tv);
        branchText = (TextView) this.findViewById(R.id.address_tv_2);

        originalCarTypeText = (TextView) this.findViewById(R.id.degrade_tv_1);
        driverCarTypeText = (TextView) this.findViewById(R.id.degrade_tv_2);
        descLayout = this.findViewById(R.id.overage_info_desc_layout);
        descLayout.setOnClickListener(this);
        descText = (TextView) this.findViewById(R.id.overage_info_desc);
        downgradeCarTypeText = (TextView) this.findViewById(R.id.degrade_tv_4);
        this.findViewById(R.id.get_way_layout).setOnClickListener(this);
        getWayText = (TextView) this.findViewById(R.id.get_way);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_way_layout) {
            // 选择配送方式
            List<DialogItem> dialogItems = new ArrayList<DialogItem>();
            String text = getWayText.getText().toString();
            // Builds the mail item first and the pickup item second, because DeliveryModeListener
            // maps positions 0 and 1 to those modes. Whichever matches the current label is marked
            // checked.
            if (!TextUtils.isBlank(text)) {
                boolean checked = text.trim().equals("邮政寄递");
                dialogItems.add(new DialogItem("邮政寄递", checked));
                if (selfPickupEnabled) {
                    checked = text.trim().equals("网点自取");
                    dialogItems.add(new DialogItem("网点自取", checked));
                }
            } else {
                dialogItems.add(new DialogItem("邮政寄递", false));
                if (selfPickupEnabled) {
                    dialogItems.add(new DialogItem("网点自取", false));
                }
            }
            DialogManager.getInstance().showItemDialog(this, "取件方式", dialogItems, new DeliveryModeListener(this, dialogItems));
        } else if (v.getId() == R.id.overage_info_desc_layout) {
            // 选择降级后车型
            showCarTypeDialog(carTypeOptions);
        }
    }

    /**
     * 选择邮寄地址后，显示内容
     */
    private void showMailAddress(IUAResult address) {
        StringBuffer sb = new StringBuffer();
        // Formats the first two getters on one line separated by two tabs, with the third getter
        // on a second line.
        sb.append(address.getSjrxm()).append("\t\t").append(address.getSjrsjh());
        sb.append("\r\n").append(address.getSjrdz());
        addressText.setText(sb.toString());
    }

    /**
     * 选择自取网点后，显示内容
     */
    private void showBranch(IPlaceSiteListResult b) {
        if (b != null) {
            branchText.setText(b.getWdmc());
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_expire_4);
    }

    /**
     * Bound from the layout as the next-step handler. It stops with a toast at the first missing
     * input.
     */
    public void onNext(View b) {
        String carType = downgradeCarTypeText.getText().toString();
        if (TextUtils.isBlank(carType)) {
            ToastUtils.showToast(this, "请选择降级后车型");
            return;
        } else {
            carType = carType.trim();
            // Stored before the address or branch check, so the trimmed type stays on statusResult
            // even when the method returns early. The record screen reads this same field.
            statusResult.carType = carType;
            if (deliveryMode == DeliveryCode.MAIL_MODE) {
                if (mailAddress == null) {
                    ToastUtils.showToast(this, "请选择邮寄地址");
                    return;
                } else {
                    // Mail mode commits with the address object, pickup mode with the branch, and
                    // both pass the same mode, status and car type.
                    DriveBusinessHelper.startCommit(this, businessCode, mailAddress, deliveryMode, statusResult, carType);
                }
            } else {
                if (branch == null) {
                    ToastUtils.showToast(this, "请选择自取网点");
                    return;
                } else {
                    DriveBusinessHelper.startCommit(this, businessCode, branch, deliveryMode, statusResult, carType);
                }
            }
        }
    }


    /**
     * 选择邮寄地址
     */
    public void onChooseAddress(View v) {
        if (hasAddress) {
            // Passes the current address's getSxh value, or null, so the list can mark the
            // selected entry.
            AddressActivity.start(this, mailAddress == null ? null : mailAddress.getSxh(), REQUEST_ADDRESS,
                    statusResult.fzjg, "2", "");
        } else {
            startAddAddress();
        }
    }

    private void startAddAddress() {
        this.startActivityForResult(new Intent(this, AddAddressActivity.class)
                .putExtra("fzjg", statusResult.fzjg)
                .putExtra("business_type", "2")
                .putExtra("gnid", "2002"), REQUEST_ADD_ADDRESS);
    }

    /**
     * 选择自取网点
     */
    public void onChooseBranch(View v) {
        Intent intent = new Intent(this, PointListActivity.class);
        // Passes the current branch code so the list can mark it. No extra is sent before a branch
        // is chosen.
        if (branch != null) {
            intent.putExtra("wddm", branch.getWddm());
        }
        this.startActivityForResult(intent, REQUEST_BRANCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_CANCELED is 0, so a canceled result that carries data is handled here
        // and returns before the switch; the switch below only sees RESULT_OK.
        if (resultCode == 0 && resultCode == 0 && data != null) {
            final boolean isDel = data.getBooleanExtra("isDelete", false);
            // When the shown address was deleted on the other screen, the label is reset and the
            // default address is fetched again.
            if (isDel) {// 地址已被删除
                addressText.setText(R.string.select_address);
                GetDefaultAddressTask.fetchDefaultAddress(this, this, statusResult.fzjg, "2", "");
            }
            final Serializable result = data.getSerializableExtra("entity");
            if (result != null && result instanceof com.zenmetec.app.serverservices.entity.user.IUAResult) {
                mailAddress = (IUAResult) result;
                showMailAddress(mailAddress);
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADDRESS:
                    mailAddress = (IUAResult) data.getSerializableExtra("entity");
                    showMailAddress(mailAddress);
                    break;
                case REQUEST_BRANCH:
                    branch = (IPlaceSiteListResult) data.getSerializableExtra("data");
                    showBranch(branch);
                    break;

                case REQUEST_ADD_ADDRESS:
                    // Instead of reading a result, this refetches the default address so
                    // onAddressLoaded sets hasAddress and mailAddress.
                    GetDefaultAddressTask.fetchDefaultAddress(this, this, statusResult.fzjg, "2", "");
                    break;
            }
        }
    }

    @Override
    public void onAddressLoaded(IUAResult address) {
        // A null address shows the add-address prompt and clears hasAddress, so the next tap on
        // the address row opens the add-address screen.
        if (address == null) {
            addressText.setText(R.string.add_address);
            mailAddress = null;
            hasAddress = false;
        } else {
            hasAddress = true;
            mailAddress = address;
            showMailAddress(mailAddress);
        }
    }

    /**
     * 显示降级后车型选择对话框
     */
    private void showCarTypeDialog(List<String> options) {
        List<DialogItem> dialogItems = new ArrayList<DialogItem>();
        String text = descText.getText().toString();
        // Marks as checked the option equal to the shown type, for example "C2" when the label
        // reads C2. Empty options give a dialog with no items.
        if (!TextUtils.isBlank(text)) {
            for (String s : options) {
                boolean checked = text.equals(s);
                dialogItems.add(new DialogItem(s, checked));
            }
        } else {
            for (String s : options) {
                dialogItems.add(new DialogItem(s, false));
            }
        }
        DialogManager.getInstance().showItemDialog(this, "降级后车型", dialogItems, new CarTypeListener(this));
    }

    // 按车型组填充可选的降级后车型
    private void showCarTypes(int carGroup) {
        // Any group other than 1 or 2 leaves the list unchanged.
        if (carGroup == 1) {
            carTypeOptions.clear();
            carTypeOptions.add("C1");
            carTypeOptions.add("C2");
        } else if (carGroup == 2) {
            carTypeOptions.clear();
            carTypeOptions.add("F");
        }
    }

    @Override
    public void addRightButton(View backButton) {
        // Fills the title bar's right slot with the shared back button.
        TitleFragment.addBackButton(this, backButton);
    }
}
