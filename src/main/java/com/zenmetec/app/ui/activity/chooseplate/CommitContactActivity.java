/*
 * Shows the vehicle and owner details for a plate-selection session and lets the user choose
 * self-numbering or random numbering. The entity arrives as the "entity" extra. populateInfo
 * builds entity.xhTemp from the "two" result if present, otherwise from "one", and only when
 * xhTemp is still null. onCommit checks the remaining counts in xhTemp before opening the chosen
 * screen with the entity, and onActivityResult replaces xhTemp with the one that screen returns.
 * Two broadcast receivers are registered in onCreate and unregistered in onDestroy.
 * ChooseManager's listener is set on each resume and removed on destroy, and its time-up callback
 * shows a dialog whose confirm button finishes the activity.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.broadcastreceiver.VehXhRefreshDataBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.picknumber.PickNumberReleaseActivity;
import com.zenmetec.app.ui.utils.choose.ChooseManager;

import java.io.Serializable;

import org.apache.http.util.TextUtils;

/**
 * 选号方式选择，并展示车辆与所有人信息
 */
public class CommitContactActivity extends ActionBarActivity implements View.OnClickListener, ShouldFinishSelfBroadcastReceiver.FinishListener, VehXhRefreshDataBroadcastReceiver.RefreshListener, TitleFragment.TitleListener, ChooseManager.ChooseListener {

    /**
     * Shared with the child screens through the "entity" extra; its xhTemp holds the working
     * counts and contact fields used by onCommit.
     */
    XhTotalEntity entity;
    /**
     * Matched in onActivityResult, so only results from screens started by onCommit can replace
     * xhTemp.
     */
    private final int requestCode = 11;

