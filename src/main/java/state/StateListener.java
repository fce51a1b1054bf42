/*
 * Declares two no-argument callbacks, one for enabling and one for disabling.
 */
package state;

public interface StateListener {

   void onEnabled();

   void onDisabled();
}
