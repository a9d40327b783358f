package provision;

import javax.inject.Provider;

import app.util.CouponConverters;
import jp.co.syvarel.payment.ui.PaymentUsePointFragment;

/**
 * Values the graph reads from the screen it injects, told apart by id. Id 2: the point service the
 * use-point screen was opened with (its argument).
 */
public final class ModuleProvider implements Provider {
    private final CouponConverters module;
    private final Provider fragment;
    private final int id;

    public ModuleProvider(CouponConverters module, Provider fragment, int id) {
        this.module = module;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return ((PaymentUsePointFragment) fragment.get()).getUsePointService();
            default:
                throw new AssertionError(id);
        }
    }
}
