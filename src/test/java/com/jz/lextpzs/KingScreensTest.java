/*
 * Tests for the CM screens under the /module_king routes: the feedback record list and the
 * information collection list with its detail. Records are seeded on the backend through
 * FeedbackTest.postRecord. Collection entries go to the screen as a router parameter built by
 * entry and openCollection. Row layout and waiting for async loads come from FeedbackTest's
 * helpers.
 */
package com.jz.lextpzs;

import static com.jz.lextpzs.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.CMInformationCollectionModel;
import com.android.ui.common.usercenter.CMFeedbackRecordFragment;
import com.android.ui.common.usercenter.CMInformationCollectionFragment;
import com.android.ui.common.usercenter.CMInformationDetailFragment;
import com.android.utils.JumpLoginEvent;
import com.base.ui.utils.PreferenceUtils;
import com.jz.lextpzs.ui.usercenter.LxtpFeedbackRecordDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KingScreensTest {

    @Test
    public void kingRecordsListTheServerRecordsAndOpenTheirDetailRoute() throws IOException {
        Backend.get();
        // Two seeded records; the second has an empty mobile, and the list must show them newest
        // first.
        FeedbackTest.postRecord("王者一", "13700000000");
        FeedbackTest.postRecord("王者二", "");
        LxtpIndexAct activity = AppStart.startAgreed();
        activity.getRouter().navigate("/module_king/feedback_record");
        AppStart.idle();

        Fragment records = AppStart.shown(activity);
        assertTrue(records instanceof CMFeedbackRecordFragment);
        RecyclerView list = records.requireView().findViewById(R.id.rv_record);
        FeedbackTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, records.requireView().findViewById(R.id.v_record_nodata).getVisibility());
        assertEquals("王者二", FeedbackTest.rowText(list, 0, R.id.tv_content));
        assertEquals("王者一", FeedbackTest.rowText(list, 1, R.id.tv_content));

        FeedbackTest.row(list, 1).performClick();
        AppStart.idle();
        Fragment detail = AppStart.shown(activity);
        assertTrue(detail instanceof LxtpFeedbackRecordDetailFragment);
        // The detail opened from this list is a Lxtp fragment, added under its route path as the
        // fragment tag.
        assertSame(detail, activity.getSupportFragmentManager().findFragmentByTag("/module_king/feedback_record_detail"));
        assertEquals("13700000000", text(detail.requireView(), R.id.tv_phone));
    }

    @Test
    public void informationListShowsTitlesAndATapOpensTheDetailWithItsNoDataText() {
        LxtpIndexAct activity = AppStart.startAgreed();
        // The first entry needs no login and has no details; the second needs login and has one
        // detail row.
        RecyclerView list = openCollection(activity,
                entry("收集信息甲", Collections.emptyList(), false),
                entry("收集信息乙", Arrays.asList("设备型号"), true));
        assertEquals("收集信息甲", FeedbackTest.rowText(list, 0, R.id.tv_title));
        assertEquals("收集信息乙", FeedbackTest.rowText(list, 1, R.id.tv_title));

        FeedbackTest.row(list, 0).performClick();
        AppStart.idle();
        View detail = detailView(activity);
        assertEquals("收集信息甲", text(detail, R.id.tv_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_no_data).getVisibility());
        // The no-data text comes from entry: the title followed by "暂无数据", shown because this
        // entry has no details.
        assertEquals("收集信息甲暂无数据", text(detail, R.id.tv_no_data));
    }

    @Test
    public void anEntryNeedingLoginAsksForLoginUntilATokenIsStored() {
        // JumpLoginEvent is shared state; clearing it first means any later value came from this
        // test's tap.
        JumpLoginEvent.INSTANCE.getEvent().setValue(null);
        LxtpIndexAct activity = AppStart.startAgreed();
        RecyclerView list = openCollection(activity,
                entry("收集信息丙", Collections.emptyList(), false),
                entry("收集信息丁", Arrays.asList("设备型号"), true));

        FeedbackTest.row(list, 1).performClick();
        AppStart.idle();
        // With no token, tapping an entry whose checkLogin is true posts 0 to the login event and
        // stays on the list.
        assertEquals(Integer.valueOf(0), JumpLoginEvent.INSTANCE.getEvent().getValue());
        assertTrue(AppStart.shown(activity) instanceof CMInformationCollectionFragment);

        // Reset the event, then store a token; the same tap now posts nothing and opens the
        // detail.
        JumpLoginEvent.INSTANCE.getEvent().setValue(null);
        PreferenceUtils.Companion.getInstance().putString("token", "t");
        FeedbackTest.row(list, 1).performClick();
        AppStart.idle();
        assertNull(JumpLoginEvent.INSTANCE.getEvent().getValue());
        RecyclerView details = detailView(activity).findViewById(R.id.rv_information_detail);
        assertEquals("设备型号", FeedbackTest.rowText(details, 0, R.id.tv_title));
    }

    private static CMInformationCollectionModel entry(String title, java.util.List<String> details, boolean checkLogin) {
        // The details list is copied into a new ArrayList; the no-data text is derived from the
        // title.
        return new CMInformationCollectionModel(title, new ArrayList<>(details), title + "暂无数据", checkLogin);
    }

    private static RecyclerView openCollection(LxtpIndexAct activity, CMInformationCollectionModel... entries) {
        // The entries go under the "informationCollectionList" key as an ArrayList.
        Map<String, Object> params = Collections.singletonMap("informationCollectionList",
                new ArrayList<>(Arrays.asList(entries)));
        activity.getRouter().navigate("/module_king/information_collection", params);
        AppStart.idle();
        Fragment collection = AppStart.shown(activity);
        assertTrue(collection instanceof CMInformationCollectionFragment);
        return collection.requireView().findViewById(R.id.rv_information_collection);
    }

    private static View detailView(LxtpIndexAct activity) {
        Fragment detail = AppStart.shown(activity);
        assertTrue(detail instanceof CMInformationDetailFragment);
        return detail.requireView();
    }
}
