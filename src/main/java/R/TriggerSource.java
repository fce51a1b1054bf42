/*
 * Enumerates two trigger sources, MANUAL and INFERENCE, carrying no extra data.
 */
package R;

public enum TriggerSource
{
    MANUAL,
    INFERENCE
}
