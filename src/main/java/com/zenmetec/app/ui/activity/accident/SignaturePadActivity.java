/*
 * Captures handwritten signatures, saves each one as a JPEG in the image cache and uploads it with
 * a type code. When the intent carries a FILENAMES array and the accident entity lists people
 * (ryxx), type codes 31 to 30+n stand for those people, and slot i is stored in fileNames[i - 31].
 * After each successful upload, the activity records the path, moves tplx to the next empty slot
 * found by findNextEmptyPosition, and rebuilds the description; buildDescription also sets
 * isPolice. When no slot is left, it returns FILE and FILENAMES to the caller and finishes. A
 * police signature is uploaded with type "22" instead of its slot number.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.signature.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 电子签名
 */
public class SignaturePadActivity extends ActionBarActivity {
    SignaturePad signaturePad;
    Button clearButton;
    Button saveButton;
    private TextView descriptionView;

    private File signatureFile;
    private SaveSignatureTask saveTask;
    /**
     * Current type code, which also names the saved file. onCreate replaces the "_" default with
     * the TPLX extra, which may be null.
     */
    private String tplx = "_";
    private TotalAccidentEntity accidentEntity;
    /**
     * One path per person in ryxx, filled in slot order. findNextEmptyPosition treats empty
     * entries as still needing a signature.
     */
    private String[] fileNames;// 所有文件列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_signature_pad);

        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");
        tplx = getIntent().getStringExtra("TPLX");
        fileNames = getIntent().getStringArrayExtra("FILENAMES");