    //车辆选号刷新数据 监听广播
    private VehXhRefreshDataBroadcastReceiver vehRefreshReceiver;
    //结束页面广播
    private ShouldFinishSelfBroadcastReceiver shouldFinishReceiver;
    TextView dateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_plate_contact_address);
        // Each register call returns its receiver, and the receiver is kept so onDestroy can
        // unregister the same instance.
        vehRefreshReceiver = VehXhRefreshDataBroadcastReceiver.register(this, this);
        shouldFinishReceiver = ShouldFinishSelfBroadcastReceiver.register(this,this);
        entity = (XhTotalEntity) getIntent().getSerializableExtra("entity");
        initViews();
        populateInfo();
    }

    private void initViews() {
        dateView = (TextView) findViewById(R.id.choose_plate_date);
        findViewById(R.id.choose_plate_btn_self).setOnClickListener(this);
        findViewById(R.id.choose_plate_btn_auto).setOnClickListener(this);
    }

    private void populateInfo() {
        if (entity != null) {
            // An xhTemp that is already set on the incoming entity is kept as it is, so its counts
            // are not reset from the raw server results.
            if (entity.xhTemp == null) {
                entity.xhTemp = new XHTempClass();
                // When both results exist, "two" wins for the timing and count fields.
                if (entity.two != null) {
                    entity.xhTemp.startTime = entity.two.beginTime;
                    entity.xhTemp.endTime = entity.two.endTime;
                    entity.xhTemp.tempTime = entity.two.tempTime;
                    entity.xhTemp.randCount = entity.two.randCount;
                    entity.xhTemp.validCount = entity.two.validCount;
                    entity.xhTemp.xhMinNum = entity.two.xhMinNum;
                    entity.xhTemp.tempTime = entity.two.tempTime;
                    entity.xhTemp.sjhpgs = entity.two.sjhpgs;
                    entity.xhTemp.zbhpMax = entity.two.zbhpMax;
                    entity.xhTemp.firstCount = entity.two.firstCount;
                    entity.xhTemp.zbhpxz = entity.two.zbhpxz;
                    entity.xhTemp.sjzdcs = entity.two.sjzdcs;
                    // Contact fields come from two.person only when it exists; otherwise they stay
                    // null in the new xhTemp.
                    if (entity.two.person != null) {
                        entity.xhTemp.zsxxdz = entity.two.person.zsxxdz;
                        entity.xhTemp.yzbm = entity.two.person.yzbm;
                        entity.xhTemp.zzxxdz = entity.two.person.zzxxdz;
                        // The contact phone field lxdh is filled from the person's sjhm.
                        entity.xhTemp.lxdh = entity.two.person.sjhm;
                        entity.xhTemp.dzyx = entity.two.person.dzyx;
                        entity.xhTemp.hpzl = entity.two.person.hpzl;
                    }
                } else if (entity.one != null) {
                    entity.xhTemp.startTime = entity.one.beginTime;
                    entity.xhTemp.endTime = entity.one.endTime;
                    entity.xhTemp.tempTime = entity.one.tempTime;
                    entity.xhTemp.randCount = entity.one.randCount;
                    entity.xhTemp.validCount = entity.one.validCount;
                    entity.xhTemp.xhMinNum = entity.one.xhMinNum;
                    entity.xhTemp.tempTime = entity.one.tempTime;
                    entity.xhTemp.sjhpgs = entity.one.sjhpgs;
                    entity.xhTemp.zbhpMax = entity.one.zbhpMax;
                    entity.xhTemp.firstCount = entity.one.firstCount;
                    entity.xhTemp.zbhpxz = entity.one.zbhpxz;
                    entity.xhTemp.sjzdcs = entity.one.sjzdcs;
                    // In the "one" branch the contact fields come from allInfoBean's phone and
                    // vehinfo, and stay null when allInfoBean is absent.
                    if(entity.allInfoBean!=null) {
                        entity.xhTemp.lxdh = entity.allInfoBean.getSjhm();
                        entity.xhTemp.zzxxdz = entity.allInfoBean.getVehinfo().zzxxdz;
                        entity.xhTemp.zsxxdz = entity.allInfoBean.getVehinfo().zsxxdz;
                        entity.xhTemp.dzyx = entity.allInfoBean.getVehinfo().dzyx;
                        entity.xhTemp.hpzl = entity.allInfoBean.getVehinfo().hpzl;
                    }
                }
            }


            String clsbdhStr = null;//车辆识别代号
            String zjlxStr = null;//证件类型
            String zjhmStr = null;//证件号码
            String syrStr = null;//所有人
            String sjhmStr = null;//手机号码

            // This branch checks "one" before "two", the reverse of the xhTemp branch. With both
            // present, the counts come from two but the shown details come from allInfoBean.
            if (entity.one != null) {
                if (entity.allInfoBean != null) {
                    clsbdhStr = entity.allInfoBean.getVehinfo().clsbdh;//车辆识别代号
                    zjlxStr = entity.allInfoBean.getVehinfo().sfzmmc;//证件类型
                    zjhmStr = entity.allInfoBean.getVehinfo().sfzmhm;//证件号码
                    syrStr = entity.allInfoBean.getVehinfo().syr;//所有人
                    sjhmStr = entity.allInfoBean.getVehinfo().sjhm;//手机号码
                }
            } else if (entity.two != null) {
                if (entity.two.person != null) {
                    clsbdhStr = entity.two.person.clsbdh;//车辆识别代号
                    zjlxStr = entity.two.person.sfzmmc;//证件类型
                    zjhmStr = entity.two.person.sfzmhm;//证件号码
                    syrStr = entity.two.person.syr;//所有人
                    sjhmStr = entity.two.person.sjhm;//手机号码
                }
            }

            TextView clsbdhTV = (TextView) findViewById(R.id.clsbdh_tv);//车辆识别代号
            TextView zjlxTV = (TextView) findViewById(R.id.zjlx_tv);//证件类型
            TextView zjhmTV = (TextView) findViewById(R.id.zjhm_tv);//证件号码
            TextView syrTV = (TextView) findViewById(R.id.syr_tv);//所有人
            TextView sjhmTV = (TextView) findViewById(R.id.sjhm_tv);//手机号码

            // A null or empty value leaves that view's layout text unchanged rather than blanking
            // it.
            setTextIfPresent(clsbdhTV, clsbdhStr);//车辆识别代号
            setTextIfPresent(zjlxTV, zjlxStr);//证件类型
            setTextIfPresent(zjhmTV, zjhmStr);//证件号码
            setTextIfPresent(syrTV, syrStr);//所有人
            setTextIfPresent(sjhmTV, sjhmStr);//手机号码
        }
    }

    /**
     * Skips the call when the view is missing or the text is null or empty, using
     * org.apache.http.util.TextUtils.isEmpty.
     */
    private void setTextIfPresent(TextView tv, String content) {
        if (tv == null || TextUtils.isEmpty(content)) return;
        tv.setText(content);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this screen explicitly after the default back handling.
        CommitContactActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        onCommit(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume, so the time-up callback targets this screen whenever it
        // returns to the foreground.
        ChooseManager.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销车辆选号刷新数据广播
        unregisterReceiver(this.vehRefreshReceiver);
        //注销页面结束广播
        unregisterReceiver(this.shouldFinishReceiver);
        // Removed so ChooseManager no longer calls back into a destroyed activity.
        ChooseManager.getInstance().removeListener(this);
    }

    @Override
    public String getTitleText() {
        return "选号方式";
    }

    /**
     * 根据所选方式（自编或随机）进入选号页面
     */
    public void onCommit(View v) {
        Intent intent = null;
        // Without an entity or xhTemp the click is ignored, because both counts are read from
        // xhTemp.
        if (entity == null || entity.xhTemp == null) return;
        if (v.getId() == R.id.choose_plate_btn_self) {
            // An empty count is stored back as "0". For example, "" becomes "0", then 0 <= 0 shows
            // the notice and returns, while "2" opens ChooseNumberToSelfActivity.
            if (TextUtils.isEmpty(entity.xhTemp.validCount)) {
                entity.xhTemp.validCount = "0";
            }
            if (Integer.parseInt(entity.xhTemp.validCount) <= 0) {
                DialogManager.getInstance().showNoticeDialog(this, "您已经进行过自编选号，且自编机会已用完或验证号牌号码通过，但未及时确认。系统视您已放弃自编选号。", getString(R.string.confirm), null, null, null);
                return;
            }
            intent = new Intent(this, ChooseNumberToSelfActivity.class);
        } else if (v.getId() == R.id.choose_plate_btn_auto) {
            // Same rule for the random count. An empty randCount becomes "0" and shows the notice,
            // and a positive value opens ShakePlateActivity.
            if (TextUtils.isEmpty(entity.xhTemp.randCount)) {
                entity.xhTemp.randCount = "0";
            }
            if (Integer.parseInt(entity.xhTemp.randCount) <= 0) {
                DialogManager.getInstance().showNoticeDialog(this, "您已经进行过随机选号，且随机机会已用完。", getString(R.string.confirm), null, null, null);
                return;
            }
            intent = new Intent(this, ShakePlateActivity.class);
        }
        // The whole entity, including the current xhTemp, goes under "entity"; the result is
        // expected back as an XHTempClass under the same key.
        intent.putExtra("entity", entity);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the OK result and request code 11 are required before any data is read.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (data != null) {
                Serializable serializable = data.getSerializableExtra("entity");
                // Only an XHTempClass replaces xhTemp. Any other type, a missing extra or a null
                // entity leaves the current counts untouched.
                if (serializable != null && serializable instanceof XHTempClass && entity != null) {
                    entity.xhTemp = (XHTempClass) serializable;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addRightButton(View convertView) {
        // Adds the right-hand title text, taken from R.string.preselection_hdgb, to the title bar.
        TitleFragment.addRightTextRes(this, R.string.preselection_hdgb, convertView);
    }

    public void toRight(View view) {
        // Opens PickNumberReleaseActivity on top of this screen without passing the entity.
        startActivity(new Intent(this, PickNumberReleaseActivity.class));
    }

    /**
     * Called through ShouldFinishSelfBroadcastReceiver when another screen asks related pages to
     * close.
     */
    @Override
    public void onFinish2() {
        finish();
    }

    @Override
    public void onRefresh(Context context, Intent intent) {

    }

    @Override
    public void showTimeUpDialog() {
        // Confirming the notice runs FinishActivityListener, which closes this screen.
        DialogManager.getInstance().showNoticeDialog(this, "您本次的选号操作时间已结束。","确定",new FinishActivityListener(this), null, null);
    }

    @Override
    public void onTimeUp() {
        // The dialog is posted through runOnUiThread, which runs it at once when already on the UI
        // thread and queues it otherwise.
        runOnUiThread(new TimeoutRunnable(this));
    }

    /**
     * Closes this screen once the time-up notice is confirmed.
     */
    static class FinishActivityListener implements DialogButtonListener {
        /**
         * Holds the activity explicitly, because a static nested class has no implicit outer
         * reference.
         */
        final CommitContactActivity activity;
        FinishActivityListener(CommitContactActivity activity) {
            this.activity = activity;
        }
        @Override
        public boolean onClick(View v) {
            activity.finish();
            return true;
        }
    }

    /**
     * Shows the time-up notice on the UI thread.
     */
    static class TimeoutRunnable implements Runnable {
        /**
         * Holds the activity explicitly for the same reason, so that run can call showTimeUpDialog
         * on it.
         */
        final CommitContactActivity activity;
        TimeoutRunnable(CommitContactActivity activity) {
            this.activity = activity;
        }
        @Override
        public void run() {
            activity.showTimeUpDialog();
        }
    }
}
