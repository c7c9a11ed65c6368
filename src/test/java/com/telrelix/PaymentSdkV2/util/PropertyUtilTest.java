/*
 * Robolectric tests of the static PropertyUtil helpers, which read, write and clear key-value
 * pairs in a properties file given by path. They also cover reading settings from a properties
 * file bundled in the app's assets.
 */
package com.telrelix.PaymentSdkV2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PropertyUtilTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void saveReadAndClearProperties() throws Exception {
		String file = mFolder.getRoot() + "/game.properties";
		// The file has not been created yet, so reads must fall back to the default and the file
		// must count as empty.
		assertEquals("none", PropertyUtil.getProperty("name", "none", file));
		assertTrue(PropertyUtil.isEmptyProperty(file));

		assertTrue(PropertyUtil.saveProperty("name", "joy", file));
		HashMap<Object, Object> map = new HashMap<Object, Object>();
		map.put("level", "3");
		map.put("name", "joy2");
		// Saving the map in one call overwrites name and adds level.
		assertTrue(PropertyUtil.saveProperty(map, file));
		assertEquals("joy2", PropertyUtil.getProperty("name", "none", file));
		assertEquals("3", PropertyUtil.getProperty("level", "0", file));
		assertEquals("none", PropertyUtil.getProperty("missing", "none", file));
		assertFalse(PropertyUtil.isEmptyProperty(file));

		assertTrue(PropertyUtil.clearProperty(file));
		assertTrue(PropertyUtil.isEmptyProperty(file));
		assertEquals("none", PropertyUtil.getProperty("name", "none", file));
	}

	@Test
	public void settingsFromAssets() {
		Context context = RuntimeEnvironment.getApplication();
		// Expects sdk.properties in the test assets to map ad_channel to joy_channel; a missing
		// key or a missing asset file both give the default.
		assertEquals("joy_channel", PropertyUtil.getPropertyFromAssets(context, "ad_channel", "def", "sdk.properties"));
		assertEquals("def", PropertyUtil.getPropertyFromAssets(context, "missing", "def", "sdk.properties"));
		assertEquals("def", PropertyUtil.getPropertyFromAssets(context, "ad_channel", "def", "missing.properties"));
	}
}
