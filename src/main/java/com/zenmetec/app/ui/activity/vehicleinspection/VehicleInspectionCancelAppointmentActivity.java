/*
 * Shows one existing inspection booking and cancels it once the user enters the captcha shown on
 * screen. onCreate reads the booking from the "entity" extra and stores its FZJG value in the
 * static NsyyManager.sessionId. It then fills the labels and requests a first captcha image.
 * confirmCancel sends the booking's XH and the typed code through CancelAppointmentTask. On
 * success it broadcasts a refresh marked "cancel" and closes the screen; on failure it fetches a
 * new captcha and shows the server message.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.NsyyManager;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

/**
 * 取消预约
 */
public class VehicleInspectionCancelAppointmentActivity extends ActionBarActivity {

    private TextView timeTv;
    private TextView plateTv;
    private TextView appointmentTimeTv;
    private TextView addressTv;
    private TextView reasonTv;

    private EditText codeEdit;
    private ImageView codeImage;

    private NsyyManager resvManager;
    private INsyyListResvInfoResult resvInfo;

    /**
     * Both tasks are held so onDestroy can cancel whichever one is still running.
     */
    private CaptchaLoadTask captchaTask;
    private CancelAppointmentTask cancelTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_inspection_cancel_appointment);

        AppPreferences.init(this);

        resvManager = Manager.INSTANCE.create(NsyyManager.class);
        resvInfo = (INsyyListResvInfoResult) getIntent().getSerializableExtra("entity");
        // This is a static field, so setting it here changes the value every other reader of
        // NsyyManager.sessionId sees, including the confirm-information screen.
        NsyyManager.sessionId = resvInfo.getFZJG();

        initViews();
        // Passing null works because changeCode never uses its view argument.
        changeCode(null);
    }

    private void initViews() {
        plateTv = (TextView) this.findViewById(R.id.cancel_appointment_hphm_tv);
        appointmentTimeTv = (TextView) this.findViewById(R.id.cancel_appointment_time_tv);
        addressTv = (TextView) this.findViewById(R.id.cancel_appointment_address_tv);
        reasonTv = (TextView) this.findViewById(R.id.cancel_appointment_yym_tv);

        timeTv = (TextView) this.findViewById(R.id.vehicle_insp_time_tv);

        codeEdit = (EditText) this.findViewById(R.id.verification_code_edit);
        codeImage = (ImageView) this.findViewById(R.id.verification_code_image);

        // A missing update time leaves the label empty instead of passing null to the formatter.
        if (resvInfo.getGXSJ1() != null) {
            timeTv.setText(FormUtils.nullToEmpty(DateFormatUtils.format(resvInfo.getGXSJ1(), "yyyy-MM-dd HH:mm")));
        } else {
            timeTv.setText("");
        }

        plateTv.setText(getString(R.string.yycl, resvInfo.getHPHM()));
        appointmentTimeTv.setText(getString(R.string.jysj, FormUtils.nullToEmpty(new StringBuilder(String.valueOf(resvInfo.getYYRQ())).append(" ").append(resvInfo.getYYSDSM()).toString())));
        addressTv.setText(getString(R.string.jydd, resvInfo.getDWDZ()));
        reasonTv.setText(getString(R.string.yym, resvInfo.getYYM()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(captchaTask);
        TaskUtils.cancelTask(cancelTask);
    }

    /**
     * An empty code is flagged on the input and nothing is sent. Otherwise a new task runs with
     * the code as its only argument, which runRequest reads as args[0].
     */
    public void confirmCancel(View view) {
        String codeStr = codeEdit.getText().toString();

        if (StringUtils.isEmpty(codeStr)) {
            FormUtils.showRedErrorRes(this, codeEdit, R.string.input_verify_code);
        } else {
            cancelTask = new CancelAppointmentTask(this);
            cancelTask.setDialogProvider(new PersistentDialogProvider());
            cancelTask.execute(codeStr);
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.qxyy);
    }

    /**
     * Cancels any earlier captcha request before starting a fresh one. The load shows no progress
     * dialog because NoDialogProvider is set.
     */
    public void changeCode(View view) {
        if (captchaTask != null) {
            TaskUtils.cancelTask(captchaTask);
        }

        captchaTask = new CaptchaLoadTask(this);
        captchaTask.setDialogProvider(new NoDialogProvider());
        captchaTask.execute();
    }

    class CaptchaLoadTask extends BaseAsyncTask<Void, Integer, Bitmap> {

        public CaptchaLoadTask(Context context) {
            super(context);
        }

        @Override
        protected Bitmap runRequest(
                Void... args) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return resvManager.getCaptcha();
        }

        @Override
        protected void onSuccess(ResponseObject<Bitmap> result) {
            codeImage.setImageBitmap(result.getData());
        }

        /**
         * A failed load leaves the previous image, if any, in place.
         */
        @Override
        protected void onFailure(ResponseObject<Bitmap> result) {

        }
    }

    class CancelAppointmentTask extends BaseAsyncTask<String, Integer, String> {

        public CancelAppointmentTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(
                String... args) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return resvManager.cancelResv(resvInfo.getXH(), args[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            Intent intent = new Intent();
            // The refresh broadcast carries "cancel" under the "entity" key, and it is sent before
            // this screen finishes.
            intent.putExtra("entity", "cancel");
            ShouldRefreshDataBroadcaseReceiver.sendWithIntent(VehicleInspectionCancelAppointmentActivity.this, intent);

            VehicleInspectionCancelAppointmentActivity.this.finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // Any failure reloads the captcha, so the user has to enter a fresh code before trying
            // again.
            changeCode(null);
            ToastUtils.showToast(VehicleInspectionCancelAppointmentActivity.this, result.getMessage());
        }

        @Override
        protected void onRequestCancelled() {
            super.onRequestCancelled();
        }
    }
}
