/*
 * Supplies a CouponBaseBinding sink to callers through getSink.
 */
package queue;

import upstream.CouponBaseBinding;

public interface SinkProvider<T> {
    CouponBaseBinding getSink();
}
