/*
 * Defines the app's local Room database as an abstract RoomDatabase subclass. Room implements its
 * abstract accessors, one per data-access type from app.coupon.db, in generated code. Its
 * companion object holds thirteen Migration objects that move an installed schema one version at a
 * time from 1 to 14. When these migrations are registered and an older database is opened, Room
 * runs those linking the installed version to the current one in ascending order, each issuing SQL
 * through execSQL on the open SupportSQLiteDatabase. Most steps add columns to the coupon tables;
 * others create tables, drop the coupon table again, or reset version fields in the master row.
 * Each step assumes the tables left by the steps before it, so changing a step only affects
 * devices that have not yet run it.
 */
package jp.co.syvarel.infra.db.room

import app.coupon.db.AccountDataSource
import app.coupon.db.ProfileDataSource
import app.coupon.db.CardDataSource
import app.coupon.db.ContractDataSource
import app.coupon.db.HistoryDataSource
import app.coupon.db.AddressDataSource
import app.coupon.db.FavoriteDataSource
import app.coupon.db.ItemDataSource
import app.coupon.db.LimitDataSource
import app.coupon.db.MessageDataSource
import app.coupon.db.NoticeDataSource
import app.coupon.db.DeviceDataSource
import app.coupon.db.PaymentDataSource
import app.coupon.db.ReportDataSource
import app.coupon.db.SessionDataSource
import app.coupon.db.SettingsDataSource
import app.coupon.db.TokenDataSource
import app.coupon.db.TransactionDataSource

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import util.DateTime

/**
 * データベース
 */
abstract class Database : RoomDatabase() {

