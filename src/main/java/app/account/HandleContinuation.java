/*
 * Resume state for DeviceLicenseCoordinator.verifyReceipt, holding no second copy of the
 * coordinator. invokeSuspend stores the result, sets the sign bit of label to mark a resumption,
 * and re-enters verifyReceipt with a null argument and itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.db.DeviceLicenseCoordinator;

public final class HandleContinuation extends ContinuationImpl {
    public Object result;
    public final DeviceLicenseCoordinator coordinator;
    public int label;

    public HandleContinuation(DeviceLicenseCoordinator deviceLicenseCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = deviceLicenseCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.verifyReceipt(null, this);
    }
}
