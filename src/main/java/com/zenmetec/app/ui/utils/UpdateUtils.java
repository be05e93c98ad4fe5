/*
 * Checks the server for a newer app version, prompts the user, downloads the package with a
 * progress dialog and opens the system installer. checkVersion starts GetVersionUpdateInfoTask
 * with checkCallback. showUpdateDialog and openApkInstaller read updateResult, so it must be set
 * before they run. createProgressView starts an ApkDownloader that reports through
 * DownloadProgressHandler, and resetUpdate stops it and closes the dialog. A qzsj value of "1"
 * marks a compulsory update: the prompt gets no cancel text, the progress dialog is closed after
 * the installer opens, and exitIfCompulsory closes the screen.
 */
package com.zenmetec.app.ui.utils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmetec.app.common.utils.PrefsHelper;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.BaseActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.patch.PatchApkTask;
import com.zenmetec.app.ui.utils.version.task.GetVersionUpdateInfoTask;

import java.io.File;

/**
 * 应用版本更新工具类
 * 
 */
public class UpdateUtils {
	
	final String tag = UpdateUtils.class.getSimpleName();
	
	// 当前上下文
	Context context;
	
	//版本检测任务
	public static boolean checked = false;
	// 已检测且无需更新
	public static boolean forceChecked = false;
	public static boolean notified = false;
	private GetVersionUpdateInfoTask versionTask = null;
	
	// 更新信息
	IVersionUpdateResult updateResult;
	
	// 更新提示对话框编号
	String updateDialogId;
	
	// 下载进度对话框编号
	String dialogId;
	
	// 取消下载确认对话框编号
	String cancelDialogKey;
	
	String downloadPath = null;
	
	// APK下载器
	ApkDownloader apkDownloader;

	/**
	 *  取消版本更新的按键监听器
	 */
	private DialogInterface.OnKeyListener cancelKeyListener = new UpdateCancelKeyListener(this);
	private ResultCallback checkCallback = new UpdateCheckCallback(this);
	
	public UpdateUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * checked is static, so unless force is true only the first call in the process, across all
	 * instances, starts a check. Two calls with force false send one request.
	 */
	public void checkVersion(boolean force, boolean toast) {
		if (force || !checked) {
			startVersionCheck(toast);
			checked = true;
		}
	}
	
	private void startVersionCheck(boolean enableToast) {
		// Cancels any earlier check that is still running before it is replaced.
		TaskUtils.cancelTask(versionTask);
		versionTask = new GetVersionUpdateInfoTask(context);
		versionTask.setCallback(checkCallback);
		// Without a toast, the task uses NoDialogProvider; otherwise it keeps its own default
		// provider.
		if (!enableToast) {
			versionTask.setDialogProvider(new NoDialogProvider());
		}
		versionTask.execute();
	}
	
	/**
	 * Status 1 shows the prompt, and status 0 records isLastVersion as true in preferences; any
	 * other status does nothing.
	 */
	final void showUpdateDialog() {
		if (updateResult == null) {
			return;
		}
		int status = updateResult.getSjzt();
		
		// 有版本更新
		if (status == 1) {
			String title = updateResult.getBbmc();
			String message = updateResult.getGxnr();
			// The cancel text is null when qzsj is "1", the same condition that exitIfCompulsory
			// and openApkInstaller treat as compulsory.
			String buttonTextCancel = "1".equals(updateResult.getQzsj()) ? null : "以后再说";  
			String buttonTextOK = "马上更新";
			// 使用基于图标的更新提示对话框
			updateDialogId = DialogManager.getInstance().showIconViewDialog(
					context, R.drawable.upgrade,
					title, message, buttonTextOK, new UpdateDownloadClick(this),
					buttonTextCancel, null, cancelKeyListener, false);
			
		} else if (status == 0) {
			PrefsHelper.getInstance().put("isLastVersion", true);

		}
	}

	/**
	 * Building the view also starts the download, so each call starts another downloader and
	 * replaces dialogId.
	 */
	public void showDownloadProgress(String downloadPath) {
		View contentView = createProgressView(downloadPath);
		dialogId = DialogManager.getInstance().showEmptyViewDialog(
				context, contentView, cancelKeyListener, false);
	}
	
	@SuppressLint({ "HandlerLeak", "InflateParams" })
	private View createProgressView(String downloadPath) {
		// 确保存储目录被创建
		File downloadDir = StorageUtils.createDir(
				StorageUtils.getInstance().getDownloadDir());
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.progressbar_horizontal, null);
   		
    	// 获取显示图片和文字的控件
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.process_progressBar);
        progressBar.setMax(0);
        progressBar.setProgress(0);
        TextView titleText = (TextView) view.findViewById(R.id.process_title);
        titleText.setText("下载进度");
        TextView processText = (TextView)view.findViewById(R.id.process_subtitle);
        processText.setText("0/0");
        
        // Kept in a field so that resetUpdate can interrupt it; the handler receives the widgets
        // it updates.
        apkDownloader = new ApkDownloader(
        		downloadPath, downloadDir, 
        		new DownloadProgressHandler(this, progressBar, processText, titleText));
        apkDownloader.start();
        
		return view;
	}
	
	/**
	 * 取消下载，关闭下载进度对话框
	 */
	final void resetUpdate() {
		// The downloader is stopped before the dialog is dismissed. Both fields are then cleared,
		// so a repeat call does nothing.
		if (apkDownloader != null) {
			apkDownloader.interrupt();
			apkDownloader = null;
		}
		if (dialogId != null) {
			DialogManager.getInstance().dismissDialog(dialogId);
			dialogId = null;
		}
		downloadPath = null;
	}
	
	/**
	 * 卸载应用
	 */
	protected void uninstallApp() {
		Uri packageURI = Uri.parse("package:com.zenmetec.app.main");
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		context.startActivity(uninstallIntent); 
	}
	
	/**
	 * 下载完成, 安装APK文件
	 * 
	 * @param downloadPath APK文件存放路径
	 */
	final void openApkInstaller(String downloadPath) {
		// 下载的是差分包时先合成完整安装包
		if (downloadPath.endsWith(".patch")) {
			// A patch is first merged into a full package by PatchApkTask, and this method returns
			// early; PatchInstallListener handles what follows.
			PatchApkTask patchTask = new PatchApkTask(context, downloadPath);
			patchTask.setListener(new PatchInstallListener(this));
			patchTask.execute();
			return;
		}
		File file = new File(downloadPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This MIME type makes the system open the file in the package installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
		// For a compulsory update the progress dialog closes once the installer is launched;
		// otherwise it stays open. updateResult must be non-null here.
		if ("1".equals(updateResult.getQzsj()) && dialogId != null) {
			DialogManager.getInstance().dismissDialog(dialogId);
			dialogId = null;
		}
	}
	
	/**
	 * 显示APK下载完成通知
	 */
	final void showInstallNotification(String downloadPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(downloadPath)),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		// Request code 0 with no flags; the notification posted through KeyboardUtils opens the
		// downloaded file when tapped.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
		KeyboardUtils.showNotification(context, pi,  R.drawable.ic_launcher,
				"" , "交管12123", "新版本下载完成, 点击安装", 12345);
	}
	
	/* 强制更新时关闭当前界面 */
	final void exitIfCompulsory() {
		// 判断是否为强制更新
		if (updateResult != null && "1".equals(updateResult.getQzsj())) {
			// Only a BaseActivity context is asked to exit; any other context is left as it is.
			if (context instanceof BaseActivity) {
				((BaseActivity) context).confirmExit(false);
			}
		}
	}
}
