/*
 * Declares the app's stored settings: sign-in flag, login and password, touch ID and face ID
 * choices, PIN code, mobile token, user GUID, locale, start screen index, last entry version, app
 * lock flag and a background time. Each setting has a getter and a setter. Login, password and
 * background time also have their own clear method, and clear() empties everything.
 */
package com.telvitia.bellerageonline.data.prefs;

public interface IPrefs {
    boolean isLoggedIn();
    void setLoggedIn(boolean loggedIn);

    void clearLogin();
    String getLogin();
    void setLogin(String login);

    void clearPassword();
    String getPassword();
    void setPassword(String password);

    Boolean getUsingTouchId();
    void setUsingTouchId(Boolean usingTouchId);

    boolean getUsingFaceID();
    void setUsingFaceID(boolean usingFaceID);

    String getPinCode();
    void setPinCode(String pinCode);

    String getMobileToken();
    void setMobileToken(String mobileToken);

    String getUserGuid();
    void setUserGuid(String userGuid);

    String getLocale();
    void setLocale(String locale);

    void clear();

    int getStartScreenIndex();
    void setStartScreenIndex(int startScreenIndex);

    String getLastEntryVersion();
    void setLastEntryVersion(String currentVersion);

    boolean isAppLocked();
    void setIsAppLocked(boolean isLocked);

    long getBackgroundTime();
    void setBackgroundTime(long backgroundTime);
    void clearBackgroundTime();
}
