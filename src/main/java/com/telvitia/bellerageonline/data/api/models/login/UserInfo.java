/*
 * Holds a user's profile flags, name, guid, language, avatar and request section id, and lets
 * Android pass it between components as a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. The copy constructor and clone build a shallow copy
 * that shares the Avatar. Only name, language and avatar can change after construction.
 */
package com.telvitia.bellerageonline.data.api.models.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;

public class UserInfo implements Parcelable {
    private final boolean isClient;
    private final boolean noSMS;
    private final boolean hasTeam;
    private String userName;
    private final String guid;
    private String language;
    private Avatar avatar;
    private final String requestSectionId;

    /**
     * Each boolean arrives as a single byte, and any non-zero byte reads as true. Moving one read
     * without the matching write shifts and corrupts every later field.
     */
    protected UserInfo(Parcel in) {
        isClient = in.readByte() != 0;
        noSMS = in.readByte() != 0;
        hasTeam = in.readByte() != 0;
        userName = in.readString();
        guid = in.readString();
        language = in.readString();
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        requestSectionId = in.readString();
    }

    /**
     * The boxed Boolean arguments are unboxed into primitive fields, so a null flag throws
     * NullPointerException.
     */
    public UserInfo(Boolean isClient, Boolean noSMS, Boolean hasTeam, String userName, String guid, String language, Avatar avatar, String requestSectionId) {
        this.isClient = isClient;
        this.noSMS = noSMS;
        this.hasTeam = hasTeam;
        this.userName = userName;
        this.guid = guid;
        this.language = language;
        this.avatar = avatar;
        this.requestSectionId = requestSectionId;
    }
    public UserInfo(UserInfo source) {
        this(source.isClient,
             source.noSMS,
             source.hasTeam,
             source.userName,
             source.guid,
             source.language,
             source.avatar,
             source.requestSectionId);
    }

    /**
     * Builds the copy through the copy constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise. The Avatar object stays shared with the source.
     */
    public UserInfo clone() {
        return new UserInfo(this);
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public boolean isClient() {
        return isClient;
    }

    public boolean isNoSMS() {
        return noSMS;
    }

    public boolean isHasTeam() {
        return hasTeam;
    }

    public String getUserName() {
        return userName;
    }

    public String getGuid() {
        return guid;
    }

    public String getLanguage() {
        return language;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setLanguage(String language) { this.language = language; }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false. The order of these writes is the layout that the
        // Parcel constructor reads back.
        dest.writeByte((byte) (isClient ? 1 : 0));
        dest.writeByte((byte) (noSMS ? 1 : 0));
        dest.writeByte((byte) (hasTeam ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(guid);
        dest.writeString(language);
        dest.writeParcelable(avatar, flags);
        dest.writeString(requestSectionId);
    }

    public String getRequestSectionId() {
        return requestSectionId;
    }
}
