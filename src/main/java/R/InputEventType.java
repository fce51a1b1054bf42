/*
 * Enumerates three input event kinds: CLICK, SELECTED and TEXT_CHANGED.
 */
package R;

public enum InputEventType
{
    CLICK,
    SELECTED,
    TEXT_CHANGED
}
