/*
 * Keeps the app's activities in a stack ordered by when they were added, newest last. It closes
 * them singly, by class, by class name, all but one class, or all at once, and can then kill the
 * process. Every close goes through finish, which drops the activity from the stack and calls
 * Activity.finish only if it is not already finishing.
 */
package com.sfrog.zcj.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理，由 BaseApplication 的生命周期回调自动维护
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Removing first moves an activity that is already present to the top instead of listing
        // it twice.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 当前(栈顶)Activity，没有时返回 null
     */
    public Activity currentActivity() {
        // Walks from the top and skips activities that are finishing, returning the newest one
        // still live, or null if every entry is finishing or the stack is empty.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity a = activityStack.get(i);
            if (!a.isFinishing()) return a;
        }
        return null;
    }

    public void finishActivity() {
        finish(currentActivity());
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finish removes entries from the stack during the loop.
        for (Activity a : new ArrayList<>(activityStack)) {
            if (a.getClass().equals(cls)) finish(a);
        }
    }

    public void finishActivity(String className) {
        for (Activity a : new ArrayList<>(activityStack)) {
            if (a.getClass().getName().equals(className)) finish(a);
        }
    }

    public void finishAllActivity() {
        for (Activity a : new ArrayList<>(activityStack)) finish(a);
        activityStack.clear();
    }

    public void finishAllExcludeActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activityStack)) {
            if (!a.getClass().equals(cls)) finish(a);
        }
    }

    public void AppExit() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void finish(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }
}
