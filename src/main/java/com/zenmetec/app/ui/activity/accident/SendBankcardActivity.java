/*
 * Collects bank card details for an accident insurance claim and submits them, with an optional
 * bank card photo uploaded on its own. Tapping the bank field opens BankListActivity, and the
 * chosen name comes back through onActivityResult into bankNameView. The photo comes from the
 * gallery or the camera and goes through checkAndCompressPhoto: large files are handed to
 * BankcardCompressThread, and the rest go straight to uploadPhoto, whose UploadPhotoTask shows the
 * preview only after the upload succeeds. The next button validates the form and runs
 * SubmitCardTask, which stores the server result in the shared TotalAccidentEntity and moves on to
 * InsuranceDealStatusActivity.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;
import com.zenmetec.app.services.entity.accident.InsuranceSendCardParam;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

/**
 * 录入银行卡信息
 */
public class SendBankcardActivity extends ActionBarActivity implements View.OnClickListener, SelectPictureDialog.PickListener {
    /**
     * Request codes that onActivityResult uses to tell the three launched activities apart.
     */
    private static final int REQUEST_PICK_PHOTO = 0;
    private static final int REQUEST_CAPTURE_PHOTO = 1;
    private static final int REQUEST_BANK_LIST = 2;

    /**
     * Base name of the cached photo file; createPhotoFile turns it into "<image cache
     * dir>/card_04.jpg".
     */
    private static final String CARD_FILE_NAME = "card_04";
    private static final String COMPRESSED_CARD_FILE_NAME = CARD_FILE_NAME + "_comppress";

    private AccidentManager service;
    private TotalAccidentEntity accidentEntity;

    private TextView ownerNameView;// 账户姓名
    private TextView bankNameView;// 发卡银行
    private EditText cardNumberEdit;// 卡号
    private EditText phoneEdit;// 手机号码
    private ImageView photoImageView;// 银行卡缩略图

