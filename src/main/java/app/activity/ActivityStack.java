/*
 * Keeps a process-wide lookup of live activities keyed by class name. It is fed by lifecycle
 * callbacks that the singleton registers on the App instance the first time getInstance() runs.
 * Creating an activity stores it and destroying it drops it, so the map holds at most one activity
 * per class, the most recently created. Queries read that map and treat an entry as running only
 * while it is neither finishing nor destroyed.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.ixmevo.house.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityStack {
    private static ActivityStack instance;
    /**
     * Keyed by Activity class name, so a second instance of the same class replaces the first:
     * creating A1 then A2 leaves only A2. ConcurrentHashMap rejects null keys, so a null name
     * passed to a lookup throws.
     */
    private final Map<String, Activity> activities = new ConcurrentHashMap<>();

    private ActivityStack() {
        registerLifecycleCallbacks();
    }

    public static ActivityStack getInstance() {
        // Only activities created after this first construction are seen, because the callbacks
        // are registered in the constructor.
        if (instance == null) instance = new ActivityStack();
        return instance;
    }

    private void registerLifecycleCallbacks() {
        App.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                activities.put(activity.getClass().getName(), activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes the entry for this class name only while it is this instance, so a newer
                // instance of the same class that replaced it stays.
                activities.remove(activity.getClass().getName(), activity);
            }
        });
    }

    public Activity getActivity(String className) {
        return activities.get(className);
    }

    public List<Activity> getRunningActivities() {
        // Builds a new list on each call, leaving out entries that are still in the map but are
        // finishing or destroyed.
        List<Activity> runningActivities = new ArrayList<>();
        for (Activity a : activities.values()) {
            if (!a.isFinishing() && !a.isDestroyed()) runningActivities.add(a);
        }
        return runningActivities;
    }

    public boolean isClassRunning(Class<?> activityClass) {
        return isNameRunning(activityClass.getName());
    }

    public boolean isNameRunning(String className) {
        Activity a = activities.get(className);
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }
}
