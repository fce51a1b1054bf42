/*
 * Immutable snapshot the fragment renders: the resource list and the filter and sort badge counts,
 * which default to empty and zero.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport

data class LinksSupportState(
  val resources: List<LinkAndSupport> = listOf(),
  val filterCount: Int = 0,
  val sortCount: Int = 0
)
