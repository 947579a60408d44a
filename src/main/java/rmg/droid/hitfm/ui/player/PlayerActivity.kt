/*
 * Plays a radio station's stream with ExoPlayer on a screen that shows a station carousel, a
 * region list and the current track's names and artwork. A carousel tap or the presenter's station
 * list goes through checkStantion, which copies the station's URL, name, logo and id into fields,
 * asks the presenter for track info, restarts the stream if it was playing and posts an ongoing
 * notification. On resume the activity binds to AdmanPlayerService, and the service's ad callbacks
 * stop the stream and then start it again. Two flags keep a restart from requesting another ad.
 * Push links in the launch or a new intent are opened once in another app.
 */
package rmg.droid.hitfm.ui.player

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.Space
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat as MediaNotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.slidingpanelayout.widget.SlidingPaneLayout

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.instreamatic.adman.IAdman
import com.instreamatic.adman.view.generic.DefaultAdmanView
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import javax.inject.Inject

import jp.wasabeef.glide.transformations.MaskTransformation

import rmg.droid.hitfm.Application
import rmg.droid.hitfm.R
import rmg.droid.hitfm.data.model.CurrentTrack
import rmg.droid.hitfm.data.model.RegionResponse
import rmg.droid.hitfm.data.model.StantionItems
import rmg.droid.hitfm.data.model.StantionResponse
import rmg.droid.hitfm.data.model.TrackInfoResponse
import rmg.droid.hitfm.service.AdmanPlayerService
import rmg.droid.hitfm.ui.adaman.CustomVoiceAdmanView
import rmg.droid.hitfm.ui.progress.EmptyBundle
import rmg.droid.hitfm.ui.progress.ProgressActivity

/**
 * isStopped is true while the stream is stopped, meaning a tap should start it. startPlayer sets
 * it to false and stopPlayer sets it back to true.
 */
class PlayerActivity : ProgressActivity(), PlayerMvpView, SlidingPaneLayout.PanelSlideListener, SlidingUpPanelLayout.PanelSlideListener, AdmanPlayerService.Listener {
    override val layout: Int
        get() = R.layout.settings
    override val dataView: Int
        get() = R.layout.view_state_data
    override val emptyBundle: EmptyBundle?
        get() = null

    /**
     * Filled by inject(), because lateinit properties throw UninitializedPropertyAccessException
     * if read before that.
     */
    @Inject lateinit var playerAdapter: PlayerAdapter
    @Inject lateinit var playerPresenter: PlayerPresenter
    @Inject lateinit var regionAdapter: RegionAdapter

    /**
     * Replaced on every initPlayer call. stopPlayer and onDestroy read it without an isInitialized
     * check, so initPlayer must have run first, which initViews does.
     */
    lateinit var player: SimpleExoPlayer
    /**
     * Set by showStantion or a carousel tap. getTrackInfo checks isInitialized, but
     * showNotification and both showtreckInfo overloads read it directly.
     */
    private lateinit var stantion: StantionItems
    /**
     * service, adman and admanView are set in bindModule and initAdman, and set back to null in
     * unbindModule and doneAdman.
     */
    private var service: AdmanPlayerService? = null
    private var adman: IAdman? = null
    private var admanView: DefaultAdmanView? = null

    /**
     * initAdman returns early while this is true; unbindModule resets it to false.
     */
    private var bound: Boolean = false
    /**
     * Set when startPlayer asks the service for an ad and cleared in onAudioAdEnds, so repeated
     * starts during one ad cycle request no further ad.
     */
    private var isAdmanStarted: Boolean = false

    /**
     * notify and cancel use the same id, so each showNotification replaces the earlier one and
     * onDestroy removes it.
     */
    private val NOTIFY_ID = 101
    /**
     * PLAY is shown on the button while stopped and PAUSE while playing.
     */
    private val PLAY = R.drawable.ic_play_icon_24px
    private val PAUSE = R.drawable.ic_pause_icon_24px

    private var isStopped = true
    /**
     * checkStantion copies the chosen station's stream URL here, and initPlayer builds its media
     * source from it.
     */
    private var stantionStreamLinks = ""
    private var stantionLogo = ""
    private var stantionId = ""
    /**
     * The last non-null title from the TrackInfoResponse overload, used as the notification text.
     */
    private var trackName = ""
    /**
     * True from onAudioAdStart until onAudioAdEnds clears it.
     */
    private var isPlayerStoppedByAdman: Boolean = false
    /**
     * Request code for RECORD_AUDIO permission requests made by checkPermission.
     */
    private val PERMISSIONS_REQUEST_RECORD_AUDIO = 1


