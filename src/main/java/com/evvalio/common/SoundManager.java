/*
 * Holds one shared instance, created by initialize and dropped by release, so sharedSoundManager
 * gives null outside that span. Effects are cached by resource id: the first playEffect loads the
 * sample and records its id. Because SoundPool loads in the background, a play that returns 0 is
 * queued in loading and made by the load listener.
 */
package com.evvalio.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;

import org.cocos2d.nodes.CCDirector;

/**
 * Background music (MediaPlayer, looped) and short effects (SoundPool). Effects are loaded on
 * first use and play at the volume last set.
 */
public class SoundManager {
	static SoundManager _sharedSoundManager;
	Context context;
	MediaPlayer music;
	SoundPool soundPool;
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	HashSet<Integer> loading = new HashSet<Integer>();
	float soundVolume = 1.0f;
	
	public static SoundManager sharedSoundManager(){
		return _sharedSoundManager;
	}
	
	public static void initialize(){
		_sharedSoundManager = new SoundManager();
		_sharedSoundManager.context = CCDirector.sharedDirector().getActivity();
		_sharedSoundManager.soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// A sample plays only once it has loaded: a play refused while it loads is made on loading.
		_sharedSoundManager.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status){
				// remove is true only for a queued sample, so a load nobody waited for stays
				// silent and each queued play happens once.
				if (_sharedSoundManager.loading.remove(sampleId))
					pool.play(sampleId, _sharedSoundManager.soundVolume, _sharedSoundManager.soundVolume, 0, 0, 1.0f);
			}
		});
	}
	
	public static void release(){
		if (_sharedSoundManager == null)
			return;
		if (_sharedSoundManager.music != null)
			_sharedSoundManager.music.release();
		_sharedSoundManager.soundPool.release();
		// Cleared so that a second release returns early.
		_sharedSoundManager = null;
	}
	
	public void playMusic(int resId){
		// Any earlier track is released first, so at most one plays.
		if (music != null)
			music.release();
		music = MediaPlayer.create(context, resId);
		music.setLooping(true);
		music.start();
	}
	
	public void pauseMusic(){
		if (music != null && music.isPlaying())
			music.pause();
	}
	
	public void resumeMusic(){
		if (music != null && !music.isPlaying())
			music.start();
	}
	
	public void setSoundVolume(float volume){
		soundVolume = volume;
	}
	
	public void playEffect(int resId){
		Integer soundId = soundIds.get(resId);
		if (soundId == null){
			soundId = soundPool.load(context, resId, 1);
			soundIds.put(resId, soundId);
		}
		// SoundPool.play returns 0 when it cannot play, as for a sample still loading.
		if (soundPool.play(soundId, soundVolume, soundVolume, 0, 0, 1.0f) == 0)
			loading.add(soundId);
	}
}
