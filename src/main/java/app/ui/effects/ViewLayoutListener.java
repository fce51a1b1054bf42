/*
 * Reacts to layout changes for one of three frame layouts, picked by the kind passed in. Kind 0
 * keeps an item layout's badge drawable sized and anchored to its anchor view on every layout
 * pass. Kind 1 records the Y position of an alert queue view, and any other kind attaches a badge
 * drawable to the first child of a badge layout. Kinds other than 0 remove the listener on their
 * first call, so they run only once.
 */
package app.ui.effects;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import com.belnolia.beanstalkhps.design.components.alert.AlertQueueView;
import com.belnolia.beanstalkhps.design.components.layout.BadgeLayout;

import badge.BadgeDrawable;
import items.ItemLayout;
import sequences.SequenceUtil;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final FrameLayout target;

    public ViewLayoutListener(FrameLayout frameLayout, int i) {
        this.kind = i;
        this.target = frameLayout;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FrameLayout frameLayout = this.target;
        switch (this.kind) {
            case 0:
                BaseItemView host = (ItemLayout) frameLayout;
                View view = host.badgeAnchor;
                // 0 is View.VISIBLE, so a hidden or gone anchor leaves the badge bounds unchanged.
                if (view.getVisibility() == 0) {
                    BadgeDrawable badgeDrawable = host.badgeDrawable;
                    if (badgeDrawable != null) {
                        Rect rect = new Rect();
                        view.getDrawingRect(rect);
                        badgeDrawable.setBounds(rect);
                        badgeDrawable.updateAnchor(view, null);
                    }
                }
                return;
            case 1:
                v.removeOnLayoutChangeListener(this);
                AlertQueueView alertQueueView = (AlertQueueView) frameLayout;
                // The Y position is read after the first layout pass, so it reflects where the
                // view was actually placed.
                alertQueueView.initialY = alertQueueView.getY();
                return;
            default:
                v.removeOnLayoutChangeListener(this);
                BadgeLayout badgeLayout = (BadgeLayout) frameLayout;
                int i = BadgeLayout.MIN_COUNT;
                View view2 = (View) SequenceUtil.firstOrNull(ViewGroupKt.getChildren(badgeLayout));
                // A badge layout with no children gets no badge.
                if (view2 != null) {
                    BadgeDrawable drawable = badgeLayout.badgeDrawable;
                    Rect rect2 = new Rect();
                    view2.getDrawingRect(rect2);
                    drawable.setBounds(rect2);
                    drawable.updateAnchor(view2, null);
                    // Uses the drawable's foreground host when it has one; otherwise the drawable
                    // is added to the child's overlay.
                    if (drawable.getForegroundHost() != null) {
                        drawable.getForegroundHost().setForeground(drawable);
                        return;
                    } else {
                        view2.getOverlay().add(drawable);
                        return;
                    }
                }
                return;
        }
    }
}
