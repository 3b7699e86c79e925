/*
 * Exercises the two web tabs at bottom indices 2 and 3 and the routed web pages: what each loads,
 * how a load error and a retry change the views, and the bridge's chooseImage flow from bottom
 * sheet through permissions, the picture picker and the upload to the answer the page receives.
 * The page side is played through the shadow WebView: calls come in through the WVJBInterface
 * JavaScript interface and answers are read back from the last evaluated script. Backend is
 * started before the upload tests, and killed and restarted to make an upload fail. Helpers space
 * picker opens in real time and run the main looper between steps.
 */
package com.jz.lextpzs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.fragment.app.Fragment;

import com.cydanix.ui.dialog.PermissionsTipsDialog;
import com.jz.lextpzs.ui.LxtpFristWebviewFragment;
import com.jz.lextpzs.ui.LxtpMainFragment;
import com.jz.lextpzs.ui.LxtpSecondWebviewFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import wendu.webviewjavascriptbridge.WVJBWebView;

/** Tabs 3 and 4: loading with error and retry, and the page's chooseImage answered with an uploaded picture. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {
    /**
     * The three permissions chooseImage requests; tests deny or grant them all at once on the
     * application shadow.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Toast shown in place of a new request once the permissions have been refused.
     */
    private static final String TIPS = "使用此功能前需要您先授相机、相册、存储权限。";
    /**
     * Real-clock time of the last picker open, kept across tests in the run so spacePickerOpens
     * can keep opens apart.
     */
    private static long lastPickerOpen;

    @Test
    public void eachWebTabLoadsItsAddressAndRetriesAfterALoadError() {
        LxtpIndexAct activity = AppStart.startAgreed();
        // Index tab - 2 maps tab 2 to the first address and tab 3 to the second.
        String[] addresses = {"https://h5.example/qc007/tab1", "https://web.example/qc007/tab2"};
        for (int tab = 2; tab <= 3; tab++) {
            Fragment page = openTab(activity, tab);
            WVJBWebView web = page.requireView().findViewById(R.id.wv_king);
            View error = page.requireView().findViewById(R.id.cl_neterror);
            assertEquals(addresses[tab - 2], shadowOf(web).getLastLoadedUrl());

            // A picture of the page that fails leaves the page showing; the page itself failing does not.
            shadowOf(web).getWebViewClient().onReceivedError(web, request(false), null);
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, web.getVisibility());
            shadowOf(web).getWebViewClient().onReceivedError(web, request(true), null);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, web.getVisibility());

            // Offline, a tap on the error view only toasts and does not reload; online it hides
            // the error and reloads once, and the page shows again only when progress reaches 100.
            setNetwork(activity, false);
            error.performClick();
            assertEquals(activity.getString(R.string.check_net_error), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(0, shadowOf(web).getReloadInvocations());

            setNetwork(activity, true);
            error.performClick();
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(1, shadowOf(web).getReloadInvocations());
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    @Test
    public void aWebPageLoadsTheUrlArgumentWhenGiven() {
        LxtpIndexAct activity = AppStart.startAgreed();
        // Each route must load the url argument it is given rather than its own address.
        for (String path : new String[]{"/module_flavors/first_webview", "/module_flavors/second_webview"}) {
            Map<String, Object> params = new HashMap<>();
            params.put("url", "http://127.0.0.1:9/page" + path);
            activity.getRouter().navigate(path, params);
            AppStart.idle();
            WVJBWebView web = AppStart.shown(activity).requireView().findViewById(R.id.wv_king);
            assertEquals("http://127.0.0.1:9/page" + path, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void chooseImageAsksForPermissionsOnceAndOpensThePickerWhenGranted() throws Exception {
        LxtpIndexAct activity = AppStart.startAgreed();
        for (int tab = 2; tab <= 3; tab++) {
            // Permissions are denied at the start of each round so the second tab starts from the
            // same state as the first.
            shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
            WVJBWebView web = webOf(openTab(activity, tab));
            Dialog sheet = chooseImage(web, "onImage");
            assertNotNull(AppStart.findByText(sheet.getWindow().getDecorView(), "拍摄"));
            // With permissions missing the album row shows the tips dialog and requests all three
            // together, in any order.
            pick(sheet, "从相册选择");
            Dialog tips = ShadowDialog.getLatestDialog();
            assertTrue(tips instanceof PermissionsTipsDialog && tips.isShowing());
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(List.of(PERMISSIONS).size(), request.requestedPermissions.length);
            assertTrue(List.of(request.requestedPermissions).containsAll(List.of(PERMISSIONS)));

            // The camera alone is granted: the picker needs storage too.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            answerPermissions(activity, request, Manifest.permission.CAMERA);
            assertFalse(tips.isShowing());
            assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // After that refusal a tap on either row only toasts and makes no new request;
            // assertSame checks the last request is still the old one.
            pick(chooseImage(web, "onImage"), "拍摄");
            assertEquals(TIPS, ShadowToast.getTextOfLatestToast());
            assertSame(request, shadowOf(activity).getLastRequestedPermission());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // With all three granted the album row starts PictureSelectorActivity directly.
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
            pick(chooseImage(web, "onImage"), "从相册选择");
            assertOpened(activity, PictureSelectorActivity.class);
        }
    }

    @Test
    public void chooseImageUploadsEachPickedPictureAndAnswersThePageOnce() throws Exception {
        // Backend.get runs before the activity starts; the presigned URL in each answer is fetched
        // back to compare bytes with the uploaded file.
        Backend.get();
        LxtpIndexAct activity = AppStart.startAgreed();
        for (int tab = 2; tab <= 3; tab++) {
            shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
            WVJBWebView web = webOf(openTab(activity, tab));
            // Album, then camera: each pick delivers a file, and each callback gets JSON whose
            // presigned_url serves that file and ends with its relative_url; the two relative URLs
            // must differ.
            pick(chooseImage(web, "onFirst"), "从相册选择");
            shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
            answerPermissions(activity, shadowOf(activity).getLastRequestedPermission(), PERMISSIONS);
            assertOpened(activity, PictureSelectorActivity.class);
            File png = picture(activity, "tab" + tab + ".png", Bitmap.CompressFormat.PNG);
            deliver(png, "image/png");
            JSONObject first = answerFor(web, "onFirst");
            assertArrayEquals(Files.readAllBytes(png.toPath()), fetch(first.getString("presigned_url")));
            assertTrue(first.getString("presigned_url").endsWith(first.getString("relative_url")));

            pick(chooseImage(web, "onSecond"), "拍摄");
            assertOpened(activity, PictureSelectorCameraEmptyActivity.class);
            File jpg = picture(activity, "tab" + tab + ".jpg", Bitmap.CompressFormat.JPEG);
            deliver(jpg, "image/jpeg");
            JSONObject second = answerFor(web, "onSecond");
            assertArrayEquals(Files.readAllBytes(jpg.toPath()), fetch(second.getString("presigned_url")));
            assertNotEquals(first.getString("relative_url"), second.getString("relative_url"));

            // Puts a marker script last and runs the looper for up to 500 ms: any later callback
            // would replace it, so each pick answers the page only once.
            web.evaluateJavascript("answered", null);
            assertFalse(runUntil(() -> !"answered".equals(shadowOf(web).getLastEvaluatedJavascript()), 500));
        }
    }

    @Test
    public void anUnsupportedFormatIsRefusedAndAFailedUploadAsksForAnotherPicture() throws Exception {
        Backend.get();
        LxtpIndexAct activity = AppStart.startAgreed();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // A start of a picker screen that the manifest does not declare throws, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int tab = 2; tab <= 3; tab++) {
            WVJBWebView web = webOf(openTab(activity, tab));
            pick(chooseImage(web, "onImage"), "从相册选择");
            // A WebP pick is refused with the unsupported-format toast.
            deliver(picture(activity, "tab" + tab + ".webp", Bitmap.CompressFormat.WEBP), "image/webp");
            AppStart.idle();
            assertEquals("图片格式不支持", ShadowToast.getTextOfLatestToast());

            pick(chooseImage(web, "onImage"), "拍摄");
            deliver(picture(activity, "tab" + tab + ".png", Bitmap.CompressFormat.PNG), "image/png");
            // The presign answer waits on the main looper; the server stops before the PUT.
            long end = System.currentTimeMillis() + 10_000;
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            Backend.kill();
            try {
                // finally restarts the server so a failed assert leaves a server for later tabs
                // and tests; the page must get no answer for the failed upload.
                assertTrue(runUntil(() -> "上传失败重新选择图片上传".equals(ShadowToast.getTextOfLatestToast()), 10_000));
            } finally {
                Backend.get();
            }
            assertNull(shadowOf(web).getLastEvaluatedJavascript());
        }
    }

    private static Fragment openTab(LxtpIndexAct activity, int tab) {
        // Taps the bottom tab, then returns the visible child of the tab's class; index 2 maps to
        // the first web fragment, any other to the second.
        StartTest.tabs(activity).getChildAt(tab).performClick();
        AppStart.idle();
        LxtpMainFragment main = (LxtpMainFragment) AppStart.shown(activity);
        Class<?> type = tab == 2 ? LxtpFristWebviewFragment.class : LxtpSecondWebviewFragment.class;
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && !fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("tab " + tab + " shows no " + type.getSimpleName());
    }

    private static WVJBWebView webOf(Fragment page) {
        return page.requireView().findViewById(R.id.wv_king);
    }

    private static void setNetwork(Context context, boolean up) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for offline; up is a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The page calls chooseImage through the bridge's JavaScript interface; returns the bottom sheet. */
    private static Dialog chooseImage(WVJBWebView web, String callback) throws Exception {
        // Calls the entry a page's script would use, with empty JSON arguments and the callback
        // name the answer will be evaluated with.
        WVJBWebView.BridgeInterface page = (WVJBWebView.BridgeInterface) shadowOf(web).getJavascriptInterface("WVJBInterface");
        page.call("chooseImage", "{}", callback);
        settle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the bottom sheet. */
    private static void pick(Dialog sheet, String text) throws InterruptedException {
        // Opens are spaced before the tap, since a row may open the picker.
        spacePickerOpens();
        ((View) AppStart.findByText(sheet.getWindow().getDecorView(), text).getParent()).performClick();
        settle();
    }

    /** PictureSelector ignores a second open within 800 ms (real time), as a double tap. */
    private static void spacePickerOpens() throws InterruptedException {
        // Sleeps until 850 ms have passed since the last open, 50 ms beyond the 800 ms window;
        // e.g. an open 300 ms ago means a 550 ms wait.
        long wait = lastPickerOpen + 850 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        lastPickerOpen = System.currentTimeMillis();
    }

    /** Answers the system's permission screen for the last request, granting the given ones and denying the rest. */
    private static void answerPermissions(LxtpIndexAct activity, ShadowActivity.PermissionsRequest request,
            String... granted) throws InterruptedException {
        // The request appears as a started ACTION_REQUEST_PERMISSIONS intent and the reply goes
        // back through receiveResult; each requested name is granted only if listed in granted.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = List.of(granted).contains(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Spaced too, because a grant can lead straight to a picker open, as the upload test
        // shows.
        spacePickerOpens();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        settle();
    }

    /** A request the WebView makes, for the page itself or for a part of it such as a picture. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Only isForMainFrame gets an answer, the given flag; every other method returns null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (self, method, args) -> "isForMainFrame".equals(method.getName()) ? mainFrame : null);
    }

    private static void assertOpened(LxtpIndexAct activity, Class<?> picker) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started class tells the album picker from the camera one.
        assertEquals(picker.getName(), started.getComponent().getClassName());
        // The fragments read LocalMedia's compressPath, which the picker fills only when it compresses.
        assertTrue(PictureSelectionConfig.getInstance().isCompress);
    }

    /** A picture the run makes under the app's files dir. */
    private static File picture(Context context, String name, Bitmap.CompressFormat format) throws Exception {
        // An 8x8 bitmap filled with a color from the name's hash, alpha forced opaque, so each
        // file differs; written at quality 90 in the given format.
        File file = new File(context.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.hashCode() | 0xff000000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /** Hands the picked file to the fragment's listener as PictureSelector does after compressing. */
    private static void deliver(File file, String mimeType) {
        // All three paths point at the file and the media is flagged compressed; the list goes to
        // the static listener in PictureSelectionConfig.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        media.setCompressed(true);
        media.setCompressPath(file.getAbsolutePath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        PictureSelectionConfig.listener.onResult(result);
    }

    /** Waits for the bridge to call back into the page and returns the JSON it passed. */
    private static JSONObject answerFor(WVJBWebView web, String callback) throws Exception {
        // Waits up to 10 s for a script starting with the callback name and "("; the argument
        // inside is a JSON string literal, so the tokenizer reads the string first and it is then
        // parsed as an object, e.g. onFirst("{…}") gives {…}.
        assertTrue(runUntil(() -> {
            String script = shadowOf(web).getLastEvaluatedJavascript();
            return script != null && script.startsWith(callback + "(");
        }, 10_000));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String argument = script.substring(callback.length() + 1, script.length() - 1);
        return new JSONObject((String) new JSONTokener(argument).nextValue());
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the upload back from the presigned URL over real HTTP.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static void settle() {
        // Runs 100 ms of main-looper time so posted work and delayed steps complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (true) or the time is up (false). */
    private static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Bounded by the real clock; each round runs the looper, then checks, sleeping 20 ms
        // between rounds so work on other threads can progress.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            AppStart.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
