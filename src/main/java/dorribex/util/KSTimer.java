/*
 * One shared frame timer. update measures the gap since the last update, caps it at mMaxDT and
 * moves the start time forward by the excess, so procTime leaves out long stalls.
 */
package dorribex.util;

public class KSTimer {
	// ================ インスタンス変数 ================
	private static KSTimer mInst = new KSTimer();
	private long mPast = System.currentTimeMillis();
	private long mDT = 0;
	private long mStartTime = System.currentTimeMillis();
	/**
	 * Cap in milliseconds on the dt that update reports.
	 */
	private long mMaxDT = 100;
	
	
	// ---------------- コンストラクタ ----------------
	private KSTimer(){}

	public void setMaxDT(long dt){
		mMaxDT = dt;
	}
	
	// ---------------- Public Method ----------------
	public static KSTimer getInst(){
		return mInst;
	}

	// 処理時間の更新を行います。
	public long update(){
		long now = System.currentTimeMillis();
		long TrueDT = now - mPast;
		mDT = Math.min(TrueDT, mMaxDT);
		mPast = now;
		// Example: a 350 ms gap with the 100 ms cap gives dt 100 and moves mStartTime 250 ms
		// later, so procTime grows by only 100.
		mStartTime += TrueDT - mDT;
		
		return mDT;
	}
	// 処理時間測定を開始します。
	public void start(){
		mStartTime = System.currentTimeMillis();
	}
	
	// 処理にかかった時間を返します(システムタイマーの時間依存有)
	public long procTime(){
		long now = System.currentTimeMillis();
		// Shifts in update can push the start past the current time; clamping keeps the result
		// from going negative.
		if(now < mStartTime){
			mStartTime = now;
		}
		return System.currentTimeMillis() - mStartTime;
	}
	
	// dtの取得
	public long getDT(){
		return mDT;
	}
}
