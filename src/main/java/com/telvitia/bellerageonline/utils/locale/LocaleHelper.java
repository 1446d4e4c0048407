/*
 * Switches the default locale and the resource configuration of a context and of its application.
 * One overload reads the saved code from preferences; the other does the work.
 */
package com.telvitia.bellerageonline.utils.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.telvitia.bellerageonline.App;

import java.util.Locale;

/**
 * Applies the app's language to a context's resources (and to the application's), so strings
 * loaded afterwards, e.g. by an activity inflating its layout, come in that language.
 */
public class LocaleHelper {

    /**
     * Applies the language stored in the app's preferences.
     */
    public static void setLocale(Context context) {
        // Throws ClassCastException unless the application class is App.
        App app = (App) context.getApplicationContext();
        setLocale(context, app.getAppComponent().getPrefs().getLocale());
    }

    /**
     * Applies the given language code, e.g. "en" or "ru", and makes it the default locale.
     */
    public static void setLocale(Context context, String language) {
        // A bare language code gives a locale without a country, such as "en" rather than "en_US".
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context applicationContext = context.getApplicationContext();
        // Skipped when the context is the application itself, so it is not updated twice.
        if (applicationContext != null && applicationContext != context) {
            updateResources(applicationContext.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        // Copies the current configuration, so only the locale changes.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Updates the Resources in place; text already on screen stays in the old language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
