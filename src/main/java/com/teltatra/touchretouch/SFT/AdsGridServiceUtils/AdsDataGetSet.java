/*
 * Plain holder for one ad app entry, with every field a String that defaults to empty. It also has
 * a static list, arrAdData, that any code can read or replace through its static accessors.
 * Several accessor names differ from the field they use: the App_name pair uses type, the
 * Package_name pair uses link and the App_icon pair uses image.
 */
package com.teltatra.touchretouch.SFT.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdsDataGetSet {

    /**
     * Static, so all instances share one list; setArrAdData swaps in the given list reference.
     */
    public static ArrayList<AdsDataGetSet> arrAdData = new ArrayList<AdsDataGetSet>();

    String type = "";
    String link = "";
    String image = "";
    String bannerimage = "";
    String discripyion = "";
    String rate = "";
    String download = "";

    public static ArrayList<AdsDataGetSet> getArrAdData() {
        return arrAdData;
    }

    public static void setArrAdData(ArrayList<AdsDataGetSet> arrAdData) {
        AdsDataGetSet.arrAdData = arrAdData;
    }

    public String getApp_name() {
        return type;
    }

    public void setApp_name(String type) {
        this.type = type;
    }

    public String getPackage_name() {
        return link;
    }

    public void setPackage_name(String link) {
        this.link = link;
    }

    public String getApp_icon() {
        return image;
    }

    public void setApp_icon(String app_icon) {
        this.image = app_icon;
    }

    public String getBannerimage() {
        return bannerimage;
    }

    public void setBannerimage(String bannerimage) {
        this.bannerimage = bannerimage;
    }

    public String getDiscripyion() {
        return discripyion;
    }

    public void setDiscripyion(String discripyion) {
        this.discripyion = discripyion;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
