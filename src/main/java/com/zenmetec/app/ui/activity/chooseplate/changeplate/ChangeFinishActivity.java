/*
 * Shows the final result of a plate change and its QR code. onCreate creates the
 * PreselectionService, reads the ChangeVehEntity extra, binds the views, fills them from the three
 * part and then starts QrCodeTask. That task fetches a bitmap for the plate number and type. The
 * Next button sends the global finish broadcast, opens AppointVehListActivity and closes this
 * screen; Back only closes it.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.text.Html;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.service.plate.PreselectionService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.appointment.AppointVehListActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.entity.changeplate.ChangeVehEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

public class ChangeFinishActivity extends ActionBarActivity implements View.OnClickListener{

    private ChangeVehEntity vehEntity;
    private QrCodeTask qrTask;
    /**
     * Created in onCreate before loadQrCode and read by QrCodeTask.runRequest on its background
     * thread.
     */
    private PreselectionService service;
    private TextView issuingOrgTv,
                     vehicleIdTv, 
                     ownerNameTv, 
                     phoneTv,
                     plateTypeTv,
                     plateNumberTv,
                     idTypeTv,
                     idNumberTv,
                     validUntilTv, 
                     finishTimeTv;
    private ImageView qrImageView;
    
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.hpxh_finish_view);
        // Must come before loadQrCode, which starts the task that uses it.
        service = Manager.INSTANCE.create(PreselectionService.class);
        vehEntity = (ChangeVehEntity) getIntent().getSerializableExtra("entity");
        initViews();
        fillDetails();
        loadQrCode();
    }
    
    private void initViews() {        
        finishTimeTv = (TextView) findViewById(R.id.shoose_finish_time_desc);
        issuingOrgTv = (TextView) findViewById(R.id.fzjg_tv);
        vehicleIdTv = (TextView) findViewById(R.id.vehicle_id_no_tv);
        ownerNameTv = (TextView) findViewById(R.id.name_tv);
        phoneTv = (TextView) findViewById(R.id.mobile_tv);
        plateTypeTv = (TextView) findViewById(R.id.hpzl_tv);
        plateNumberTv = (TextView) findViewById(R.id.hphm_tv);
        idTypeTv = (TextView) findViewById(R.id.sfzmmc_tv);
        idNumberTv = (TextView) findViewById(R.id.sfzmhm_tv);
        validUntilTv = (TextView) findViewById(R.id.yxqz_tv);
        qrImageView = (ImageView) findViewById(R.id.two_dimension_img);
        Button button = (Button) findViewById(R.id.next_btn);
        button.setOnClickListener(this);
    }
    
    private void fillDetails() {
        if (vehEntity != null && vehEntity.three != null) {
            issuingOrgTv.setText(vehEntity.three.bmmc);
            vehicleIdTv.setText(vehEntity.three.clsbdh);
            ownerNameTv.setText(vehEntity.three.syr);
            plateTypeTv.setText(vehEntity.three.hpzlStr);
            plateNumberTv.setText(vehEntity.three.hphm);
            idTypeTv.setText(vehEntity.three.sfzmmc);
            idNumberTv.setText(vehEntity.three.sfzmhm);
            // The validity field and the notice text below both show qrsj.
            validUntilTv.setText(vehEntity.three.qrsj);
            phoneTv.setText(StringMasker.maskMiddle(vehEntity.three.sjhm));
            // Each "##" in the notice string is replaced with qrsj, e.g. "until ##" with qrsj "T"
            // becomes "until T", and the result is rendered as HTML.
            String desc = getString(R.string.choose_plate_notice_13).replaceAll("##",
                                                                                vehEntity.three.qrsj);
            finishTimeTv.setText(Html.fromHtml(desc));
        }
    }
    
    /**
     * 加载生成的二维码图片
     */
    private void loadQrCode() {
        if (vehEntity != null && vehEntity.three != null) {
            TaskUtils.cancelTask(qrTask);
            qrTask = new QrCodeTask(this);
            // The dialog provider is attached before execute so it applies to this request.
            qrTask.setDialogProvider(new RequestDialogProvider());
            // Plate number comes first and plate type second, matching params[0] and params[1] in
            // runRequest.
            qrTask.execute(vehEntity.three.hphm, vehEntity.three.hpzl);
        }
    }

    @Override
    public String getTitleText() {
    	return getString(R.string.choose_finish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a QR request that is still running when the screen is destroyed.
        TaskUtils.cancelTask(qrTask);
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen, without the global broadcast that the Next button sends.
        finish();
    }
    
    /**
     * 结束流程并进入预约车辆列表
     */
    @Override
    public void onClick(View view) {        
        if (view.getId() == R.id.next_btn) {
            // Sends the global finish broadcast before opening the appointment list, then this
            // screen finishes too.
            ShouldFinishSelfGlobalBroadcastReceiver.send(this);
            startActivity(new Intent(this, AppointVehListActivity.class));
            finish();
        }
    }

    /**
     * 加载二维码图片的task
     */
    class QrCodeTask extends BaseAsyncTask<String, Integer, Bitmap> {
        
        public QrCodeTask(Context context) {
            super(context);
        }

        @Override
        protected Bitmap runRequest(String... params)
                throws ServiceExecuteException,
                       ServiceResultException,
                       ServiceNetworkFailedException {
            return service.getQrCode(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<Bitmap> resp) {
            // The returned bitmap goes straight into the image view.
            qrImageView.setImageBitmap(resp.getData());
        }

        @Override
        protected void onFailure(ResponseObject<Bitmap> resp) {
            // Failures show the server's message as a toast and leave the image empty.
            ToastUtils.show(context, resp.getMessage());
        }
        
    }
}
