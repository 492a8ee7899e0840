/*
 * Holds two integer overlay values, show_overlay and set_overlay, which can be read and written
 * through the public fields or the getter and setter pairs.
 */
package com.teltatra.touchretouch.Model;

public class OverlayModel {

    public int set_overlay;


    public int show_overlay;

    /**
     * The constructor takes show_overlay first and then set_overlay, the reverse of the field
     * order.
     */
    public OverlayModel(int show_overlay, int set_overlay) {
        this.show_overlay = show_overlay;
        this.set_overlay = set_overlay;
    }

    public int getSet_overlay() {
        return set_overlay;
    }

    public void setSet_overlay(int set_overlay) {
        this.set_overlay = set_overlay;
    }

    public int getShow_overlay() {
        return show_overlay;
    }

    public void setShow_overlay(int show_overlay) {
        this.show_overlay = show_overlay;
    }
}
