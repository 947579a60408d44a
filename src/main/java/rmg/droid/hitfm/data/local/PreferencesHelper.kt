/*
 * Marks, per distinct list of permissions, that the list's permission dialog was shown, as one
 * boolean in a private preferences file. A list never marked reads as false, and clear() drops
 * every key in that file at once.
 */
package rmg.droid.hitfm.data.local

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

import rmg.droid.hitfm.injection.ApplicationContext

/**
 * Flags kept in the app's SharedPreferences; a permission list is stored under its joined names.
 */
@Singleton
class PreferencesHelper @Inject constructor(@ApplicationContext context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun isWasFirstPermissionDialog(permissions: List<String>): Boolean =
            preferences.getBoolean(permissionKey(permissions), false)

    fun setWasPermissionDialog(permissions: List<String>) {
        preferences.edit().putBoolean(permissionKey(permissions), true).apply()
    }

    /**
     * Order and duplicates count: listOf(a, b) gives the prefix plus "a,b", while listOf(b, a)
     * gives a different key with its own flag.
     */
    private fun permissionKey(permissions: List<String>) = PREF_PERMISSION_DIALOG + permissions.joinToString(",")

    companion object {
        const val PREF_FILE_NAME = "hitfm_pref_file"
        private const val PREF_PERMISSION_DIALOG = "PREF_PERMISSION_DIALOG_"
    }
}
