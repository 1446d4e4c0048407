/*
 * Keeps the app's settings in one private SharedPreferences file and serves them through IPrefs.
 * Every accessor opens the file again through getPrefs, so no setting is held in a field of this
 * class. Writes use apply(), which updates the in-memory copy at once and saves to disk in the
 * background. The password and PIN code pass through encrypt and decrypt, which use an AES/GCM key
 * that getSecretKey finds or creates in the Android Keystore. The readers of those two values also
 * accept the older unprefixed forms, and clear() empties the file together with the cookie store.
 */
package com.telvitia.bellerageonline.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.net.CookieManager;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Stores settings in one private SharedPreferences file, with the login Base64-encoded as text and
 * the password and PIN code encrypted with a key kept in the Android Keystore.
 */
public class Prefs implements IPrefs {

        /**
         * The context supplies the preferences file, and the cookie manager is used only by
         * clear().
         */
        public Prefs(Context context, CookieManager cookieManager) {
                this.context = context;
                this.cookieManager = cookieManager;
        }

        /**
         * This is not the file name itself: getPrefs Base64-encodes this text and uses the result
         * as the name.
         */
        public static final String PREFS_NAME = "TelvitiaOnlineSettings";
        private final Context context;

        private final CookieManager cookieManager;

        private static final String LOGGED_IN_KEY = "LOGGED_IN_KEY";

        private static final String LOGIN_KEY = "login";

        private static final String IS_APP_LOCKED_KEY = "IS_APP_LOCKED";

        private static final String PASSWORD_KEY = "password";

        private static final String USING_FACE_ID_KEY = "FACE_ID_ENABLED";

        private static final String USING_TOUCH_ID_KEY = "USING_TOUCH_ID_KEY";

        private static final String PINCODE_KEY = "PIN-code";

        private static final String MOBILE_TOKEN_KEY = "MOBILE_TOKEN_KEY";

        private static final String LOCALE_KEY = "LOCALE_KEY";

        private static final String USER_GUID_KEY = "USER_GUID_KEY";

        private static final String START_SCREEN_ID_KEY = "START_SCREEN_ID_KEY";

        private static final String LAST_ENTRY_VERSION_KEY = "LAST_ENTRY_VERSION_KEY";

        private static final String BACKGROUND_TIME_KEY = "BACKGROUND_TIME_KEY";

        private static final String KEYSTORE = "AndroidKeyStore";

        private static final String SECRET_KEY_ALIAS = "TelvitiaOnlineSettingsKey";

        /**
         * Must agree with the key spec in getSecretKey, which allows only GCM block mode and no
         * padding.
         */
        private static final String CIPHER = "AES/GCM/NoPadding";

        // Encrypted values start with this. ':' is not in the Base64 alphabet, so no password or
        // PIN code stored by an earlier version starts with it.
        private static final String ENCRYPTED_PREFIX = "v2:";

        @Override
        public boolean isLoggedIn() {
                // && binds tighter than ||, so this is true when the stored flag is set, or
                // otherwise when both login and password read back non-empty. For example, flag
                // false, login "user1" and a password that no longer decrypts (null) gives false.
                return  getPrefs().getBoolean(LOGGED_IN_KEY, false) ||
                        getLogin() != null && getPassword() != null && !getLogin().isEmpty() && !getPassword().isEmpty();
        }

        @Override
        public void setLoggedIn(boolean loggedIn) {
                getPrefs().edit().putBoolean(LOGGED_IN_KEY, loggedIn).apply();
        }

