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
			File parent = file.getParentFile();
			if (parent != null && !parent.exists() && !parent.mkdirs()) {
				return null;
			}
			if (!file.exists() && !file.createNewFile()) {
				return null;
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
