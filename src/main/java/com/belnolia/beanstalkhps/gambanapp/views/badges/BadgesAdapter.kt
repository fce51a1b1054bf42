/*
 * Shows badges in a RecyclerView, loading each icon with Coil and reporting clicks and icon load
 * failures through two replaceable callbacks. Each view holder is created with its own placeholder
 * drawable. Binding builds an image request that shows that placeholder while the icon loads and
 * the static placeholder if loading fails. As a lifecycle observer, the adapter resets both
 * callbacks to no-ops when its owner is destroyed, dropping the lambdas the caller set.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import coil.imageLoader
import coil.request.ImageRequest
import com.belnolia.beanstalkhps.domain.model.feature.Badge
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemBadgeBinding
import kotlinx.coroutines.Dispatchers

/** [BadgesAdapter] displays a list of [Badge] items in a {@link RecyclerView} layout. */
class BadgesAdapter :
    ListAdapter<Badge, RecyclerView.ViewHolder>(BadgeDiff()), DefaultLifecycleObserver {

  // Specifies the behavior of the adapter when a user clicks on a badge
  var onBadgeClicked: (Badge) -> Unit = {}

  // Specifies the behavior of the adapter when a badge fails to load its icon
  var onBadgeIconFailedLoading: (Badge) -> Unit = {}

  /**
   * The error listener reads badge only when a failure arrives, so a recycled holder reports
   * whichever badge it was last bound to.
   */
  inner class BadgesViewHolder(
      val binding: ItemBadgeBinding,
      val fallbackDrawable: Drawable?,
  ) : RecyclerView.ViewHolder(binding.root) {
    var badge: Badge? = null
    val context: Context = binding.root.context
    /**
     * Assigned on every bind before the request is enqueued; reading it before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageRequest: ImageRequest
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = ItemBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    // Animated loading drawable, or the static placeholder where it can't be created
    var fallbackDrawable: Drawable? =
        AnimatedVectorDrawableCompat.create(binding.root.context, R.drawable.ic_avd_badge_icon)

    // create returns null when the vector can't be built, and the type check covers that case too;
    // the animation is started once here, per holder, not on each bind.
    if (fallbackDrawable is AnimatedVectorDrawableCompat) {
      fallbackDrawable.start()
    } else {
      fallbackDrawable =
          ContextCompat.getDrawable(binding.root.context, R.drawable.ic_badge_placeholder)
    }

    return BadgesViewHolder(binding, fallbackDrawable)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds only because onCreateViewHolder returns nothing but BadgesViewHolder.
    val viewHolder = holder as BadgesViewHolder
    val badge = getItem(position)
    viewHolder.badge = badge

    val context = viewHolder.context

    // Crossfades over 100 ms into the loaded icon, and the listener reports only failures, never
    // successes.
    val request =
        ImageRequest.Builder(context)
            .data(badge.imageUrl)
            .target(viewHolder.binding.ivBadge)
            .crossfade(100)
            .placeholder(viewHolder.fallbackDrawable)
            .error(R.drawable.ic_badge_placeholder)
            .listener(onError = { _, _ -> viewHolder.badge?.let { onBadgeIconFailedLoading(it) } })
            .dispatcher(Dispatchers.Main)
            .build()

    viewHolder.imageRequest = request
    val imageLoader = context.imageLoader
    // Enqueue returns at once, and the result is delivered into ivBadge later.
    imageLoader.enqueue(viewHolder.imageRequest)

    // The lambda captures this bind's badge, so rebinding the holder replaces the listener with
    // one for the new badge.
    viewHolder.binding.ivBadge.setOnClickListener { onBadgeClicked(badge) }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    onBadgeClicked = {}
    onBadgeIconFailedLoading = {}
  }
}
