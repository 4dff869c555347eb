/*
 * Builds the home screen's category rows: four rows, each a titled grid of playlists taken from
 * the DiscoverModule given at construction. A row's position picks a view type in getItemViewType.
 * onCreateViewHolder turns that type into a row name, and ItemHolder turns the name into a cell
 * layout and a column count for its own nested FeaturedItemAdapter. onBindViewHolder then takes
 * that row's playlist list from the module, together with a cap on how many cells show. The
 * position, view type and name tables must stay in step, or a row gets another row's layout.
 * HeadHolder wires two banner tiles that open TopListActivity.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.TopListActivity;
import com.dalretro.freeyoutubemusic.musicplayer.home.IHomeListener;
import com.dalretro.freeyoutubemusic.musicplayer.module.DiscoverModule;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistBean;
import com.dalretro.freeyoutubemusic.musicplayer.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeaturedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List mBannerList = new ArrayList<>();
    private IHomeListener mHomeListener;
    private FirebaseStorage storage;
    private StorageReference storageRef;
    /**
     * Queried on every bind and on banner taps, so a rebind picks up whatever lists the module
     * returns at that moment.
     */
    private DiscoverModule mDiscoverModule;

    public FeaturedAdapter(Context context,DiscoverModule discoverModule, IHomeListener listener) {
        mContext = context;
        this.mHomeListener = listener;
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
        this.mDiscoverModule = discoverModule;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type, 11, is distinct from the row types 14 to 17.
        if (viewType == HeadHolder.TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout, parent, false);
            return new HeadHolder(view, mContext);
        } else {
            // ItemHolder's constructor matches this name by exact string. An unmatched type gives
            // an empty name, which falls back to the two-column home_grid_item layout. For
            // example, type 16 becomes "Mood", which gives artist_item_new in three columns.
            String type_name = "";
            if(viewType == ItemHolder.HOME_ITEM_TYPE) {
                type_name = "Top World";
            }
            else if(viewType == ItemHolder.HOME_ITEM_RADIO) {
                type_name = "Mood";
            }
            else if(viewType == ItemHolder.HOME_ITEM_TOPCHART) {
                type_name = "Top Charts";
            }
            else if(viewType == ItemHolder.HOME_ITEM_GENRES) {
                type_name = "Genres";
            }
            else {
                type_name = "";
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_layout, parent, false);
            return new ItemHolder(view, mHomeListener, mContext,type_name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            List playlists;
            // The same HOME_ITEM_TYPE_* positions as getItemViewType, so each row's data lands in
            // the holder built with its layout. The third bindData argument sets how many cells are
            // shown, not the grid span.
            if (position == ItemHolder.HOME_ITEM_TYPE_COUNTRY) {
                playlists = mDiscoverModule.getTop_country();
                itemHolder.bindData("Top World",playlists,ItemHolder.HOME_ITEM_MAX_COUNTRY);
            }
            else if(position == ItemHolder.HOME_ITEM_TYPE_RADIO) {
                playlists = mDiscoverModule.getMood();
                itemHolder.bindData("Mood",playlists,ItemHolder.HOME_ITEM_MAX_RADIO);
            }
            else if(position == ItemHolder.HOME_ITEM_TYPE_TOPCHART) {
                playlists = mDiscoverModule.getTopcharts();
                itemHolder.bindData("Top Charts",playlists,ItemHolder.HOME_ITEM_MAX_TOPCHART);
            }
            else if(position == ItemHolder.HOME_ITEM_TYPE_GENRES) {
                playlists = mDiscoverModule.getGenres();
                itemHolder.bindData("Genres",playlists,ItemHolder.HOME_ITEM_MAX_TOPCHART);
            }
        } else if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).initData();
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at four rows, positions 0 to 3, matching the HOME_ITEM_TYPE_* position constants.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position to view type: 0 to Genres (17), 1 to Mood (16), 2 to Top World (14) and 3
        // to Top Charts (15). Giving each row its own type keeps RecyclerView from recycling one
        // row's holder, with its fixed layout and span, into another row.
        if (position == ItemHolder.HOME_ITEM_TYPE_COUNTRY) {
            return ItemHolder.HOME_ITEM_TYPE;
        } else if(position == ItemHolder.HOME_ITEM_TYPE_RADIO) {
            return ItemHolder.HOME_ITEM_RADIO;
        } else if(position == ItemHolder.HOME_ITEM_TYPE_TOPCHART) {
            return ItemHolder.HOME_ITEM_TOPCHART;
        } else if(position == ItemHolder.HOME_ITEM_TYPE_GENRES) {
            return ItemHolder.HOME_ITEM_GENRES;
        }
        else {
            // Positions outside 0 to 3 fall back to the Top World type.
            return ItemHolder.HOME_ITEM_TYPE;
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        /**
         * View type ids; onCreateViewHolder gives each one its own ItemHolder configuration.
         */
        public static final int HOME_ITEM_TYPE = 14;
        public static final int HOME_ITEM_RADIO = 16;
        public static final int HOME_ITEM_TOPCHART = 15;
        public static final int HOME_ITEM_GENRES = 17;

        /**
         * Adapter positions of the rows, which set the order from top to bottom: Genres, Mood, Top
         * World, Top Charts.
         */
        private static final int HOME_ITEM_TYPE_COUNTRY = 2;
        private static final int HOME_ITEM_TYPE_GENRES = 0;
        private static final int HOME_ITEM_TYPE_RADIO = 1;
        private static final int HOME_ITEM_TYPE_TOPCHART = 3;
        /**
         * Cell caps passed to setItemSize. A row shows the smaller of its cap and its list length,
         * so the Mood row shows six cells when the module has ten playlists.
         */
        private static final int HOME_ITEM_MAX_TOPCHART = 9;
        private static final int HOME_ITEM_MAX_COUNTRY = 4;
        private static final int HOME_ITEM_MAX_RADIO = 6;

        Context mContext;
        RecyclerView mRvContent;
        FeaturedItemAdapter mFeaturedItemAdapter;
        RelativeLayout mRlChannel;
        TextView mTvChannel;
        TextView mViewAll;
        IHomeListener mListener;
        /**
         * The row name reported to onViewAllClick; it stays null when the name matched none of the
         * four.
         */
        String type_name;

        public ItemHolder(View itemView, IHomeListener listener, Context context,String typeName) {
            super(itemView);
            mRlChannel = itemView.findViewById(R.id.rl_channel);
            mRvContent = itemView.findViewById(R.id.rv_content);
            mTvChannel = itemView.findViewById(R.id.tv_channel);
            mViewAll = itemView.findViewById(R.id.tv_view_all);
            mListener = listener;
            this.mContext = context;

            // Defaults for a name that matches none of the branches below.
            int itemLayoutId = R.layout.home_grid_item;
            int spanCount = 2;
            if(typeName.equals("Top World")) {
                itemLayoutId = R.layout.country_item_playlist;
                spanCount = 2;
                this.type_name = "Top World";
            }
            else if(typeName.equals("Mood")) {
                itemLayoutId = R.layout.artist_item_new;
                spanCount = 3;
                this.type_name = "Mood";
            }
            else if(typeName.equals("Top Charts")) {
                itemLayoutId = R.layout.spot_playlist_item;
                spanCount = 2;
                // INVISIBLE rather than GONE hides the link but keeps its space in the row header,
                // so Top Charts has no View All.
                mViewAll.setVisibility(View.INVISIBLE);
                this.type_name = "Top Charts";
            }
            else if(typeName.equals("Genres")) {
                itemLayoutId = R.layout.home_grid_item;
                spanCount = 3;
                this.type_name = "Genres";
            }
            else {
                itemLayoutId = R.layout.home_grid_item;
                spanCount = 2;
            }

            // Reads type_name at tap time; it is set once above and never changes for this holder.
            mViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onViewAllClick(ItemHolder.this.type_name);
                }
            });

            // The nested grid is set up once per holder, and a holder keeps its view type, so it
            // also keeps its layout and span for life. Adding the spacing decoration here rather
            // than in bindData keeps the spacing from stacking on each rebind.
            mFeaturedItemAdapter = new FeaturedItemAdapter(mContext,mListener,itemLayoutId);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
            int spacing = mContext.getResources().getDimensionPixelOffset(R.dimen.home_item_margin_new);
            mRvContent.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
            mRvContent.setAdapter(mFeaturedItemAdapter);
            mRvContent.setLayoutManager(layoutManager);
        }

        /**
         * Called on every bind; the title passed in is the same text as the row name.
         */
        public void bindData(String title,List dataList, int itemCount) {
            mTvChannel.setText(title);
            // The cap must be set before the list, because setHomePlaylists triggers the redraw
            // that reads it.
            mFeaturedItemAdapter.setItemSize(itemCount);
            mFeaturedItemAdapter.setHomePlaylists(dataList);
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        static final int TYPE = 11;
        RelativeLayout mRlHotChart;
        RelativeLayout mRlTodayHit;
        ImageView mImageView;
        Context mContext;


        public HeadHolder(View itemView, Context context) {
            super(itemView);
            mRlHotChart = itemView.findViewById(R.id.rl_hot_chart);
            mRlTodayHit = itemView.findViewById(R.id.rl_today_hit);
            mImageView = itemView.findViewById(R.id.iv_day);
            this.mContext = context;
            setDayImage(mImageView);
            // Builds a "Today Hits" playlist from the module's latest music, with no id and with
            // the date and thumbnail of its first track. An empty list throws at get(0); the catch
            // logs the error and nothing opens.
            mRlTodayHit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        List<MusicBean> monthLatest = mDiscoverModule.getLatest_music();
                        PlaylistBean playlistBean = new PlaylistBean();
                        MusicBean todayLatestMusic = monthLatest.get(0);
                        playlistBean.setType("home_banner");
                        playlistBean.setTitle("Today Hits");
                        playlistBean.setCreate_date(todayLatestMusic.getDate());
                        playlistBean.setUpdate_date(todayLatestMusic.getDate());
                        playlistBean.setId(null);
                        playlistBean.setThumbnail(todayLatestMusic.getThumbnails());
                        playlistBean.setMusicBeanList(monthLatest);
                        TopListActivity.actionStart(mContext, playlistBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Opens the module's hot charts playlist as it stands.
            mRlHotChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopListActivity.actionStart(mContext,mDiscoverModule.getHome_banner().getHot_charts());
                }
            });

        }

        private void setDayImage(final ImageView view) {

            // Picks a drawable by day of month, for example "icon_today_7" on the 7th;
            // getIdentifier returns 0 when no drawable has that name.
            String day = "icon_today_" + Calendar.getInstance().get(Calendar.DATE);
            int resId = mContext.getResources().getIdentifier(day, "drawable", mContext.getPackageName());
            view.setImageResource(resId);

        }

        private void initData() {
            initBanner();
        }

        private void initBanner() {

        }
    }

}