    /**
     * Holds the photo to upload. It is set by onSelectPic or onTakePic and replaced by the gallery
     * path when a gallery pick returns.
     */
    public File photoFile;// 本地银行卡图片
    /**
     * At most one instance of each task runs at a time, because a new one is created only after
     * the previous one is cancelled; onDestroy cancels both.
     */
    private SubmitCardTask uploadTask;
    private UploadPhotoTask compressTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_send_bankcard);

        service = Manager.INSTANCE.create(AccidentManager.class);

        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");

        initViews();
    }

    private void initViews() {
        ownerNameView = (TextView) findViewById(R.id.czxm_TextView);
        bankNameView = (TextView) findViewById(R.id.fkyh_TextView);
        cardNumberEdit = (EditText) findViewById(R.id.kh_TextView);
        phoneEdit = (EditText) findViewById(R.id.sjhm_TextView);
        photoImageView = (ImageView) findViewById(R.id.upload_img);

        bankNameView.setOnClickListener(this);
        photoImageView.setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);

        // Prefills the owner name and phone from the insurance status passed in. The owner name is
        // not editable here and is submitted as shown.
        if (accidentEntity != null && accidentEntity.insuranceStatusResult != null) {
            ownerNameView.setText(accidentEntity.insuranceStatusResult.getDsrxx().getJdcsyr());
            phoneEdit.setText(accidentEntity.insuranceStatusResult.getYhzhxx().getSjhm());
            // 标识为 B 或 N 时隐藏图片上传区域
            if ("B".equals(accidentEntity.insuranceStatusResult.getDsrxx().getJdcsfzmmc())
                    || "N".equals(accidentEntity.insuranceStatusResult.getDsrxx().getJdcsfzmmc())) {
                ((View) photoImageView.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(uploadTask);
        TaskUtils.cancelTask(compressTask);
    }

    @Override
    public String getTitleText() {
        return "上传银行卡";
    }

    /**
     * Checks the fields in a fixed order (bank, card number, phone) and stops at the first empty
     * one with a notice dialog. Only when all three are filled does it build the request and start
     * SubmitCardTask.
     */
    private void submitCardInfo() {
        InsuranceSendCardParam param = new InsuranceSendCardParam();
        param.setYhzhm(ownerNameView.getText().toString());// 银行账户名

        // 发卡银行
        String bankName = bankNameView.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            DialogManager.getInstance().showNoticeDialog(this, "请选择发卡银行", "确定", null, null, null);
            return;
        }
        param.setYhmc(bankName);

        String cardNumber = cardNumberEdit.getText().toString();// 银行卡号
        if (TextUtils.isEmpty(cardNumber)) {
            DialogManager.getInstance().showNoticeDialog(this, "请输入银行卡号", "确定", null, null, null);
            return;
        }
        param.setYhkh(cardNumber);

        String phone = phoneEdit.getText().toString();// 联系方式
        if (TextUtils.isEmpty(phone)) {
            DialogManager.getInstance().showNoticeDialog(this, "请输入车主联系方式", "确定", null, null, null);
            return;
        }
        param.setJdcsjhm(phone);

        // The case number and ID number are added only when insurance status data was passed in.
        // Otherwise the request goes out without them.
        if (accidentEntity != null && accidentEntity.insuranceStatusResult != null) {
            param.setJbbh(accidentEntity.insuranceStatusResult.getDsrxx().getJbbh());
            param.setSfzmhm(accidentEntity.insuranceStatusResult.getDsrxx().getSfzmhm());
        }

        TaskUtils.cancelTask(uploadTask);
        uploadTask = new SubmitCardTask(this);
        uploadTask.execute(param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.next_btn:// 下一步
            submitCardInfo();
            break;
        case R.id.upload_img:// 上传图片
            showPhotoSourceDialog();
            break;
        case R.id.fkyh_TextView:// 发卡银行
            startActivityForResult(new Intent(this, BankListActivity.class), REQUEST_BANK_LIST);
            break;
        }
    }

    /**
     * The dialog's pick listener is this activity, so its choices arrive in onSelectPic or
     * onTakePic.
     */
    private void showPhotoSourceDialog() {
        SelectPictureDialog dlg = new SelectPictureDialog(this);
        dlg.setCancelButton(R.string.cancel, new SendBankcardDialogCallback(this));
        dlg.setPickListener(this);
        dlg.show();
    }

    /**
     * Returns null when app-specific external picture storage is unavailable. The file itself is
     * created under the StorageUtils image cache, not that directory. Any existing file with the
     * same name is deleted first, so each pick or capture starts from an empty file.
     */
    final File createPhotoFile(String fileName) {
        File file = null;
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            ToastUtils.showToast(this, "存储不足");
            return null;
        }

        String cache = StorageUtils.getInstance().getImageCacheDir();
        cache += "/" + fileName + ".jpg";
        StorageUtils.deleteFile(cache);
        file = StorageUtils.createFile(cache);

        return file;
    }

    @Override
    public void onSelectPic(Dialog dlg) {
        dlg.dismiss();
        // A fresh cache file is still created for a gallery pick, but onActivityResult replaces
        // photoFile with the path of the chosen image.
        photoFile = createPhotoFile(CARD_FILE_NAME);
        if (photoFile == null) {
            ToastUtils.showToast(this, "创建文件错误");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    @Override
    public void onTakePic(Dialog dlg) {
        dlg.dismiss();

        photoFile = createPhotoFile(CARD_FILE_NAME);
        if (photoFile == null) {
            ToastUtils.showToast(this, "创建文件错误");
            return;
        }
        // The camera writes the picture straight into photoFile through EXTRA_OUTPUT, so the
        // capture result needs no data intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("orientation", 0);
        Uri uri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored, including a cancelled bank list pick, so the
        // current values stay.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            String filename = null;
            // Resolves the picked content URI to a file path: the MediaStore DATA column when the
            // provider has it, otherwise the URI's own path.
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                filename = dataColumn >= 0 ? cursor.getString(dataColumn) : data.getData().getPath();
                cursor.close();
            } else {
                filename = data.getData().getPath();
            }
            if (!TextUtils.isEmpty(filename)) {
                photoFile = StorageUtils.createFile(filename);
                checkAndCompressPhoto();
            }

        } else if (requestCode == REQUEST_CAPTURE_PHOTO) {
            // photoFile already points to the file the camera filled.
            checkAndCompressPhoto();
        } else if (requestCode == REQUEST_BANK_LIST) {
            // The name shown here is the value that submitCardInfo later reads and sends as the
            // issuing bank.
            InsuranceCorporationEntity bankEntity
                    = (InsuranceCorporationEntity) data.getSerializableExtra("ItemEntity");
            bankNameView.setText(bankEntity.getDmmc());
        }
    }

    private void showPreview() {
        // Decodes the uploaded file scaled down, passing -1 and the view's width multiplied by its
        // height. If decoding returns null, the old image stays.
        Bitmap bitmap = BitmapUtils.decodeScaled(photoFile.getAbsolutePath(), -1, (photoImageView.getWidth() * photoImageView
                .getHeight()));
        if (bitmap != null) {
            photoImageView.setImageBitmap(bitmap);
        }
    }

    private void checkAndCompressPhoto() {
        if (photoFile == null) {
            ToastUtils.showToast(this, "请选择照片");
            return;
        }

        // 超过 1M 的图片先压缩再上传
        float photoSize = ((float) photoFile.length() / 1024f) / 1024f;
        if (Math.round(photoSize) > 1) {
            RequestDialog requestDialog = new RequestDialog(this, "图片压缩中...");
            requestDialog.show();

            // The thread receives the progress dialog so that it can close it later. Upload does
            // not start here in this branch.
            BankcardCompressThread thread = new BankcardCompressThread(this, requestDialog);
            thread.start();
        } else {
            uploadPhoto();
        }
    }

    /**
     * Package-visible rather than private, so code outside this class body can start the upload.
     * It sends the photo path together with the fixed type "04".
     */
    final void uploadPhoto() {
        String path = photoFile.getAbsolutePath();
        TaskUtils.cancelTask(compressTask);
        compressTask = new UploadPhotoTask(this);
        compressTask.execute(path, "04");
    }

    /**
     * Runs sendBankcard in the background with the single parameter built by submitCardInfo.
     */
    class SubmitCardTask extends BaseAsyncTask<InsuranceSendCardParam, Integer, InsuranceStatusResult> {

        public SubmitCardTask(Context context) {
            super(context);
        }

        @Override
        protected InsuranceStatusResult runRequest(InsuranceSendCardParam... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            return service.sendBankcard(params[0]);
        }

        @Override
        protected void onSuccess(ResponseObject<InsuranceStatusResult> response) {
            if (accidentEntity != null) {
                // Writes the new status into the shared entity before that entity is passed on, so
                // the next screen sees the updated result.
                accidentEntity.insuranceStatusResult = response.getData();
            }

            startActivity(new Intent(context, InsuranceDealStatusActivity.class)
                    .putExtra("entity", accidentEntity));
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<InsuranceStatusResult> response) {
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
        }
    }

    /**
     * Uploads the photo as a scene photo. The arguments are the file path and the type code.
     */
    private class UploadPhotoTask extends BaseAsyncTask<String, Integer, String> {

        public UploadPhotoTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return service.uploadScenePhoto(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> response) {
            ToastUtils.showToast(context, "上传成功");
            // The preview is drawn only after the server accepts the upload, so a failed upload
            // leaves the placeholder image.
            showPreview();
        }

        @Override
        protected void onFailure(ResponseObject<String> response) {
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
        }
    }
}
