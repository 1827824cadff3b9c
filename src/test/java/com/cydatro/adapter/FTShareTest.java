/*
 * Checks that FTShare opens Android's chooser with the title as subject, the text followed by a
 * link that ends in the source id, and that Manager.shareSte becomes "0".
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FTShareTest {
    @Test
    public void shareOpensThePanelWithTheSourceLinkAndTellsTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Manager.sourceId = "s42";
        // Cleared first because Manager's fields are static and another test could already have
        // set this one.
        Manager.shareSte = "";
        FTShare share = new FTShare(activity);
        share.setText("Metal", "Join me ");
        share.toShare();
        assertEquals("0", Manager.shareSte);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Metal", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Join me http://cdn.sharehost.example/share/game/index.html?q=s42",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
