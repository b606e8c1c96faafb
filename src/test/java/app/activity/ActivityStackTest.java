/*
 * Checks the app's ActivityStack registry under Robolectric. The tests create real MainActivity
 * and PopupPushActivity instances and query the registry by class name for lookup, running state
 * and the running list. fresh() resets the singleton, so each test, and AppStartTest which also
 * calls it, starts with an empty registry.
 */
package app.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import cn.ixmevo.house.ui.MainActivity;
import cn.ixmevo.house.ui.push.PopupPushActivity;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Job 16: activities are found by class name; finishing ones don't run, destroyed ones are gone. */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    /** The registry as a new process has it (statics outlive Robolectric's per-test App). */
    public static ActivityStack fresh() throws Exception {
        // Setting the static field to null through reflection makes getInstance build a new
        // registry, which drops activities left over from earlier tests.
        Field f = ActivityStack.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        return ActivityStack.getInstance();
    }

    /** Main runs; the push popup finishes itself, then is destroyed; an older Main's end keeps the newer. */
    @Test
    public void tracksUntilDestroyed() throws Exception {
        ActivityStack s = fresh();
        String m = MainActivity.class.getName(), p = PopupPushActivity.class.getName();
        var main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only create() runs here; the popup finishes itself during it, so it is registered but
        // finishing.
        var push = Robolectric.buildActivity(PopupPushActivity.class,
                new Intent().putExtra("extras", new HashMap<String, String>())).create();
        assertSame(main, s.getActivity(m));
        assertTrue(s.isClassRunning(MainActivity.class) && s.isNameRunning(m));
        assertSame(push.get(), s.getActivity(p));
        assertFalse(s.isClassRunning(PopupPushActivity.class) || s.isNameRunning(p));
        assertEquals(List.of(main), s.getRunningActivities());
        push.destroy();
        assertNull(s.getActivity(p));
        // Two Mains are registered under the same name, and destroying the older must not remove
        // the newer one's entry.
        var older = Robolectric.buildActivity(MainActivity.class).setup();
        var newer = Robolectric.buildActivity(MainActivity.class).setup().get();
        older.destroy();
        assertSame(newer, s.getActivity(m));
    }
}
