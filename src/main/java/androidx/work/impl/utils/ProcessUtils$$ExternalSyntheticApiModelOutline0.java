/*
 * Gathers static one-call helpers that forward to platform and library APIs: bitmap decode
 * options, starting a foreground service with a type, job trigger URIs, resource and class
 * loaders, and autofill and focus settings on views. The helpers share the names m and m$1. Where
 * two helpers would need the same parameter types, the second one is named m$1, as with the
 * color-space pair and the autofill-structure pair. No state is kept and the calls may come in any
 * order.
 */
package androidx.work.impl.utils;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.res.loader.ResourcesLoader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.view.View;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

import dalvik.system.DelegateLastClassLoader;

public final /* synthetic */ class ProcessUtils$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m_2() {
    }

    /**
     * Sets the color space the decoder is asked to produce. The m$1 overload below takes the same
     * types but writes the output color-space field instead.
     */
    public static /* synthetic */ void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * Passes the notification id, the notification and then the foreground service type, in that
     * order, as startForeground expects.
     */
    public static /* synthetic */ void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static /* synthetic */ void m(AppBarLayout appBarLayout, boolean z) {
        appBarLayout.setKeyboardNavigationCluster(z);
    }

    public static /* synthetic */ void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    public static /* synthetic */ void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static /* synthetic */ JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    /**
     * Accepts any View, not only a snackbar layout, and returns whatever getRootWindowInsets gives
     * for it without further checks.
     */
    public static /* synthetic */ WindowInsets m(View snackbarBaseLayout) {
        WindowInsets rootWindowInsets;
        rootWindowInsets = snackbarBaseLayout.getRootWindowInsets();
        return rootWindowInsets;
    }

    public static /* synthetic */ ResourcesLoader m() {
        return new ResourcesLoader();
    }

    public static /* synthetic */ AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static /* synthetic */ DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static /* synthetic */ void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Takes the same parameters as the m overload above but forwards to the virtual-structure
     * variant, which is why it has a separate name.
     */
    public static /* synthetic */ void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
