/*
 * Holds the SDK's shared constants, grouped into nested classes by topic: integer codes for ad
 * actions, ad display, free routes, payment types and line types, storage folder paths, preference
 * key names, and configuration and data file names. PreferenceUtil builds its storage file paths
 * from CachePaths.JOY_SDK_USER_DATA_FOLDER and SAVE_DATA_FILE_NAME, and it uses the PrefKey
 * strings as keys in those properties files. Everything here is a compile-time constant except
 * isDebug, which is a mutable static flag.
 */
package com.telrelix.PaymentSdkV2.common;

public class Constant {

	public class AdActionType {
		public static final int AD_ACTION_TYPE_WATCH = 1;
		public static final int AD_ACTION_TYPE_SHARE = 2;
		public static final int AD_ACTION_TYPE_EARN = 3;
	}

	public class AdShowType {
		public static final int AD_SHOW_TYPE_BANNER = 1;
		public static final int AD_SHOW_TYPE_ICON = 2;
	}

	public class ADIds {
		// 分享当前游戏
		public static final int CURRENT_GAME_SHARE = -110;
		// 查看TapJoy广告类
		public static final int TAP_JOY_AD_ID = -111;
	}

	public class DiamondCfg {
		// 当前钻石数
		public final static String CURRENT_DIAMOND_NUM = "(CD)";
		// 价格钻石数
		public final static String PRICE_DIAMOND_NUM = "(PD)";
	}

	public class FreeType {
		public static final int TO_TELRELIX_ADWALL = 1;
		public static final int TO_TAPJOY_ADWALL = 2;
		public static final int TO_VIDEO_AD = 3;
	}

	/**
	 * Folder paths begin with a slash and have no trailing one. PreferenceUtil appends "/" and a
	 * file name before passing the result to FileUtil.createFile.
	 */
	public class CachePaths {
		public final static String JOY_SDK_USER_DATA_FOLDER = "/.joysdk/data";
		public final static String JOY_SDK_SHARE_IMAGES_FOLDER = "/.joysdk/share";
		public final static String JOY_SDK_DOWNLOAD_IMAGES_FOLDER = "/.joysdk/download/images";
	}

	/**
	 * These strings are the literal keys written into the properties files, so changing one makes
	 * values already saved under the old key unreadable. The list-valued keys (ad IDs, packages,
	 * times, view count) hold entries joined by "|". SHOW and CLICK are not keys on their own but
	 * prefixes joined to an image name, for example "SHOW" + "a.png".
	 */
	public class PrefKey{
		// video 配置
		public static final String PREF_KEY_OF_VIDEO_TYPE = "pref_key_of_video_type";
		// 当前钻石数量
		public static final String PREF_KEY_OF_DIAMOND_NUM = "pref_key_of_dimaond_num";
		// 获得的钻石数量
		public static final String PREF_KEY_OF_DIAMOND_ADD = "pref_key_of_diamond_add";
		// 花费的钻石数量
		public static final String PREF_KEY_OF_DIAMOND_DECREASE = "pref_key_of_diamond_decrease";
		
		// 下载的广告ID
		public static final String PREF_KEY_DOWNLOAD_AD_IDS = "pref_key_download_ad_ids";
		// 分享的广告ID
		public static final String PREF_KEY_SHARE_AD_IDS = "pref_key_share_ad_ids";
		// 正在下载的广告ID
		public static final String PREF_KEY_LOADING_AD_IDS = "pref_key_loading_ad_ids";
		// 正在下载的广告包名
		public static final String PREF_KEY_LOADING_AD_PACKAGES = "pref_key_loading_ad_packages";
		// 正在下载的广告时间
		public static final String PREF_KEY_LOADING_AD_TIMES = "pref_key_loading_ad_times";
		
		// 统计过的广告图片名
		public static final String PREF_KEY_VIEW_COUNT = "pref_key_view_count";
		// 广告显示前缀
		public static final String PREF_KEY_VIEW_SHOW_PRE = "SHOW";
		// 广告点击前缀
		public static final String PREF_KEY_VIEW_CLICK_PRE = "CLICK";
	}
	
	public class PaymentType {
		public final static int FREE_PAYMENT = 0;
		public final static int Check_OUT_PAYMENT = 1;
	}
	
	public class LineType{
		public final static int LINE_TO_DIALOG_TO_ADWALL = 1;
		public final static int LINE_TO_ADWALL = 2;
		public final static int LINE_TO_VIDEO_AD = 3;
	}
	
	/** debug mode */
	public static boolean isDebug = false;
	/** 加载广告过期时间(天数) */
	public static final int LOADING_TIME_OUT_DAYS = 3;
	
	public final static String PAYMENT_CFG_FILE = "joy_line.chg";
	/** AD */
	public final static String AD_CFG_PROPERTIES = "ad.properties";
	/** 用户信息保存文件名 */
	public final static String SAVE_DATA_FILE_NAME = "user.properties";
	public final static String SAVE_SHARE_IMAGE_NAME = "share_game.png";
	/** adwall_native.chg */
	public final static String AD_WALL_NATIVE_CFG_FILE = "adwall_native.chg";
	/** Http test */
	public final static String HTTP_TEST_FILE = "adwall_json.chg";
}
