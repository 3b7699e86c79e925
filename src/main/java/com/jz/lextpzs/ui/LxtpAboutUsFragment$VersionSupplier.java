/*
 * Supplies the running app's versionName by asking the package manager for the package info of the
 * application that AppHolder returns; LxtpAboutUsFragment uses the single instance as its lazy
 * initializer.
 */
package com.jz.lextpzs.ui;

import android.app.Application;

import com.base.ui.utils.AppHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LxtpAboutUsFragment$VersionSupplier extends Lambda<String> implements Function0<String> {
    public static final LxtpAboutUsFragment$VersionSupplier INSTANCE = new LxtpAboutUsFragment$VersionSupplier();

    LxtpAboutUsFragment$VersionSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        try {
            Application application = AppHolder.getApplication();
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Throwable thrown) {
            // Any failure, including PackageManager.NameNotFoundException, goes to the caller
            // unchanged; rethrow never returns, so this throw only ends the method.
            throw rethrow(thrown);
        }
    }

    // Passes the checked exception of getPackageInfo on without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
