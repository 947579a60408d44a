/*
 * Injects presenters and adapters into MainActivity and PlayerActivity, taking the DataManager
 * from an ApplicationComponent. A Builder must receive that ApplicationComponent before build().
 * The component keeps the reference, and on each inject call it constructs new presenters and
 * adapters. It writes them into the activity through the static members-injector methods.
 */
package rmg.droid.hitfm.injection.component;

import dagger.internal.Preconditions;

import rmg.droid.hitfm.injection.module.ActivityModule;
import rmg.droid.hitfm.ui.main.MainActivity;
import rmg.droid.hitfm.ui.main.MainActivity_MembersInjector;
import rmg.droid.hitfm.ui.main.MainPresenter;
import rmg.droid.hitfm.ui.player.PlayerActivity;
import rmg.droid.hitfm.ui.player.PlayerActivity_MembersInjector;
import rmg.droid.hitfm.ui.player.PlayerAdapter;
import rmg.droid.hitfm.ui.player.PlayerPresenter;
import rmg.droid.hitfm.ui.player.RegionAdapter;

public final class DaggerActivityComponent implements ActivityComponent {
  private ApplicationComponent applicationComponent;

  private DaggerActivityComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Builds a new presenter on each call; a null DataManager from the application component is
   * rejected with the given message rather than reaching the presenter.
   */
  private MainPresenter getMainPresenter() {    
    return new MainPresenter(Preconditions.checkNotNull(
                applicationComponent.dataManager(), 
                "Cannot return null from a non-@Nullable component method"));
  }

  private PlayerPresenter getPlayerPresenter() {    
    return new PlayerPresenter(Preconditions.checkNotNull(
                applicationComponent.dataManager(), 
                "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(PlayerActivity playerActivity) {
    injectPlayerActivity(playerActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMainPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * The presenter is set first, then a fresh PlayerAdapter and RegionAdapter, so each injected
   * activity gets its own objects, none shared with earlier injections.
   */
  private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
    PlayerActivity_MembersInjector.injectPlayerPresenter(instance, getPlayerPresenter());
    PlayerActivity_MembersInjector.injectPlayerAdapter(instance, new PlayerAdapter());
    PlayerActivity_MembersInjector.injectRegionAdapter(instance, new RegionAdapter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    public ActivityComponent build() {    
      // Every presenter lookup dereferences this component, so building without it is refused; for
      // example, builder().build() alone throws IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {    
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null is rejected here, so build() only sees null when this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {    
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
