/*
 * Shows the information for an accident involving only one party, collects a single drawn
 * signature and submits it. onCreate reads the accident from the "entity" extra and loads its
 * summary with a persistent dialog, keyed by its clfs value. Tapping the signature area opens
 * SignaturePadActivity, and the returned image file is previewed through onActivityResult. The
 * submit button works only once that file exists. A successful submit may open
 * VerifySignatureActivity, depending on the accident's flag. It then always sends a broadcast,
 * deletes the local signature file and closes this screen.
 */
package com.zenmetec.app.ui.activity.accident;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.AccidentSimpleInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.callback.PersistentDialogProvider;

import java.io.File;

public class SingleSignatureActivity extends ActionBarActivity implements View.OnClickListener
{
    // 自己A方签名
    private static final int REQUEST_SIGNATURE = 100;

    /**
     * The accident passed in through the intent. Its clfs keys the info request and its flag
     * chooses both the picture type and whether verification follows. The loaded summary is stored
     * back on it.
     */
    private TotalAccidentEntity accidentEntity;

    private AccidentManager accidentService;

    private ImageView ownerImageView;

    private TextView ownerTextView;

    private TextView accidentInfoView;

    /**
     * The signature image returned by the pad. It stays null until a signing returns a file, and
     * submitSignature refuses to run while it is null. It is deleted after a successful submit.
     */
    private File signatureFile;

    private SubmitSignatureTask submitTask;

    private LoadAccidentInfoTask loadInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accident_single_submit_signature);

        // The "entity" extra has to be present here, because loadAccidentInfo reads its clfs
        // straight away.
        accidentEntity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");

        accidentService = Manager.INSTANCE.create(AccidentManager.class);

        initViews();

        loadAccidentInfo();
    }

    private void initViews()
    {
        ownerImageView = (ImageView)findViewById(R.id.owner_ImageView);
        accidentInfoView = (TextView)findViewById(R.id.acci_info_TextView);
        ownerTextView = (TextView)findViewById(R.id.owner_TextView);

        findViewById(R.id.one_layout).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    private void loadAccidentInfo()
    {
        // Any earlier info task is passed to TaskUtils.cancelTask before the field is replaced by
        // a new one.
        TaskUtils.cancelTask(loadInfoTask);
        loadInfoTask = new LoadAccidentInfoTask(this);
        loadInfoTask.setDialogProvider(new PersistentDialogProvider());
        // clfs becomes params[0] in runRequest, which passes it on to getSelfAgreement.
        loadInfoTask.execute(accidentEntity.clfs);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        TaskUtils.cancelTask(submitTask);
    }

    @Override
    public String getTitleText()
    {
        return "提交电子签名";
    }

    @Override
    public void onClick(View v)
    {
        // Without an accident neither the pad nor the submit can run, so taps are ignored.
        if (accidentEntity == null) {
            return;
        }
        
        switch (v.getId())
        {
        case R.id.one_layout:
            Intent intent = new Intent(this, SignaturePadActivity.class);
            intent.putExtra("TITLE", "电子签名");
            // TPLX tells the pad which picture type to produce. A flag of "1" sends "31", and any
            // other value, including null, sends "32".
            if ("1".equals(accidentEntity.flag)) {
                intent.putExtra("TPLX", "31");
            } else {
                intent.putExtra("TPLX", "32");
            }
            
            startActivityForResult(intent, REQUEST_SIGNATURE);
            break;
        case R.id.btn_next:
            submitSignature();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pad leaves the previous signature and preview untouched. A returned file
        // replaces both and hides the placeholder text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_SIGNATURE:
                if (data != null) {
                    signatureFile = (File)data.getSerializableExtra("FILE");
                    if(signatureFile != null){
                        ownerTextView.setVisibility(View.GONE);
                        Bitmap bitmap = BitmapFactory.decodeFile(signatureFile.getAbsolutePath());
                        ownerImageView.setImageBitmap(bitmap);
                    }
                }
                break;
            }
        }
    }

    /**
     * 提交电子签名
     */
    private void submitSignature()
    {
        // A submit without a drawn signature only shows a prompt and starts no request.
        if (signatureFile == null) {
            DialogManager.getInstance().showNoticeDialog(this, "请点击电子签名进行签名", "确定", null, null, null);
            return;
        }

        TaskUtils.cancelTask(submitTask);
        submitTask = new SubmitSignatureTask(this);
        submitTask.execute();
    }

    // 获取单方事故信息
    private class LoadAccidentInfoTask extends BaseAsyncTask<String, Integer, AccidentSimpleInfoResult>
    {

        public LoadAccidentInfoTask(Context context)
        {
            super(context);
        }

        @Override
        protected AccidentSimpleInfoResult runRequest(String... params) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException
        {
            return accidentService.getSelfAgreement(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<AccidentSimpleInfoResult> response)
        {
            // The sgxx text is shown only when both the accident and the response data exist;
            // otherwise the view keeps its layout text.
            if (accidentEntity != null && response != null && response.getData() != null) {
                accidentEntity.simpleInfoResult = response.getData();
                accidentInfoView.setText(accidentEntity.simpleInfoResult.sgxx);
            }
        }

        @Override
        protected void onFailure(ResponseObject<AccidentSimpleInfoResult> response)
        {
            // The server message is shown in a notice dialog and the screen stays as it was.
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
        }
    }

    // 单方事故提交电子签名
    private class SubmitSignatureTask extends BaseAsyncTask<String, Integer, String>
    {
        public SubmitSignatureTask(Context context)
        {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException
        {
            // execute() is called with no parameters, and this request takes none.
            return accidentService.submitSingleSignature();
        }

        @Override
        protected void onSuccess(ResponseObject<String> response)
        {
            // flag 为 "1" 时跳转到核验电子签名界面
            if (accidentEntity != null && !TextUtils.isEmpty(response.getData())) {
                // Verification opens only when the server returned non-empty data and the flag is
                // "1". For example, flag "2" with data "ok" goes straight to the steps below.
                if (TextUtils.equals(accidentEntity.flag, "1")) {
                    startActivity(new Intent(context, VerifySignatureActivity.class)
                            .putExtra("entity", accidentEntity));
                }
            }
            // The broadcast, the file deletion and finish run on every success, whether or not
            // verification was started.
            ShouldFinishSelfGlobalBroadcastReceiver.send(context);
            
            StorageUtils.deleteFile(signatureFile.getAbsolutePath());
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> response)
        {
            // On failure the signature file is kept and the screen stays open, so the user can
            // press submit again.
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
        }
    }
}
