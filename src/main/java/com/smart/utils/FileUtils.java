package com.smart.utils;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;

public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Deletes a file, or a folder with everything in it. Symbolic links are removed
	 * themselves, never followed. Returns true when nothing is left at path
	 * (also when nothing was there); false for a null or empty path.
	 */
	public static boolean deleteFile(String path) {
		if (StringUtil.isEmpty(path)) return false;
		File file = new File(path);
		delete(file);
		return !file.exists() && !isSymlink(file);
	}

	private static void delete(File file) {
		if (file.isDirectory() && !isSymlink(file)) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		file.delete();
	}

	private static boolean isSymlink(File file) {
		try {
			return OsConstants.S_ISLNK(Os.lstat(file.getPath()).st_mode);
		} catch (ErrnoException e) {
			return false;
		}
	}
}
