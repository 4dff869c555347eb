/*
 * Keeps one process-wide playback queue in a lazily created singleton, where list order is track
 * order. Callers receive the live list itself, not a copy. The two add methods post a DataChange
 * event on EventBus; clear and delete post nothing.
 */
package com.dalretro.freeyoutubemusic.musicplayer.player;

import com.dalretro.freeyoutubemusic.musicplayer.bus.DataChange;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueueLab {
    private static QueueLab sQueueLab;
    private ArrayList mQueues;

    private QueueLab() {
        mQueues = new ArrayList<>();
    }

    public static QueueLab getQueueLab() {
        if (sQueueLab == null) {
            sQueueLab = new QueueLab();
        }
        return sQueueLab;
    }

    public ArrayList getQueues() {
        return mQueues;
    }

    public void clearQueues() {
        mQueues.clear();
    }

    /**
     * A track already present by equals is not added again, but the event is still posted.
     */
    public void addMusicToQueue(MusicBean video) {
        if (!mQueues.contains(video)) {
            mQueues.add(video);
        }
        EventBus.getDefault().post(new DataChange(false, 0));
    }

    /**
     * Keeps the current queue when the track sits at the same index in both lists, for example 3
     * and 3, or -1 and -1 when it is in neither. Otherwise the queue is replaced by the given
     * list.
     */
    public void addMusicListToQueue(List queues, MusicBean video) {
        int qIndex = getIndexOfVideo(video);
        int lIndex = queues.indexOf(video);
        if (qIndex == lIndex){
            return;
        }
        mQueues.clear();
        mQueues.addAll(queues);
        EventBus.getDefault().post(new DataChange(true, 0));
    }

    public void delete(MusicBean video) {
        mQueues.remove(video);
    }

    /**
     * An out-of-range index yields null rather than an exception.
     */
    public MusicBean getVideoByIndex(int index) {
        try {
            return (MusicBean) mQueues.get(index);
        }catch (Exception e){
            return null;
        }
    }

    public int getIndexOfVideo(MusicBean video) {
        return mQueues.indexOf(video);
    }

    public int getSize() {
        return mQueues.size();
    }

}
