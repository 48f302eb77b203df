/*
 * Drives the contact screen, the signup dialog and push handling of the real MainActivity under
 * Robolectric, with the main looper paused so each step runs only when idle() or idleFor() is
 * called. Work off the main thread, such as the delayed push, is awaited with waitFor. setUp signs
 * out so each test starts with no user, and counts are taken before an action so earlier writes do
 * not matter. Results are read from views, the latest dialog, shadow notification and alarm
 * managers, and the requests the endpoint records.
 */
package com.quamenex.ldshymns

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.fcm.LocalPushEndpoint
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.quamenex.ldshymns.contactus.MessageModel
import com.quamenex.ldshymns.contactus.SendMessageFragment
import com.quamenex.ldshymns.ui.MainActivity
import com.quamenex.ldshymns.ui.MyFirebaseMessagingService
import com.quamenex.ldshymns.ui.NotificationBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Contact us, sign-in and registration, push messages (with the notification channels made at start). */
@RunWith(RobolectricTestRunner::class)
class ContactAuthPushJobsTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The settings that point the push at the local stand-in
        System.setProperty("fcm.baseUrl", endpoint.url())
        // mainNotifKey must match the "to" value the first test expects.
        System.setProperty("fcm.token", "key=local-server-key")
        System.setProperty("fcm.mainNotifKey", "admin-device")
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun contactMessageIsStoredAndPushed() {
        val fragment = openContact()
        // Registering first makes currentUser non-null, which SubmitClickListener requires before
        // it sends.
        signUp(fragment, "Ada Lovelace", "ada@example.com")
        val binding = fragment.binding
        binding.subjectField.setText("Hymn 12")
        binding.phoneField.setText("555-0100")
        binding.inputField.setText("Please add the tune.")
        binding.submitButton.performClick()
        idle()

        // The task result is read at once, so the write must have finished by the preceding
        // idle().
        val stored = FirebaseFirestore.getInstance().collection("contactMessages").get().result.toObjects(MessageModel::class.java)
        assertTrue(stored.contains(MessageModel("Ada Lovelace", "ada@example.com", "555-0100", "Hymn 12", "Please add the tune.")))
        assertTrue(latestDialogText(R.id.successText).startsWith("Message sent successfully"))
        // After a send, the phone and message fields are cleared while the subject is kept, and
        // the button and spinner are restored.
        assertEquals("", binding.phoneField.text.toString())
        assertEquals("", binding.inputField.text.toString())
        assertEquals("Hymn 12", binding.subjectField.text.toString())
        assertTrue(binding.submitPost.isEnabled)
        assertEquals(View.GONE, binding.loadingContact.visibility)

        // The push goes out 2 s after the write, through Retrofit to the endpoint that the setting names
        val before = endpoint.received.size
        // Waits on background threads for the view model to prepare the push before advancing
        // time.
        waitFor { fragment.contactViewModel.mainNotification.value != null }
        // Advances the paused looper's clock by the two seconds the push waits, running the
        // delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { endpoint.received.size > before }
        val push = endpoint.received.last()
        assertEquals("admin-device", push["to"].asString)
        val notification = push["notification"].asJsonObject
        assertEquals("New message from Ada Lovelace", notification["title"].asString)
        // The body is the subject followed by "... click to see message".
        assertEquals("Hymn 12... click to see message", notification["body"].asString)
        assertEquals("NEXTCLICK", notification["click_action"].asString)
        idle()
    }

    @Test
    fun sendingIsRefusedUntilLoggedInOrWithoutMessage() {
        val fragment = openContact()
        // Lets the signed-out state reach the view before checking it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val binding = fragment.binding
        assertEquals(View.VISIBLE, binding.loginNowBtn.visibility)
        assertEquals(app.getString(R.string.contactUs_notLogged_message), binding.messageView.text.toString())
        binding.inputField.setText("Hello")
        // Taken before the refused sends, so an unchanged count shows that neither wrote a
        // message.
        val count = contactMessageCount()
        binding.submitButton.performClick()
        idle()
        // The no-user check comes first, so this error shows even though the message is filled.
        assertEquals(app.getString(R.string.contactUs_notLogged_message), latestDialogText(R.id.errorText))

        signUp(fragment, "Blaise Pascal", "blaise@example.com")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, binding.loginNowBtn.visibility)
        // Whitespace only trims to empty and is refused like an empty field.
        binding.inputField.setText("   ")
        binding.submitButton.performClick()
        idle()
        assertEquals(app.getString(R.string.contact_empty_message), latestDialogText(R.id.errorText))
        assertEquals(count, contactMessageCount())
        assertEquals(View.GONE, binding.loadingContact.visibility)
    }

    @Test
    fun registerThenSignInGivesSuccessAndUserDocument() {
        val fragment = openContact()
        // A three-word name checks the split at the first space only.
        signUp(fragment, "Grace Brewster Hopper", "grace@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // User documents are keyed by email address and hold the auth uid.
        val doc = FirebaseFirestore.getInstance().collection("users").document("grace@example.com").get().result
        assertEquals(uid, doc.get("uid"))
        assertEquals("Grace", doc.get("firstName"))
        assertEquals("Brewster Hopper", doc.get("lastName"))

        FirebaseAuth.getInstance().signOut()
        val again = openContact()
        assertNull(again.messageViewModel.currentUser.value)
        // Sign-in ignores the name field, so it is left empty.
        val dialog = fillSignupForm(again, "", "grace@example.com", "secret1")
        dialog.findViewById<View>(R.id.passwordLoginBtn).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.signup_done), latestDialogText(R.id.successText))
        assertEquals(uid, again.messageViewModel.currentUser.value!!.uid)
        assertEquals(true, again.messageViewModel.loading.value)
    }

    @Test
    fun signInAndRegisterFailuresAreShown() {
        val fragment = openContact()
        signUp(fragment, "Alan Turing", "alan@example.com")
        FirebaseAuth.getInstance().signOut()

        // A wrong password fails and leaves the dialog open with the auth error text.
        val wrong = fillSignupForm(fragment, "", "alan@example.com", "not-it")
        wrong.findViewById<View>(R.id.passwordLoginBtn).performClick()
        idle()
        assertTrue(wrong.isShowing)
        assertEquals("The password is invalid or the user does not have a password.", latestDialogText(R.id.errorText))
        assertNull(FirebaseAuth.getInstance().currentUser)
        wrong.dismiss()

        // Registering an email that already has an account fails the same way.
        val again = fillSignupForm(fragment, "Alan Turing", "alan@example.com", "secret1")
        again.findViewById<View>(R.id.submitBtn).performClick()
        idle()
        assertTrue(again.isShowing)
        assertEquals("The email address is already in use by another account.", latestDialogText(R.id.errorText))
        again.dismiss()

        // An account without its user document
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("nodoc@example.com", "secret1")
        // The account is made directly through FirebaseAuth, so no users document is written for
        // it, and signing in reports the missing details.
        FirebaseAuth.getInstance().signOut()
        val noDoc = fillSignupForm(fragment, "", "nodoc@example.com", "secret1")
        noDoc.findViewById<View>(R.id.passwordLoginBtn).performClick()
        idle()
        assertTrue(noDoc.isShowing)
        assertEquals("User details not found", latestDialogText(R.id.errorText))
    }

    @Test
    fun dataMessagePostsNotificationWithDeepLink() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // The three channels must already exist when a message arrives.
        listOf("General", "DailyReflection", "AppUpdate").forEach { assertTrue(manager.getNotificationChannel(it) != null) }
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        // docId selects a deep link to the post details screen and travels in the deep link
        // extras.
        service.onMessageReceived(message("title" to "New post", "body" to "Read it", "type" to "General", "docId" to "post-7"))
        var posted = shadowOf(manager).allNotifications.single()
        assertEquals("General", posted.channelId)
        assertEquals("New post", shadowOf(posted).contentTitle)
        // These extra keys are where the Navigation library keeps a deep link's arguments and
        // destination ids.
        val extras = shadowOf(posted.contentIntent).savedIntent.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals("post-7", extras.getString("docId"))
        assertEquals(R.id.fragmentPostDetails, deepLinkTarget(posted))

        // No docId, or a schedule without a time: shown at once, opening home
        service.onMessageReceived(message("title" to "Hello", "type" to "AppUpdate", "schedule" to "true"))
        // single() requires the first notification to be gone, leaving only this one.
        posted = shadowOf(manager).allNotifications.single()
        assertEquals("AppUpdate", posted.channelId)
        assertEquals(R.id.nav_graph, deepLinkTarget(posted))
    }

    @Test
    fun scheduledMessageSetsExactAlarmWhoseReceiverPostsTheNewest() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Taken before the messages so the trigger time can be checked as an offset.
        val start = System.currentTimeMillis()
        service.onMessageReceived(message("title" to "Old", "type" to "DailyReflection", "schedule" to "true", "scheduleTime" to "5"))
        service.onMessageReceived(message("title" to "Reflection", "body" to "Today", "type" to "DailyReflection", "docId" to "d1", "schedule" to "True", "scheduleTime" to "10"))
        // A delay that is not a whole number of minutes is dropped, and the service goes on
        service.onMessageReceived(message("title" to "Half", "type" to "DailyReflection", "schedule" to "true", "scheduleTime" to "2.5"))
        // "True" with a capital counts as set; single() shows the ten-minute message's alarm took
        // the place of the five-minute one.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // scheduleTime is in minutes: 10 gives 600_000 ms after start, with 10 s allowed for the
        // time the calls take.
        assertTrue(alarm.triggerAtTime - start in 600_000L..610_000L)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        // The alarm fires: the receiver posts the newest message
        NotificationBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        // The receiver reads the scheduled intent, so the posted notification carries the second
        // message's title, channel and deep link.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Reflection", shadowOf(posted).contentTitle)
        assertEquals("DailyReflection", posted.channelId)
        assertEquals(R.id.fragmentPostDetails, deepLinkTarget(posted))
    }

    /**
     * Builds a data-only message; all fields, including the schedule flags, are strings.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build()

    /**
     * The last id in the deep link stack is the destination the notification opens.
     */
    private fun deepLinkTarget(notification: android.app.Notification) =
        shadowOf(notification.contentIntent).savedIntent.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last()

    /**
     * Opens MainActivity, goes to the contact screen through sendMessage and returns the fragment
     * that is now primary in the nav host.
     */
    private fun openContact(): SendMessageFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.sendMessage(activity.findViewById(R.id.bottomMainMenu))
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SendMessageFragment
    }

    /**
     * Opens a new signup dialog from the login button and fills its three fields without
     * submitting.
     */
    private fun fillSignupForm(fragment: SendMessageFragment, name: String, email: String, password: String): Dialog {
        fragment.binding.loginNowBtn.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.fullName).text = name
        dialog.findViewById<TextView>(R.id.email).text = email
        dialog.findViewById<TextView>(R.id.password).text = password
        return dialog
    }

    /**
     * Registers with a fixed password and checks that the dialog closed and the view model holds
     * the new user.
     */
    private fun signUp(fragment: SendMessageFragment, name: String, email: String) {
        val dialog = fillSignupForm(fragment, name, email, "secret1")
        dialog.findViewById<View>(R.id.submitBtn).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(email, fragment.messageViewModel.currentUser.value!!.email)
    }

    private fun contactMessageCount() = FirebaseFirestore.getInstance().collection("contactMessages").get().result.size()

    /**
     * Success and error messages are shown as dialogs, so they are read from the most recent one.
     */
    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /**
     * Runs tasks already due on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        // Allows up to 10 s of real time, sleeping 20 ms and idling the looper between checks so
        // that main-thread callbacks from background work can run.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    companion object {
        /**
         * One endpoint, made on first use in setUp, serves every test in the class, which is why
         * the push check counts from a before-size.
         */
        private val endpoint by lazy { LocalPushEndpoint(0) }
    }
}
