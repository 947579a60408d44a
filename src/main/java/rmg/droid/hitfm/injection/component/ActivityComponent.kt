/*
 * Per-activity Dagger component that combines the bindings ApplicationComponent exposes with
 * ActivityModule and injects fields into MainActivity and PlayerActivity, so any activity needing
 * injection must get its own inject method here.
 */
package rmg.droid.hitfm.injection.component

import dagger.Component

import rmg.droid.hitfm.injection.PerActivity
import rmg.droid.hitfm.injection.module.ActivityModule
import rmg.droid.hitfm.ui.main.MainActivity
import rmg.droid.hitfm.ui.player.PlayerActivity

/**
 * This component inject dependencies to all Activities across the application
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {

    fun inject(mainActivity: MainActivity)
    fun inject(playerActivity: PlayerActivity)

}
