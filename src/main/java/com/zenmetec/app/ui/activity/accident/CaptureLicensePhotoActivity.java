/*
 * Runs one screen where the user takes or picks a single photo, uploads it, and then submits it to
 * move the accident flow on. The serialized entity from the Intent sets the mode: an uploadType of
 * "1" switches the placeholder, the title, the upload type code and the submit call from licence
 * photos to a damage photo. A photo goes from the picker or camera result through
 * compressPhotoIfNeeded, and sometimes a background compression thread, into UploadPhotoTask. Only
 * a successful upload sets photoStatus to 1, and onNext needs that before it runs the check or
 * submit task.
 */
package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.MediaScanner;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.ImageDisplayOptions;

import java.io.File;

public class CaptureLicensePhotoActivity extends ActionBarActivity implements
    View.OnClickListener, SelectPictureDialog.PickListener {
      /**
       * Current local photo. It starts as the new target file for the camera or picker, is
       * replaced by the picked image's path, and is then the source for the upload and both
       * previews.
       */
      public File photoFile;
      ImageView photoView;
      ImageView flagView;
      /**
       * 0 means nothing uploaded, 1 uploaded in this session, 2 approved by the server, 3 rejected
       * by the server. A tap at 0 or 3 reselects, a tap at 1 opens the enlarged preview, and a tap
       * at 2 does nothing.
       */
      public int photoStatus = 0;
      LookImagePopup mPopup;
      private UploadPhotoTask mUploadTask;
      private CheckLicensePhotoTask mCheckTask;
      private SubmitPhotoTask mSubmitTask;
      private AccidentManager photoService;
      private View.OnClickListener mPopupClickListener = new CaptureLicensePhotoClickListener(this);

      /**
       * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
       */
      private static final int REQUEST_PICK_PHOTO = 0;
      private static final int REQUEST_CAPTURE_PHOTO = 1;

      /**
       * Base name of the jpg made in the image cache dir for each new pick or capture, so each
       * attempt replaces the last one.
       */
      private static final String PHOTO_FILE_NAME = "license_21";

      /**
       * A successful upload deletes the jpg with this name from the image cache dir.
       */
      private static final String COMPRESSED_FILE_NAME = "license_21_comppress";
      TotalAccidentEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        entity=(TotalAccidentEntity) getIntent().getSerializableExtra("entity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accident_license_photo);
        photoService = Manager.INSTANCE.create(AccidentManager.class);
        initViews();
        loadApprovedPhoto();
    }

    private void initViews() {
      photoView = (ImageView) findViewById(R.id.photo_ImageView);
      flagView = (ImageView) findViewById(R.id.flag_ImageView);
      flagView.setVisibility(View.GONE);
      photoView.setOnClickListener(this);
      // Only an uploadType of "1" selects damage-photo mode. A null entity or any other value
      // falls back to the licence placeholder.
      if(null!=entity&&"1".equals(entity.uploadType)){
        photoView.setImageResource(R.drawable.img_dsd);
      }else {
          photoView.setImageResource(R.drawable.zjzp);
      }
  
    }

    /**
     * Restores the server's review state from the entity. It reads only the first result item, and
     * only when that item's tplx is "21"; otherwise the placeholder and status 0 stay.
     */
    private void loadApprovedPhoto() {
      if (entity == null
              || entity.approveLicensePhotoResult == null
              || entity.approveLicensePhotoResult.result == null)
          return;
      ApprovePhotoResult.PhotoItemStatus entity = this.entity.approveLicensePhotoResult.result.get(0);
      if (!"21".equals(entity.tplx)) {
          return;
      }
      ImageLoader.getInstance().displayImage(entity.photourl, photoView, ImageDisplayOptions.defaultOptions());
      flagView.setVisibility(View.VISIBLE);
      // A type of "0" means rejected (status 3, failure flag) and "1" means approved (status 2,
      // success flag). Any other type keeps photoStatus at 0 and shows the flag without setting
      // its image.
      if (TextUtils.equals(entity.type, "0")) {
          photoStatus = 3;
          flagView.setImageResource(R.drawable.img_failure);
      } else if (TextUtils.equals(entity.type, "1")) {
          photoStatus = 2;
          flagView.setImageResource(R.drawable.img_success);
      }
  }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels running upload and check tasks so their callbacks do not update this screen's
        // views after it is destroyed.
        TaskUtils.cancelTask(mUploadTask);
        TaskUtils.cancelTask(mCheckTask);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview popup and leaves the screen only when no popup is
        // showing.
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // 未上传或审核失败时重新选择照片，已上传时查看大图
        if (photoStatus == 0 || photoStatus == 3) {
            showSelectPictureDialog();
        } else if (photoStatus == 1) {
            if (photoFile == null)
                return;
            // The popup is built once and reused. Each tap decodes photoFile again with a sample
            // argument of 2.
            if (mPopup == null) {
                mPopup = new LookImagePopup(this);
                mPopup.setOnClickListener(mPopupClickListener);
            }
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(photoFile.getAbsolutePath(), 2);
            mPopup.setImage(new BitmapDrawable(getResources(), bitmap));
            mPopup.show();
        }
    }

    private void showSelectPictureDialog() {
        SelectPictureDialog dialog = new SelectPictureDialog(this);
        dialog.setCancelButton(R.string.cancel, new CaptureLicenseDismissListener(this));
        dialog.setPickListener(this);
        dialog.show();
    }
    
    /**
     * Both modes need a photo uploaded in this session (status 1). A photo shown as approved by
     * loadApprovedPhoto has status 2, so it does not pass until the user uploads again.
     */
    public void onNext(View v) {
      if(null!=entity&&"1".equals(entity.uploadType)){
            //定损认证
          if (photoFile == null || photoStatus != 1) {
              DialogManager.getInstance().showNoticeDialog(this, "请先拍摄定损单照片，并提交。", "确定", null, null, null);
              return;
          }
          // 提交定损单照片
          TaskUtils.cancelTask(mSubmitTask);
          mSubmitTask = new SubmitPhotoTask(this);
          mSubmitTask.execute();
          
        }else {
          if (photoFile == null || photoStatus != 1) {
              DialogManager.getInstance().showNoticeDialog(this, "请先拍摄双方当事人驾驶证、行驶证照片，并提交。", "确定", null, null, null);
              return;
          }
          // 检查双方驾驶证状态
          TaskUtils.cancelTask(mCheckTask);
          mCheckTask = new CheckLicensePhotoTask(this);
          mCheckTask.execute();          
        }
        

    }

    @Override
    public String getTitleText() {
        if (null != entity && "1".equals(entity.uploadType)) {
            return "上传定损单照片";
        } else {
            return "上传证件照片";
        }

    }

    /**
     * Returns null, after a toast, when the external pictures dir is unavailable. Otherwise it
     * makes the file in the image cache dir, not in that pictures dir.
     */
    final File createPhotoFile(String fileName) {
        if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null) {
            ToastUtils.showToast(this, "存储不足");
            return null;
        }
        String dir = StorageUtils.getInstance().getImageCacheDir();
        String name = dir + "/" + fileName + ".jpg";
        // Deletes any old file of the same name first, so each attempt starts with a new file.
        StorageUtils.deleteFile(name);
        return StorageUtils.createFile(name);
    }

    @Override
    public void onSelectPic(Dialog dialog) {
        dialog.dismiss();
        photoFile = createPhotoFile(PHOTO_FILE_NAME);
        if (photoFile == null) {
            ToastUtils.showToast(this, "创建文件错误");
            return;
        }
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(pickIntent, REQUEST_PICK_PHOTO);
    }

    @Override
    public void onTakePic(Dialog dialog) {
        dialog.dismiss();
        photoFile = createPhotoFile(PHOTO_FILE_NAME);
        if (photoFile == null) {
            ToastUtils.showToast(this, "创建文件错误");
            return;
        }
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraIntent.putExtra("orientation", 0);
        // The camera writes the full image into photoFile, so the capture branch of
        // onActivityResult never reads the result Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(cameraIntent, REQUEST_CAPTURE_PHOTO);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns without compressing or uploading.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_PICK_PHOTO && data != null && data.getData() != null) {

            String filePath = null;
            // Turns the content Uri into a file path through the DATA column. It falls back to the
            // Uri's own path when that column is missing or the cursor is null or empty.
            Cursor cursor = this.getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                filePath = dataColumn >= 0 ? cursor.getString(dataColumn) : data.getData().getPath();
                cursor.close();
            } else {
                filePath = data.getData().getPath();
            }
            if (!TextUtils.isEmpty(filePath)) {
                photoFile = StorageUtils.createFile(filePath);
                compressPhotoIfNeeded();
            }
        } else if (requestCode == REQUEST_CAPTURE_PHOTO) {
            if (photoFile != null) {
                // Scans the new capture so it is added to the media store.
                new MediaScanner(this).scan(photoFile, "image/jpeg");
            }
            compressPhotoIfNeeded();
        }

    }

    private void showPhotoPreview() {
        // Passes the view's area in pixels as the size bound for the decode.
        Bitmap bmp = BitmapUtils.decodeBitmap(photoFile.getAbsolutePath(), -1, photoView.getWidth()
            * photoView.getHeight());
        if (bmp != null) {
            photoView.setImageBitmap(bmp);
        }
    }

    private void compressPhotoIfNeeded() {
        if (photoFile == null) {
            ToastUtils.showToast(this, "请选择照片");
            return;
        }

        // The size in MB is rounded before the compare, so compression starts from 1.5 MB. For
        // example, 1.4 MB rounds to 1 and uploads directly, while 1.6 MB rounds to 2 and is
        // compressed.
        final float MB = 1024 * 1024f;
        float length = photoFile.length() / MB;
        final long MAX_FILE_LENGTH = 1;
        if (Math.round(length) > MAX_FILE_LENGTH) {
            RequestDialog dialog = new RequestDialog(this, "图片压缩中...");
            dialog.show();
            // Compression runs on a separate thread while the progress dialog is shown.
            new CompressLicensePhotoThread(this, dialog).start();
        } else {
            startUpload();
        }
    }

     /**
      * Sends the file path and a type code: "21" in licence mode, or "09" when uploadType is "1".
      * Any earlier upload task is cancelled first.
      */
     final void startUpload() {
        String filePath = photoFile.getAbsolutePath();
        TaskUtils.cancelTask(mUploadTask);
        mUploadTask = new UploadPhotoTask(this);
        String zplx = "21";
        //判断是证件照片，还是定损单照片 
        if(null!=entity&&"1".equals(entity.uploadType)){
          //上传定损单照片
          zplx = "09";
        }
        mUploadTask.execute(filePath, zplx);
    }

    /**
     * Uploads one photo given as path and type code. Its onSuccess is the only place that sets
     * photoStatus to 1.
     */
    class UploadPhotoTask extends BaseAsyncTask<String, Integer, String> {

        public UploadPhotoTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... args) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
            return photoService.uploadScenePhoto(args[0], args[1]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            ToastUtils.showToast(context, "上传成功");
            // Status 1 lets onNext proceed and makes a tap open the enlarged preview. The flag is
            // hidden because the server result no longer applies.
            photoStatus = 1;
            flagView.setVisibility(View.GONE);
            showPhotoPreview();
            StorageUtils.deleteFile(StorageUtils.getInstance().getImageCacheDir() + "/"
                + COMPRESSED_FILE_NAME + ".jpg");
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确定", null, null, null);
        }
    }

    /**
     * Asks the server for the state of both parties' licence photos once the upload is done, and
     * chooses the next screen from the answer.
     */
    class CheckLicensePhotoTask extends BaseAsyncTask<String, Integer, String> {

        public CheckLicensePhotoTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... args) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
            return photoService.submitLicensePhoto();
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // A result of "0" goes to the verify screen, and any other value goes to the
            // accident-state choice. The entity is passed on, and this activity finishes in both
            // cases.
            if (TextUtils.equals(result.getData(), "0")) {
                startActivity(new Intent(CaptureLicensePhotoActivity.this, VerifyLicensePhotoActivity.class).putExtra(
                    "entity", entity));
            } else {
                startActivity(new Intent(CaptureLicensePhotoActivity.this, ChooseAccidentStateActivity.class)
                    .putExtra("entity", entity));
            }
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            // Falls back to a generic service-error text when the server message is empty.
            ToastUtils.showToast(context, TextUtils.isEmpty(result.getMessage()) ? "服务错误"
                : result.getMessage());
        }
    }

    /**
     * Submits the uploaded damage photo in damage-photo mode.
     */
    class SubmitPhotoTask extends BaseAsyncTask<String, Integer, String> {

        public SubmitPhotoTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... args) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {
            return photoService.submitDamagePhoto();
        }

        @Override
        protected void onSuccess(ResponseObject<String> result) {
            // A result of "0" opens the damage-photo verify screen, and any other value only shows
            // a success toast. The activity finishes in both cases.
            if (TextUtils.equals(result.getData(), "0")) {
                startActivity(new Intent(CaptureLicensePhotoActivity.this, VerifyDamagePhotoActivity.class).putExtra(
                    "entity", entity));
            } else {
                ToastUtils.showToast(context, "提交照片成功");
            }
            finish();
        }

        @Override
        protected void onFailure(ResponseObject<String> result) {
            DialogManager.getInstance().showNoticeDialog(context, result.getMessage(), "确定", null, null, null);
        }
    }

}
