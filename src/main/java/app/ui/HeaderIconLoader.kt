package app.ui

import app.ui.util.fadeInVisibilityWithDefault
import com.quamenex.ldshymns.R
import com.quamenex.ldshymns.ui.MainActivity
import kotlinx.coroutines.delay

class HeaderIconLoader(private val activity: MainActivity)
{
    suspend fun loadImages()
    {
        // Header views appear 1.5 s after this coroutine starts; the title and divider fade first,
        // then the three icons load, then the navigation, blog and menu fade.
        delay(1500L)
        activity.binding.headerView.title.fadeInVisibilityWithDefault(0, 0L, 2)
        activity.binding.headerView.headerDivider.fadeInVisibilityWithDefault(0, 0L, 2)
        i.c.a.b.d(activity.applicationContext).l(R.drawable.ic_main_menu_icon).A(activity.binding.headerView.mainMenuIcon)
        i.c.a.b.d(activity.applicationContext).l(R.drawable.ic_blog_icon).A(activity.binding.headerView.blogIcon)
        i.c.a.b.d(activity.applicationContext).l(R.drawable.ic_option_menu_icon).A(activity.binding.headerView.optionMenuIcon)
        activity.binding.headerView.nav.fadeInVisibilityWithDefault(0, 0L, 2)
        activity.binding.headerView.blog.fadeInVisibilityWithDefault(0, 0L, 2)
        activity.binding.headerView.menu.fadeInVisibilityWithDefault(0, 0L, 2)
    }
}
