/*
 * Displays the result record of a finished plate selection and lets the user fetch a barcode image
 * for the chosen plate. onCreate gets the XuanHaoManager service and reads the entity from the
 * intent, then bindViews and fillData fill the views from entity.three.record, adding a prefix to
 * the plate number and picking a deadline notice by business type. Tapping the view-code text
 * shows a cached bitmap or starts PlateImageTask, whose success caches the bitmap in plateImage
 * and opens the dialog. An extra button to the appointment list appears only for business type
 * 1019 when the record's sfyy is "1"; it and Back both send the
 * ShouldFinishSelfGlobalBroadcastReceiver broadcast before finishing.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.chooseplate.XhTotalEntity;
import com.zenmetec.app.ui.activity.chooseplate.appointment.AppointVehListActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;

/**
 * 选号完成：显示所选号牌信息，可查看二维码
 */
public class VehPlateFinishActivity extends ActionBarActivity implements View.OnClickListener{

    private TextView noticeView;//不同情况的提示语
    private TextView ownerView;
    private TextView departmentView;
    private TextView plateNoView;
    private TextView vinView;
    private TextView validTimeView;
    private TextView plateValidityView;
    private JustWithOneImgDialog imageDialog;//点击“查看二维码”后弹出二维码
    /**
     * Cached result of the last successful PlateImageTask; it stays null after a failure, so the
     * next tap starts another request.
     */
    private Bitmap plateImage;
    /**
     * Only bound when the extra button is shown; otherwise it stays null.
     */
    private Button nextButton;

