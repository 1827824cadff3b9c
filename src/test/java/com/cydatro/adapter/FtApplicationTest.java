/*
 * Checks that Robolectric starts FtApplication from the manifest and that it initialises the ad
 * SDK, since the stub getAdManager throws until TTAdSdk.init has run.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FtApplicationTest {
    @Test
    public void appStartFromTheManifestInitialisesTheAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FtApplication);
        assertNotNull(TTAdSdk.getAdManager().createAdNative(RuntimeEnvironment.getApplication()));
    }
}
