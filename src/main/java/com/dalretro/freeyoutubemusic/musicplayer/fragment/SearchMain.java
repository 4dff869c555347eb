/*
 * Shows saved search history as a list whose first row is a header and whose other rows are one
 * record each, in the reverse of the order DBHelper returns them. Clicks on a record title or a
 * header tag go to the parent fragment through OnMainHistoryListener, which onAttach takes from
 * the parent. Deleting one record or clearing all updates both the database and the in-memory
 * list, then rebinds the list.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.DBHelper;
import com.dalretro.freeyoutubemusic.musicplayer.database.local.bean.SearchRecord;
import com.dalretro.freeyoutubemusic.musicplayer.view.NewFlowLayout;

import java.util.Collections;
import java.util.List;

public class SearchMain extends Fragment {
    /**
     * Holds the text of the last record whose title was tapped.
     */
    private String mQueryKey;
    /**
     * Raw List of SearchRecord objects; adapter position p maps to index p - 1 because position 0
     * is the header.
     */
    List mSearchRecords;
    private RecordAdapter mRecordAdapter;

    private OnMainHistoryListener mListener;
    RecyclerView mRvContent;

    public static SearchMain newInstance() {
        return new SearchMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_before, container, false);
        mRvContent = view.findViewById(R.id.rv_content);
        initView();
        return view;
    }

    private void initView() {

        // Records are read once, when the view is built; later changes show only through the
        // delete and clear handlers here or a new instance.
        mSearchRecords = DBHelper.getAllSearchRecords();
        Collections.reverse(mSearchRecords);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecordAdapter = new RecordAdapter();
        mRvContent.setLayoutManager(manager);
        mRvContent.setAdapter(mRecordAdapter);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment fragment = getParentFragment();
        if (fragment != null) {
            // The parent fragment must implement OnMainHistoryListener or this cast throws
            // ClassCastException; with no parent fragment the listener stays null.
            mListener = (SearchMain.OnMainHistoryListener) fragment;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so clicks after detaching do not call into the old parent.
        mListener = null;
    }

    public interface OnMainHistoryListener {
        void onHistoryKeyClick(String key);
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The two view types differ only by position: 0 is the header, every later position a
         * record row.
         */
        private int HEADER_TYPE = 1;
        private int NORMAL_TYPE = 2;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == HEADER_TYPE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_header, parent, false);
                return new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_record_item, parent, false);
                return new RecordViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                HeaderViewHolder headerVH = (HeaderViewHolder) holder;
                // The history header is hidden when there are no records; since deletes rebind the
                // whole list, removing the last record hides it.
                if (mSearchRecords.size() == 0) {
                    headerVH.mHeadHistory.setVisibility(View.GONE);
                } else {
                    headerVH.mHeadHistory.setVisibility(View.VISIBLE);
                }
            } else {
                ((RecordViewHolder)holder).tv_title.setText(((SearchRecord) mSearchRecords.get(position - 1)).getRecord());
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so three records give a count of 4 and position 2
            // shows record index 1.
            return mSearchRecords.size() + 1;
        }

        class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            TextView tv_title;
            ImageButton btn_delete;
            RecordViewHolder(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                btn_delete = itemView.findViewById(R.id.btn_delete);
                tv_title.setOnClickListener(this);
                btn_delete.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position;
                int id = view.getId();
                if (id == R.id.btn_delete) {
                        try {
                            // Subtracts 1 for the header: the row at layout position 3 deletes
                            // record index 2, in the database by its text first, then from the
                            // list.
                            position = getLayoutPosition() - 1;
                            DBHelper.deleteSearchRecord(((SearchRecord)mSearchRecords.get(position)).getRecord());
                            mSearchRecords.remove(position);
                            // A full rebind is used so the header row at position 0 is rebound too
                            // and can hide when the list becomes empty.
                            RecordAdapter.this. notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } else if (id == R.id.tv_title) {
                        try {
                            position  = getLayoutPosition() - 1;
                            mQueryKey = ((SearchRecord)mSearchRecords.get(position)).getRecord();
                            // The parent then fills its box and searches for this record; an
                            // exception, such as a null listener, is printed and the tap is
                            // ignored.
                            mListener.onHistoryKeyClick(mQueryKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        }


        class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            RelativeLayout mHeadHistory;
            NewFlowLayout mNewFlowLayout;
            TextView mClearHistory;
            HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                mHeadHistory = itemView.findViewById(R.id.history_rl);
                mClearHistory = itemView.findViewById(R.id.history_clear);
                mNewFlowLayout = itemView.findViewById(R.id.flow_layout);
                mClearHistory.setOnClickListener(this);
                // Tapping a tag in the flow layout passes that view's tag, as text, to the
                // listener as the query.
                mNewFlowLayout.addTextViewClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onHistoryKeyClick(view.getTag().toString());
                    }
                });
            }

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.history_clear) {
                    // Deletes every record in the database and empties the list; the rebind then
                    // shows only the header row, with its history section hidden.
                    DBHelper.deleteAllSearchRecords();
                    mSearchRecords.clear();
                    if (mRecordAdapter != null) {
                        mRecordAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
