/*
 * Supplies the activity's default ViewModel factory, read from the activity on each call rather
 * than stored.
 */
package app.main

import androidx.lifecycle.ViewModelProvider
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

internal class DefaultViewModelFactoryProvider(
    private val mainActivity: MainActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        mainActivity.defaultViewModelProviderFactory
}
