package mainscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of MainActivity that joins it to the app's own component. Hilt's ActivityComponentManager
 * builds the activity component (app.di.ViewModelComponent) through the activity-retained
 * component of the application's AppComponent; this base hands that component out, injects
 * MainActivity's fields as soon as the activity has a context, and makes Hilt's view-model factory
 * the default one, so `by viewModels()` builds the view models the component provides.
 */
abstract class BaseMainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /** Volatile so the unlocked first check in componentManager() sees a fully built manager. */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        // Runs inside ComponentActivity.onCreate, before MainActivity's own onCreate reads the
        // injected fields.
        addOnContextAvailableListener { inject() }
    }

    fun componentManager(): ActivityComponentManager {
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained component keeps the saved-state handle for view models; it needs this
        // activity's creation extras the first time.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
            savedStateHandleHolder = holder
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /** Injects once; the cast requires the concrete activity to be MainActivity. */
    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
