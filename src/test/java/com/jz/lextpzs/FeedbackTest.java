/*
 * Robolectric tests that drive the feedback form, the record list and the record detail screens of
 * LxtpIndexAct against a local Backend, checking both the UI and what the server stores. Each test
 * starts the backend with Backend.get(), opens the activity through AppStart.startAgreed(), and
 * moves by router paths or view clicks, calling AppStart.idle() after each step so fragment
 * transactions run. Network answers come off the main thread, so waitFor polls a condition while
 * running the looper. serverRecords and postRecord call the backend directly over HTTP, to read
 * the stored list and to seed records without the UI. KingScreensTest reuses row, rowText, waitFor
 * and postRecord.
 */
package com.jz.lextpzs;

import static com.jz.lextpzs.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ui.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jz.lextpzs.ui.LxtpSettingFragment;
import com.jz.lextpzs.ui.usercenter.LxtpFeedbackFragment;
import com.jz.lextpzs.ui.usercenter.LxtpFeedbackRecordDetailFragment;
import com.jz.lextpzs.ui.usercenter.LxtpFeedbackRecordFragment;
import com.shc.xinliuji.network.xlj.vm.CMFeedbackViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sentSuggestionReachesTheServerThanksAndGoesBack() throws IOException {
        // Called first so the server is up before the app sends any request; open also calls it to
        // get the base URL.
        Backend.get();
        LxtpIndexAct activity = AppStart.startAgreed();
        Fragment form = openFeedback(activity);
        // No token is stored in this test, so the records link is hidden; the records test stores
        // one and expects the link to be visible.
        assertEquals(View.GONE, form.requireView().findViewById(R.id.tv_record).getVisibility());

        type(form, R.id.edit_suggest, "投屏时画面卡顿");
        type(form, R.id.edit_phone, "13800000000");
        form.requireView().findViewById(R.id.tv_submit).performClick();
        // The submit answer arrives asynchronously, so the thank-you toast is awaited rather than
        // read at once. Once it shows, the form has gone back to the settings screen.
        waitFor(() -> "感谢您的反馈，我们会尽快处理~".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(AppStart.shown(activity) instanceof LxtpSettingFragment);
        // Index 0 is the newest record. The server lists newest first, as the records test shows
        // by finding the first-posted record at index 1.
        JsonObject newest = serverRecords().get(0).getAsJsonObject();
        assertEquals("投屏时画面卡顿", newest.get("content_other").getAsString());
        assertEquals("13800000000", newest.get("mobile").getAsString());
    }

    @Test
    public void emptySuggestionSendsNothingAndTheCounterTurnsRedAt300WithoutBlocking() throws Exception {
        Backend.get();
        LxtpIndexAct activity = AppStart.startAgreed();
        Fragment form = openFeedback(activity);
        int before = serverRecords().size();

        form.requireView().findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        // The empty-field toast is raised without a request. The sleep and idle give any stray
        // request time to land before the record count is compared.
        Thread.sleep(300);
        AppStart.idle();
        assertEquals(before, serverRecords().size());
        assertTrue(AppStart.shown(activity) instanceof LxtpFeedbackFragment);

        TextView counter = form.requireView().findViewById(R.id.tv_count);
        // Counter trace: 299 chars gives "299/300" in a non-red colour, 300 turns it red, and 301
        // shows "301/300". The field is not capped, so the limit only colours the counter.
        type(form, R.id.edit_suggest, "字".repeat(299));
        assertEquals("299/300", counter.getText().toString());
        assertNotEquals(Color.RED, counter.getCurrentTextColor());
        type(form, R.id.edit_suggest, "字".repeat(300));
        assertEquals("300/300", counter.getText().toString());
        assertEquals(Color.RED, counter.getCurrentTextColor());
        type(form, R.id.edit_suggest, "字".repeat(301));
        assertEquals("301/300", counter.getText().toString());
    }

    @Test
    public void serverErrorShowsItsMessageAndADeadServerTheNetworkText() throws IOException {
        Backend.get();
        LxtpIndexAct activity = AppStart.startAgreed();
        Fragment form = openFeedback(activity);

        // Whitespace-only content passes the form's own empty check, which gives a different,
        // immediate toast. The expected message comes back asynchronously from the submit call,
        // and the form stays open.
        type(form, R.id.edit_suggest, "   ");
        form.requireView().findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "反馈内容为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppStart.shown(activity) instanceof LxtpFeedbackFragment);

        // With the backend killed the request fails to connect, and the form shows its generic
        // network text instead of a server message.
        Backend.kill();
        type(form, R.id.edit_suggest, "服务器不在时");
        form.requireView().findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppStart.shown(activity) instanceof LxtpFeedbackFragment);
        // Brings the backend back up before the test ends.
        Backend.get();
    }

    @Test
    public void recordsListTheServerOrderAndATapOpensTheDetail() throws IOException {
        Backend.get();
        // Seeds two records over HTTP so the list content is known. The second has an empty
        // mobile, which the detail check at the end relies on.
        postRecord("第一条", "13900000001");
        postRecord("第二条", "");
        // Newest first, so index 1 is the first-posted record; its created_at_stamp builds the
        // expected time text.
        JsonObject first = serverRecords().get(1).getAsJsonObject();
        // A stored token is what makes the records link visible on the form below.
        PreferenceUtils.Companion.getInstance().putString("token", "t");
        LxtpIndexAct activity = AppStart.startAgreed();
        View recordsLink = openFeedback(activity).requireView().findViewById(R.id.tv_record);
        assertEquals(View.VISIBLE, recordsLink.getVisibility());
        recordsLink.performClick();
        AppStart.idle();

        Fragment records = AppStart.shown(activity);
        assertTrue(records instanceof LxtpFeedbackRecordFragment);
        RecyclerView list = records.requireView().findViewById(R.id.rv_record);
        // Rows load asynchronously, so the test waits for the adapter to fill before checking that
        // row order matches the server's newest-first order.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, records.requireView().findViewById(R.id.v_record_nodata).getVisibility());
        assertEquals("第二条", rowText(list, 0, R.id.tv_content));
        assertEquals("第一条", rowText(list, 1, R.id.tv_content));

        row(list, 1).performClick();
        AppStart.idle();
        View detail = detailView(activity);
        assertEquals("第一条", text(detail, R.id.tv_content));
        assertEquals("13900000001", text(detail, R.id.tv_phone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.v_phone).getVisibility());
        // created_at_stamp is in seconds; times 1000 it becomes Date millis, e.g. 1700 becomes new
        // Date(1700000). Formatted in the default locale, it must equal the detail's time text.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(first.get("created_at_stamp").getAsLong() * 1000)),
                text(detail, R.id.tv_time));

        // Back returns to the same records fragment, so the list view captured earlier is still
        // the live one.
        AppStart.pressBack(activity);
        row(list, 0).performClick();
        AppStart.idle();
        assertEquals("第二条", text(detailView(activity), R.id.tv_content));
        // The record posted with an empty mobile hides the whole phone row, not just its text.
        assertEquals(View.GONE, detailView(activity).findViewById(R.id.v_phone).getVisibility());
    }

    @Test
    public void recordsKeepTheNoDataViewForAnEmptyListAndADeadServer() throws IOException {
        Backend.get();
        // Killing right after starting means the records screen's first load cannot reach a
        // server.
        Backend.kill();
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.getRouter().navigate("/module_flavors/feedback_record");
        AppStart.idle();
        // The records screen uses its own network text, different from the form's.
        waitFor(() -> "网络错误，请返回重试".equals(ShadowToast.getTextOfLatestToast()));
        View noData = AppStart.shown(activity).requireView().findViewById(R.id.v_record_nodata);
        assertEquals(View.VISIBLE, noData.getVisibility());

        // With the backend back, the second visit gets an empty list and still shows the no-data
        // view.
        Backend.get();
        AppStart.pressBack(activity);
        activity.getRouter().navigate("/module_flavors/feedback_record");
        AppStart.idle();
        Fragment records = AppStart.shown(activity);
        // An empty list adds no adapter rows to wait for, so the test waits on the view model's
        // LiveData being set instead.
        CMFeedbackViewModel model = new ViewModelProvider(records).get(CMFeedbackViewModel.class);
        waitFor(() -> model.getFeedbackRecordList().getValue() != null);
        assertEquals(0, model.getFeedbackRecordList().getValue().getList().size());
        assertEquals(View.VISIBLE, records.requireView().findViewById(R.id.v_record_nodata).getVisibility());
    }

    /**
     * Reaches the form the way a user does, through the setting route and its feedback row, and
     * fails unless the form fragment is shown.
     */
    private static Fragment openFeedback(LxtpIndexAct activity) {
        activity.getRouter().navigate("/module_flavors/setting");
        AppStart.idle();
        AppStart.shown(activity).requireView().findViewById(R.id.v_feedback).performClick();
        AppStart.idle();
        Fragment form = AppStart.shown(activity);
        assertTrue(form instanceof LxtpFeedbackFragment);
        return form;
    }

    /**
     * setText fires the EditText's text watchers as typing would, which is how the counter above
     * gets updated.
     */
    private static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    private static View detailView(LxtpIndexAct activity) {
        Fragment detail = AppStart.shown(activity);
        assertTrue(detail instanceof LxtpFeedbackRecordDetailFragment);
        return detail.requireView();
    }

    /**
     * Forces a measure and layout at a fixed 1080 by 1920 so the RecyclerView binds its rows.
     * findViewHolderForAdapterPosition finds only laid-out holders; for a position without one it
     * returns null, and itemView then throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** Runs the main looper until the condition holds, as the app's calls answer from other threads. */
    static void waitFor(BooleanSupplier condition) {
        // 10 s deadline, checked after each 20 ms sleep and looper run, so a condition that never
        // holds fails with "timed out" instead of hanging the suite.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppStart.idle();
        }
    }

    /**
     * GET on feedback/list, returning the data.list array of the JSON body; callers rely on its
     * newest-first order.
     */
    static JsonArray serverRecords() throws IOException {
        HttpURLConnection connection = open("feedback/list");
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new Gson().fromJson(body, JsonObject.class).getAsJsonObject("data").getAsJsonArray("list");
        }
    }

    /**
     * POSTs a JSON body with content_other and mobile to feedback/submit, the same fields the form
     * test reads back from serverRecords.
     */
    static void postRecord(String content, String mobile) throws IOException {
        JsonObject form = new JsonObject();
        form.addProperty("content_other", content);
        form.addProperty("mobile", mobile);
        HttpURLConnection connection = open("feedback/submit");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream sends the request and waits for the answer, so the record is stored
        // before this returns.
        connection.getInputStream().readAllBytes();
    }

    /**
     * The path is appended to the base URL as is, e.g. base + "feedback/list".
     */
    private static HttpURLConnection open(String path) throws IOException {
        return (HttpURLConnection) new URL(Backend.get().getBaseUrl() + path).openConnection();
    }
}
