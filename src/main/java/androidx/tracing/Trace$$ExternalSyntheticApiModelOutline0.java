/*
 * Static one-line wrappers, each of which makes exactly one constructor call, field write or
 * method call on the given arguments and returns any result unchanged. No state is kept between
 * calls, so the methods can be called in any order. The overloads named m are told apart only by
 * their parameter types.
 */
package androidx.tracing;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.session.MediaSessionManager;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds a new style object on each call; nothing is cached.
     */
    public static Notification.DecoratedMediaCustomViewStyle m() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static MediaSessionManager.RemoteUserInfo m(String str, int i, int i2) {
        return new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp() {
    }

    public static void m(EditorInfo editorInfo, String[] strArr) {
        // Assigns the array to the field as given, including null.
        editorInfo.contentMimeTypes = strArr;
    }

    public static void m(RecyclerView recyclerView, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        // Passes all six arguments through in the same order; the ViewPager2 overload below does
        // the same with a different receiver.
        recyclerView.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m(AppBarLayout appBarLayout, boolean z) {
        // Forwards the flag unchanged to the given layout.
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        // Returns a new loader built from the given path string and parent loader.
        return new DelegateLastClassLoader(str, classLoader);
    }
}
