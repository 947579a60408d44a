/*
 * Produces the ApiService by delegating to ApplicationModule.apiService with a Context and a
 * PreferencesHelper. The factory stores the module and two providers. Every get() resolves both
 * providers afresh and routes through provideInstance to proxyApiService, where the null check
 * lives. Whether successive calls yield the same ApiService depends on the module method, not on
 * this class.
 */
package rmg.droid.hitfm.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rmg.droid.hitfm.data.local.PreferencesHelper;
import rmg.droid.hitfm.data.remote.ApiService;

public final class ApplicationModule_ApiServiceFactory implements Factory<ApiService> {  
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ApplicationModule_ApiServiceFactory(ApplicationModule module,
                                      Provider<Context> contextProvider,
                                      Provider<PreferencesHelper> preferencesHelperProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ApiService get() {  
    return provideInstance(module, contextProvider, preferencesHelperProvider);
  }

  public static ApiService provideInstance(ApplicationModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        // The Context is resolved before the PreferencesHelper, matching the argument order of the
        // module method.
        return proxyApiService(module, contextProvider.get(), preferencesHelperProvider.get());
      }

  public static ApplicationModule_ApiServiceFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {  
    return new ApplicationModule_ApiServiceFactory(module, contextProvider, preferencesHelperProvider);
  }

  /**
   * A null ApiService from the module is rejected with the given message, so callers never receive
   * null.
   */
  public static ApiService proxyApiService(ApplicationModule instance, Context context, PreferencesHelper preferencesHelper) {
    return Preconditions.checkNotNull(instance.apiService(context, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
