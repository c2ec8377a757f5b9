/*
 * Mutable static version fields; versionCode and versionName match BuildConfig.
 */
package gu.android;

public final class AppVersion {
    public static int versionCode = 10002;
    public static String versionName = "1.0.2";
    public static long time = 1751527655519L;
    public static String vid = "104";

}
