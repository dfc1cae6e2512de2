/*
 * Ties a TextureView's surface lifecycle to a MediaPlayerControl. When the surface appears, it is
 * wrapped in a Surface, marked available and reported through onStart. When the surface is
 * destroyed, the flag is cleared and playback stops.
 */
package com.example.taodousdk.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    final MediaPlayerControl control;
    final MediaPlayerControl.VideoCallBack videoCallBack;

    VideoSurfaceListener(MediaPlayerControl control, MediaPlayerControl.VideoCallBack videoCallBack) {
        this.control = control;
        this.videoCallBack = videoCallBack;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        control.surface = new Surface(surfaceTexture);
        control.isSurfaceAvailable = true;
        // The video callback is optional; without one, the surface is still stored.
        if (videoCallBack != null) {
            videoCallBack.onStart();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        control.isSurfaceAvailable = false;
        control.onStop();
        // Returning true tells TextureView it may release the SurfaceTexture now, so nothing
        // renders into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
