// Stands in for androidx.camera (not served here), because the camera device is not here.
package androidx.camera.core;

/** A use case that can be bound to a camera. */
public abstract class UseCase {
}
