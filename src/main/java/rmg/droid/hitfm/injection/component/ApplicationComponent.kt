/*
 * Singleton Dagger component built from ApplicationModule. Dependent components such as
 * ActivityComponent see only what these provision methods expose, so a binding left out here
 * cannot be injected into activities.
 */
package rmg.droid.hitfm.injection.component

import android.app.Application
import android.content.Context

import dagger.Component

import javax.inject.Singleton

import rmg.droid.hitfm.data.DataManager
import rmg.droid.hitfm.data.local.PreferencesHelper
import rmg.droid.hitfm.data.remote.ApiService
import rmg.droid.hitfm.injection.ApplicationContext
import rmg.droid.hitfm.injection.module.ApplicationModule

/**
 * This is a Dagger component.
 *
 * Provides application-layer dependencies.
 */
@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {

    fun application(): Application
    @ApplicationContext fun context(): Context

    /**
     * Both api() and apiService() return the one singleton ApiService instance.
     */
    fun api(): ApiService
    fun apiService(): ApiService
    fun dataManager(): DataManager
    fun preferencesHelper(): PreferencesHelper
}
