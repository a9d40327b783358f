package app.coupon.db;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

import app.repository.GetSplashesByBrandIdContinuation;
import app.util.CouponConverters;
import p7.a_2;
import x1.o_2;
import x1.q;

public final class SplashDaoImpl implements FavoriteDataSource {
    public final o_2 database;
    public final SplashDeleteAllStatement deleteAdapter;
    public final CouponConverters converters = new CouponConverters(15);
    public final SplashInsertionAdapter insertionAdapter;

    public SplashDaoImpl(o_2 appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new SplashInsertionAdapter(appDatabase, this);
        this.deleteAdapter = new SplashDeleteAllStatement(appDatabase);
    }

    @Override
    public final Object insertAll(ArrayList list, _a____________ continuation) {
        return a_2.I(this.database, new SplashInsertTransaction(this, list), continuation);
    }

    @Override
    public final Object deleteAll(_a____________ continuation) {
        return a_2.I(this.database, new CleanupCallable(this), continuation);
    }

    @Override
    public final Object findByBrandIds(List list, GetSplashesByBrandIdContinuation continuation) {
        // This adds one placeholder per id: three ids give "in (?,?,?)", and an empty list gives
        // "in ()".
        StringBuilder builder = new StringBuilder("select * from splash where brand_id in (");
        int size = list.size();
        // one "?" placeholder per brand id, comma separated
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        // The first argument must equal the number of placeholders appended above.
        q acquire = q.g(size + 0, builder.toString());
        // Positions start at 1, matching the first placeholder. A null id goes through x0 instead
        // of y.
        int index = 1;
        for (String str : (List<String>) list) {
            if (str == null) {
                acquire.x0(index);
            } else {
                acquire.y(index, str);
            }
            index++;
        }
        return a_2.H(this.database, new CancellationSignal(), new FirstTimeCouponQueryTask(this, acquire), continuation);
    }
}
