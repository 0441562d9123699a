/*
 * Shadows the hidden ContextImpl, which is named by string since it is not public SDK, and changes
 * only the service-intent check.
 */
package com.cysanix.seio;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Refuses an implicit service intent only where Android does: for an app that targets 21 or
 * above. Robolectric's own shadow refuses it for every target.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowContextImplForTarget extends ShadowContextImpl {

    @Implementation
    @Override
    protected void validateServiceIntent(Intent service) {
        // Reads the target from the running test application, so the outcome follows its
        // configured targetSdkVersion rather than the SDK level being emulated.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
                >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
