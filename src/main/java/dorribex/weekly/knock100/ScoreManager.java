/*
 * Tracks one round's counters and a persisted top-five table per game. init(int) selects the game
 * index, which picks the knock count and wait time from parallel arrays and gives the level as
 * index / 3. setNewScore() ranks the round's total, and Save() writes the whole table plus
 * tutorial flags.
 */
package dorribex.weekly.knock100;

import android.content.SharedPreferences;

import dorribex.util.KSPreference;

public class ScoreManager {
	private int mGameIdx0 = 0;
	private int mCatchNum = 0;
	private int mKnockNum = 0;
	private int mThrowNum = 0;
	private int mHitNum = 0;
	/**
	 * getLevel() is mGameIdx0 / 3, so game indexes 3 to 8 are throw mode and 0 to 2 are not.
	 */
	private final int mThrowLevel = 1;			//このレベル以上で投げモード
	private KSPreference m_Prefer;

	private static final int mGameNum = 9;
	/**
	 * Indexed by game index alongside mWaitTime; both need mGameNum entries.
	 */
	private int[] mKnockAll = { 5, 30, 50, 10, 50,100, 30, 50,100};
	private float[] mWaitTime = {2.0f, 1.5f, 1.0f, 1.5f, 1.0f, 0.5f, 1.0f, 0.5f, 0.0f};

	/**
	 * Each row stays in descending order; preference keys are 1-based, so game index 2, rank 1 is
	 * "3_1".
	 */
	private int[][] mBestScore = new int[mGameNum][5];
	private int[] mTutorial = new int[3];

	private static ScoreManager mInst = new ScoreManager();

	private ScoreManager(){
		m_Prefer = new KSPreference("Knock100");

		for(int i=0;i<mGameNum;i++){
			for(int j=0;j<5;j++){
				// Missing keys load as 0.
				mBestScore[i][j] = m_Prefer.getPrefer().getInt(String.valueOf(i+1) + "_" + String.valueOf(j+1) , 0);
			}
		}
		for(int i=0;i<3;i++){
			mTutorial[i] = m_Prefer.getPrefer().getInt("Tutorial" + String.valueOf(i+1) , 0);
		}

	}
	public static ScoreManager getInst(){ return mInst; }
	public int getCatch(){ return mCatchNum; }
	public int getKnock(){ return mKnockNum; }
	public int getThrow(){ return mThrowNum; }
	/**
	 * Knocks and hits are not part of the total.
	 */
	public int getTotal(){ return mCatchNum  + mThrowNum; }
	public int getLevel(){ return mGameIdx0 / 3; }
	public boolean isThrowMode() {return getLevel() >= mThrowLevel;}
	public int getKnockAll(){ return mKnockAll[mGameIdx0]; }
	public float getWaitTime() { return mWaitTime[mGameIdx0]; }
	public int addKnock(){ return ++mKnockNum; }
	public void addCatch(){ mCatchNum ++;}
	public void addThrow(){ mThrowNum ++; }
	public void addHit(){ mHitNum ++; }
	public int getHit(){ return mHitNum; }
	/**
	 * Inserts at the first rank whose stored score is strictly lower, shifts lower ranks down and
	 * drops the fifth. With {40,30,30,0,0} and total 30, it lands at index 3 and returns 4; it
	 * returns 0 when nothing is beaten, so a total of 0 never ranks.
	 */
	public int setNewScore(){
		for(int i=0;i<5;i++){
			if(getTotal() > mBestScore[mGameIdx0][i]){
				for(int j=4;j>i;j--){
					mBestScore[mGameIdx0][j] = mBestScore[mGameIdx0][j-1];
				}
					mBestScore[mGameIdx0][i] = getTotal();
					Save();
					return i+1;
			}
		}
		return 0;
	}
	public String getBestScore(int gameidx0, int idx0 ){ return String.valueOf(mBestScore[gameidx0][idx0]); }
	public String getBestScore(int idx0 ){ return String.valueOf(mBestScore[mGameIdx0][idx0]); }
	/**
	 * idx0 must be 0 to 8, or the array getters throw.
	 */
	public void init(int idx0){
		mGameIdx0 = idx0;
		mCatchNum = 0;
		mKnockNum = 0;
		mThrowNum = 0;
		mHitNum = 0;
	}
	/**
	 * Keeps the current game, for a replay.
	 */
	public void init(){
		mCatchNum = 0;
		mKnockNum = 0;
		mThrowNum = 0;
		mHitNum = 0;
	}
	public void Save(){
		SharedPreferences.Editor ed = m_Prefer.getEdit();
		for(int i=0;i<mGameNum;i++){
			for(int j=0;j<5;j++){
				ed.putInt(String.valueOf(i+1) + "_" + String.valueOf(j+1), mBestScore[i][j]);
			}
		}
		for(int i=0;i<3;i++){
			ed.putInt("Tutorial" + String.valueOf(i+1), mTutorial[i]);
		}
		ed.commit();
	}
	public void Clear(){
		for(int i=0;i<mGameNum;i++){
			for(int j=0;j<5;j++){
				mBestScore[i][j] = 0;
			}
		}

		for(int i=0;i<3;i++){
			mTutorial[i] = 0;
		}
		Save();
	}
	public int getTutorial(int idx0){
		return mTutorial[idx0];
	}
	public void addTutorial(int idx0){
		// Only changes memory; it is persisted at the next Save().
		mTutorial[idx0] = 1;
	}
}
