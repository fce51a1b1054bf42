/*
 * Adds checked, checkable or hint details to a view's accessibility data. The mode picks what to
 * add and sets the type the stored target is cast to. Each branch first lets the base delegate
 * fill the event or node info, then overrides only the fields it sets.
 */
package app.widget;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class StateAccessibilityDelegate extends AccessibilityDelegateCompat {

    // 0: CheckableImageButton, 1: NavigationMenuItemView, otherwise a date picker view
    public final int mode;

    public final Object target;

    public StateAccessibilityDelegate(final Object target, final int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent e) {
        // Only mode 0 changes the event; every other mode keeps the base behaviour.
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityEvent(view, e);
                e.setChecked(((CheckableImageButton) target).checked);
                break;
            default:
                super.onInitializeAccessibilityEvent(view, e);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfoCompat compat) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, compat);
                final CheckableImageButton button = (CheckableImageButton) target;
                // Both values are read from the button's fields at the moment the node info is
                // built.
                compat.setCheckable(button.checkable);
                compat.setChecked(button.checked);
                break;
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, compat);
                compat.setCheckable(((NavigationMenuItemView) target).checkable);
                break;
            // Any mode other than 0 or 1 lands here, so the target must be an m_2, or the cast
            // throws ClassCastException.
            default:
                super.onInitializeAccessibilityNodeInfo(view, compat);
                final com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) target;
                // The hint depends only on whether field p is VISIBLE. Any other visibility,
                // including GONE, picks the second string.
                compat.setHintText(picker.p.getVisibility() == View.VISIBLE ? picker.getString(2132017632)
                        : picker.getString(2132017630));
                break;
        }
    }
}
