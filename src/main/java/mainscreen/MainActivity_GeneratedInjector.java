package mainscreen;

import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity;

/**
 * BaseMainActivity casts the activity component to this type to inject MainActivity's fields, so
 * the activity component must implement it.
 */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity instance);
}
