/*
 * Shows playlist cards in a RecyclerView, each with a cover image and three song titles.
 * getItemViewType returns 33 for every position, so each row is an item and position n binds
 * mDataList.get(n) with no header offset. Binding a HomePlaylist loads its cover from Firebase
 * Storage and starts an asynchronous YouTube Data API request through mYService. The answer is
 * trimmed by setTextTitle and written on the main thread. The first text view's tag records which
 * playlist a card was last bound to, so late answers are matched against it. A tap hands the list
 * element to the IHotItemListener.
 */
package com.dalretro.freeyoutubemusic.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.home.HomePlaylist;
import com.dalretro.freeyoutubemusic.musicplayer.module.MusicBean;
import com.dalretro.freeyoutubemusic.musicplayer.module.PlaylistItemModule;
import com.dalretro.freeyoutubemusic.musicplayer.module.VideoModule;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YConfig;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YService;
import com.dalretro.freeyoutubemusic.musicplayer.retrofit.YUtils;
import com.dalretro.freeyoutubemusic.musicplayer.util.ImageUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HottestAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<T> mDataList;
    private String mHeadTitle;
    private IHotItemListener mIHomeListener;
    FirebaseStorage mFirebaseStorage;
    StorageReference mStorageReference;

    Retrofit retrofit;
    /**
     * Retrofit service for the YouTube endpoints, built once per adapter and used only by
     * loadPlaylistTitle.
     */
    YService mYService;

    /**
     * Sets up everything binding needs: the data, header title, listener, Storage root and the
     * Retrofit service. That service parses responses with Gson and returns RxJava 2 observables.
     */
    public HottestAdapter(Context context, RecyclerView recyclerView, List<T> dataList, String title, IHotItemListener listener) {
        mContext = context;
        mDataList = dataList;
        mHeadTitle = title;
        mIHomeListener = listener;

        mFirebaseStorage = FirebaseStorage.getInstance();
        mStorageReference = mFirebaseStorage.getReference();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mYService = retrofit.create(YService.class);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 22) {
            view = LayoutInflater.from(mContext).inflate(R.layout.head_title, parent, false);
            viewHolder = new HotHeadViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.hot_item, parent, false);
            viewHolder = new HotItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions map one to one onto mDataList because every row is an item; position 4 binds
        // mDataList.get(4).
        if (holder instanceof HotItemViewHolder) {
            ((HotItemViewHolder) holder).bindData(mDataList.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the item type, whatever its position.
        return 33;
    }

    public class HotItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mImageView;
        @BindView(R.id.tv_song_one)
        TextView mTextViewOne;
        @BindView(R.id.tv_song_two)
        TextView mTextViewTwo;
        @BindView(R.id.tv_song_three)
        TextView mTextViewThree;

        /**
         * Index of the bound element in mDataList, read by onHotItemClick.
         */
        int position;

        public HotItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(T data, int position) {
            this.position = position;
            // Only HomePlaylist elements are drawn; any other type leaves the card's image and
            // titles as they were.
            if (data instanceof HomePlaylist) {
                HomePlaylist playlist = (HomePlaylist) data;
                // The cover file is found by appending the playlist's thumbnail name to the
                // music/utunes_image folder.
                StorageReference storageReference = mStorageReference.child("music/utunes_image/" + playlist.getThumbnail());
                ImageUtil.loadImage(mContext, storageReference, mImageView);

                // Titles load asynchronously, so a reused card shows its previous three rows until
                // the answer arrives.
                loadPlaylistTitle(mTextViewOne, mTextViewTwo, mTextViewThree, playlist);
            }
        }

        @OnClick(R.id.rl_hot_item)
        void onHotItemClick() {
            // Passes the element at the index stored by bindData.
            mIHomeListener.onItemClick(mDataList.get(position));
        }

    }

    public class HotHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_head)
        TextView mTextView;

        public HotHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The text is set once, when the holder is built, using the adapter's title.
            mTextView.setText(mHeadTitle);
        }

    }

    @Override
    public int getItemCount() {
        // No extra row: the count equals the list size, so an empty list shows nothing.
        return mDataList.size();
    }

    /**
     * With a playlist id, it fetches that playlist's items and then looks up those videos.
     * Otherwise it looks up the first three ids of the playlist's own video list. A failed request
     * leaves the three rows as they were, and so does an answer for a playlist the card no longer
     * shows (its tag names the playlist last bound).
     */
    private void loadPlaylistTitle(TextView textViewOne, TextView textViewTwo, TextView textViewThree, HomePlaylist playlist) {
        // The tag must be set before the request starts, because onNext checks it against the
        // playlist this request was made for.
        textViewOne.setTag(playlist);
        // With a playlist id the titles come from that YouTube playlist; without one, the
        // playlist's own list of video ids is used.
        if (playlist.getPlaylistId() != null) {
            // Runs on an io thread; the second request inside flatMap starts only after the
            // playlist items have arrived.
            mYService.listPlaylistItem("playlistItems", YConfig.getPlaylistItemOptionMap(playlist.getPlaylistId(), null, 3))
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<PlaylistItemModule, ObservableSource<VideoModule>>() {
                        @Override
                        public ObservableSource<VideoModule> apply(PlaylistItemModule playlistItemModule) throws Exception {
                            // The playlist items become a list of video ids, which the videos
                            // request then looks up in one call.
                            List<String> videoIdList = YUtils.convertToVideoIdList(playlistItemModule);

                            return mYService.listVideo("videos", YConfig.getVideoOptionMap(videoIdList));

                        }
                    })
                    .map(new Function<VideoModule, List<MusicBean>>() {
                        @Override
                        public List<MusicBean> apply(VideoModule videoModule) throws Exception {
                            // Each video response becomes a list of MusicBean, whose titles
                            // setTextTitle reads.
                            return YUtils.convertToVideoList(videoModule);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MusicBean>>() {
                        // The Disposable is not kept, so a started request runs to the end even
                        // after the card is rebound; the tag check in onNext discards such
                        // answers.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<MusicBean> musicBeans) {
                            // Compared by reference, so rebinding to a distinct but equal playlist
                            // object also discards this answer.
                            if (textViewOne.getTag() != playlist) {
                                return;
                            }
                            // setTextTitle throws when fewer than three videos came back; the
                            // catch then leaves all three rows unchanged.
                            try {
                                setTextTitle(textViewOne, textViewTwo, textViewThree, musicBeans);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Needs at least three ids: subList(0, 3) throws on a shorter list, on the calling
            // thread, before any request is made.
            mYService.listVideo("videos", YConfig.getVideoOptionMap(playlist.getVideoListId().subList(0, 3)))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<VideoModule, List<MusicBean>>() {
                        @Override
                        public List<MusicBean> apply(VideoModule videoModule) throws Exception {
                            // Same conversion as in the playlist branch, but applied directly to
                            // the single videos answer.
                            return YUtils.convertToVideoList(videoModule);

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MusicBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<MusicBean> musicBeans) {
                            if (textViewOne.getTag() != playlist) {
                                return;
                            }
                            try {
                                setTextTitle(textViewOne, textViewTwo, textViewThree, musicBeans);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Writes numbered, trimmed titles of the first three videos into the three rows. All three
     * titles are read before any text is set, so a list shorter than three throws before a row
     * changes.
     */
    private void setTextTitle(TextView textViewOne, TextView textViewTwo, TextView textViewThree, List<MusicBean> musicBeans) {
        String[] array = new String[3];
        array[0] = musicBeans.get(0).getTitle();
        array[1] = musicBeans.get(1).getTitle();
        array[2] = musicBeans.get(2).getTitle();
        // keep the part after "-" and before any "(" or "["
        for (int i = 0; i< 3; i++) {
            try {
                String string = array[i];
                // With no "-", start is -1 and start + 1 is 0, so the title is kept from its first
                // character.
                int start = string.indexOf("-");
                int end = string.indexOf("(");
                int subEnd = string.indexOf("[");
                // A "(" wins over "[" even when "[" comes first: "A - B [x] (y)" becomes " B [x]
                // ".
                if (end != -1) {
                    // "Artist - Song (Official Video)" gives start 7 and end 14, so substring(8,
                    // 14) keeps " Song " with its spaces.
                    array[i] = string.substring(start + 1, end);
                } else if (subEnd != -1) {
                    array[i] = string.substring(start + 1, subEnd);
                } else {
                    array[i] = string.substring(start + 1);
                }
            } catch (Exception e) {
                break;
            }
        }

        // Each row gets its number and a space in front of the title, whatever spaces the cut
        // left.
        textViewOne.setText("1 " + array[0]);
        textViewTwo.setText("2 " + array[1]);
        textViewThree.setText("3 " + array[2]);

    }
}
