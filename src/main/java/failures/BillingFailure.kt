package failures

/**
 * A billing request of the billing facade (app.cache.NotificationParams) failed; why is not passed on.
 */
class BillingFailure