    private XhTotalEntity entity;
    private PlateImageTask imageTask;
    private XuanHaoManager plateService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veh_plate_finish);
        // Service used by PlateImageTask to build the plate image.
        plateService=Manager.INSTANCE.create(XuanHaoManager.class);
        entity=(XhTotalEntity)getIntent().getSerializableExtra("entity");
        imageDialog=new JustWithOneImgDialog(this);
        bindViews();
        fillData();
    }

    private void bindViews() {
        noticeView=(TextView)findViewById(R.id.tv_notice);
        findViewById(R.id.tv_ckewm).setOnClickListener(this);
        ownerView=(TextView)findViewById(R.id.tv_syr);
        departmentView=(TextView)findViewById(R.id.tv_cgs);
        plateNoView=(TextView)findViewById(R.id.tv_cphm);
        vinView=(TextView)findViewById(R.id.tv_clsbdh);
        validTimeView=(TextView)findViewById(R.id.tv_yxsj);
        plateValidityView=(TextView)findViewById(R.id.tv_hpyxq);
        
        // The click listener is set only in this branch, so onClick can receive btn_next only when
        // these conditions held.
        if("1019".equals(XuanHaoManager.businessType)  &&  
        		entity != null  &&  entity.three != null && "1".equals(entity.three.record.sfyy)){
        	nextButton = (Button)findViewById(R.id.btn_next);
        	nextButton.setOnClickListener(this);
        	nextButton.setVisibility(View.VISIBLE);
        }
        
    }

    private void fillData() {
        // Without a record nothing is filled and the notice keeps its layout text.
        if(entity==null||entity.three==null||entity.three.record==null) return;
        ownerView.setText(entity.three.record.syr);
        departmentView.setText(entity.three.record.bmmc);
        String plateNoPre="";
        // The first character of fzjg becomes the prefix unless hphm already starts with it.
        // Example: fzjg "XY" and hphm "A123" give "XA123", while hphm "XA123" stays "XA123".
        if(!TextUtils.isEmpty(entity.three.record.fzjg)){
        	plateNoPre=entity.three.record.fzjg.substring(0,1);
        	if(!TextUtils.isEmpty(entity.three.record.hphm)&&entity.three.record.hphm.startsWith(plateNoPre))//如果已经带上省份简称
        		plateNoPre="";
        }
        plateNoView.setText(plateNoPre+entity.three.record.hphm);
        vinView.setText(entity.three.record.clsbdh);
        validTimeView.setText(entity.three.record.yxsj);
        plateValidityView.setText(entity.three.record.qrsj);

        String message=null;
        // For type 1019 an sfyq of "1" chooses the notice built on yqrq with the blacklist
        // warning, and any other value asks for an appointment before qrsj; other types use the
        // choose_plate_notice_7 resource with qrsj.
        if("1019".equals(XuanHaoManager.businessType)){//新能源汽车换牌
        	String yesOrNo=entity.three.record.sfyq;//是否逾期
            if("1".equals(yesOrNo)){
            	message=String.format("请在<font color=\"#f28923\">%s</font>（含）前完成换发号牌业务。逾期未办理的，所选号牌号码失效，帐号被加入黑名单，您需要到车管所申请解除黑名单后，方可重新办理新能源汽车换发号牌相关业务。", entity.three.record.yqrq);
            }else {
            	message=String.format("请立即预约换发号牌业务，并在<font color=\"#f28923\">%s</font>（含）之前完成换发号牌业务。", entity.three.record.qrsj);
            }
        }else {//二手车过户 缺省业务提示语
        	message=getString(R.string.choose_plate_notice_7, entity.three.record.qrsj);
        }
        // The font tags in the messages are rendered by Html.fromHtml.
        noticeView.setText(Html.fromHtml(message));
    }

    private void loadPlateImage(){
        if(entity==null||entity.three==null||entity.three.record==null) return;
        // Any earlier task is handed to cancelTask before the field is replaced with a new one.
        TaskUtils.cancelTask(imageTask);
        imageTask=new PlateImageTask(this);
        // Plate number and plate type are passed in this order and read back as params[0] and
        // params[1].
        imageTask.execute(entity.three.record.hphm,entity.three.record.hpzl);
    }

    @Override
    public String getTitleText() {
        String sessionTitle = getString(R.string.title_choose_plate_2);
        if ("1021".equals(XuanHaoManager.businessType)) {
            sessionTitle = "二手车转移登记选号";
        } else if ("1022".equals(XuanHaoManager.businessType)) {
            sessionTitle = "二手车转入业务选号";
        } else if ("1019".equals(XuanHaoManager.businessType)) {
            sessionTitle = "新能源汽车换牌选号";
        }
        return sessionTitle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending image request along with the activity.
        TaskUtils.cancelTask(imageTask);
    }

    @Override
    public void onBackPressed() {
        // Back replaces the default behaviour so the finish broadcast is sent first, the same step
        // the appointment button takes.
        ShouldFinishSelfGlobalBroadcastReceiver.send(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.tv_ckewm){
            // The cached bitmap is reused; only the first tap, or one after a failed load, starts
            // a request.
            if(plateImage!=null){
                imageDialog.setBitmap(plateImage);
                imageDialog.show();
            }else loadPlateImage();
        }else if(id==R.id.btn_next){
        	ShouldFinishSelfGlobalBroadcastReceiver.send(this);
        	// The appointment list opens and this screen closes after the broadcast.
        	startActivity(new Intent(this, AppointVehListActivity.class));
        	finish();
        }
    }

    /**
     * Inner class: it reads plateService and writes plateImage and imageDialog of the enclosing
     * activity.
     */
    class PlateImageTask extends BaseAsyncTask<String,Integer,Bitmap>{

        public PlateImageTask(Context context) {
            super(context);
        }

        @Override
        protected Bitmap runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            String plateNo=params[0];
            String classNo=params[1];
            // The exceptions declared by runRequest pass from createBarcode to BaseAsyncTask.
            return plateService.createBarcode(plateNo,classNo);
        }

        @Override
        protected void onSuccess(ResponseObject<Bitmap> result) {
            // The bitmap is cached before showing, so later taps skip the request.
            plateImage=result.getData();
            imageDialog.setBitmap(plateImage);
            imageDialog.show();
        }

        @Override
        protected void onFailure(ResponseObject<Bitmap> error) {
            // On failure only a toast with the error message is shown, and plateImage is left
            // unchanged.
            ToastUtils.showToast(context, error.getMessage());
        }

    }
}
