// The host's part, which Android plays on a device, done here under Robolectric for the start and
// the tests: it runs the radio API replacement server where the api_base_url setting points,
// creates the real AdmanPlayerService for bindService (Robolectric creates none) and opens the
// screen of the manifest's launcher intent.
package host

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import java.io.File
import java.net.BindException
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import radioapi.RadioApiServer
import rmg.droid.hitfm.R
import rmg.droid.hitfm.service.AdmanPlayerService

object Host {

    /** The server's working copy of stubs/server/radio-api.json, fresh for each start. */
    val dataFile = File("target/radio-api.json")

    private var server: RadioApiServer? = null

    /** The service that the launched screen binds. */
    lateinit var admanService: AdmanPlayerService

    fun startServer() {
        File("stubs/server/radio-api.json").copyTo(dataFile, overwrite = true)
        if (server != null) return
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
        server = RadioApiServer(dataFile, File("stubs/server/images"))
        try {
            server!!.start(port)
        } catch (e: BindException) {
            // An earlier Robolectric sandbox in this JVM already serves the same file there.
        }
    }

    fun bindAdmanService() {
        val app = RuntimeEnvironment.getApplication()
        // The service is created here before any bind, and its onBind gets an empty Intent, unlike
        // Android, which creates it on the first bindService and passes that call's intent.
        admanService = Robolectric.buildService(AdmanPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AdmanPlayerService::class.java), admanService.onBind(Intent()))
    }

    /** Starts the launcher activity as Android does, through the real Application. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(): ActivityController<T> {
        startServer()
        bindAdmanService()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** Runs the main looper until the condition holds, while the app's background calls finish. */
    fun idleUntil(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
