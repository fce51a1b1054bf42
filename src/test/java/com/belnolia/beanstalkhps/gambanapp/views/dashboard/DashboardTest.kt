package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.InjectableApplication
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateLastGambledRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileMonthlyGamblingSpendRequest
import com.belnolia.beanstalkhps.domain.model.feature.request.UpdateProfileRequest
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Backend
import com.belnolia.beanstalkhps.gambanapp.launch.Device.runUntil
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.Screens
import kotlinx.coroutines.runBlocking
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
    private val backend = Backend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theHeaderAndMilestonesLeadTheNewsFeedThatPagesInAndAnArticleIsSharedAndRead() {
        backend.start()
        Device.prepare()
        val activity = Screens.signIn(backend, "dashboard@example.test")
        // As the personalisation and last-gambled screens store them: 10 hours a week and £100 a month, until two weeks ago.
        val repository = ((activity.application as InjectableApplication).generatedComponent() as AppComponent).featureRepository.get()
        runBlocking {
            repository.updateProfile(UpdateProfileRequest(UpdateProfileMonthlyGamblingSpendRequest(100f, "GBP"), 10, emptyList(), null))
            repository.updateLastGambled(UpdateLastGambledRequest(Instant.now().minus(14, ChronoUnit.DAYS).toString()))
        }
        val list = Screens.open<DashboardFragment>(activity, R.id.action_global_dashboardFragment).requireView().findViewById<RecyclerView>(R.id.tv_dashboard)
        val items = { (list.adapter as DashboardAdapter?)?.snapshot()?.items.orEmpty() }
        val news = { items().filterIsInstance<DashboardEntry.News>().map { it.url } }
        // The stand-in serves two articles a page: the third comes with the second page.
        runUntil { news().size == 3 }
        // The account's first name, then the milestones the stand-in reckons for £46 and 20 hours kept, then the news.
        assertEquals(listOf(DashboardEntry.Header("Ann"), DashboardEntry.Milestone("**10 GBP** kept: a cinema ticket"),
            DashboardEntry.Milestone("**2 hours** back: a long walk")), items().take(3))
        assertEquals(listOf("https://news.example.test/welcome", "https://news.example.test/small-steps",
            "https://news.example.test/talking-helps"), news())
        val shown = { position: Int -> (list.findViewHolderForAdapterPosition(position)!!.itemView as TextView).text.toString() }
        assertEquals(activity.getString(R.string.display_welcome_dashboard, "Ann"), shown(0))
        assertEquals("10 GBP kept: a cinema ticket", shown(1))
        assertEquals("2 hours back: a long walk", shown(2))

        list.scrollToPosition(3)
        runUntil(5) { list.findViewHolderForAdapterPosition(3) != null }
        val article = list.findViewHolderForAdapterPosition(3)!!.itemView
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
