package app.data.db

import androidx.room.RoomDatabase
import app.backend.repository.BackendApiRepository
import app.cookies2.SessionCookieProvider
import com.belnolia.beanstalkhps.domain.model.navigation.MenuState
import kotlinx.coroutines.flow.update
import messaging.notification.FeatureRepository
import messaging.notification.RuntimeRepository

// Shared holder whose fields mean different things depending on kind.
public class SessionRepository {
    /**
     * Set by the constructor: 0 database (the app_flags table), 1 logout repositories. Methods
     * cast fields assuming the matching kind.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(database: RoomDatabase) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityInsertionAdapter2(database, 2)
        this.tertiary = DeleteQueryStatement(database, 2)
    }

    /**
     * Only valid for kind 1. The backend ends the session (v2/logout) before the local data goes.
     */
    suspend fun logOut() {
        (primary as FeatureRepository).logout()

        val runtime = tertiary as RuntimeRepository
        runtime.isLoggedIn = false
        // Both the plain field and the flow are set, so polling readers and collectors agree.
        runtime.loggedInFlow.update { false }
        runtime.isNavBarVisibleOnDashboard = false
        runtime.menuState = MenuState.LoggedOut
        runtime.selectedMenuItem.update { null }

        // The stored cookies (the signed-in session among them) are deleted.
        (primary as BackendApiRepository).userStore.database.cookieDao().deleteAll()
    }

    constructor(
        featureRepository: FeatureRepository,
        cookieRepository: SessionCookieProvider,
        runtimeRepository: RuntimeRepository,
    ) {
        this.kind = 1
        this.primary = featureRepository
        this.secondary = cookieRepository
        this.tertiary = runtimeRepository
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    public suspend fun setFlag(
        key: String,
        value: Boolean,
    ) {
        // Retried while the database is locked, up to six calls in all.
        RoomRetryHelper.withRetry(BooleanFlagInsertContinuation(this, key, value))
    }
}
