/*
 * Renders the knock practice scene as a GLSurfaceView renderer: a ground with home plate, batter's
 * boxes and foul lines, an animated batter and catcher, lit balls with projected shadows, and the
 * player's and catcher's hands. onSurfaceCreated builds the light and ground buffers,
 * onSurfaceChanged sets the aspect ratio and resets the timer, and onDrawFrame draws each frame.
 * The batter's animation code drives the balls: 1 spawns a ball and 2 hits the newest one. mBall
 * and mBallSim are parallel lists, so every add and remove touches both at the same index, and
 * messages 0 and -1 go to the Handler passed in.
 */
package dorribex.weekly.knock100;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import dorribex.graphic.opengl.KSSphereSegment;
import dorribex.type.KSMat44F;
import dorribex.type.KSVec4F;
import dorribex.util.KSMakeBuffer;
import dorribex.util.KSMath;
import dorribex.util.KSTimer;

/**
 * ノックの描画を行うクラス
 *
 */
public class KnockRender implements GLSurfaceView.Renderer {
	
	private static final String TAG = "KnockRender";
	
	/**
	 * Sphere parameters for each KSSphereSegment; mBallDiv is also the number of index strips
	 * drawn per ball.
	 */
	public static final int mSegmentNum = 18;
	public static final float mBallR = 0.0366f;
	public static final int mBallDiv = 18;
	
	//照明関係
	private FloatBuffer mAmb;
	private FloatBuffer mDiff;
	private FloatBuffer mSpec;
	private FloatBuffer mAmbB;
	private FloatBuffer mDiffB;
	private FloatBuffer mSpecB;
	private FloatBuffer mLightPos;
	private FloatBuffer mLightDir;
	private KSMat44F mShadowMat;
	
	//グランドの描画用バッファ
	private FloatBuffer mGnd;		//グランド
	private FloatBuffer mGndCol;	//グランド色情報
	private FloatBuffer mHomeBase;	//ホームベース
	private FloatBuffer mBatterBox1; //バッターボックス
	private FloatBuffer mBatterBox2; //バッターボックス
	private FloatBuffer mLeftLine;	//左
	private FloatBuffer mRightLine;	//右
	
	/**
	 * mNear also scales the frustum width and is handed to Player in onSurfaceChanged.
	 */
	private float mNear = 0.1f;
	private float mFar	= 200.0f;
	
	/**
	 * Height divided by width, set in onSurfaceChanged.
	 */
	private float mAspect;	//縦横比
	private float mAng = 11.25f;
	
	private Grab mGrab;
	private Grab mMitt;
	
	//ノック・キャッチャーの描画用クラス
	private KSBouPerson3D mBatter = new KSBouPerson3D(-1,0,KSBouPerson3D.BOUTYPE3D_KNOCK);
	private KSBouPerson3D mCatcher = new KSBouPerson3D(1,0,KSBouPerson3D.BOUTYPE3D_STAND);
	
	//ボール描画用のクラス
	private Vector<KSSphereSegment> mBall = new Vector<KSSphereSegment>();
	private Vector<BallSimulator> mBallSim = new Vector<BallSimulator>();
	
	private Handler mHandler;
	
	/**
	 * コンストラクター
	 * @param handler ハンドラー
	 */
	public KnockRender(Handler handler) {
		mGrab = new Grab(Grab.GRABTYPE_INNER);
		mMitt = new Grab(Grab.GRABTYPE_MITT);
		mHandler = handler;
		// Starts with one ball and one simulator so the two parallel lists begin at the same
		// length.
		mBall.add(new KSSphereSegment(mSegmentNum, mBallDiv,mBallR));
		mBallSim.add(new BallSimulator());
	}
	
	/**
	 * 照明の初期設定
	 */
	private void initlight(){
		float[]	Vec = {0.5f, 0.5f, 0.5f, 1.0f};
		mAmb   = KSMakeBuffer.MakeBuffer( Vec );
		mDiff = KSMakeBuffer.MakeBuffer( Vec );
		float[]	Vec0 = {0.6f, 0.6f, 0.6f, 1.0f};
		mSpec  = KSMakeBuffer.MakeBuffer( Vec0 );
		float[] vec1 = {0.7f, 0.7f, 0.7f, 1.0f};
		mAmbB   = KSMakeBuffer.MakeBuffer( vec1 );
		mDiffB = KSMakeBuffer.MakeBuffer( vec1 );
		mSpecB  = KSMakeBuffer.MakeBuffer( vec1 );
		// A w of 0 makes LIGHT0 a directional light coming from the direction (100, 0, 200).
		float[] LightPos = { 100,0,200,0 };
		mLightPos = KSMakeBuffer.MakeBuffer( LightPos );
		float[] LightDir = { -1,0,-2 };
		mLightDir = KSMakeBuffer.MakeBuffer( LightDir );
		
		// Every vector given to calcFloor has z 0, so the shadow matrix flattens geometry onto the
		// ground's z=0 plane as seen from a point light at (100, 0, 200).
		mShadowMat = new KSMat44F();
		float[] Line1 = { 0.0f, 100.0f, 0.0f };
		float[] Line2 = { 100.0f, 0.0f, 0.0f };
		mShadowMat.getShadowMatrix(KSMath.calcFloor(Line1, Line2, new float[]{-100,0,0}), new KSVec4F(100 , 0, 200 , 1.0f));
	}
	
