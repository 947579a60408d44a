/*
 * Returns the Resources supplied by ApplicationModule.provideResources. The factory has no
 * dependencies, so it keeps just the module, and every path ends in proxyProvideResources.
 */
package rmg.droid.hitfm.injection.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {  
  private final ApplicationModule module;

  public ApplicationModule_ProvideResourcesFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public Resources get() {  
    return provideInstance(module);
  }

  public static Resources provideInstance(ApplicationModule module) {
        return proxyProvideResources(module);
      }

  public static ApplicationModule_ProvideResourcesFactory create(ApplicationModule module) {  
    return new ApplicationModule_ProvideResourcesFactory(module);
  }

  /**
   * Rejects a null Resources from the module with the given message rather than returning it.
   */
  public static Resources proxyProvideResources(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
