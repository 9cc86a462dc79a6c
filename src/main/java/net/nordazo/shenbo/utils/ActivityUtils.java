/*
 * Keeps one shared static list of live activities. Callers add and remove entries one at a time,
 * and removeAll finishes every activity still running before emptying the list.
 */
package net.nordazo.shenbo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, added and removed by BaseActivity. An empty list means the app
 * has no screen open.
 */
public class ActivityUtils {

    public static List<Activity> list = new ArrayList<>();

    public static void add(Activity activity) {
        list.add(activity);
    }

    public static void remove(Activity activity) {
        list.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public static void removeAll() {
        // Loops over a copy, so a change to the list while the loop runs cannot break it;
        // isFinishing skips activities already closing.
        for (Activity activity : new ArrayList<>(list)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once, before the finished activities are destroyed, so their later remove
        // calls find nothing, which List.remove ignores.
        list.clear();
    }
}
