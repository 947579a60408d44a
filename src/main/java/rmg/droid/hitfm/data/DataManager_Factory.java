/*
 * Builds DataManager objects from a PreferencesHelper and an ApiService, either by pulling each
 * from its stored Provider or from objects the caller passes in. The factory keeps only the two
 * providers, so each get() constructs a new DataManager and calls each provider once.
 */
package rmg.droid.hitfm.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import rmg.droid.hitfm.data.local.PreferencesHelper;
import rmg.droid.hitfm.data.remote.ApiService;

public final class DataManager_Factory implements Factory<DataManager> {
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ApiService> apiServiceProvider;

    public DataManager_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<ApiService> apiServiceProvider) {
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public DataManager get() {  
        return provideInstance(preferencesHelperProvider, apiServiceProvider);
    }

    public static DataManager provideInstance(Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider) {
            // The preferences helper is fetched before the API service, so providers with side
            // effects run in that order.
            return new DataManager(preferencesHelperProvider.get(), apiServiceProvider.get());
        }

    /**
     * Only wraps the providers; no dependency is fetched until get() runs.
     */
    public static DataManager_Factory create(Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider) {  
        return new DataManager_Factory(preferencesHelperProvider, apiServiceProvider);
    }

    /**
     * Skips providers entirely, for callers that already hold both dependencies.
     */
    public static DataManager newDataManager(PreferencesHelper preferencesHelper, ApiService apiService) {
        return new DataManager(preferencesHelper, apiService);
    }
}
