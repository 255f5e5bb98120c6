/*
 * Keeps the player's state in the 3D scene: where the player stands, where the glove sits, whether
 * a ball is in hand, and the balls thrown. Touches and flicks from the activity give a screen
 * point that SetGrab turns into a glove offset in front of the player. setEyePoint redoes that
 * mapping with the latest hand pitch before placing the camera, and drawthrowBall draws and steps
 * every thrown ball, checking only the first one against the Catcher. While the sensor is
 * registered, accelerometer readings feed a five-sample average of the pitch that tilts the camera
 * and lowers or raises the glove. The getters, the input methods and the drawing methods lock the
 * instance, and so does the pitch update.
 */
package dorribex.weekly.knock100;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLU;
import android.util.Log;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import dorribex.graphic.opengl.KSSphereSegment;
import dorribex.util.KSShared;

public class Player implements SensorEventListener {

	private static final String TAG = "PLAYER";
	/**
	 * Created when Player is first used; the constructor needs KSShared's activity, so the
	 * activity must register itself first.
	 */
	private static Player	mInst = new Player();
	private float mX = 0.0f;
	private float mY = 18.44f;
	private float mZ = 0.75f;
	private float mdX = 0.0f;
	private float mdY = 0.0f;
	private float mDir = 0.0f;
	/**
	 * Glove offset from the player position; the getGrab getters add the position, and SetGrab
	 * rewrites these values.
	 */
	private float mGrabX = 0.0f;
	private float mGrabY = -1.0f;
	private float mGrabZ = 0.0f;
	private float mGrabYaw = 0.0f;
	/**
	 * Last screen point touched, kept so setEyePoint can recompute the glove as the pitch changes.
	 */
	private float mPastX = 0.0f;
	private float mPastY = 0.0f;
	private int	mWidth = 800;
	private int	mHeight = 480;
	/**
	 * Frames counted after a catch; once past 3 the caught ball is removed.
	 */
	private int mCatchCnt = 0;
	private float mAng = (float) Math.toRadians(22.5);
	private float mAspect = 1.4f;
	private float mSenseAng[] = { 0.0f, 0.0f, 0.0f };
	/**
	 * Last five pitch readings, newest at index 0; it starts at zeros, so early readings are
	 * averaged with them.
	 */
	private float mPitchLPF[] = { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f };
	protected SensorManager	mSensorManager;
	private Sensor mAcc = null;
	private float mNear = 0.1f;


	/**
	 * Set by a catch in isCatch, cleared by a throw in onFling or by setDisplay.
	 */
	private	boolean	mHave = false;
	/**
	 * Parallel lists: mesh i belongs to simulator i, and both are always added and removed
	 * together.
	 */
	private Vector<KSSphereSegment>	mBall = new Vector<KSSphereSegment>();
	private Vector<BallSimulator>	mBallSim = new Vector<BallSimulator>();

	///////////////////////////////////////////////////////
	//    ゲットメソッド
	///////////////////////////////////////////////////////
	public SensorManager getSensorManager() {
		return mSensorManager;
	}

	///////////////////////////////////////////////////////
	//    メソッド名：setSensorManager
	///////////////////////////////////////////////////////
	public void setSensorManager(SensorManager sensorManager) {
		this.mSensorManager = sensorManager;
	}

