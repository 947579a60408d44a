/*
 * Sets up process-wide state when the app starts: a StrictMode VM policy that logs violations, the
 * Dagger application component built around this instance, Firebase messaging when a Firebase app
 * is registered, and a background request for the instance ID token. The companion's inst is
 * assigned only at the end of onCreate, so reading inst or applicationComponent before then
 * throws.
 */
package rmg.droid.hitfm

import android.os.StrictMode
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging

import rmg.droid.hitfm.injection.component.ApplicationComponent
import rmg.droid.hitfm.injection.component.DaggerApplicationComponent
import rmg.droid.hitfm.injection.module.ApplicationModule

class Application : MultiDexApplication() {

    lateinit var applicationComponent: ApplicationComponent

    private var tracker: Tracker? = null
    private var googleAnalytics: GoogleAnalytics? = null

    @Synchronized
    fun getDefaultTracker(): Tracker? {
        return tracker
    }

    override fun onCreate() {
        super.onCreate()

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build())

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()

        val apps = FirebaseApp.getApps(this)
        if (apps.isNotEmpty()) {
            FirebaseMessaging.getInstance()
        }

        // The listener runs after onCreate has returned; a failed task is ignored, and on success
        // only the token's length is logged, not its value.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            // Получаем новый токен
            if (!task.isSuccessful) return@addOnCompleteListener
            val newToken = task.result!!.token
            Log.d("ASDASDEWC", "Token received, length " + newToken.length)
        }

        inst = this
    }

    companion object {
        lateinit var inst: Application

    }


}
