/*
 * Dagger module that wraps a single Application and hands it out as Application, as the qualified
 * application Context and through its Resources. It also builds the singleton ApiService and
 * DataManager.
 */
package rmg.droid.hitfm.injection.module

import android.app.Application
import android.content.Context
import android.content.res.Resources

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import rmg.droid.hitfm.data.DataManager
import rmg.droid.hitfm.data.local.PreferencesHelper
import rmg.droid.hitfm.data.remote.ApiService
import rmg.droid.hitfm.injection.ApplicationContext

/**
 * This module provides all required dependencies about whole application context
 * by the one of object of type Application.
 */
@Module
class ApplicationModule(private val application: Application) {

    @Provides
    fun provideApplication(): Application = application

    @Provides
    @ApplicationContext
    fun provideContext(): Context = application

    @Provides
    fun provideResources(): Resources = application.resources

    /**
     * Singleton scope means the first request builds ApiService from the application context, and
     * every later injection in ApplicationComponent reuses that instance.
     */
    @Provides
    @Singleton
    fun apiService(@ApplicationContext context: Context, preferencesHelper: PreferencesHelper): ApiService {
        return ApiService.newApiService(context)
    }

    /**
     * Also singleton-scoped, so DataManager is created once and holds the same ApiService that the
     * rest of the component receives.
     */
    @Provides
    @Singleton
    fun provideDataManager(preferencesHelper: PreferencesHelper, apiService: ApiService): DataManager {
        return DataManager(preferencesHelper, apiService)
    }

}
