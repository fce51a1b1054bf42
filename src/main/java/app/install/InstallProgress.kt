package app.install

/**
 * Progress of an installer session, as a fraction from 0 to 1.
 */
data class InstallProgress(val fractionComplete: Float)
