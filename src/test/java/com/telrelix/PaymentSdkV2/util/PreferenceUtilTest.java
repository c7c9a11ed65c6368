/*
 * Robolectric tests of the PreferenceUtil singleton, which keeps wallet counts, id lists,
 * loading-ad records and view counts in properties files under external storage. Every test goes
 * through store(), so all tests share one instance and its files. The assertions therefore use
 * endsWith, contains and before-and-after deltas instead of exact contents, because an earlier
 * test may already have written there.
 */
package com.telrelix.PaymentSdkV2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

	// PreferenceUtil keeps the external storage folder of its first getInstance for the whole run
	private static File mSdcard;

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Records the external storage root on the first call only, so countFile keeps pointing at the
	 * folder the singleton captured.
	 */
	private static PreferenceUtil store() {
		if (mSdcard == null) {
			mSdcard = Environment.getExternalStorageDirectory();
		}
		return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Path of the per-package file that holds view counts, beside user.properties; store() must
	 * run first so mSdcard is set.
	 */
	private static String countFile() {
		Context context = RuntimeEnvironment.getApplication();
		return new File(mSdcard, ".joysdk/data/" + context.getPackageName() + ".properties").getPath();
	}

	@Test
	public void getInstanceCreatesUserAndCountFiles() {
		store();
		assertTrue(new File(mSdcard, ".joysdk/data/user.properties").isFile());
		assertTrue(new File(countFile()).isFile());
	}

	@Test
	public void diamondWallet() {
		PreferenceUtil store = store();
		// Worked trace: the balance is set to 100, and adding 30 and taking 10 each return the
		// amount passed. The increment is then 30 - 10 = 20 and the balance 100 + 30 - 10 = 120.
		// Setting the balance to 120 again is expected to reset the increment to 0.
		assertEquals(100, store.updateDiamondNum(100));
		assertEquals(30, store.addDiamondNum(30));
		assertEquals(10, store.minDiamondNum(10));
		assertEquals(20, store.getDiamondIncrement());
		assertEquals(120, store.getDiamondNum());
		store.updateDiamondNum(120);
		assertEquals(0, store.getDiamondIncrement());
		assertEquals(120, store.getDiamondNum());
	}

	@Test
	public void downloadAndShareIdsAreKeptOnce() {
		PreferenceUtil store = store();
		assertTrue(store.updateDownloadIds("dl-1"));
		store.updateDownloadIds("dl-2");
		// A second dl-1 must not be appended, so the list ends dl-1|dl-2 in first-insert order.
		store.updateDownloadIds("dl-1");
		assertTrue(store.getDownloadIds().endsWith("dl-1|dl-2"));
		assertTrue(store.getDownloadSetIds().contains("dl-2"));
		store.updateShareIds("sh-1");
		store.updateShareIds("sh-1");
		assertTrue(store.getShareIds().endsWith("sh-1"));
		assertFalse(store.getShareIds().endsWith("sh-1|sh-1"));
		assertTrue(store.getShareSetIds().contains("sh-1"));
		assertFalse(store.getShareSetIds().contains("dl-1"));
	}

	@Test
	public void loadingAdsRecordTheDateAndAreRemoved() {
		PreferenceUtil store = store();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(store.updateLoadingAds("ld-1", "com.game.one"));
		assertTrue(store.getLoadingIds().contains("ld-1"));
		assertTrue(store.getLoadingPkgs().contains("com.game.one"));
		// The time entry is the yyyy-MM-dd date followed directly by the package name, with no
		// separator.
		assertTrue(store.getLoadingTimes().contains(today + "com.game.one"));
		assertTrue(store.getLoadingSetIds().contains("ld-1"));
		assertEquals(today, store.getLoadingTime("com.game.one"));

		assertTrue(store.removeLoadingAds("ld-1", "com.game.one"));
		assertFalse(store.getLoadingSetIds().contains("ld-1"));
		assertFalse(store.getLoadingPkgs().contains("com.game.one"));
		assertEquals("", store.getLoadingTime("com.game.one"));
		assertEquals("", store.getLoadingTime("com.game.missing"));

		String ids = store.getLoadingIds();
		// Removing an unknown id still reports success and leaves the id list unchanged.
		assertTrue(store.removeLoadingAds("ld-missing", "com.game.missing"));
		assertEquals(ids, store.getLoadingIds());
	}

	@Test
	public void countViewsCountsShowsAndClicks() {
		PreferenceUtil store = store();
		String file = countFile();
		// Baselines are read first because the count file outlives a single test; totals are keyed
		// by SHOW or CLICK plus the view name.
		int shows = store.getIntPrefValue("SHOWbanner.png", file);
		int clicks = store.getIntPrefValue("CLICKbanner.png", file);
		assertTrue(store.updateCountViews("banner.png", true));
		// True counts a show and false a click, so shows rise by 2 and clicks by 1.
		store.updateCountViews("banner.png", true);
		store.updateCountViews("banner.png", false);
		assertEquals(shows + 2, store.getIntPrefValue("SHOWbanner.png", file));
		assertEquals(clicks + 1, store.getIntPrefValue("CLICKbanner.png", file));
		assertTrue(store.getCountViews(file).contains("banner.png"));
		assertEquals(1, store.getListCountViews(file).size());

		assertTrue(store.clearCountViews(file));
		assertEquals("", store.getCountViews(file));
		assertTrue(PropertyUtil.isEmptyProperty(file));
	}

	@Test
	public void intPrefValueOnAnyFile() throws Exception {
		String file = mFolder.newFile("any.properties").getPath();
		PreferenceUtil store = store();
		// Any properties file path works, and an absent key reads as 0.
		assertEquals(0, store.getIntPrefValue("level", file));
		assertTrue(store.putIntPrefValue("level", 7, file));
		assertEquals(7, store.getIntPrefValue("level", file));
	}
}
