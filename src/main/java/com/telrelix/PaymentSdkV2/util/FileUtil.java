/*
 * Creates a file at a path under external storage, along with any missing parent folders.
 */
package com.telrelix.PaymentSdkV2.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	/**
	 * 在SD卡上创建文件(含目录), 已有的文件保持不变
	 */
	public static File createFile(String filePath) {
		File file = new File(Environment.getExternalStorageDirectory(), filePath);
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
			// Returns null when a directory holds that path or creation failed without throwing.
			return file.isFile() ? file : null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
