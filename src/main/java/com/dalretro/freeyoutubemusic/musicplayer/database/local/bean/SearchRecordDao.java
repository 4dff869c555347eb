/*
 * Maps SearchRecord to the one-column SEARCH_RECORD table for greenDAO, where the search text is
 * itself the primary key. bindValues writes it as parameter 1, and readKey and both readEntity
 * overloads read it from the first column at the cursor offset.
 */
package com.dalretro.freeyoutubemusic.musicplayer.database.local.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SEARCH_RECORD", in greenDAO's generated form.
 */
public class SearchRecordDao extends AbstractDao<SearchRecord, String> {

    public static final String TABLENAME = "SEARCH_RECORD";

    /**
     * Properties of entity SearchRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make RECORD the only column and the primary key.
         */
        public final static Property Record = new Property(0, String.class, "record", true, "RECORD");
    }


    public SearchRecordDao(DaoConfig config) {
        super(config);
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A primary key with NOT NULL means a null text cannot be stored, and storing the same
        // text twice conflicts on a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD\" (" + //
                "\"RECORD\" TEXT PRIMARY KEY NOT NULL );"); // 0: record
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecord entity) {
        // Clearing first leaves parameter 1 as NULL for a null record, instead of a value bound
        // earlier to the reused statement.
        stmt.clearBindings();
        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(1, record);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecord entity) {
        stmt.clearBindings();
        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(1, record);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SearchRecord readEntity(Cursor cursor, int offset) {
        // Builds the entity in one step through the constructor, unlike FolderDao, which fills a
        // blank object.
        return new SearchRecord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecord entity, int offset) {
        entity.setRecord(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchRecord entity, long rowId) {
        // rowId is unused; the key is the text itself.
        return entity.getRecord();
    }

    @Override
    public String getKey(SearchRecord entity) {
        if (entity != null) {
            return entity.getRecord();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecord entity) {
        // Requires a non-null entity; a null record counts as having no key.
        return entity.getRecord() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
