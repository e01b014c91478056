/*
 * Singleton that loads one interstitial-style express ad sized to the screen and shows it in a
 * dialog built from resources looked up by name. The dialog and ad are held in static fields, so
 * each new show dismisses the previous dialog and destroys the previous ad, and destroy releases
 * both. The caller's Handler learns the outcome: message 1 when the ad view renders, message 0
 * whenever the dialog is dismissed.
 */
package com.briberel.android.comm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briberel.android.comm.BuildConfig;
import com.briberel.android.comm.utils.ResUtils;

import java.util.List;

public final class AdHelper {

    private static Dialog mAdDialog;
    private static TTNativeExpressAd mAd;
    public static final AdHelper INSTANCE = new AdHelper();

    private AdHelper() {
    }

    /**
     * Loads asynchronously; a load error is only logged, and only the first ad of a non-empty
     * result is shown. The handler is used without a null check, so callers must pass one.
     */
    public void loadInteractionAd(final Context context, final Handler handler) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Full width by two thirds of the height: at 1080 x 2400 px and density 3.0 the image size
        // is 1080 x 1600 px and the express size is 360 x 533.33 dp.
        int height = 2 * metrics.heightPixels / 3;
        int width = metrics.widthPixels;
        Log.d("shell", "ad width: " + width + ", height: " + height);
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(
                new AdSlot.Builder()
                        .setCodeId(BuildConfig.AD_DIALOG_CODE)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(width, height)
                        .setExpressViewAcceptedSize(width / density, height / density)
                        .setNativeAdType(2)
                        .build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.w("shell", "load error : " + code + ", " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        if (null == list || list.isEmpty()) {
                            return;
                        }
                        showAd(context, handler, list.get(0));
                    }
                }
        );
    }

    private void showAd(Context context, final Handler handler, TTNativeExpressAd ttAd) {
        // A finishing activity cannot show a dialog, so the ad is dropped without being stored or
        // destroyed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Dismissing the old dialog runs its dismiss listener, which sends 0 to the handler it was
        // built with.
        if (null != mAdDialog && mAdDialog.isShowing()) {
            mAdDialog.dismiss();
            mAdDialog = null;
        }

        if (null != mAd) {
            mAd.destroy();
        }
        mAd = ttAd;
        final Dialog dialog = new Dialog(
                context, ResUtils.getStyleId(context, "Dialog"));
        mAdDialog = dialog;
        dialog.setCancelable(true);
        // Back can close the dialog but outside touches cannot; the close button, an ad click, a
        // render failure and the ad's own dismissal also close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(ResUtils.getLayoutId(context, "dialog_ad_insert"));
        ViewGroup container = dialog.findViewById(ResUtils.getIdId(context, "container"));
        dialog.findViewById(ResUtils.getIdId(context, "dialog_close"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        ttAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                dialog.dismiss();
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                dialog.dismiss();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Only render success sends 1; every dismissal sends 0, so a render failure yields
                // only 0.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onAdDismiss() {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                handler.sendEmptyMessage(0);
            }
        });

        // The dialog is shown right after render is requested, without waiting for render success.
        ttAd.render();
        View view = ttAd.getExpressAdView();
        ViewParent parent = view == null ? null : view.getParent();
        // A view can have only one parent, so the express view is detached from any earlier one
        // before being added.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        container.addView(view);

        dialog.show();
    }

    public void destroy() {
        if (null != mAdDialog) {
            mAdDialog.dismiss();
        }
        // Both fields are cleared, so a later show finds nothing to dismiss or destroy.
        mAdDialog = null;
        if (null != mAd) {
            mAd.destroy();
        }
        mAd = null;
    }
}
