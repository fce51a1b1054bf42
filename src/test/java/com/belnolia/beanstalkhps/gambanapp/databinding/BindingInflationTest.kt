package com.belnolia.beanstalkhps.gambanapp.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.belnolia.beanstalkhps.design.components.layout.RefreshLayout
import com.belnolia.beanstalkhps.gambanapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflationTest {

    @Test
    fun dashboardLayoutInflatesThroughItsPinnedIdIntoTheProjectsViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.BelnoliaTheme)
        // The binding inflates the layout by the number the code holds, so the pin in public.xml must hold too.
        assertEquals(
            "com.belnolia.beanstalkhps.gambanapp:layout/fragment_dashboard",
            context.resources.getResourceName(2131558483)
        )
        val binding = FragmentDashboardBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding.root is RefreshLayout)
        assertEquals(R.id.tv_dashboard, binding.tvDashboard.id)
    }
}
