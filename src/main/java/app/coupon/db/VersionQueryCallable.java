/*
 * Reads the first row of a query as a MasterEntity, turning each stored version string into a
 * LocalDateTime through the DAO's converters. It returns null when the query yields no rows. The
 * cursor and query are released in finally, so the Callable can be run only once.
 */
package app.coupon.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import org.threeten.bp.LocalDateTime;

import android.database.Cursor;

import java.util.Collections;
import app.coupon4.MasterEntity;

import java.util.concurrent.Callable;

public final class VersionQueryCallable implements Callable {
   public final MasterDaoImpl dao;
   public final RoomSQLiteQuery query;

   public VersionQueryCallable(MasterDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // The false argument asks DBUtil not to copy the cursor, and null means no cancellation
      // signal, so the read cannot be cancelled once started.
      Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);

      Object result;
      try {
         // Column indices are looked up by name before any row is read. If any of the seven
         // columns is absent from the result, getColumnIndexOrThrow throws, and finally still
         // closes the cursor.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfBrandVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_version");
         int _cursorIndexOfStoreTargetVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "store_target_version");
         int _cursorIndexOfCouponCategoryVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_category_version");
         int _cursorIndexOfAreaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "area_version");
         int _cursorIndexOfServiceMenuVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "service_menu_version");
         int _cursorIndexOfSplashVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_version");
         // Only the first row is used; any further rows are ignored.
         if (_cursor.moveToFirst()) {
            // id is read with getInt, so a NULL id would come back as 0 rather than null.
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            // A NULL column is passed to stringToDate as null instead of being read with
            // getString. Every version column follows the same pattern.
            LocalDateTime _tmpBrandVersion = this.dao.converters.stringToDate(_cursor.isNull(_cursorIndexOfBrandVersion) ? null : _cursor.getString(_cursorIndexOfBrandVersion));
            LocalDateTime _tmpStoreTargetVersion = this.dao.converters.stringToDate(_cursor.isNull(_cursorIndexOfStoreTargetVersion) ? null : _cursor.getString(_cursorIndexOfStoreTargetVersion));
            LocalDateTime _tmpCouponCategoryVersion = this.dao.converters.stringToDate(_cursor.isNull(_cursorIndexOfCouponCategoryVersion) ? null : _cursor.getString(_cursorIndexOfCouponCategoryVersion));
            LocalDateTime _tmpAreaVersion = this.dao.converters.stringToDate(_cursor.isNull(_cursorIndexOfAreaVersion) ? null : _cursor.getString(_cursorIndexOfAreaVersion));
            LocalDateTime _tmpServiceMenuVersion = this.dao.converters.stringToDate(_cursor.isNull(_cursorIndexOfServiceMenuVersion) ? null : _cursor.getString(_cursorIndexOfServiceMenuVersion));
            LocalDateTime _tmpSplashVersion = this.dao.converters.stringToDate(_cursor.isNull(_cursorIndexOfSplashVersion) ? null : _cursor.getString(_cursorIndexOfSplashVersion));
            // The final constructor argument is always an empty list, since this query reads only
            // the master row's own columns.
            result = new MasterEntity(_tmpId, _tmpBrandVersion, _tmpStoreTargetVersion, _tmpCouponCategoryVersion, _tmpAreaVersion, _tmpServiceMenuVersion, _tmpSplashVersion, Collections.emptyList());
         } else {
            // An empty result yields null rather than throwing, so callers must handle a missing
            // master row.
            result = null;
         }
      } finally {
         // The cursor is closed and the query released even if reading throws. After one call the
         // RoomSQLiteQuery is released, so each instance serves a single call.
         _cursor.close();
         this.query.release();
      }

      return result;
   }
}
