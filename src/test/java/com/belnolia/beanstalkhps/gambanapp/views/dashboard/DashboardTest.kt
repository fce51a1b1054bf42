package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import com.belnolia.beanstalkhps.gambanapp.launch.Screens.PASSWORD
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The dashboard of a signed-in account: its welcome header and milestones, then the stand-in's news feed page by page; an article's share and read. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DashboardTest {
    private companion object {
        const val EMAIL = "dashboard@example.test"
    }

    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theHeaderAndMilestonesLeadTheNewsFeedThatPagesInAndAnArticleIsSharedAndRead() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, EMAIL)
        // The account's profile on the stand-in, as the web site sets it: 20 hours a week and £300 a month, until two weeks ago.
        backend.call(EMAIL, PASSWORD, "/v2/client/profile", """{"MonthlyGamblingSpend":{"Amount":300,"Currency":"GBP"},"WeeklyGamblingHours":20}""")
        backend.call(EMAIL, PASSWORD, "/v2/client/profile/last-gambled", """{"LastGambledDate":"${Instant.now().minus(14, ChronoUnit.DAYS)}"}""")
        val list = Screens.open<DashboardFragment>(activity, R.id.action_global_dashboardFragment).requireView().findViewById<RecyclerView>(R.id.tv_dashboard)
        val items = { (list.adapter as DashboardAdapter?)?.snapshot()?.items.orEmpty() }
        val news = { items().filterIsInstance<DashboardEntry.News>().map { it.url } }
        // The stand-in serves two articles a page: the third comes with the second page.
        runUntil { news().size == 3 }
        // On the first open: the account's first name, then the milestones the stand-in reckons for £138 and 40 hours kept (the last with no marked part), then the news.
        val milestones = listOf("**10 GBP** kept: a cinema ticket", "**100 GBP** kept: a weekend away is closer",
            "**2 hours** back: a long walk", "A whole day back for yourself")
        assertEquals(listOf(DashboardEntry.Header("Ann")) + milestones.map { DashboardEntry.Milestone(it) }, items().take(5))
        assertEquals(listOf("https://news.example.test/welcome", "https://news.example.test/small-steps",
            "https://news.example.test/talking-helps"), news())
        val row = { position: Int ->
            list.scrollToPosition(position)
            runUntil(5) { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        val shown = { position: Int -> (row(position) as TextView).text.toString() }
        assertEquals(activity.getString(R.string.display_welcome_dashboard, "Ann"), shown(0))
        assertEquals(milestones.map { it.replace("**", "") }, (1..4).map(shown))

        val article = row(5)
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
