/*
 * Mirrors the device screen into a MediaProjection virtual display at 70% of the real size and
 * turns its frames into JPEG byte arrays. A VirtualDisplay renders into an ImageReader whose
 * callback runs on a private HandlerThread. The callback drops frames that arrive within 50 ms of
 * the last kept one, and processImage converts the rest to JPEG for the FrameListener. Call
 * initialize before startCapture so the handler exists, and set the listeners first. release stops
 * capture and ends the thread, and exceptions are passed to the ErrorListener rather than thrown.
 */
package com.jz.screenmirror.mirroring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Holds the projection, display and reader together; captureWidth and captureHeight set in
 * startCapture are reused by processImage to undo row padding.
 */
public class ScreenCaptureHelper {
    private final Context context;
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private int captureWidth, captureHeight, screenDensity;
    private FrameListener frameListener;
    private ErrorListener errorListener;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Read and written only inside the image callback, which runs on the handler thread, so frames
     * are timed on one thread.
     */
    private long lastFrameTime = 0;
    private static final long FRAME_INTERVAL_MS = 50; // 50ms间隔，约20fps
    private ImageReader imageReader;

    
    /**
     * Called on the capture thread with one JPEG-encoded frame per kept image.
     */
    public interface FrameListener {
        void onFrame(byte[] frame);
    }
    
    public interface ErrorListener {
        void onError(Exception e);
    }

    public ScreenCaptureHelper(Context context) {
        this.context = context;
    }
    
    /**
     * Starts the thread whose looper runs the ImageReader callback that startCapture registers.
     */
    public void initialize() {
        // 创建后台线程和Handler
        Log.d("ScreenCaptureHelper", "initialize() called");
        handlerThread = new HandlerThread("ScreenCaptureThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        Log.d("ScreenCaptureHelper", "Background thread created");
    }

    public void setErrorListener(ErrorListener errorListener) {
         this.errorListener = errorListener;
    }
    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }
    
    /**
     * Stops capture before ending the thread, so no new images are queued to a handler that is
     * shutting down.
     */
    public void release() {
        Log.d("ScreenCaptureHelper", "release() called");
        stopCapture();
        if (handlerThread != null) {
            // quitSafely lets messages already queued finish; join then waits for the thread to
            // exit before the fields are cleared.
            handlerThread.quitSafely();
            try {
                handlerThread.join();
            } catch (InterruptedException e) {
                Log.e("ScreenCaptureHelper", "Error joining background thread", e);
            }
            handlerThread = null;
            handler = null;
            Log.d("ScreenCaptureHelper", "Background thread cleaned up");
        }
    }
    
    /**
     * Sets up reader, projection and display in that order; any exception, including one from a
     * null projection, is caught below and sent to errorListener instead of being thrown.
     */
    @SuppressLint("WrongConstant")
    public void startCapture(int resultCode, Intent data) {
        Log.d("ScreenCaptureHelper", "startCapture() called");
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(metrics);
            
            // 捕获分辨率为屏幕的70%
            captureWidth = (int) (metrics.widthPixels * 0.7);
            // Both sizes are truncated by the int cast; a 1080x2400 screen gives 756x1680.
            captureHeight = (int) (metrics.heightPixels * 0.7);
            screenDensity = metrics.densityDpi;
            
            Log.d("ScreenCaptureHelper", "Screen dimensions: " + metrics.widthPixels + "x" + metrics.heightPixels + 
                  ", capture size: " + captureWidth + "x" + captureHeight + ", density: " + screenDensity);

            // Up to 5 images may be held at once; each acquired image must be closed or the reader
            // runs out of buffers.
            imageReader = ImageReader.newInstance(captureWidth, captureHeight, PixelFormat.RGBA_8888, 5);
            Log.d("ScreenCaptureHelper", "ImageReader created successfully with maxImages=5");


            // The callback fires for each new frame; acquireLatestImage drops older queued ones,
            // so a slow consumer only sees the newest.
            imageReader.setOnImageAvailableListener(reader -> {
                try {
                    // 检查时间间隔，限制帧率
                    long currentTime = System.currentTimeMillis();
                    // With frames at 1000, 1030 and 1060 ms, the frame at 1030 is skipped (30 <
                    // 50) and the one at 1060 is kept (60 ≥ 50), giving about 20 frames per second
                    // at most.
                    if (currentTime - lastFrameTime < FRAME_INTERVAL_MS) {
                        // 跳过此帧，但仍需要关闭Image
                        Image skippedImage = reader.acquireLatestImage();
                        if (skippedImage != null) {
                            skippedImage.close();
                        }
                        return;
                    }
                    // Updated before acquiring, so even a null image starts a new 50 ms window.
                    lastFrameTime = currentTime;

                    Image image =reader.acquireLatestImage();
                    if (image != null) {
                        processImage(image);
                    } else {
                        Log.d("ScreenCaptureHelper", "Acquired image is null");
                    }
                } catch (Exception e) {
                    Log.e("ScreenCaptureHelper", "Error in image available listener", e);
                    if (errorListener != null) {
                        errorListener.onError(e);
                    }
                }
            }, handler);
            Log.d("ScreenCaptureHelper", "ImageAvailableListener set with background handler");

            MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // 使用传入的resultCode和data创建MediaProjection
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            Log.d("ScreenCaptureHelper", "MediaProjection created: " + (mediaProjection != null));


            // The display is created at capture size but with the real screen density, and draws
            // straight into the reader's surface.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture",
                    captureWidth, captureHeight, screenDensity,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    imageReader.getSurface(), null, null);
            Log.d("ScreenCaptureHelper", "VirtualDisplay created: " + (virtualDisplay != null));

