/*
 * Looks up the tapped position in the fragment's gridMoments to decide what to do. For a published
 * moment, it finds that moment's place in gridPages by id, so the viewer opens on it.
 */
package com.lorvelix.ui.fragment.profile;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.entity.FinalPage;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.ui.activity.ImagePagerActivity;

import java.util.ArrayList;

/**
 * A grid cell: the own grid's first cell adds pictures; a published moment opens the picture
 * viewer on the grid's pictures at that one.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumShowFragment fragment;

    GridItemClickListener(AlbumShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position at or beyond the size of gridMoments does nothing.
        if (position >= fragment.gridMoments.size()) {
            return;
        }
        QdMoment moment = fragment.gridMoments.get(position);
        if (moment == null) {
            fragment.pickAlbumImages();
            return;
        }
        // State -1 marks a picture that is still uploading, so it has no page in the viewer yet.
        if (moment.state == -1) {
            return;
        }
        // If no page has the moment's id, the viewer starts at 0; a moment matching gridPages
        // entry 3 opens at 3.
        int index = 0;
        for (int i = 0; i < fragment.gridPages.size(); i++) {
            if (fragment.gridPages.get(i).id == moment.id) {
                index = i;
                break;
            }
        }
        Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
        // The pages are copied into a new list so they can be passed as parcelable extras.
        intent.putParcelableArrayListExtra("images", new ArrayList<Parcelable>(fragment.gridPages));
        intent.putExtra("position", index);
        fragment.startActivity(intent);
    }
}
