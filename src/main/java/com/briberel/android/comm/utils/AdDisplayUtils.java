package com.briberel.android.comm.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.briberel.android.comm.dialog.AdHelper;

/**
 * Loads the screen's interstitial ad when made, and releases it on destroy.
 */
public class AdDisplayUtils {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AdDisplayUtils(Activity activity) {
        AdHelper.INSTANCE.loadInteractionAd(activity, mHandler);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        AdHelper.INSTANCE.destroy();
    }
}