            Log.d("ScreenCaptureHelper", "Screen capture started successfully");
        } catch (Exception e) {
            Log.e("ScreenCaptureHelper", "Error starting screen capture", e);
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    /**
     * Copies the single RGBA plane into a Bitmap, crops away row padding, encodes JPEG at quality
     * 70 and passes the bytes on; finally always closes the image.
     */
    private void processImage(Image image) {
        if (image == null) {
            Log.d("ScreenCaptureHelper", "processImage() called with null image");
            return;
        }
        try {
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be longer than the visible pixels; with rowStride 3072, pixelStride 4 and
            // width 756, padding is 3072 − 3024 = 48 bytes.
            int rowPadding = rowStride - pixelStride * captureWidth;

            // 使用实际的捕获宽度创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(
                captureWidth + rowPadding / pixelStride,
                captureHeight,
                Bitmap.Config.ARGB_8888
            );
            // The temporary bitmap is made rowPadding / pixelStride pixels wider (756 + 12 = 768
            // in the example) so its rows line up with the buffer's rows byte for byte.
            bitmap.copyPixelsFromBuffer(buffer);

            // 如果有填充，裁剪掉多余的部分
            Bitmap finalBitmap;
            // The crop makes a new bitmap only when padding exists; otherwise the original is
            // encoded as is.
            if (rowPadding != 0) {
                finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, captureWidth, captureHeight);
            } else {
                finalBitmap = bitmap;
            }

            // 以70%质量压缩为JPEG
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] frame = baos.toByteArray();
            
            // The listener runs synchronously on the capture thread and gets only the byte array,
            // so the bitmaps can be recycled right after it returns.
            if (frameListener != null) {
                frameListener.onFrame(frame);
            }
            
            // 清理资源
            if (finalBitmap != bitmap) {
                bitmap.recycle();
            }
            finalBitmap.recycle();
            baos.close();
        } catch (Exception e) {
            Log.e("ScreenCaptureHelper", "Error processing image", e);
            if (errorListener != null) {
              errorListener.onError(e);
            }
        } finally {
            // Closing here returns the buffer to the reader even when encoding fails, keeping the
            // maxImages limit free.
            image.close();
        }
    }

    /**
     * Releases the display first so it stops drawing into the reader's surface, then the
     * projection, then the reader; each field is nulled, so repeated calls do nothing.
     */
    public void stopCapture() {
        // 停止VirtualDisplay
        Log.d("ScreenCaptureHelper", "stopCapture() called");
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
            Log.d("ScreenCaptureHelper", "VirtualDisplay released");
        }
        // 停止MediaProjection
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
            Log.d("ScreenCaptureHelper", "MediaProjection stopped");
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
            Log.d("ScreenCaptureHelper", "ImageReader closed");
        }
    }
}
