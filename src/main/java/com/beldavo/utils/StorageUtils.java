package com.beldavo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡路径
 */
public class StorageUtils {
	private Context mContext;

	public StorageUtils(Context context) {
		mContext = context;
	}

	/**
	 * Root paths of the mounted storage volumes, the primary one first; empty when none is
	 * mounted.
	 */
	public String[] getVolumnPaths() {
		List<String> paths = new ArrayList<String>();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			paths.add(Environment.getExternalStorageDirectory().getPath());
		}
		// Other volumes (SD cards) show up through the app's own folder on each of them.
		File[] dirs = mContext.getExternalFilesDirs(null);
		for (File dir : dirs) {
			if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
				continue;
			}
			String path = dir.getPath();
			int cut = path.indexOf("/Android/data/");
			String root = cut > 0 ? path.substring(0, cut) : path;
			if (!paths.contains(root)) {
				paths.add(root);
			}
		}
		return paths.toArray(new String[paths.size()]);
	}
}
