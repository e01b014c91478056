package com.briberel.android.comm.activity;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BaseAppCompactActivity extends Activity {
}