	/**
	 * グランドの描画を行う
	 * @param gl GL仕様のためのgl
	 */
	private void drawGnd(GL10 gl){
		// The ground quad uses per-vertex colours for a gradient. The colour array is turned off
		// right after, so the marks below take the constant white.
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState( GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mGnd );
		gl.glColorPointer( 4, GL10.GL_FLOAT, 0, mGndCol );
		gl.glDrawArrays( GL10.GL_TRIANGLE_FAN, 0, 4 );
		gl.glDisableClientState( GL10.GL_COLOR_ARRAY);
		// The marks lie at z 0.1, just above the ground at z 0, so depth testing keeps them from
		// mixing with it.
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mHomeBase );
		gl.glColor4f( 1,1,1,1 );
		gl.glDrawArrays( GL10.GL_TRIANGLE_FAN, 0, 5 );
		gl.glLineWidth(3);
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mBatterBox1 );
		gl.glDrawArrays( GL10.GL_LINE_LOOP, 0, 4 );
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mBatterBox2 );
		gl.glDrawArrays( GL10.GL_LINE_LOOP, 0, 4 );
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mLeftLine);
		gl.glDrawArrays( GL10.GL_LINES, 0, 2 );
		gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mRightLine);
		gl.glDrawArrays( GL10.GL_LINES, 0, 2 );
	}
	
	/**
	 * ボールの描画を行う.ノックやボール,にぎりこぶしなどの描画を行う
	 * @param gl GL仕様のためのgl
	 * @param dt 前回の描画からの経過時間
	 * @param ret　状態
	 */
	private synchronized void drawBall(GL10 gl , float dt , int ret){
		
		//照明の設定
		gl.glEnable( GL10.GL_LIGHTING );
		gl.glEnable( GL10.GL_LIGHT0);
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_AMBIENT, mAmb );
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_DIFFUSE, mDiff );
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_SPECULAR, mSpec );
		gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, mAmbB );
		gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, mDiffB );
		gl.glMaterialfv( GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, mSpecB );
		gl.glMaterialf( GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 100.0f );
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_POSITION, mLightPos );
		gl.glLightfv( GL10.GL_LIGHT0, GL10.GL_SPOT_DIRECTION, mLightDir );
		gl.glLightf( GL10.GL_LIGHT0, GL10.GL_SPOT_CUTOFF, 15.0f );
		
		//法線配列の有効化
		gl.glEnableClientState( GL10.GL_NORMAL_ARRAY );
		// Deletion flags are sized to the current ball count. A ball added later in this call
		// falls outside them and is never flagged.
		boolean[] bBallDel = new boolean[mBall.size()];
		for(int i = 0;i < mBall.size();i++){
			gl.glPushMatrix();
			// Each ball is drawn at its simulator's position first and advanced only afterwards.
			gl.glTranslatef(mBallSim.get(i).getX(), mBallSim.get(i).getY(), mBallSim.get(i).getZ());
			gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mBall.get(i).getVertex() ); 
			gl.glNormalPointer( GL10.GL_FLOAT, 0, mBall.get(i).getVertexN() );
			for(int j = 0;j < mBallDiv;j++){
				gl.glDrawElements( GL10.GL_TRIANGLE_STRIP, mBall.get(i).getIndexs().get(j).capacity(), GL10.GL_UNSIGNED_SHORT, mBall.get(i).getIndexs().get(j) );
			}
			gl.glPopMatrix();	
			
			bBallDel[i] = false;
			// Code 1 runs Player's catch test at the ball's position; a catch flags the ball for
			// removal and sends 0 to the Handler. Code 2 flags removal outright.
			int pos = mBallSim.get(i).run(dt);
			switch(pos){
			case 1:
				if(Player.getInst().isCatch(mBallSim.get(i).getX(),mBallSim.get(i).getY(),mBallSim.get(i).getZ()) == true){
					bBallDel[i] = true;
					Log.i(TAG, "catch");
					mHandler.sendEmptyMessage(0);
				}
				break;
			case 2:
				bBallDel[i] = true;
				break;
			}
			// Every code 1 counts as a knock, caught or not.
			if(pos == 1){	ScoreManager.getInst().addKnock();}
		}
		Player.getInst().drawthrowBall(gl, dt);
		gl.glDisableClientState( GL10.GL_NORMAL_ARRAY);
	    gl.glDisable( GL10.GL_LIGHTING );
	    // Lighting is off before drawShadow so its translucent black is not shaded.
	    drawShadow(gl);
	    gl.glColor4f( 1,1,1,1 );
	    
	    // Batter event: 1 appends a new ball and simulator, while 2 hits the last-added simulator,
	    // sends 0 to the Handler and counts a hit.
	    switch(ret){
	    case 1: 
	    	mBall.add(new KSSphereSegment(mSegmentNum, mBallDiv,mBallR));
	    	mBallSim.add(new BallSimulator());
	    	break;
	    case 2:
	    	mBallSim.lastElement().hit();
	    	mHandler.sendEmptyMessage(0);
	    	ScoreManager.getInst().addHit();
	    	break;
	    }
	    
	    //描画が終了したノックの破棄
		for(int i = bBallDel.length -1;i >= 0;i--){
			if(bBallDel[i] == true){
				mBall.remove(i);
				mBallSim.remove(i);
			}
		}
		
		// Once knocks reach the total, the end is signalled with -1 after a 500 ms pause. In throw
		// mode this happens only when getHave is false and getBall returns 0.
		if(ScoreManager.getInst().getKnock() >= ScoreManager.getInst().getKnockAll()){
			if(ScoreManager.getInst().isThrowMode() == true){
				if(Player.getInst().getHave() != true && Player.getInst().getBall() == 0){
					try {Thread.sleep(500);
					} catch (InterruptedException e) {mHandler.sendEmptyMessage(-1);}
					mHandler.sendEmptyMessage(-1);
				}
			}else{
				try {Thread.sleep(500);
				} catch (InterruptedException e) {mHandler.sendEmptyMessage(-1);}
				mHandler.sendEmptyMessage(-1);
				}
		}
	}
	
	/* (非 Javadoc)
	 * @see android.opengl.GLSurfaceView.Renderer#onDrawFrame(javax.microedition.khronos.opengles.GL10)
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		// dt is the timer's update value divided by 1000 and feeds every animation and simulation
		// step this frame.
		float	dt = (float)KSTimer.getInst().update() / 1000;
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		// The half-width at the near plane is tan of the player's angle times mNear, and the
		// half-height is that times the aspect. For example, an angle of π/4 gives w 0.1, and a
		// 1080×1920 surface gives a height bound of about 0.178.
		float	w = (float)Math.tan( Player.getInst().getAngRad() ) * mNear;
		gl.glFrustumf( -w, w, -w*mAspect, w*mAspect, mNear, mFar );
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		
		gl.glClearColor( 0, 0, 0.5f, 1 );
		gl.glEnable( GL10.GL_DEPTH_TEST );
		gl.glShadeModel( GL10.GL_SMOOTH );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
		
		Player.getInst().setEyePoint(gl,dt);
		
		drawGnd(gl);
		int	ret;
		// After hits reach the knock total, the batter gets dt 0, so its clock stops advancing.
		if(ScoreManager.getInst().getHit() < ScoreManager.getInst().getKnockAll()){
			ret = mBatter.drawGL(gl,dt);
		}else{
			ret = mBatter.drawGL(gl, 0);
		}
		// The catcher's event code is not used.
		mCatcher.drawGL(gl, dt);
		
		drawBall(gl,dt,ret);
		// The player's hand is drawn unless throw mode is on and the player holds the ball.
		if(ScoreManager.getInst().isThrowMode() != true || Player.getInst().getHave() != true){
			mGrab.drawGrab(gl,
				Player.getInst().getGrabX(),
				Player.getInst().getGrabY(),
				Player.getInst().getGrabZ(),
				-(float)Math.toDegrees(Player.getInst().getGrabYaw()), Player.getInst().getZ());
		}
		mMitt.drawGrab(gl,
			Catcher.getInst().getGrabX(),
			Catcher.getInst().getGrabY(),
			Catcher.getInst().getGrabZ(),
			0.0f, Catcher.getInst().getZ());
		// Vertex arrays are enabled by drawing calls during the frame and turned off once here at
		// the end.
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY); 
	}
	
	/**
	 * 影の描画を行う
	 * @param gl GL仕様のためのgl
	 */
	private void drawShadow(GL10 gl){
		// Depth is cleared first so the shadow, lying on the same plane as the ground, is drawn
		// over it rather than fighting it in the depth test.
		gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glColor4f( 0, 0, 0, 0.7f );
		gl.glPushMatrix();
		
		// The shadow matrix is applied outside each ball's translation, so each ball's position is
		// projected onto the ground plane as well.
		gl.glMultMatrixf( mShadowMat.getFloatBuffer() );
		for(int i = 0;i < mBallSim.size();i++){
			gl.glPushMatrix();
			gl.glTranslatef(mBallSim.get(i).getX(), mBallSim.get(i).getY(), mBallSim.get(i).getZ());
			gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, mBall.get(i).getVertex() ); 
			gl.glNormalPointer( GL10.GL_FLOAT, 0, mBall.get(i).getVertexN() );
			for(int j = 0;j < mBallDiv;j++){
				gl.glDrawElements( GL10.GL_TRIANGLE_STRIP, mBall.get(i).getIndexs().get(j).capacity(), GL10.GL_UNSIGNED_SHORT, mBall.get(i).getIndexs().get(j) );
			}
			gl.glPopMatrix();	
		}
		gl.glDisable(GL10.GL_BLEND);
		gl.glPopMatrix();
	}
	
	
	/* (非 Javadoc)
	 * @see android.opengl.GLSurfaceView.Renderer#onSurfaceChanged(javax.microedition.khronos.opengles.GL10, int, int)
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Aspect is height over width, so a taller screen gives a taller frustum.
		mAspect = (float)height / (float)width;
		gl.glViewport( 0, 0, width, height );
		Player.getInst().setDisplay(width, height,mAspect,mNear);
		mHandler.sendEmptyMessage(0);
		// Restarting the timer keeps the setup time out of the next frame's dt.
		KSTimer.getInst().start();//タイマーのリセット行う
	}
	
	/* (非 Javadoc)
	 * @see android.opengl.GLSurfaceView.Renderer#onSurfaceCreated(javax.microedition.khronos.opengles.GL10, javax.microedition.khronos.egl.EGLConfig)
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Buffers are built here, once a GL context exists. initlight must run before drawBall and
		// drawShadow use the light and shadow data.
		initlight();
		
		float[]	Gnd = { -100, -100, 0, -100, 100, 0, 100, 100, 0, 100, -100, 0 };
		mGnd = KSMakeBuffer.MakeBuffer( Gnd );
		float[]	GndCol = { 0.3509804f, 0.27450982f, 0.1627451f, 1,
								 0.7019608f, 0.54901963f, 0.3254902f, 1,
								 0.7019608f, 0.54901963f, 0.3254902f, 1,
								 0.3509804f, 0.27450982f, 0.1627451f, 1,
								 };
		mGndCol = KSMakeBuffer.MakeBuffer( GndCol );
		float[]	HomeBase = { 0.0f, 0.0f, 0.1f, -0.21589f, 0.21589f, 0.1f, -0.21589f, 0.43178f, 0.1f, 0.21589f, 0.43178f, 0.1f, 0.21589f, 0.21589f, 0.1f};
		mHomeBase =  KSMakeBuffer.MakeBuffer( HomeBase );
		float[]	BatterBox1 = { -0.3683f, 1.13029f, 0.1f, -1.91771f, 1.13029f, 0.1f, -1.91771f, -0.69851f, 0.1f, -0.3683f, -0.69851f, 0.1f};
		mBatterBox1 = KSMakeBuffer.MakeBuffer( BatterBox1 );
		float[]	BatterBox2 = { 0.3683f, 1.13029f, 0.1f, 1.91771f, 1.13029f, 0.1f, 1.91771f, -0.69851f, 0.1f, 0.3683f, -0.69851f, 0.1f};
		mBatterBox2 = KSMakeBuffer.MakeBuffer( BatterBox2 );
		
		// Each foul line runs from a far point down to a point near the batter's boxes.
		float[]	LeftLine = { -2.5f*26.87f, 2.5f*26.87f, 0.1f, -0.79923576f, 1.13029f,  0.1f};
		mLeftLine = KSMakeBuffer.MakeBuffer( LeftLine );
		float[]	RightLine = { 2.5f*26.87f, 2.5f*26.87f, 0.1f, 0.79923576f ,  1.13029f,  0.1f};
		mRightLine = KSMakeBuffer.MakeBuffer( RightLine );
		
		// Both hands load their GL resources with this context.
		mGrab.initGrab(gl);
		mMitt.initGrab(gl);
	}

}
