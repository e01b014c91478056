/*
 * Static helper that loads one banner express ad into a given container and reports its end
 * through a close callback. Only the most recent ad is kept, in a static field that destroy
 * releases. The optional Handler would receive 1 on render success and 0 on render failure or
 * dismissal. The public entry point always passes null, so from there only the callback fires.
 */
package com.briberel.android.comm.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briberel.android.comm.BuildConfig;

import java.util.List;

public class BannerAdHelper {

    private static TTNativeExpressAd mAd;

    /**
     * Loads asynchronously with an accepted express size of 1080 by 90. A load error is only
     * logged, and an empty result leaves the container untouched. The activity is captured by the
     * listener and used as the context for showing.
     */
    public static void showBannerAd(Activity context, ViewGroup rootView, final IOnCloseCallback closeCallback) {
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(
                new AdSlot.Builder()
                        .setCodeId(BuildConfig.AD_BANNER_CODE)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(1080, 90)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e("shell", "load banner ad error: " + code + ", msg: " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        if (null == list || list.isEmpty()) {
                            return;
                        }
                        showAd(context, list.get(0), rootView, closeCallback, null);
                    }
                }
        );
    }

    private static void showAd(Context context, TTNativeExpressAd ttAd, ViewGroup container, final IOnCloseCallback closeCallback, final Handler handler) {
        // Stored before rendering so destroy can reach it even if rendering fails.
        mAd = ttAd;
        ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // A click, a render failure and a dismissal all invoke the callback, so the caller
                // can take the ad out of the container; a successful show invokes nothing.
                if (null != closeCallback) {
                    closeCallback.onCloseCallback();
                }
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                if (null != closeCallback) {
                    closeCallback.onCloseCallback();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onAdDismiss() {
                if (null != closeCallback) {
                    closeCallback.onCloseCallback();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });

        ttAd.render();
        View view = ttAd.getExpressAdView();
        ViewParent parent = view == null ? null : view.getParent();
        // The view is detached from any earlier parent and appended without removing the
        // container's other children, so a caller that wants only the ad must clear the container
        // first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        container.addView(view);
    }

    public static void destroy() {
        // Releases the most recently stored ad; MainActivity calls this from onDestroy.
        if (null != mAd) {
            mAd.destroy();
        }
    }
}
