package app.download

/**
 * The checksum of a downloaded file could not be computed.
 */
data object VerifyFailure
