package com.briberel.android.comm.pojo;

/**
 * Ad switch flags; a banner is shown only when banner is 1.
 */
public class AdSwitchResult {

    public int banner;
    public int haoping;
    public int jili;
    public int qidongye;
}
