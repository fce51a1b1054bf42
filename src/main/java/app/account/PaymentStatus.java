/*
 * Eight stateless PaymentStatusType singletons. Having no fields or equals override, each is
 * matched by reference only, so checking a status means an identity comparison against one of
 * these constants.
 */
package app.account;

public final class PaymentStatus implements PaymentStatusType {
    public static final PaymentStatus PENDING_PAYMENT = new PaymentStatus();
    public static final PaymentStatus PAID = new PaymentStatus();
    public static final PaymentStatus REFUNDED = new PaymentStatus();
    public static final PaymentStatus TRIAL = new PaymentStatus();
    public static final PaymentStatus EXPIRED_PLAN = new PaymentStatus();
    public static final PaymentStatus CANCELLED_PLAN = new PaymentStatus();
    public static final PaymentStatus GRACE = new PaymentStatus();
    // Any other failure
    public static final PaymentStatus OTHER_ERROR = new PaymentStatus();
}
