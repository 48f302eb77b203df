/*
 * Runs the app's single activity: it inflates the data-bound main layout, connects the navigation
 * host, the bottom-sheet menu and the activity-scoped view models, and starts background
 * collectors for theme, content-frame visibility and update checks. Layout click handlers then
 * call its public methods, which close menus, set shared-axis transitions on the fragment being
 * left and navigate. Post sharing reads the current post from the post view model and flattens its
 * markup through formatPostText. onCreate must run first, because navController and bottomMainMenu
 * are lateinit fields that most handlers use.
 */
package com.quamenex.ldshymns.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.transition.TransitionManager
import app.content.ContentViewModel
import app.player.PlaybackState
import app.player.PlaybackViewModel
import app.posts.PostViewModel
import app.settings.SettingsViewModel
import app.settings.applyThemeMode
import app.ui.BannerAdLoader
import app.ui.HeaderIconLoader
import app.ui.UpdateCheckListener
import app.ui.binding.ActivityMainBinding
import app.ui.dialogs.FragmentType
import app.ui.util.animateButtonClick
import app.ui.util.fadeInVisibility
import app.ui.util.showExitDialog
import app.ui.util.slideInVisibility
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialSharedAxis
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.quamenex.ldshymns.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    /**
     * Each viewModels delegate is scoped to this activity, so fragments that request
     * activity-scoped view models get these same instances.
     */
    private val postModelLazy = viewModels<PostViewModel>()
    val settingsViewModelLazy = viewModels<SettingsViewModel>()
    private val appViewModelLazy = viewModels<ContentViewModel>()
    private val updateViewModelLazy = viewModels<PlaybackViewModel>()
    private val menuViewModelLazy = viewModels<PlaybackState>()

    /**
     * The fragment on screen in the main nav host, taken as the first child of that host's
     * fragment manager; handlers set its exit and reenter transitions just before navigating away.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_main)
            ?.childFragmentManager
            ?.fragments?.first()

    val postViewModel: PostViewModel
        get() = postModelLazy.value

    private val appViewModel: ContentViewModel
        get() = appViewModelLazy.value

    /**
     * Builds share text from a post body. Bold, italic and underline tags are removed, and a
     * double line break becomes a blank line, so "<b>Hi</b><br/><br/>there" becomes "Hi\n\nthere".
     */
    fun formatPostText(postbody: String?, postType: Long?): String {

        val finalText = postbody?.replace("<b>", "")
            ?.replace("</b>", "")
            ?.replace("<i>", "")
            ?.replace("</i>", "")
            ?.replace("<u>", "")
            ?.replace("</u>", "")
            ?.replace("<br/><br/>", "\n\n")
        // A non-empty post link adds a "Source:" footer after a dashed line; with no link, the
        // footer is the settings view model's current status value.
        val source =
            if (!postViewModel.posts.value?.link.isNullOrEmpty() && postViewModel.posts.value?.link != "") {
                "-------- \n Source:\n ${postViewModel.posts.value?.link}"
            } else {
                settingsViewModelLazy.value.status.value
            }


        // Post type 1 gets the daily-reflection layout: heading, date, title and passage, then the
        // body and footer. Any other type, including null, gets a title line, the body and the
        // footer.
        val formattedMessage = if (postType != null && postType == 1L) {
            "Daily Reflection \n${postViewModel.posts.value?.date} \n\n" +
                    "${postViewModel.posts.value?.title} \n${postViewModel.posts.value?.biblePassage} \n" +
                    "$finalText \n" +
                    source
        } else {
            "$title \n\n$finalText \n" +
                    "$source"
        }
        return formattedMessage
    }

    /**
     * Closes the bottom menu first, then opens the publisher's store page in whatever app handles
     * the web link.
     */
    fun moreApp(view: View) {
        closeMainMenu(view)
        val moreIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher")
            )
        startActivity(moreIntent)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_main
        )

        // Two-pane mode is detected only by whether the inflated layout variant contains the
        // second nav host view. The result is stored in the content view model so fragments can
        // read it.
        val isTwoPane =
            findViewById<View>(R.id.nav_host_fragment_main_two) != null
        appViewModel.isTwoPane.value = isTwoPane
        // The layout variables are bound before lifecycleOwner is set, so LiveData in the bindings
        // updates views for as long as this activity lives.
        binding.setPlaybackViewModel(updateViewModelLazy.value)
        binding.setPlaybackState(menuViewModelLazy.value)
        binding.setContentViewModel(appViewModel)
        binding.lifecycleOwner = this

        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        // navController must be set here, before any click handler can run, because it is lateinit
        // and every navigation method reads it.
        navController = navHostFragment.navController
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        bottomMainMenu = BottomSheetBehavior.from(binding.bottomMainMenu.menuLayout)
        lifecycleScope.launchWhenCreated {
            BannerAdLoader(this@MainActivity).loadBanner()

        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Subscribes this device to the "lds" messaging topic on every creation. The theme
        // collector below re-applies the mode each time the preference flow emits.
        FirebaseMessaging.getInstance().subscribeToTopic("lds")
        // The theme picked in Settings, applied now and on each change
        lifecycleScope.launch { settingsViewModelLazy.value.themeModePreferenceFlow.collect { applyThemeMode(it) } }

        ///collecting live data from other sources
        lifecycleScope.launchWhenCreated {
            // The one-second wait postpones the first fade of the content frame until after
            // startup. After that, each true value hides the frame and each false value shows it.
            delay(1000)
            appViewModel.hideContentFrame.collect {
                if (it) {
                    binding.contentFrame?.fadeInVisibility(View.GONE)
                } else {
                    binding.contentFrame?.fadeInVisibility(View.VISIBLE)

                }
            }
        }
        lifecycleScope.launch {
            updateViewModelLazy.value.checkForUpdate
                .collect {
                    // Each emitted value waits ten seconds before it is checked. A true value then
                    // reads the "lds/updateCheck" database node once, and the result goes to
                    // UpdateCheckListener.
                    delay(10000)
                    if (it) {
                        val databaseFirebase = FirebaseDatabase.getInstance()
                        databaseFirebase.getReference("lds").child("updateCheck")
                            .addListenerForSingleValueEvent(UpdateCheckListener(this@MainActivity))
                    }
                }
        }

        lifecycleScope.launch { HeaderIconLoader(this@MainActivity).loadImages() }
        // Stays null in the single-pane layout; sendMessage uses that to choose which nav host to
        // navigate in.
        secondNavHostView = this.findViewById(R.id.nav_host_fragment_main_two)
    }

    override fun onDestroy() {
        // Forwards lifecycle calls to the banner only when an AdView has been assigned to the
        // field; until then these calls do nothing.
        adView?.destroy()

        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    fun openSearchFragment(view: View) {
        closeMainMenu(view)
        currentFragment?.let {
            // The outgoing screen slides back along the Z axis over 900 ms, and the reverse plays
            // when the user returns to it. The same pair is repeated in each navigating handler.
            it.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { setDuration(900) }
            it.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { setDuration(900) }
        }
        navController.navigate(R.id.searchFragment, null, null, null)
    }

    fun openAboutFragment(view: View) {
        hideNotification()
        navController.navigate(R.id.DFragmentAbout, null, null, null)
    }

    fun openAllBrinetixFragment(view: View) {
        // Sets the fragment type before navigating so the destination reads FRAGMENT_ALLHYMNS from
        // the shared view model when it starts.
        appViewModel.fragmentType.value = FragmentType.FRAGMENT_ALLHYMNS
        closeMainMenu(view)
        currentFragment?.let {
            it.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { setDuration(900) }
            it.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { setDuration(900) }
        }
        navController.navigate(R.id.fragmentBrinetix, null, null, null)
    }

    fun openDonateFragment(view: View) {
        closeMainMenu(view)
        navController.navigate(R.id.DFragmentDonate, null, null, null)
    }

    fun openFavouritesFragment(view: View) {
        closeMainMenu(view)
        currentFragment?.let {
            it.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { setDuration(900) }
            it.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { setDuration(900) }
        }
        navController.navigate(R.id.fragmentFav, null, null, null)
    }

    fun openHistory(view: View) {
        closeMainMenu(view)
        currentFragment?.let {
            it.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { setDuration(900) }
            it.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { setDuration(900) }
        }
        navController.navigate(R.id.fragmentHistory, null, null, null)
    }

    /**
     * Animates the option icon into the notification card. beginDelayedTransition must run before
     * the card becomes visible, or the change appears at once with no container transform.
     */
    fun openOptionMenu(view: View) {
        lifecycleScope.launch { view.animateButtonClick() }
        binding.menuParent.visibility = View.VISIBLE
        val transition = MaterialContainerTransform()
        transition.startView = binding.headerView.optionMenuIcon
        transition.endView = binding.notifCardview
        transition.scrimColor = Color.TRANSPARENT
        transition.endElevation = 50f
        transition.addTarget(binding.notifCardview)
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
        binding.notifCardview.visibility = View.VISIBLE
    }

    fun openSettings(view: View) {
        hideNotification()
        navController.navigate(R.id.DFragmentSettings, null, null, null)
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, the same listing opens
     * through its web URL.
     */
    fun reviewApp(view: View) {
        closeMainMenu(view)
        try {
            val marketIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            startActivity(marketIntent)
        } catch (anf: ActivityNotFoundException) {
            val marketIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            startActivity(marketIntent)
        }
    }

    /**
     * In two-pane layouts the message screen opens in the second host, using that graph's own
     * destination id.
     */
    fun sendMessage(view: View) {
        closeMainMenu(view)
        if (secondNavHostView == null) navController.navigate(
            R.id.sendMessageFragment, null, null, null
        ) else {
            secondNavHostView!!.findNavController().navigate(
                R.id.sendMessageFragment2, null, null, null
            )
        }
    }

    fun share(view: View) {
        val postType = postViewModel.posts.value?.postType
        val postTitle = postViewModel.posts.value?.title
        val postbody = postViewModel.posts.value?.body
        val finalPostBody = formatPostText(postbody, postType)
        // Post type 2 uses the post title as the subject; every other type, including null, uses
        // "Daily Reflection".
        val subject = if (postType != null && postType == 2L) postTitle else "Daily Reflection"

        val iShare = Intent(Intent.ACTION_SEND)
        iShare.type = "text/plain"
        iShare.putExtra(Intent.EXTRA_SUBJECT, subject)
        iShare.putExtra(Intent.EXTRA_TEXT, finalPostBody)

        // Logs a SELECT_CONTENT analytics event tagged DR_allShare before the share chooser opens.
        applicationContext?.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, "DR_allShare")
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "DR_allShare")

            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }

        startActivity(Intent.createChooser(iShare, "Share Post"))
    }

    /**
     * Shares a fixed invitation with the app's store link, built from the running packageName,
     * through the system chooser.
     */
    fun shareApp(view: View) {
        hideNotification()
        val shareText =
            "Hello Friend, download Church of Jesus Christ of Latter-day Saints(LDS) Brinetix app on " +
                    "PlayStore, it comes with special features. use the link below \n " +
                    "https://play.google.com/store/apps/details?id=$packageName"
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, "Download: LDS Brinetix")
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, "Share: LDS Brinetix"))
    }

    fun whatsAppShare(view: View) {
        val postType = postViewModel.posts.value?.postType
        val postbody = postViewModel.posts.value?.body
        val finalPostBody = formatPostText(postbody, postType)

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, finalPostBody)
        sendIntent.type = "text/plain"

        // Sends straight to the messaging app's package. If no activity accepts it, the send URI
        // is tried next, and a toast appears only when that also fails.
        try {
            sendIntent.setPackage("com.whatsapp")
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                val sendIntentUri =
                    Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?text=$finalPostBody"))
                startActivity(sendIntentUri)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    "Error: It seems you dont have whatsApp on your device",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The analytics event is logged after the share attempt, whether or not it reached an app.
        applicationContext?.let {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(it)
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, "DR_WhatsAppShare")
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "DR_WhatsAppShare")

            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }

    }


    fun openBibleFragment(view: View) {
    }

    fun openCommunionFragment(view: View) {
    }

    fun openExtrasFragment(view: View) {
    }

    /**
     * Reverses openOptionMenu: the card is hidden at once, and its parent overlay fades out to
     * GONE.
     */
    private fun hideNotification() {
        binding.notifCardview.visibility = View.INVISIBLE
        binding.menuParent.fadeInVisibility(View.GONE)
    }

    /**
     * Collapses the bottom sheet; the view argument exists only so layouts can bind this as a
     * click handler.
     */
    fun closeMainMenu(view: View) {
        bottomMainMenu.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun closeMenu(view: View) {
        hideNotification()
    }

    fun emptyClick(view: View) {}

    fun exitApp(view: View) {
        hideNotification()
        showExitDialog()
    }

    fun openBlogFragment(view: View) {
        // Taps are ignored while the splash destination is showing; otherwise the blog fragment
        // type is set and the posts screen opens.
        if (navController.currentDestination?.id != R.id.splashFragment) {
            lifecycleScope.launch { view.animateButtonClick() }
            appViewModel.fragmentType.value = FragmentType.FRAGMENT_BLOG
            currentFragment?.let {
                it.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { setDuration(900) }
                it.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { setDuration(900) }
            }
            navController.navigate(R.id.fragmentPosts, null, null, null)
        }
    }

    fun openMainMenu(view: View) {
        lifecycleScope.launch { view.animateButtonClick() }
        // The menu content is hidden first, then the sheet expands and the content slides back in,
        // so it enters with the sheet.
        binding.bottomMainMenu.menuConn.visibility = View.GONE
        lifecycleScope.launch {
            bottomMainMenu.state = BottomSheetBehavior.STATE_EXPANDED
            binding.bottomMainMenu.menuConn.slideInVisibility(View.VISIBLE)
        }
    }

    /**
     * Set in onCreate from the main NavHostFragment; calling a navigation handler before that
     * throws.
     */
    lateinit var navController: NavController
    private var secondNavHostView: View? = null
    /**
     * Set in onCreate from the bottom menu layout; openMainMenu expands it and closeMainMenu
     * collapses it.
     */
    lateinit var bottomMainMenu: BottomSheetBehavior<ConstraintLayout>
    var adView: AdView? = null
}
