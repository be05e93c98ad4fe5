/*
 * Resolves the app's storage root and its fixed subdirectories, and offers static helpers to
 * create, delete and read files. init stores the application context and initialises PrefsHelper;
 * both are needed before getRootPath or getStorageRoots. The root path is read from preferences.
 * On first use it is built from the first mounted volume plus AppConfig.rootPath and saved, so
 * later calls return the same path even if volumes change. Directory getters only build path
 * strings; createDir or createFile make them exist.
 */
package com.zenmetec.app.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <p> 
 * 文件相关的工具类.<br>
 *  包含文件的创建和删除.<br>
 **/
public class StorageUtils {

	private static final String TAG = StorageUtils.class.getSimpleName();
	private Context appContext;

	private StorageUtils() {

	}

	/**
	 * Only the first call stores a context; later calls change nothing.
	 */
	public static void init(Context context) {
		if (InstanceHolder.SINGLETON.instance.appContext == null) {
			InstanceHolder.SINGLETON.instance.appContext = context.getApplicationContext();
			PrefsHelper.init(context.getApplicationContext());
		}
	}

	public static StorageUtils getInstance() {
		return InstanceHolder.SINGLETON.instance;
	}

	public String getRootPath() {
		PrefsHelper prefsHelper = PrefsHelper.getInstance();
		// A saved value takes priority over the volume scan, so moving the root needs the RootPath
		// key changed or removed.
		String rootPath = prefsHelper.getString(ConfigKey.RootPath.getConfigKey(), null);
		if (rootPath == null) { // 未设置根目录时取第一个存储路径
			List<String> paths = getStorageRoots();
			// getStorageRoots always returns at least one entry, so index 0 exists.
			String rootDir = paths.get(0);
			rootPath = rootDir + "/" + AppConfig.rootPath;
			PrefsHelper.getInstance().put(ConfigKey.RootPath.getConfigKey(), rootPath); // 保存根目录的值
		}
		return rootPath;
	}

	
	/**获取已挂载的存储根路径*/
	public List<String> getStorageRoots() {
		List<String> storageRoots = new ArrayList<String>();
		// Volumes are listed through StorageManager methods found by reflection. Both method names
		// are checked first, so if either is missing the list stays empty instead of throwing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StorageManager storageManager = (StorageManager) appContext.getSystemService(Context.STORAGE_SERVICE);

			try {
				boolean getVolumeList = false;
				boolean getVolumeState = false;
				Method[] methods = storageManager.getClass().getMethods();
				int size = methods.length;
				for (int i = 0; i < size; i++) {
					Method method = methods[i];
					if ("getVolumeList".equals(method.getName())) {
						getVolumeList = true;
					}

					if ("getVolumeState".equals(method.getName())) {
						getVolumeState = true;
					}
				}

				if (getVolumeList && getVolumeState) { // 得到挂载点并判断是否已挂载

					Method getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList");
					Method getVolumeStateMethod = storageManager.getClass().getMethod("getVolumeState", String.class);
					Object[] array = (Object[]) getVolumeListMethod.invoke(storageManager);
					// Each volume's getPath result is queried for its state, and only
					// MEDIA_MOUNTED volumes are kept, in the order returned.
					for (Object obj : array) { // 遍历，得到挂载点！
						Method getPathMethod = obj.getClass().getMethod("getPath");

						String path = (String) getPathMethod.invoke(obj);

						String status = (String) getVolumeStateMethod.invoke(storageManager, path);
						if (Environment.MEDIA_MOUNTED.equals(status)) {

							storageRoots.add(path);
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Falls back to the primary external storage directory when reflection found nothing or
		// failed, or when the API is below Gingerbread.
		if (storageRoots.size() == 0) {
			storageRoots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
		}

		return storageRoots;
	}

	public String getImageCacheDir() {
		// e.g. root "/sdcard/app" gives "/sdcard/app/cache/image".
		return joinPath(DirType.Image_Cache.path);
	}

	public String getDownloadDir() {
		return joinPath(DirType.Download.path);
	}

	public String getLogDir() {
		return joinPath(DirType.Log.path);
	}

	public String getCrashLogDir() {
		return joinPath(DirType.CrashLog.path);
	}

	public String getPluginDir() {
		return joinPath(DirType.Plugin.path);
	}

	/**
	 * 路径拼接方法
	 * 
	 * @param subDir 需要拼接的路径
	 * @return 拼接好的路径
	 */
	private String joinPath(String subDir) {
		String rootPath = getRootPath();
		// Avoids a double slash when the saved root already ends with one.
		if (rootPath.endsWith("/")) {
			return rootPath + subDir;
		} else {
			return rootPath + "/" + subDir;
		}
	}

	/**
	 * 创建文件夹
	 */
	public static File createDir(String path) {
		File dir = null;
		if (StringUtils.isEmpty(path)) {
			Log.e(TAG, "createDir FAIL, path can not Null");

		} else {
			dir = new File(path);
			try {
				// The result of mkdirs is ignored, so the returned File may name a directory that
				// still does not exist.
				if (!dir.exists() && !dir.isDirectory()) {
					dir.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dir;
	}

	/** 创建文件*/
	public static File createFile(String path) {
        File file = null;
        if (!StringUtils.isEmpty(path)) {
            try {
                file = new File(path);
                // Creates any missing parent directory before createNewFile, which leaves an
                // existing file untouched.
                if (!new File(file.getParent()).exists()) {
					//如果没有文件夹则新建文件夹
					createDir(new File(file.getParent()).toString());

				}
					file.createNewFile();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
	}

	/** 删除文件夹*/
	public static void deleteDir(String path) {
		// Adds a trailing separator when the path lacks one.
		if (!path.endsWith(File.separator)) {
			path = path + File.separator;
		}
		File dirFile = new File(path);
		if (!dirFile.exists() || !dirFile.isDirectory()) {

			return;
		}

		File[] files = dirFile.listFiles();
		// Recurses depth-first, deleting files and subdirectories before the directory itself,
		// since File.delete only removes an empty directory.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				// 删除子文件
				deleteFile(files[i].getAbsolutePath().toString());
			} // 删除子目录
			else {
				deleteDir(files[i].getAbsolutePath());
			}
		}
		// 删除当前目录
		dirFile.delete();
	}

	/** 删除文件*/
	public static int deleteFile(String path) {
		File file = new File(path);
		// Returns 0 when the file existed and delete was attempted, even if delete returned false.
		// Returns 1 when the file was absent, and 2 when delete threw.
		int flag = 0;
		if (file.exists()) {
			try {
				boolean isDeleted = file.delete();
				AppConfig.logInfo("FileUtils.deleteFile() isDeleted:"+isDeleted);
				
			} catch (Exception e) {
				e.printStackTrace();
				flag = 2;
			}
		} else {
			flag = 1;
		}
		return flag;
	}

    /** 读取文件*/
	public static String readFileToString(File file) {
        BufferedReader reader = null;
        try {
        	reader = new BufferedReader(new FileReader(file)); 
            StringBuilder  sb = new StringBuilder(); 
            String  line = null; 
            // readLine drops line terminators, so multi-line content comes back joined with no
            // newlines. Null is returned on any read error.
            while ((line = reader.readLine()) != null) {  
                sb.append(line);  
            }  
            return sb.toString();  
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;  
	}

	enum InstanceHolder {
		SINGLETON;
		StorageUtils instance = new StorageUtils();
	}

	/**
	 * Subdirectory names, relative to the root path, used by the directory getters above.
	 */
	enum DirType {
		Image_Cache("cache/image"),
		
		Plugin("plugin"),
		
		Download("download"),
		
		CrashLog("crashlog"),
		
		Log("log");
		
		String path;
		DirType(String path) {
			this.path = path;
		}
	}
	
}
