/*
 * Drives MainActivity and SettingActivity under Robolectric and checks the main screen's layout.
 * Its content frame holds a settings view at child 0 and a 90 dp strip at child 1. After a
 * 3-second delay, a logo goes into the strip, an exit button appears at child 2, and a banner is
 * added when the banner switch is 1. Other tests cover the exit confirmation, privacy links
 * redirected to settings, the interstitial dialog with its handler messages, and its release on
 * destroy. The strip's contents exist only after showStrip has advanced the main looper by 3000
 * ms, so tests call it before touching them.
 */
package com.briberel.android.comm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briberel.android.comm.App;
import com.briberel.android.comm.R;
import com.briberel.android.comm.dialog.AdHelper;
import com.briberel.android.comm.pojo.AdSwitchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static FrameLayout content(MainActivity activity) {
        return activity.findViewById(R.id.content);
    }

    /**
     * The cast and the index both assume the strip stays child 1 of the content frame.
     */
    private static FrameLayout strip(MainActivity activity) {
        return (FrameLayout) content(activity).getChildAt(1);
    }

    /**
     * Advancing the main looper by 3000 ms runs the delayed work that fills the strip and adds the
     * exit button as child 2.
     */
    private static ImageView showStrip(MainActivity activity) {
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        return (ImageView) content(activity).getChildAt(2);
    }

    /**
     * The switches are set on App before launch so MainActivity reads them when it builds the
     * strip.
     */
    private static MainActivity launchWithBanner(int banner) {
        AdSwitchResult result = new AdSwitchResult();
        result.banner = banner;
        App.getInstance().setAdStatusResult(result);
        MainActivity activity = launch().get();
        showStrip(activity);
        return activity;
    }

    @Test
    public void exitButtonAndLogoAppearAfterThreeSeconds() {
        MainActivity activity = launch().get();
        float density = activity.getResources().getDisplayMetrics().density;
        // The height is 90 dp converted with a truncating cast; for example, at density 1.5 it is
        // 135 px.
        assertEquals((int) (90 * density), strip(activity).getLayoutParams().height);
        // Before the delay only the settings view and the empty strip exist.
        assertEquals(2, content(activity).getChildCount());
        assertEquals(0, strip(activity).getChildCount());

        ImageView exit = showStrip(activity);
        assertEquals(R.drawable.ic_exit, shadowOf(exit.getDrawable()).getCreatedFromResId());
        assertEquals(1, strip(activity).getChildCount());
        // Until a banner arrives, the logo is the strip's only child, drawn with ad_bottom as its
        // background.
        assertEquals(R.drawable.ad_bottom,
                shadowOf(strip(activity).getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void exitDialogFinishesOnlyOnConfirm() {
        MainActivity kept = launch().get();
        showStrip(kept).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The Chinese title and message form the exit prompt. The negative button must leave the
        // activity running, and the positive one must finish it.
        assertEquals("退出提示", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要退出应用？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets any posted dismissal or finish run before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(kept.isFinishing());

        MainActivity closed = launch().get();
        showStrip(closed).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void bannerShowsOnlyWhenFlagIsOneAndClickLeavesLogo() {
        // With banner 1 the strip holds the logo and then the banner. Clicking the banner removes
        // it and leaves the same logo object at index 0.
        FrameLayout strip = strip(launchWithBanner(1));
        assertEquals(2, strip.getChildCount());
        View logo = strip.getChildAt(0);
        strip.getChildAt(1).performClick();
        assertEquals(1, strip.getChildCount());
        assertSame(logo, strip.getChildAt(0));

        // Any other value, here 2, leaves only the logo.
        assertEquals(1, strip(launchWithBanner(2)).getChildCount());
    }

    @Test
    public void settingsViewOpensSettingActivity() {
        MainActivity activity = launch().get();
        content(activity).getChildAt(0).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkRedirectsToSettings() {
        MainActivity activity = launch().get();
        // A privacy-policy URL passed to startActivity becomes a start of SettingActivity. Other
        // intents pass through as the same object, and null starts nothing.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://example.blogspot.com/p/privacy.html")));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/terms.html"));
        activity.startActivity(other);
        assertSame(other, shadowOf(activity).getNextStartedActivity());

        // A null intent must not throw and leaves no started activity recorded.
        activity.startActivity(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingsScreenShowsPrivacyPolicy() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The first child under android.R.id.content must show the privacy_policy string.
        assertEquals(activity.getString(R.string.privacy_policy),
                ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialShowsInDialogAndCloses() {
        MainActivity activity = launch().get();
        // Idling runs the ad load and render callbacks that the SDK posts to the main looper;
        // after that the interstitial dialog is showing.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup container = dialog.findViewById(R.id.container);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
        // The ad view inside the dialog's container must end up exactly as wide as the screen in
        // pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                container.getChildAt(0).getLayoutParams().width);
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());

        // The second load uses a handler that records message what values. By the end it must have
        // received 1 and then 0, in that order and nothing else.
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), message -> messages.add(message.what));
        AdHelper.INSTANCE.loadInteractionAd(activity, handler);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 0), messages);
    }

    @Test
    public void destroyReleasesInterstitial() {
        ActivityController<MainActivity> controller = launch();
        ShadowLooper.idleMainLooper();
        // Going through pause and stop before destroy follows the normal lifecycle; destroy must
        // leave the interstitial dialog no longer showing.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
