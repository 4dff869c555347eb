/*
 * Shows a list of MusicBean items in a RecyclerView, one recommend_list_item row each. setData
 * replaces the adapter's own list and redraws it, and bind fills each recycled RecommendViewHolder
 * and wires the row's click handlers to the bean for that position. Tapping a row queues the whole
 * current list from the tapped song and starts playback; the down icon starts a download and the
 * more icon opens a BottomMoreDialog. The parent's context must be an AppCompatActivity, because
 * the download and more handlers cast it.
 */
package com.dalretro.freeyoutubemusic.musicplayer.recommend

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalretro.freeyoutubemusic.musicplayer.R
import com.dalretro.freeyoutubemusic.musicplayer.dialog.BottomMoreDialog
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadUtil
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean
import com.dalretro.freeyoutubemusic.musicplayer.player.QueueLab
import com.dalretro.freeyoutubemusic.musicplayer.player.YTService
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil

class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Every holder reads this list: a row tap hands the whole list to the queue, so it has to
     * match what is on screen.
     */
    val musicList: MutableList<MusicBean> = ArrayList()

    /**
     * Copies the items instead of keeping the caller's list, then has every visible row rebind.
     */
    fun setData(list: List<MusicBean>) {
        musicList.clear()
        musicList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recommend_list_item, parent, false)
        return RecommendViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This check always passes here, because onCreateViewHolder builds no other holder type.
        if (holder is RecommendViewHolder) {
            holder.bind(musicList[position])
        }
    }

    override fun getItemCount(): Int {
        return musicList.size
    }

    inner class RecommendViewHolder(itemView: View, context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val mContext: Context = context
        private val channel_tv: TextView = itemView.findViewById(R.id.channel_tv)
        private val title_tv: TextView = itemView.findViewById(R.id.title_tv)

        private val mRoot: View? = itemView.findViewById(R.id.ll_root)
        private val mMore: ImageView = itemView.findViewById(R.id.more_iv)
        private val ic_cover: ImageView = itemView.findViewById(R.id.ic_cover)
        private val iv_down: ImageView = itemView.findViewById(R.id.iv_down)

        /**
         * Download icon visibility is set once, when the holder is created, so a later change to
         * either setting only shows in new holders. The click handler checks both settings again
         * anyway.
         */
        init {
            if (SuperSp.isDownloadEnable(mContext) && SuperSp.isDownloadWork(mContext)) {
                iv_down.visibility = View.VISIBLE
            } else {
                iv_down.visibility = View.GONE
            }
        }

        fun bind(musicBean: MusicBean) {
            channel_tv.text = musicBean.channelTitle
            title_tv.text = musicBean.title
            val thumb = musicBean.thumbnails
            // A null thumbnail, or one without http, leaves the cover view as it was.
            if (thumb?.contains("http") == true) {
                ImageUtil.loadImage(mContext, thumb, ic_cover)
            }
            // Listeners are set again on each bind so that a recycled row acts on its current
            // bean.
            mRoot?.setOnClickListener { v ->
                QueueLab.getQueueLab()
                    .addMusicListToQueue(musicList, musicBean)
                YTService.start(mContext, musicBean)
            }
            iv_down.setOnClickListener { v ->
                if (SuperSp.isDownloadEnable(mContext) && SuperSp.isDownloadWork(mContext)) {
                    DownloadUtil.startDownload(mContext as Activity, musicBean)
                }
            }
            mMore.setOnClickListener { v ->
                BottomMoreDialog.newInstance(musicBean, false)
                    .show((mContext as AppCompatActivity).supportFragmentManager, "dialog")
            }
        }
    }
}
