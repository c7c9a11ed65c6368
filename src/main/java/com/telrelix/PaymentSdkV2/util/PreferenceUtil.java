/*
 * Keeps the SDK's persistent user state in two properties files, reached through PropertyUtil. One
 * is a shared user-data file for the diamond counters and the ad ID lists; the other is a per-app
 * count file, named after the host package, for ad view and click tallies. getInstance must run
 * first, because it resolves both absolute paths into static fields that every other method reads.
 * The diamond balance is stored as a base value plus an added total minus a spent total, and list
 * values are kept as "|"-joined strings.
 */
package com.telrelix.PaymentSdkV2.util;

import android.content.Context;

import com.telrelix.PaymentSdkV2.common.Constant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil {

	private static final String USER_DATA_FILE_PATH = Constant.CachePaths.JOY_SDK_USER_DATA_FOLDER + "/";
	private static final String COUNT_DATA_FILE_PATH = Constant.CachePaths.JOY_SDK_USER_DATA_FOLDER + "/";

	/**
	 * Both paths stay "" if FileUtil.createFile returns null. Reads on "" then hit
	 * FileNotFoundException and yield defaults, and writes return false.
	 */
	private static PreferenceUtil mInstance = null;
	private static String mUserDataAbsPath = "";
	private static String mCountDataAbsPath = "";

	/**
	 * Only the first call creates the files and uses context; later calls return the cached
	 * instance and ignore their argument.
	 */
	public static PreferenceUtil getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new PreferenceUtil();
			File userData = FileUtil.createFile(USER_DATA_FILE_PATH + Constant.SAVE_DATA_FILE_NAME);
			if(userData!=null){
				mUserDataAbsPath = userData.getAbsolutePath();
			}
			File countData = FileUtil.createFile(COUNT_DATA_FILE_PATH
					+ context.getPackageName() + ".properties");
			if(countData!=null){
				mCountDataAbsPath = countData.getAbsolutePath();
			}
		}
		return mInstance;
	}

	/**
	 * A missing key, or a missing or empty file, gives "0", so the result is 0. A stored value
	 * that is not an integer makes Integer.valueOf throw NumberFormatException.
	 */
	public int getIntPrefValue(String prefKey, String filePath) {
		String value = PropertyUtil.getProperty(prefKey, "0", filePath);
		return Integer.valueOf(value);
	}

	public boolean putIntPrefValue(String prefKey, int value, String filePath) {
		return PropertyUtil.saveProperty(prefKey, String.valueOf(value),
				filePath);
	}

	/**
	 * 查看钻石数量
	 */
	public int getDiamondNum() {
		int currentNum = getIntPrefValue(
				Constant.PrefKey.PREF_KEY_OF_DIAMOND_NUM, mUserDataAbsPath);
		int addNum = getIntPrefValue(Constant.PrefKey.PREF_KEY_OF_DIAMOND_ADD,
				mUserDataAbsPath);
		int minNum = getIntPrefValue(
				Constant.PrefKey.PREF_KEY_OF_DIAMOND_DECREASE, mUserDataAbsPath);
		// Example: base 100, added 30 and spent 45 give 100 + 30 - 45 = 85.
		return currentNum + addNum - minNum;
	}

	/**
	 * 查看钻石增量
	 */
	public int getDiamondIncrement() {
		int addNum = getIntPrefValue(Constant.PrefKey.PREF_KEY_OF_DIAMOND_ADD,
				mUserDataAbsPath);
		int minNum = getIntPrefValue(
				Constant.PrefKey.PREF_KEY_OF_DIAMOND_DECREASE, mUserDataAbsPath);
		return addNum - minNum;
	}

	/**
	 * 更新钻石数量(增量清零)
	 */
	public int updateDiamondNum(int diamondNum) {
		// All three keys go into one map so they land in a single file write. The save result is
		// ignored and the argument is returned as is; afterwards getDiamondIncrement returns 0.
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put(Constant.PrefKey.PREF_KEY_OF_DIAMOND_ADD, String.valueOf(0));
		map.put(Constant.PrefKey.PREF_KEY_OF_DIAMOND_DECREASE,
				String.valueOf(0));
		map.put(Constant.PrefKey.PREF_KEY_OF_DIAMOND_NUM,
				String.valueOf(diamondNum));

		PropertyUtil.saveProperty(map, mUserDataAbsPath);
		return diamondNum;
	}

	/**
	 * 增加钻石数量
	 */
	public int addDiamondNum(int addNum) {
		int currentNum = getIntPrefValue(
				Constant.PrefKey.PREF_KEY_OF_DIAMOND_ADD, mUserDataAbsPath);
		// Only the ADD counter grows, and the new ADD total is returned, not the balance: ADD 30
		// plus 20 stores and returns 50.
		int totalNum = currentNum + addNum;

		PropertyUtil.saveProperty(Constant.PrefKey.PREF_KEY_OF_DIAMOND_ADD,
				String.valueOf(totalNum), mUserDataAbsPath);

		return totalNum;
	}

	/**
	 * 减少钻石数量
	 */
	public int minDiamondNum(int minNum) {
		int currentNum = getIntPrefValue(
				Constant.PrefKey.PREF_KEY_OF_DIAMOND_DECREASE, mUserDataAbsPath);
		// The amount is added to the DECREASE counter, so callers pass a positive cost: DECREASE
		// 45 plus 10 stores and returns 55.
		int totalNum = currentNum + minNum;

		PropertyUtil.saveProperty(
				Constant.PrefKey.PREF_KEY_OF_DIAMOND_DECREASE,
				String.valueOf(totalNum), mUserDataAbsPath);

		return totalNum;
	}

	public boolean updateDownloadIds(String adId) {
		return updatePrefs(Constant.PrefKey.PREF_KEY_DOWNLOAD_AD_IDS, adId, mUserDataAbsPath);
	}

	public boolean updateShareIds(String adId) {
		return updatePrefs(Constant.PrefKey.PREF_KEY_SHARE_AD_IDS, adId, mUserDataAbsPath);
	}

	/**
	 * Appends to three parallel lists in separate writes. The time entry is the 10-character
	 * yyyy-MM-dd date followed directly by the package name. Each list skips values it already
	 * holds, so a repeated package on a new day adds a time entry but no package entry. Returns
	 * true when all three calls succeed, including when nothing needed writing.
	 */
	public boolean updateLoadingAds(String adId, String pkgName) {
		boolean adFlag = updatePrefs(Constant.PrefKey.PREF_KEY_LOADING_AD_IDS, adId, mUserDataAbsPath);
		boolean pkgFlag = updatePrefs(Constant.PrefKey.PREF_KEY_LOADING_AD_PACKAGES, pkgName, mUserDataAbsPath);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String time = dateFormat.format(new Date());
		boolean timeFlag = updatePrefs(Constant.PrefKey.PREF_KEY_LOADING_AD_TIMES, time + pkgName, mUserDataAbsPath);
		return adFlag && pkgFlag && timeFlag;
	}
	
	/**
	 * Looks up the package's date first, then removes the first matching entry from each list and
	 * rewrites all three keys even when nothing matched. If no time entry exists, the lookup
	 * string is the bare package name, and the time list stays unchanged.
	 */
	public boolean removeLoadingAds(String adId, String pkgName){
		String adIds = getLoadingIds();
		String pkgNames = getLoadingPkgs();
		String times = getLoadingTimes();
		String time = getLoadingTime(pkgName);
		ArrayList<String> adIdList = toArrayList(adIds);
		ArrayList<String> pkgList = toArrayList(pkgNames);
		ArrayList<String> timeList = toArrayList(times);
		adIdList.remove(adId);
		pkgList.remove(pkgName);
		timeList.remove(time + pkgName);
		boolean adFlag = PropertyUtil.saveProperty(Constant.PrefKey.PREF_KEY_LOADING_AD_IDS, listToString(adIdList), mUserDataAbsPath);
		boolean pkgFlag = PropertyUtil.saveProperty(Constant.PrefKey.PREF_KEY_LOADING_AD_PACKAGES, listToString(pkgList), mUserDataAbsPath);
		boolean timeFlag = PropertyUtil.saveProperty(Constant.PrefKey.PREF_KEY_LOADING_AD_TIMES, listToString(timeList), mUserDataAbsPath);
		return adFlag && pkgFlag && timeFlag;
	}

	public Set<String> getDownloadSetIds() {
		return getPrefs(Constant.PrefKey.PREF_KEY_DOWNLOAD_AD_IDS, mUserDataAbsPath);
	}

	public String getDownloadIds() {
		return PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_DOWNLOAD_AD_IDS, "", mUserDataAbsPath);
	}

	public Set<String> getShareSetIds() {
		return getPrefs(Constant.PrefKey.PREF_KEY_SHARE_AD_IDS, mUserDataAbsPath);
	}

	public String getShareIds() {
		return PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_SHARE_AD_IDS, "", mUserDataAbsPath);
	}

	public Set<String> getLoadingSetIds() {
		return getPrefs(Constant.PrefKey.PREF_KEY_LOADING_AD_IDS, mUserDataAbsPath);
	}

	public String getLoadingIds() {
		return PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_LOADING_AD_IDS, "", mUserDataAbsPath);
	}

	public String getLoadingPkgs() {
		return PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_LOADING_AD_PACKAGES, "", mUserDataAbsPath);
	}

	public String getLoadingTimes() {
		return PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_LOADING_AD_TIMES, "", mUserDataAbsPath);
	}

	public String getLoadingTime(String pkgName) {
		String times = getLoadingTimes();
		for (String time : toArrayList(times)) {
			// The length check stops a package from matching another package that merely ends with
			// it. For "p.q" an entry must be exactly 13 characters, so an entry for "xp.q" (14
			// characters) is skipped.
			if (time.length() == pkgName.length() + 10 && time.endsWith(pkgName)) {
				return time.substring(0, 10);
			}
		}
		return "";
	}

	/**
	 * Records imageName once in the count file's view list, then increments the per-image counter
	 * SHOW+imageName or CLICK+imageName. For example, the first show of "a.png" sets SHOWa.png to
	 * 1.
	 */
	public boolean updateCountViews(String imageName,	boolean isShow) {
		boolean countFlag = updatePrefs(Constant.PrefKey.PREF_KEY_VIEW_COUNT,
				imageName, mCountDataAbsPath);
		boolean numFlag = false;
		if (isShow) {
			// 设置显示次数
			int value = getIntPrefValue(Constant.PrefKey.PREF_KEY_VIEW_SHOW_PRE + imageName, mCountDataAbsPath);
			numFlag = PropertyUtil.saveProperty(Constant.PrefKey.PREF_KEY_VIEW_SHOW_PRE + imageName, String.valueOf(value + 1), mCountDataAbsPath);
		} else {
			// 设置点击次数
			int value = getIntPrefValue(Constant.PrefKey.PREF_KEY_VIEW_CLICK_PRE + imageName, mCountDataAbsPath);
			numFlag = PropertyUtil.saveProperty(Constant.PrefKey.PREF_KEY_VIEW_CLICK_PRE + imageName, String.valueOf(value + 1), mCountDataAbsPath);
		}
		return numFlag && countFlag;
	}

	/**
	 * These three methods take an explicit path rather than mCountDataAbsPath. clearCountViews
	 * empties every key in that file, not just the view list.
	 */
	public ArrayList<String> getListCountViews(String filePath) {
		return toArrayList(PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_VIEW_COUNT, "", filePath));
	}
	
	public String getCountViews(String filePath) {
		return PropertyUtil.getProperty(Constant.PrefKey.PREF_KEY_VIEW_COUNT, "", filePath);
	}
	
	public boolean clearCountViews(String filePath){
		return PropertyUtil.clearProperty(filePath);
	}
	
	/**
	 * Returns true without writing when the value is already listed. A value containing "|" is
	 * saved as is but read back as several entries.
	 */
	private boolean updatePrefs(String keyType,String value,String filePath){
		String oldValues = PropertyUtil.getProperty(keyType, "", filePath);
		ArrayList<String> oldValueList = toArrayList(oldValues);
		boolean saveProperty = true;
		if (!oldValueList.contains(value)) {
			oldValueList.add(value);
			String newIds = listToString(oldValueList);
			saveProperty = PropertyUtil.saveProperty(keyType, newIds, filePath);
		}
		return saveProperty;
	}
	
	private Set<String> getPrefs(String keyType, String filePath){
		String ids = PropertyUtil.getProperty(keyType, "", filePath);
		final Set<String> idSet = new HashSet<String>();
		// An empty or blank value yields an empty set, and empty segments are dropped, so "a||b"
		// gives {a, b}.
		if (!ids.trim().equals("")) {
			String[] idArray = ids.split("\\|");
			for (int i = 0; i < idArray.length; i++) {
				if (!idArray[i].equals("")) {
					idSet.add(idArray[i]);
				}
			}
			return idSet;
		}
		return idSet;
	}

	/**
	 * Unlike getPrefs, keeps order and duplicates. The pattern escapes "|" because String.split
	 * takes a regular expression.
	 */
	private ArrayList<String> toArrayList(String str) {
		ArrayList<String> tmpList = new ArrayList<String>();
		if (!str.trim().equals("")) {
			String[] tmpArray = str.split("\\|");
			for (int i = 0; i < tmpArray.length; i++) {
				if (!tmpArray[i].equals("")) {
					tmpList.add(tmpArray[i]);
				}
			}
			return tmpList;
		}
		return tmpList;
	}

	private String listToString(ArrayList<String> list) {
		if (list == null) {
			return "";
		}
		if (list.isEmpty()) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			builder.append(list.get(i)).append("|");
		}
		// Drops the trailing separator, so [a, b] becomes "a|b".
		return builder.substring(0, builder.length() - 1);
	}

}
