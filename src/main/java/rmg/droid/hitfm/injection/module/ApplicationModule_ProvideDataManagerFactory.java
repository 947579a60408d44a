/*
 * Obtains a DataManager from ApplicationModule.provideDataManager, feeding it a PreferencesHelper
 * and an ApiService pulled from providers. Construction is left to the module method rather than
 * done here, so any setup in that method applies. Each get() resolves both providers and goes
 * through provideInstance to proxyProvideDataManager, which rejects a null result.
 */
package rmg.droid.hitfm.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rmg.droid.hitfm.data.DataManager;
import rmg.droid.hitfm.data.local.PreferencesHelper;
import rmg.droid.hitfm.data.remote.ApiService;

public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {  
  private final ApplicationModule module;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module,
                                              Provider<PreferencesHelper> preferencesHelperProvider,
                                              Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DataManager get() {  
    return provideInstance(module, preferencesHelperProvider, apiServiceProvider);
  }

  public static DataManager provideInstance(ApplicationModule module, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider) {
        // Both providers are resolved on every call, so an ApiService provider that does not cache
        // would build a new service each time.
        return proxyProvideDataManager(module, preferencesHelperProvider.get(), apiServiceProvider.get());
      }

  public static ApplicationModule_ProvideDataManagerFactory create(ApplicationModule module, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiService> apiServiceProvider) {  
    return new ApplicationModule_ProvideDataManagerFactory(module, preferencesHelperProvider, apiServiceProvider);
  }

  /**
   * Entry point when both dependencies are already at hand; a null from the module fails with the
   * given message.
   */
  public static DataManager proxyProvideDataManager(ApplicationModule instance, PreferencesHelper preferencesHelper, ApiService apiService) {
    return Preconditions.checkNotNull(instance.provideDataManager(preferencesHelper, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
