/*
 * Runs the home screen, which shows badges for bound vehicles, licence score, violations and
 * unread messages, plus three grids of business tiles and a slideshow. The keepAlive flag, read
 * from the "VISTOR" extra, selects visitor mode: badges and the scan/process buttons are hidden,
 * no index data is loaded, and header taps go to login. For other users initViews creates
 * HomeUtils, replays any buffered AppIndexResult through homeUtilsListener, then requests fresh
 * index data; later reloads come from RefreshDataReceiver or from onActivityResult. Sub-screens
 * started for a result are routed in onActivityResult, and the QR and status-check tasks report
 * back through onResult, onSuccess and onFailure. onDestroy cancels every task and unregisters
 * both receivers.
 */
package com.zenmetec.app.ui.activity.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.base64.Base64Utils;
import com.zenmetec.app.communication.jsonclient.GsonFactory;
import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;
import com.zenmetec.app.services.entity.user.DrvSelfLearningLogo;
import com.zenmetec.app.services.entity.user.register.NetSysuser;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.activity.WebViewActivity;
import com.zenmetec.app.ui.activity.accident.AccidentRecordListActivity;
import com.zenmetec.app.ui.activity.appointment.publishplan.ExamNewsPublishListActivity;
import com.zenmetec.app.ui.activity.carplate.VehSectionActivity;
import com.zenmetec.app.ui.activity.chooseplate.appointment.AppointVehListActivity;
import com.zenmetec.app.ui.activity.contact.BindCarListActivity;
import com.zenmetec.app.ui.activity.examfee.ExamPaymentListActivity;
import com.zenmetec.app.ui.activity.message.MessageActivity;
import com.zenmetec.app.ui.activity.mycar.MyCarActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegal4OneCarActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalAddCarActivity;
import com.zenmetec.app.ui.activity.myillegal.MyIllegalListGroupByCarActivity;
import com.zenmetec.app.ui.activity.repaircar.RepairCarHomeActivity;
import com.zenmetec.app.ui.activity.scores.BindingDrivingLicenceActivity;
import com.zenmetec.app.ui.activity.scores.DrivingLearnInfoActivity;
import com.zenmetec.app.ui.activity.scores.DrivingLicenceCreditsActivity;
import com.zenmetec.app.ui.activity.scores.DrivingSelfLearnLogoActivity;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionHomeActivity;
import com.zenmetec.app.ui.activity.vehillegalhandle.VehIllegalHandleHomeActivity;
import com.zenmetec.app.ui.activity.work.WorkListActivity;
import com.zenmetec.app.ui.broadcastreceiver.RefreshDefaultCityBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.Bean;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.FinePayTask;
import com.zenmetec.app.ui.utils.HomeUtils;
import com.zenmetec.app.ui.utils.QrcodeScanTask;
import com.zenmetec.app.ui.utils.QrcodeType;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.appointment.AppointmentCheckStatusTask;
import com.zenmetec.app.ui.utils.appointment.AppointmentYyCityTask;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.utils.task.QrcodeRegisterTask;
import com.zenmetec.app.ui.view.FrameItemView;
import com.zenmetec.app.ui.view.PullToRefreshLabels;
import com.zenmetec.app.ui.view.SlideShowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Implements both task callbacks itself, so QrcodeScanTask results arrive in onResult and
 * CheckStatusTask outcomes arrive in onSuccess or onFailure, all on this activity instance.
 */
public class Home1Activity extends BaseActivity implements QrcodeScanTask.QrcodeResultListener, CheckStatusTask.CheckStatusCallback {
    /**
     * Action handled by RefreshDataReceiver. When EXTRA_MSG_UPDATE is true only the message badge
     * is recomputed; otherwise the whole index is reloaded, and only outside visitor mode.
     */
    public static final String ACTION_REFRESH_DATA_BROADCAST = "com.zenmetec.app.ui.activity.home.reFreshDataBroadCoastReceiver";
    public static final String ACTION_HOME_DATA_REFRESH = "com.zenmetec.app.ui.activity.home.homedatahasrefresh.action";
    /**
     * Boolean extra read by RefreshDataReceiver. When it is absent it counts as false, so the
     * broadcast triggers a full reload.
     */
    public static final String EXTRA_MSG_UPDATE = "receiver_msg_upatte";
    /**
     * Assigned in initViews, which onCreate calls before it configures the slideshow, so it is
     * never null when setVistor runs.
     */
    SlideShowView slideShowView;