    /**
     * Room chooses migrations by their start and end numbers. A database at version 5 runs
     * MIGRATION_5_6, then MIGRATION_6_7, and so on through MIGRATION_13_14. If no path covers the
     * installed version, opening fails unless the builder allows a destructive fallback. After the
     * last step Room checks the resulting tables against the entity definitions, so the column
     * types and NOT NULL flags written here must agree with them.
     */
    companion object {

        /**
         * マイグレーション 1→2
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // Step 1→2 gives six coupon tables the same pair of nullable TEXT columns. With no
                // DEFAULT, rows already present read NULL in both. Any failing ALTER, for example
                // one naming a column that already exists, throws out of migrate and abandons the
                // upgrade.
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN after_price_tax TEXT")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN before_price_tax TEXT")
                // Each ALTER acts on a single table, so the order of these statements does not
                // change the resulting schema.
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN after_price_tax TEXT")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN before_price_tax TEXT")

                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN after_price_tax TEXT")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN before_price_tax TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN after_price_tax TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN before_price_tax TEXT")

                // The scenario tables close the step. After the next line, each of the six tables
                // carries both before_price_tax and after_price_tax.
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN after_price_tax TEXT")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN before_price_tax TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN after_price_tax TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN before_price_tax TEXT")
            }
        }

        /**
         * マイグレーション 2→3
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every column name is in backticks; `order` in particular is an SQL keyword and
                // would not parse unquoted. IF NOT EXISTS makes the statement a no-op when a
                // coupon table is already present, and that table keeps its existing columns. The
                // table is created without the price, one-time and channel columns that steps 6→7,
                // 7→8 and 8→9 add later. Step 9→10 then drops it, so a database upgraded from
                // version 2 builds this table only to remove it at step 10.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `coupon` (" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`display_number` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`brand_id` TEXT NOT NULL, " +
                        "`display_type` TEXT NOT NULL, " +
                        "`before_price` TEXT, " +
                        "`before_price_tax` TEXT, " +
                        "`after_price` TEXT, " +
                        "`after_price_tax` TEXT, " +
                        "`order` INTEGER NOT NULL, " +
                        "`comment` TEXT NOT NULL, " +
                        "`terms_of_use` TEXT NOT NULL, " +
                        "`alone_use` INTEGER NOT NULL, " +
                        "`show_type` TEXT NOT NULL, " +
                        "`target_account` TEXT NOT NULL, " +
                        "`firsttime_days` INTEGER NOT NULL, " +
                        "`main_image_url` TEXT NOT NULL, " +
                        "`main_image_thumb_url` TEXT NOT NULL, " +
                        "`created_at` TEXT NOT NULL, " +
                        "`category_id` TEXT NOT NULL, " +
                        "`category_name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * マイグレーション 3→4
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite requires a non-null default when an added column is NOT NULL. Every
                // existing service_menu row therefore receives the default string, and the column
                // can never read NULL.
                db.execSQL(
                    "ALTER TABLE service_menu ADD COLUMN image_url TEXT DEFAULT " +
                        "'https://app-cms-storage.example/images/fair.png' NOT NULL"
                )
                // Under the same rule, each service_menu row already present gets display_category
                // 'large'. Later inserts fall back to 'large' only when they omit the column.
                db.execSQL(
                    "ALTER TABLE service_menu ADD COLUMN display_category TEXT DEFAULT 'large' NOT NULL"
                )
                // Overwrites service_menu_version with a fixed timestamp string, but only on the
                // master row whose id is the text '0'. If that row is absent, the UPDATE matches
                // nothing and raises no error. Because it runs in the same step as the two ALTERs
                // above, the stored version changes together with the new menu columns.
                db.execSQL(
                    "UPDATE `master` SET " +
                        "`service_menu_version` = '1900-01-01T00:00:00' " +
                        "WHERE `id` = '0'"
                )
            }
        }

        /**
         * マイグレーション 4→5
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {
                // Gives brand a NOT NULL integer flag, with 0 filled into every existing brand row
                // by the default.
                db.execSQL(
                    "ALTER TABLE brand ADD COLUMN table_orderable INTEGER DEFAULT 0 NOT NULL"
                )
                // Follows the pattern of step 3→4: once brand has changed, brand_version in master
                // row '0' is replaced with the same fixed timestamp string. Other master columns
                // keep their values.
                db.execSQL(
                    "UPDATE `master` SET " +
                        "`brand_version` = '1900-01-01T00:00:00' " +
                        "WHERE `id` = '0'"
                )
            }
        }

        /**
         * マイグレーション 5→6
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {
                // セグメントクーポン情報
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `segment_coupon` (" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`display_number` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`brand_id` TEXT NOT NULL, " +
                        "`display_type` TEXT NOT NULL, " +
                        "`before_price` TEXT, " +
                        "`before_price_tax` TEXT, " +
                        "`after_price` TEXT, " +
                        "`after_price_tax` TEXT, " +
                        "`order` INTEGER NOT NULL, " +
                        "`comment` TEXT NOT NULL, " +
                        "`terms_of_use` TEXT NOT NULL, " +
                        "`alone_use` INTEGER NOT NULL, " +
                        "`start_date` TEXT NOT NULL, " +
                        "`end_date` TEXT NOT NULL, " +
                        "`show_type` TEXT NOT NULL, " +
                        "`target_account` TEXT NOT NULL, " +
                        "`is_special` INTEGER NOT NULL, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`main_image_url` TEXT NOT NULL, " +
                        "`main_image_thumb_url` TEXT NOT NULL, " +
                        "`created_at` TEXT NOT NULL, " +
                        "`category_id` TEXT NOT NULL, " +
                        "`category_name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
                )
                // ジオクーポン情報
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `geo_coupon` (" +
                        "`id` TEXT NOT NULL, " +
                        "`coupon_id` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`display_number` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`brand_id` TEXT NOT NULL, " +
                        "`display_type` TEXT NOT NULL, " +
                        "`before_price` TEXT, " +
                        "`before_price_tax` TEXT, " +
                        "`after_price` TEXT, " +
                        "`after_price_tax` TEXT, " +
                        "`order` INTEGER NOT NULL, " +
                        "`comment` TEXT NOT NULL, " +
                        "`terms_of_use` TEXT NOT NULL, " +
                        "`alone_use` INTEGER NOT NULL, " +
                        "`start_date` TEXT NOT NULL, " +
                        "`end_date` TEXT NOT NULL, " +
                        "`show_type` TEXT NOT NULL, " +
                        "`target_account` TEXT NOT NULL, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`main_image_url` TEXT NOT NULL, " +
                        "`main_image_thumb_url` TEXT NOT NULL, " +
                        "`store_name` TEXT NOT NULL, " +
                        "`received_date` TEXT NOT NULL, " +
                        "`created_at` TEXT NOT NULL, " +
                        "`category_id` TEXT NOT NULL, " +
                        "`category_name` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
                )
                // ジオクーポンプッシュ情報
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `geo_push` (" +
                        "`id` TEXT NOT NULL, " +
                        "`coupon_id` TEXT NOT NULL, " +
                        "`information_id` TEXT NOT NULL, " +
                        "`store_name` TEXT NOT NULL, " +
                        "`received_date` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * マイグレーション 6→7
         */
        val MIGRATION_6_7 = object : Migration(6, 7) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // キャンペーンクーポン情報
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN before_price_without_tax TEXT")
                // Step 6→7 adds four nullable TEXT price columns (before and after, with and
                // without tax) to nine tables; the unnumbered line above each block is the first
                // of the four. The _tax columns from step 1→2 are not removed, so both sets
                // coexist.
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN after_price_with_tax TEXT")

                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN before_price_without_tax TEXT")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN after_price_with_tax TEXT")

                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN before_price_without_tax TEXT")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN after_price_with_tax TEXT")

                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN before_price_without_tax TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN after_price_with_tax TEXT")

                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN before_price_without_tax TEXT")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN after_price_with_tax TEXT")

                // シナリオグループクーポン情報
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN before_price_without_tax TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN after_price_with_tax TEXT")

                // 全クーポン情報
                db.execSQL("ALTER TABLE coupon ADD COLUMN before_price_without_tax TEXT")
                // The coupon table also receives the four columns, even though step 9→10 drops it.
                // A database upgraded from version 6 adds them here only to discard them three
                // steps later.
                db.execSQL("ALTER TABLE coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE coupon ADD COLUMN after_price_with_tax TEXT")

                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN before_price_without_tax TEXT")
                // segment_coupon and geo_coupon exist here only because step 5→6 created them
                // earlier in the chain. They were created with the _tax pair but without these
                // four columns.
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN after_price_with_tax TEXT")

                // ジオクーポン情報
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN before_price_without_tax TEXT")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN before_price_with_tax TEXT")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN after_price_without_tax TEXT")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN after_price_with_tax TEXT")
            }
        }

        /**
         * マイグレーション 7→8
         */
        val MIGRATION_7_8 = object : Migration(7, 8) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // キャンペーンクーポン情報
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                // In step 7→8, is_onetime and is_usedmanagement are nullable INTEGER columns with
                // DEFAULT 0, so existing rows read 0 rather than NULL. max_order_quantity has no
                // default and reads NULL. The same three columns go to each of the nine coupon
                // tables in this step.
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN max_order_quantity TEXT")
                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")

                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                // A repeated heading splits normal_coupon's block, but the table still receives
                // exactly the same three columns as campaign_coupon.
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN max_order_quantity TEXT")
                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")

                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN max_order_quantity TEXT")
                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN max_order_quantity TEXT")

                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN max_order_quantity TEXT")
                // シナリオグループクーポン情報
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")

                // シナリオグループクーポン情報
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN max_order_quantity TEXT")
                // 全クーポン情報
                db.execSQL("ALTER TABLE coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")

                // 全クーポン情報
                db.execSQL("ALTER TABLE coupon ADD COLUMN max_order_quantity TEXT")
                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN max_order_quantity TEXT")

                // ジオクーポン情報
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN is_onetime INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN is_usedmanagement INTEGER DEFAULT 0")
                // geo_coupon is the last table altered. The statement that follows creates
                // coupon_onetime with three NOT NULL TEXT columns keyed by id, and IF NOT EXISTS
                // leaves an existing table of that name unchanged.
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN max_order_quantity TEXT")
                // 有効期限付クーポン情報
                db.execSQL("CREATE TABLE IF NOT EXISTS `coupon_onetime` (" +
                    "`id` TEXT NOT NULL, " +
                    "`authorized_code` TEXT NOT NULL, " +
                    "`expired_date_time` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
            }
        }

        /**
         * マイグレーション 8→9
         */
        val MIGRATION_8_9 = object : Migration(8, 9) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // キャンペーンクーポン情報
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN channel TEXT")
                // Step 8→9 adds six columns to each of the nine coupon tables: channel and sku as
                // TEXT, and the other four as INTEGER. All six are nullable with no DEFAULT, so
                // rows that predate this step read NULL in every one of them, unlike the DEFAULT 0
                // flags of step 7→8.
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN is_app_invisible INTEGER")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN is_first_order_only INTEGER")

                // キャンペーンクーポン情報
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN discount_rate INTEGER")
                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_app_invisible INTEGER")

                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_first_order_only INTEGER")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN discount_rate INTEGER")

                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN channel TEXT")
                // For example, a first_time_coupon row stored at version 8 reads channel,
                // is_app_invisible, is_creditcard_only, is_first_order_only, sku and discount_rate
                // as NULL until it is rewritten.
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_app_invisible INTEGER")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_first_order_only INTEGER")

                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN discount_rate INTEGER")
                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN is_app_invisible INTEGER")

                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN is_first_order_only INTEGER")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN discount_rate INTEGER")

                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_app_invisible INTEGER")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_first_order_only INTEGER")

                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN discount_rate INTEGER")
                // シナリオグループクーポン情報
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN is_app_invisible INTEGER")

                // シナリオグループクーポン情報
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN is_first_order_only INTEGER")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN discount_rate INTEGER")

                // 全クーポン情報
                db.execSQL("ALTER TABLE coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE coupon ADD COLUMN is_app_invisible INTEGER")
                db.execSQL("ALTER TABLE coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE coupon ADD COLUMN is_first_order_only INTEGER")

                // 全クーポン情報
                db.execSQL("ALTER TABLE coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE coupon ADD COLUMN discount_rate INTEGER")
                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_app_invisible INTEGER")

                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_first_order_only INTEGER")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN sku TEXT")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN discount_rate INTEGER")

                // ジオクーポン情報
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN channel TEXT")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN is_app_invisible INTEGER")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN is_creditcard_only INTEGER")
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN is_first_order_only INTEGER")

                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN sku TEXT")
                // After this line all nine tables carry the six new columns. Step 9→10 then drops
                // coupon, so eight tables keep them.
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN discount_rate INTEGER")
            }
        }

        /**
         * マイグレーション 9→10
         */
        val MIGRATION_9_10 = object : Migration(9, 10) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN start_date TEXT NOT NULL" +
                    " DEFAULT '${DateTime.DEFAULT_START_DATE}'")
                // start_date and end_date are NOT NULL, so SQLite needs the defaults, which come
                // from DateTime.DEFAULT_START_DATE and DateTime.DEFAULT_END_DATE. The string
                // templates splice these constants into the SQL inside single quotes when migrate
                // runs, and every first_time_coupon row already present receives them. The DROP
                // TABLE that follows has no IF EXISTS, so it relies on step 2→3 having created
                // coupon and fails if that table is missing.
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN end_date TEXT NOT NULL" +
                    " DEFAULT '${DateTime.DEFAULT_END_DATE}'")

                // 全クーポン情報
                db.execSQL("DROP TABLE coupon")
            }
        }

        /**
         * マイグレーション 10→11
         */
        val MIGRATION_10_11 = object : Migration(10, 11) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN max_product INTEGER")
                // Step 10→11 adds nullable INTEGER max_product and next_available_days to five
                // tables only: normal, first_time, scenario_birth, segment and scenario_area.
                // campaign_coupon, scenario_group_coupon and geo_coupon do not get them. Existing
                // rows read NULL in both.
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN next_available_days INTEGER")
                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN max_product INTEGER")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN next_available_days INTEGER")

                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN max_product INTEGER")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN next_available_days INTEGER")
                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN max_product INTEGER")
                // segment_coupon, created in step 5→6, is included here, while geo_coupon from
                // that same step is not.
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN next_available_days INTEGER")

                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN max_product INTEGER")
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN next_available_days INTEGER")
            }
        }

        /**
         * マイグレーション 11→12
         */
        val MIGRATION_11_12 = object : Migration(11, 12) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_app_payment_invisible INTEGER DEFAULT 0")
                // Step 11→12 touches the same five tables as step 10→11. is_app_payment_invisible
                // defaults to 0 for existing rows but stays nullable, and discount_price is
                // nullable TEXT with no default.
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN discount_price TEXT")
                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_app_payment_invisible INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN discount_price TEXT")

                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_app_payment_invisible INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN discount_price TEXT")
                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_app_payment_invisible INTEGER DEFAULT 0")
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN discount_price TEXT")

                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon" +
                    " ADD COLUMN is_app_payment_invisible INTEGER DEFAULT 0")
                // The preceding ALTER is split over two string literals. The leading space in the
                // second piece keeps the table name apart from ADD in the joined SQL.
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN discount_price TEXT")
            }
        }


        /**
         * マイグレーション 12→13
         */
        val MIGRATION_12_13 = object : Migration(12, 13) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {

                // 初回クーポン情報
                db.execSQL("ALTER TABLE first_time_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")
                // シナリオ誕生日クーポン情報
                db.execSQL("ALTER TABLE scenario_birth_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")
                // セグメントクーポン情報
                db.execSQL("ALTER TABLE segment_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")
                // 通常クーポン情報
                db.execSQL("ALTER TABLE normal_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")

                // キャンペーンクーポン情報
                db.execSQL("ALTER TABLE campaign_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")
                // ジオクーポン情報
                db.execSQL("ALTER TABLE geo_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")
                // シナリオエリアクーポン情報
                db.execSQL("ALTER TABLE scenario_area_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")
                // シナリオグループクーポン情報
                db.execSQL("ALTER TABLE scenario_group_coupon ADD COLUMN is_tax_excluded INTEGER DEFAULT 0 NOT NULL")

                // By this line, step 12→13 has given eight coupon tables an is_tax_excluded NOT
                // NULL column defaulting to 0. coupon is not among them because step 9→10 dropped
                // it. brand now gains app_table_payment, also NOT NULL and set to 0 for existing
                // rows.
                db.execSQL("ALTER TABLE brand ADD COLUMN app_table_payment INTEGER NOT NULL DEFAULT 0")
                // code is NOT NULL as well, so its default supplies the value for every brand row
                // already present. Together with table_orderable from step 4→5, this gives brand
                // three columns added by migrations.
                db.execSQL("ALTER TABLE brand ADD COLUMN code TEXT NOT NULL DEFAULT ''")

            }
        }

        /**
         * マイグレーション 13→14
         */
        val MIGRATION_13_14 = object : Migration(13, 14) {
            /**
             * マイグレーションを実行する
             */
            override fun migrate(db: SupportSQLiteDatabase) {
                // 店舗情報
                db.execSQL("ALTER TABLE store ADD COLUMN shop_cd TEXT")
            }
        }
    }

    /**
     * アカウント情報データアクセス
     */
    abstract fun getAccountDao(): ProfileDataSource

    /**
     * ブランド情報データアクセス
     */
    abstract fun getBrandDao(): NoticeDataSource

    /**
     * 店舗情報データアクセス
     */
    abstract fun getStoreDao(): TokenDataSource

    /**
     * マスタ情報データアクセス
     */
    abstract fun getMasterDao(): FavoriteDataSource

    /**
     * 通常クーポン情報データアクセス
     */
    abstract fun getNormalCouponDao(): ContractDataSource

    /**
     * 初回クーポン情報データアクセス
     */
    abstract fun getFirstTimeCouponDao(): HistoryDataSource

    /**
     * シナリオ・エリア情報データアクセス
     */
    abstract fun getScenarioAreaCouponDao(): AddressDataSource

    /**
     * シナリオ・誕生日情報データアクセス
     */
    abstract fun getScenarioBirthCouponDao(): DeviceDataSource

    /**
     * シナリオ・グループ情報データアクセス
     */
    abstract fun getScenarioGroupCouponDao(): SessionDataSource

    /**
     * キャンペーン情報データアクセス
     */
    abstract fun getCampaignDao(): PaymentDataSource

    /**
     * メニュー情報データアクセス
     */
    abstract fun getServiceMenuDao(): AccountDataSource

    /**
     * クーポン情報データアクセス
     */
    abstract fun getCouponDao(): ItemDataSource

    /**
     * セグメントクーポン情報データアクセス
     */
    abstract fun getSegmentDao(): MessageDataSource

    /**
     * ジオクーポン情報データアクセス
     */
    abstract fun getGeoDao(): ReportDataSource

    /**
     * メッセージ表示情報データアクセス
     */
    abstract fun getInformationDao(): TransactionDataSource

    /**
     * 有効期限付クーポン情報データアクセス
     */
    abstract fun getCouponOnetimeDao(): CardDataSource

    /**
     * ジオクーポンプッシュ情報データアクセス
     */
    abstract fun getGeoPushDao(): SettingsDataSource

    /**
     * 設定情報データアクセス
     */
    abstract fun getSettingDao(): LimitDataSource
}
