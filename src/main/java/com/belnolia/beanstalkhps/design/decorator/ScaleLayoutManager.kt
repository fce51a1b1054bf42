/*
 * Lays out items in a horizontal list that is not reversed. All three layout-params factories pass
 * their result through applyScale, so every item gets a main-axis size taken from the manager's
 * own padded size. This happens however RecyclerView asks for the params.
 */
package com.belnolia.beanstalkhps.design.decorator

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear layout manager that sizes each item to a fraction of the available space
 * along its orientation.
 */
class ScaleLayoutManager(context: Context) :
  LinearLayoutManager(context, HORIZONTAL, false) {

  /**
   * Example: a 1000 px wide manager with 50 px padding on each side gives items (1000 - 100) * 0.8
   * = 720 px.
   */
  private val scaleFactor = 0.8f

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    return super.generateDefaultLayoutParams().apply {
      applyScale(this)
    }
  }

  override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
    return super.generateLayoutParams(lp).apply {
      applyScale(this)
    }
  }

  override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
    return super.generateLayoutParams(c, attrs).apply {
      applyScale(this)
    }
  }

  /**
   * Reads the manager's width or height at the moment the params are made, and stores the result
   * in the item's params. Only the main-axis dimension changes.
   */
  private fun applyScale(layoutParams: RecyclerView.LayoutParams) {
    when (this.orientation) {
      HORIZONTAL ->
        layoutParams.width =
          ((width - paddingStart - paddingEnd) * scaleFactor).toInt()
      VERTICAL ->
        layoutParams.height =
          ((height - paddingTop - paddingBottom) * scaleFactor).toInt()
    }
  }
}