    /**
     * Created only outside visitor mode. It stays null for visitors, so every call on it must
     * either be guarded by !keepAlive or be reachable only by logged-in users.
     */
    HomeUtils homeUtils;
    /**
     * Null until index data are available. While it is null, onClickAction ignores header taps and
     * refreshIndexCounts does nothing.
     */
    IAppIndexResult indexResult;
    private RefreshDataReceiver refreshReceiver;
    /**
     * Registered only in visitor mode. onDestroy passes it to unregister in either mode.
     */
    private RefreshDefaultCityBroadcastReceiver defaultCityReceiver;

    private TextView carNumText;
    private TextView licenseNumText;
    private TextView illegalNumText;
    private TextView messageNumText;

    /**
     * Each task field holds the running instance so a new run can cancel the previous one first,
     * and so onDestroy can cancel whatever is still pending.
     */
    private AppointmentCheckStatusTask checkStatusTask;
    private QrcodeScanTask qrcodeScanTask;
    private QrcodeRegisterTask qrcodeRegisterTask;

    /**
     * These request codes run from 11 to 17, apart from the 0–4 that handleIllegalCarType uses, so
     * onActivityResult can tell the two flows apart.
     */
    private final int REQUEST_ILLEGAL_HANDLE = 12;
    private final int REQUEST_BIND_LICENSE = 11;
    private final int REQUEST_ADD_CAR = 13;
    private final int REQUEST_SCAN = 14;
    private final int REQUEST_SCAN_VEHICLE = 15;
    private final int REQUEST_SCAN_DRIVE = 16;
    private final int REQUEST_REGISTER_QRCODE = 17;

