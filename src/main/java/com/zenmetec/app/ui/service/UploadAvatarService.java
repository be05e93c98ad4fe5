/*
 * Saves the bitmap passed in the "bitmap" extra as a cropped image file, uploads it as the profile
 * photo of the stored username, and reports the outcome in a broadcast. The broadcast uses
 * ACTION_EMPTY and carries one of the RESULT_ codes under EXTRA_IS_SUCCEED. Network failures get
 * RESULT_NETWORK_ERROR, and the other three caught exceptions get RESULT_FAILED.
 */
package com.zenmetec.app.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * <b>Class:</b> UploadAvatarService<br>
 * <b>Description:</b><br>
 * 上传用户头像服务。
 */
public class UploadAvatarService extends IntentService {

  public UploadAvatarService() {
    super("UploadAvatarService");
    // Preferences are set up here because onHandleIntent reads the username through
    // AppPreferences.getInstance.
    AppPreferences.init(this);
  }

  /**
   * 服务执行成功，即头像上传成功
   */
  public static final int RESULT_SUCCEED = 0;

  /**
   * 服务执行失败
   */
  public static final int RESULT_FAILED = 1;

  /**
   * 网络连接失败
   */
  public static final int RESULT_NETWORK_ERROR = 2;

  public static final String ACTION_EMPTY = "";

  public static final String EXTRA_FILE_PATH = "filePath";

  /**
   * Despite its name, this extra holds an int RESULT_ code, not a boolean.
   */
  public static final String EXTRA_IS_SUCCEED = "isSucceed";

  /**
   * One UserManager per service instance, reused for every intent it handles.
   */
  private UserManager avatarApi = Manager.INSTANCE.create(UserManager.class);

  @Override
  protected void onHandleIntent(Intent intent) {
    Bitmap bitmap = intent.getParcelableExtra("bitmap");
    // Without a bitmap, nothing is saved, uploaded or broadcast.
    if (bitmap != null) {
      Intent broadcastIntent = new Intent();
      broadcastIntent.setAction(ACTION_EMPTY);
      try {
        File avatarFile = ImageUtils.saveCropBitmap(getApplicationContext(), bitmap);
        // If saving yields no file, no upload happens and no broadcast is sent.
        if (avatarFile != null) {
          avatarApi.uploadProfilePhoto(AppPreferences.getInstance().getUsername(), avatarFile);
          broadcastIntent.putExtra(EXTRA_IS_SUCCEED, RESULT_SUCCEED);
          sendBroadcast(broadcastIntent);
        }
      } catch (IOException e) {
        e.printStackTrace();
        broadcastIntent.putExtra(EXTRA_IS_SUCCEED, RESULT_FAILED);
        sendBroadcast(broadcastIntent);
      } catch (ServiceExecuteException e) {
        e.printStackTrace();
        broadcastIntent.putExtra(EXTRA_IS_SUCCEED, RESULT_FAILED);
        sendBroadcast(broadcastIntent);
      } catch (ServiceResultException e) {
        e.printStackTrace();
        broadcastIntent.putExtra(EXTRA_IS_SUCCEED, RESULT_FAILED);
        sendBroadcast(broadcastIntent);
      } catch (ServiceNetworkFailedException e) {
        e.printStackTrace();
        broadcastIntent.putExtra(EXTRA_IS_SUCCEED, RESULT_NETWORK_ERROR);
        sendBroadcast(broadcastIntent);
      }
    }
  }
}
