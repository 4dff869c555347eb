/*
 * Static helpers over the greenDAO session for three kinds of rows: folders, cached videos linked
 * to a folder by its ID, and search records. createUserFolder acts as insert-or-match for user,
 * database and YouTube folders. The History and Favorites user folders are found by fixed names
 * and created on first lookup. MusicBean values become VideoCache rows on save and turn back into
 * MusicBean on read.
 */
package com.dalretro.freeyoutubemusic.musicplayer.database.local;

import com.dalretro.freeyoutubemusic.musicplayer.app.AppContext;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.Folder;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.FolderDao;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.SearchRecord;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.SearchRecordDao;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.VideoCache;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.VideoCacheDao;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class DBHelper {

    /**
     * Returns the stored folder for the given one, inserting it under a fresh random UUID when no
     * match exists. Callers should use the returned object, because in the user branch it may be a
     * different instance.
     */
    public static Folder createUserFolder(Folder folder) {

        // A null folder_type throws NullPointerException, and any type other than the three
        // handled returns null without touching the database.
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            // User folders match by name within the type, and unique() throws if two rows match.
            // An existing match is returned unchanged and the passed fields are dropped; for
            // example, creating "Rock" twice inserts once.
            Folder folderGet = folderDao.queryBuilder()
                    .where(FolderDao.Properties.Folder_name.eq(folder.getFolder_name()),
                            FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
            if (folderGet == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
            } else {
                folder = folderGet;
            }
            return folder;
        } else if (folder.getFolder_type().equals("FOLDER_TYPE_DATABASE")) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            Folder folderGet;
            // Database folders whose db_type is "spotlighton" or "mood" match by unique_id, and
            // all others match by name; a null db_type throws here.
            if (folder.getDb_type().equals("spotlighton") || folder.getDb_type().equals("mood")) {
                folderGet = folderDao.queryBuilder()
                        .where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE")).unique();
            } else {
                folderGet = folderDao.queryBuilder()
                        .where(FolderDao.Properties.Folder_name.eq(folder.getFolder_name()),
                                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE")).unique();
            }
            if (folderGet == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
            } else {
                // Copying the stored ID onto the passed folder turns the update into an overwrite
                // of that row with every field of the new object.
                folder.setID(folderGet.getID());
                folderDao.update(folder);
            }
            return folder;
        } else if (folder.getFolder_type().equals("FOLDER_TYPE_YOUTUBE")) {
            FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
            // YouTube folders always match by unique_id and follow the same overwrite-on-match
            // rule as database folders.
            Folder folderGet = folderDao.queryBuilder()
                    .where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                            FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_YOUTUBE")).unique();
            if (folderGet == null) {
                folder.setID(UUID.randomUUID().toString());
                folderDao.insert(folder);
            } else {
                folder.setID(folderGet.getID());
                folderDao.update(folder);
            }
            return folder;
        } else {
            return null;
        }

    }

    /**
     * createUserFolder replaces the ID set here with its own UUID on insert, or returns the stored
     * row instead if one already exists.
     */
    private static Folder createFavoriteFolder() {
        Folder folder = new Folder();
        folder.setID(UUID.randomUUID().toString());
        // This exact name, heart included, is what getFavoriteFolder and getFoldersToManage look
        // for, so all three places must stay identical.
        folder.setFolder_name("Favorites \u2665");
        folder.setCreate_time(System.currentTimeMillis() + "");
        folder.setUpdate_time(System.currentTimeMillis() + "");
        folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(folder);
    }

    private static Folder createHistoryFolder() {
        Folder folder = new Folder();
        folder.setID(UUID.randomUUID().toString());
        // Must match the "History" literal in getHistoryFolder, getFoldersToAddMusic and
        // getFoldersToManage.
        folder.setFolder_name("History");
        folder.setCreate_time(System.currentTimeMillis() + "");
        folder.setUpdate_time(System.currentTimeMillis() + "");
        folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(folder);
    }

    /**
     * Adds the video to the folder only once, never inserting a second row with the same folder ID
     * and video ID. The folder's thumbnail is set to this video's and saved even when the video
     * was already present.
     */
    public static void saveToFolder(MusicBean video, Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache videoCache = new VideoCache(video);
        VideoCache query = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()),
                VideoCacheDao.Properties.MVideoId.eq(videoCache.getMVideoId())).unique();
        if (query == null) {
            videoCache.setMFolderId(folder.getID());
            videoCacheDao.insert(videoCache);
        }
        folder.setThumbnail(video.getThumbnails());
        updateFolder(folder);
    }

    /**
     * Folders with a null ID are skipped, since they have no row to update.
     */
    public static void updateFolder(Folder folder) {
        if (folder.getID() != null) {
            FolderDao dao = AppContext.getDaoSession().getFolderDao();
            dao.update(folder);
        }
    }

    public static void saveToHistory(MusicBean musicBean) {
        saveToFolder(musicBean, getHistoryFolder());
    }

    public static void saveToFavorite(MusicBean musicBean) {
        saveToFolder(musicBean, getFavoriteFolder());
    }


    /**
     * Video rows are removed before the folder row. For non-user folders, deleteAllVideo does
     * nothing, so their video rows remain after the folder is deleted.
     */
    public static void deleteFolder(Folder folder) {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        deleteAllVideo(folder);
        folderDao.deleteByKey(folder.getID());
    }

    /**
     * Removes the single matching video row if present; otherwise does nothing.
     */
    public static void deleteVideoFromFolder(MusicBean video, Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache query = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()),
                VideoCacheDao.Properties.MVideoId.eq(video.getVideoId())).unique();
        if (query != null) {
            videoCacheDao.delete(query);
        }
    }

    public static void deleteFromFavorite(MusicBean video) {
        deleteVideoFromFolder(video, getFavoriteFolder());
    }

    public static void deleteAllVideo(Folder folder) {
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
            // All of the folder's video rows are deleted in one transaction.
            videoCacheDao.deleteInTx(videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list());
        }
    }

    /**
     * Never returns null: a missing History user folder is created and inserted on first lookup.
     */
    public static Folder getHistoryFolder() {
        Folder history = AppContext.getDaoSession().getFolderDao().queryBuilder()
                .where(FolderDao.Properties.Folder_name.eq("History"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
        if (history == null) {
            return createHistoryFolder();
        }
        return history;
    }

    /**
     * Same lookup-or-create rule as getHistoryFolder, applied to the Favorites user folder.
     */
    public static Folder getFavoriteFolder() {
        Folder favorite = AppContext.getDaoSession().getFolderDao().queryBuilder()
                .where(FolderDao.Properties.Folder_name.eq("Favorites \u2665"), FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).unique();
        if (favorite == null) {
            return createFavoriteFolder();
        }
        return favorite;
    }

    public static List<MusicBean> getVideoByFolder(Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // The query has no ordering, so the list follows the database's return order; an empty
        // folder yields an empty list, not null.
        List<VideoCache> videoCaches = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list();
        List<MusicBean> videos = new ArrayList<>();
        if (videoCaches != null) for (int i = 0; i < videoCaches.size(); i++) {
            videos.add(new MusicBean(videoCaches.get(i)));
        }
        return videos;
    }

    public static List<Folder> getFoldersToAddMusic() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        // User folders other than History, so Favorites stays among the choices.
        return folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.notEq("History"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER")).list();
    }

    public static List<Folder> getFoldersToManage() {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();
        // Filters only by name, so it returns folders of every type except the two built-in ones.
        return folderDao.queryBuilder().where(FolderDao.Properties.Folder_name.notIn("Favorites \u2665", "History")).list();
    }

    public static MusicBean getLastMusicFromFolder(Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        // "Last" means the final row of an unordered query, so the result depends on the
        // database's return order; an empty folder returns null.
        List<VideoCache> videoCaches = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(folder.getID())).list();
        if (videoCaches == null || videoCaches.size() == 0) {
            return null;
        }
        return new MusicBean(videoCaches.get(videoCaches.size() - 1));
    }

    /**
     * getFavoriteFolder creates the Favorites folder if it is missing, so this check can write to
     * the database.
     */
    public static boolean isFavoriteVideo(MusicBean videoInfo) {
        VideoCache videoCache = AppContext.getDaoSession().getVideoCacheDao().queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(getFavoriteFolder().getID()),
                VideoCacheDao.Properties.MVideoId.eq(videoInfo.getVideoId())).unique();
        if (videoCache == null) {
            return false;
        }
        return true;
    }

    public static List<SearchRecord> getAllSearchRecords() {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        return searchRecordDao.loadAll();
    }

    public static void saveSearchRecord(String text) {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        // The record text is also its key, as deleteByKey shows, so saving the same text again
        // replaces its row instead of adding a duplicate.
        searchRecordDao.insertOrReplace(new SearchRecord(text));
    }

    public static void deleteSearchRecord(String text) {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        searchRecordDao.deleteByKey(text);
    }

    public static void deleteAllSearchRecords() {
        SearchRecordDao searchRecordDao = AppContext.getDaoSession().getSearchRecordDao();
        searchRecordDao.deleteAll();
    }

    /**
     * Picks a random History entry; for example, with 5 rows nextInt(5) yields an index from 0 to
     * 4. Returns null when History is empty and creates the folder if it is missing.
     */
    public static MusicBean getRandomFromHistory() {
        Folder historyFolder = DBHelper.getHistoryFolder();
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        List<VideoCache> videoCaches = videoCacheDao.queryBuilder().where(VideoCacheDao.Properties.MFolderId.eq(historyFolder.getID())).list();
        MusicBean videoInfo = null;
        if (videoCaches != null && videoCaches.size() != 0) {
            int randomIndex = new Random().nextInt(videoCaches.size());
            videoInfo = new MusicBean(videoCaches.get(randomIndex));
        }
        return videoInfo;
    }

}
