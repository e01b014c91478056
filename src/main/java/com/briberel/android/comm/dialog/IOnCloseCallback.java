/*
 * Callback interface with one no-argument method that implementers run on close.
 */
package com.briberel.android.comm.dialog;

public interface IOnCloseCallback {

    void onCloseCallback();
}
