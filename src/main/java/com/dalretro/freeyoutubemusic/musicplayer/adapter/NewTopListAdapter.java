/*
 * Shows a ranked list that can mix songs (MusicBean) and artists (ArtistBean) in one RecyclerView,
 * with every row inflated from the same video details layout. The adapter only hands each list
 * element and its position to ItemHolder.bindView, which stores the element in mItem and fills the
 * row according to its type. The click handlers are set once in the holder's constructor and read
 * mItem when tapped, so they always act on the element last bound to that row. Taps go to the
 * ItemListener given to the constructor, but the more and favorite taps are passed on only for
 * songs.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.List;

public class NewTopListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List mDataList;
    private int mResLayout;
    private ItemListener mListener;

    public NewTopListAdapter(Context context, List list, int resLayout, ItemListener listener) {
        mContext = context;
        // The list is kept by reference, not copied, so changes the caller makes appear here once
        // the adapter is notified.
        mDataList = list;
        mResLayout = resLayout;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row, song or artist, uses this one layout, so a single holder type serves all
        // positions.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_video_details, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = mDataList.get(position);
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bindView(object, position);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ItemHolder<T> extends RecyclerView.ViewHolder {

        TextView mTitle, mChannelTitle, mViewCount, mRank, mDuration;
        ImageView mCover, mRankView, mMore;
        CheckBox mFavorite;

        /**
         * Holds the element last bound to this holder and is null until the first bind. The
         * handlers read it when tapped instead of keeping a position, so a recycled row acts on
         * its current element.
         */
        Object mItem;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.tv_title);
            mChannelTitle = itemView.findViewById(R.id.tv_channel_title);
            mViewCount = itemView.findViewById(R.id.tv_view_count);
            mRank = itemView.findViewById(R.id.tv_rank);
            mDuration = itemView.findViewById(R.id.tv_duration);
            mCover = itemView.findViewById(R.id.iv_cover);
            mFavorite = itemView.findViewById(R.id.iv_favorite);
            mMore = itemView.findViewById(R.id.iv_more);
            mRankView = itemView.findViewById(R.id.iv_rank);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Music and artist rows both go to the listener, which tells them apart.
                    if (mListener != null) {
                        mListener.onItemClick(mItem);
                    }
                }
            });

            // The overflow button reacts only to songs; on an artist row a tap does nothing.
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItem instanceof MusicBean) {
                        MusicBean item = (MusicBean) mItem;
                        if (mListener != null) {
                            mListener.onMoreItemClick(item);
                        }
                    }
                }
            });

            // The look of the favorite box is chosen once, when the holder is created. With both
            // download settings on it shows the download icon, otherwise the favorite selector. A
            // settings change therefore affects only holders created after it.
            if (SuperSp.isDownloadEnable(mContext) && SuperSp.isDownloadWork(mContext)) {
                mFavorite.setButtonDrawable(R.drawable.ic_paly_down2);
            } else {
                mFavorite.setButtonDrawable(R.drawable.cb_fav_top_selector);
            }
            mFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItem instanceof MusicBean) {
                        MusicBean item = (MusicBean) mItem;
                        if (mListener != null) {
                            // CheckBox toggles its checked state before running the click
                            // listener, so isChecked() here is the new state the user just picked.
                            mListener.onFavoriteClick(mFavorite.isChecked(), item);
                        }
                    }

                }
            });
        }


        void bindView(Object object, int position) {
            this.mItem = object;
            if (object instanceof MusicBean) {
                MusicBean musicBean = (MusicBean) object;
                mTitle.setText(musicBean.getTitle());
                mChannelTitle.setText(musicBean.getChannelTitle());
                // The checked state is reset from the database on every bind, so a recycled box
                // never keeps the previous song's tick.
                if (DBHelper.isFavoriteVideo(musicBean)) {
                    mFavorite.setChecked(true);
                } else {
                    mFavorite.setChecked(false);
                }
                // Duration and view count are hidden when missing. Each branch sets visibility
                // both ways, so a recycled row does not keep showing a stale value.
                if (musicBean.getDuration() != null) {
                    mDuration.setText(musicBean.getDuration());
                    mDuration.setVisibility(View.VISIBLE);
                } else {
                    mDuration.setVisibility(View.GONE);
                }
                if (musicBean.getViewCount() != null) {
                    mViewCount.setText(musicBean.getViewCount() + " views");
                    mViewCount.setVisibility(View.VISIBLE);
                } else {
                    mViewCount.setVisibility(View.GONE);
                }

                mRank.setText(musicBean.getCurrentRanks());
                // With no chart rank the row falls back to its 1-based list position, so position
                // 4 shows "5".
                if (musicBean.getCurrentRanks() == null) {
                    mRank.setText("" + (position + 1));
                }
                // A higher rank number means a lower place. Current 7 and previous 4 give 3 > 0
                // and the down arrow. Current 2 and previous 5 give -3 and the up arrow, as does
                // an unchanged rank. Both strings must hold decimal integers, or Integer.parseInt
                // throws NumberFormatException. If either rank is missing, a plain dot is shown.
                if (musicBean.getCurrentRanks() != null && musicBean.getPreviousRanks() != null) {
                    if (Integer.parseInt(musicBean.getCurrentRanks()) - Integer.parseInt(musicBean.getPreviousRanks()) > 0) {
                        mRankView.setImageResource(R.drawable.ic_discover_down_10dp);
                    } else {
                        mRankView.setImageResource(R.drawable.ic_discover_up_10dp);
                    }
                } else {
                    mRankView.setImageResource(R.drawable.default_dot);
                }
                ImageUtil.loadImage(mContext, musicBean.getThumbnails(), mCover);
            }
            // Artist rows hide the channel line and the duration, and show the view count text as
            // given, without the " views" suffix.
            if (object instanceof ArtistBean) {
                ArtistBean artist = (ArtistBean) object;
                mTitle.setText(artist.getTitle());
                mChannelTitle.setVisibility(View.GONE);
                mViewCount.setText(artist.getViewCount());

                // Strip the size suffix, if any, and make protocol-relative URLs absolute
                String thumbnail = artist.getThumbnail();
                if (thumbnail != null) {
                    if (thumbnail.lastIndexOf("=") >= 0) {
                        thumbnail = thumbnail.substring(0, thumbnail.lastIndexOf("="));
                    }
                    if (!thumbnail.startsWith("https:")) {
                        thumbnail = "https:" + thumbnail;
                    }
                }
                // Same arrow rule as for songs: a positive difference in rank numbers shows the
                // down arrow.
                if (artist.getCurrentRanks() != null && artist.getPreviousRanks() != null) {
                    if (Integer.parseInt(artist.getCurrentRanks()) - Integer.parseInt(artist.getPreviousRanks()) > 0) {
                        mRankView.setImageResource(R.drawable.ic_discover_down_10dp);
                    } else {
                        mRankView.setImageResource(R.drawable.ic_discover_up_10dp);
                    }
                } else {
                    mRankView.setImageResource(R.drawable.default_dot);
                }
                // No position fallback is used here; the rank text is whatever getCurrentRanks
                // returns.
                mRank.setText(artist.getCurrentRanks());
                mDuration.setVisibility(View.GONE);
                ImageUtil.loadImage(mContext, thumbnail, mCover);
            }

        }
    }
}
