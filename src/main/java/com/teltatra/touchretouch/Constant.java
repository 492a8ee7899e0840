/*
 * Global mutable settings: ad unit ids for AdMob and Facebook, an account name and a preference
 * key. Every id starts empty; StartActivity reads fb_native_id to build its native ad.
 */
package com.teltatra.touchretouch;

public class Constant {

    public static boolean checkaad = false;
    public static String account_name = "";
    public static String admob_App_id = "";
    public static String admob_banner_id = "";
    public static String admob_interstile_id = "";
    public static String admob_native_id = "";
    public static String admob_reward_video = "";
    public static String fb_banner_id = "";
    public static String fb_interstile_id = "";
    public static String fb_native_id = "";
    public static String PREF_MUSIC_DURATION = "pref_music_duration";

}
