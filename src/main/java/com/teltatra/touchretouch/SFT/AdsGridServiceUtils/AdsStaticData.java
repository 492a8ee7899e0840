/*
 * Constants for the ad service requests: a form-encoded UTF-8 content type and two relative
 * endpoint paths, one for the app list and one for recording an install.
 */
package com.teltatra.touchretouch.SFT.AdsGridServiceUtils;

public class AdsStaticData {

	public static final String STR_ADDHEADER = "application/x-www-form-urlencoded; charset=UTF-8";


	/********Ads Method*********/
	public static final String app_list = "Api/applistdata";
	public static final String app_install = "Api/addinstall";

}
