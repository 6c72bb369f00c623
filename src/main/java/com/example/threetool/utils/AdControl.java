/*
 * BmobObject subclass holding one platform name and three boolean flags, with plain getters and
 * setters and a toString that prints all four fields.
 */
package com.example.threetool.utils;

import cn.bmob.v3.BmobObject;

public class AdControl extends BmobObject {

    private String platform;
    private boolean showsp;
    private boolean showcp;
    private boolean showbanner;

    public AdControl(String platform, boolean showsp, boolean showcp, boolean showbanner){
        this.platform = platform;
        this.showsp = showsp;
        this.showcp = showcp;
        this.showbanner = showbanner;
    }

    /**
     * Leaves platform unset, so getPlatform returns null until setPlatform is called.
     */
    public AdControl(boolean showsp, boolean showcp, boolean showbanner) {
        this.showsp = showsp;
        this.showcp = showcp;
        this.showbanner = showbanner;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isShowbanner() {
        return showbanner;
    }

    public boolean isShowcp() {
        return showcp;
    }

    public boolean isShowsp() {
        return showsp;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShowbanner(boolean showbanner) {
        this.showbanner = showbanner;
    }

    public void setShowcp(boolean showcp) {
        this.showcp = showcp;
    }

    public void setShowsp(boolean showsp) {
        this.showsp = showsp;
    }

    @Override
    public String toString() {
        // The platform is quoted, so a null value prints as platform='null'.
        return "AdControl{" +
                "platform='" + platform + '\'' +
                ", showsp=" + showsp +
                ", showcp=" + showcp +
                ", showbanner=" + showbanner +
                '}';
    }
}
