// Stands in for androidx.camera (not served here), because the camera device is not here.
package androidx.camera.core;

/** The still-capture use case. */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private ImageCapture() {
    }

    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
