// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open pages (BaseActivity instances), oldest first.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public List<Activity> getActivityList() {
        return new ArrayList<>(mActivities);
    }

    /**
     * Finishes every open page except those of the given class.
     */
    public void killAll(Class<?> except) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (except == null || !except.isInstance(activity)) activity.finish();
        }
    }
}
