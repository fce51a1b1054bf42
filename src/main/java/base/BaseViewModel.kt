package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Common base of the screens' view models.
 */
abstract class BaseViewModel : ViewModel() {

    /** Runs [block] in the view model's scope; it is cancelled when the view model is cleared. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
