package app.accessibility2;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The minimum the guide needs from its host: the active window's root node and global actions.
 */
public interface AccessibilityServiceHost {
    AccessibilityNodeInfo getRootInActiveWindow();
    boolean performGlobalAction(int action);
}
