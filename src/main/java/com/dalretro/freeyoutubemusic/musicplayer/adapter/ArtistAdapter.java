/*
 * Shows artist chart rows in a RecyclerView and supplies fast-scroll sections keyed by the first
 * letter of each title. Each row shows a rank, a movement arrow from comparing the current and
 * previous ranks, a view count and a cover, and a tap passes the bound ArtistBean to a
 * ListItemListener. getSections must run before getPositionForSection, since it builds the
 * position list the latter reads.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.adapter.listener.ListItemListener;
import com.dalretro.freeyoutubemusic.musicplayer.module.ArtistBean;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    private Context mContext;
    /**
     * Holds the first list index of each section. getSections fills it, and it is null until then.
     */
    private ArrayList mSectionPositions;
    /**
     * Both fields point at the same list passed in: rows are drawn from mDataList and sections
     * from mDataArray.
     */
    private List mDataList;
    private List mDataArray;
    private int mResLayout;
    private ListItemListener mItemListener;

    public ArtistAdapter(Context context, List array, int resLayout, ListItemListener listener) {
        mContext = context;
        mDataList = array;
        mDataArray = array;
        mResLayout = resLayout;
        mItemListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.artist_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistBean item = (ArtistBean)mDataList.get(position);
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bindView(item, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Scans titles in order and records each new uppercased first letter with the index where it
     * first appears; e.g. Abba, adele, Beck give sections A and B at positions 0 and 2. Every
     * title must be non-null and non-empty for charAt. Sections follow list order, so they are
     * alphabetical only if the list is sorted.
     */
    public Object[] getSections() {
        List sections = new ArrayList(26);
        mSectionPositions = new ArrayList(26);
        for (int i = 0, size = mDataArray.size(); i < size; i++) {
            String section = String.valueOf(((ArtistBean) mDataArray.get(i)).getTitle().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                mSectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    public int getPositionForSection(int section) {
        // section indexes the list built by the last getSections call, so it must be below that
        // call's section count.
        return (Integer) mSectionPositions.get(section);
    }

    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView mCover;
        TextView mRank;
        TextView mTitle;
        TextView mViewCount;
        ImageView mRankView;
        ArtistBean mArtist;

        public ItemHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mViewCount = itemView.findViewById(R.id.tv_view_count);
            mRank = itemView.findViewById(R.id.tv_rank);
            mCover = itemView.findViewById(R.id.iv_cover);
            mRankView = itemView.findViewById(R.id.iv_rank);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mArtist is null until the first bind, and the instanceof check also rejects null.
                    if (mArtist instanceof ArtistBean && mItemListener != null) {
                        mItemListener.onClick(mArtist);
                    }
                }
            });
        }

        void bindView(ArtistBean item, int position) {
            this.mArtist = item;
            if (item instanceof ArtistBean) {
                mTitle.setText(item.getTitle());
                // A view count of 1200, for example, is shown as "1200 views".
                mViewCount.setText(item.getViewCount() + " views");
                String cover = item.getThumbnail();

                // Both ranks must parse as decimal integers, or parseInt throws. rankLevel is
                // current minus previous: current 3 and previous 5 give -2, which shows the up
                // arrow, while current 7 and previous 4 give 3, which shows the down arrow. Equal
                // ranks also get the up arrow, and a missing rank gets a dot.
                if (item.getCurrentRanks() != null && item.getPreviousRanks() != null) {
                    int rankLevel = Integer.parseInt(item.getCurrentRanks()) - Integer.parseInt(item.getPreviousRanks());
                    if (rankLevel > 0) {
                        mRankView.setImageResource(R.drawable.ic_discover_down_10dp);
                    } else {
                        mRankView.setImageResource(R.drawable.ic_discover_up_10dp);
                    }
                } else {
                    mRankView.setImageResource(R.drawable.default_dot);
                }
                mRank.setText(item.getCurrentRanks());
                // A null or empty cover loads nothing into mCover.
                if (!TextUtils.isEmpty(cover)) {
                    ImageUtil.loadArtistImage(mContext, cover, mCover);
                }
            }
        }
    }
}
