/*
 * Collects two drawn signatures for an accident, one for each party, and then sends the accident
 * to the server and opens the next step. Each of the two areas opens SignaturePadActivity with its
 * own request code and picture type, and onActivityResult previews whichever file comes back.
 * Labels and prompts read A/B for police or assistant cases and own/other party otherwise. Submit
 * needs both files. RouteAfterSubmitTask then posts the accident's clfs and picks the next screen
 * from clfs and the response. On success it always deletes both files and finishes.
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
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.accident.police.AccidentBasicInfoActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;

import java.io.File;

public class SubmitSignatureActivity extends ActionBarActivity implements View.OnClickListener
{
    // 本方签名
    private static final int REQUEST_SIGNATURE_A = 100;

    /**
     * The request codes 100 and 102 let onActivityResult tell which party's pad has returned.
     */
    private static final int REQUEST_SIGNATURE_B = 102;

    /**
     * The accident read from the "entity" extra. It may be null, and every use below checks for
     * that.
     */
    private TotalAccidentEntity accidentEntity;

    private ImageView ownerImageView;

    private ImageView oppositeImageView;

    private TextView ownerTextView;

    private TextView oppositeTextView;

    private TextView noticeTextView;

    /**
     * The own or A party's signature file, set only by a successful REQUEST_SIGNATURE_A result.
     */
    private File ownerSignatureFile;

    /**
     * The other or B party's signature file, set only by a successful REQUEST_SIGNATURE_B result.
     */
    private File oppositeSignatureFile;

    private RouteAfterSubmitTask routeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accident_submit_signature);

        accidentEntity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");

        initViews();
    }

    private void initViews()
    {
        ownerImageView = (ImageView)findViewById(R.id.owner_ImageView);
        oppositeImageView = (ImageView)findViewById(R.id.opposite_ImageView);
        ownerTextView = (TextView)findViewById(R.id.owner_TextView);
        oppositeTextView = (TextView)findViewById(R.id.opposite_TextView);
        noticeTextView = (TextView)findViewById(R.id.notice_textView);

        findViewById(R.id.one_layout).setOnClickListener(this);
        findViewById(R.id.two_layout).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        // For police or assistant cases the two slots are relabelled as A and B and the notice
        // text is swapped. Otherwise the layout's own labels remain.
        if (accidentEntity != null && (accidentEntity.isPolice() || accidentEntity.isAssistant())) {
            ownerTextView.setText("A方电子签名");
            oppositeTextView.setText("B方电子签名");
            noticeTextView.setText(R.string.signature_notice2);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        TaskUtils.cancelTask(routeTask);
    }

    @Override
    public String getTitleText()
    {
        return "提交电子签名";
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Slot one always requests TPLX "31" and slot two always requests "32". Only the title
        // depends on role, and when there is no accident the title extra is not set at all.
        case R.id.one_layout:
            Intent intent = new Intent(this, SignaturePadActivity.class);
            if (accidentEntity != null) {
                if (accidentEntity.isPolice() || accidentEntity.isAssistant()) {
                    intent.putExtra("TITLE", "A方签名");
                } else {
                    intent.putExtra("TITLE", "本方签名");
                }
            }
            intent.putExtra("TPLX", "31");
            startActivityForResult(intent, REQUEST_SIGNATURE_A);
            break;
        case R.id.two_layout:
            Intent intent2 = new Intent(this, SignaturePadActivity.class);
            if (accidentEntity != null) {
                if (accidentEntity.isPolice() || accidentEntity.isAssistant()) {
                    intent2.putExtra("TITLE", "B方签名");
                } else {
                    intent2.putExtra("TITLE", "对方签名");
                }
            }
            intent2.putExtra("TPLX", "32");
            startActivityForResult(intent2, REQUEST_SIGNATURE_B);
            break;
        case R.id.btn_next:
            submit();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pad keeps whatever signature the slot already had. A returned file replaces
        // it and hides that slot's placeholder text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_SIGNATURE_A:
                if (data != null) {
                    ownerSignatureFile = (File)data.getSerializableExtra("FILE");
                    if(ownerSignatureFile != null){
                        ownerTextView.setVisibility(View.GONE);
                        Bitmap bitmap = BitmapFactory.decodeFile(ownerSignatureFile.getAbsolutePath());
                        ownerImageView.setImageBitmap(bitmap);
                    }
                }
                break;
            case REQUEST_SIGNATURE_B:
                if (data != null) {
                    oppositeSignatureFile = (File)data.getSerializableExtra("FILE");
                    if(oppositeSignatureFile != null){
                        oppositeTextView.setVisibility(View.GONE);
                        Bitmap bitmap = BitmapFactory.decodeFile(oppositeSignatureFile.getAbsolutePath());
                        oppositeImageView.setImageBitmap(bitmap);
                    }
                }
                break;
            }
        }
    }

    private void submit()
    {
        // A is checked before B, so when both are missing only the A or own-party prompt appears.
        // When there is no accident, a missing signature makes the method return without any
        // dialog.
        if (ownerSignatureFile == null) {
            if (accidentEntity != null) {
                if (accidentEntity.isPolice() || accidentEntity.isAssistant()) {
                    DialogManager.getInstance().showNoticeDialog(this, "请A方当事人进行电子签名", "确定", null, null, null);
                } else {
                    DialogManager.getInstance().showNoticeDialog(this, "请本方当事人进行电子签名", "确定", null, null, null);
                }
            }
            return;
        }
        if (oppositeSignatureFile == null) {
            if (accidentEntity != null) {
                if (accidentEntity.isPolice() || accidentEntity.isAssistant()) {
                    DialogManager.getInstance().showNoticeDialog(this, "请B方当事人进行电子签名", "确定", null, null, null);
                } else {
                    DialogManager.getInstance().showNoticeDialog(this, "请对方当事人进行电子签名", "确定", null, null, null);
                }
            }
            return;
        }

        // Any earlier routing task is passed to TaskUtils.cancelTask before a new one replaces it.
        TaskUtils.cancelTask(routeTask);
        routeTask = new RouteAfterSubmitTask(this);
        // When there is no accident, null is passed as params[0] to submitSignature.
        routeTask.execute(accidentEntity != null ? accidentEntity.clfs : null);
    }

    private class RouteAfterSubmitTask extends BaseAsyncTask<String, Integer, String>
    {
        /**
         * Created on the first runRequest of each task instance. Since submit builds a new task
         * every time, each submission creates its own manager.
         */
        private AccidentManager accidentService;

        public RouteAfterSubmitTask(Context context)
        {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
            ServiceNetworkFailedException
        {
            if (accidentService == null) {
                accidentService = Manager.INSTANCE.create(AccidentManager.class);
            }

            return accidentService.submitSignature(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> response)
        {
            // Navigation happens only for non-empty response data, and then by clfs. With "1",
            // assistants go to basic info and others to detail info. With "2", the response
            // decides. With "6", everyone goes to basic info. Any other clfs opens nothing.
            if (!TextUtils.isEmpty(response.getData())) {
                if (accidentEntity != null && TextUtils.equals(accidentEntity.clfs, "1")) {
                    if (accidentEntity != null && accidentEntity.isAssistant()) {
                        startActivity(new Intent(context, AccidentBasicInfoActivity.class).putExtra("entity",
                                accidentEntity));
                    } else {
                        startActivity(new Intent(context, AccidentDetailInfoActivity.class).putExtra("entity",
                                accidentEntity));
                    }
                } else if (accidentEntity != null && TextUtils.equals(accidentEntity.clfs, "2")) {
                    // A response of "1" sends the user to remote verification. For example, clfs
                    // "2" with data "0" for a non-assistant opens AccidentDetailInfoActivity
                    // instead.
                    if (TextUtils.equals(response.getData(), "1")) {
                        startActivity(new Intent(context, VerifyRemoteInfoActivity.class).putExtra("entity",
                                accidentEntity));
                    } else {
                        if (accidentEntity != null && accidentEntity.isAssistant()) {
                            startActivity(new Intent(context, AccidentBasicInfoActivity.class).putExtra(
                                    "entity", accidentEntity));
                        } else {
                            startActivity(new Intent(context, AccidentDetailInfoActivity.class).putExtra(
                                    "entity", accidentEntity));
                        }
                    }
                } else if (accidentEntity != null && TextUtils.equals(accidentEntity.clfs, "6")) {
                    startActivity(new Intent(context, AccidentBasicInfoActivity.class).putExtra("entity",
                            accidentEntity));
                }
            }

            // Both files are deleted on every success, including when no route matched. Neither
            // can be null here, because submit checks both before starting the task.
            StorageUtils.deleteFile(ownerSignatureFile.getAbsolutePath());
            StorageUtils.deleteFile(oppositeSignatureFile.getAbsolutePath());
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> response)
        {
            // On failure both signature files are kept, so pressing next again resubmits without
            // signing again.
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
        }
    }
}
