/*
 * Lets a user write a feedback entry: pick a type from a list loaded from the server, enter
 * content, attach one picture, and submit it. onCreate starts loading the type list and the user's
 * contact info; these fill the type label and the email and phone fields. A picture goes from the
 * camera or gallery to the system crop activity, then into a fixed file whose path is kept in
 * imagePath. Submitting checks the type and content, may compress the picture on
 * PhotoCompressThread, and then FeedbackHandler starts SubmitFeedbackTask. The package-private
 * fields are the state shared with those helper classes.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.FeedbackManager;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackIndexEntity;
import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;
import com.zenmetec.app.services.entity.user.feedback.FeedbackFzjgEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.SpaceImageDetailActivity;
import com.zenmetec.app.ui.broadcastreceiver.ShouldRefreshDataBroadcaseReceiver;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.dialog.SelectPictureDialog.PickListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.dialog.manager.DialogManager.DialogItem;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.FormUtils;
import com.zenmetec.app.ui.utils.GetUserInfoTask;
import com.zenmetec.app.ui.utils.ImageUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**意见反馈
 */
public class CreateNewFeedBackFragment extends Fragment implements OnClickListener, PickListener {

    /**
     * Package-visible so FzjgItemClickListener and LoadFeedbackIndexTask can show the chosen
     * type's label.
     */
    TextView feedbackTypeText;
    private TextView functionText;
    private TextView statusText;
    /**
     * Read by FeedbackHandler as the content parameter of the submit request.
     */
    EditText contentEdit;
    private ImageView imageView;
    /**
     * emailEdit and phoneEdit are filled by UserInfoListener once the user info arrives.
     */
    EditText emailEdit;
    EditText phoneEdit;
    private Button submitButton;
    private FeedbackManager feedbackService;
    /**
     * Init data whose type list backs the type dialog; null until LoadFeedbackIndexTask succeeds,
     * and until then taps on the type label do nothing.
     */
    private IFeedbackIndexEntity feedbackIndex;
    /**
     * Chosen type; null until the user picks one or a resubmission matches one. Submit is refused
     * while it is null, and FeedbackHandler sends its dmz code.
     */
    FeedbackFzjgEntity selectedType;
    private View rootView;
    private LoadFeedbackIndexTask loadTask;
    /**
     * Restored from the saved-state bundle under "entity"; when set, LoadFeedbackIndexTask
     * preselects the type whose dmz equals this entity's gnfl.
     */
    private IFeedbackResultEntity savedResult;//如果是重新反馈，就有本值

    private static final String takePhotoFileName = "photo_take_yjfk";//拍照后的原始图片文件名
    private static final String cropPhotoFileName = "photo_catsuc_yjfk";//裁剪后输出的图片文件名
    private static final String photoFileName = "photo_yjfk";//照片输出文件
    /**
     * These three request codes, plus 999 for the image viewer, are told apart in
     * onActivityResult.
     */
    private static final int cameraRequestCode = 1;//相机
    private static final int galleryRequestCode = 2;//相册
    private static final int cropRequestCode = 3;//截图
    /**
     * Saved across recreation because the crop step is started from this field when the camera
     * returns, and the fragment may have been rebuilt by then.
     */
    private Uri cameraUri;//拍照后照片的uri
    private Uri pickedUri;//拍照或是选择的照片，相机拍照后保存到指定的uri，相册选择后，是返回的一个uri
    private File imageFile;//被裁剪后的图片路径
    /**
     * Path of the empty file handed to the crop activity as its output; saved across recreation
     * and renamed onto the final photo file when the crop returns.
     */
    private String cropOutputPath;
    private ReadyCallback listener;

    public interface ReadyCallback {
        void onCreateFeedbackShown();
    }

    public void setListener(ReadyCallback listener) {
        this.listener = listener;
    }

