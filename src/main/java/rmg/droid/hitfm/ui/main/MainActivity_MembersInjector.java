/*
 * Used by a component after the activity exists. Each injectMembers call asks the provider again,
 * so a scoped provider yields a shared presenter and an unscoped one a new presenter.
 */
package rmg.droid.hitfm.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the presenter field on an existing MainActivity, so that field must stay reachable from
 * this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Static, so a caller already holding a presenter can set it without building an injector.
   */
  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
