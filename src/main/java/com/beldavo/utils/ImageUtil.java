package com.beldavo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：Base64 text for the server, head photos and attachment cache on storage, and
 * down-sampled decoding.
 */
public class ImageUtil {
	// 头像目录（与LoadingActivity的imgPath相同）
	public static String PHOTO_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/beldavo/photoImg/";
	// 附件缓存目录（设置里的清理缓存删除它）
	private static final String ATT_CACHE = "/beldavo/attCache/";
	// longest side of a decoded picture
	private static final int MAX_SIDE = 1024;
	// largest JPEG that is sent to the server
	private static final int MAX_UPLOAD_BYTES = 512 * 1024;

	/**
	 * Base64 text to a bitmap; null when the text is no picture.
	 */
	public static Bitmap stringToBitmap(String string) {
		try {
			byte[] bytes = Base64.decode(string, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The bitmap as JPEG in Base64; "" when there is no bitmap or it stays too large even at low
	 * quality.
	 */
	public static String bitmapToString(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		for (int quality = 90; quality > 0; quality -= 20) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			if (out.size() <= MAX_UPLOAD_BYTES) {
				return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
			}
		}
		return "";
	}

	public static Bitmap getPhotoFromSD(String personId) {
		File file = new File(PHOTO_PATH + personId + ".jpg");
		return file.exists() ? decodeFile(file.getPath()) : null;
	}

	public static void saveImgToSD(Bitmap bitmap, String personId) {
		save(bitmap, new File(PHOTO_PATH + personId + ".jpg"));
	}

	public static Bitmap getAttCache(String id) {
		File file = new File(getAttCacheDir(), id + ".jpg");
		return file.exists() ? decodeFile(file.getPath()) : null;
	}

	public static void saveAttCache(Bitmap bitmap, String id) {
		save(bitmap, new File(getAttCacheDir(), id + ".jpg"));
	}

	/**
	 * A picked attachment goes into the cache under its file id, where the attachment screen
	 * looks first.
	 */
	public static void saveAttToSD(Bitmap bitmap, String attachmentId) {
		if (attachmentId != null) {
			saveAttCache(bitmap, attachmentId);
		}
	}

	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap safeDecodeStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		byte[] bytes = out.toByteArray();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	public static Bitmap compressImageFromFile(String path) {
		return decodeFile(path);
	}

	/**
	 * A new bitmap turned by the given degrees; the given one is kept.
	 */
	public static Bitmap rotateThePic(Bitmap bitmap, float degrees) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * A new file path for a camera picture.
	 */
	public static String getFileName() {
		new File(PHOTO_PATH).mkdirs();
		return PHOTO_PATH + "att_" + System.currentTimeMillis() + ".jpg";
	}

	public static DisplayImageOptions getDisplayImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private static File getAttCacheDir() {
		return new File(Environment.getExternalStorageDirectory().getPath() + ATT_CACHE);
	}

	private static int sampleSize(BitmapFactory.Options options) {
		int size = 1;
		while (Math.max(options.outWidth, options.outHeight) / size > MAX_SIDE) {
			size *= 2;
		}
		return size;
	}

	private static void save(Bitmap bitmap, File file) {
		if (bitmap == null) {
			return;
		}
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
