/*
 * Resume state for DeviceLicenseCoordinator.verifyReceipts, with slots for an Iterable and an
 * Iterator beside the saved coordinator. invokeSuspend stores the resumed result, sets the sign
 * bit of label to mark a resumption, and calls verifyReceipts again with itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.data.db.DeviceLicenseCoordinator;

import java.util.Iterator;

public final class ForEachContinuation extends ContinuationImpl {
    public Object result;
    public final DeviceLicenseCoordinator coordinator;
    public Iterable iterable;
    public DeviceLicenseCoordinator savedCoordinator;
    public Iterator iterator;
    public int label;

    public ForEachContinuation(DeviceLicenseCoordinator deviceLicenseCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = deviceLicenseCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.verifyReceipts(this);
    }
}
