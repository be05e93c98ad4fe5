package com.zenmetec.app.ui.activity.accident;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping a photo row stores that item as currentPhoto, which the compress thread later reads, and
 * then opens the dialog for choosing a picture source.
 */
class ReuploadPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ReuploadPhotoActivity activity;

    ReuploadPhotoItemClickListener(ReuploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.currentPhoto = activity.photoItems.get(position);
        activity.showPhotoSourceDialog();
    }

}
