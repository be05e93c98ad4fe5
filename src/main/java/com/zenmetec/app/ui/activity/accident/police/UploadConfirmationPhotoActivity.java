/*
 * Screen where the user picks or captures one confirmation photo, uploads it, then submits before
 * moving on to the basic info screen. A tap on the photo opens a chooser. The gallery or camera
 * result reaches onActivityResult, which sets photoFile and calls prepareUpload. That uploads
 * directly or passes large files to PhotoCompressThread, which calls uploadPhoto back on the UI
 * thread. PhotoUploadTask sets photoUploaded on success, and onNext only starts ConfirmSubmitTask
 * once that flag is true.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

public class UploadConfirmationPhotoActivity extends ActionBarActivity implements View.OnClickListener,
        SelectPictureDialog.PickListener {

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAPTURE = 1;

    /**
     * Base name of the working photo file. createPhotoFile deletes and recreates the matching
     * .jpg, so each new pick or capture reuses the same path.
     */
    private static final String PHOTO_FILE_NAME = "photo_08";
    /**
     * Same name that PhotoCompressThread passes to createPhotoFile for its output.
     */
    private static final String COMPRESSED_FILE_NAME = "photo_08_comppress";

    private ImageView photoView;
    private TextView noticeView;

    private AccidentManager2 accidentService;

    private ConfirmSubmitTask confirmTask;
    private TotalAccidentEntity accidentEntity;

    /**
     * The photo to upload. It is package-visible because PhotoCompressThread reads it as the
     * source and replaces it with the compressed file.
     */
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_license_photo);

        accidentService = Manager.INSTANCE.create(AccidentManager2.class);
        // The entity is not changed here; it is only passed on to the basic info screen after a
        // successful submit.
        accidentEntity = (TotalAccidentEntity) getIntent().getSerializableExtra("entity");

        initViews();
    }

    private void initViews() {
        photoView = (ImageView) findViewById(R.id.photo_ImageView);
        photoView.setOnClickListener(this);
        noticeView = (TextView) findViewById(R.id.notice_textView);

        // The flag is hidden and a placeholder image shown; the real photo appears only after an
        // upload succeeds.
        findViewById(R.id.flag_ImageView).setVisibility(View.GONE);
        photoView.setImageResource(R.drawable.img_confirmation);

        noticeView.setText(getResources().getString(R.string.capture_confirmation_photo_notice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both background tasks are cancelled when the screen is destroyed, whether or not they
        // were ever started.
        TaskUtils.cancelTask(confirmTask);
        TaskUtils.cancelTask(photoUploadTask);
    }

    @Override
    public String getTitleText() {
        return "上传事故认定书照片";
    }

    public void onNext(View v) {
        // Submitting is refused until a photo has been uploaded.
        if (!photoUploaded) {
            DialogManager.getInstance().showNoticeDialog(this, "请上传事故认定书照片",
                    "确认", null, null, null);
        } else {
            // Any earlier submit task is cancelled before a new one replaces it, so repeated taps
            // restart the request.
            TaskUtils.cancelTask(confirmTask);
            confirmTask = new ConfirmSubmitTask(this);
            confirmTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks routed here come from the photo view set up in initViews.
        showPictureChooser();
    }

    private void showPictureChooser() {
        SelectPictureDialog dialog = new SelectPictureDialog(this);
        // Cancel only dismisses the chooser; pick and capture come back through onSelectPic and
        // onTakePic.
        dialog.setCancelButton(R.string.cancel, new PictureCancelListener(this));
        dialog.setPickListener(this);

        dialog.show();
    }

    @Override
    public void onSelectPic(Dialog dialog) {
        dialog.dismiss();

        // The cache file is created even for a gallery pick. A successful pick then replaces
        // photoFile with the chosen image's path. Null means createPhotoFile failed.
        photoFile = createPhotoFile(PHOTO_FILE_NAME);
        if (photoFile == null){

            ToastUtils.showToast(this, "创建文件错误");
        } else {

            Intent intent = new Intent(Intent.ACTION_PICK, null);
            // Asks for any image type; the chosen item's Uri arrives in onActivityResult.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    public void onTakePic(Dialog dialog) {
        dialog.dismiss();
        photoFile = createPhotoFile(PHOTO_FILE_NAME);
        if (photoFile == null){
            ToastUtils.showToast(this, "创建文件错误");
        } else {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            // The camera writes straight into photoFile, which is why the capture branch in
            // onActivityResult does not read the data intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    /**
     * Returns null, after a toast, when external picture storage is unavailable. Otherwise it
     * deletes any file at the image cache directory plus "/" + name + ".jpg" and returns
     * StorageUtils.createFile for that path. For "photo_08" the path ends in "/photo_08.jpg".
     */
    final File createPhotoFile(String photoName) {
        if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
            ToastUtils.showToast(this, "存储不足");
            return null;
        }

        String file = new StringBuilder(String.valueOf(StorageUtils.getInstance().getImageCacheDir()))
                .append("/").append(photoName).append(".jpg").toString();
        StorageUtils.deleteFile(file);
        return StorageUtils.createFile(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick or capture changes nothing, so photoFile stays as the file
        // createPhotoFile made.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            // The path comes from the MediaStore DATA column. If the query returns no row or lacks
            // that column, the Uri's own path is used instead.
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);

            String filePath = null;
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                filePath = dataColumn >= 0 ? cursor.getString(dataColumn) : data.getData().getPath();
                cursor.close();
            } else {
                filePath = data.getData().getPath();
            }

            // An empty path leaves photoFile as the fresh cache file and starts no upload.
            if (!TextUtils.isEmpty(filePath)){
                photoFile = StorageUtils.createFile(filePath);
                prepareUpload();
            }
        } else if (requestCode == REQUEST_CAPTURE){
            prepareUpload();
        }
    }

    private void showPhotoPreview() {
        // A null decode leaves the current image in the view.
        Bitmap bp = BitmapUtils.decodeFile(photoFile.getAbsolutePath(), 8);
        if (bp != null){

            photoView.setImageBitmap(bp);
        }
    }

    private void prepareUpload() {
        // A null photoFile means nothing was set, so the user is asked to choose a photo.
        if (photoFile == null){
            ToastUtils.showToast(this, "请选择照片");
            return;
        }

        // Photos larger than about 1 MB are compressed before upload
        if (Math.round(photoFile.length() / (1024 * 1024f)) > 1) {
            // Math.round puts the cut-off at 1.5 MB: 1.4 MB rounds to 1 and uploads directly,
            // while 1.5 MB rounds to 2 and is compressed off the UI thread while this dialog
            // shows.
            RequestDialog pd = new RequestDialog(this, "图片压缩中...");
            pd.show();
            // The thread dismisses the dialog itself and, on success, calls uploadPhoto on the UI
            // thread.
            new PhotoCompressThread(this, pd).start();
        } else {

            uploadPhoto();
        }
    }

    /**
     * Package-visible so PhotoCompressDoneRunnable can call it. photoUploaded is cleared before
     * the new task starts, so onNext refuses until this upload succeeds, even if an earlier photo
     * was uploaded.
     */
    final void uploadPhoto() {

        String path = photoFile.getAbsolutePath();
        TaskUtils.cancelTask(photoUploadTask);
        photoUploaded = false;
        photoUploadTask = new PhotoUploadTask(this);
        // The file path and the code "08" reach uploadScenePhotoResult in that order, as params[0]
        // and params[1].
        photoUploadTask.execute(path, "08");
    }

    /**
     * onNext reads photoUploaded, and only PhotoUploadTask.onSuccess sets it to true.
     */
    private PhotoUploadTask photoUploadTask;
    private boolean photoUploaded;

    /**
     * Uploads the file given in params[0] with the code in params[1]. The preview changes only
     * after the upload succeeds.
     */
    class PhotoUploadTask extends BaseAsyncTask<String, Integer, Boolean> {

        public PhotoUploadTask(Context context) {
            super(context);
        }

        @Override
        protected Boolean runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {

            return accidentService.uploadScenePhotoResult(params[0], params[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<Boolean> result) {

            ToastUtils.showToast(context, "上传成功");
            photoUploaded = true;

            showPhotoPreview();
        }

        @Override
        protected void onFailure(ResponseObject<Boolean> result) {

            // photoUploaded stays false, so onNext keeps refusing until another pick or capture
            // uploads.
            DialogManager.getInstance().showNoticeDialog(context, result.getMessage(),
                    "确认", null, null, null);
        }
    }

    /**
     * Submits with no arguments. On success it broadcasts a finish-self signal, opens the basic
     * info screen with the accident entity and closes this screen. On failure the server message
     * is shown and the screen stays open.
     */
    class ConfirmSubmitTask extends BaseAsyncTask<String, Integer, String> {

        public ConfirmSubmitTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params)
                throws ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {

            return accidentService.submitConfirmationPhotos();
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            ShouldFinishSelfGlobalBroadcastReceiver.send(context);
            startActivity(new Intent(context, AccidentBasicInfoActivity.class)
                    .putExtra("entity", accidentEntity));
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {

            DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确认", null,
                    null, null);
        }
    }
}
