/*
 * Holds the Activity passed in; getActivity returns it and carries no @Provides.
 */
package com.pelvatix.base.di.module

import android.app.Activity
import dagger.Module

@Module
class ActivityModule(private val activity: Activity) {

    fun getActivity(): Activity = activity
}
