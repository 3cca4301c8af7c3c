/*
 * Plays a video bundled in the app's raw resources as soon as the activity is created, using a
 * MediaController for play and seek.
 */
package com.ex.bpip;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity {
	VideoView video_player_view;
	DisplayMetrics dm;
	SurfaceView sur_View;
	MediaController media_Controller;
   	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);
		
		getInit();

	}

	/**
	 * Sets the display's pixel width and height as the view's minimum size, then builds an
	 * android.resource URI from the package name and the raw resource id and starts playback. Any
	 * exception is logged with its message.
	 */
	public void getInit() {
		try{
		 video_player_view = (VideoView) findViewById(R.id.video_player_view);  
		media_Controller = new MediaController(this);
		 dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		video_player_view.setMinimumWidth(width);
		video_player_view.setMinimumHeight(height);
		video_player_view.setMediaController(media_Controller);
		String uriPath="android.resource://"+getPackageName()+"/"+R.raw.onlysubhash;  
        Uri uri =Uri.parse(uriPath);
        video_player_view.setVideoURI(uri);
        video_player_view.start();  
		}catch(Exception e){
			Log.i("****",e.getMessage());
		}
	}

}
