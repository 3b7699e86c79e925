/*
 * Checks that each entry on the home and explore tabs opens the expected screen with the expected
 * arguments. tab finds a tab's view among the child fragments of LxtpMainFragment. open taps an
 * entry, checks the type of the shown fragment, goes back through the router and checks the main
 * screen is back. Because of that round trip, every entry is tried from the same main screen, and
 * the tab views found once stay usable throughout.
 */
package com.jz.lextpzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.jz.lextpzs.ui.LxtpCompassFragment;
import com.jz.lextpzs.ui.LxtpExploreFragment;
import com.jz.lextpzs.ui.LxtpFlashlightFragment;
import com.jz.lextpzs.ui.LxtpHomeFragment;
import com.jz.lextpzs.ui.LxtpLevelGaugeFragment;
import com.jz.lextpzs.ui.LxtpMainFragment;
import com.jz.lextpzs.ui.LxtpModePageFragment;
import com.jz.lextpzs.ui.LxtpPicCompressFragment;
import com.jz.lextpzs.ui.LxtpProtractorFragment;
import com.jz.lextpzs.ui.LxtpQuickCastFragment;
import com.jz.lextpzs.ui.LxtpRulerFragment;
import com.jz.lextpzs.ui.LxtpSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeExploreTest {

    @Test
    public void homeTilesOpenQuickCastTheModesAndTheTools() {
        LxtpIndexAct activity = AppStart.startAgreed();
        View home = tab(activity, LxtpHomeFragment.class);

        // The cast button opens quick cast with pageType 0; the three mode entries below open it
        // with pageType 2 and a location each.
        assertEquals(0, open(activity, home.findViewById(R.id.tv_cast), LxtpQuickCastFragment.class).pageType);
        int[] modes = {R.id.tv_mode1, R.id.tv_mode2, R.id.tv_mode3};
        String[] locations = {"网课", "会议", "车机"};
        for (int i = 0; i < modes.length; i++) {
            LxtpQuickCastFragment cast = open(activity, home.findViewById(modes[i]), LxtpQuickCastFragment.class);
            assertEquals(2, cast.pageType);
            assertEquals(locations[i], cast.location);
        }
        open(activity, home.findViewById(R.id.tv_more_mode), LxtpModePageFragment.class);

        // The arrays are matched by index: tile i must carry title names[i] and open tools[i].
        int[] tiles = {R.id.v_tool1, R.id.v_tool2, R.id.v_tool3, R.id.v_tool4, R.id.v_tool5, R.id.v_tool6};
        int[] titles = {R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4, R.id.tv_title5, R.id.tv_title6};
        String[] names = {"指南针", "手电筒", "水平仪", "量角器", "直尺", "图片压缩"};
        Class<?>[] tools = {LxtpCompassFragment.class, LxtpFlashlightFragment.class, LxtpLevelGaugeFragment.class,
                LxtpProtractorFragment.class, LxtpRulerFragment.class, LxtpPicCompressFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            assertEquals(names[i], AppStart.text(tile, titles[i]));
            open(activity, tile, tools[i]);
        }
    }

    @Test
    public void exploreOpensSettingsAndPlaysEachVideo() {
        LxtpIndexAct activity = AppStart.startAgreed();
        ((RadioGroup) activity.findViewById(R.id.rgBottom)).getChildAt(1).performClick();
        AppStart.idle();
        View explore = tab(activity, LxtpExploreFragment.class);

        open(activity, explore.findViewById(R.id.iv_setting), LxtpSettingFragment.class);
        int[] plays = {R.id.v_play1, R.id.v_play2, R.id.v_play3, R.id.v_play4, R.id.v_play5};
        for (int i = 0; i < plays.length; i++) {
            LxtpQuickCastFragment cast = open(activity, explore.findViewById(plays[i]), LxtpQuickCastFragment.class);
            assertEquals(3, cast.pageType);
            // Each play entry passes a raw resource name, lxtp_play1 to lxtp_play5. getIdentifier
            // returns 0 when no such raw resource exists, so the next check proves the video is
            // packaged.
            assertEquals("lxtp_play" + (i + 1), cast.playName);
            assertNotEquals(0, activity.getResources().getIdentifier(cast.playName, "raw", activity.getPackageName()));
        }
    }

    /** The view of the main screen's tab fragment of the given type. */
    private static View tab(LxtpIndexAct activity, Class<?> type) {
        // Fails with a ClassCastException if the main screen is not on top, and with "no ..." if
        // no child fragment has the type.
        LxtpMainFragment main = (LxtpMainFragment) AppStart.shown(activity);
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view, checks the screen it shows, then goes back to the main screen. */
    private static <T> T open(LxtpIndexAct activity, View entry, Class<T> type) {
        entry.performClick();
        AppStart.idle();
        Fragment shown = AppStart.shown(activity);
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        // The router's back, not the system back, returns to the main screen after each check.
        activity.getRouter().back();
        AppStart.idle();
        assertTrue(AppStart.shown(activity) instanceof LxtpMainFragment);
        // The fragment is returned after it has been left, so callers read only fields such as
        // pageType that were set when it opened.
        return type.cast(shown);
    }
}