    PullToRefreshScrollView refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        // Must be read before initViews, because both initViews and the later slideshow setup
        // branch on this flag.
        keepAlive = getIntent().getBooleanExtra("VISTOR", false);
        initViews();
        refreshReceiver = new RefreshDataReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION_REFRESH_DATA_BROADCAST);
        // Stays registered for the activity's whole lifetime; onDestroy unregisters it.
        registerReceiver(refreshReceiver, intentFilter);
        slideShowView.setVistor(keepAlive);
        slideShowView.setListener(slideShowListener);
        // Runs after setVistor and setListener, so the slideshow already knows the mode and has a
        // listener when it loads.
        slideShowView.loadHotRecs();
    }

    private void initViews() {
        // Visitors cannot scan or see processed items, and only visitors listen for changes to the
        // default city.
        if (keepAlive) {
            findViewById(R.id.home_scan).setVisibility(View.INVISIBLE);
            findViewById(R.id.home_process).setVisibility(View.INVISIBLE);
            defaultCityReceiver = RefreshDefaultCityBroadcastReceiver.register(this, cityChangeListener);
        } else {
            // For logged-in users the scan button appears only when the unit attribute equals "9".
            // Because the comparison is "9".equals(...), a null attribute simply hides the button.
            if ("9".equals(AppUserContext.getUnitAttribute())) {
                findViewById(R.id.home_scan).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.home_scan).setVisibility(View.INVISIBLE);
            }
        }
        carNumText = (TextView) findViewById(R.id.my_car_num_textview);
        licenseNumText = (TextView) findViewById(R.id.my_license_num_textview);
        illegalNumText = (TextView) findViewById(R.id.my_illagel_num_textview);
        messageNumText = (TextView) findViewById(R.id.my_message_num_textview);

        if (keepAlive) {
            carNumText.setVisibility(View.GONE);
            licenseNumText.setVisibility(View.GONE);
            illegalNumText.setVisibility(View.GONE);
            messageNumText.setVisibility(View.GONE);
        }

        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.home_main_refresh_layout);
        refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        // The second setMode call overrides the first, so the layout ends up allowing pull-down
        // from the top only.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        PullToRefreshLabels.setLabels(refreshLayout, this);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The grids are built before the slideshow is looked up. clickListener is already set at
        // this point because field initializers run when the activity is constructed.
        addFrameItems((LinearLayout) findViewById(R.id.home_main_bottom_ll));
        slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
        if (!keepAlive) {
            homeUtils = new HomeUtils(this);
            homeUtils.setCallback(homeUtilsListener);
            // Feeds any cached index through the same callback, with code 0, so the badges show
            // buffered values immediately. The fresh load on the next line replaces them once it
            // returns.
            if (null != BufService.get().bufdata(AppIndexResult.class)) {
                homeUtilsListener.onDataResult(0, BufService.get().bufdata(AppIndexResult.class));
            }
            homeUtils.loadDriverIndex(this);
        }
    }

    /**
     * Builds three tile grids, each a separate FrameItemView with its own list of (code, drawable,
     * label) entries, and appends them in order. All three share clickListener, so a code
     * appearing in more than one grid, such as 41 or 11, behaves the same wherever it is tapped.
     */
    private void addFrameItems(LinearLayout parentView) {
        int margin = ScreenUtils.dp2px(this, 10.0F);
        FrameItemView frameItemView = new FrameItemView(this);
        frameItemView.setTitle("");
        List<FrameItemView.FrameItemData> list = new ArrayList<FrameItemView.FrameItemData>();
        // FrameItemData is an inner class created through frameItemView.new, so each entry is
        // bound to the view it is built with. This is why every grid needs a fresh list built
        // against its own view.
        list.add(frameItemView.new FrameItemData(41, R.drawable.ywdt_41, ""));
        list.add(frameItemView.new FrameItemData(11, R.drawable.ywdt_11, ""));
        list.add(frameItemView.new FrameItemData(71, R.drawable.ywdt_71, ""));
        list.add(frameItemView.new FrameItemData(72, R.drawable.ywdt_72, ""));
        list.add(frameItemView.new FrameItemData(73, R.drawable.ywdt_73, ""));
        list.add(frameItemView.new FrameItemData(74, -1, ""));
        list.add(frameItemView.new FrameItemData(75, -1, ""));
        list.add(frameItemView.new FrameItemData(76, -1, ""));
        frameItemView.setOnClickListener(clickListener);
        frameItemView.setItemData(list);
        parentView.addView(frameItemView);
        // getLayoutParams is read only after addView, because a freshly created view has no layout
        // params until its parent assigns them. The 10 dp bottom margin has already been converted
        // to pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameItemView.getLayoutParams();
        params.bottomMargin = margin;

        frameItemView = new FrameItemView(this);
        frameItemView.setTitle("");
        list = new ArrayList<FrameItemView.FrameItemData>();
        list.add(frameItemView.new FrameItemData(11, R.drawable.ywdt_11, ""));
        list.add(frameItemView.new FrameItemData(13, R.drawable.ywdt_13, ""));
        list.add(frameItemView.new FrameItemData(14, R.drawable.ywdt_14, ""));
        list.add(frameItemView.new FrameItemData(15, R.drawable.ywdt_15, ""));
        list.add(frameItemView.new FrameItemData(16, R.drawable.ywdt_16, ""));
        list.add(frameItemView.new FrameItemData(19, R.drawable.ywdt_75, ""));
        list.add(frameItemView.new FrameItemData(22, -1, ""));
        list.add(frameItemView.new FrameItemData(23, -1, ""));
        frameItemView.setOnClickListener(clickListener);
        frameItemView.setItemData(list);
        parentView.addView(frameItemView);
        params = (LinearLayout.LayoutParams) frameItemView.getLayoutParams();
        params.bottomMargin = margin;
        frameItemView = new FrameItemView(this);
        frameItemView.setTitle("");
        List<FrameItemView.FrameItemData> list2 = new ArrayList<FrameItemView.FrameItemData>();
        list2.add(frameItemView.new FrameItemData(41, R.drawable.ywdt_41, ""));
        list2.add(frameItemView.new FrameItemData(42, R.drawable.ywdt_42, "考试信息公布"));
        list2.add(frameItemView.new FrameItemData(43, R.drawable.ywdt_43, ""));
        list2.add(frameItemView.new FrameItemData(44, R.drawable.ywdt_44, ""));
        list2.add(frameItemView.new FrameItemData(45, R.drawable.ywdt_45, ""));
        list2.add(frameItemView.new FrameItemData(46, R.drawable.ywdt_46, ""));
        list2.add(frameItemView.new FrameItemData(47, R.drawable.ywdt_47, ""));
        list2.add(frameItemView.new FrameItemData(48, R.drawable.ywdt_48, ""));
        list2.add(frameItemView.new FrameItemData(49, R.drawable.ywdt_49, ""));
        list2.add(frameItemView.new FrameItemData(51, R.drawable.ywdt_51, ""));
        list2.add(frameItemView.new FrameItemData(52, -1, ""));
        list2.add(frameItemView.new FrameItemData(53, -1, ""));
        frameItemView.setOnClickListener(clickListener);
        frameItemView.setItemData(list2);
        parentView.addView(frameItemView);
        params = (LinearLayout.LayoutParams) frameItemView.getLayoutParams();
        params.bottomMargin = margin;

    }

    final void openAppointVehList() {
        Intent intent = new Intent(this, AppointVehListActivity.class);
        startActivity(intent);
    }

    final void openVehSection() {
        // Resets the shared AppConfig.webUrl to AppConfig.blank before the vehicle section opens,
        // so no earlier URL carries over.
        AppConfig.webUrl = AppConfig.blank;
        Intent intent = new Intent(this, VehSectionActivity.class);
        startActivity(intent);
    }

    /**
     * Static and given an activity, so it can run from any caller. It first clears the static
     * image URL and both accident-number holders, so a new record flow starts without stale
     * values. Unit attributes "8" and "9" get a notice dialog with two listeners that lead to
     * different record flows; every other attribute goes straight to the record list with a new,
     * empty TotalAccidentEntity.
     */
    static void openAccidentRecord(Activity activity) {
        AppConfig.imageUrl = "";
        AccidentManager2.accidentNumber = "";
        AccidentManager.accidentNo = "";
        if ("9".equals(AppUserContext.getUnitAttribute())
                || "8".equals(AppUserContext.getUnitAttribute())) {
            String title = "";

            if (!"".equals(AppUserContext.getUnitAttribute())) {
                title = "";
            }
            DialogManager.getInstance().showNoticeDialog(activity, "请选择用户类型", title, new CollectRecordClickListener(activity), "", new AccidentRecordClickListener(activity));
        } else {
            Intent intent = new Intent(activity, AccidentRecordListActivity.class);
            TotalAccidentEntity entity = new TotalAccidentEntity();
            intent.putExtra("entity", entity);
            activity.startActivity(intent);
        }
    }

    final void openPickNumberRelease() {
        Intent intent = new Intent(this, PickNumberReleaseActivity.class);
        // Tells the next screen whether it is running in visitor mode.
        intent.putExtra("isVistor", keepAlive);
        startActivity(intent);
    }

    /**
     * Requires a bound driving licence according to the AppPreferences flag that
     * refreshIndexCounts maintains. Without one, the binding screen opens as a plain start, so
     * returning from it does not reload the index. Otherwise CheckStatusTask runs with this
     * activity as both context and callback, and the same code comes back in onSuccess or
     * onFailure.
     */
    void handleDriveBusiness(BusinessCode code) {
        if (!AppPreferences.getInstance().isBindJsz()) {
            Intent intent = new Intent(this, BindingDrivingLicenceActivity.class);
            startActivity(intent);
            return;
        }
        CheckStatusTask.start(this, this, code);
    }

    final void openExamPaymentList() {
        Intent intent = new Intent(this, ExamPaymentListActivity.class);
        startActivity(intent);
    }

    final void openExamNewsPublish() {
        Intent intent = new Intent(this, ExamNewsPublishListActivity.class);
        intent.putExtra("isVistor", keepAlive);
        startActivity(intent);
    }

    /**
     * Without app index data, each known type opens the add-car screen for result with request
     * code 0–4. After a successful add, onActivityResult continues to that type's target for codes
     * 0–3. For example, "1007" gives code 3 and then VehicleInspectionHomeActivity. A result for
     * code 4 falls to the default branch and opens nothing. With index data the target opens
     * directly, and an unknown type does nothing in either branch.
     */
    void handleIllegalCarType(String type) {
        if (!AppUserContext.hasAppIndex()) {
            if ("1002".equals(type)) {
                Intent intent = new Intent(this, MyIllegalAddCarActivity.class);
                startActivityForResult(intent, 0);
            } else if ("1004".equals(type)) {
                Intent intent = new Intent(this, MyIllegalAddCarActivity.class);
                startActivityForResult(intent, 1);
            } else if ("1005".equals(type)) {
                Intent intent = new Intent(this, MyIllegalAddCarActivity.class);
                startActivityForResult(intent, 2);
            } else if ("1007".equals(type)) {
                Intent intent = new Intent(this, MyIllegalAddCarActivity.class);
                startActivityForResult(intent, 3);
            } else if ("1011".equals(type)) {
                Intent intent = new Intent(this, MyIllegalAddCarActivity.class);
                startActivityForResult(intent, 4);
            }
        } else {
            if ("1002".equals(type)) {
                Intent intent = new Intent(this, RepairCarHomeActivity.class);
                String entity = "";
                intent.putExtra("entity", entity);
                startActivity(intent);
            } else if ("1004".equals(type)) {
                Intent intent = new Intent(this, RepairCarHomeActivity.class);
                String entity = "";
                intent.putExtra("entity", entity);
                startActivity(intent);
            } else if ("1005".equals(type)) {
                Intent intent = new Intent(this, RepairCarHomeActivity.class);
                String entity = "";
                intent.putExtra("entity", entity);
                startActivity(intent);
            } else if ("1007".equals(type)) {
                Intent intent = new Intent(this, VehicleInspectionHomeActivity.class);
                startActivity(intent);
            } else if ("1011".equals(type)) {
                Intent intent = new Intent(this, BindCarListActivity.class);
                intent.putExtra("TITLE", getString(R.string.modify_veh_contact));
                startActivity(intent);
            }
        }
    }

    /**
     * Any tap in visitor mode goes to the login screen. For logged-in users the tap is dropped
     * until indexResult is non-null, then dispatched by view id.
     */
    public void onClickAction(View view) {
        if (keepAlive) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (indexResult != null) {
                int id = view.getId();
                if (id == R.id.my_car_layout) {
                    openMyCar();
                } else if (id == R.id.my_license_layout) {
                    openDrivingCredits();
                } else if (id == R.id.my_illagel_layout) {
                    openIllegalVehicle();
                } else if (id == R.id.my_message_layout) {
                    openMessages();
                } else if (id == R.id.home_process) {// 已办事项
                    Intent intent = new Intent(this, WorkListActivity.class);
                    startActivity(intent);
                } else if (id == R.id.home_scan) {
                    showScanTypeDialog();
                }
            }
        }
    }

    /**
     * Built at construction, so it already exists when initViews replays buffered data through it
     * during onCreate.
     */
    private ResultCallback homeUtilsListener = new HomeDataCallback(this);



