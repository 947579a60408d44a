/*
 * Checks, through the app's DataManager, that a permission dialog flag is kept per exact
 * permission list and that clear() removes them all.
 */
package rmg.droid.hitfm.data

import android.Manifest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rmg.droid.hitfm.Application

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {

    @Test
    fun permissionDialogFlagsPerListUntilCleared() {
        val dataManager = Application.inst.applicationComponent.dataManager()
        val audio = listOf(Manifest.permission.RECORD_AUDIO)
        val other = listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        dataManager.setWasPermissionDialog(audio)
        assertTrue(dataManager.isWasFirstPermissionDialog(audio))
        // A list that also contains the marked permission is still a separate list, with its own
        // unset flag.
        assertFalse(dataManager.isWasFirstPermissionDialog(other))

        dataManager.clear()
        assertFalse(dataManager.isWasFirstPermissionDialog(audio))
        assertFalse(dataManager.isWasFirstPermissionDialog(other))
    }
}
