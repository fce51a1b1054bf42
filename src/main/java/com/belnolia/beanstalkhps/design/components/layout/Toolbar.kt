/*
 * A toolbar view with a menu and a notifications icon, whose looks follow two state properties and
 * whose taps go to one listener. Setting menuIconState or notificationsIconState changes nothing
 * on screen until updateIcons runs, which maps each state to shown or hidden plus a drawable. The
 * constructor calls it once, so both icons start hidden. The root also takes the system bar top
 * inset as its top margin.
 */
package com.belnolia.beanstalkhps.design.components.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarIconState
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ToolbarBinding
import views.hide
import views.show
import toolbar.ToolbarClickListener

/**
 * A toolbar with menu and notifications icons.
 *
 * @see ToolbarClickListener
 * @see com.belnolia.beanstalkhps.domain.model.navigation.ToolbarIconState
 */
class Toolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives clicks on the toolbar icons.
     */
    private var toolbarListener: ToolbarClickListener? = null

    /**
     * The state of the constituent menu icon button.
     *
     * Corresponds to [R.id.ivMenu].
     */
    var menuIconState: ToolbarIconState = ToolbarIconState.Hidden

    /**
     * The state of the constituent notifications icon button.
     *
     * Corresponds to [R.id.ivNotifications].
     */
    var notificationsIconState: ToolbarIconState = ToolbarIconState.Hidden


    init {
        // Returns CONSUMED, so views below clRoot get no insets; clRoot's layout params must be
        // MarginLayoutParams or updateLayoutParams throws.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { view, windowInsets ->
            val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            view.updateLayoutParams<MarginLayoutParams> {
                topMargin = topInset
            }
            WindowInsetsCompat.CONSUMED
        }

        // Taps made before setOnToolbarClickListener is called are dropped, since the listener is
        // still null.
        binding.ivMenu.setOnClickListener {
            toolbarListener?.onToolbarMenuClicked()
        }
        binding.ivNotifications.setOnClickListener {
            toolbarListener?.onToolbarNotificationsClicked()
        }

        updateIcons()
    }

    /**
     * The menu icon view.
     */
    val menuIcon: View
        get() = binding.ivMenu

    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setOnToolbarClickListener(listener: ToolbarClickListener) {
        toolbarListener = listener
    }

    private fun updateIcon(view: ImageView, state: ToolbarIconState, idleIcon: Int) {
        when (state) {
            ToolbarIconState.VisibleIdle -> {
                view.show()
                // The !! throws if the resource gives no drawable.
                view.setImageDrawable(ResourcesCompat.getDrawable(resources, idleIcon, null)!!)
            }
            ToolbarIconState.VisibleActive -> {
                view.show()
                // The active state uses the same entitlement drawable for either icon, ignoring
                // idleIcon.
                view.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_entitlement, null)!!)
            }
            ToolbarIconState.Hidden -> view.hide()
            else -> { }
        }
    }

    fun updateIcons() {
        updateIcon(binding.ivMenu, menuIconState, R.drawable.ic_menu_refined)
        updateIcon(binding.ivNotifications, notificationsIconState, R.drawable.ic_notifications)
    }
}
