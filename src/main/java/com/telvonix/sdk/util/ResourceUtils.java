/*
 * Looks up Android resource ids by name in the SDK application's package, and converts between dp
 * and pixels using the display density. Each typed getter passes its resource type to
 * getResIdByName. getResIdByName and the dp helpers require TPFSdk to already hold an application.
 * A name that resolves to 0 is logged as an error and returned as 0, not thrown.
 */
package com.telvonix.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.telvonix.sdk.TPFSdk;

public class ResourceUtils {
    private static final String TAG = ResourceUtils.class.getSimpleName();

    public static int getIdByName(String name) {
        return getResIdByName("id", name);
    }

    public static int getDrawableIdByName(String name) {
        return getResIdByName("drawable", name);
    }

    public static int getStringIdByName(String name) {
        return getResIdByName("string", name);
    }

    public static int getColorIdByName(String name) {
        return getResIdByName("color", name);
    }

    public static int getLayoutIdByName(String name) {
        return getResIdByName("layout", name);
    }

    public static int getAnimIdByName(String name) {
        return getResIdByName("anim", name);
    }

    public static int getStyleIdByName(String name) {
        return getResIdByName("style", name);
    }

    public static int getAttrIdByName(String name) {
        return getResIdByName("attr", name);
    }

    public static int getMenuIdByName(String name) {
        return getResIdByName("menu", name);
    }

    public static int getResIdByName(String resourceType, String name) {
        Context ctx = TPFSdk.getInstance().getApplication().getApplicationContext();
        Resources resources = ctx.getResources();
        // getIdentifier searches the host application's package, so names must exist in the app's
        // merged resources. It returns 0 when no match is found.
        int id = resources.getIdentifier(name, resourceType, ctx.getPackageName());
        if (id == 0) {
            TPFLog.e(TAG, "getResIdByName, resourcesName: " + name);
        }
        return id;
    }

    /************************** 获取屏幕的相关信息 ********************************/
    /**
     * 获得屏幕宽度 px
     */
    public static int getScreenWidth(Context context) {
        // Read from the given context's resources, so the value follows that context's current
        // configuration.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获得屏幕高度 px
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    // 根据手机的分辨率从 dip 的单位 转成为 px(像素)
    public static int dip2px(float dpValue) {
        Context context = TPFSdk.getInstance().getApplication().getApplicationContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
 /*    根据手机的分辨率从 px(像素) 的单位 转成为 dp */

    public static int px2dip(float pxValue) {
        Context context = TPFSdk.getInstance().getApplication().getApplicationContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
