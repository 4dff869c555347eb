/*
 * Maps Folder to the FOLDER table for greenDAO. Static methods create and drop the table,
 * bindValues writes an entity's eight strings into a prepared statement, and readEntity fills a
 * Folder back from a cursor row. Column positions match everywhere: the Properties ordinals, the
 * CREATE TABLE order and the cursor offsets. The key is the text ID, never the SQLite row id.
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
 * DAO for table "FOLDER", in greenDAO's generated form.
 */
public class FolderDao extends AbstractDao<Folder, String> {

    public static final String TABLENAME = "FOLDER";

    /**
     * Properties of entity Folder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by bindValues and readEntity, and true
         * marks ID as the primary key.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property Folder_name = new Property(1, String.class, "folder_name", false, "FOLDER_NAME");
        public final static Property Folder_type = new Property(2, String.class, "folder_type", false, "FOLDER_TYPE");
        public final static Property Db_type = new Property(3, String.class, "db_type", false, "DB_TYPE");
        public final static Property Unique_id = new Property(4, String.class, "unique_id", false, "UNIQUE_ID");
        public final static Property Thumbnail = new Property(5, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Create_time = new Property(6, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Update_time = new Property(7, String.class, "update_time", false, "UPDATE_TIME");
    }


    public FolderDao(DaoConfig config) {
        super(config);
    }

    public FolderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, which makes the call harmless when the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is declared NOT NULL, so inserting a Folder whose ID is null fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"FOLDER_NAME\" TEXT," + // 1: folder_name
                "\"FOLDER_TYPE\" TEXT," + // 2: folder_type
                "\"DB_TYPE\" TEXT," + // 3: db_type
                "\"UNIQUE_ID\" TEXT," + // 4: unique_id
                "\"THUMBNAIL\" TEXT," + // 5: thumbnail
                "\"CREATE_TIME\" TEXT," + // 6: create_time
                "\"UPDATE_TIME\" TEXT);"); // 7: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Folder entity) {
        // Clearing first matters because statements are reused: a null field is simply not bound,
        // so it reads as NULL instead of the previous entity's value.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // SQLite parameters are 1-based, so values[0], the ID, goes to parameter 1 and
                // values[7] to parameter 8.
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Folder entity) {
        // Same binding as above, for the platform SQLiteStatement type.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    /**
     * The order must match the Properties ordinals and the column list in createTable.
     */
    private static String[] values(Folder entity) {
        return new String[]{entity.getID(), entity.getFolder_name(), entity.getFolder_type(),
                entity.getDb_type(), entity.getUnique_id(), entity.getThumbnail(),
                entity.getCreate_time(), entity.getUpdate_time()};
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, counted from offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Folder readEntity(Cursor cursor, int offset) {
        Folder entity = new Folder();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Folder entity, int offset) {
        // Offsets 0 to 7 follow the column order; a NULL column becomes a null field.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFolder_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFolder_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDb_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnique_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(Folder entity, long rowId) {
        return entity.getID();
    }

    @Override
    public String getKey(Folder entity) {
        if (entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Folder entity) {
        // Needs a non-null entity; a Folder without an ID counts as having no key.
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
