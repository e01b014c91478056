/*
 * Keeps a first-launch flag in an app-private preferences file named "shared", and separately
 * writes two integer flags into a second private file whose name is derived from the package name.
 */
package com.briberel.android.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalShared {

    private SharedPreferences mSp;

    private static final String FLAG_FIRST_LAUNCH = "first_launch";

    public LocalShared(Context context) {
        mSp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    // Sets the "Con" and "Concent1" flags in the game's player prefs to 1.
    public void resetLaunch(Context context) {
        // apply() commits asynchronously, so a read straight after may not see the write on disk.
        context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("Con", 1)
                .putInt("Concent1", 1)
                .apply();
    }

    public void setFirstLaunch(boolean launch) {
        mSp.edit().putBoolean(FLAG_FIRST_LAUNCH, launch).apply();
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install reports a first launch until setFirstLaunch stores
        // a value.
        return mSp.getBoolean(FLAG_FIRST_LAUNCH, true);
    }
}