    /**
     * The listener is notified only if setListener was called before the activity was created; a
     * listener set later misses this call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (listener != null) {
            listener.onCreateFeedbackShown();
        }
    }

    /**
     * Starts the type-list load at once and restores the camera and crop state, so a camera or
     * crop result that arrives after recreation still finds its files.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackService = Manager.INSTANCE.create(FeedbackManager.class);
        loadTask = new LoadFeedbackIndexTask(getActivity());
        loadTask.setDialogProvider(new RequestDialogProvider());
        loadTask.execute();
        if (savedInstanceState != null) {
            savedResult = (IFeedbackResultEntity) savedInstanceState.getSerializable("entity");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropOutputPath = savedInstanceState.getString("cropOutputPath");
        }
        // The contact fields are filled asynchronously through UserInfoListener.
        GetUserInfoTask.loadUserInfo(getActivity(), new UserInfoListener(this));
    }

    /**
     * Cancels the user-info load and both tasks so they do not call back into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GetUserInfoTask.cancelLoad();
        TaskUtils.cancelTask(loadTask);
        TaskUtils.cancelTask(submitTask);
    }

    /**
     * Writes only the camera URI and the crop output path, which are what the camera and crop
     * results need after the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putString("cropOutputPath", cropOutputPath);
    }

    public static CreateNewFeedBackFragment newInstance(Bundle args) {
        CreateNewFeedBackFragment fragement = new CreateNewFeedBackFragment();
        fragement.setArguments(args);
        return fragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.fragment_create_new_feedback, null);
        initViews(rootView);
        return rootView;
    }

    /**
     * Caches the views used later and sends taps on the type label, the two other labels, the
     * image and the submit button to onClick.
     */
    private void initViews(View root) {
        feedbackTypeText = (TextView) root.findViewById(R.id.fklx_tv);
        functionText = (TextView) root.findViewById(R.id.fkgn_tv);
        statusText = (TextView) root.findViewById(R.id.fkgs_tv);
        contentEdit = (EditText) root.findViewById(R.id.feedback_content_et);
        imageView = (ImageView) root.findViewById(R.id.feedback_iv);
        emailEdit = (EditText) root.findViewById(R.id.fk_yhyx_et);
        phoneEdit = (EditText) root.findViewById(R.id.fk_sjhm_et);
        submitButton = (Button) root.findViewById(R.id.feedback_comfirm_btn);
        feedbackTypeText.setOnClickListener(this);
        functionText.setOnClickListener(this);
        statusText.setOnClickListener(this);
        imageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The function and status labels have empty cases, so taps on them do nothing.
        switch (v.getId()) {
            case R.id.feedback_comfirm_btn:
                // Checked in order: a type must be chosen first, then the content must be
                // non-blank; only after both is the image size looked at.
                if (selectedType == null) {
                    ToastUtils.showToastResource(getActivity(), R.string.feedback_select_type);
                } else if (StringUtils.isBlank(contentEdit.getText().toString())) {
                    FormUtils.showRedErrorRes(getActivity(), contentEdit, R.string.feedback_input_content);
                } else {
                    // The file size in megabytes is rounded to a whole number, so 1.4 becomes 1
                    // and skips compression, while 1.6 becomes 2 and is compressed.
                    long imageSizeKB = Math.round(ImageUtils.getFileSizeMb(
                            imagePath));
                    // A large image is compressed on a worker thread behind a dialog, and
                    // PhotoCompressThread posts to handler when it finishes; otherwise the message
                    // is posted at once, so both paths submit through FeedbackHandler.
                    if (imageSizeKB > 1) {
                        progressDialog = new RequestDialog(getActivity());
                        progressDialog.setTitle("图片压缩中...");
                        progressDialog.show();
                        Thread thread = new PhotoCompressThread(this);
                        thread.start();
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
                break;
            case R.id.fklx_tv:
                // The type dialog is offered only after the init data has loaded.
                if (feedbackIndex != null) {
                    final List<FeedbackFzjgEntity> list = (List<FeedbackFzjgEntity>) feedbackIndex.getFzjglist();
                    List<DialogItem> listDialogItem = new ArrayList<DialogItem>();
                    String id;
                    // Marks the row whose dmz matches the current selection, so the dialog shows
                    // the previous pick; with no selection every row is unmarked.
                    if (selectedType == null) {
                        id = null;
                    } else {
                        id = selectedType.getDmz();
                    }
                    for (FeedbackFzjgEntity entity : list) {
                        boolean selected = id != null && id.equals(entity.getDmz());
                        DialogItem item = new DialogItem(entity.getDmsm1(), selected);
                        listDialogItem.add(item);
                    }
                    DialogManager dialog = DialogManager.getInstance();
                    // The listener gets the same list, so a clicked position maps back to its
                    // entity.
                    dialog.showItemDialog(getActivity(), "反馈类型", listDialogItem, new FzjgItemClickListener(this, list));
                }
                break;
            case R.id.fkgn_tv:
                break;
            case R.id.fkgs_tv:
                break;
            case R.id.feedback_iv:
                // With no picture, a tap opens the camera/gallery chooser with this fragment as
                // its PickListener; with a picture it opens the full-size viewer, and an OK result
                // from that viewer (request 999) clears the picture.
                if (StringUtils.isBlank(imagePath)) {
                    SelectPictureDialog pictureDialog = new SelectPictureDialog(getActivity());
                    pictureDialog.setPickListener(this);
                    pictureDialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), SpaceImageDetailActivity.class);
                    intent.putExtra("hasTitle", true);
                    intent.putExtra("isLocal", true);
                    intent.putExtra("imageurl", imagePath);
                    startActivityForResult(intent, 999);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Absolute path of the attached picture, null when there is none. It is set after cropping,
     * swapped for the compressed file by PhotoCompressThread, and read by FeedbackHandler.
     */
    String imagePath = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored, which leaves the previous picture in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 999) {
                imagePath = null;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.gallery));
            }
            if (requestCode == cameraRequestCode) {
                // The camera wrote its output to cameraUri, so that file is the one that gets
                // cropped.
                pickedUri = cameraUri;
                startCrop(pickedUri);
            } else if (requestCode == galleryRequestCode) {
                pickedUri = intent.getData();
                startCrop(pickedUri);
            } else if (requestCode == cropRequestCode) {
                // The name is fixed, so each new crop replaces the previous attachment: the old
                // file is deleted before the crop output is renamed onto it.
                File imageFolder = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                imageFile = new File(imageFolder, photoFileName + ".jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                //删掉原图片后再设置新的路径
                new File(cropOutputPath).renameTo(imageFile);
                imagePath = imageFile.getAbsolutePath();
                // Decoded through BitmapUtils with the view's width times height as the size
                // argument, rather than loading the file at full size.
                Bitmap bm = BitmapUtils.decodeScaledBitmap(imagePath, -1, imageView.getWidth() * imageView.getHeight());
                imageView.setImageBitmap(bm);
            }
        }
    }

    /**
     * Makes an empty output file with a fixed name and records its path in cropOutputPath for
     * onActivityResult. It then launches the system crop action, which writes JPEG into that file
     * and returns under cropRequestCode.
     */
    public void startCrop(Uri uri) {
        File imageFolder = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(imageFolder, cropPhotoFileName + ".jpg");
        if (imageFile.exists()) {
            imageFile.delete();
        }
        // A failed create is only logged; the crop intent is still sent.
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropOutputPath = imageFile.getAbsolutePath();
        Intent collection = new Intent("com.android.camera.action.CROP");
        collection.setDataAndType(uri, "image/*");//可以打开的文件类型
        collection.putExtra("crop", "true");// 才能出剪辑的小方框，不然没有剪辑功能，只能选取图片
        collection.putExtra("output", Uri.fromFile(imageFile)); // 传入目标文件,剪切后存放的路径
        collection.putExtra("outputFormat", "JPEG");// 返回格式
        startActivityForResult(collection, cropRequestCode);
    }

    @Override
    public void onSelectPic(Dialog dialog) {
        dialog.dismiss();
        Intent collection = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        collection.setType("image/*");//可以打开的文件类型
        collection.putExtra("return-data", true);
        startActivityForResult(collection, galleryRequestCode);
    }

    @Override
    public void onTakePic(Dialog dialog) {
        dialog.dismiss();
        File imageFolder = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (imageFolder == null) {//sd获取失败了，可能是删掉了，或是空间不足
            ToastUtils.showToast(getActivity(), "存储不足");
            return;
        }
        File cameraFile = new File(imageFolder, takePhotoFileName);
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cameraUri = Uri.fromFile(cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        //使用一个int参数，限制视频记录，0为最低质量，而1则为高质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // resolveActivity returns null when no app handles image capture; the toast then takes the
        // place of the ActivityNotFoundException that startActivityForResult would throw.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, cameraRequestCode);
        } else {
            ToastUtils.showToast(getActivity(), "检测不到相机");
        }
    }

    /**
     * Shown while compressing and dismissed by FeedbackHandler before the submission starts.
     */
    RequestDialog progressDialog = null;
    /**
     * Created along with the fragment, so its messages run on the thread that built the fragment;
     * this is how PhotoCompressThread hands control back from its worker thread.
     */
    Handler handler = new FeedbackHandler(this);

    /**
     * Assigned by FeedbackHandler and cancelled in onDestroy.
     */
    SubmitFeedbackTask submitTask;

    /**
     * Passes the image path, type code and content as params 0, 1 and 2 to saveFeedback. On
     * success it broadcasts a refresh so the message list reloads; on failure it shows the
     * server's message.
     */
    class SubmitFeedbackTask extends BaseAsyncTask<String, Integer, String> {

        public SubmitFeedbackTask(Context context) {
            super(context);
        }

        @Override
        protected String runRequest(String... params) throws
                ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return feedbackService.saveFeedback(params[0], params[1], params[2]);
        }

        @Override
        protected void onSuccess(ResponseObject<String> response) {
            //发广播，刷新消息列表页面
            ShouldRefreshDataBroadcaseReceiver.send(getActivity());
        }

        @Override
        protected void onFailure(ResponseObject<String> response) {
            ToastUtils.showToast(getActivity(), response.getMessage());
        }
    }

    /**
     * Fetches the init data that holds the type list.
     */
    class LoadFeedbackIndexTask extends BaseAsyncTask<Void, Integer, IFeedbackIndexEntity> {

        public LoadFeedbackIndexTask(Context context) {
            super(context);
        }

        @Override
        protected IFeedbackIndexEntity runRequest(Void... params) throws
                ServiceExecuteException, ServiceResultException,
                ServiceNetworkFailedException {
            return feedbackService.queryFeedbackInitData();
        }

        @Override
        protected void onSuccess(ResponseObject<IFeedbackIndexEntity> response) {
            feedbackIndex = response.getData();
            // When resubmitting, the type whose dmz equals the saved entity's gnfl is selected and
            // shown. The loop does not stop at a match, so if several match, the last one wins.
            if (feedbackIndex != null && savedResult != null) {
                List<FeedbackFzjgEntity> fzjgList = (List<FeedbackFzjgEntity>) feedbackIndex.getFzjglist();
                for (FeedbackFzjgEntity fzjg : fzjgList) {
                    if (fzjg.getDmz().equals(savedResult.getGnfl())) {
                        selectedType = fzjg;
                        selectedType.setSelected(true);
                        feedbackTypeText.setText(selectedType.getDmsm1());
                    }
                }
            }

        }

        @Override
        protected void onFailure(ResponseObject<IFeedbackIndexEntity> response) {
            ToastUtils.showToast(getActivity(), response.getMessage());
        }
    }

}
