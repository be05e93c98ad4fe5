/*
 * Shows the user's driving-licence score and status items. onCreate fills the header from intent
 * extras and AppPreferences, then LoadCreditsTask fetches a DrivingEntity for the stored username,
 * and bindEntity draws the score wheel, the dates, the status icons and a new-ticket notice. The
 * fetched entity is kept in drivingEntity, which toRight and the status handlers read later; the
 * handlers return early while it is null. Each status handler shows a notice dialog whose button
 * listener starts a CheckStatusTask. That task's result comes back through onSuccess or onFailure
 * of CheckStatusCallback, carrying the BusinessCode the listener chose.
 */
package com.zenmetec.app.ui.activity.scores;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.entity.driver.CheckStatusResultEntity;
import com.zenmetec.app.manager.entity.driver.DrivingEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.drive.BusinessCode;
import com.zenmetec.app.ui.utils.drive.CheckStatusTask;
import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;
import com.zenmetec.app.ui.view.MyTextView;
import com.zenmetec.app.ui.view.ProgressWheel;

import org.apache.commons.lang.StringUtils;

/**
 * 驾驶证记分界面
 * 
 */
public class DrivingLicenceCreditsActivity extends ActionBarActivity implements
        CheckStatusTask.CheckStatusCallback {
    /**
     * Circular bar that shows the score as an angle out of 360; setScore sets its colour and its
     * progress.
     */
    private ProgressWheel progressWheel;

    /**
     * Animated through the "score" property, so ObjectAnimator needs MyTextView to keep a
     * setScore(int) setter.
     */
    private MyTextView scoreText;

    private TextView updateTimeText;
    private TextView licenceNoText;
    private TextView valueTimeText;
    private TextView waitingText;
    private TextView overdueText;
    private TextView expireReplaceText;
    private TextView overageReplaceText;
    private TextView testingText;
    private TextView physicalText;
    private View emptyView;

    private LoadCreditsTask loadTask;

    /**
     * Null until LoadCreditsTask succeeds. toRight passes it to the detail screen as it is, and
     * the status handlers return early while it is null.
     */
    private DrivingEntity drivingEntity;

    /**
     * Created in onCreate before the task starts, because runRequest calls it.
     */
    private DriverBaseManager drivingService;

    ProgressDialog progressDialog;

    /**
     * Counts passed in by the caller under the "db" and "yq" extras; initViews picks the format
     * string according to whether each count is zero.
     */
    private int waitingCount = 0;
    private int overdueCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driving_licence_credits);
        AppPreferences.init(this);
        // Both counts must be read before initViews, which formats them into the texts. A missing
        // extra gives 0.
        waitingCount = getIntent().getIntExtra("db", 0);
        overdueCount = getIntent().getIntExtra("yq", 0);
        initViews();
        // This needs licenceNoText from initViews. The stored username is masked with maskIdCard
        // before it is shown.
        licenceNoText.setText(getString(R.string.driving_licence_no_2,
                com.zenmetec.app.common.utils.StringMasker.maskIdCard(AppPreferences.getInstance().getUsername())));
        drivingService = Manager.INSTANCE.create(DriverBaseManager.class);
        loadTask = new LoadCreditsTask(this);
        // runRequest ignores the string argument and always asks for the stored username.
        loadTask.execute("");
    }

    private void initViews() {
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        scoreText = (MyTextView) findViewById(R.id.tv_credits);
        updateTimeText = (TextView) findViewById(R.id.tv_update_time);
        licenceNoText = (TextView) findViewById(R.id.tv_driving_licence_no);
        valueTimeText = (TextView) findViewById(R.id.tv_value_time);
        waitingText = (TextView) findViewById(R.id.waiting_to_do_tv);
        overdueText = (TextView) findViewById(R.id.overdue_tv);
        // A zero count uses the plain waiting_to_do text and any other count uses the _2 variant.
        // Both go through Html.fromHtml, so the string resources are read as HTML.
        if (waitingCount == 0) {
            waitingText.setText(Html.fromHtml(String.format(getString(R.string.waiting_to_do), waitingCount)));
        } else {
            waitingText.setText(Html.fromHtml(String.format(getString(R.string.waiting_to_do_2), waitingCount)));
        }
        // The overdue text follows the same rule: overdue for zero and overdue_2 for any other
        // count.
        if (overdueCount == 0) {
            overdueText.setText(Html.fromHtml(String.format(getString(R.string.overdue), overdueCount)));
        } else {
            overdueText.setText(Html.fromHtml(String.format(getString(R.string.overdue_2), overdueCount)));
        }
        expireReplaceText = (TextView) findViewById(R.id.expire_replace_tv);
        overageReplaceText = (TextView) findViewById(R.id.overage_replace_tv);
        testingText = (TextView) findViewById(R.id.driving_licence_testing_tv);
        physicalText = (TextView) findViewById(R.id.physical_condition_tv);
        emptyView = findViewById(R.id.empty_tv);

    }

    /**
     * Opens the detail list under the "entity" key, which DrivingLicenceCreditsDetailActivity
     * reads back. The view is not used, so dialog callers pass null. If this runs before the load
     * succeeds, the extra is null.
     */
    public void toRight(View view) {
        startActivity(new Intent(this, DrivingLicenceCreditsDetailActivity.class).putExtra("entity", drivingEntity));

    }

    /**
     * Colours the number and the wheel by score band: up to 6 is green, 7 to 9 is orange, above 9
     * is red. The wheel shows the score as a fraction of 12, so score 3 gives (int)(360*0.25)=90
     * and score 12 gives 360. A zero score is set directly. Any other score animates from 0 over
     * one second on API 11 and later, and older devices get the final values at once.
     */
    @TargetApi(11)
    private void setScore(int score) {

        if (score <= 6) {
            scoreText.setTextColor(getResources().getColor(R.color.text_green_2));
            progressWheel.setBarColor(getResources().getColor(R.color.text_green_2));
        } else if (score <= 9) {
            scoreText.setTextColor(getResources().getColor(R.color.text_orange));
            progressWheel.setBarColor(getResources().getColor(R.color.text_orange));

        } else {
            scoreText.setTextColor(getResources().getColor(R.color.text_red));
            progressWheel.setBarColor(getResources().getColor(R.color.text_red));

        }

        // 设置分数属性
        int progress = (int) (360 * (score / 12.0));
        if (score == 0) {
            progressWheel.setProgress(progress);
            scoreText.setText(score + "");
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                progressWheel.incrementProgress();
                AnimatorSet set = new AnimatorSet();
                // ObjectAnimator finds ProgressWheel.setProgress(int) and MyTextView.setScore(int)
                // by these property names, so renaming either setter stops the animation.
                ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressWheel, "progress", 0, progress);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                progressAnimator.setDuration(1000);
                ObjectAnimator scoreAnimator = ObjectAnimator.ofInt(scoreText, "score", 0, score);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scoreAnimator.setDuration(1000);
                // playTogether runs both animators over the same second, so the digits and the arc
                // finish together.
                set.playTogether(progressAnimator, scoreAnimator);
                set.start();
            } else {
                progressWheel.setProgress(progress);
                scoreText.setText(score + "");
            }

        }

    }

    /**
     * Fills the screen from a loaded entity. A null entity or a null info result returns before
     * anything changes, which leaves the empty view shown. The visibility value is applied to the
     * four status items, and only VISIBLE also sets their icons; the one caller in this class
     * passes VISIBLE.
     */
    private void bindEntity(DrivingEntity entity, int visibility) {
        if (entity == null || entity.getInfoResult() == null) return;
        emptyView.setVisibility(View.GONE);

        // 设置记分
        int score = 0;
        // A blank or non-numeric getLjjf value leaves the score at 0. For example, "" or "3a"
        // draws an empty green wheel, while "5" draws 5 in green.
        if (StringUtils.isNotBlank(entity.getInfoResult().getLjjf())) {
            try {
                score = Integer.parseInt(entity.getInfoResult().getLjjf());
            } catch (Exception e) {

            }
        }
        setScore(score);
        // 数据更新时间
        updateTimeText.setText(getString(R.string.data_update_time, entity.getInfoResult().getGxsj()));
        // Both dates are inserted into string resources exactly as the info result returns them,
        // without any parsing.
        valueTimeText.setText(getString(R.string.data_value_time, entity.getInfoResult().getYxqz()));
        setItemVisibility(visibility);
        if (visibility == View.VISIBLE) {
            entity.getQmhz();
            // Each status getter picks the icon for its row through setStatusIcon.
            setStatusIcon(entity.getQmhz(), expireReplaceText);
            setStatusIcon(entity.getClhz(), overageReplaceText);
            setStatusIcon(entity.getJzsy(), testingText);
            setStatusIcon(entity.getSttjzm(), physicalText);
        }
        // A non-zero getWfts count opens a notice whose button calls toRight through
        // CreditsDetailDialogListener.
        if (entity.getWfts() != 0) {
            String info = "0 你有" + entity.getWfts() + "条新罚单";
            SpannableString ss2 = new SpannableString(info);
            ImageSpan span = new ImageSpan(this, R.drawable.wf_16, ImageSpan.ALIGN_BASELINE);
            // The ImageSpan covers only the first character, the "0", so the dialog shows the
            // wf_16 icon in its place, aligned to the baseline, followed by the count text.
            ss2.setSpan(span, 0, "0".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            
            DialogManager.getInstance().showNoticeIconDialog(
                    this,
                    ss2,
                    Gravity.CENTER,
                    "查看",
                    new CreditsDetailDialogListener(this),
                    null,
                    null);
        }

        // The wheel gets its click listener here, after binding, so a tap opens the detail list
        // with the entity that was just loaded.
        progressWheel.setOnClickListener(new CreditsDetailClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Maps a status code to the right-hand drawable: "2" to my_score_overdue, "1" to
     * my_score_waiting, and anything else, including null, to my_score_normal. Calling equals on
     * the literal keeps a null status from throwing.
     */
    private void setStatusIcon(String status, TextView textView) {
        if ("2".equals(status)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_score_overdue, 0);
        } else if ("1".equals(status)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_score_waiting, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.my_score_normal, 0);
        }

    }

    /**
     * Applies one visibility value to all four status rows together.
     */
    private void setItemVisibility(int visibility) {
        expireReplaceText.setVisibility(visibility);
        overageReplaceText.setVisibility(visibility);
        testingText.setVisibility(visibility);
        physicalText.setVisibility(visibility);
    }

    /**
     * Loads the DrivingEntity through drivingService for the username stored in AppPreferences. A
     * success that carries data binds it, and a failure shows the response message as a toast.
     */
    class LoadCreditsTask extends BaseAsyncTask<String, Integer, DrivingEntity> {

        public LoadCreditsTask(Context context) {
            super(context);
        }

        @Override
        protected DrivingEntity runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return drivingService.getDrivingEntity(AppPreferences.getInstance().getUsername());
        }

        @Override
        protected void onSuccess(ResponseObject<DrivingEntity> result) {
            // The field is overwritten even when the data is null. In that case nothing is
            // redrawn, so the screen keeps its empty view.
            drivingEntity = result.getData();
            if (drivingEntity != null) {
                bindEntity(drivingEntity, View.VISIBLE);
            }
        }

        @Override
        protected void onFailure(ResponseObject<DrivingEntity> result) {
            ToastUtils.showToast(DrivingLicenceCreditsActivity.this, result.getMessage());

        }

    }

    /**
     * Called by CheckStatusTask when the status check passes. The BusinessCode chosen by the
     * dialog listener decides which business DriveBusinessHelper starts.
     */
    @Override
    public void onSuccess(CheckStatusResultEntity result, BusinessCode businessCode) {
        DriveBusinessHelper.startBusiness(this, businessCode, result);
    }

    /**
     * A null result shows nothing. Otherwise the message appears in a one-button notice whose
     * listener takes no further action.
     */
    @Override
    public void onFailure(ResponseObject<CheckStatusResultEntity> result, BusinessCode businessCode) {
        if (result != null) {
            DialogManager.getInstance().showNoticeDialog(
                    this,
                    result.getMessage(),
                    getString(R.string.confirm),
                    new ResponseErrorDialogListener(this),
                    null,
                    null);
        }
    }

    /**
     * Opens the dialog for the first status that is not "0", checked in the order qmhz, clhz,
     * jzsy, sttjzm. A null value also counts as not "0". For qmhz, null leads onExpireClicked to
     * its overdue text, while a jzsy or sttjzm value other than "1" or "2" opens nothing.
     */
    private void showFirstWarning() {
        if (drivingEntity != null) {
            if (!"0".equalsIgnoreCase(drivingEntity.getQmhz())) { // 期满未换证
                onExpireClicked(null);
            } else if (!"0".equalsIgnoreCase(drivingEntity.getClhz())) {// 超龄未换证
                onOverageClicked(null);
            } else if (!"0".equalsIgnoreCase(drivingEntity.getJzsy())) {// 驾驶证审验
                onTestingClicked(null);
            } else if (!"0".equalsIgnoreCase(drivingEntity.getSttjzm())) {// 提交体检证明
                onPhysicalClicked(null);
            }
        }
    }

    /**
     * Supplies this screen's title to the ActionBarActivity base.
     */
    @Override
    public String getTitleText() {
        return getString(R.string.title_activity_driving_licence_credits);
    }

    /**
     * Acts only when getQmhz is not "0". The value "1" builds a message around the getYxqz date,
     * and any other value uses the fixed overdue text. Both dialogs offer a button that starts the
     * EXPIRE status check and a cancel button with no listener.
     */
    public void onExpireClicked(View v) {
        if (drivingEntity == null) return;
        if ("0".equalsIgnoreCase(drivingEntity.getQmhz())) return;
        String content = "";
        if ("1".equalsIgnoreCase(drivingEntity.getQmhz())) {
            content = "请您于" + drivingEntity.getInfoResult().getYxqz() + "之前90日内，为您的驾驶证办理期满换证业务。";
        } else {
            content = "您的驾驶证有效期止目前已逾期，请尽快办理换证业务，逾期1年未换证将被注销。";
        }
        DialogManager.getInstance().showNoticeIconDialog(
                this,
                content,
                Gravity.CENTER,
                getString(R.string.expire_replace),
                new ExpireReplaceDialogListener(this),
                "取消",
                null);
    }

    /**
     * Any getClhz value other than "0" shows one fixed text, and its button starts the OVERAGE
     * status check.
     */
    public void onOverageClicked(View v) {
        if (drivingEntity == null) return;
        if ("0".equalsIgnoreCase(drivingEntity.getClhz())) return;
        String content = "您因年龄将达到60或70周岁，不再符合某些车辆的驾驶条件，所持驾驶证将被注销。";
        DialogManager.getInstance().showNoticeIconDialog(
                this,
                content,
                Gravity.CENTER,
                getString(R.string.overage_replace),
                new OverageReplaceDialogListener(this),
                "取消",
                null);
    }

    /**
     * The value "1" offers the DEFERRED_EXAMINATION check, with the getSyyxqz date in the text.
     * The value "2" shows a confirm-only notice. "0", null or any other value shows no dialog.
     */
    public void onTestingClicked(View v) {
        if (drivingEntity == null) return;
        if ("1".equalsIgnoreCase(drivingEntity.getJzsy())) { // 尚未到期
            String content = "您应当于" + drivingEntity.getInfoResult().getSyyxqz() + "之后30日内，为您的驾驶证办理审验业务，请尽快办理审验业务或选择【延期审验】业务进行办理。";
            DialogManager.getInstance().showNoticeIconDialog(
                    this,
                    content,
                    Gravity.CENTER,
                    getString(R.string.home_yqsy),
                    new DeferredExamDialogListener(this),
                    "取消",
                    null);
        } else if ("2".equalsIgnoreCase(drivingEntity.getJzsy())) { // 逾期未审
            String content = "您的驾驶证目前已逾期未审验，请尽快到相关部门办理驾驶证审验业务,连续3个周期未审验将注销最高准驾车型。";
            DialogManager.getInstance().showNoticeIconDialog(
                    this,
                    content,
                    Gravity.CENTER,
                    getString(R.string.confirm),
                    new TestingConfirmDialogListener(this),
                    null,
                    null);
        }
    }

    /**
     * The value "1" offers the DELAYED_PROVE check, with the getSyrq date in the text. The value
     * "2" shows a confirm-only notice. Any other value shows no dialog.
     */
    public void onPhysicalClicked(View v) {
        if (drivingEntity == null) return;
        if ("1".equalsIgnoreCase(drivingEntity.getSttjzm())) { // 体检未处理
            String content = "您应当于" + drivingEntity.getInfoResult().getSyrq() + "之前30日内，为您的驾驶证办理提交身体条件证明业务或选择【延期提交】办理延期提交身体证明业务。";
            DialogManager.getInstance().showNoticeIconDialog(
                    this,
                    content,
                    Gravity.CENTER,
                    "延期提交",
                    new DelayedProveDialogListener(this),
                    "取消",
                    null);
        } else if ("2".equalsIgnoreCase(drivingEntity.getSttjzm())) { // 体检逾期
            String content = "目前您的驾驶证已逾期未提交身体条件证明，请尽快到相关部门办理驾驶证提交身体条件证明业务。";
            DialogManager.getInstance().showNoticeIconDialog(
                    this,
                    content,
                    Gravity.CENTER,
                    getString(R.string.confirm),
                    new PhysicalConfirmDialogListener(this),
                    null,
                    null);
        }
    }

}
