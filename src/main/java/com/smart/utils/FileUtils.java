package com.smart.utils;

import java.io.File;

public final class FileUtils {

	private FileUtils() {
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void deleteFile(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
