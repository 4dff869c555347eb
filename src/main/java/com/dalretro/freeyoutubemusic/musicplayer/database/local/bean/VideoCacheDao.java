/*
 * Maps VideoCache objects to rows of the VIDEO_CACHE table for greenDAO's AbstractDao, which
 * decides when each method runs. createTable builds the table, bindValues fills insert and update
 * statements, readKey and readEntity turn cursor rows back into objects, and updateKeyAfterInsert
 * stores the new row id on the entity. Column position is the shared contract: the Properties
 * ordinals, the CREATE TABLE order, the values array and the cursor offsets must all agree, so
 * adding or moving a field means changing all four together.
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
 * DAO for table "VIDEO_CACHE", in greenDAO's generated form.
 */
public class VideoCacheDao extends AbstractDao<VideoCache, Long> {

    public static final String TABLENAME = "VIDEO_CACHE";

    /**
     * Properties of entity VideoCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table and in cursor reads; Id is the primary
         * key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MFolderId = new Property(1, String.class, "mFolderId", false, "M_FOLDER_ID");
        public final static Property MVideoId = new Property(2, String.class, "mVideoId", false, "M_VIDEO_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Thumbnails = new Property(4, String.class, "thumbnails", false, "THUMBNAILS");
        public final static Property ChannelTitle = new Property(5, String.class, "channelTitle", false, "CHANNEL_TITLE");
        public final static Property Duration = new Property(6, String.class, "duration", false, "DURATION");
        public final static Property ViewCount = new Property(7, String.class, "viewCount", false, "VIEW_COUNT");
    }


    public VideoCacheDao(DaoConfig config) {
        super(config);
    }

    public VideoCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing on an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_FOLDER_ID\" TEXT," + // 1: mFolderId
                "\"M_VIDEO_ID\" TEXT," + // 2: mVideoId
                "\"TITLE\" TEXT," + // 3: title
                "\"THUMBNAILS\" TEXT," + // 4: thumbnails
                "\"CHANNEL_TITLE\" TEXT," + // 5: channelTitle
                "\"DURATION\" TEXT," + // 6: duration
                "\"VIEW_COUNT\" TEXT);"); // 7: viewCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCache entity) {
        // Statements can be reused, so clearing first stops a field that is null now from keeping
        // the value bound for the previous entity; unbound parameters are NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT key assigns a new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Parameters are 1-based and slot 1 is the id, so values[i] goes to i + 2; title
                // is values[2] and binds to parameter 4, the TITLE column.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCache entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    /**
     * Order must match columns 1 to 7 of the table, M_FOLDER_ID first and VIEW_COUNT last; both
     * bindValues overloads depend on it.
     */
    private static String[] values(VideoCache entity) {
        return new String[]{entity.getMFolderId(), entity.getMVideoId(), entity.getTitle(),
                entity.getThumbnails(), entity.getChannelTitle(), entity.getDuration(),
                entity.getViewCount()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so a query that
        // selects other columns first can still read it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoCache readEntity(Cursor cursor, int offset) {
        VideoCache entity = new VideoCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoCache entity, int offset) {
        // Each column is read at offset plus its ordinal; SQL NULL becomes Java null rather than 0
        // or an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMFolderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setThumbnails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoCache entity, long rowId) {
        // Gives the in-memory entity the id SQLite chose, so later updates and deletes by key
        // reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
