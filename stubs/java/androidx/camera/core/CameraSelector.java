// Stands in for androidx.camera (not served here), because the camera device is not here.
package androidx.camera.core;

/** Chooses a camera by the way its lens faces. */
public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
