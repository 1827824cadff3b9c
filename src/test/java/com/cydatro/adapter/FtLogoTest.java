/*
 * Tests FtLogo's splash on a bare activity: initLogo adds an ImageView showing R.drawable.logo as
 * the content view's first child. At 2000 ms that view is expected to switch to
 * R.drawable.loadingbg, with an 800 by 300 loading view added beside it. deleteLaunchImage must
 * hide the logo and detach the loading view, and a delete before 2000 ms must stop the swap.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydatro.metalsoldier.yyb.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FtLogoTest {
    private Activity activity;
    private ViewGroup content;
    private ImageView logo;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        FtLogo.initLogo(activity);
        logo = (ImageView) content.getChildAt(0);
        assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashTurnsToLoadingAfterTwoSecondsAndIsDeleted() {
        // 1999 ms is one short of the swap, so only the logo is present; one more millisecond
        // triggers it.
        idleFor(1999);
        assertEquals(1, content.getChildCount());
        idleFor(1);
        assertEquals(R.drawable.loadingbg, shadowOf(logo.getDrawable()).getCreatedFromResId());
        View loading = content.getChildAt(1);
        assertEquals(800, loading.getLayoutParams().width);
        assertEquals(300, loading.getLayoutParams().height);

        FtLogo.deleteLaunchImage();
        // idleFor(0) runs anything the delete posted before the checks.
        idleFor(0);
        assertEquals(View.GONE, logo.getVisibility());
        assertNull(loading.getParent());
    }

    @Test
    public void deleteDuringTheWaitKeepsTheSwapFromHappening() {
        FtLogo.deleteLaunchImage();
        idleFor(2000);
        assertEquals(View.GONE, logo.getVisibility());
        // After an early delete the logo has no drawable and no loading view was ever added.
        assertNull(logo.getDrawable());
        assertEquals(1, content.getChildCount());
    }
}
