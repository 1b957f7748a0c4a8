package com.dornebex.util;

import android.content.Context;
import com.jalbenex.payment.util.Logger;

import java.lang.ref.SoftReference;

public final class ResourceUtil {

    private static final String TAG = "ResourceUtil";

    /**
     * Style type in resource file.
     */
    private static final String STYLE_TYPE = "style";

    private static final String ANIM_TYPE = "anim";
    private static final String COLOR = "color";
    private static final String DRAWABLE_TYPE = "drawable";
    private static final String DIMEN_TYPE = "dimen";
    /**
     * ID type in resource file.
     */
    private static final String ID = "id";
    private static final String INTEGER_TYPE = "integer";
    private static final String LAYOUT_TYPE = "layout";
    /**
     * String type in resource file.
     */
    private static final String STRING_TYPE = "string";
    private static final String STYLEABLE_TYPE = "styleable";
    private static SoftReference instanceCache;
    private String packageName;

    private ResourceUtil(Context context) {
        packageName = context.getPackageName();
    }

    /**
     * Gets the int value of an animation resource.
     */
    private static int getAnimId(Context context, String resName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(resName, ANIM_TYPE, instance.packageName);
    }

    /**
     * Gets the int value of a color resource.
     */
    private static int getColorId(Context context, String resName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(resName, COLOR, instance.packageName);
    }

    /**
     * Gets the int value of a dimen resource.
     */
    public static int getDimenId(Context context, String dimen) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(dimen, DIMEN_TYPE, instance.packageName);
    }

    /**
     * Gets the int value of a drawable resource.
     */
    public static int getDrawableId(Context context, String idName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(idName, DRAWABLE_TYPE, instance.packageName);
    }

    /**
     * Gets the int value of an ID resource.
     */
    public static int getId(Context context, String idName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(idName, ID, instance.packageName);
    }

    /**
     * Gets the int value of an integer resource.
     */
    private static int getIntegerId(Context context, String idName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(idName, INTEGER_TYPE, instance.packageName);
    }

    /**
     * Gets the integer value of a layout resource.
     */
    public static int getLayoutId(Context context, String layoutName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(layoutName,
            LAYOUT_TYPE, instance.packageName);
    }

    /**
     * Gets the int value of a String resource.
     */
    public static int getStringId(Context context, String stringName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(stringName,
            STRING_TYPE, instance.packageName);
    }

    /**
     * Gets the style id with the specified name.
     */
    public static int getStyleId(Context context, String styleName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(styleName,
            STYLE_TYPE, instance.packageName);
    }

    /**
     * Gets the int value of an styleable resource.
     */
    private static int getStyleableId(Context context, String idName) {
        ResourceUtil instance = getInstance(context);
        return context.getResources().getIdentifier(idName, STYLEABLE_TYPE, instance.packageName);
    }

    private int getResField(Class resClass, String field) {
        int id = -1;

        if (resClass == null) {
            logError("getRes(null," + field + ")");
            logError("ResClass is not initialized. Please make sure you have added neccessary resources."
                    + " Also make sure you have " + packageName + ".R$* configured in obfuscation. field="
                    + field);
        } else {
            try {
                id = resClass.getField(field).getInt(field);
            } catch (Exception e) {
                logError("getRes(" + resClass.getName() + ", " + field + ")");
                logError("Error getting resource. Make sure you have copied all resources (res/) from SDK to your project. ");
                logError(e.getMessage());
            }
        }

        return id;
    }

    /**
     * Returns the cached instance, creating a new one when the cache is empty.
     */
    private static ResourceUtil getInstance(Context context) {
        ResourceUtil ref;

        if (instanceCache != null && instanceCache.get() != null) {
            ref = (ResourceUtil) instanceCache.get();
        } else {
            ref = new ResourceUtil(context);
            instanceCache = new SoftReference(ref);
        }

        return ref;
    }

    private static void logError(String message) {
        Logger.debug(TAG, message);
    }
}
