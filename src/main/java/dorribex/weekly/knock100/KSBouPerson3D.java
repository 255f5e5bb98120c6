/*
 * Draws an animated stick figure in OpenGL ES 1.0, either the knocking batter with a bat or a
 * standing catcher. The constructor picks a pose table by type, builds a fixed head disc and
 * allocates direct vertex buffers. The inner AnimState copies the current frame's points from that
 * table into those buffers. Each drawGL call renders what the buffers hold, then advances
 * AnimState by dt and returns its event code: 0 for nothing, 1 when a full cycle plus the wait
 * time has passed, and 2 when frame 13 is crossed.
 */
package dorribex.weekly.knock100;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import dorribex.graphic.opengl.KSBouPerson3DFigure;
import dorribex.graphic.opengl.KSCatchPerson3DFigure;
import dorribex.graphic.opengl.KSKnockPerson3DFigure;
import dorribex.util.KSMakeBuffer;

/**
 * ノック・キャッチャーのプレイヤー
 *
 */
public class KSBouPerson3D {

	//ノック・キャッチャーの種類
	public static final int BOUTYPE3D_KNOCK		= 0;
	public static final int BOUTYPE3D_STAND		= 1;
	
	//ノック・キャッチャーのサイズ
	private float mScale = 0.25f; 
	
	private AnimState mAnimState;
	
	protected PointF mHead = new PointF();	//頭部の位置
	
	//VertexBuffer
	private FloatBuffer mfbHead;	//頭部
	private FloatBuffer mfbBody;	//胴
	private FloatBuffer mfbArm;	//腕部
	private FloatBuffer mfbLeg;	//脚部
	private FloatBuffer mfbBat;	//バット
	
	//タイプ（ノック・キャッチャー）
	private int mType = BOUTYPE3D_KNOCK;
	
	private float mX = -1.0f;
	
	/**
	 * コンストラクター
	 * @param x X座標
	 * @param y Y座標
	 * @param type プレイヤーのタイプ
	 */
	public KSBouPerson3D(float x, float y,int type){
		// mType must be set before AnimState is built, because its constructor picks the pose
		// table by this type.
		mType =type; 
		mX = x;
		mAnimState = new AnimState(1.0f,y);
		//頭部の描画
		float[] circle = new float[34 * 3];
		circle[0] = 0;
		circle[1] = y;
		circle[2] = 0;
		for(int i = 0;i < 33;i++){
			circle[i * 3 + 3] = (float) Math.cos(Math.PI * i / 16);
			circle[i * 3 + 4] = y;
			circle[i * 3 + 5] = (float) Math.sin(Math.PI * i / 16);
		}
		mfbHead = KSMakeBuffer.MakeBuffer(circle);
		//GLの座標格納配列
		mfbBody	= ByteBuffer.allocateDirect(4 * 3 * 3).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mfbArm	= ByteBuffer.allocateDirect(4 * 5 * 3).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mfbLeg	= ByteBuffer.allocateDirect(4 * 5 * 3).order(ByteOrder.nativeOrder()).asFloatBuffer();
		if(mType == BOUTYPE3D_KNOCK){mfbBat = ByteBuffer.allocateDirect(4 * 2 * 3).order(ByteOrder.nativeOrder()).asFloatBuffer();}
		//アニメーションVertexBufferの呼び出し
		mAnimState.anim(0);
	}
	
