/*
 * Inflates its layout once and keeps the root view across onCreateView calls, then fills a
 * GridView with a GameAdapter. GameAdapter's getCount returns 0, so the grid requests no
 * positions. Its getView inflates the shared game-tile layout and caches the child views in a
 * GameItemHolder stored as the view's tag, reusing that holder when a recycled view already
 * carries one.
 */
package com.valnelor.video.chat.gamecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class GameCenterFragment extends Fragment {
    public static final int defaultIndex = 0;

    public GridView gridView;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only on the first call and returned again later. The empty click
        // listener makes the root consume taps so they do not fall through to views beneath it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aaggii, container, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class GameAdapter extends BaseAdapter {
        /**
         * A single field shared by all positions; it holds whichever holder getView handled last.
         */
        public GameItemHolder holder;

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated when there is nothing to recycle or the tag is not a
            // GameItemHolder. Passing a null parent means the layout root's XML layout params are
            // not applied.
            if (convertView == null || !(convertView.getTag() instanceof GameItemHolder)) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.aaggjj, null);
                holder = new GameItemHolder();
                holder.itemView = convertView.findViewById(R.id.ddddvv);
                holder.titleText = (LMTextView) convertView.findViewById(R.id.ccaajj);
                holder.badgeView = (ServerImageView) convertView.findViewById(R.id.ccaaaa);
                holder.iconView = (ServerImageView) convertView.findViewById(R.id.ccaarr);
                holder.subtitleText = (LMTextView) convertView.findViewById(R.id.ccaass);
                convertView.setTag(holder);
            } else {
                holder = (GameItemHolder) convertView.getTag();
            }

            return convertView;
        }

        public class GameItemHolder {
            public View itemView;
            public LMTextView titleText;
            public ServerImageView badgeView;
            public ServerImageView iconView;
            public TextView subtitleText;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looks up the grid through rootView rather than the view parameter; these are the same
        // object because onCreateView returns rootView.
        gridView = (GridView) rootView.findViewById(R.id.bbzzqq);
        GameAdapter adapter = new GameAdapter();
        gridView.setAdapter(adapter);
        gridView.setSelector(R.color.yyww);
    }
}
