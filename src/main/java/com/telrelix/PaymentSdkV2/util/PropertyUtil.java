/*
 * Static helpers that read and write java.util.Properties files. Asset files are parsed once and
 * cached per path behind SoftReferences, so the garbage collector may drop them and the next call
 * reloads them. Files on storage are reread on every call, and every save rewrites the whole file,
 * so each update is a read-modify-write. All public methods synchronize on the class, which
 * serializes those steps within one process.
 */
package com.telrelix.PaymentSdkV2.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Properties;

public class PropertyUtil {
	// get property from assets floder
	private static HashMap<String, SoftReference<Properties>> mPropertyMap;

	public static synchronized String getPropertyFromAssets(Context ctx, String key, String defval, String filepath) {
		if (mPropertyMap == null) {
			mPropertyMap = new HashMap<String, SoftReference<Properties>>();
		}
		SoftReference<Properties> softRef = mPropertyMap.get(filepath);
		// A load failure is logged and nothing is cached, so this call returns defval and the next
		// call tries again.
		if (softRef == null || softRef.get() == null) {
			try {
				Properties props = new Properties();
				InputStream is = ctx.getAssets().open(filepath);
				props.load(is);
				is.close();
				softRef = new SoftReference<Properties>(props);
				mPropertyMap.put(filepath, softRef);
			} catch (Exception e) {
				Log.e("Joy_PropertiesUtil", "Exception:" + e.getMessage());
			}
		}
		Properties cached = softRef != null ? softRef.get() : null;
		// asset could not be loaded
		if (cached == null) {
			return defval;
		}
		return cached.getProperty(key, defval).trim();
	}

	public static synchronized String getProperty(String key, String defval, String filePath) {
		Properties pps = readPropertyFromSdcard(filePath);
		if (pps != null && pps.isEmpty() == false) {
			// Values are trimmed; a missing, unreadable or empty file gives defval.
			return pps.getProperty(key, defval).trim();
		} else {
			return defval;
		}
	}
	
	
	public static synchronized boolean saveProperty(Object key, Object value, String filePath) {
		Properties pps = readPropertyFromSdcard(filePath);
		// null means the file could not be read. If the file exists anyway, the save is refused
		// rather than replacing its contents with this one key; if it is absent, a new Properties
		// set is started.
		if (pps == null) {
			if (new File(filePath).exists()) {
				return false;
			}
			pps = new Properties();
		}
		pps.put(key, value);
		return savePropertyToSdcard(pps, filePath);
	}
	
	public static synchronized boolean saveProperty(HashMap<Object, Object> map, String filePath) {
		Properties pps = readPropertyFromSdcard(filePath);
		if (pps == null) {
			if (new File(filePath).exists()) {
				return false;
			}
			pps = new Properties();
		}
		// A null or empty map still rewrites the file.
		if (map != null && map.isEmpty() == false ) {
			pps.putAll(map);
		}
		return savePropertyToSdcard(pps, filePath);
	}
	
	private static synchronized Properties readPropertyFromSdcard(String filePath) {
		Properties pps = new Properties();
		try {
			InputStream in = new FileInputStream(filePath);
			pps.load(in);
			in.close();
			return pps;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any IOException, including a missing file, becomes null after the stack trace is
		// printed.
		return null;
	}

	private static synchronized boolean savePropertyToSdcard(Properties pps, String filePath) {
		try {
			OutputStream out = new FileOutputStream(filePath);
			pps.store(out, "");
			out.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Always ends by writing an empty Properties set to filePath, whether the file was missing,
	 * empty or full.
	 */
	public static synchronized boolean clearProperty(String filePath){
		Properties pps = readPropertyFromSdcard(filePath);
		if (pps != null && pps.isEmpty() == false) {
			pps.clear();
		}
		if (pps == null) {
			pps = new Properties();
		}
		return savePropertyToSdcard(pps, filePath);
	}
	
	public static synchronized boolean isEmptyProperty(String filePath){
		Properties pps = readPropertyFromSdcard(filePath);
		if (pps == null || pps.isEmpty() == true) {
			return true;
		}
		return false;
	}
}
