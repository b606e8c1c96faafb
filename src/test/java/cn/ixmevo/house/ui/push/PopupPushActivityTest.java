/*
 * Opens PopupPushActivity with an extras map like the one a push carries, then checks what it
 * writes to preferences and which activity it starts.
 */
package cn.ixmevo.house.ui.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.ixmevo.house.ui.splash.SplashActivity;
import core.common.base.support.utils.storage.PreferenceUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: a push notification opens PopupPushActivity, which saves the jump path and starts the app. */
@RunWith(RobolectricTestRunner.class)
public class PopupPushActivityTest {

    @Test
    public void savesJumpPathAndStartsSplash() {
        // An extras map without jumpPath must leave the saved path untouched, which reads back
        // here as the empty default.
        open("other", "x");
        assertEquals("", PreferenceUtil.getString("notice_jump_path", ""));
        PopupPushActivity p = open("jumpPath", "goOrder");
        assertEquals("goOrder", PreferenceUtil.getString("notice_jump_path", ""));
        assertEquals(SplashActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    private PopupPushActivity open(String key, String value) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put(key, value);
        // Only onCreate runs, and that is where the activity saves the path, starts SplashActivity
        // and finishes.
        return Robolectric.buildActivity(PopupPushActivity.class, new Intent().putExtra("extras", extras)).create().get();
    }
}
