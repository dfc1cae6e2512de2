/*
 * Plays a video onto a TextureView's surface through a MediaPlayer and reports to a VideoCallBack.
 * loadVideo installs a VideoSurfaceListener. onPrepare then builds a MediaPreparer, which tears
 * down the old player, creates one bound to the current surface, prepares it synchronously, seeks
 * to currentPosition and registers this object as its listener. Seek completion starts playback,
 * and completion releases the player and clears the surface. onPause, onStart and onStop act only
 * while both a player and a surface exist.
 */
package com.example.taodousdk.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

public class MediaPlayerControl implements MediaPlayer
        .OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * Null until MediaPreparer creates it, and again after onStop or onCompletion releases it.
     */
    MediaPlayer mediaPlayer;
    /**播放器显示桥梁*/
    Surface surface;
    private MediaPreparer mediaPlayerPrepare;
    VideoCallBack videoCallBack;
    boolean isSurfaceAvailable = false;
    Context context;
    public MediaPlayerControl(Context context){
        this.context = context;
    }
    public boolean isSurfaceAvailable() {
        return isSurfaceAvailable;
    }

    /**
     * Guards on the surface as well as the player, so these calls do nothing once onCompletion has
     * cleared the surface.
     */
    public void onPause() {
        if (mediaPlayer == null || surface == null) {
            return;
        }
        mediaPlayer.pause();
    }

    public void onStart() {
        if (mediaPlayer == null || surface == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
    }

    public void onStop() {
        if (mediaPlayer == null || surface == null) {
            return;
        }
        // stop is called only while playing; release runs either way, and nulling the field makes
        // later calls hit the guard.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Start offset in milliseconds for seekTo; nothing in this class changes it from 0.
     */
    int currentPosition = 0;

    /**
     * 准备播放
     *
     * @param url
     */
    public void onPrepare(String url) {
        // Each call builds a fresh preparer, and preparation blocks the calling thread because
        // MediaPlayer.prepare() is synchronous.
        mediaPlayerPrepare = new MediaPreparer();
        mediaPlayerPrepare.url = url;
        mediaPlayerPrepare.prepare();
    }

    /**
     * 监听TextureView是否已经在UI结构中准备好
     */
    public void loadVideo(TextureView textureView, VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
        // The callback is also stored on this object, because MediaPreparer and the player
        // listeners report through the field.
        textureView.setSurfaceTextureListener(new VideoSurfaceListener(this,videoCallBack));
    }

    /**
     * Left empty because preparation is synchronous and this listener is registered only after
     * prepare() has returned.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Clearing the surface first turns later onPause, onStart and onStop calls into no-ops
        // until a new surface is set.
        surface = null;
        if (null != this.mediaPlayer) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if(videoCallBack != null){
            videoCallBack.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if(videoCallBack != null){
            videoCallBack.onError("视频播放出错");
        }
        return false;
    }
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Starts playback once a seek on the player finishes, such as the one MediaPreparer
        // issues.
        this.mediaPlayer.start();
    }

    /**
     * 视频准备
     */
    private class MediaPreparer {
        /**
         * url wins; uri is resolved through the context only when url is empty.
         */
        String url = "";
        String uri = "";

        public void prepare() {
            try {
                // When surface is null, onStop returns early, so the existing player is neither
                // stopped nor released and is reused below.
                onStop();
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // A null surface here means audio plays without a picture.
                mediaPlayer.setSurface(surface);
                if (!TextUtils.isEmpty(url)) {
                    mediaPlayer.setDataSource(url);
                } else {
                    mediaPlayer.setDataSource(context, Uri.parse(uri));
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(currentPosition);
                // Restores full volume on both channels, undoing any earlier closeVoice.
                openVoice();
                if(videoCallBack != null){
                    // getDuration gives milliseconds as an int, which is passed on as a double.
                    videoCallBack.onVideoStart(mediaPlayer.getDuration());
                }
                mediaPlayer.setOnPreparedListener(MediaPlayerControl.this);
                mediaPlayer.setOnErrorListener(MediaPlayerControl.this);
                mediaPlayer.setOnCompletionListener(MediaPlayerControl.this);
                mediaPlayer.setOnSeekCompleteListener(MediaPlayerControl.this);
            } catch (Exception e) {
                // A failure is reported through onError with MEDIA_ERROR_UNKNOWN, so the callback
                // gets the same message as for a player error.
                LogUtils.ex(e);
                onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Precondition for both volume methods: a player must exist, or setVolume throws
     * NullPointerException.
     */
    public void closeVoice(){
        mediaPlayer.setVolume(0, 0);
    }

    public void openVoice(){
        mediaPlayer.setVolume(1, 1);
    }

    public interface VideoCallBack{
        void onStart();
        void onVideoStart(double duation);
        void onError(String msg);
        void onComplete();
    }

}
