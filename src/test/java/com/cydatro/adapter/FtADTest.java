/*
 * Drives FtAD against the stub ad SDK, advancing the main looper by the stubs' own delays:
 * TTAdNative.LOAD_MS for each load and TTRewardVideoAd.VIDEO_MS for a full play. setUp calls init,
 * and the first test shows a video loaded one LOAD_MS later with no other call, so each test
 * starts with a load pending. The asserts pin the codes FtAD gives and mirrors into Manager: "0"
 * loaded, "1" failed, "2" closed early, and fullAdSte "1" or "-1" for a watched or unfinished
 * play. They also pin reload after a close or a failed load, and the banner's show, click and
 * hide.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cydatro.metalsoldier.yyb.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FtADTest {
    private Activity activity;
    private FtAD ad;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new FtAD();
        ad.init(activity);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Plays the shown ad for ms, then closes it; the next load is still on its way. */
    private static void playAndClose(long ms) {
        idleFor(ms);
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(0);
    }

    @Test
    public void rewardedVideoWatchedThenClosedBeforeItsEnd() throws Exception {
        // Before LOAD_MS has passed the load is still pending, so no video is ready.
        assertFalse(ad.hasFull());
        idleFor(TTAdNative.LOAD_MS);
        assertEquals("0", ad.getFullAdState());
        assertEquals("0", Manager.isShowfullAdSte);
        assertEquals("0", Manager.isUnionStateAdSte);
        assertTrue(ad.hasFull());

        // The game calls from its own thread: the show is posted to the UI thread.
        Thread game = new Thread(() -> ad.showFull("2"));
        game.start();
        game.join();
        // Null here shows that the dialog was not opened on the calling thread; idleFor(0) then
        // runs the posted show on the main looper.
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(0);
        // Playing for the full VIDEO_MS lets the stub's completion fire before the dismiss, so the
        // play counts as watched and both fields become "1".
        playAndClose(TTRewardVideoAd.VIDEO_MS);
        assertEquals("1", Manager.fullAdSte);
        assertEquals("1", Manager.unionAdEndSte);
        // A shown video is used up: hasFull stays false until the reload started by the close ends
        // one LOAD_MS later.
        assertFalse(ad.hasFull());
        idleFor(TTAdNative.LOAD_MS);
        assertTrue(ad.hasFull());

        ad.showFull("1");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // The stub's dialog text is "Rewarded video " plus the loaded slot's code id, so this pins
        // the code id the reload used.
        assertEquals("Rewarded video YOUR_FULL_AD_CODE_ID_2", shadowOf(shown).getMessage().toString());
        playAndClose(TTRewardVideoAd.VIDEO_MS / 2);
        // Closing at half of VIDEO_MS removes the pending completion, so the stub reports only the
        // close: fullAdSte "-1", unionAdEndSte "0" and state "2".
        assertEquals("-1", Manager.fullAdSte);
        assertEquals("0", Manager.unionAdEndSte);
        assertEquals("2", ad.getFullAdState());
        assertEquals("2", Manager.isShowfullAdSte);
        assertFalse(ad.hasFull());
    }

    @Test
    public void showFullShowsNothingBeforeALoadAndAFailedPlaybackGivesOne() {
        // With the load still pending, showFull has nothing to show and opens no dialog.
        ad.showFull("1");
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(TTAdNative.LOAD_MS);
        // On a finishing activity the stub reports onVideoError instead of opening a dialog, and
        // FtAD is expected to turn that into "1" in its state and both Manager fields.
        activity.finish();
        ad.showFull("1");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", ad.getFullAdState());
        assertEquals("1", Manager.isShowfullAdSte);
        assertEquals("1", Manager.isUnionStateAdSte);
    }

    @Test
    public void aLoadThatFailsIsTriedAgain() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without an active network the stub loader answers ERROR_NETWORK at LOAD_MS, so the load
        // started by init fails with state "1".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idleFor(TTAdNative.LOAD_MS);
        assertEquals("1", ad.getFullAdState());
        assertFalse(ad.hasFull());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network restored, FtAD.RELOAD_MS for the retry to start plus LOAD_MS for its
        // load give a loaded video.
        idleFor(FtAD.RELOAD_MS + TTAdNative.LOAD_MS);
        assertEquals("0", ad.getFullAdState());
        assertTrue(ad.hasFull());
    }

    @Test
    public void bannerShowsItsSlotsAdOnceReportsClicksAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The stub's title is "Ad " plus the code id, which shows that slot "2" loads with the
        // second banner code id.
        ad.showBanner("2");
        ad.showBan();
        idleFor(TTAdNative.LOAD_MS);
        TextView title = activity.findViewById(R.id.tv_native_ad_title);
        assertEquals("Ad YOUR_BANNER_CODE_ID_2", title.getText().toString());
        // The banner is taken as the content view's last child, so it must be the view added most
        // recently; its width is expected to be 800.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(800, banner.getLayoutParams().width);
        // The click reaches the listener registered with the stub ad, and the check looks under
        // FtAD's tag for a log line that names the ad's title.
        banner.performClick();
        assertTrue(ShadowLog.getLogsForTag("aaaaaaaaaaaaaaa").stream()
                .anyMatch(log -> log.msg.contains("Ad YOUR_BANNER_CODE_ID_2被创意按钮被点击")));

        // After hideBan, a second showBan must reuse the same banner view: the child count stays
        // the same and the view turns visible again.
        int views = content.getChildCount();
        ad.hideBan();
        assertEquals(View.GONE, banner.getVisibility());
        ad.showBan();
        idleFor(TTAdNative.LOAD_MS);
        assertEquals(views, content.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerSlotWithoutCodeIdShowsNothing() {
        // Slot "3" has no code id, so the stub loader answers ERROR_NO_CODE_ID, no ad view is
        // inflated, and FtAD is expected to log a line starting "banner error" under a different
        // tag from the click log.
        ad.showBanner("3");
        ad.showBan();
        idleFor(TTAdNative.LOAD_MS);
        assertNull(activity.findViewById(R.id.tv_native_ad_title));
        assertNotNull(ShadowLog.getLogsForTag("aaaaaaaaaaaaa").stream()
                .filter(log -> log.msg.startsWith("banner error")).findFirst().orElse(null));
    }
}
