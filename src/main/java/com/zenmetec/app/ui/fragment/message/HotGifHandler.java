package com.zenmetec.app.ui.fragment.message;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

//Handler used for load Gif
class HotGifHandler extends Handler{
  final HotMegAdapter adapter;
  private final GifImageView imageView;
  private final String url;
  HotGifHandler(HotMegAdapter adapter,GifImageView iv,String url){
	  this.adapter = adapter;
	  imageView = iv;
	  this.url = url;
  }
  
  @Override
  public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// Only what == 3 is handled, with obj's string form used as the GIF file path. A null obj
		// is ignored, and so is a view recycled for another item's URL in the meantime.
		case 3:
			if(message.obj != null && url.equals(imageView.getTag())){
				try {
					GifDrawable drawable = new GifDrawable(message.obj.toString());
					imageView.setImageDrawable(drawable);		
				} catch (IOException e) {
					// On a decode failure the image view keeps its current drawable.
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
        }
  }
}
