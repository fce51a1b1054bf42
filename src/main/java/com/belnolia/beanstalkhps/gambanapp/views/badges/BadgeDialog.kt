/*
 * Displays one badge in a dialog built from its navigation arguments. It loads the badge image
 * with Coil behind an animated shimmer placeholder, fills in the title, description, earned date
 * and a randomly chosen encouragement, then switches the lock-state views by BadgeStatus. The
 * binding is inflated in onCreateView, which must run before onViewCreated reads it, and the close
 * button gets a BadgeDialogDismissListener built with this dialog.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import badge.BadgeState
import coil.imageLoader
import coil.request.ImageRequest
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogBadgeBinding
import dagger.hilt.android.AndroidEntryPoint
import views.hide
import views.show

@AndroidEntryPoint
class BadgeDialog : Hilt_BadgeDialog() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogBadgeBinding
    /**
     * Parsed lazily from the fragment arguments through BadgeDialogArgs.fromBundle on first
     * access.
     */
    private val navArgs by navArgs<BadgeDialogArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = binding.root.context
        // The shimmer animation is the preferred placeholder, with the static default image as
        // fallback.
        var drawableToLoadOnBadge: Drawable? = AnimatedVectorDrawableCompat.create(
            binding.root.context,
            R.drawable.shimmer_animation
        )
        // The lambda yields null when create returned null or the cast fails, and only then does
        // the elvis branch swap in the default drawable.
        drawableToLoadOnBadge?.run {
            (drawableToLoadOnBadge as? AnimatedVectorDrawableCompat)?.start()
        } ?: run {
            drawableToLoadOnBadge = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_default_400dp
            )
        }
        val badge = navArgs.badge
        val status = navArgs.status

        // Coil shows the placeholder until the URL loads, cross-fades into the image over 100 ms,
        // shows the default image on failure, and runs the request asynchronously into ivBadge.
        val request = ImageRequest.Builder(context)
            .data(badge.imageUrl)
            .target(binding.ivBadge)
            .crossfade(100)
            .placeholder(drawableToLoadOnBadge)
            .error(R.drawable.ic_default_400dp)
            .build()
        context.imageLoader.enqueue(request)
        // One of six strings is picked at random on every view creation, so recreating the dialog
        // can change it.
        val encouragements = listOf(
            context.getString(R.string.string_that_is_something_congrats),
            context.getString(R.string.this_one_goes_to_you),
            context.getString(R.string.amazing_crushing_it),
            context.getString(R.string.keep_it_up),
            context.getString(R.string.awesome_work_love_the_dedication),
            context.getString(R.string.nicely_done_keep_going)
        ).random()
        binding.tvBadgeTitle.text = badge.title
        binding.tvBadgeDescription.text = badge.description
        binding.tvBadgeEarnedOn.text = context.getString(R.string.s_badge_earned_on, badge.unlockedOn)
        binding.tvEncouragement.text = encouragements
        // For Locked, llBadgeUnlocked and the unlocked label are hidden. For Unlocked, both are
        // shown and only the locked label is hidden.
        when (status) {
            BadgeStatus.Locked -> {
                binding.ttBadgeState.badgeState = BadgeState.Locked
                binding.tvBadgeStateLocked.show()
                binding.tvBadgeStateUnlocked.hide()
                binding.llBadgeUnlocked.hide()
            }

            BadgeStatus.Unlocked -> {
                binding.ttBadgeState.badgeState = BadgeState.Unlocked
                binding.tvBadgeStateLocked.hide()
                binding.tvBadgeStateUnlocked.show()
                binding.llBadgeUnlocked.show()
            }
        }
        binding.btnClose.setOnClickListener(BadgeDialogDismissListener(this))
    }
}
