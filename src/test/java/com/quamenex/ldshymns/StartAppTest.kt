/*
 * Robolectric test that starts MainActivity, idles the main looper and checks that the nav host
 * has a current destination and that headerView and bottomMainMenu exist. It then prints the
 * destination's label, or its resource name when it has no label, and after that the visible view
 * tree below android.R.id.content.
 */
package com.quamenex.ldshymns

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quamenex.ldshymns.ui.MainActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's start command: launches MainActivity from the manifest and prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun startsAndShowsFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val destination = host.navController.currentDestination
        assertNotNull(destination)
        assertNotNull(activity.findViewById(R.id.headerView))
        assertNotNull(activity.findViewById(R.id.bottomMainMenu))
        println("Started ${activity.javaClass.name}; screen: ${destination!!.label ?: activity.resources.getResourceEntryName(destination.id)}")
        printTree(activity.findViewById(android.R.id.content), 0)
    }

    /**
     * Walks the tree depth first. Invisible and gone views are skipped together with their
     * children, and the walk stops below depth 12. Only views with an id name or non-blank text
     * are printed, indented two spaces per level. For example, a TextView with id title and text
     * "Hymns" at depth 2 prints as `    TextView #title "Hymns"`.
     */
    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE || depth > 12) return
        // An id made at runtime has no resource entry, so getResourceEntryName throws for it;
        // runCatching turns that into null, and such views print without an id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
        if (id != null || text != null) println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
