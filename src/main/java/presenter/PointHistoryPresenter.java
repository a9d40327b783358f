package presenter;

import javax.inject.Provider;

import jp.co.syvarel.smile.point.ui.history.SmilePointHistoryViewModel;
import kotlinx.coroutines.CoroutineScope;
import smile.point.SmilePointUseCase;

/**
 * The smile-point history screen's view-model provider, in the graph's switch-provider shape: two
 * sources and an id (5: the history view model over the point use case and the application scope).
 */
public final class PointHistoryPresenter implements Provider<Object> {
    private final Provider first;
    private final Provider second;
    private final int id;

    public PointHistoryPresenter(Provider first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 5:
                return new SmilePointHistoryViewModel((SmilePointUseCase) first.get(), (CoroutineScope) second.get());
            default:
                throw new AssertionError(id);
        }
    }
}
