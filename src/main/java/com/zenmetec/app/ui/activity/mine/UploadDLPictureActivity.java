/*
 * Screen for submitting a driver licence photo. It shows an IDrvPhotoCheckResult passed in the
 * intent and lets the user pick a gallery image or take a camera shot. Both sources are cropped by
 * an external crop activity, whose output is renamed to a fixed photo file and shown in
 * pictureView; the view's Boolean tag records whether a picture is loaded. onConfirm uploads the
 * file directly, or for files that round to more than 1 MB it first runs PictureCompressThread,
 * which calls back into onPictureCompressed. A successful upload replaces checkResult and redraws
 * the screen through showCheckResult.
 */
package com.zenmetec.app.ui.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResult;
import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResultFlows;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.activity.SpaceImageDetailActivity;
import com.zenmetec.app.ui.dialog.BigImgDialog;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ImageUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 描述: 上传相片
 * 
 */
public class UploadDLPictureActivity extends ActionBarActivity implements SelectPictureDialog.PickListener {

   /**
    * Request codes for startActivityForResult. onActivityResult dispatches on them, so each must
    * stay distinct.
    */
   private static final int REQUEST_PICK_IMAGE = 0;
   private static final int REQUEST_CAPTURE_IMAGE = 1;
   private static final int REQUEST_CROP_IMAGE = 3;
   private static final int REQUEST_DELETE = 4;
   /**
    * Base names of files in the app's external pictures directory. Every pick reuses the same
    * paths and overwrites the previous picture; the crop output is finally renamed to
    * PHOTO_FILE_NAME plus .jpg.
    */
   private  static final String PHOTO_FILE_NAME = "photo_jsz";
   private static final String TEMP_CAPTURE_FILE_NAME = "photo_take_jsz";
   private  static final String CROP_FILE_NAME = "photo_catsuc_jsz";

    private  DriverBaseManager service;
    private  IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>  checkResult;

    private  TextView titleView;
    private  TextView statusView;
    private  ImageView pictureView;
    private  View noAccessLayout;
    private  View photoLayout;
    private  View uploadButton;
    private  TextView lshView;
    private  TextView timeView;
    private  TextView statusTextView;

    private  View lshLayout;
    private  View timeLayout;
    private  View statusLayout;

