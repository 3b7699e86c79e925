/*
 * Robolectric tests that start the app past consent, drive the cast screens by clicking views, and
 * idle the main looper after each step. grantCapture answers the screen-capture request and
 * returns the service Intent. castWithABrowserAndStop runs that Intent through a
 * ScreenCaptureService kept in the service field, connects a browser via MirrorServersTest, and
 * stops. Records are checked against what RecordRepository stored.
 */
package com.jz.lextpzs;

import static com.jz.lextpzs.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.ui.dialog.PermissionsTipsDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jz.lextpzs.data.LxtpRecordEntity;
import com.jz.lextpzs.ui.LxtpCastRecordFragment;
import com.jz.lextpzs.ui.LxtpCastTutorialFragment;
import com.jz.lextpzs.ui.LxtpQuickCastFragment;
import com.jz.lextpzs.utils.RecordRepository;
import com.jz.screenmirror.mirroring.ScreenCaptureService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Quick cast, the mode page, the tutorial and the records. Robolectric starts no service on
 * startForegroundService, so the tests run the started Intent through the service as the system
 * would, and destroy it when the fragment stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /**
     * Non-null only between starting and destroying a cast in castWithABrowserAndStop, so the
     * After hook destroys it only if a test ended mid-cast.
     */
    private ServiceController<ScreenCaptureService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Casting from modes 1 and 5 (网课, then 游戏) must leave two rows in that order. Each row's time
     * must be the stored start and end in yyyy-MM-dd HH:mm:ss, joined by " - ".
     */
    @Test
    public void castTwiceFromTwoModesThenTheRecordsListBoth() throws Exception {
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.findViewById(R.id.tv_more_mode).performClick();
        AppStart.idle();
        castWithABrowserAndStop(activity, R.id.iv_mode1);
        castWithABrowserAndStop(activity, R.id.iv_mode5);

        tap(AppStart.shown(activity), R.id.iv_record);
        View records = ((LxtpCastRecordFragment) AppStart.shown(activity)).requireView();
        assertEquals(View.GONE, records.findViewById(R.id.tv_nodata).getVisibility());
        RecyclerView list = records.findViewById(R.id.rv_record);
        List<LxtpRecordEntity> stored = RecordRepository.INSTANCE.getRecords();
        assertEquals(2, list.getChildCount());
        assertEquals("网课", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("游戏", text(list.getChildAt(1), R.id.tv_title));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Rows and stored records are matched by index, so the list must show records in stored
        // order.
        for (int i = 0; i < 2; i++) {
            LxtpRecordEntity record = stored.get(i);
            assertEquals(format.format(new Date(record.getStartTime())) + " - " + format.format(new Date(record.getEndTime())),
                    text(list.getChildAt(i), R.id.tv_time));
        }
    }

    @Test
    public void quickCastFromHomeCopiesTheAddressAndTimesOutWithoutABrowser() {
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.findViewById(R.id.tv_cast).performClick();
        AppStart.idle();
        LxtpQuickCastFragment cast = (LxtpQuickCastFragment) AppStart.shown(activity);
        assertEquals(0, cast.pageType);
        Intent started = grantCapture(activity, cast);

        tap(cast, R.id.btn_copy);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("http://" + started.getStringExtra("hostIp") + ":8080",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制投屏地址成功", ShadowToast.getTextOfLatestToast());

        // idleFor moves the paused looper's clock ahead 60 s and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, cast.requireView().findViewById(R.id.ll_status).getVisibility());
        assertEquals("投屏超时，请重试!", text(cast.requireView(), R.id.tv_status_text));
        assertEquals(ScreenCaptureService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        tap(cast, R.id.btn_action);
        assertEquals("开始投屏", text(cast.requireView(), R.id.btn_action));
        assertTrue(RecordRepository.INSTANCE.getRecords().isEmpty());
    }

    /**
     * Cancelling the capture request must close the tips dialog, start no service and keep the
     * button at 开始投屏. Idling 61 s more must still leave the status row gone.
     */
    @Test
    public void aRefusedCaptureGoesBackToIdleAndNeverTimesOut() {
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.findViewById(R.id.tv_cast).performClick();
        AppStart.idle();
        Fragment cast = AppStart.shown(activity);
        tap(cast, R.id.btn_action);
        Dialog tips = ShadowDialog.getLatestDialog();
        // The tap started the capture request for a result; RESULT_CANCELED answers it as a
        // refusal.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        AppStart.idle();

        assertFalse(tips.isShowing());
        assertEquals("开始投屏", text(cast.requireView(), R.id.btn_action));
        assertNull(shadowOf(activity).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.GONE, cast.requireView().findViewById(R.id.ll_status).getVisibility());
        assertEquals("开始投屏", text(cast.requireView(), R.id.btn_action));
    }

    /**
     * Each of the six mode icons must open quick cast with pageType 2 and its matching location,
     * and back must return to the mode page. With no casts made, the records page shows tv_nodata
     * and no rows.
     */
    @Test
    public void eachModeOpensQuickCastWithItsLocationAndTheRecordLinkShowsNoData() {
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.findViewById(R.id.tv_more_mode).performClick();
        AppStart.idle();
        Fragment modes = AppStart.shown(activity);
        int[] icons = {R.id.iv_mode1, R.id.iv_mode2, R.id.iv_mode3, R.id.iv_mode4, R.id.iv_mode5, R.id.iv_mode6};
        String[] locations = {"网课", "会议", "车机", "家庭", "游戏", "电影"};
        for (int i = 0; i < icons.length; i++) {
            tap(modes, icons[i]);
            LxtpQuickCastFragment cast = (LxtpQuickCastFragment) AppStart.shown(activity);
            assertEquals(2, cast.pageType);
            assertEquals(locations[i], cast.location);
            navigateUp(cast);
            // Fragment.equals is final identity equality, so back must restore the same instance.
            assertEquals(modes, AppStart.shown(activity));
        }

        tap(modes, R.id.iv_record);
        View records = ((LxtpCastRecordFragment) AppStart.shown(activity)).requireView();
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rv_record)).getChildCount());
    }

    /**
     * The quick cast title must open the tutorial with help image 1. Quick cast opened from home's
     * tv_mode1 must show help image 2.
     */
    @Test
    public void theTutorialShowsHelpOneForQuickCastAndHelpTwoForAMode() {
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.findViewById(R.id.tv_cast).performClick();
        AppStart.idle();
        Fragment cast = AppStart.shown(activity);
        tap(cast, R.id.tv_title);
        assertEquals(R.drawable.lxtp_quick_cast_help1, helpImage(activity));
        // Up once leaves the tutorial and again leaves quick cast, so home's tv_mode1 can be
        // found.
        navigateUp(AppStart.shown(activity));
        navigateUp(cast);

        activity.findViewById(R.id.tv_mode1).performClick();
        AppStart.idle();
        tap(AppStart.shown(activity), R.id.tv_title);
        assertEquals(R.drawable.lxtp_quick_cast_help2, helpImage(activity));
    }

    /** Opens a mode's quick cast, casts with a browser on loopback, stops, and goes back. */
    private void castWithABrowserAndStop(LxtpIndexAct activity, int modeIcon) throws Exception {
        tap(AppStart.shown(activity), modeIcon);
        LxtpQuickCastFragment cast = (LxtpQuickCastFragment) AppStart.shown(activity);
        // create runs onCreate, and startCommand(0, 1) calls onStartCommand with the granted
        // Intent, flags 0 and startId 1.
        service = Robolectric.buildService(ScreenCaptureService.class, grantCapture(activity, cast))
                .create().startCommand(0, 1);
        assertTrue(MirrorServersTest.get("/").body.contains("8081"));
        // The one-element array lets the lambda set a flag the method reads. observeForever has no
        // lifecycle owner, so the observer is removed by hand.
        boolean[] posted = {false};
        Observer<Boolean> connected = value -> posted[0] = true;
        LiveEventBus.get("event_cast_client_connected", Boolean.class).observeForever(connected);
        MirrorServersTest.Client browser = MirrorServersTest.connect();
        assertTrue(browser.next().contains("\"connected\""));
        idleUntil(posted);
        LiveEventBus.get("event_cast_client_connected", Boolean.class).removeObserver(connected);

        // 61 s is past the 60 s timeout, yet a connected cast must still show 投屏中... with no stop
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("投屏中...", text(cast.requireView(), R.id.tv_status_text));
        assertNull(shadowOf(activity).getNextStoppedService());
        tap(cast, R.id.btn_action);
        assertEquals(ScreenCaptureService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // Only the stop request was recorded, so the service is destroyed here. The field is
        // cleared so the After hook won't destroy it again.
        service.destroy();
        service = null;
        // Going back requests one more stop, which is drained next so the following cast sees only
        // its own stops.
        navigateUp(cast);
        shadowOf(activity).getNextStoppedService(); // the toolbar stops casting again as it leaves
    }

    /** Taps 开始投屏 and grants the capture; returns the Intent the fragment started the service with. */
    private static Intent grantCapture(LxtpIndexAct activity, Fragment cast) {
        tap(cast, R.id.btn_action);
        Dialog tips = ShadowDialog.getLatestDialog();
        // The tips dialog must be showing while the request is pending, and the button must
        // already read 停止投屏.
        assertTrue(tips instanceof PermissionsTipsDialog && tips.isShowing());
        assertEquals("停止投屏", text(cast.requireView(), R.id.btn_action));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Intent has no value equality, so it is matched with the platform's capture Intent by
        // component.
        assertEquals(activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent(),
                request.intent.getComponent());

        // The grant extra 7 tags the result data so the test can check it reaches the service
        // unchanged as the data extra.
        Intent grant = new Intent().putExtra("grant", 7);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, grant);
        AppStart.idle();
        assertFalse(tips.isShowing());
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ScreenCaptureService.class.getName(), started.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, started.getIntExtra("resultCode", 0));
        assertEquals(7, ((Intent) started.getParcelableExtra("data")).getIntExtra("grant", 0));
        assertNotNull(started.getStringExtra("hostIp"));
        assertEquals("http://" + started.getStringExtra("hostIp") + ":8080", text(cast.requireView(), R.id.tv_cast_url));
        return started;
    }

    /** Runs the main looper until the server thread's post has been delivered on it (5 s at most). */
    private static void idleUntil(boolean[] delivered) throws InterruptedException {
        // A 5 s deadline in nanoseconds. Each pass sleeps 10 ms so the other thread can post, then
        // drains the looper.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!delivered[0] && System.nanoTime() < end) {
            Thread.sleep(10);
            AppStart.idle();
        }
        assertTrue("no connected event", delivered[0]);
    }

    private static int helpImage(LxtpIndexAct activity) {
        View tutorial = ((LxtpCastTutorialFragment) AppStart.shown(activity)).requireView();
        // The tutorial picture is identified by the resource id Robolectric's shadow recorded when
        // the drawable was created.
        return shadowOf(((ImageView) tutorial.findViewById(R.id.iv_help_bg)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Idling after every tap lets posted work, such as fragment transactions, finish before the
     * test reads the screen.
     */
    private static void tap(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        AppStart.idle();
    }

    /** Taps the toolbar's navigation (back) button. */
    private static void navigateUp(Fragment fragment) {
        Toolbar toolbar = fragment.requireView().findViewById(R.id.toolbar);
        // The toolbar's navigation button is found as an ImageButton child; every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppStart.idle();
    }
}
