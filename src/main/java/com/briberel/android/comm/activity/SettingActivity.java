package com.briberel.android.comm.activity;

import android.os.Bundle;

import com.briberel.android.comm.R;

/**
 * Settings screen, opened from the main screen and by privacy-policy links; shows the privacy
 * policy.
 */
public class SettingActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
