package com.briberel.android.comm;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.briberel.android.slimesimulator";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 214;
  public static final String VERSION_NAME = "2.1.4";
  public static final boolean DEBUG = false;
  public static final String APP_MAIN_CLASS = "com.unity3d.player.UnityPlayerActivity";
  public static final String AD_APP_ID = "YOUR_AD_APP_ID";
  public static final boolean AD_ENABLED = false;
  public static final String AD_SPLASH_CODE = "YOUR_AD_SPLASH_CODE";
  public static final String AD_BANNER_CODE = "YOUR_AD_BANNER_CODE";
  public static final String AD_DIALOG_CODE = "YOUR_AD_DIALOG_CODE";
  public static final String UMENG_ID = "YOUR_UMENG_ID";
}
