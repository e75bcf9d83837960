/*
 * Wraps a view expected to be an AppBarLayout. bind rejects null with a NullPointerException
 * carrying "rootView"; any other view type fails the cast with ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding {
    @NonNull
    private final AppBarLayout appBarLayout;

    private AppBarBinding(@NonNull AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AppBarBinding((AppBarLayout) rootView);
    }
}
