/*
 * Supplies a FragmentManager by asking the ActivityModule to derive one from a Context taken from
 * a Provider. get() and the static provideInstance resolve the Context on every call and hand it
 * to proxyProvideFragmentManager, which rejects a null result from the module.
 */
package rmg.droid.hitfm.injection.module;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {  
  private final ActivityModule module;

  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideFragmentManagerFactory(ActivityModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FragmentManager get() {  
    return provideInstance(module, contextProvider);
  }

  public static FragmentManager provideInstance(ActivityModule module, Provider<Context> contextProvider) {
        return proxyProvideFragmentManager(module, contextProvider.get());
      }

  public static ActivityModule_ProvideFragmentManagerFactory create(ActivityModule module, Provider<Context> contextProvider) {  
    return new ActivityModule_ProvideFragmentManagerFactory(module, contextProvider);
  }

  /**
   * Callable with an already-resolved Context; a null from provideFragmentManager fails with the
   * given message instead of being returned.
   */
  public static FragmentManager proxyProvideFragmentManager(ActivityModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFragmentManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
