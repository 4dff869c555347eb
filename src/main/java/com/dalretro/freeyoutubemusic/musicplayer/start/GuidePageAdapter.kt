/*
 * Feeds guide pages, each an image resource and a title, to a banner view. onCreateHolder inflates
 * one item binding per holder. onBindView ignores its data argument, so the holder looks up its
 * own entry in datas by layoutPosition, sets the title and loads the image with Glide.
 */
package com.dalretro.freeyoutubemusic.musicplayer.start

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ItemGuideBinding
import com.dalretro.freeyoutubemusic.musicplayer.util.CommonUtils
import com.youth.banner.adapter.BannerAdapter
import androidx.recyclerview.widget.RecyclerView

class GuidePageAdapter(val datas: List<GuidePageData>) :
    BannerAdapter<GuidePageAdapter.GuidePageData, GuidePageAdapter.BannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding =
            ItemGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    /**
     * The holder is cast to non-null, and the data and pageSize arguments are unused.
     */
    override fun onBindView(holder: BannerViewHolder?, data: GuidePageData?, position: Int, pageSize: Int) {
        (holder as BannerViewHolder).bind()
    }

    inner class BannerViewHolder(private val binding: ItemGuideBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The list is indexed by layoutPosition, so this relies on that position matching an
            // index in datas.
            val data = datas[layoutPosition]
            binding.tvTitle.text = data.title
            // The Glide request is tied to the activity found from the item view.
            Glide.with(CommonUtils.getActivity(itemView))
                .load(data.imageResId)
                .into(binding.ivIcon)
        }
    }

    data class GuidePageData(val imageResId: Int, val title:String)
}
