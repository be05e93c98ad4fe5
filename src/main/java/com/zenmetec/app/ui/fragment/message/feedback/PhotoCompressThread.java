/*
 * Compresses the attached picture off the main thread into a fixed file; on success it deletes the
 * previous file and points imagePath at the copy. It posts to the fragment's handler either way,
 * so submission always follows, using the original image if compression failed.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import android.os.Environment;

import com.zenmetec.app.ui.utils.BitmapUtils;

import java.io.File;

class PhotoCompressThread extends Thread{

	final CreateNewFeedBackFragment owner;

	PhotoCompressThread(CreateNewFeedBackFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		File imageFolder = owner.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File imageFile = new File(imageFolder, "photo_yjfk_comppress.jpg");
		if(imageFile.exists()){
			imageFile.delete();
		}
        boolean result = BitmapUtils.compressImageToFile(1024, 
        		owner.imagePath, imageFile.getAbsolutePath());
        if(result){
        	File oldFile = new File(owner.imagePath);
        	if(oldFile.exists()){
        		oldFile.delete();
        	}
        	owner.imagePath = imageFile.getAbsolutePath();
        }
        owner.handler.sendEmptyMessage(0);
	}
}