    /**
     * The Space is hidden while the bottom panel is expanded and shown while it is collapsed.
     * Every other state (dragging, anchored, hidden) leaves it as it is.
     */
    override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
        val space = findViewById<Space>(R.id.space)
        when (newState) {
            SlidingUpPanelLayout.PanelState.EXPANDED ->
                space.visibility = View.GONE
            SlidingUpPanelLayout.PanelState.COLLAPSED ->
                space.visibility = View.VISIBLE
            else -> {
                space.visibility = space.visibility
            }
        }
    }

    /**
     * An intent sent to the running screen, for example from the notification's SINGLE_TOP intent,
     * arrives here instead of creating a new activity, so push links are checked again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkPush(intent)
    }

    companion object {
        fun createStartIntent(context: Context): Intent = createStartIntent(context, null)

        /**
         * The link extra is added only for a non-empty url. For example, null or "" gives a plain
         * launch intent, for which checkPush does nothing.
         */
        fun createStartIntent(context: Context, url: String?): Intent {
            val intent = Intent(context, PlayerActivity::class.java)
            if (!TextUtils.isEmpty(url)) {
                intent.putExtra("link", url)
            }
            return intent
        }
    }

    /**
     * Back first collapses an expanded or anchored panel. Only from the collapsed state, or in a
     * layout without slidingLayout, does it leave the screen.
     */
    override fun onBackPressed() {
        when {
        findViewById<SlidingUpPanelLayout>(R.id.slidingLayout) != null ->
            when {
                findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState === SlidingUpPanelLayout.PanelState.EXPANDED || findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState === SlidingUpPanelLayout.PanelState.ANCHORED -> {
                    findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
                else -> super.onBackPressed()
            }
        else -> super.onBackPressed()
        }
    }

    override fun inject() {
        // When activityComponent is null nothing is injected, and the first use of an injected
        // field then throws.
        activityComponent?.inject(this)
    }

    override fun attachView() {
        playerPresenter.attachView(this)
    }

    /**
     * Order matters: the presenter requests run while the adapters are set up, and the player
     * exists before any station callback can call stopPlayer. The launch intent's link is checked
     * after the views are ready.
     */
    override fun initViews() {
        findViewById<FloatingActionButton>(R.id.playButton).rippleColor = resources.getColor(R.color.purpleColor)
        initRecyclerStantion()
        initRecyclerRegion()
        initButton()
        initPlayer()
        initSettings()
        findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).addPanelSlideListener(this)
        // Turns on Firebase Messaging auto-init, so the app gets a registration token and can
        // receive pushes.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        checkPush(intent)
        checkPermission()
    }



    /**
     * Opens the pushed link in whatever app handles ACTION_VIEW for that URI, once: the extra is
     * then removed, so a recreated screen does not open it again.
     */
    private fun checkPush(intent: Intent?) {
        when {
            // For a null intent, hasExtra yields null and the elvis turns that into false, so
            // nothing happens.
            intent?.hasExtra("link") ?: false -> {
                val mIntent = Intent(Intent.ACTION_VIEW)
                val bundle = intent?.extras
                // The extra must be a String; any other type makes this cast throw.
                mIntent.data = Uri.parse(bundle?.get("link") as String?)
                startActivity(mIntent)
                intent?.removeExtra("link")
            }
        }
    }


    private fun initSettings() {
        // The settings icon only expands the bottom panel. The panel collapses again through back
        // or a drag.
        findViewById<AppCompatImageView>(R.id.settingsBottoms).setOnClickListener {
            findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
    }



    /**
     * The media source reads stantionStreamLinks at call time, so a station change only takes
     * effect once this runs again, which startPlayer does. The earlier player is released first.
     */
    private fun initPlayer() {
        // The meter drives adaptive track selection. The data source gets its own, separate meter.
        val bandwidthMeter = DefaultBandwidthMeter()
        val extractorsFactory = DefaultExtractorsFactory()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector( trackSelectionFactory)
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayer"), DefaultBandwidthMeter())
        // With null handler and listener, load errors of this source are not reported to this
        // class.
        val mediaSource = ExtractorMediaSource(Uri.parse(stantionStreamLinks), dataSourceFactory, extractorsFactory, null, null)
        if (::player.isInitialized) player.release()
        // prepare starts buffering, but sound starts only once playWhenReady is true, which
        // startPlayer sets.
        player = ExoPlayerFactory.newSimpleInstance( this,trackSelector)
        player.prepare(mediaSource)
    }

    private fun initButton() {
        // The thumb icons only change tints. showLike and showDisLike each tint one icon and clear
        // the other, so at most one is highlighted until likeRefresh clears both.
        findViewById<AppCompatImageView>(R.id.bottomThumbDown).setOnClickListener {
            showDisLike()
        }

        findViewById<AppCompatImageView>(R.id.bottomThumbUp).setOnClickListener {
            showLike()
        }

        // The presenter gets isStopped, so true asks it to start playback and false asks it to stop.
        findViewById<FloatingActionButton>(R.id.playButton).setOnClickListener { playerPresenter.playerRun(isStopped) }
    }

    private fun showLike() {
        findViewById<AppCompatImageView>(R.id.bottomThumbUp).setColorFilter(resources.getColor(R.color.purpleColor))
        findViewById<AppCompatImageView>(R.id.bottomThumbDown).colorFilter  = null
        FirebaseInstanceId.getInstance().instanceId
    }

    private fun showDisLike() {
        findViewById<AppCompatImageView>(R.id.bottomThumbDown).setColorFilter(resources.getColor(R.color.purpleColor))
        findViewById<AppCompatImageView>(R.id.bottomThumbUp).colorFilter  = null
    }

    private fun initRecyclerRegion() {
        // The presenter answers through showRegion, which fills the adapter set below.
        playerPresenter.getRegion()
        findViewById<RecyclerView>(R.id.recyclerList_of_webspaces).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerList_of_webspaces).adapter = regionAdapter
        // A region tap only shows its name in a toast.
        regionAdapter.onItemClick {
            showToast(it.name.toString())
        }
    }

    private fun initRecyclerStantion() {
        // The presenter answers through showStantion, which picks the default station and fills
        // playerAdapter.
        playerPresenter.getStantion()
        // Horizontal carousel; the true argument makes the list wrap around in a circle.
        val layoutManager = CarouselLayoutManager( CarouselLayoutManager.HORIZONTAL,true)
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        layoutManager.setMaxVisibleItems(1)
        findViewById<RecyclerView>(R.id.recyclerStantion).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerStantion).setHasFixedSize(true)
        // CenterScrollListener snaps the nearest station to the centre when scrolling stops.
        findViewById<RecyclerView>(R.id.recyclerStantion).addOnScrollListener(CenterScrollListener())
        findViewById<RecyclerView>(R.id.recyclerStantion).adapter = playerAdapter
        // A tapped station becomes the current one at once, and it keeps playing if the stream was
        // on.
        playerAdapter.onItemClick{
            stantion = it
            checkStantion()
        }
    }


    /**
     * Both branches copy the same fields. Only the playing branch wraps them in stopPlayer and
     * startPlayer, so the new URL is loaded by the initPlayer inside startPlayer. While stopped,
     * the player is not rebuilt until play is pressed. A station without streamUrl,
     * logoPathAbsolute or id makes the !! throw.
     */
    private fun checkStantion() {
        when(isStopped) {
            true -> {
                stantionStreamLinks = stantion.streamUrl!!
                findViewById<AppCompatTextView>(R.id.tvStantionName).text = stantion.name
                stantionLogo = stantion.logoPathAbsolute!!
                stantionId = stantion.id!!
                getTrackInfo()
            }
            else -> {
                // Stopping first stops the old stream and the presenter's checks, and it clears
                // the old track text before the new station's info is requested.
                stopPlayer()
                stantionStreamLinks = stantion.streamUrl!!
                findViewById<AppCompatTextView>(R.id.tvStantionName).text = stantion.name
                stantionLogo = stantion.logoPathAbsolute!!
                stantionId = stantion.id!!
                getTrackInfo()
                startPlayer()
            }
        }
        // Posted on every station change, whether the stream is playing or not.
        showNotification()
    }

    override fun showStantion(stantionResponse: StantionResponse?) {
        // The item at index 4 is the default station, so the list needs at least five items or
        // this throws IndexOutOfBoundsException.
        stantion = stantionResponse?.stationItems!![4]
        checkStantion()
        // A LinkedHashSet keeps insertion order and drops duplicates, which moves the default to
        // the front. For example, [A,B,C,D,E,F] becomes [E,A,B,C,D,F].
        val set = LinkedHashSet<StantionItems>()
        set.add(stantionResponse.stationItems!![4])
        set.addAll(stantionResponse.stationItems!!)
        playerAdapter.setStantion(set.toMutableList())
    }

    override fun showRegion(regionResponse: RegionResponse) {
        // regionItems must be non-null; the whole list replaces the adapter's items before the
        // redraw.
        regionAdapter.setItems(regionResponse.regionItems!!)
        regionAdapter.notifyDataSetChanged()
    }


    /**
     * Sets the playing state and button look, rebuilds the player from the current URL, starts
     * sound and asks the presenter to begin its checks, which stopPlayer ends with stopCheck.
     */
    override fun startPlayer() {
        isStopped = false
        findViewById<FloatingActionButton>(R.id.playButton).setImageResource(PAUSE)
        findViewById<FloatingActionButton>(R.id.playButton).backgroundTintList = resources.getColorStateList(R.color.color_accent)
        findViewById<AppCompatTextView>(R.id.tvStatus).text = getString(R.string.Online)
        initPlayer()
        player.playWhenReady = true
        playerPresenter.getCheck()
        // An ad is requested only once per cycle and not on the restart after an ad. For example,
        // the restart in onAudioAdEnds runs while isPlayerStoppedByAdman is true, so it requests
        // none.
        if (!isPlayerStoppedByAdman && !isAdmanStarted) {
            isAdmanStarted = true
            service?.startAdman()
        }
    }

    override fun stopPlayer() {
        isStopped = true
        findViewById<FloatingActionButton>(R.id.playButton).setImageResource(PLAY)
        findViewById<FloatingActionButton>(R.id.playButton).backgroundTintList = resources.getColorStateList(R.color.purpleColor)
        // stop keeps the instance; the next initPlayer releases it before creating a new one.
        player.stop()
        player.playWhenReady = false
        playerPresenter.stopCheck()
        clearTrackInfo()
    }

    private fun clearTrackInfo() {
        findViewById<AppCompatTextView>(R.id.tvTrackName).text = ""
        findViewById<AppCompatTextView>(R.id.tvPerformerName).text = ""
    }

    private fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }


    override fun detachView() {
        // The presenter is detached before the stream stops, so stopPlayer's stopCheck reaches a
        // detached presenter.
        playerPresenter.detachView()
        stopPlayer()
    }

    override fun getTrackInfo() {
        // Does nothing until a station is chosen or the station id is null.
        if (::stantion.isInitialized) {
            stantion.id?.let { playerPresenter.getCurrentTreckInfo(it) }
        }
    }

    /**
     * Toggles the Space for the SlidingPaneLayout the same way onPanelStateChanged does for the
     * bottom panel.
     */
    override fun onPanelClosed(panel: View) {
        Toast.makeText(this, "closed", Toast.LENGTH_SHORT).show()
        findViewById<Space>(R.id.space).visibility = View.VISIBLE
    }

    override fun onPanelOpened(panel: View) {
        Toast.makeText(this, "open", Toast.LENGTH_SHORT).show()
        findViewById<Space>(R.id.space).visibility = View.GONE
    }

    override fun onMessage(msg: String?) {
    }

    /**
     * Here tvTrackName receives the artist name and tvPerformerName the track title.
     */
    override fun showtreckInfo(trackInfoResponse: TrackInfoResponse?) {

        when {
            // toString on null gives "null", which is not empty. A null name therefore passes this
            // check, and the inner null branch clears the text.
            TextUtils.isEmpty(trackInfoResponse?.itArtistName.toString()) ->
                findViewById<AppCompatTextView>(R.id.tvTrackName).text = ""
            else -> {
                when (trackInfoResponse?.itArtistName) {
                    null -> {
                        findViewById<AppCompatTextView>(R.id.tvTrackName).text = ""
                    }
                    else ->   findViewById<AppCompatTextView>(R.id.tvTrackName).text = trackInfoResponse.itArtistName.toString()
                }
            }
        }


        when {
            TextUtils.isEmpty(trackInfoResponse?.itTrackName.toString()) ->
                findViewById<AppCompatTextView>(R.id.tvPerformerName).text = ""
            else -> {
                when (trackInfoResponse?.itTrackName) {
                    null -> {
                        findViewById<AppCompatTextView>(R.id.tvPerformerName).text = ""
                    }
                    else -> { findViewById<AppCompatTextView>(R.id.tvPerformerName).text = trackInfoResponse.itTrackName.toString()
                        // trackName changes only for a non-null title; otherwise the previous
                        // title stays in the notification.
                        trackName = trackInfoResponse.itTrackName.toString()
                    }
                }
            }
        }

        // With no artist picture the station logo is loaded instead. Both are centre-cropped, then
        // shaped by the R.drawable.bitmap mask.
        val pic = trackInfoResponse?.artist?.picture?.url
        when {
            TextUtils.isEmpty(pic) -> Glide.with(this)
                    .load(stantion.logoPathAbsolute)
                    .apply(bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.bitmap))))
                    .into(findViewById<AppCompatImageView>(R.id.imageBase))
            else -> {
                Glide.with(this)
                        .load(pic)
                        .apply(bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.bitmap))))
                        .into(findViewById<AppCompatImageView>(R.id.imageBase))
            }
        }

        // The like tints are cleared when the artist text on screen equals the response's artist.
        // For example, a null artist gives "null" against "", so the tints stay.
        val last = trackInfoResponse?.itArtistName
        val recent = findViewById<AppCompatTextView>(R.id.tvTrackName).text
        if (TextUtils.equals(last.toString(), recent.toString())){
            likeRefresh()
        }
    }

    /**
     * Here tvTrackName receives songTitle and tvPerformerName songArtist. This overload leaves
     * trackName and the like tints unchanged.
     */
    override fun showtreckInfo(currentTrack: CurrentTrack?) {
        when {
            TextUtils.isEmpty(currentTrack?.songTitle.toString()) ->
                findViewById<AppCompatTextView>(R.id.tvTrackName).text = ""
            else -> {
                when (currentTrack?.songTitle) {
                    null -> {
                        findViewById<AppCompatTextView>(R.id.tvTrackName).text = ""
                    }
                    else ->   findViewById<AppCompatTextView>(R.id.tvTrackName).text = currentTrack.songTitle.toString()
                }
            }
        }

        // Cleared first, so a null track or a null artist leaves it empty.
        findViewById<AppCompatTextView>(R.id.tvPerformerName).text = ""
        when {
          currentTrack != null -> {
              when {
                  currentTrack.songArtist != null -> findViewById<AppCompatTextView>(R.id.tvPerformerName).text = currentTrack.songArtist
              }
          }
        }

        val pic = currentTrack?.picture?.url
       when {
           TextUtils.isEmpty(pic) -> Glide.with(this)
                   .load(stantion.logoPathAbsolute)
                   .apply(bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.bitmap))))
                   .into(findViewById<AppCompatImageView>(R.id.imageBase))
           else -> {
               Glide.with(this)
                       .load(pic)
                       .apply(bitmapTransform(MultiTransformation(CenterCrop(), MaskTransformation(R.drawable.bitmap))))
                       .into(findViewById<AppCompatImageView>(R.id.imageBase))
           }
       }
    }

    private fun likeRefresh() {
        findViewById<AppCompatImageView>(R.id.bottomThumbUp).colorFilter  = null
        findViewById<AppCompatImageView>(R.id.bottomThumbDown).colorFilter  = null
    }

    private fun showNotification() {
        val notificationBuilder  = when {
            // From Android O on, the builder's channel id is the app name, the same id as the
            // channel created below before notify.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> NotificationCompat.Builder(Application.inst, getString(R.string.app_name))
            else -> NotificationCompat.Builder(Application.inst)
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val resultIntent = Intent(Application.inst, PlayerActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this intent. Both the tap and
        // the play action only reopen this screen through onNewIntent.
        val resultPendingIntent = PendingIntent.getActivity(Application.inst, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(resultPendingIntent).setSmallIcon(R.mipmap.ic_launcher_circle).setStyle(MediaNotificationCompat.MediaStyle())
        // Ongoing, so the user cannot swipe it away; onDestroy cancels it.
        notificationBuilder
                .setContentTitle(stantion.name)
                .setContentText(trackName)
                .setOngoing(true).setTicker("Внимание")
                .setWhen(System.currentTimeMillis())
                .addAction(R.drawable.ic_play_icon_24px, "Плей", resultPendingIntent)
                .setAutoCancel(true)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // Creating a channel that already exists does nothing, so repeated calls are
                // harmless.
                val channel = NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
            }
        }
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build())
    }


    override fun onResume() {
        super.onResume()
        // BIND_AUTO_CREATE creates the service if needed. The connection then calls bindModule
        // once the service is connected.
        bindService(Intent(Application.inst, AdmanPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Undoes the binding and takes down the ongoing notification; the stream stops in detachView,
     * and its player is released after it.
     */
    override fun onDestroy() {
        // The binding is undone before super.onDestroy, while the activity can still unbind.
        unbindModule()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFY_ID)
        super.onDestroy()
        player.release()
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            bindModule(binder)
        }

        // Called when the service's process is lost; the ad view and the binding are then dropped
        // as on destroy.
        override fun onServiceDisconnected(className: ComponentName) {
            unbindModule()
        }
    }

    private fun bindModule(binder: IBinder) {
        // The binder must be the service's LocalBinder, which a bind within this process gives.
        service = (binder as AdmanPlayerService.LocalBinder).service
        initAdman()
    }

    private fun unbindModule() {
        // The listener and the ad view are detached first, while the service and adman references
        // still exist. unbindService runs only after a connection, since service is set only then.
        doneAdman()
        if (service != null) {
            unbindService(connection)
            service = null
        }
        bound = false
    }

    /**
     * A still existing view is reused and bound to the service's adman. This activity becomes the
     * listener for the ad callbacks. An ad that is already playing, such as one started before a
     * resume, is shown at once.
     */
    private fun initAdman() {
        if (bound) return
        adman = service!!.adman
        if (admanView == null) {
            admanView = CustomVoiceAdmanView(this)
        }
        adman!!.bindModule(admanView)
        service!!.setListener(this)
        if (adman!!.isPlaying && admanView != null) {
            admanView?.show()
        }
    }

    /**
     * Order: the service stops calling back, the view closes and is unbound from adman, then both
     * references are cleared.
     */
    private fun doneAdman() {
        if (service != null) {
            service!!.setListener(null)
        }
        if (admanView != null) {
            admanView?.close()
            if (adman != null) {
                adman!!.unbindModule(admanView)
            }
            admanView = null
        }
        if (adman != null) {
            adman = null
        }
    }


    /**
     * Nothing is asked once RECORD_AUDIO is granted. After an earlier denial, an indefinite
     * snackbar asks first and requests the permission only when OK is tapped. Otherwise the
     * request is made at once.
     */
    private fun checkPermission() {
        val mainLayout = findViewById<View>(R.id.radio_main_layout)
        val success = ContextCompat.checkSelfPermission(baseContext, Manifest.permission.RECORD_AUDIO)
        if (success != PackageManager.PERMISSION_GRANTED) {
            val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
            if (shouldProvideRationale) {
                // Any exception from building or showing the snackbar is swallowed, and the
                // permission is then not requested.
                try {
                    Snackbar.make(mainLayout, R.string.permission_record_audio_rationale, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.ok) { ActivityCompat.requestPermissions(this@PlayerActivity, arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSIONS_REQUEST_RECORD_AUDIO) }.show()
                } catch (e: Exception) { }

            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSIONS_REQUEST_RECORD_AUDIO)
            }
        }
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
    }

    override fun onAudioAdStart() {
        // Runs on the UI thread because it touches views. The flag is set after stopping, so
        // onAudioAdEnds and startPlayer see the stream as stopped by the ad.
        runOnUiThread {
            stopPlayer()
            isPlayerStoppedByAdman = true
        }
    }

    /**
     * Restarts only if the stream is stopped. startPlayer runs while isPlayerStoppedByAdman is
     * still true, so it cannot start a new ad. Both flags are then cleared for the next cycle,
     * also when the stream already plays again.
     */
    override fun onAudioAdEnds() {
        when {
            // isStopped is read on the calling thread, before the UI-thread block is posted.
            isStopped -> runOnUiThread {
                startPlayer()
                isPlayerStoppedByAdman = false
                isAdmanStarted = false
            }
            else -> runOnUiThread {
                isPlayerStoppedByAdman = false
                isAdmanStarted = false
            }
        }
    }

    /**
     * Error and empty state buttons from ProgressActivity do nothing on this screen.
     */
    override fun errorButtonClick() {
    }

    override fun emptyButtonClick() {
    }
}
