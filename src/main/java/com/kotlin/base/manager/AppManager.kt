/*
 * Keeps one process-wide stack of activities that screens register with pushActivity, so that one
 * screen or all of them can be finished later. The lazy delegate builds the manager on first
 * access, and every accessor in the companion returns that same object.
 */
package com.kotlin.base.manager

import android.app.Activity
import java.util.Stack

class AppManager private constructor(){

    /**
     * Pushing the same activity twice stores it twice, and a later remove takes out only the first
     * copy.
     */
    private val activityStack = Stack<Activity>()

    companion object {

        @get:JvmName("instance")
        val instance: AppManager by lazy { AppManager()}

        // the names the screens call it by
        fun getInstance() = instance
        fun getInstanceLazy() = instance
        val INSTANCE get() = instance
    }

    /**
     * 添加Activity
     */
    fun pushActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 移除Activity
     */
    fun finishActivity(activity: Activity) {
        activity.finish()
        // The activity is finished even if it was never pushed; in that case remove simply returns
        // false.
        activityStack.remove(activity)
    }

    /**
     * 移除所有Activity
     */
    fun finishAllActivities() {
        for (activity in activityStack) {
            activity.finish()
        }
        // The stack is cleared only after the loop, so nothing is removed from it while it is
        // being iterated here.
        activityStack.clear()
    }
}
