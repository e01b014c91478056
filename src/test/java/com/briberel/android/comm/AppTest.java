/*
 * Checks under Robolectric what the running App object does once started: the preferences it
 * writes, the crash handler it installs, toasts posted through its async handler, and the ad
 * switches and first-launch flag it keeps. Each test reads the application Robolectric already
 * built, so whatever App does on start is in place before the test body runs. The test that swaps
 * the global default uncaught-exception handler puts the earlier one back in finally, so later
 * tests see the usual handler.
 */
package com.briberel.android.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.briberel.android.comm.pojo.AdSwitchResult;
import com.briberel.android.comm.utils.LocalShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The cast holds only while the manifest's application class is App; getInstance is expected
     * to return this same object.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpTheApp() {
        assertSame(app, App.getInstance());
        // The file name is the package name plus .v2.playerprefs; both keys default to 0 here, so
        // reading 1 shows App wrote them.
        SharedPreferences prefs = app.getSharedPreferences(
                app.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        assertEquals(1, prefs.getInt("Con", 0));
        assertEquals(1, prefs.getInt("Concent1", 0));
        assertSame(CrashCatchHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void newerToastReplacesOneNotYetShown() {
        // Pausing the async handler's looper keeps both posts queued. After idle, exactly one
        // toast has shown and it reads second, so a later call replaces a toast not yet shown.
        shadowOf(app.getAsyncHandler().getLooper()).pause();
        app.showToastLong("first");
        app.showToast("second", Toast.LENGTH_SHORT);
        shadowOf(app.getAsyncHandler().getLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSwitchesReachTheObjectHandedOut() {
        // Taken before the setter. The asserts read this earlier object, so they pass only if
        // setAdStatusResult copies the four fields into it, not if it replaces the reference.
        AdSwitchResult held = app.getAdStatusResult();
        AdSwitchResult result = new AdSwitchResult();
        result.banner = 1;
        result.haoping = 2;
        result.jili = 3;
        result.qidongye = 4;
        app.setAdStatusResult(result);
        assertEquals(1, held.banner);
        assertEquals(2, held.haoping);
        assertEquals(3, held.jili);
        assertEquals(4, held.qidongye);
    }

    @Test
    public void firstLaunchFlagIsKept() {
        // A new LocalShared reading false shows the flag was stored, not only held in the first
        // instance.
        assertTrue(app.getLocalShared().isFirstLaunch());
        app.getLocalShared().setFirstLaunch(false);
        assertFalse(new LocalShared(app).isFirstLaunch());
    }

    @Test
    public void crashHandlerHandsExceptionToPreviousHandler() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> seen = new AtomicReference<>();
        // This recording handler becomes the previous handler that init is expected to chain to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.set(e));
        try {
            CrashCatchHandler.getInstance().init();
            RuntimeException crash = new RuntimeException("crash");
            // Calling the new default handler directly keeps the test thread alive; the identical
            // exception object must reach the recorder.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
