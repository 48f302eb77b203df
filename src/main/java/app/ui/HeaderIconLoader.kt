/*
 * Reveals the header after a 1.5-second suspending delay. It fades in the title and divider, then
 * uses Glide with the application context to load three drawables into the menu, blog and option
 * icon views. Last, it fades in the nav, blog and menu views.
 */
package app.ui

import android.view.View
import app.ui.util.fadeInVisibility
import com.bumptech.glide.Glide
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.ui.MainActivity
import kotlinx.coroutines.delay

class HeaderIconLoader(private val activity: MainActivity)
{
    suspend fun loadImages()
    {
        delay(1500L)
        activity.binding.headerView.title.fadeInVisibility(View.VISIBLE)
        activity.binding.headerView.headerDivider.fadeInVisibility(View.VISIBLE)
        // Glide loads asynchronously, so these icons may show up after the fade-ins below have
        // already started.
        Glide.with(activity.applicationContext).load(R.drawable.ic_main_menu_icon).into(activity.binding.headerView.mainMenuIcon)
        Glide.with(activity.applicationContext).load(R.drawable.ic_blog_icon).into(activity.binding.headerView.blogIcon)
        Glide.with(activity.applicationContext).load(R.drawable.ic_option_menu_icon).into(activity.binding.headerView.optionMenuIcon)
        activity.binding.headerView.nav.fadeInVisibility(View.VISIBLE)
        activity.binding.headerView.blog.fadeInVisibility(View.VISIBLE)
        activity.binding.headerView.menu.fadeInVisibility(View.VISIBLE)
    }
}