        initViews();
    }

    private void initViews() {
        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        signaturePad.setOnSignedListener(new SignaturePadStateListener(this));
        descriptionView = (TextView) findViewById(R.id.description_tv);
        clearButton = (Button) findViewById(R.id.clear_button);
        saveButton = (Button) findViewById(R.id.save_button);
        // A positive value means another empty slot is waiting after this one, so the save button
        // says it will move on.
        pendingPosition = findNextEmptyPosition();
        if (pendingPosition > 0) {
            saveButton.setText("确认，下一个");
        }

        String description = buildDescription();
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }

        clearButton.setOnClickListener(new SignaturePadClearClickListener(this));
        saveButton.setOnClickListener(new SignaturePadSaveClickListener(this));
    }

    /**
     * Method to create Directory, if the Directory doesn't exists
     */
    public File getSignatureDir(String dirName) {
        // mkdirs also returns false when the directory already exists, so the log line alone does
        // not mean the directory is missing.
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                dirName
        );
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapAsJpeg(Bitmap bitmap, File file) throws IOException {
        // Draws the signature onto a white background first. JPEG has no alpha channel, so
        // transparent strokes would otherwise end up on a non-white background.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        OutputStream stream = new FileOutputStream(file);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    public boolean saveSignature(Bitmap bitmap) {
        // False means the file could not be created or an IOException occurred while writing the image.
        boolean isSuccess = false;
        try {
            // Each type code gets its own file, for example tplx "32" gives "<cache>/32.jpg", so
            // paths already stored in fileNames are not overwritten by later signatures.
            signatureFile = createSignatureFile(tplx);
            if (signatureFile == null) {
                return false;
            }
            saveBitmapAsJpeg(bitmap, signatureFile);
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Deletes and recreates the file so that every save writes into an empty file. Returns null
     * when external picture storage is unavailable.
     */
    private File createSignatureFile(String typeNo) {
        File file = null;
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            ToastUtils.showToast(this, "存储不足");
            return null;
        }

        String cache = StorageUtils.getInstance().getImageCacheDir();
        cache += "/" + typeNo + ".jpg";
        StorageUtils.deleteFile(cache);
        file = StorageUtils.createFile(cache);

        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskUtils.cancelTask(saveTask);
    }

    @Override
    public String getTitleText() {
        String title = getIntent().getStringExtra("TITLE");
        if (TextUtils.isEmpty(title)) {
            title = "请签名";
        }
        return title;
    }

    @Override
    public void onBackPressed() {
        // Only a multi-signature caller gets RESULT_OK on back. It receives the slots filled so
        // far, and FILE may still be null if nothing was saved yet.
        if (fileNames != null) {
            Intent result = new Intent();
            result.putExtra("FILE", signatureFile);
            if (fileNames != null) {
                result.putExtra("FILENAMES", fileNames);
            }
            setResult(Activity.RESULT_OK, result);
        }

        finish();
    }

    /**
     * 保存签名
     */
    final void submitSignature() {
        if (signatureFile == null || TextUtils.isEmpty(tplx)) {
            ToastUtils.showToast(this, "签名失败");
            return;
        }

        String specialTplx = tplx;
        // isPolice is set by buildDescription for the current tplx, which initViews and every
        // successful save call before the next submit.
        if (isPolice) {
            specialTplx = "22";// 民警签名
        }
        TaskUtils.cancelTask(saveTask);
        saveTask = new SaveSignatureTask(SignaturePadActivity.this);
        saveTask.execute(signatureFile.getAbsolutePath(), specialTplx);

    }

    private class SaveSignatureTask extends BaseAsyncTask<String, Integer, String> {
        private AccidentManager service;

        public SaveSignatureTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            // The manager is created lazily on the first background run and reused after that.
            if (service == null) {
                service = Manager.INSTANCE.create(AccidentManager.class);
            }
            return service.uploadScenePhoto(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> response) {
            ToastUtils.showToast(context, "保存成功");
            if (pendingPosition > 0) {// 还有待签名的位置，继续下一个
                // Must run before tplx moves on, because fillFilePath indexes fileNames by the
                // current tplx.
                fillFilePath();

                tplx = String.valueOf(pendingPosition);
                // Searches again from the new tplx. A result of -1 makes this the last signature,
                // so the next success takes the finishing branch.
                pendingPosition = findNextEmptyPosition();
                if (pendingPosition < 0) {
                    saveButton.setText("确认");
                }
                descriptionView.setText(buildDescription());
                signaturePad.clear();
            } else {
                Intent result = new Intent();
                result.putExtra("FILE", signatureFile);
                if (fileNames != null) {
                    // Records the final signature's path before the array is returned.
                    fillFilePath();
                    result.putExtra("FILENAMES", fileNames);
                }
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        }

        @Override
        protected void onFailure(ResponseObject<String> response) {
            DialogManager.getInstance().showNoticeDialog(context, response.getMessage(), "确定", null, null, null);
        }

    }

    private void fillFilePath() {
        if (fileNames != null) {
            try {
                // Maps the type code to an array index; for example tplx "33" writes fileNames[2].
                // A non-numeric tplx or an index out of range is caught, and the array is left
                // unchanged.
                int storeIndex = Integer.parseInt(tplx);
                fileNames[storeIndex - 31] = signatureFile.getAbsolutePath();// 填充文件名
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isPolice keeps its last value when buildDescription returns early for a tplx out of range.
     */
    private int pendingPosition = -1;// 待处理的图片索引,为负数表示当前处理的是最后一个，处理完毕没有再下一个了
    private boolean isPolice = false;

    /**
     * 查询从当前位置开始下一个待处理位置
     */
    private int findNextEmptyPosition() {
        // Expects fileNames to have at least ryxx.size() entries. Returns -1 when the current tplx
        // is not a numeric slot within 31..30+n; a parse failure leaves 0, which also gives -1.
        int position = -1;

        if (fileNames != null && accidentEntity.userInfo != null
                && accidentEntity.userInfo.ryxx != null) {
            int max = accidentEntity.userInfo.ryxx.size() + 30;
            int tplxIndex = 0;
            try {
                tplxIndex = Integer.parseInt(tplx);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tplxIndex < 31 || tplxIndex > max) {
                return position;
            }

            // Searches forward and then wraps around, always skipping the current slot. For
            // example, with three people (slots 31–33), tplx 33 and fileNames {path, null, path},
            // the forward pass finds nothing and the wrap-around pass returns 32.
            for (int i = tplxIndex + 1; i <= max; i++) {// 先从当前位置的下一个处理到最后一个是否有空位置可以填充，如果有则直接处理该位置为下一个流程
                if (TextUtils.isEmpty(fileNames[i - 31])) {
                    position = i;
                    return position;
                }
            }
            for (int i = 31; i < tplxIndex; i++) {// 如果上面没有结果，再从第一个找是否有空位置可以填充，如果有则直接处理该位置为下一个流程
                if (TextUtils.isEmpty(fileNames[i - 31])) {
                    position = i;
                    return position;
                }
            }
        }

        return position;
    }

    private String buildDescription() {
        String description = null;

        // Without a person list there is no description, and the view stays hidden.
        if (accidentEntity == null || accidentEntity.userInfo == null || accidentEntity.userInfo.ryxx == null) {
            return description;
        }

        int tplxIndex = 0;
        try {
            tplxIndex = Integer.parseInt(tplx);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tplxIndex < 31 || tplxIndex > accidentEntity.userInfo.ryxx.size() + 30) {
            return description;
        }

        // The person for the slot is read by the same tplx - 31 offset used for fileNames. The
        // role check here sets isPolice, which submitSignature uses to pick the upload type.
        BasicInfoResult basicInfo = accidentEntity.userInfo.ryxx.get(tplxIndex - 31);
        if (basicInfo.isPolice()) {// 民警
            isPolice = true;
            description = new StringBuilder("民警 ").append(basicInfo.xm).append(" ")
                    .append(StringMasker.maskIdCard(basicInfo.sfzmhm)).toString();
        } else {// 当事人
            isPolice = false;
            description = new StringBuilder("当事人").append(basicInfo.rybh).append(" ").append(basicInfo.xm).append(" ")
                    .append(StringMasker.maskIdCard(basicInfo.sfzmhm)).toString();
        }

        return description;
    }
}