	/**
	 * コンストラクタ
	 */
	private Player() {
		mSensorManager = (SensorManager)KSShared.getActivity().getSystemService(Context.SENSOR_SERVICE);
		mAcc = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public static Player getInst() {
		return( mInst );
	}

	///////////////////////////////////////////////////////
	//    描画領域設定
	///////////////////////////////////////////////////////
	public void setDisplay( int width, int height, float _aspect, float _near ) {
		// Also drops any held ball and catch count, and puts the remembered touch x at the screen
		// centre.
		mWidth = width;
		mHeight = height;
		mAspect = _aspect;
		mPastX = (float)mWidth * 0.5f;
		mNear = _near;
		mHave = false;
		mCatchCnt = 0;
	}

	///////////////////////////////////////////////////////
	//    ゲットメソッド
	///////////////////////////////////////////////////////
	public synchronized float getX() {
		return( mX );
	}
	public synchronized float getY() {
		return( mY );
	}
	public synchronized float getZ() {
		return( mZ );
	}
	public synchronized float getGrabX() {
		return( mGrabX + mX );
	}
	public synchronized float getGrabY() {
		return( mGrabY + mY );
	}
	public synchronized float getGrabZ() {
		return( mGrabZ + mZ );
	}
	public synchronized float getGrabYaw() {
		return( mGrabYaw );
	}
	public synchronized float getAngRad() {
		return( mAng );
	}
	public synchronized float getPitch() {
		return( mSenseAng[1] );			// 加速度による手のピッチ角
	}
	public synchronized boolean getHave() {
		return( mHave );
	}
	public synchronized int getBall() {
		return( mBallSim.size() );
	}
	public void startPitch() {
		// センサーの値変化を受け取るlistenerを登録
        mSensorManager
        .registerListener(this, mAcc, SensorManager.SENSOR_DELAY_UI);
	}
	public void endPitch() {
		mSensorManager.unregisterListener( this );
	}

	///////////////////////////////////////////////////////
	//    ボール描画
	///////////////////////////////////////////////////////
	public synchronized void drawthrowBall( GL10 gl, float dt ) {

		// Removal is deferred and applied walking backward, so removing one index does not shift
		// those still flagged.
		boolean bBallDel[] = new boolean[mBall.size()];

		for( int i = 0; i < mBall.size(); i++ ) {
			// ボールの描画
			gl.glPushMatrix();
			//	ボールの姿勢を設定
			gl.glTranslatef( mBallSim.get(i).getX(), mBallSim.get(i).getY(), mBallSim.get(i).getZ() );
	        gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mBall.get(i).getVertex() );
	        gl.glNormalPointer( GL10.GL_FLOAT, 0, mBall.get(i).getVertexN());
	        // The strips match those the ball mesh is built with in onFling.
	        for ( int j = 0; j < KnockRender.mBallDiv; j++ ) {
	        	gl.glDrawElements( GL10.GL_TRIANGLE_STRIP, mBall.get(i).getIndexs().get(j).capacity(), GL10.GL_UNSIGNED_SHORT, mBall.get(i).getIndexs().get(j) );
	        }
			gl.glPopMatrix();

			bBallDel[i] = false;
			// ボール位置計算
			int pos = mBallSim.get(i).throwBall( dt );
			// Only the oldest ball moves the catcher's glove and can be caught; throwBall's code 1
			// triggers the catch test, while 2 removes any ball.
			if( i == 0 ) {
				Catcher.getInst().setGrabX( mBallSim.get(i).getX() );
				Catcher.getInst().setGrabZ( mBallSim.get(i).getZ() );
				// After a catch the count goes 1, 2, 3, 4 over the following frames; at 4 the ball
				// is removed and the catcher's glove reset.
				if( mCatchCnt > 0 ) {
					mCatchCnt++;
					if( mCatchCnt > 3 ) {
						bBallDel[i] = true;
						mCatchCnt = 0;
						Catcher.getInst().resetGrab();
					}
				}

				switch( pos ) {
				case 1:
					if( Catcher.getInst().isCatch( mBallSim.get(i).getX(), mBallSim.get(i).getY(), mBallSim.get(i).getZ() ) ) {
						mBallSim.get(i).catched();
						Log.i( TAG, "throwed" );
						mCatchCnt++;
					} else {
						bBallDel[i] = true;
					}
					break;
				}
			}
			if( pos == 2 ) {
				bBallDel[i] = true;
			}
		}
		for( int i = bBallDel.length - 1; i >= 0; i-- ) {
			if( bBallDel[i] ) {
				mBall.remove(i);
				mBallSim.remove(i);
			}
		}

	}

	///////////////////////////////////////////////////////
	//    フリック
	///////////////////////////////////////////////////////
	public synchronized void onFling( float dx, float dy, float x, float y ) {
		// Throwモードの場合、ボールを投げる権利があれば、ボールを投げる
		if( ScoreManager.getInst().isThrowMode() && mHave ) {
			mBall.add( new KSSphereSegment( KnockRender.mSegmentNum, KnockRender.mBallDiv, KnockRender.mBallR ) );
			// The first two arguments come from the scaled flick, e.g. dx=5, dy=-10 gives -2.5 and
			// -30; the last two are the player's x and y.
			mBallSim.add( new BallSimulator( -dx / 2.0f , dy * 2.0f - 10.0f, getInst().getX(), getInst().getY() ) );
			mHave = false;
			SEManager.getInst().playThrow();
		} else {
			// Without a ball to throw, a flick only moves the glove to its end point.
			mdX = dx;
			mdY = dy;
			mPastX = x;
			mPastY = y;
			SetGrab( x, y );
		}
	}

	///////////////////////////////////////////////////////
	//    カメラ設定処理
	///////////////////////////////////////////////////////
	public synchronized void setEyePoint( GL10 gl, float dt ) {

		SetGrab( mPastX, mPastY );		// 加速度処理があるのでここでセットする

		// ピッチは±30度の範囲にする
		gl.glRotatef( (float)Math.max( Math.min( Math.toDegrees( getPitch() ), 30.0 ), -30.0 ), 1.0f, 0.0f, 0.0f );
		// 視点位置の設定
        GLU.gluLookAt( gl,
        		// 視点
        		mX,
        		mY,
        		0.75f,
        		// 注視点
        		0.0f,
        		0.0f,
        		0.75f,
        		// 上方向
        		0.0f,
        		0.0f,
        		1.0f );
	}

	///////////////////////////////////////////////////////
	//    タッチ
	///////////////////////////////////////////////////////
	public synchronized void onTap( float x, float y ) {
		// Clears any flick speeds kept by onFling.
		mPastX = x;
		mPastY = y;
		SetGrab( x, y );
		mdX = 0;
		mdY = 0;
	}

