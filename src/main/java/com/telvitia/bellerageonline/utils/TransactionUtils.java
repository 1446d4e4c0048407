/*
 * Swaps fragments in an activity's container with one helper call.
 */
package com.telvitia.bellerageonline.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment transactions shared by activities.
 */
public class TransactionUtils {

    /**
     * Puts the fragment into the container in place of whatever it shows, under the given tag so
     * it can be found again with findFragmentByTag.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId, String tag) {
        // The fragment also becomes the primary navigation fragment, so back presses go to its
        // child fragment manager first. commit runs later, and throws if the activity's state was
        // already saved.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment, tag)
                .setPrimaryNavigationFragment(fragment)
                .commit();
    }
}
