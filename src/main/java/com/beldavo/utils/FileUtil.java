package com.beldavo.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * Deletes a file, or a folder with everything in it. False when the path does not exist or
	 * something could not be deleted.
	 */
	public static boolean DeleteFolder(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		return delete(file);
	}

	private static boolean delete(File file) {
		boolean ok = true;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				ok &= delete(child);
			}
		}
		return file.delete() && ok;
	}
}
