// Stands in for androidx.camera (not served here), because the camera device is not here.
package androidx.camera.core;

/** The preview use case; it only keeps the surface provider it is given. */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Supplies the surface the preview is drawn on. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