    /**
     * cameraUri is the source image being cropped, captureUri is the camera's output target and
     * cropPath is the crop output file. captureUri and cropPath are saved in onSaveInstanceState
     * because this activity can be recreated while the camera or crop screen is in front.
     */
    private  Uri cameraUri;
    private  Uri captureUri;
    private  String cropPath;
    /**
     * Path of the picture to upload, null until a crop finishes and again after a delete. It is
     * package-private so PictureCompressThread and PictureUploadRunnable can read and replace it.
     */
    String picturePath;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_drive_licence_pic);

        service =  Manager.INSTANCE.create(DriverBaseManager.class);
        // The intent must carry this extra, because showCheckResult dereferences checkResult with
        // no null check.
        checkResult = (IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>) getIntent().getSerializableExtra("entity");
        // Restores the capture and crop targets of a pick that was still running when the activity
        // was recreated.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
            cropPath = savedInstanceState.getString("cropPath");
        }
        initViews();
        showCheckResult();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
        outState.putString("cropPath", cropPath);
    }

    private  void initViews(){
        titleView = (TextView) findViewById(android.R.id.text1);
        statusView = (TextView) findViewById(android.R.id.text2);
        noAccessLayout = findViewById(R.id.no_can_do_layout);

        photoLayout = findViewById(R.id.photo_layout);
        uploadButton = findViewById(R.id.button1);

        lshView = (TextView) findViewById(R.id.lsh_tv);
        timeView = (TextView) findViewById(R.id.time_tv);
        statusTextView = (TextView) findViewById(R.id.zt_tv);

        lshLayout = findViewById(R.id.lsh_layout);
        timeLayout = findViewById(R.id.time_layout);
        statusLayout = findViewById(R.id.zt_layout);

        pictureView = (ImageView) findViewById(R.id.img);
        // The tag starts false, meaning no picture is chosen yet, so a tap on the image opens the
        // chooser rather than the preview.
        pictureView.setTag(Boolean.valueOf(false));
    }

    /**
     * Picks a layout from getCanDo. "0" shows only the no-access block. "1" with no flows shows
     * the photo area and the upload button. "1" with flows shows the first flow's wwlsh, time and
     * status instead. Any other getCanDo value changes only the two header texts.
     */
    private void showCheckResult(){
        titleView.setText(checkResult.getXm());
        statusView.setText(checkResult.getZt());

        List<IDrvPhotoCheckResultFlows> flows = checkResult.getFlows();
        if("0".equals(checkResult.getCanDo())){
            noAccessLayout.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);

            statusLayout.setVisibility(View.GONE);
            lshLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
        }else if("1".equals(checkResult.getCanDo())){
            noAccessLayout.setVisibility(View.GONE);

            if(flows == null || flows.isEmpty()){
                // 未提交
                photoLayout.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.VISIBLE);

                statusLayout.setVisibility(View.GONE);
                lshLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);

                // With nothing submitted yet, the sample picture dialog opens straight away.
                onShowImg(null);

            }else{
                photoLayout.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);

                statusLayout.setVisibility(View.VISIBLE);
                lshLayout.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);

                // Only the first flow is displayed, even when the list holds several.
                IDrvPhotoCheckResultFlows flow = flows.get(0);
                lshView.setText(flow.getWwlsh());
                // Times are cut to their first 16 characters, so a 19-character value keeps
                // characters 0 to 15 and a shorter one is shown whole. getSqsj must not be null
                // here.
                if(flow.getSqsj().length() >= 16){
                    timeView.setText(flow.getSqsj().substring(0,16));
                }else {
                    timeView.setText(flow.getSqsj());
                }
                statusTextView.setText(flow.getYwzt());
            }

        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.commit_dlp);
    }


    /**
     * Shows a dialog with the fixed jszzp drawable. It can be called with a null view, as
     * showCheckResult does, or used as a layout click handler.
     */
    public void onShowImg(View view){
        new JustWithOneImgDialog(this,R.drawable.jszzp).show();
    }

   /**
    * 选择图片， 可以从相册选择，也可以拍照
    */
    public void onChoosePhoto(View view){
        // The full-screen preview opens, with REQUEST_DELETE, only for a tap on the img view while
        // its tag is true. Any other call, including one with a null view, opens the chooser.
        if(view != null && view.getId() == R.id.img && (Boolean)view.getTag()){
            startActivityForResult(new Intent(this,SpaceImageDetailActivity.class)
                        .putExtra("imageurl",picturePath).putExtra("isLocal",true)
                        .putExtra("hasTitle",true),
                    REQUEST_DELETE);
        }else {
            showPictureChooser();
        }
    }

    public void showPictureChooser() {
        SelectPictureDialog manager = new SelectPictureDialog(this);
        manager.setPickListener(this);
        manager.show();
    }

    @Override
    public void onSelectPic(Dialog dialog){
        dialog.dismiss();
        // ACTION_PICK on external image content; the URI of the picked image comes back through
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onTakePic(Dialog dialog){
        dialog.dismiss();
        // getExternalFilesDir returns null when external storage is unavailable, so the capture is
        // abandoned with a toast.
        File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(path == null){
            ToastUtils.showToast(this,"存储不足");
            return;
        }

        // Any earlier capture file is removed and an empty one is created, so the camera writes
        // into a fresh file at a known path.
        File file = new File(path, TEMP_CAPTURE_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Kept in a field because the result intent is not read for captures. The
        // REQUEST_CAPTURE_IMAGE branch takes the image location from here.
        captureUri = Uri.fromFile(file);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // When no app can handle the capture intent, starting it would throw
        // ActivityNotFoundException, so a toast is shown instead.
        if(intent.resolveActivity(getPackageManager()) == null){
            ToastUtils.showToast(this,"检测不到相机");
            return ;
        }

        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);

    }

    /**
     * Decodes cameraUri, sampled down to the screen width, into a BigImgDialog. It does nothing
     * when no source image is set.
     */
    public void showBigImage(Dialog dialog){
        if(cameraUri == null){
            return;
        }
        BigImgDialog manager = new BigImgDialog(this);
        try {
            manager.setBitmap(ImageUtils.decodeSampledBitmap(this,cameraUri,getResources().getDisplayMetrics().widthPixels));
            manager.show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            manager.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and every stored path stays as it was.
        if (resultCode == RESULT_OK) {
            // Gallery and camera results both lead into cropPicture; only the crop result becomes
            // picturePath.
            if (requestCode == REQUEST_PICK_IMAGE  && data != null) {
                cameraUri = data.getData();
                cropPicture(cameraUri);
            } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                cameraUri = captureUri;
                cropPicture(cameraUri);
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // The crop output at cropPath is moved to the fixed photo file, replacing any
                // earlier photo. cropPath must still be set at this point, which is why it is
                // saved across recreation.
                File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File file = new File(path, PHOTO_FILE_NAME+".jpg");
                if (file.exists()) {
                    file.delete();
                }
                File cropFile = new File(cropPath);
                cropFile.renameTo(file);
                picturePath = file.getAbsolutePath();

               // The last argument is pictureView's area in pixels; a 300 by 200 view, for
               // example, gives 60000.
               Bitmap bitmap = BitmapUtils.loadBitmap(picturePath, -1,pictureView.getWidth() * pictureView.getHeight());
                pictureView.setImageBitmap(bitmap);
                // With the tag true, the next tap on the picture opens the preview.
                pictureView.setTag(Boolean.valueOf(true));
            }else if(requestCode == REQUEST_DELETE){
                // A REQUEST_DELETE result of RESULT_OK clears the picture, the tag and every
                // stored path, returning the screen to its empty state.
                pictureView.setTag(Boolean.valueOf(false));
                pictureView.setImageResource(R.drawable.upload);
                cameraUri = null;
                picturePath = null;
                cropPath = null;
                captureUri = null;
            }
        }
    }

    /**
     * Starts cropping the given image into the crop file.
     */
    public void cropPicture(Uri uri) {
        // The crop target is recreated empty and its path is stored in cropPath before launch,
        // because the REQUEST_CROP_IMAGE branch reads the output from there.
        File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(path, CROP_FILE_NAME+".jpg");
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        cropPath = file.getAbsolutePath();

        // Asks the crop activity to write its output as JPEG into the prepared file through
        // EXTRA_OUTPUT.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        cropIntent.putExtra("outputFormat", "JPEG");
        startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);
    }



    public void onConfirm(View view) {
        // Without a chosen picture nothing is uploaded.
        if(TextUtils.isEmpty(picturePath)){
            ToastUtils.showToast(this, "请选择驾驶证图片");
            return;
        }

        File file = new File(picturePath);
        if(!file.exists()){
            file.delete();
        }

        // The size is rounded to whole megabytes before the check. A 1.4 MB file rounds to 1 and
        // uploads directly, while a 1.5 MB file rounds to 2 and is compressed first.
        long sizeMb = Math.round(ImageUtils.getFileSizeMb(picturePath));

        // 图片大小超过1Mb 进行压缩
         if(sizeMb > 1){
             // The dialog is handed to the thread, which dismisses it when compression ends.
             RequestDialog dialog = new RequestDialog(this,"图片压缩中...");
             dialog.show();
             new PictureCompressThread(this,dialog).start();
         }else {
             uploadPicture(picturePath);
         }
    }

    /**
     * Called from PictureCompressThread's background thread. It posts the upload to the UI thread
     * through PictureUploadRunnable.
     */
    final void onPictureCompressed(){

        runOnUiThread(new PictureUploadRunnable(this));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the latest upload task through TaskUtils when the screen is destroyed.
        TaskUtils.cancelTask(uploadTask);
    }

    /**
     * Only the most recent upload is tracked; each uploadPicture call replaces the stored task.
     */
    private   UploadPictureTask uploadTask;
    public void uploadPicture(String filePath){
        uploadTask = new UploadPictureTask(this);
        uploadTask.execute(filePath);
    }

    /**
     * Sends the file path in params[0] to service.uploadDrvPhoto. BaseAsyncTask then routes the
     * result to onSuccess or onFailure.
     */
    class UploadPictureTask extends BaseAsyncTask<String, Integer, IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>>{

        public UploadPictureTask(Context context) {
            super(context);
        }

        @Override
        protected IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows> runRequest(String... params) throws ServiceExecuteException,
                ServiceResultException, ServiceNetworkFailedException {
            // A NullPointerException thrown by the service call leaves this response null.
            IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows> response = null;
            try {
                response = service.uploadDrvPhoto(params[0]);
            }catch (NullPointerException e){
            }

            return response;
        }

        @Override
        protected void onSuccess(ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> response) {
            ToastUtils.showToast(UploadDLPictureActivity.this, "上传成功");
            // The server's answer replaces the check result that came with the intent, and the
            // screen is redrawn from it.
            checkResult = response.getData();
            showCheckResult();
        }

        @Override
        protected void onFailure(ResponseObject<IDrvPhotoCheckResult<IDrvPhotoCheckResultFlows>> response) {
            ToastUtils.showToast(UploadDLPictureActivity.this, response.getMessage());
        }
    }
}
