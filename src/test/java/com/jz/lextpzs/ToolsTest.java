/*
 * Opens each tool from the home tab's tiles and checks its screen against Robolectric's fake
 * sensors, camera, permissions, touch input and content resolver. openTool taps a tile and returns
 * whatever page AppStart.shown reports after 100 ms of looper time; send, addSensor, drag and
 * answerPermissions then feed input to that page. Tools that need the camera or storage go through
 * the permission tips dialog first, and answerPermissions dispatches the reply straight into the
 * activity. compress polls with both real sleeps and looper time until the size label changes.
 */
package com.jz.lextpzs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;

import com.jz.lextpzs.ui.LxtpHomeFragment;
import com.jz.lextpzs.ui.LxtpMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void compassShowsTheHeadingOfEachReading() {
        LxtpIndexAct activity = AppStart.startAgreed();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Both sensors are added to the sensor manager before the tool opens, so they are present
        // when its screen starts.
        Sensor gravity = addSensor(sensors, Sensor.TYPE_ACCELEROMETER);
        Sensor field = addSensor(sensors, Sensor.TYPE_MAGNETIC_FIELD);
        View view = openTool(activity, "指南针").requireView();
        TextView heading = view.findViewById(R.id.tv_direction);

        // Lying flat; the field's north along -x faces the top to the east, along +x to the west.
        // Each reading comes twice, so the low-pass filter settles on it.
        send(sensors, gravity, 0f, 0f, 9.8f);
        // A field of (-30, 0, -40) under gravity along +z gives a heading of 90°; the label is
        // degrees followed by the direction name.
        send(sensors, field, -30f, 0f, -40f);
        send(sensors, field, -30f, 0f, -40f);
        assertEquals("90°东(E)", heading.getText().toString());
        // The dial keeps its 北 to the north: facing east, north is to the left.
        assertEquals(-90f, dialAngle(view), 0.5f);
        send(sensors, field, 30f, 0f, -40f);
        send(sensors, field, 30f, 0f, -40f);
        assertEquals("270°西(W)", heading.getText().toString());
        assertEquals(90f, dialAngle(view), 0.5f);

        // Facing south, readings either side of 180° blend to south, and the dial turns a little.
        send(sensors, field, -0.5236f, -29.9954f, -40f);
        send(sensors, field, -0.5236f, -29.9954f, -40f);
        assertEquals("179°南(S)", heading.getText().toString());
        // One reading of the new angle is not enough: the filter still shows 179° until the second
        // identical reading arrives.
        send(sensors, field, 0.5236f, -29.9954f, -40f);
        assertEquals("179°南(S)", heading.getText().toString());
        send(sensors, field, 0.5236f, -29.9954f, -40f);
        assertEquals("181°南(S)", heading.getText().toString());
        // The dial's step from 179° to 181° must be a short turn of about -1.6° (±0.5°), not
        // nearly a full circle the other way.
        Animation turn = view.findViewById(R.id.v_compass_bg).getAnimation();
        float from = ReflectionHelpers.getField(turn, "mFromDegrees");
        float to = ReflectionHelpers.getField(turn, "mToDegrees");
        assertEquals(-1.6f, to - from, 0.5f);
    }

    @Test
    public void flashlightAsksForTheCameraThenTurnsTheTorchOnAndOff() {
        LxtpIndexAct activity = AppStart.startAgreed();
        CameraManager cameras = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" reports a flash unit so the tool has a torch to switch.
        CameraCharacteristics withFlash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(withFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", withFlash);
        ImageView lamp = openTool(activity, "手电筒").requireView().findViewById(R.id.iv_flashlight);

        // The first tap only brings up the camera permission tips dialog; granting must close it.
        lamp.performClick();
        AppStart.idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertNotNull(AppStart.findByText(tips.getWindow().getDecorView(), "相机权限申请说明："));
        answerPermissions(activity, true);
        assertFalse(tips.isShowing());

        // With permission, each tap toggles the torch on camera "0", with a matching toast and
        // drawable.
        lamp.performClick();
        assertEquals("手电筒已打开", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.lxtp_flashlight_open_ic, shadowOf(lamp.getDrawable()).getCreatedFromResId());
        lamp.performClick();
        assertEquals("手电筒已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.lxtp_flashlight_close_ic, shadowOf(lamp.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void flashlightWithoutACameraSaysSo() {
        LxtpIndexAct activity = AppStart.startAgreed();
        // Permission is granted but no camera is added to CameraManager, so the tap must show the
        // not-initialised toast.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openTool(activity, "手电筒").requireView().findViewById(R.id.iv_flashlight).performClick();
        assertEquals("相机未初始化", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelShowsEachReadingAndMovesTheSliders() {
        // Built with a controller rather than startAgreed so the test can pause and resume the
        // activity later.
        ActivityController<LxtpIndexAct> app = Robolectric.buildActivity(LxtpIndexAct.class).setup();
        LxtpIndexAct activity = AppStart.agree(app.get());
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = addSensor(sensors, Sensor.TYPE_ACCELEROMETER);
        View view = openTool(activity, "水平仪").requireView();
        TextView vertical = view.findViewById(R.id.tv_vertical);
        TextView horizontal = view.findViewById(R.id.tv_horizontal);
        View across = view.findViewById(R.id.v_move_horizontal);
        View upDown = view.findViewById(R.id.v_move_vertical);
        View centre = view.findViewById(R.id.v_move_center);
        // Each slider's travel is its track's size minus the slider's own size; level, it sits at
        // half the travel.
        float acrossRange = view.findViewById(R.id.v_horizontal).getWidth() - across.getWidth();
        float upDownRange = view.findViewById(R.id.v_vertical).getHeight() - upDown.getHeight();
        assertTrue(acrossRange > 0 && upDownRange > 0);

        send(sensors, gravity, 0f, 0f, 9.8f);
        assertEquals("垂直：0°", vertical.getText().toString());
        assertEquals("水平：0°", horizontal.getText().toString());
        assertEquals(acrossRange / 2, across.getX(), 0.5f);
        assertEquals(upDownRange / 2, upDown.getY(), 0.5f);
        float centreX = centre.getX();
        float centreY = centre.getY();

        // Tilted by 45° about both axes.
        send(sensors, gravity, -5f, 5f, 5f);
        assertEquals("垂直：-45°", vertical.getText().toString());
        assertEquals("水平：45°", horizontal.getText().toString());
        // A 45° tilt moves the across slider to 3/4 of its travel and the up-down slider to 1/4,
        // and the centre bubble moves right and up.
        assertEquals(acrossRange * 3 / 4, across.getX(), 0.5f);
        assertEquals(upDownRange / 4, upDown.getY(), 0.5f);
        assertTrue(centre.getX() > centreX && centre.getY() < centreY);

        // In the background the level stops listening, and starts again on return.
        app.pause();
        // sendSensorEventToListeners reaches only registered listeners, so an unchanged label
        // proves the level unregistered on pause.
        send(sensors, gravity, 0f, 0f, 9.8f);
        assertEquals("垂直：-45°", vertical.getText().toString());
        app.resume();
        send(sensors, gravity, 0f, 0f, 9.8f);
        assertEquals("垂直：0°", vertical.getText().toString());
    }

    @Test
    public void protractorAsksOnceWithoutTheCameraAndBindsThePreviewWhenGranted() throws Exception {
        LxtpIndexAct activity = AppStart.startAgreed();
        // Before permission the default view shows and the protractor view is hidden.
        View view = openTool(activity, "量角器").requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.v_default).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.v_protractor).getVisibility());
        // The first tap requests only CAMERA; after a denial a second tap must not ask again
        // (assertSame) but toast instead.
        view.findViewById(R.id.btn_action).performClick();
        AppStart.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        answerPermissions(activity, false);
        view.findViewById(R.id.btn_action).performClick();
        AppStart.idle();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals("使用此功能前需要您先授相机权限。", ShadowToast.getTextOfLatestToast());
        activity.getRouter().back();
        AppStart.idle();

        // After leaving and reopening, a tap and a grant swap the default view for the protractor
        // and bind a CameraX Preview to the fragment's view lifecycle owner.
        Fragment protractor = openTool(activity, "量角器");
        protractor.requireView().findViewById(R.id.btn_action).performClick();
        AppStart.idle();
        answerPermissions(activity, true);
        assertEquals(View.GONE, protractor.requireView().findViewById(R.id.v_default).getVisibility());
        assertEquals(View.VISIBLE, protractor.requireView().findViewById(R.id.v_protractor).getVisibility());
        // get blocks on the provider's future, so the bound use cases can be read here.
        ProcessCameraProvider camera = ProcessCameraProvider.getInstance(activity).get();
        assertSame(protractor.getViewLifecycleOwner(), camera.getLifecycleOwner());
        assertTrue(camera.getBoundUseCases().get(0) instanceof Preview);
    }

    @Test
    public void rulerReadsTwoDragsOverTwelveCentimetresAndResets() {
        LxtpIndexAct activity = AppStart.startAgreed();
        View view = openTool(activity, "直尺").requireView();
        View slider = view.findViewById(R.id.iv_slider);
        TextView length = view.findViewById(R.id.tv_length);
        // Travel is the ruler column's height minus the slider's height.
        float travel = view.findViewById(R.id.iv_ruler_left).getHeight() - slider.getHeight();
        assertTrue(travel > 0);
        assertEquals("0.0cm", length.getText().toString());

        // Drags add up: a quarter reads 3.0 cm, a further half brings it to 3/4 of travel, which
        // is 9 of 12 cm, and a full-travel drag stops at the 12 cm end.
        drag(slider, travel / 4);
        assertEquals("3.0cm", length.getText().toString());
        drag(slider, travel / 2);
        assertEquals("9.0cm", length.getText().toString());
        drag(slider, travel);
        assertEquals("12.0cm", length.getText().toString());

        // Reset must bring the length back to 0.0cm and the slider to the top.
        AppStart.findByText(view, "重置").performClick();
        assertEquals("0.0cm", length.getText().toString());
        assertEquals(0f, slider.getY(), 0f);
    }

    @Test
    public void picCompressShowsThePickedImageAndTwoSmallerCompressedSizes() throws Exception {
        LxtpIndexAct activity = AppStart.startAgreed();
        // The shadow resolver serves this URI from a 300x300 PNG of random pixels, which
        // compresses poorly, so the sizes differ clearly.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] png = noisyPng(300, 300);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        View view = openTool(activity, "图片压缩").requireView();

        // Choosing a picture shows the album and storage tips dialog; granting starts an
        // ACTION_PICK for result, answered here with the URI.
        view.findViewById(R.id.v_select).performClick();
        AppStart.idle();
        assertNotNull(AppStart.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "相册、存储权限申请说明："));
        answerPermissions(activity, true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppStart.idle();
        assertNotNull(((ImageView) view.findViewById(R.id.iv_pic)).getDrawable());
        int original = kilobytes(view.findViewById(R.id.tv_select_size));

        SeekBar bar = view.findViewById(R.id.seekbar);
        // Sizes must fall strictly from the original to the starting setting to progress 70, and
        // returning to the starting progress must reproduce the same size.
        int shown = bar.getProgress();
        int atEighty = compress(view);
        bar.setProgress(70);
        int atThirty = compress(view);
        assertTrue(original + " > " + atEighty + " > " + atThirty, original > atEighty && atEighty > atThirty);
        // The bar starts where the code does: back at its first position, it compresses as at the start.
        bar.setProgress(shown);
        assertEquals(atEighty, compress(view));
        assertNotNull(((ImageView) view.findViewById(R.id.iv_pic2)).getDrawable());
        // Each of the three compressions saved to the album, so three insert statements are
        // recorded.
        assertEquals(3, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(1).getUri());
    }

    /** Taps the home tile named title and returns the tool screen it shows. */
    private static Fragment openTool(LxtpIndexAct activity, String title) {
        // Only the home tab holds the tiles; the clickable tile is the parent of its title text.
        LxtpMainFragment main = (LxtpMainFragment) AppStart.shown(activity);
        for (Fragment tab : main.getChildFragmentManager().getFragments()) {
            if (tab instanceof LxtpHomeFragment) {
                ((View) AppStart.findByText(tab.requireView(), title).getParent()).performClick();
            }
        }
        // 100 ms of looper time lets the navigation finish before the shown page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppStart.shown(activity);
    }

    /** The angle, in degrees, that the compass dial's animation leaves it at. */
    private static float dialAngle(View view) {
        // Runs the animation to its end on a 100x100 box and reads the rotation from its matrix:
        // atan2 of skew-y over scale-x is the angle, e.g. sin and cos of -90° give -90.
        Animation turn = view.findViewById(R.id.v_compass_bg).getAnimation();
        turn.initialize(100, 100, 100, 100);
        turn.setStartTime(0);
        Transformation end = new Transformation();
        turn.getTransformation(turn.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    private static Sensor addSensor(SensorManager sensors, int type) {
        // The new sensor is added to the shadow manager so the tool can find it by type.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private static void send(SensorManager sensors, Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** Answers the last permission request as the system delivers the dialog's answer. */
    private static void answerPermissions(LxtpIndexAct activity, boolean grant) {
        // One answer for every requested permission; on a grant the app is also marked as holding
        // them, so later permission checks pass.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is not public, so it is called by reflection with the
        // request code and an Intent carrying the names and results.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        AppStart.idle();
    }

    /** Drags the slider down by the given pixels with one finger. */
    private static void drag(View slider, float by) {
        // Starts at y 100, moves by the given amount in one MOVE and lifts at the same point.
        float from = 100f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, from, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, from + by, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, from + by, 0));
    }

    /** Taps "压缩" and waits for the compressed size to show; returns it in KB. */
    private static int compress(View view) throws InterruptedException {
        // Remembers the label so the loop can tell when a new size arrives; it waits at most 500
        // rounds of 10 ms real sleep plus 10 ms of looper time, about 5 s.
        TextView size = view.findViewById(R.id.tv_zip_size);
        String before = size.getText().toString();
        view.findViewById(R.id.v_zip).performClick();
        for (int i = 0; i < 500 && before.contentEquals(size.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        return kilobytes(size);
    }

    private static int kilobytes(TextView size) {
        String text = size.getText().toString();
        // Requires the form "Size：N KB" and keeps only the digits, e.g. "Size：42 KB" gives 42.
        assertTrue(text, text.matches("Size：\\d+ KB"));
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    private static byte[] noisyPng(int width, int height) throws Exception {
        // Random seeded with 3 gives the same pixels on every run, each a random 24-bit RGB value.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(3);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
