/*
 * Dagger component for the application. The Builder takes the one required ApplicationModule, and
 * build() hands it to initialize, which wires memoizing providers for the preferences, the API
 * client and the data manager. The API client is made from the module's context and the
 * preferences provider, and the data manager from the preferences and API providers. Each accessor
 * then either reads one of these providers or asks the module directly.
 */
package rmg.droid.hitfm.injection.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rmg.droid.hitfm.data.DataManager;
import rmg.droid.hitfm.data.local.PreferencesHelper;
import rmg.droid.hitfm.data.remote.ApiService;
import rmg.droid.hitfm.injection.module.ApplicationModule;
import rmg.droid.hitfm.injection.module.ApplicationModule_ApiServiceFactory;
import rmg.droid.hitfm.injection.module.ApplicationModule_ProvideDataManagerFactory;

/**
 * PreferencesHelper, ApiService and DataManager are @Singleton: each is built once, on first use,
 * and shared by every caller of this component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private ApplicationModule applicationModule;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from the ones assigned before it, so moving a line up
   * would pass a null provider.
   */
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.preferencesHelperProvider = DoubleCheck.provider(
        () -> new PreferencesHelper(applicationModule.provideContext()));
    // The context is passed as a method reference, so the module's provideContext runs again on
    // each request instead of being cached.
    this.apiServiceProvider = DoubleCheck.provider(ApplicationModule_ApiServiceFactory.create(
        applicationModule, applicationModule::provideContext, preferencesHelperProvider));
    this.provideDataManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDataManagerFactory.create(
        applicationModule, preferencesHelperProvider, apiServiceProvider));
  }

  @Override
  public Application application() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(applicationModule.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNull(applicationModule.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService api() {
    // api() and apiService() read the same memoized provider, so both return one instance.
    return apiServiceProvider.get();
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException unless applicationModule() was called first.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
