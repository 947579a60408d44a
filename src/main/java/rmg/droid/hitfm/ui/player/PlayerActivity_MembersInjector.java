/*
 * Fills a PlayerActivity's presenter field and its two adapter fields. injectMembers takes all
 * three from stored providers, while the static inject methods set one field at a time. The static
 * setters assign the fields directly, so those fields must be visible from this package. Code that
 * reads the fields must run after injection.
 */
package rmg.droid.hitfm.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {  
  private final Provider<PlayerPresenter> playerPresenterProvider;

  private final Provider<PlayerAdapter> playerAdapterProvider;

  private final Provider<RegionAdapter> regionAdapterProvider;

  public PlayerActivity_MembersInjector(Provider<PlayerPresenter> playerPresenterProvider,
                                 Provider<PlayerAdapter> playerAdapterProvider,
                                 Provider<RegionAdapter> regionAdapterProvider) {  
    this.playerPresenterProvider = playerPresenterProvider;
    this.playerAdapterProvider = playerAdapterProvider;
    this.regionAdapterProvider = regionAdapterProvider;
  }

  public static MembersInjector<PlayerActivity> create(Provider<PlayerPresenter> playerPresenterProvider, Provider<PlayerAdapter> playerAdapterProvider, Provider<RegionAdapter> regionAdapterProvider) {  
      return new PlayerActivity_MembersInjector(playerPresenterProvider, playerAdapterProvider, regionAdapterProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {  
    // Each provider is queried once per call, in presenter, player adapter, region adapter order;
    // calling again replaces all three fields.
    injectPlayerPresenter(instance, playerPresenterProvider.get());
    injectPlayerAdapter(instance, playerAdapterProvider.get());
    injectRegionAdapter(instance, regionAdapterProvider.get());
  }

  /**
   * Lets the activity component set the field without a MembersInjector instance; a null argument
   * is stored as is.
   */
  public static void injectPlayerPresenter(PlayerActivity instance, PlayerPresenter playerPresenter) {  
    instance.playerPresenter = playerPresenter;
  }

  public static void injectPlayerAdapter(PlayerActivity instance, PlayerAdapter playerAdapter) {  
    instance.playerAdapter = playerAdapter;
  }

  public static void injectRegionAdapter(PlayerActivity instance, RegionAdapter regionAdapter) {  
    instance.regionAdapter = regionAdapter;
  }
}
