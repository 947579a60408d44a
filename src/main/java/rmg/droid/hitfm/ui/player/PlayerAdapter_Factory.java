/*
 * Creates PlayerAdapter objects, which need no dependencies; each get() or static call builds a
 * new adapter.
 */
package rmg.droid.hitfm.ui.player;

import dagger.internal.Factory;

public final class PlayerAdapter_Factory implements Factory<PlayerAdapter> {
    private static final PlayerAdapter_Factory INSTANCE = new PlayerAdapter_Factory();

    public PlayerAdapter_Factory() {
    }

    @Override
    public PlayerAdapter get() {  
        return provideInstance();
    }

    public static PlayerAdapter provideInstance() {
            return new PlayerAdapter();
        }

    /**
     * Returns the shared static INSTANCE instead of allocating a factory per request, since the
     * factory has no instance fields.
     */
    public static PlayerAdapter_Factory create() {  
        return INSTANCE;
    }

    public static PlayerAdapter newPlayerAdapter() {
        return new PlayerAdapter();
    }
}