        private SharedPreferences getPrefs(){
                // The same input always gives the same encoded name, so every call opens the same
                // file; NO_WRAP keeps the name free of line breaks.
                byte[] bytes = PREFS_NAME.getBytes();
                String prefsName = Base64.encodeToString(bytes, Base64.NO_WRAP);
                return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        @Override
        public void setIsAppLocked(boolean isLocked) {
                getPrefs().edit().putBoolean(IS_APP_LOCKED_KEY, isLocked).apply();
        }

        @Override
        public boolean isAppLocked() {
                // Defaults to true, so the app counts as locked until false is stored, including
                // right after clear().
                return getPrefs().getBoolean(IS_APP_LOCKED_KEY, true);
        }

        @Override
        public void clearLogin() { getPrefs().edit().remove(LOGIN_KEY).apply(); }

        @Override
        public String getLogin() {
                String login = getPrefs().getString(LOGIN_KEY, null);
                return login != null ? new String(Base64.decode(login, Base64.NO_WRAP)) : null;
        }

        @Override
        public void setLogin(String login) {
                // login must not be null; use clearLogin to remove it. getBytes() here and new
                // String in getLogin both use the platform default charset.
                String encodedLogin = Base64.encodeToString(login.getBytes(), Base64.NO_WRAP);
                getPrefs().edit().putString(LOGIN_KEY, encodedLogin).apply();
        }

        @Override
        public void clearPassword() { getPrefs().edit().remove(PASSWORD_KEY).apply(); }

        @Override
        public String getPassword() {
                String password = getPrefs().getString(PASSWORD_KEY, null);
                // Null when nothing is stored; a password stored Base64-encoded by an earlier version
                // is still read.
                if (password == null) return null;
                return password.startsWith(ENCRYPTED_PREFIX) ? decrypt(password) : new String(Base64.decode(password, Base64.NO_WRAP));
        }

        @Override
        public void setPassword(String password) {
                // password must not be null, since encrypt calls getBytes() on it; use
                // clearPassword to remove it.
                getPrefs().edit().putString(PASSWORD_KEY, encrypt(password)).apply();
        }

        @Override
        public String getPinCode() {
                // A PIN code stored in clear by an earlier version is still read.
                String pinCode = getPrefs().getString(PINCODE_KEY, null);
                return pinCode != null && pinCode.startsWith(ENCRYPTED_PREFIX) ? decrypt(pinCode) : pinCode;
        }

        @Override
        public void setPinCode(String pinCode) {
                // A null pinCode is passed to putString as null, which SharedPreferences treats as
                // removing the key, so getPinCode then returns null.
                getPrefs().edit().putString(PINCODE_KEY, pinCode != null ? encrypt(pinCode) : null).apply();
        }

        /**
         * The AES key for the password and the PIN code, made in the Android Keystore on first use;
         * it never leaves the Keystore.
         */
        private SecretKey getSecretKey() throws GeneralSecurityException, IOException {
                KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
                // A Keystore KeyStore must be loaded, here with no input stream, before aliases
                // can be looked up.
                keyStore.load(null);
                if (keyStore.containsAlias(SECRET_KEY_ALIAS)) {
                        return (SecretKey) keyStore.getKey(SECRET_KEY_ALIAS, null);
                }
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
                // The key may only encrypt and decrypt with GCM and no padding, matching CIPHER.
                keyGenerator.init(new KeyGenParameterSpec.Builder(SECRET_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                return keyGenerator.generateKey();
        }

        private String encrypt(String value) {
                try {
                        Cipher cipher = Cipher.getInstance(CIPHER);
                        // No IV is passed, so the cipher makes a fresh one on each call and
                        // getIV() returns it; two saves of the same password give different stored
                        // text.
                        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
                        // The stored form is "v2:" + Base64(IV) + ":" + Base64(ciphertext with GCM
                        // tag). Neither Base64 part can hold ':', so decrypt's split yields the IV
                        // first and the ciphertext second.
                        return ENCRYPTED_PREFIX + Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                                + Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.NO_WRAP);
                } catch (GeneralSecurityException | IOException e) {
                        // Checked failures come out unchecked, and because this runs before
                        // putString, nothing is written when it throws.
                        throw new IllegalStateException(e);
                }
        }

        /**
         * Null when the Keystore's key no longer opens the value, e.g. settings restored on another
         * device; the user then signs in again.
         */
        private String decrypt(String value) {
                // After dropping the "v2:" prefix, parts[0] is the Base64 IV and parts[1] the
                // Base64 ciphertext.
                String[] parts = value.substring(ENCRYPTED_PREFIX.length()).split(":");
                try {
                        Cipher cipher = Cipher.getInstance(CIPHER);
                        // GCM checks the 128-bit tag against the IV and key. A mismatch throws
                        // AEADBadTagException, which is a GeneralSecurityException, so it lands in
                        // the catch below.
                        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
                        return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)));
                } catch (GeneralSecurityException | IOException e) {
                        return null;
                }
        }

        @Override
        public String getMobileToken() {
                return getPrefs().getString(MOBILE_TOKEN_KEY, null);
        }

        @Override
        public void setMobileToken(String mobileToken) {
                getPrefs().edit().putString(MOBILE_TOKEN_KEY, mobileToken).apply();
        }

        @Override
        public String getUserGuid() {
                return getPrefs().getString(USER_GUID_KEY, null);
        }

        @Override
        public void setUserGuid(String userGuid) {
                getPrefs().edit().putString(USER_GUID_KEY, userGuid).apply();
        }

        @Override
        public Boolean getUsingTouchId() {
                // Defaults to true when nothing is stored, unlike the face ID flag, which defaults
                // to false.
                return getPrefs().getBoolean(USING_TOUCH_ID_KEY, true);
        }

        @Override
        public void setUsingTouchId(Boolean usingTouchId) {
                getPrefs().edit().putBoolean(USING_TOUCH_ID_KEY, usingTouchId).apply();
        }

        @Override
        public String getLocale(){
                // Falls back to the device's default language at call time, e.g. "en", so the
                // result follows system settings until a locale is stored.
                return getPrefs().getString(LOCALE_KEY, Locale.getDefault().getLanguage());
        }

        @Override
        public void setLocale(String locale){
                getPrefs().edit().putString(LOCALE_KEY, locale).apply();
        }

        @Override
        public void clear() {
                // Removes every key, so afterwards each getter returns its default: isLoggedIn
                // false, app locked, touch ID true, start screen 0. The Keystore key stays and is
                // reused by later encrypt calls.
                getPrefs().edit().clear().apply();
                // Also drops all cookies held in the cookie manager's store.
                cookieManager.getCookieStore().removeAll();
        }

        @Override
        public int getStartScreenIndex() {
                return getPrefs().getInt(START_SCREEN_ID_KEY, 0);
        }

        @Override
        public void setStartScreenIndex(int startScreenIndex) {
                getPrefs().edit().putInt(START_SCREEN_ID_KEY, startScreenIndex).apply();
        }

        @Override
        public String getLastEntryVersion() {
                return getPrefs().getString(LAST_ENTRY_VERSION_KEY, null);
        }

        @Override
        public void setLastEntryVersion(String currentVersion) {
                getPrefs().edit().putString(LAST_ENTRY_VERSION_KEY, currentVersion).apply();
        }

        @Override
        public long getBackgroundTime() {
                // 0 when nothing is stored, which is also the result after clearBackgroundTime.
                return getPrefs().getLong(BACKGROUND_TIME_KEY, 0);
        }

        @Override
        public void setBackgroundTime(long backgroundTime) {
                getPrefs().edit().putLong(BACKGROUND_TIME_KEY, backgroundTime).apply();
        }

        @Override
        public void clearBackgroundTime(){
                getPrefs().edit().remove(BACKGROUND_TIME_KEY).apply();
        }

        @Override
        public boolean getUsingFaceID() {
                return getPrefs().getBoolean(USING_FACE_ID_KEY, false);
        }

        @Override
        public void setUsingFaceID(boolean usingFaceID) {
                getPrefs().edit().putBoolean(USING_FACE_ID_KEY, usingFaceID).apply();
        }
}
