/*
 * Creates RegionAdapter objects, which take no constructor arguments; every get() or
 * newRegionAdapter call allocates a new one.
 */
package rmg.droid.hitfm.ui.player;

import dagger.internal.Factory;

public final class RegionAdapter_Factory implements Factory<RegionAdapter> {
    private static final RegionAdapter_Factory INSTANCE = new RegionAdapter_Factory();

    public RegionAdapter_Factory() {
    }

    @Override
    public RegionAdapter get() {  
        return provideInstance();
    }

    public static RegionAdapter provideInstance() {
            return new RegionAdapter();
        }

    /**
     * Hands out the single static INSTANCE, since the factory keeps no per-use state.
     */
    public static RegionAdapter_Factory create() {  
        return INSTANCE;
    }

    public static RegionAdapter newRegionAdapter() {
        return new RegionAdapter();
    }
}
