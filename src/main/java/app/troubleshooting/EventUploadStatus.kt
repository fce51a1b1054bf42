package app.troubleshooting

/** How uploading the recorded accessibility events ended. */
enum class EventUploadStatus {
    SUCCESS,
    ERROR,
    NETWORK_ERROR,
}
