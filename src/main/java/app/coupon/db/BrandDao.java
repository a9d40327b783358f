package app.coupon.db;

import android.os.CancellationSignal;

import app.common.DrawableResolver;
import app.persistence.AppDatabase;
import app.persistence.SqlQuery;
import app.repository.GetAllBrandsContinuation;
import java.util.ArrayList;

/**
 * Brand table access. Each operation hands its work to DrawableResolver together with the caller's
 * continuation, so none of these methods runs SQL on the calling thread.
 */
public final class BrandDao implements ContractDataSource {
    public final AppDatabase database;
    public final BrandInsertAdapter insertAdapter;
    public final BrandDeleteAllStatement deleteAllStatement;

    public BrandDao(AppDatabase database2) {
        super();
        this.database = database2;
        this.insertAdapter = new BrandInsertAdapter(database2);
        this.deleteAllStatement = new BrandDeleteAllStatement(database2);
    }


    @Override
    public final Object insertAll(ArrayList list, BrandContinuation continuation) {
        return DrawableResolver.execute(this.database, new BrandInsertListTask(this, list), continuation);
    }

    @Override
    public final Object deleteAll(BrandContinuation continuation) {
        return DrawableResolver.execute(this.database, new ExecuteStatementTask(this), continuation);
    }

    @Override
    public final Object getAll(GetAllBrandsContinuation continuation) {
        StringBuilder sb = new StringBuilder();
        sb.append("select ");
        sb.append("*");
        sb.append(" ");
        sb.append("from");
        sb.append(" ");
        sb.append("brand");

        // The select has no placeholders, so it is acquired with zero bind arguments.
        SqlQuery supportSQLiteQuery = SqlQuery.acquire(0, sb.toString());
        // A fresh CancellationSignal is created for each call, so cancelling one read does not
        // affect another.
        return DrawableResolver.executeCancellable(this.database, new CancellationSignal(), new ThemeListLoader(this, supportSQLiteQuery), continuation);
    }
}