//  条码扫描
    private void showScanTypeDialog() {
        String[] items = new String[]{"", "", "", ""};
        // The four options carry no callback of their own; ScanClickListener handles the chosen
        // index.
        DialogManager.getInstance().showArrayDialog(this, "", items, null, new ScanClickListener(this));
    }

    /**
     * Derives all four badges from indexResult. It also records whether a vehicle and a licence
     * are bound in AppPreferences, and handleDriveBusiness later reads the licence flag.
     */
    final void refreshIndexCounts() {
        if (indexResult != null) {
            List<IAppIndexVehs> vehList = indexResult.getVehs();
            if (vehList != null && !vehList.isEmpty()) {
                carNumText.setVisibility(View.VISIBLE);
                AppPreferences.getInstance().setBindJdc(true);
                // The car badge shows the raw number of vehicles, with no cap.
                carNumText.setText("" + vehList.size());
            } else {
                carNumText.setVisibility(View.GONE);
                AppPreferences.getInstance().setBindJdc(false);
            }

            IAppIndexDrvs drvBean = indexResult.getDrvs();
            if (drvBean != null) {
                AppPreferences.getInstance().setBindJsz(true);
                //积分
                int score = 0;
                String licenseScoreText = drvBean.getLjjf();
                // A null score string throws on trim and a non-numeric one throws in valueOf. Both
                // are caught, score stays 0 and the badge is hidden. Scores 1–5 turn green, 6–8
                // orange, and anything else that parses, such as 9 or more, red. For example, "7 "
                // parses to 7, turns orange, and the badge displays the untrimmed original text.
                try {
                    licenseScoreText = licenseScoreText.trim();
                    score = Integer.valueOf(licenseScoreText);
                    if (score > 0 && score < 6) {
                        licenseNumText.setTextColor(Color.rgb(0x61, 0xff, 0x40));
                    } else if (score >= 6 && score < 9) {
                        licenseNumText.setTextColor(Color.rgb(0xfa, 0x90, 0x2a));
                    } else {
                        licenseNumText.setTextColor(Color.rgb(0xef, 0x53, 0x50));
                    }
                } catch (Exception exception) {
                    AppConfig.logDebug("");
                }
                // A bound licence with a score of 0 hides the badge, but the licence is still
                // recorded as bound.
                if (score > 0) {
                    licenseNumText.setVisibility(View.VISIBLE);
                    licenseNumText.setText(drvBean.getLjjf());
                } else {
                    licenseNumText.setVisibility(View.GONE);
                }
            } else {
                licenseNumText.setVisibility(View.GONE);
                AppPreferences.getInstance().setBindJsz(false);
            }
            int count = 0;
            illegalNumText.setVisibility(View.GONE);
            // Violations count only when at least one vehicle is bound. Surveillance and regular
            // violation counts are summed, and anything above 99 shows as "99". For example, 80 +
            // 40 = 120 displays "99".
            if (vehList != null && !vehList.isEmpty()) {
                IAppIndexVios vioBean = indexResult.getVios();
                if (vioBean != null) {
                    count = vioBean.getSurveilCount() + vioBean.getVioCount();
                    if (count > 0) {
                        illegalNumText.setVisibility(View.VISIBLE);
                        if (count > 99) {
                            illegalNumText.setText("99");
                        } else {
                            illegalNumText.setText("" + count);
                        }
                    }
                }
            }
            refreshMessageBadge();
        }
    }

    /**
     * A message counts as unread when isRead() is 0 or less. A null list leaves the count at 0,
     * which hides the badge. Counts above 99 display as "99".
     */
    private void refreshMessageBadge() {
        List<PushMsgEntity> entities = PushMessageDao.loadPushMessages(this);
        int unReadCount = 0;
        if (entities != null) {
            for (PushMsgEntity pushMsgEntity : entities) {
                if (pushMsgEntity.isRead() <= 0) {
                    unReadCount++;
                }
            }
            Collections.reverse(entities);
        }

        messageNumText.setVisibility(View.GONE);
        if (unReadCount > 0) {
            messageNumText.setVisibility(View.VISIBLE);
            if (unReadCount > 99) {
                messageNumText.setText("99");
            } else {
                messageNumText.setText("" + unReadCount);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    Intent intent = new Intent(this, RepairCarHomeActivity.class);
                    String entity = "";
                    intent.putExtra("entity", entity);
                    startActivity(intent);
                }
                break;
                case 1: {
                    Intent intent = new Intent(this, RepairCarHomeActivity.class);
                    String entity = "";
                    intent.putExtra("entity", entity);
                    startActivity(intent);
                }
                break;
                case 2: {
                    Intent intent = new Intent(this, RepairCarHomeActivity.class);
                    String entity = "";
                    intent.putExtra("entity", entity);
                    startActivity(intent);
                }
                break;
                case 3: {
                    Intent intent = new Intent(this, VehicleInspectionHomeActivity.class);
                    startActivity(intent);
                }
                break;
                case REQUEST_ILLEGAL_HANDLE: {
                    Intent intent = new Intent(this, VehIllegalHandleHomeActivity.class);
                    startActivity(intent);
                }
                break;
                case REQUEST_BIND_LICENSE:
                // After a licence is bound or a car is added, the index is reloaded so the badges
                // and binding flags reflect the change.
                case REQUEST_ADD_CAR: {
                    homeUtils.loadDriverIndex(this);
                }
                break;
                case REQUEST_REGISTER_QRCODE: {
                    String result = data.getExtras().getString("result");
                    handleRegisterQrcode(result);
                    break;
                }
                // A general scan is decoded without a type. Vehicle and driving licence scans pass
                // their request code so startQrcodeScan can choose the type.
                case REQUEST_SCAN:
                    String result = data.getExtras().getString("result");
                    startQrcodeDecode(result);
                    break;
                case REQUEST_SCAN_VEHICLE:
                case REQUEST_SCAN_DRIVE:
                    result = data.getExtras().getString("result");
                    startQrcodeScan(result, requestCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Accepts only text starting with "9001". Those four characters are stripped, the rest is
     * Base64-decoded, and the bytes become a String using the platform default charset. That
     * string is parsed as NetSysuser JSON and sent to a new QrcodeRegisterTask, after any previous
     * one is cancelled. A parse failure is printed and otherwise ignored; other input shows a
     * toast.
     */
    private void handleRegisterQrcode(String result) {
        AppConfig.logInfo(result);
        if (!TextUtils.isEmpty(result) && result.startsWith("9001")) {
            result = result.substring(4);
            byte[] bytes = Base64Utils.decode(result, 0);
            result = new String(bytes);
            AppConfig.logInfo(result);

            NetSysuser userinfo;
            try {
                userinfo = GsonFactory.SingleTon.create().fromJson(result, NetSysuser.class);
                TaskUtils.cancelTask(qrcodeRegisterTask);
                qrcodeRegisterTask = new QrcodeRegisterTask(this);
                qrcodeRegisterTask.execute(userinfo);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        } else {
            ToastUtils.showToast(this, "");
        }
    }

    /**
     * Request code 15 maps to the vehicle licence type and 16 to the driving licence type. Any
     * earlier scan task is cancelled so only the newest result reaches onResult.
     */
    private void startQrcodeScan(String result, int requestCode) {
        String type = "";
        if (requestCode == REQUEST_SCAN_VEHICLE) {
            type = QrcodeType.LICENSE_VEHICLE.getCode();
        } else if (requestCode == REQUEST_SCAN_DRIVE) {
            type = QrcodeType.LICENSE_DRIVE.getCode();
        }
        TaskUtils.cancelTask(qrcodeScanTask);
        qrcodeScanTask = new QrcodeScanTask(this);
        qrcodeScanTask.setListener(this);
        qrcodeScanTask.execute(result, type);
    }

    /**
     * Same cancel-then-replace pattern as startQrcodeScan, but without a type argument, so the
     * task receives only the scanned text.
     */
    private void startQrcodeDecode(String result) {
        TaskUtils.cancelTask(qrcodeScanTask);
        qrcodeScanTask = new QrcodeScanTask(this);
        qrcodeScanTask.setListener(this);
        qrcodeScanTask.execute(result);
    }

    /**
     * Without index data, the user must add a car first. A successful add returns
     * REQUEST_ILLEGAL_HANDLE, and onActivityResult then opens the handling screen.
     */
    final void openIllegalHandle() {
        if (!AppUserContext.hasAppIndex()) {
            Intent intent = new Intent(this, MyIllegalAddCarActivity.class);
            startActivityForResult(intent, REQUEST_ILLEGAL_HANDLE);
        } else {
            Intent intent = new Intent(this, VehIllegalHandleHomeActivity.class);
            startActivity(intent);
        }

    }

    final void launchUtilPage() {
        FinePayTask.start(this);
    }

    final void startAppointmentCity() {
        AppointmentYyCityTask.fetchYyCity(this);
    }

    private SlideShowView.SlideCallback slideShowListener = new SlideShowListener(this);

    /**
     * With index data, this relies on indexResult and its vehicle list being non-null. It passes
     * the vehicle count and the sums of getDbsl and getYqsl across all vehicles, plus the list
     * wrapped in a Bean. For example, vehicles with getDbsl values 1 and 2 give 3. Without index
     * data the add-car screen opens with REQUEST_ADD_CAR, which reloads the index on success.
     */
    private void openMyCar() {
        if (AppUserContext.hasAppIndex()) {
            List<IAppIndexVehs> vehList = indexResult.getVehs();
            Intent intent = new Intent(this, MyCarActivity.class);
            intent.putExtra("", vehList.size());
            int outDateCount = 0;
            int alreadyExpireCount = 0;
            for (IAppIndexVehs vheBean : vehList) {
                outDateCount += vheBean.getDbsl();
                alreadyExpireCount += vheBean.getYqsl();
            }
            intent.putExtra("", outDateCount);
            intent.putExtra("", alreadyExpireCount);
            intent.putExtra("entity", new Bean(vehList));
            startActivity(intent);
        } else {
            Intent addIntent = new Intent(this, MyIllegalAddCarActivity.class);
            startActivityForResult(addIntent, REQUEST_ADD_CAR);
        }
    }

    /**
     * When a licence is present, its two counts are passed to the credits screen. Otherwise the
     * binding screen opens for REQUEST_BIND_LICENSE, and a successful bind reloads the index.
     */
    private void openDrivingCredits() {
        if (indexResult != null && indexResult.getDrvs() != null) {
            Intent intent = new Intent(this, DrivingLicenceCreditsActivity.class);
            if (indexResult != null) {
                IAppIndexDrvs drvBean = indexResult.getDrvs();
                if (drvBean != null) {
                    intent.putExtra("", drvBean.getDbsl());
                    intent.putExtra("", drvBean.getYqsl());
                }
            }
            startActivity(intent);
        } else {
            Intent bindIntent = new Intent(this, BindingDrivingLicenceActivity.class);
            startActivityForResult(bindIntent, REQUEST_BIND_LICENSE);
        }
    }



    /**
     * Exactly one vehicle opens the single-car screen with that vehicle's getHphm and getHpzl
     * values. Zero, several or a null list go to the grouped list instead, wrapped in a Bean.
     */
    private void openIllegalVehicle() {
        if (!AppUserContext.hasAppIndex()) {
            Intent addIntent = new Intent(this, MyIllegalAddCarActivity.class);
            startActivityForResult(addIntent, REQUEST_ADD_CAR);
        } else {
            List<IAppIndexVehs> vehList = indexResult.getVehs();
            if (vehList != null && vehList.size() == 1) {
                IAppIndexVehs vheBean = vehList.get(0);
                Intent intent = new Intent(this, MyIllegal4OneCarActivity.class);
                intent.putExtra("", vheBean.getHphm());
                intent.putExtra("", vheBean.getHpzl());
                startActivity(intent);
            } else {
                Bean illegalBean = new Bean(vehList);
                Intent intent = new Intent(this, MyIllegalListGroupByCarActivity.class);
                intent.putExtra("entity", illegalBean);
                startActivity(intent);
            }
        }
    }

    private void openMessages() {
        startActivity(new Intent(this, MessageActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back is routed to confirmExit(true) rather than the default finish.
        confirmExit(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels the three instance tasks and the three static task helpers so none of them calls
        // back into a destroyed activity. The data receiver is unregistered only if it was
        // created, and the slideshow is released only if it was found.
        super.onDestroy();
        TaskUtils.cancelTask(checkStatusTask);
        TaskUtils.cancelTask(qrcodeScanTask);
        TaskUtils.cancelTask(qrcodeRegisterTask);
        FinePayTask.cancel();
        CheckStatusTask.cancel();
        AppointmentYyCityTask.cancelFetch();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        if (slideShowView != null) {
            slideShowView.release();
        }
        RefreshDefaultCityBroadcastReceiver.unregister(this, defaultCityReceiver);
    }

    /**
     * Like the other listener fields, this is created at construction. initViews hands it to the
     * city receiver in visitor mode.
     */
    private RefreshDefaultCityBroadcastReceiver.DefaultCityRefreshListener cityChangeListener = new DefaultCityRefreshListener(this);

    private View.OnClickListener clickListener = new HomeButtonClickListener(this);

    /**
     * @see QrcodeScanTask.QrcodeResultListener#onQrcodeResult(java.util.Map)
     */
    @Override
    public void onResult(Map<String, Object> resultMap) {
        // A null map is ignored. The result object is re-serialized to JSON and parsed back into
        // the entity class for its type, which turns a generic structure into a typed entity.
        // Licence types pass the result on only when it is a String. An unmatched type opens
        // nothing.
        if (resultMap != null) {
            String type = (String) resultMap.get("");
            Object result = resultMap.get("result");
            String json = GsonFactory.SingleTon.create().toJson(result);
            if (QrcodeType.DRV_LEARN_CERT.getCode().equals(type)) {
                Intent intent = new Intent(this, DrivingLearnInfoActivity.class);
                if (result != null) {
                    DrvLearningCertInfo entity = GsonFactory.SingleTon.create().fromJson(json, DrvLearningCertInfo.class);
                    intent.putExtra("ENTITY", entity);
                }

                // Set for learner-certificate results only; the self-learning logo branch does not
                // add this extra.
                intent.putExtra("SHOW_QRCODEW", 1);
                startActivity(intent);
            } else if (QrcodeType.DRV_SELF_LEARN_LOGO.getCode().equals(type)) {
                Intent intent = new Intent(this, DrivingSelfLearnLogoActivity.class);
                if (result != null) {
                    DrvSelfLearningLogo entity = GsonFactory.SingleTon.create().fromJson(json, DrvSelfLearningLogo.class);
                    intent.putExtra("ENTITY", entity);
                }

                startActivity(intent);
            } else if (QrcodeType.LICENSE_VEHICLE.getCode().equals(type)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "机动车行驶证");
                if (result != null && result instanceof String) {
                    String str = (String) result;
                    str = str.replaceAll("", "");
                    intent.putExtra("content", str);
                }
                startActivity(intent);
            } else if (QrcodeType.LICENSE_DRIVE.getCode().equals(type)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "机动车驾驶证");
                if (result instanceof String) {
                    String str = (String) result;
                    str = str.replaceAll("", "");
                    intent.putExtra("content", str);
                }
                startActivity(intent);
            }
        }

    }

    private PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullRefreshListener(this);

    class RefreshDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, so a plain broadcast triggers a full index reload.
            if (!intent.getBooleanExtra(EXTRA_MSG_UPDATE, false)) {
                // A visitor's home page has no homeUtils (initViews), so no home data to reload.
                if (!keepAlive) {
                    homeUtils.loadDriverIndex(Home1Activity.this);
                }
            } else {
                Home1Activity.this.refreshMessageBadge();
            }
        }
    }

    /**
     * @see CheckStatusTask.CheckStatusCallback#onSuccess(CheckStatusResultEntity, BusinessCode)
     */
    @Override
    public void onSuccess(CheckStatusResultEntity result, BusinessCode code) {
        // The business code passed to CheckStatusTask.start comes back here, so the helper knows
        // which business to begin with the checked status.
        DriveBusinessHelper.startBusiness(this, code, result);
    }

    /**
     * @see CheckStatusTask.CheckStatusCallback#onFailure(ResponseObject, BusinessCode)
     */
    @Override
    public void onFailure(ResponseObject<CheckStatusResultEntity> resp,
                          BusinessCode code) {
        // A null response shows no dialog, so the failure passes silently. Otherwise the server's
        // message is shown in a notice dialog.
        if (resp != null) {
            DialogManager.getInstance().showNoticeDialog(this, resp.getMessage(), "", null, null, null);
        }
    }
}
