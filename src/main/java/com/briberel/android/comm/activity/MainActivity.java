/*
 * Main screen that inflates its layout and adds a 90 dp strip along the bottom of the content
 * frame. After a three-second delay it adds an exit button that asks for confirmation before
 * finishing and places a logo in the strip. If the application's banner switch is on, it also
 * loads a banner ad into the strip and restores the logo when the ad closes. Some view intents are
 * rerouted to the settings screen, and onDestroy releases both ad helpers.
 */
package com.briberel.android.comm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.briberel.android.comm.App;
import com.briberel.android.comm.R;
import com.briberel.android.comm.dialog.BannerAdHelper;
import com.briberel.android.comm.dialog.IOnCloseCallback;
import com.briberel.android.comm.pojo.AdSwitchResult;
import com.briberel.android.comm.utils.AdDisplayUtils;
import com.briberel.android.comm.utils.ResUtils;

public class MainActivity extends BaseAppCompactActivity {

    private AdDisplayUtils mDisplayAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new Throwable().printStackTrace();

        // Kept in a field only so onDestroy can release it.
        mDisplayAd = new AdDisplayUtils(this);

        FrameLayout container = findViewById(R.id.content);
        float density = getResources().getDisplayMetrics().density;
        Log.d("may", "density: " + density);

        addBottomView(container);
    }

    private void addBottomView(FrameLayout parent) {
        float density = getResources().getDisplayMetrics().density;

        // The strip is attached to the parent right away but stays empty until the delayed
        // runnable puts the logo into it.
        FrameLayout bottomLayout = new FrameLayout(this);
        View logoView = new View(this);
        logoView.setBackgroundResource(ResUtils.getDrawableId(this, "ad_bottom"));
        // The height is 90 dp, e.g. 270 px at density 3.0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (90 * density));
        lp.gravity = Gravity.BOTTOM;
        parent.addView(bottomLayout, lp);

        ImageView exitButton = new ImageView(this);
        exitButton.setImageResource(ResUtils.getDrawableId(this, "ic_exit"));
        // The top margin is eight times the left one: at density 2.0, left is 16 px and top is
        // 128 px.
        FrameLayout.LayoutParams exitLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        exitLp.leftMargin = (int) (8 * density);
        exitLp.topMargin = exitLp.leftMargin * 8;
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button finishes the activity; the negative button has a null
                // listener, so it just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("退出提示");
                builder.setMessage("确定要退出应用？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MainActivity.this.finish();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });

        Handler handler = new Handler(Looper.getMainLooper());
        // All three steps run on the main thread 3000 ms after the strip is created; the logo goes
        // in first so it is already in place if no banner loads.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.addView(exitButton, exitLp);
                bottomLayout.addView(logoView);
                showBannerAd(bottomLayout, logoView);
            }
        }, 3000);
    }

    private void showBannerAd(FrameLayout bottomLayout, View logoView) {
        App app = (App) getApplication();
        AdSwitchResult res = app.getAdStatusResult();
        // Any value other than 1 leaves the strip showing only the logo.
        if (1 != res.banner) {
            return;
        }
        BannerAdHelper.showBannerAd(this, bottomLayout, new IOnCloseCallback() {
            @Override
            public void onCloseCallback() {
                // Clearing the strip removes the ad view, and re-adding the logo returns the strip
                // to its pre-ad state; the helper calls this on click, render failure and
                // dismissal.
                bottomLayout.removeAllViews();
                bottomLayout.addView(logoView);
            }
        });
    }

    public void launchSetting(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    // Privacy-policy links are redirected to the settings screen.
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // A null intent is dropped without starting anything.
        if (intent == null) {
            return;
        }

        String data = intent.getDataString();
        Log.d("unity", "data: " + data);
        // Activity.startActivity routes through this method, so plain startActivity calls are
        // filtered here too.
        if (Intent.ACTION_VIEW.equals(intent.getAction())
                && data != null
                && data.contains("blogspot.com/p/privacy.html")
        ) {
            Log.d("unity", "start setting activity");
            Intent it = new Intent(this, SettingActivity.class);
            // A request code of -1 tells the framework that no result is expected; the caller's
            // options are not passed on.
            super.startActivityForResult(it, -1, null);
            return;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner helper is static, so it is released through the class even though this
        // activity holds no instance of it.
        if (mDisplayAd != null) {
            mDisplayAd.destroy();
        }
        BannerAdHelper.destroy();
    }
}
