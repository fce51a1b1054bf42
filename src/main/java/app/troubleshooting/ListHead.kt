package app.troubleshooting

/** How sending a troubleshooting report ended. */
enum class ListHead {
    SUCCESS,
    ERROR,
    NETWORK_ERROR,
}
