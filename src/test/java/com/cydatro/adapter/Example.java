/*
 * Runs the game's whole call sequence once under Robolectric and prints what it sees instead of
 * asserting it. FtLogo's splash is drawn, timed and deleted. FtAD then loads a rewarded video that
 * is shown twice, once played out and once closed early, with the Manager ad fields printed after
 * each close. A banner is shown and hidden, and FTShare opens the share panel. Every wait advances
 * the main looper's clock, so the stubs' delayed loads, the video timer and the splash swap run
 * only inside wait.
 */
package com.cydatro.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatro.metalsoldier.yyb.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's part, played once: mvn -q test -Dtest=Example. The app starts from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Advances the main looper's clock by the given seconds and runs each task due by then;
     * wait(0) runs only work that is already due, such as something just posted.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Prints FtAD's own state and hasFull beside the four ad fields of Manager, so each line shows
     * both views of the same ad.
     */
    private static void print(String what, FtAD ad) {
        System.out.println(what + ": state=" + ad.getFullAdState() + " hasFull=" + ad.hasFull()
                + " fullAdSte=" + Manager.fullAdSte + " unionAdEndSte=" + Manager.unionAdEndSte
                + " isShowfullAdSte=" + Manager.isShowfullAdSte + " isUnionStateAdSte=" + Manager.isUnionStateAdSte);
    }

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        FtLogo.initLogo(activity);
        System.out.println("splash: views over the activity=" + content.getChildCount());
        // The splash swaps to the loading image at 2000 ms (see FtLogoTest), so this count
        // includes the added loading view.
        wait(2);
        System.out.println("splash after 2 s: views=" + content.getChildCount());
        FtLogo.deleteLaunchImage();
        wait(0);
        System.out.println("splash deleted: views=" + content.getChildCount()
                + " logo shown=" + content.getChildAt(0).isShown());

        FtAD ad = new FtAD();
        ad.init(activity);
        // One second is past the stub loader's 500 ms delay, so the rewarded video has loaded
        // before the first print.
        wait(1);
        print("rewarded video loaded", ad);
        ad.showFull("2");
        // 20 s passes the stub video's 15 s mark, so this play counts as watched before the dialog
        // is dismissed.
        wait(20);
        ShadowDialog.getLatestDialog().dismiss();
        wait(0);
        print("watched to the end", ad);
        // Gives the reload after the first close its 500 ms, so a video is ready for the second
        // show.
        wait(1);
        ad.showFull("1");
        // 5 s is short of the 15 s mark, so this close comes before the video's end.
        wait(5);
        ShadowDialog.getLatestDialog().dismiss();
        wait(0);
        print("closed before the end", ad);

        ad.showBanner("1");
        // As in FtADTest, a slot number goes to showBanner and showBan follows; the native ad's
        // title is in place after the load delay.
        ad.showBan();
        wait(1);
        TextView title = activity.findViewById(R.id.tv_native_ad_title);
        System.out.println("banner: " + title.getText());
        ad.hideBan();

        // Set before the share so the link in the shared text carries this id, as FTShareTest
        // checks.
        Manager.sourceId = "example-7";
        FTShare share = new FTShare(activity);
        share.setText("Metal Soldier", "Play with me: ");
        share.toShare();
        // The stub share panel starts a chooser, so the send intent with subject and text is found
        // in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("share: shareSte=" + Manager.shareSte + " title=" + send.getStringExtra(Intent.EXTRA_SUBJECT)
                + " text=" + send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
