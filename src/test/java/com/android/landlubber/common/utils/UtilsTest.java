/*
 * Checks two utility behaviours under Robolectric. NetUtil reports no network once the shadow
 * connectivity service loses its mobile and then its wifi entry. PictureCacheFile maps picture
 * URLs that differ only in folder to different cache files.
 */
package com.android.landlubber.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void networkStateWithoutAWifiOrAMobileNetwork() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// The first assertion covers the state with the mobile entry removed, the second the state
		// with both entries removed.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(NetUtil.NETWORK_NONE, NetUtil.getNetworkState(app));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertEquals(NetUtil.NETWORK_NONE, NetUtil.getNetworkState(app));
	}

	@Test
	public void picturesOfTheSameNameInOtherFoldersAreCachedApart() {
		PictureCacheFile cache = new PictureCacheFile(app);
		// Both URLs end in "1.png", so a cache keyed on the last path segment alone would give
		// equal files and fail this.
		assertNotEquals(cache.getFile("http://127.0.0.1:8080/upload/car/1.png"),
				cache.getFile("http://127.0.0.1:8080/upload/avatar/1.png"));
	}
}
