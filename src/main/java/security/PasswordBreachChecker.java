/*
 * Exposes one shared instance whose isBreached sends the password text, with a single all-zero
 * feature row of 30 values, to the native model and turns the returned label into a yes or no. Any
 * throwable along the way, including one thrown while handling another, goes to CrashGuard and the
 * method answers false.
 */
package security;

import crash.CrashGuard;

import ml.ModelTask;
import ml.NativeBridge;

public final class PasswordBreachChecker {

   public static boolean enabled;
   public static boolean initialized;
   public static final PasswordBreachChecker INSTANCE = new PasswordBreachChecker();

   /**
    * Runs the integrity detection model on the text.
    * Any predicted label other than "none" counts as a hit; returns false when the crash guard is active.
    */
   public final boolean isBreached(String password) {
      if (CrashGuard.isCrashing(this)) {
         return false;
      }
      boolean crashing;
      Throwable failure;
      try {
         crashing = CrashGuard.isCrashing(this);
      } catch (Throwable t) {
         failure = t;
         CrashGuard.handleThrowable(this, failure);
         return false;
      }
      String label = null;
      if (!crashing) {
         try {
            // The feature row carries no data; only the password text gives the model anything to
            // work on.
            float[] features = new float[30];
            for (int i = 0; i < 30; i++) {
               features[i] = 0.0F;
            }
            NativeBridge bridge = NativeBridge.INSTANCE;
            // A batch of exactly one row and one text, so labels[0] is the only prediction to
            // read.
            String[] labels = NativeBridge.predict(ModelTask.MTML_INTEGRITY_DETECT, new float[][]{features}, new String[]{password});
            // A missing result array and a null first label both become "none", so no prediction
            // counts as no hit.
            if (labels != null) {
               label = labels[0];
               if (label == null) {
                  label = "none";
               }
            } else {
               label = "none";
            }
         } catch (Throwable t) {
            try {
               CrashGuard.handleThrowable(this, t);
               return false;
            } catch (Throwable nested) {
               failure = nested;
               CrashGuard.handleThrowable(this, failure);
               return false;
            }
         }
      }
      try {
         return !"none".equals(label);
      } catch (Throwable t) {
         failure = t;
      }
      CrashGuard.handleThrowable(this, failure);
      return false;
   }
}