	/**
	 * ノック・キャッチャーの描画を行う
	 * @param gl GL仕様のためのgl
	 * @param dt 前回の描画からの経過時間
	 */
	public int drawGL(GL10 gl,float dt){
		gl.glPushMatrix();
		gl.glTranslatef(mX, 0.0f, 0.0f);
		// The negative x scale mirrors the figure; x and z shrink by mScale while y keeps its
		// size.
		gl.glScalef(-mScale, 1.0f, mScale);
		gl.glLineWidth(5.0f);
		gl.glPushMatrix();
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		// The head disc is moved to the first body point, whose x and z anim() stored in mHead.
		gl.glTranslatef(mHead.x, 0, mHead.y);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mfbHead);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 34);
		gl.glPopMatrix();
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mfbBody);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 3);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mfbArm);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mfbLeg);
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);
		if(mType == BOUTYPE3D_KNOCK){
			gl.glLineWidth(10.0f);
			gl.glColor4f(0.749f, 0.675f, 0.364f, 1.0f);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mfbBat);
			gl.glDrawArrays(GL10.GL_LINES, 0, 2);
		}
		gl.glPopMatrix();
		// anim runs after drawing, so the buffers drawn here always hold a frame loaded on an
		// earlier call; its event code goes straight to the caller.
		return mAnimState.anim(dt);
	}
	
	/**
	 * ノック・キャッチャーアニメーションのクラス
	 *
	 */
	private class AnimState{
		protected int mAnim = 0; // Animaton Number
		protected int mPast = 0; // Animation Number Past
		protected int mT = 1;	   // 正転１or 逆転-1
		protected int mNum = 0;
		
		protected float mAnimTime = 1;	// アニメーションを行う総時間
		protected float mProcTime = 0;	// アニメーションの経過時間
		/**
		 * Frames per second of playback, mNum divided by mAnimTime.
		 */
		protected float mFramePerTime;	// 1秒間のフレーム数
		
		protected KSBouPerson3DFigure mFig;
		
		/**
		 * コンストラクター
		 * @param animtime アニメーションを行う秒数
		 * @param y y座標
		 */
		public AnimState(float animtime,float y){
			switch(mType){
			case BOUTYPE3D_KNOCK:	mFig = new KSKnockPerson3DFigure(y);break;
			case BOUTYPE3D_STAND:	mFig = new KSCatchPerson3DFigure(y);break;
			}
			mHead.x = mFig.getFigure(0, mAnim)[0];
			mHead.y = mFig.getFigure(0, mAnim)[2];
			mNum = mFig.getNum();
			mAnimTime = animtime;
			// With animtime 1.0, frames per second equals the frame count, so the whole table
			// plays in one second.
			mFramePerTime = mNum / mAnimTime;
		}
	
		/**
		 * アニメーションの状態をリセットする
		 */
		public void reset(){
			mAnim = 0;
			mProcTime  = 0;
			mT = +1;
		}
		
		/**
		 * アニメーションのVertexBuffer呼び出し
		 * @param dt 経過時間
		 * @return 状態
		 */
		public int anim(float dt){
			// Copies the frame at the current index into each buffer and rewinds it so
			// glVertexPointer reads from the start. Index 0 is body, 1 arm, 2 leg and 3 bat.
			mHead.x = mFig.getFigure(0, mAnim)[0];
			mHead.y = mFig.getFigure(0, mAnim)[2];
			mfbBody.position(0);
			mfbBody.put(mFig.getFigure(0, mAnim));
			mfbBody.position(0);
			mfbArm.position(0);
			mfbArm.put(mFig.getFigure(1, mAnim));
			mfbArm.position(0);
			mfbLeg.position(0);
			mfbLeg.put(mFig.getFigure(2, mAnim));
			mfbLeg.position(0);
			if(mType == BOUTYPE3D_KNOCK){
				mfbBat.position(0);
				mfbBat.put(mFig.getFigure(3, mAnim));
				mfbBat.position(0);
			}
			// Time moves by dt in direction mT, and the frame index is the truncated product with
			// frames per second. For example, with 20 frames over 1 s, mProcTime 0.33 gives frame
			// 6.
			mProcTime += (dt * mT);
			mPast = mAnim;
			mAnim = (int)(mProcTime * mFramePerTime);
			// At the last frame the pose holds until the cycle time plus ScoreManager's wait time
			// has passed; then the state resets and 1 is returned.
			if(mAnim >= mNum - 1){
				if(mProcTime > (mAnimTime+ScoreManager.getInst().getWaitTime())){
					reset();
					return 1;
				}else{
					mAnim = mNum - 1;
				}
			}else if(mAnim < 0){
				mAnim = 0;
				mT = 1;
			}else if(mPast != mAnim && mPast < 13 && mAnim >= 13){
				return 2;
			}
			return 0;
		}
	}
}
