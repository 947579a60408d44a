/*
 * Creates a new MainPresenter on each get() call, constructed with whatever DataManager the stored
 * provider returns at that moment.
 */
package rmg.droid.hitfm.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import rmg.droid.hitfm.data.DataManager;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainPresenter get() {  
        return provideInstance(dataManagerProvider);
    }

    public static MainPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
            return new MainPresenter(dataManagerProvider.get());
        }

    public static MainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {  
        return new MainPresenter_Factory(dataManagerProvider);
    }

    /**
     * Builds a presenter from a DataManager the caller already holds; unlike provideInstance, it
     * does no provider lookup.
     */
    public static MainPresenter newMainPresenter(DataManager dataManager) {
        return new MainPresenter(dataManager);
    }
}
