// Device stand-in: Robolectric has no EGL, so the GL ES 2.0 check of libGDX's Android graphics is
// answered here; the GL20 and GL10 stand-ins in Device take the renderer's place.
package com.velbebex.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        // Always yes here; libGDX asks EGL.
        return true;
    }
}
