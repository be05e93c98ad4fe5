/*
 * Static helpers for image files and bitmaps. They shrink a large file into a reused temporary
 * file, decode a sampled bitmap from a content Uri in two passes, resolve a Uri to a file path
 * through MediaStore and measure sizes in MB, scale bitmaps, and write bitmaps to the cache or to
 * a given folder. The Uri-based size and path lookups need the context to be an Activity, because
 * getRealPathFromUri casts it.
 */
package com.zenmetec.app.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

/**
 * <p>图片处理辅助类。主要针对图片的压缩，裁剪</p>
 */
public class ImageUtils {

	/** 临时压缩文件名称 */
	private static final String TEMP_COMPRESS_NAME = "compress_tmp.png";
	
	private ImageUtils() {
		
	}
	
	/**
	 * <p>压缩图片</p>
	 * @param src 待压缩的文件
	 * @param width 压缩后的图片宽度
	 * @param height 压缩后的图片高度
	 * @return  File 压缩成功后的新文件，注意这个文件只是简单的临时文件，使用完之后应该把这个文件删除。  
	 * 
	 *         压缩失败或者不需要压缩的话会返回为null
	 */
	public static File compressImageFile(final Context context, final int width, final int height, final File src) throws IOException {
		if (context == null) {
			return null;
		}

		File dst = null;

		// Size is whole KB by integer division, so only files over 100 KB are compressed. A file
		// of exactly 102400 bytes gives 100 and returns null, as do a null context and a missing
		// external pictures directory.
		long fileSize = src.length() / 1024; // K
		
		if (fileSize > 100) { // 100k
			File cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
				
			if (cacheDir != null) {
				// Every call writes the same file name, so each call overwrites the previous
				// result.
				dst = new File(cacheDir, TEMP_COMPRESS_NAME);

				BitmapFactory.Options ops = new BitmapFactory.Options();

				// 设置只读取图片的基本信息，不读取图片的内容
				ops.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(src.getPath(), ops);

				// Sample size is the decoded source width divided by the height argument in
				// integer math. outWidth 2000 with height 500 gives 4, so the bitmap decodes at a
				// quarter of each side. height must be nonzero.
				int be = ops.outWidth / height;
				ops.inSampleSize = Math.round(be);
				ops.inJustDecodeBounds = false;
				ops.inPurgeable = true;

				Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), ops);

				ByteArrayOutputStream os = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

				FileOutputStream stream = new FileOutputStream(dst, false);
				stream.write(os.toByteArray());
				stream.close();
			}

		}

		return dst;
	}
	
	/**
	 * <p>从图片的Uri解析图片
	 * @param context
	 * @param uri 图片的uri 
	 * @param decodeWidth  解析的图片的宽度 
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(final Context context, final Uri uri, final int decodeWidth) throws FileNotFoundException {
        Bitmap bitmap = null;
		if (context != null && uri != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			// The first stream is consumed by the bounds-only pass, so a second stream is opened
			// for the real decode. Each stream is closed in a finally block, even when decoding
			// throws.
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				closeQuietly(in);
			}
			// 缩放
			options.inSampleSize = options.outWidth / decodeWidth;

			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
		    
			// 扔进去解码
			in = context.getContentResolver().openInputStream(uri);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			} finally {
				closeQuietly(in);
			}
			
		}
		
		return bitmap;
	}

	/**
	 * A failure on close is printed instead of thrown, so the finally blocks above never replace
	 * an earlier exception.
	 */
	private static void closeQuietly(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * <p>获取指定uri的实际大小
	 * @param context
	 * @param uri
	 * @return
	 */
	public static double getFileSizeMb(final Context context, final Uri uri) {
		double fileSize = 0;
		String path = null;
		if (context == null || uri == null) {
			return fileSize;
		}
		// Returns 0 when no path is found. The float divisor makes the division fractional, so
		// 3145728 bytes gives 3.0.
		path = getRealPathFromUri(context, uri);
		if (path != null) {
			final File f = new File(path);
			fileSize = f.length() / (1024 * 1024f);
		}
		return fileSize;
	}
	
	/**
	 * <p>获取指定路径文件的实际大小
	 * @param path
	 * @return
	 */
	public static double getFileSizeMb (String path) {
		if (StringUtils.isBlank(path)) {
			return 0;
		}		
	    File file = new File (path);	    
	    // File.length is 0 for a file that does not exist, so a missing path also yields 0.
	    long size = file.length ();	    
	    float filesize = size / (1024 * 1024f);
	    return filesize;
	}
	
	/**
	 * <p>缩放图片</p>
	 * @param oriBitmap 原图
	 * @param dstW   目的宽度
	 * @param dstH   目的高度
	 * @return
	 */
	public static Bitmap scaleBitmap (Context context, Bitmap oriBitmap, int dstW, int dstH) {
		
		int width = oriBitmap.getWidth();
		int height = oriBitmap.getHeight();
		Matrix matrix = new Matrix();
		// Each axis is scaled on its own, so the aspect ratio can change: 200x100 to 100x100 gives
		// factors 0.5 and 1.0.
		float scaleW = (float) dstW / width;
		float scaleH = (float) dstH / height;
		matrix.postScale(scaleW, scaleH);
		Bitmap scaler =Bitmap.createBitmap(oriBitmap, 0, 0, width, height, matrix, true);
		return scaler;
	}
	
	/**
	 * <p>保存图片到本地缓存目录</p>
	 * @return
	 */
	public static File saveCropBitmap(Context context, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			return null;
		}
		// Falls back to the internal cache when there is no external cache; the fixed name
		// crop_tx.png is overwritten on every call.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File dst = new File(dir, "crop_tx.png");
		if (!dst.exists()) {			
			dst.createNewFile();
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, os);
		byte[] data = os.toByteArray();
		FileOutputStream out = new FileOutputStream(dst);
		out.write(data);
		out.close();
		return dst;
	}

	public static String getRealPathFromUri(final Context context, final Uri contentUri) {
		
		if (context == null || contentUri == null) {
			return null;
		}
		String path = null;
		String[] proj = { MediaStore.Images.Media.DATA };
	    // Any Context other than an Activity throws ClassCastException here. Only the DATA column
	    // of the first row is read, and null is returned when the query yields no rows.
	    Cursor cursor = ((Activity) context).managedQuery(contentUri, proj, null, null, null);
	    if (cursor != null) {
	    	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		    if (cursor.moveToFirst()) {
		    	path = cursor.getString(column_index);
		    }
	    }
	    return path;
	}
	
	/**
	 * <p>保存图片到指定路径
	 * @param bitmap
	 * @param folder
	 * @param fileName
	 * @return
	 */
	public static String saveBitmap (Bitmap bitmap, String folder, String fileName) {
		
		File file = new File (folder);
		if (!file.exists()) {
			// mkdir creates only the last directory level, so the parent of folder must already
			// exist.
			file.mkdir();
		}
		
		// Write failures are printed and give a null return instead of an exception.
		try {
			FileOutputStream fos = new FileOutputStream (folder + File.separator + fileName);
			if (fos != null) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
		        fos.flush();
		        fos.close();
			}		
	        return  folder + File.separator + fileName;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
