package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * 多媒体文件扫描器.
 * <p>
 * 扫描器使用Android的API MediaScannerConnection来实现
 * </p>
 * 
 *
 */
public class MediaScanner {

	/**
	 * 媒体扫描连接
	 */
	private MediaScannerConnection connection = null;

	/**
	 * 媒体扫描客户端, 真正的处理部分交给这个client
	 */
	private MediaScannerClient client = null;

	/**
	 * 准备扫描的文件
	 */
	private File pendingFile = null;

	/**
	 * 准备扫描文件的类型
	 */
	private String pendingMimeType = null;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            : 上下文参数,用于创建媒体扫描连接
	 */
	public MediaScanner(Context context) {
		// 构建媒体扫描的客户端
		if (client == null)
			client = new MediaScannerClient();

		// 创建新的媒体扫描
		if (connection == null)
			connection = new MediaScannerConnection(context, client);

	}

	/**
	 * 执行扫描
	 * 
	 * @param file
	 *            :准备扫描的文件或者目录
	 * @param mimeType
	 *            : 准备扫描的文件类型
	 */
	public void scan(File file, String mimeType) {

		pendingFile = file;
		pendingMimeType = mimeType;
		connection.connect();
	}

	/**
	 * 媒体扫描连接的回调
	 * <p>
	 * 连接完成后扫描准备好的文件, 扫描完成后断开连接
	 * </p>
	 */
	class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
		/**
		 * 扫描连接完成后触发
		 */
		@Override
		public void onMediaScannerConnected() {
			if (pendingFile != null)
				scanRecursive(pendingFile, pendingMimeType);
		}

		/**
		 * 扫描完成后触发
		 */
		@Override
		public void onScanCompleted(String path, Uri uri) {

			// 断开连接
			connection.disconnect();
		}

		/**
		 * 递归的扫描目录
		 * <p>
		 * 文件直接扫描, 目录则扫描目录内的文件
		 * </p>
		 * 
		 * @param file
		 *            :准备扫描的文件或者目录
		 * @param mimeType
		 *            : 准备扫描的文件类型
		 */
		private void scanRecursive(File file, String mimeType) {
			if (file.isFile()) {
				connection.scanFile(file.getAbsolutePath(), null);

			} else if (file.listFiles() != null) {

				// 遍历扫描目录内的文件
				File[] fileList = file.listFiles();

				for (File newFile : fileList)
					scanRecursive(newFile, mimeType);
			}
		}
	}
}
