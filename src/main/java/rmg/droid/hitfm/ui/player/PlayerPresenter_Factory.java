/*
 * Constructs a fresh PlayerPresenter on each get() call, passing the DataManager its stored
 * provider returns then. create() wraps a provider, while newPlayerPresenter takes the DataManager
 * directly.
 */
package rmg.droid.hitfm.ui.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import rmg.droid.hitfm.data.DataManager;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public PlayerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PlayerPresenter get() {  
        return provideInstance(dataManagerProvider);
    }

    public static PlayerPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
            return new PlayerPresenter(dataManagerProvider.get());
        }

    public static PlayerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {  
        return new PlayerPresenter_Factory(dataManagerProvider);
    }

    /**
     * Bypasses the provider when a DataManager is already available; no path in this class checks
     * it for null.
     */
    public static PlayerPresenter newPlayerPresenter(DataManager dataManager) {
        return new PlayerPresenter(dataManager);
    }
}
