/*
 * Plays six game sound effects, each through its own MediaPlayer built once in the constructor.
 * The shared instance is created when the class loads, so KSShared.getContext() must already
 * return a usable context before SEManager is first referenced.
 */
package dorribex.weekly.knock100;

import android.media.MediaPlayer;

import dorribex.util.KSShared;

public class SEManager {
	private MediaPlayer mHit;
	private MediaPlayer mCatch;
	private MediaPlayer mError;
	private MediaPlayer mBound;
	private MediaPlayer mCatCatch;
	private MediaPlayer mThrow;
	private static SEManager mInst = new SEManager();
	
	public static SEManager getInst(){ return mInst; }
	public SEManager(){
		mHit = MediaPlayer.create(KSShared.getContext(), R.raw.hit);
		mCatch = MediaPlayer.create(KSShared.getContext(), R.raw.cat);
		mError = MediaPlayer.create(KSShared.getContext(), R.raw.err);
		mBound = MediaPlayer.create(KSShared.getContext(), R.raw.bound);
		mCatCatch = MediaPlayer.create(KSShared.getContext(), R.raw.catcatch);
		mThrow = MediaPlayer.create(KSShared.getContext(), R.raw.ballthrow);
	}

	public void playHit(){ mHit.start(); }
	public void playCatch(){ mCatch.start(); }
	public void playError(){ mError.start(); }
	public void playBound(){ mBound.start(); }
	public void playCatCatch(){ mCatCatch.start(); }
	public void playThrow(){ mThrow.start(); }

}
