/*
 * Steps one ball per frame with constant x and y velocity and gravity of 9.81 on the z velocity;
 * when z crosses 0 from above it bounces, keeping 70% of its speed. run checks the ball against a
 * boundary set by the player's grab point. hit gives it a new random velocity scaled by level, and
 * throwBall moves it relative to the player and catcher until catched stops it. Both stepping
 * methods return 0 in flight, 1 on crossing the boundary and 2 beyond 100 from the origin.
 */
package dorribex.weekly.knock100;

public class BallSimulator {
	// ================ インスタンス変数 ================
	private float mX = -0.65625f;
	private float mY = 0.0f;
	private float mZ = 1.03125f;
	private float mPastZ = 1.03125f;
	/**
	 * Last frame's boundary margin; starting positive lets the first drop to zero or below report
	 * 1.
	 */
	private float mPastXY = 18.44f;
	
	private float mdX = 0.9f;
	private float mdY = 0.0f;
	private float mdZ = 3.0f;

	private boolean mbCatched = false;

	// ---------------- Public Method ----------------
	public BallSimulator(){}
	// ゲーム用パラメータ指定コンストラクタ
	public BallSimulator(float dx, float dy, float x, float y){
		// Starts at the player's height with z speed 5; mPastXY keeps its default.
		mX = x;
		mY = y;
		mZ = Player.getInst().getZ();
		mPastZ = mZ;
		
		mdX = dx;
		mdY = dy;
		mdZ = 5.0f;

	}
	
	public float getX(){ return mX; }
	public float getY(){ return mY; }
	public float getZ(){ return mZ; }
	
	
	public int run(float dt){
		// Positions move with the velocity from the start of the step, and gravity is applied
		// afterward.
		mX += mdX * dt;
		mPastZ = mZ;
		mZ += mdZ * dt;
		mY += mdY * dt;

		// 球の速度を計算
		mdZ -= 9.81f * dt;
		
		// プレイヤーからの距離を計算
		float xyDist = (float)Math.sqrt(mX*mX + mY*mY);
		// The boundary is the grab point's distance from the origin minus 1; xyDif is positive
		// while the ball is still inside it.
		float xyPlayer = (float)Math.sqrt(Math.pow(Player.getInst().getGrabX(), 2) + Math.pow(Player.getInst().getGrabY(), 2)) - 1.0f;
		float xyDif = xyPlayer - xyDist;
		
		
		// Requiring the previous height above 0 makes each crossing bounce once; the z speed flips
		// and shrinks, e.g. −4 becomes 2.8.
		if(mPastZ > 0.0f && mZ <= 0.0f){
			// 高さ0を上から下に超えると反発
			mdZ = -mdZ*0.7f;
			
			// 壁が近い場合は音を流す
			if(xyDif > 0){ SEManager.getInst().playBound(); }
		}
		
		int ret = 0;
		// 1 fires only on the frame the margin changes sign, and the 100 limit is tested only when
		// it doesn't.
		if(mPastXY > 0.0f && xyDif <= 0.0f){
			// 球が壁面まで来た場合
			ret = 1;
		} else if(Math.sqrt(mX*mX + mY*mY + mZ*mZ) > 100){
			// 原点から一定距離超えたら終了
			ret = 2;
		}
		
		mPastXY = xyDif;
		return ret;
	}
	
	// バッティング後の球処理（投げ返す）
	public int throwBall(float dt){
		int ret = 0;
		
		// Same step as run, but distances are taken from the player and the boundary is the
		// catcher's distance from the player.
		if(!mbCatched){		// キャッチ前
			mX += mdX * dt;
			mPastZ = mZ;
			mZ += mdZ * dt;
			mY += mdY * dt;

			// 球の速度を計算
			mdZ -= 9.81f * dt;
			
			// プレイヤーからの距離を計算
			float xyDist = (float)Math.sqrt(Math.pow(Player.getInst().getX() - mX, 2) + Math.pow(Player.getInst().getY() - mY, 2));
			float xyCatcher = (float)Math.sqrt(Math.pow(Player.getInst().getX() - Catcher.getInst().getX(), 2) + Math.pow(Player.getInst().getY() - Catcher.getInst().getY(), 2));
			float xyDif = xyCatcher - xyDist;
			
			if(mPastZ > 0.0f && mZ <= 0.0f){
				// 高さ0を上から下に超えると反発
				mdZ = -mdZ*0.7f;

				if(xyDif > 0){ SEManager.getInst().playBound(); }
			}
			
			if(mPastXY > 0.0f && xyDif <= 0.0f){
				// 球が壁面まで来た場合
				ret = 1;
			} else if(Math.sqrt(mX*mX + mY*mY + mZ*mZ) > 100){
				// 原点から一定距離超えたら終了
				ret = 2;
			}
			
			mPastXY = xyDif;
		} else {			// キャッチ後
			// 少し上に上げる
			mY = 0.2f;
		}
		
		return ret;
	}
	
	/**
	 * Stops throwBall from moving the ball; each call also counts a throw and plays the sound.
	 */
	public void catched(){
		mbCatched = true;
		ScoreManager.getInst().addThrow();

		SEManager.getInst().playCatCatch();
		
	}
	// バッティング時の処理
	public void hit(){
		// ゲームバランス用パラメータ
		float _ang = 1.0f;
		float _vel = 10.0f;
		float _velbase = 10.0f;
		float _z = 5.0f;
		
		// ゲームバランス調整
		switch(ScoreManager.getInst().getLevel()){
		// Levels outside 1 to 5 keep the defaults above.
		case 1:
			_ang = 1.25f;
			_vel = 15.0f;
			_z = 6.0f;
			break;
		case 2:
			_ang = 1.5f;
			_vel = 20.0f;
			_z = 7.0f;
			break;
		case 3:
			_ang = 1.0f;
			_vel = 15.0f;
			_z = 6.0f;
			break;
		case 4:
			_ang = 1.25f;
			_vel = 20.0f;
			_z = 6.0f;
			break;
		case 5:
			_ang = 1.5f;
			_vel = 25.0f;
			_z = 7.0f;
			break;
		}
		
		// 角度のランダム生成
		float ang = (float)Math.toRadians(_ang * 2 * (float)(Math.random() - 0.5));
		
		// 速度のランダム生成
		float vel = _velbase + (float)Math.random() * _vel;
		
		// X, Y, Zの更新
		mdX = (float)Math.sin(ang) * vel;
		// The angle is uniform in ±_ang degrees and the speed in [10, 10+_vel); at level 2 that is
		// ±1.5° and 10 to 30. Since cosine goes to y, almost all the speed is along y.
		mdY = (float)Math.cos(ang) * vel;
		// Vertical speed is uniform in ±_z/2, so the ball may rise or drop; the range is ±3.5 at
		// level 2.
		mdZ = (float)(Math.random() - 0.5) * _z;
		
		// 音を鳴らす
		SEManager.getInst().playHit();
	}
}
