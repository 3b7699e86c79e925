// Stands in for androidx.camera (not served here), because the camera device is not here.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The process-wide camera provider; binding records the use cases and the lifecycle owner. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> boundUseCases = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    /**
     * Ignores the selector, checks no thread and returns nothing, where CameraX opens the chosen
     * camera and returns a Camera.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        this.lifecycleOwner = lifecycleOwner;
        boundUseCases.addAll(Arrays.asList(useCases));
    }

    public void unbindAll() {
        boundUseCases.clear();
        lifecycleOwner = null;
    }

    public List<UseCase> getBoundUseCases() {
        return new ArrayList<>(boundUseCases);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
