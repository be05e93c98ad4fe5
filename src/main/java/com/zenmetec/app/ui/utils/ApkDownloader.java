/*
 * Downloads a URL to a file on its own thread and reports through the given Handler. It posts a
 * progress message after each chunk, a finished message with the file's path, or a failed message.
 * The file name comes from setFileName or setTarget, and otherwise from the URL's last path
 * segment with the query removed. Interrupting the thread stops the download at the next chunk and
 * deletes the partial file without posting any message.
 */
package com.zenmetec.app.ui.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程：把地址的内容下载到目录中的文件，通过Handler通知进度。
 * 消息：1 下载中(arg1 已下载字节, arg2 总字节)，3 下载完成(obj 文件路径)，4 下载失败
 */
public class ApkDownloader extends Thread {

	public static final int MSG_PROGRESS = 1;
	public static final int MSG_FINISHED = 3;
	public static final int MSG_FAILED = 4;

	private final String url;
	private final File dir;
	private final Handler handler;
	/** 保存的文件名，未设置时取地址的最后一段 */
	private String fileName;

	public ApkDownloader(String url, File dir, Handler handler) {
		this.url = url;
		this.dir = dir;
		this.handler = handler;
	}

	/**
	 * 设置下载后保存的文件名
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setTarget(String fileName) {
		setFileName(fileName);
	}

	@Override
	public void run() {
		String name = fileName;
		// For a URL ending in /pkg/app.apk?v=2, the query is cut off first and the last segment,
		// app.apk, becomes the name.
		if (name == null || name.length() == 0) {
			String path = url;
			int q = path.indexOf('?');
			if (q >= 0) {
				path = path.substring(0, q);
			}
			name = path.substring(path.lastIndexOf('/') + 1);
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File target = new File(dir, name);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// This is -1 when the server sends no length, so a progress message's arg2 can be -1.
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int received = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				// The interrupt flag is checked only between reads, so a blocked read delays the
				// cancel until data arrives or the read timeout expires.
				if (isInterrupted()) {
					// 下载已取消
					out.close();
					target.delete();
					return;
				}
				out.write(buffer, 0, len);
				received += len;
				// received is an int, so progress counts stop being correct past about 2 GB.
				handler.sendMessage(Message.obtain(handler, MSG_PROGRESS, received, total));
			}
			out.flush();
			handler.sendMessage(Message.obtain(handler, MSG_FINISHED, target.getAbsolutePath()));
		} catch (IOException e) {
			// The partial file is removed so a failed download leaves no truncated file behind.
			target.delete();
			handler.sendEmptyMessage(MSG_FAILED);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
				// ignore
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
