/*
 * Application subclass that, on creation, installs the crash handler, prepares local shared data
 * and analytics, and starts a background HandlerThread. That thread's Handler and a main-looper
 * Handler are then exposed to other code through the static instance. Toasts go through one
 * reusable Runnable posted to the background handler, so a new request replaces any pending one
 * and cancels the toast already on screen. The ad switch state lives in one object that is updated
 * in place.
 */
package com.briberel.android.comm;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.briberel.android.comm.pojo.AdSwitchResult;
import com.briberel.android.comm.utils.LocalShared;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {

    /**
     * Set at the start of onCreate, so getInstance returns null until the application has been
     * created.
     */
    private static App mApp;
    private HandlerThread mHandlerThread = new HandlerThread("BaseApplication");
    private LocalShared mLocalShared;

    private AdSwitchResult mAdStatusResult = new AdSwitchResult();

    private Handler mHandler;
    private Handler mUiHandler;
    private ToastAction mToast;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        CrashCatchHandler.getInstance().init();

        mLocalShared = new LocalShared(this);
        mLocalShared.resetLaunch(this);
        initUmeng();

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive and would leave the handler without a looper.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mToast = new ToastAction(this, mHandler);
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    public static App getInstance() {
        return mApp;
    }

    public LocalShared getLocalShared() {
        return mLocalShared;
    }

    public AdSwitchResult getAdStatusResult() {
        return mAdStatusResult;
    }

    /**
     * Copies the four fields into the existing object instead of replacing it, so any reference
     * already taken from getAdStatusResult sees the new values.
     */
    public void setAdStatusResult(AdSwitchResult adStatusResult) {
        mAdStatusResult.banner = adStatusResult.banner;
        mAdStatusResult.haoping = adStatusResult.haoping;
        mAdStatusResult.jili = adStatusResult.jili;
        mAdStatusResult.qidongye = adStatusResult.qidongye;
    }

    public Handler getAsyncHandler() {
        return mHandler;
    }

    public Handler getUiHandler() {
        return mUiHandler;
    }

    public void showToast(int res) {
        showToast(getResources().getString(res), Toast.LENGTH_SHORT);
    }

    public void showToastLong(CharSequence msgText) {
        showToast(msgText, Toast.LENGTH_LONG);
    }

    public void showToast(CharSequence msgText, int time) {
        // Dropping the pending post first means that when several calls arrive before the
        // background thread runs, only the last text is shown.
        mHandler.removeCallbacks(mToast);
        mToast.updateText(msgText, time);
        mHandler.post(mToast);
    }

    private static class ToastAction implements Runnable {

        private Context context;
        private Handler handler;
        private CharSequence contentMsg;
        private int duration = Toast.LENGTH_SHORT;
        private Toast toast;

        ToastAction(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        public void updateText(CharSequence contentMsg, int duration) {
            this.contentMsg = contentMsg;
            this.duration = duration;
        }

        @Override
        public void run() {
            // Cancelling the earlier toast makes the new text replace it at once; a null message
            // only clears the current toast.
            if (toast != null) {
                toast.cancel();
            }
            if (contentMsg != null) {
                toast = Toast.makeText(context, contentMsg, duration);
                toast.show();
            }
        }

    }

    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
