/*
 * Builds one of twenty-six kinds of object, each taking a single dependency, from one shared
 * provider, with $id choosing the kind. Every get() call queries that provider once and returns a
 * new instance. Several results are inputs to other ids, so instances can be chained by passing
 * one as another's source. Id 2 makes the AnonymousCouponPolicy that id 1 wraps, id 24 makes the
 * TPointUsecase that ids 21 and 23 take, and ids 3, 12 and 13 feed ids 15, 8 and 7.
 */
package account.information;

import dagger.internal.Factory;
import javax.inject.Provider;

import jp.co.syvarel.payment.ui.ScannerViewModel;

import app.payment.usecase.LoadReceiptUseCase;
import app.payment.usecase.SmilePointUseCase;
import app.payment.usecase.MarkAsNeverShowAgainUseCase;
import app.payment.usecase.UnregisterCreditCardUseCase;
import infra.SmilePointRepository;
import infra.TPointRepository;
import infra.MasterApiHolder;
import infra.ReceiptRepository;
import infra.CreditCardPaymentRepository;

public final class ServiceSwitchProvider implements Factory {
    // Selects which object get() creates.
    public final int $id;
    /**
     * Its value type varies with $id, for example a ReceiptRepository for id 0 and a LoginSession
     * for id 2 and the default. get() casts it per case, so a mismatch shows up as a
     * ClassCastException only when get() runs.
     */
    public final Provider source$delegate;

    /**
     * There are no static factories here, so callers pass the id directly.
     */
    public ServiceSwitchProvider(Provider source, int id) {
        this.$id = id;
        this.source$delegate = source;
    }

    @Override
    public final Object get() {
        switch (this.$id) {
            case 0:
                // Ids 0, 12 and 16 all expect a ReceiptRepository but wrap it in different types.
                return new ReceiptRepositoryHolder((ReceiptRepository) this.source$delegate.get());
            case 1:
                return new app.home.viewmodel.UseCaseViewModel((app.preference.AnonymousCouponPolicy) this.source$delegate.get());
            case 2:
                return new app.preference.AnonymousCouponPolicy((app.prefs.LoginSession) this.source$delegate.get());
            case 3:
                return new MasterApiHolder((app.api.MasterDataApi) this.source$delegate.get());
            case 4:
                return new firebase.remoteconfig.RemoteConfigDataSource((app.crashlytics.CrashlyticsLogging) this.source$delegate.get());
            case 5:
                return new app.launcher.ui.LauncherUsecaseViewModel((app.launcher.LauncherUsecase) this.source$delegate.get());
            case 6:
                return new app.login.ui.AccountInputViewModel((app.login.usecase.LoginUsecase) this.source$delegate.get());
            case 7:
                return new ScannerViewModel((app.payment.usecase.EvaluateQrCodeUseCase) this.source$delegate.get());
            case 8:
                return new jp.co.syvarel.payment.ui.histories.PaymentReceiptViewModel((app.payment.usecase.DownloadReceiptPdfUseCase) this.source$delegate.get());
            case 9:
                return new jp.co.syvarel.payment.ui.howto.HowToUsePaymentViewModel((app.api2.ConfigSource) this.source$delegate.get());
            case 10:
                return new jp.co.syvarel.payment.ui.points.RPointPreLinkViewModel((app.api2.ConfigSource) this.source$delegate.get());
            case 11:
                return new app.payment.usecase.CheckIfMarkedAsNeverShowAgainUseCase((app.prefs.ManualScanSettings) this.source$delegate.get());
            case 12:
                return new app.payment.usecase.DownloadReceiptPdfUseCase((ReceiptRepository) this.source$delegate.get());
            case 13:
                return new app.payment.usecase.EvaluateQrCodeUseCase((app.api2.ConfigSource) this.source$delegate.get());
            case 14:
                return new app.payment.usecase.LoadCreditCardsUseCase((CreditCardPaymentRepository) this.source$delegate.get());
            case 15:
                return new app.payment.usecase.PaymentManualUseCase((MasterApiHolder) this.source$delegate.get());
            case 16:
                return new LoadReceiptUseCase((ReceiptRepository) this.source$delegate.get());
            case 17:
                // This SmilePointUseCase is the one imported from app.payment.usecase, not the
                // smile.point.SmilePointUseCase the other providers in this package cast to.
                return new SmilePointUseCase((SmilePointRepository) this.source$delegate.get());
            case 18:
                return new MarkAsNeverShowAgainUseCase((app.prefs.ManualScanSettings) this.source$delegate.get());
            case 19:
                return new UnregisterCreditCardUseCase((CreditCardPaymentRepository) this.source$delegate.get());
            case 20:
                // Ids 20 and 22 both take a TPointAccountHolder, and ids 21 and 23 both take a
                // TPointUsecase, so each pair can share one source.
                return new app.pointcard.PointCardViewModel((app.tpoint.TPointAccountHolder) this.source$delegate.get());
            case 21:
                return new app.pointcard.TPointBarcodeViewModel((app.tpoint.TPointUsecase) this.source$delegate.get());
            case 22:
                return new app.pointcard.PointCardStateViewModel((app.tpoint.TPointAccountHolder) this.source$delegate.get());
            case 23:
                return new app.pointcard.TPointViewModel((app.tpoint.TPointUsecase) this.source$delegate.get());
            case 24:
                return new app.tpoint.TPointUsecase((TPointRepository) this.source$delegate.get());
            // Reached by id 25 and by every value not matched above, negatives included, so an
            // out-of-range id yields a TutorialViewModel rather than an error.
            default:
                return new tutorial.TutorialViewModel((app.prefs.LoginSession) this.source$delegate.get());
        }
    }
}
