package component

/**
 * The collaborators that the troubleshooting report and the event upload share, built together by
 * AppComponent.createTrackingBuilder: [first] the billing notification params, [second] the FCM
 * token provider, [third] the backend repository, [fourth] the tracked-event source and [fifth] its
 * event queue.
 */
class ComponentContainer {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null
}
