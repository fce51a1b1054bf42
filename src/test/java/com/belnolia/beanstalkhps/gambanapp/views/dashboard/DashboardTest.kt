package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The dashboard of a signed-in account: the stand-in's news feed page by page; an article's share and read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DashboardTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theNewsFeedPagesInAndAnArticleIsSharedAndRead() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "dashboard@example.test")
        val list = Screens.open<DashboardFragment>(activity, R.id.action_global_dashboardFragment).requireView().findViewById<RecyclerView>(R.id.tv_dashboard)
        val news = { (list.adapter as DashboardAdapter?)?.snapshot()?.items.orEmpty().map { (it as DashboardEntry.News).url } }
        // The stand-in serves two articles a page: the third comes with the second page.
        runUntil { news().size == 3 }
        assertEquals(listOf("https://news.example.test/welcome", "https://news.example.test/small-steps",
            "https://news.example.test/talking-helps"), news())

        val article = list.findViewHolderForAdapterPosition(0)!!.itemView
        val started = { runUntil(5) { shadowOf(activity).peekNextStartedActivity() != null }; shadowOf(activity).nextStartedActivity }
        article.findViewById<View>(R.id.ivShare).performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(news()[0], chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        article.findViewById<View>(R.id.tvReadArticle).performClick()
        val read = started()
        assertEquals(Intent.ACTION_VIEW, read.action)
        assertEquals(news()[0], read.dataString)
    }
}
