package rmg.droid.hitfm.injection.module

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import dagger.Module
import dagger.Provides

import rmg.droid.hitfm.injection.ActivityContext

/**
 * This module provides all required dependencies about Activity
 * by the one of object of type Activity.
 */
@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    @ActivityContext
    fun provideContext(): Context {
        return activity
    }

    @Provides
    fun provideFragmentManager(@ActivityContext context: Context): FragmentManager {
        // This cast throws ClassCastException unless the Activity given to this module is an
        // AppCompatActivity.
        return (context as AppCompatActivity).supportFragmentManager
    }
}
