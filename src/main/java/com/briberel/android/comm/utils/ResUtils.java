/*
 * Resolves resource ids from names at run time through Resources.getIdentifier. Each typed method
 * passes its resource type to one private lookup in the running app's own package.
 */
package com.briberel.android.comm.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name; 0 when there is none.
 */
public class ResUtils {

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getIdId(Context context, String name) {
        return getId(context, name, "id");
    }

    /**
     * The type string must match the resource folder name; for example, name ic_exit with type
     * drawable gives the same id as R.drawable.ic_exit.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
