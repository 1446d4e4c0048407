package com.telvitia.bellerageonline.data.api.models.main;

import android.os.Build;

import com.telvitia.bellerageonline.BuildConfig;

/**
 * Device and app details, with package-private final fields and no getters.
 */
public class Device {

    final String mobileId;
    final String mobileToken;
    final String mobileOs;
    final String versionOs;
    final String mobileManufacturer;
    final String mobileModel;
    final String appVersion;

    public Device(String mobileId, String mobileToken, String mobileOs, String versionOs, String mobileManufacturer, String mobileModel, String appVersion) {
        this.mobileId = mobileId;
        this.mobileToken = mobileToken;
        this.mobileOs = mobileOs;
        this.versionOs = versionOs;
        this.mobileManufacturer = mobileManufacturer;
        this.mobileModel = mobileModel;
        this.appVersion = appVersion;
    }
    /**
     * The no-argument constructor fills in the running device's OS release, manufacturer and
     * model. It leaves the id empty and the token null, and sets the app version to
     * the version code (BuildConfig.VERSION_CODE, "183").
     */
    public Device() {
        mobileId = "";
        mobileToken = null;
        mobileOs = "Android";
        versionOs = Build.VERSION.RELEASE;
        mobileManufacturer = Build.MANUFACTURER;
        mobileModel = Build.MODEL;
        appVersion = Integer.toString(BuildConfig.VERSION_CODE);
    }

}
