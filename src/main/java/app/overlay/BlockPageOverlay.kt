package app.overlay

import app.repository.AppRepositoryImpl

/**
 * The service's block page: the overlay view picked at connect time and the repository whose
 * isEnabled decides whether it may stay shown.
 */
class BlockPageOverlay {
    lateinit var appRepository: AppRepositoryImpl
    lateinit var overlayView: FloatingOverlayView
}
