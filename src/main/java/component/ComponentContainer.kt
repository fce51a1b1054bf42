package component

/**
 * The collaborators that the troubleshooting report and the event upload share, built together by
 * AppComponent.createTrackingBuilder: the billing [notificationParams], the FCM [tokenProvider], the
 * [backend] repository, the [tracking] (tracked-event) source and its [trackingQueue].
 */
class ComponentContainer {
    @JvmField var notificationParams: Any? = null
    @JvmField var tokenProvider: Any? = null
    @JvmField var backend: Any? = null
    @JvmField var tracking: Any? = null
    @JvmField var trackingQueue: Any? = null
}