	///////////////////////////////////////////////////////
	//    グラブの位置計算
	///////////////////////////////////////////////////////
	private void SetGrab( float x, float y )
	{
		// 視野角から画面上の位置をグラブ位置に変換する
		float tx = (float) Math.tan( mAng );
		// Normalised screen offsets, -1 at one edge to 1 at the other, are scaled by tx across and
		// by ty, wider by mAspect, up and down.
		float ty = tx * mAspect;
		// At the start position (0, 18.44) mDir is 0, so mGrabY = -1 and x only shifts mGrabX: on
		// an 800-wide screen x=600 gives -0.5 * 0.414 ≈ -0.207.
		mDir = (float)Math.atan2( mX, mY );
		mGrabX = (float)Math.sin( mDir ) * -1.0f - ( x - (float)mWidth * 0.5f ) / ((float)mWidth * 0.5f ) * (float)Math.cos( mDir ) * tx;
		mGrabY = (float)Math.cos( mDir ) * -1.0f + ( x - (float)mWidth * 0.5f ) / ((float)mWidth * 0.5f ) * (float)Math.sin( mDir ) * tx;
		// Touches above the centre raise the glove, e.g. y=360 of 480 gives 0.5 * 0.414 * 1.4 ≈
		// 0.29, before the pitch term is subtracted.
		mGrabZ = ( y - (float)mHeight * 0.5f ) / ((float)mHeight * 0.5f ) * ty - (float) Math.sin( getPitch() );
		mGrabYaw = mDir;
	}

	///////////////////////////////////////////////////////
	//    キャッチ
	///////////////////////////////////////////////////////
	public boolean isCatch(float x, float y, float _z) {

		// A player already holding a ball in throw mode cannot catch another.
		if( ScoreManager.getInst().isThrowMode() && mHave ) {
			return( false );
		}
		float gz = getGrabZ();
		float z = _z;
		// With the glove below 0.6, a lower ball counts as level with it, so only its sideways
		// distance matters.
		if( getGrabZ() < 0.6f ) {
			if( z < gz ) {
				z = gz;
			}
		}
		float ix = ( x - getGrabX() );
		float iy = ( y - getGrabY() );
		// Offset along the player's sideways axis; depth is ignored, e.g. at yaw 0 sx is just the
		// x difference.
		float sx = ix * (float)Math.cos( mGrabYaw ) + iy * (float)Math.sin( mGrabYaw );
		double dd = Math.sqrt( Math.pow( sx, 2 ) + Math.pow( z - getGrabZ(), 2 ) );
		Log.i( TAG, "isCatch=" + String.valueOf(dd) + " gz=" + String.valueOf( gz ) + " z=" + String.valueOf( _z )  );
		// Under 0.3 is a catch with sound, score and ball in hand; 0.3 to 0.5 only plays the error
		// sound, e.g. sx=0.2 and a height gap of 0.1 give 0.224, a catch.
		if( dd < 0.3 ) {
			SEManager.getInst().playCatch();
			ScoreManager.getInst().addCatch();
			mHave = true;
		} else if( dd < 0.5 ) {
			SEManager.getInst().playError();
		}
		return( dd < 0.3 );
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent ev) {
        switch (ev.sensor.getType()) {
        case Sensor.TYPE_ACCELEROMETER:
            float[] accval = ev.values.clone();
            /* LPFなし */
            double g2 = Math.sqrt(accval[0]*accval[0] + accval[1]*accval[1] + accval[2]*accval[2] );
            // acos returns 0 to π, so the clamp leaves roll between 0 and 45 degrees.
            double pitch2 = Math.asin(accval[2] / g2);
            pitch2 = Math.max( Math.min( pitch2, Math.toRadians(45) ), Math.toRadians(-45) );
            double roll2 = Math.acos(accval[1] / g2);
            roll2 = Math.max( Math.min( roll2, Math.toRadians(45) ), Math.toRadians(-45) );
            // Only the shared arrays change under the lock; the trigonometry above runs unlocked.
            synchronized( this ) {
            	/* 直近5サンプルの平均によるLPF */
            	mPitchLPF[4] = mPitchLPF[3];
            	mPitchLPF[3] = mPitchLPF[2];
            	mPitchLPF[2] = mPitchLPF[1];
            	mPitchLPF[1] = mPitchLPF[0];
            	mPitchLPF[0] = (float)pitch2;
            	pitch2 = 0;
            	for( int i = 0; i < 5; i++ ) {
            		pitch2 += mPitchLPF[i];
            	}
            	mSenseAng[0] = (float)roll2;
            	// e.g. a first reading of 0.5 rad after four zeros averages to 0.1.
            	mSenseAng[1] = (float)pitch2 / 5.0f;
            	mSenseAng[2] = 0.0f;
            }
            break;
 		default:
			break;
		}
	}


}
