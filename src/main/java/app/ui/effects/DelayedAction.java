/*
 * Packs several small deferred actions into one Runnable, chosen by the mode given at
 * construction: apply a state to an item view, set an image resource, smooth-scroll a list, hand
 * an int to a receiver, or run a repeating health check. The first four modes use the stored int
 * once. The health-check mode, built by the one-argument constructor, treats that int as a
 * downsample factor, raises or resets it on each run and reports it through getDownsampleFactor;
 * start() begins that cycle.
 */
package app.ui.effects;

import android.view.View;
import android.widget.ImageView;

import io.sentry.O_2;
import io.sentry.Q0_2;
import io.sentry.j1;
import io.sentry.z1_2;
import io.sentry.backpressure.IBackpressureMonitor;

import receivers.IntReceiver;

public final class DelayedAction implements Runnable, IBackpressureMonitor {

    /**
     * Not final because the health-check mode rewrites it on every run; the other modes only read
     * it.
     */
    public int argument;
    public final Object kind;
    public final int value;

    public DelayedAction(Object obj, int i10, int i11) {
        this.value = i11;
        this.kind = obj;
        this.argument = i10;
    }

    @Override // io.sentry.backpressure.IBackpressureMonitor
    public int getDownsampleFactor() {
        return this.argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.value) {
            case 0:
                ((BaseItemView) this.kind).applyState(this.argument);
                return;
            case 1:
                ((ImageView) ((View) this.kind)).setImageResource(this.argument);
                return;
            case 2:
                ((com.google.android.material.datepicker.m_2) this.kind).l.smoothScrollToPosition(this.argument);
                return;
            case 3:
                ((IntReceiver) this.kind).receive(this.argument);
                return;
            default:
                // Health check: adjusts the downsample factor, then reschedules itself
                boolean healthy = Q0_2.b().e();
                z1_2 options = (z1_2) this.kind;
                if (healthy) {
                    if (this.argument > 0) {
                        options.getLogger().l(j1.DEBUG, "Health check positive, reverting to normal sampling.", new Object[0]);
                    }
                    this.argument = 0;
                } else {
                    int current = this.argument;
                    // Caps the factor at 10: successive failed checks take it from 0 to 1, 2 and
                    // on to 10, where it stays until a healthy check resets it to 0.
                    if (current < 10) {
                        int next = current + 1;
                        this.argument = next;
                        options.getLogger().l(j1.DEBUG, "Health check negative, downsampling with a factor of %d", Integer.valueOf(next));
                    }
                }
                O_2 executorService = options.getExecutorService();
                // Once the executor is closed, the cycle ends because no further run is queued.
                if (executorService.isClosed()) {
                    return;
                }
                executorService.C(10000, this);
                return;
        }
    }

    @Override // io.sentry.backpressure.IBackpressureMonitor
    public void start() {
        O_2 executorService = ((z1_2) this.kind).getExecutorService();
        if (executorService.isClosed()) {
            return;
        }
        // The first check is queued with 500, shorter than the 10000 passed between later checks.
        executorService.C(500, this);
    }

    /**
     * Mode 4 falls through to the default branch, and the factor starts at 0, which means normal
     * sampling.
     */
    public DelayedAction(z1_2 options) {
        this.value = 4;
        this.argument = 0;
        this.kind = options;
    }
}
