/*
 * Hilt WorkManager assisted factory that builds one of five workers, chosen by the id fixed when
 * the factory is made. create() switches on that id. It pulls each worker's dependencies from the
 * AppComponent held in the ProviderFactory's component field, and builds any non-provider parts
 * anew on every call. Ids 0 to 3 map to GetFcmTokenWorker, MarkNotificationReadWorker,
 * PreconditionsWorker and SendDiagnosticsWorker; every other id yields SetFcmTokenWorker.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.belnolia.beanstalkhps.domain.worker.GetFcmTokenWorker;
import com.belnolia.beanstalkhps.domain.worker.MarkNotificationReadWorker;
import com.belnolia.beanstalkhps.domain.worker.PreconditionsWorker;
import com.belnolia.beanstalkhps.domain.worker.SendDiagnosticsWorker;
import com.belnolia.beanstalkhps.domain.worker.SetFcmTokenWorker;

import app.cookies2.SessionCookieProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import app.devicesetup.DeviceActivationManager;
import app.devicesetup.UserSessionLoader;
import app.troubleshooting.TroubleshootingReportRunner;
import messaging.notification.FirebaseRepository;
import messaging.notification.FeatureRepository;

public final class WorkerFactory implements WorkerAssistedFactory {
    public final ProviderFactory component;
    /**
     * Fixed for this factory's life, so create() builds the same worker type on every call.
     */
    public final int id;

    public WorkerFactory(ProviderFactory component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public final ListenableWorker create(Context context, WorkerParameters params) {
        switch (id) {
            case 0: {
                Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.component.contextModule);
                // checkNotNullFromProvides throws NullPointerException if the context module
                // yields null, so no worker is created in that case.
                Preconditions.checkNotNullFromProvides(appContext);
                // The token repository gets the application context, while the worker itself gets
                // the context passed to create().
                FirebaseRepository tokenProvider = new FirebaseRepository(appContext);
                return new GetFcmTokenWorker(context, params, tokenProvider);
            }
            case 1: {
                FeatureRepository repo = (FeatureRepository) component.component.featureRepository.get();
                return new MarkNotificationReadWorker(context, params, repo);
            }
            case 2: {
                AppComponent appComponent = component.component;
                // Case 2 assembles the deepest graph: the session loader, cookie provider and
                // repository are fetched first, then fed to the activation manager and the
                // checker.
                UserSessionLoader userSessionLoader = appComponent.createStatsRepository();
                SessionCookieProvider sessionCookieProvider = (SessionCookieProvider) appComponent.permissionChecker.get();
                FeatureRepository repo = (FeatureRepository) appComponent.featureRepository.get();
                // The activation manager is built before the checker because Preconditions
                // takes it as a constructor argument.
                DeviceActivationManager deviceActivationManager = new DeviceActivationManager(appComponent.createHeaderStore(), repo, sessionCookieProvider, appComponent.createAppModule());
                // A second get() on the same provider; whether repo and repo2 are one object
                // depends on that provider's scope.
                FeatureRepository repo2 = (FeatureRepository) appComponent.featureRepository.get();
                precondition.Preconditions preconditions = new precondition.Preconditions(userSessionLoader, deviceActivationManager, repo2);
                return new PreconditionsWorker(context, params, preconditions);
            }
            case 3: {
                // This factory method is static and takes the AppComponent as an argument instead
                // of being called on it.
                TroubleshootingReportRunner reportRunner = AppComponent.createSyncCoordinator(component.component);
                return new SendDiagnosticsWorker(context, params, reportRunner);
            }
            default: {
                // There is no range check: ids such as 4, 7 or -1 all land here, so an unknown id
                // yields SetFcmTokenWorker rather than an error.
                FeatureRepository repo = (FeatureRepository) component.component.featureRepository.get();
                return new SetFcmTokenWorker(context, params, repo);
            }
        }
    }
}
