/*
 * Uncaught-exception handler registered by init, which saves the previous default handler and
 * installs this one. Each uncaught throwable has its stack trace printed. Because handleException
 * always returns false, the throwable is then passed to the saved handler whenever one exists.
 */
package com.briberel.android.comm;

public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {

    public static CrashCatchHandler getInstance() {
        return crashHandler;
    }

    private static CrashCatchHandler crashHandler = new CrashCatchHandler();

    private Thread.UncaughtExceptionHandler mDefaultCaughtExceptionHandler;

    public void init() {
        mDefaultCaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!handleException(e) && mDefaultCaughtExceptionHandler != null) {
            mDefaultCaughtExceptionHandler.uncaughtException(t, e);
        } else if (e != null) {
            e.printStackTrace();
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        ex.printStackTrace();
        return false;
    }
}
