/*
 * Draws a skater stick figure, a filled circle head plus line strips for body, arm and leg, whose
 * pose comes from a state machine of eleven AnimState objects indexed by mState. Anim passes spin
 * speed and velocity to the current state's update, which returns the next index; the new state is
 * reset when the index changes. drawGL renders the shared vertex buffers that the last anim call
 * filled, then advances the current state's timeline by dt. Both change mState inside
 * synchronized(this).
 */
package dorribex.graphic.opengl;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import dorribex.util.KSMakeBuffer;

/**
 * ボーンでアニメーションさせる2Dオブジェクトを2Dで表示するクラスです。<br>
 *
 */
public class KSBouPerson2D
{
	private FloatBuffer m_fbHead;		// 円を表示するＦｌｏａｔバッファー
	private FloatBuffer m_fbBody;	// 体を表示するＦｌｏａｔバッファー
	private FloatBuffer m_fbArm;		// 腕を表示するＦｌｏａｔバッファー
	private FloatBuffer m_fbLeg;		// 脚を表示するＦｌｏａｔバッファー
	/**
	 * Index into mAnimState, 0 to 10; each update and anim call returns the next value.
	 */
	private int mState = 0;
	/**
	 * Scale applied to the unit-radius head circle.
	 */
	private float mScale = 1.0f;
	private AnimState[] mAnimState;

	//----------------------------------------------------------------------
	// コンストラクタ
	//----------------------------------------------------------------------
	public KSBouPerson2D()
	{
		// Position in this array is the state id that update methods return, e.g. 2 is Skating, 5
		// TurnToBack and 10 BackSkating, so the order must not change. Each number is that state's
		// animation length in the same time units as dt.
		mAnimState = new AnimState[]{
				new Stand(1.0f),
				new StartSkating(0.5f),
				new Skating(0.5f),
				new TripleAccel(3.5f),
				new TripleLuts(3.0f),
				new TurnToBack(0.25f),
				new SingleAccel(1.5f),
				new SingleLuts(1.0f),
				new DoubleLuts(2.0f),
				new DoubleAccel(2.5f),
				new BackSkating(0.5f)
		};

		// 68 floats make 34 vertices: the centre plus 33 rim points at π·i/16 for i = 0..32, so i
		// = 32 lands back on angle 2π and closes the fan drawn with 34 vertices below.
		float[] circle = new float[68];
		circle[0] = 0;circle[1] = 0;
		for(int i = 0; i < 33; i ++){
			double rad = Math.PI * i/16.0;
			circle[2 + i * 2] = (float)Math.cos(rad);
			circle[2 + i * 2 + 1] = (float)Math.sin(rad);
		}
		m_fbHead = KSMakeBuffer.MakeBuffer(circle);

		// 24 bytes hold 6 floats, i.e. 3 xy vertices for the body; 40 bytes hold 5 vertices each
		// for arm and leg. These match the draw counts 3, 5 and 5, and a getFigure array with more
		// floats makes put throw BufferOverflowException.
		m_fbBody
			= ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder()).asFloatBuffer();
		m_fbArm
			= ByteBuffer.allocateDirect(40).order(ByteOrder.nativeOrder()).asFloatBuffer();
		m_fbLeg
			= ByteBuffer.allocateDirect(40).order(ByteOrder.nativeOrder()).asFloatBuffer();

		// Fills the shared buffers with the standing pose before the first drawGL; a timebase of 0
		// adds no elapsed time.
		mAnimState[0].anim(0);
	}

	//----------------------------------------------------------------------
	// 描画処理(GL)
	//----------------------------------------------------------------------
	public void drawGL(GL10 gl, float dt)
	{

		// 描画設定をpush
		gl.glPushMatrix();

		// Offsets the whole figure; everything up to the outer pop is drawn in this space.
		gl.glTranslatef(2.0f, 0.25f, 0.0f);
		gl.glLineWidth(5.0f);

        // 頭描画
		gl.glPushMatrix();

		// The head sits on the first body vertex of the current frame, and the unit circle is
		// scaled by mScale.
		PointF p = mAnimState[mState].getHead();
		gl.glTranslatef(p.x , p.y, 0.0f);
		gl.glScalef(mScale, mScale, 1.0f );

		// The vertex array is enabled once here and stays enabled for the body, arm and leg draws
		// that follow.
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
        gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, m_fbHead );
        gl.glDrawArrays( GL10.GL_TRIANGLE_FAN, 0, 34 );	// 入力頂点に使う最初の要素のインデックス,インデックス数

    	// 描画設定をpop
		gl.glPopMatrix();


		// 体描画
        gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, m_fbBody );
        gl.glDrawArrays( GL10.GL_LINE_STRIP, 0, 3 );	// 入力頂点に使う最初の要素のインデックス,インデックス数

        // 腕描画
        gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, m_fbArm );
        gl.glDrawArrays( GL10.GL_LINE_STRIP, 0, 5 );	// 入力頂点に使う最初の要素のインデックス,インデックス数

        // 脚描画
        gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, m_fbLeg );
        gl.glDrawArrays( GL10.GL_LINE_STRIP, 0, 5 );	// 入力頂点に使う最初の要素のインデックス,インデックス数

    	// 描画設定をpop
		gl.glPopMatrix();

		// Advancing after drawing means the buffers for the next frame are written by this call.
		synchronized (this) {
			mState = mAnimState[mState].anim(dt);
		}
	}

	//----------------------------------------------------------------------
	// アニメーション更新処理
	//----------------------------------------------------------------------
	public int Anim(float SpinningSpeed, float velx, float vely)
	{
		synchronized (this) {
			int past = mState;
			mState = mAnimState[mState].update(SpinningSpeed, velx, vely);
			// Only a changed state is reset; a state that keeps running keeps its timeline.
			// Several update methods already reset themselves before leaving.
			if (past != mState) mAnimState[mState].reset();

			return mState;
		}
	}

	/**
	 * One pose sequence plus its transition rule. anim copies the current frame into the outer
	 * class's shared buffers and steps time; update picks the next state id.
	 */
	private abstract class AnimState
	{
		protected int mAnim = 0;
		protected PointF mHead = new PointF();
		/**
		 * Playback direction: 1 forward, 0 hold on the last frame, -1 backward.
		 */
		protected int mT = 1;
		protected int mNum = 0;
		protected float mAnimTime = 1.0f;				// アニメーション持続時間
		protected float mProcTime = 0.0f;				// アニメーション経過時間
		/**
		 * Frames per time unit, e.g. 8 frames over 0.5 gives 16.
		 */
		protected float mFramePerTime;
		protected KSBouPerson2DFigure mFig;

		public AnimState(int figure, float animtime)
		{
			mFig = new KSBouPerson2DFigure(figure);
			mHead.x = mFig.getFigure(0, mAnim)[0];
			mHead.y = mFig.getFigure(0, mAnim)[1];
			mNum = mFig.getNum();
			mAnimTime = animtime;
			mFramePerTime = mNum/mAnimTime;
		}

		abstract public int update(float SpinningSpeed, float velx, float vely);

		public void reset()
		{
			mAnim = 0;
			mProcTime = 0.0f;
			mT = 1;
		}

		/**
		 * Writes frame mAnim to the buffers first, then moves time on, so the frame computed here
		 * is drawn on the next call.
		 */
		public int anim(float timebase)
		{
			// ボーン更新
			mHead.x = mFig.getFigure(0, mAnim)[0];
			mHead.y = mFig.getFigure(0, mAnim)[1];

			m_fbBody.position(0);
			m_fbBody.put(mFig.getFigure(0, mAnim));
			m_fbBody.position(0);
			
			m_fbArm.position(0);
			m_fbArm.put(mFig.getFigure(1, mAnim));
			m_fbArm.position(0);
			
			m_fbLeg.position(0);
			m_fbLeg.put(mFig.getFigure(2, mAnim));
			m_fbLeg.position(0);

			// With mT = -1 time runs backwards, which gives the ping-pong of Skating and
			// BackSkating.
			mProcTime += mT * timebase;

			// With 16 frames per unit and mNum 8, a mProcTime of 0.45 gives 7.2, truncated to 7,
			// which reaches the last frame; mT becomes 0 and playback holds there. Going below 0
			// restarts forward play from frame 0.
			mAnim = (int)(mProcTime*mFramePerTime);
			if (mAnim >= mNum - 1) {
				mT = 0;
				mAnim = mNum - 1;
			} else if (mAnim < 0) {
				mAnim = 0;
				mT = 1;
			}

			// drawGL stores this as mState, so anim keeps the state unchanged.
			return mFig.mFigure;
		}

		// 回転速度が足りない場合は現在の状態のまま
		public int SelJump(int now, float spinningspeed)
		{
			// A spin speed of 12 gives 8 (DoubleLuts) and 6 gives 7 (SingleLuts); 5 or less keeps
			// now.
			int next = now;
			if (spinningspeed > 15.0f) next = 4;
			else if (spinningspeed > 10.0f) next = 8;
			else if (spinningspeed > 5.0f) next = 7;

			return next;
		}

		public int SelAccJump(int now, float spinningspeed)
		{
			// Same scheme with higher thresholds: 18 gives 3 (TripleAccel), 13 gives 9
			// (DoubleAccel), 8 gives 6 (SingleAccel).
			int next = now;
			if (spinningspeed > 17.5f) next = 3;
			else if (spinningspeed > 12.5f) next = 9;
			else if (spinningspeed > 7.5f) next = 6;

			return next;
		}

		public PointF getHead(){return mHead;}
	}

	private class Stand extends AnimState
	{
		public Stand(float animtime)
		{
			super(0, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			// Moves to StartSkating once velx exceeds 3.
			return (velx > 3.0f) ? 1 : 0;
		}
	}

	private class StartSkating extends AnimState
	{
		public StartSkating(float animtime)
		{
			super(1, animtime);
			mAnimTime = 0.5f;
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			// Moves to Skating once frame 7 has been reached.
			return (mAnim == 7) ? 2 : 1;
		}
	}

	private class Skating extends AnimState
	{
		public Skating(float animtime)
		{
			super(2, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			// Upward velocity starts a jump chosen by SelAccJump, and a strong leftward velocity
			// turns to back skating. Both are checked before the reverse at the last frame.
			if (vely > 3.0f) {
				reset();
				return SelAccJump(mFig.mFigure, SpinningSpeed);
			} else if (velx < -3.0f) {
				reset();
				return 5;
			}

			if (mAnim == mNum - 1) {
				mT = -1;
			}
			return mFig.mFigure;
		}
	}

	private class TripleAccel extends AnimState
	{
		public TripleAccel(float animtime)
		{
			super(3, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			// Input is ignored until the jump's last frame has been reached, so each jump plays to
			// its end. The other jump states follow the same rule.
			if (mAnim == mNum - 1) {
				if (vely > 3.0f) {
					reset();
					return SelJump(mFig.mFigure, SpinningSpeed);
				} else if (velx > 3.0f) {
					reset();
					return 10;
				} else if (velx < -3.0f) {
					reset();
					return 2;
				}
			}

			return mFig.mFigure;
		}
	}
	
	private class TripleLuts extends AnimState
	{
		public TripleLuts(float animtime)
		{
			super(4, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			if (mAnim == mNum - 1) {
				if (vely > 3.0f) {
					reset();
					return SelJump(mFig.mFigure, SpinningSpeed);
				} else if (velx > 3.0f) {
					reset();
					return 10;
				} else if (velx < -3.0f) {
					reset();
					return 2;
				}
			}

			return mFig.mFigure;
		}
	}
	
	private class TurnToBack extends AnimState
	{
		public TurnToBack(float animtime)
		{
			super(5, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			if (vely > 3.0f) {
				reset();
				return SelJump(mFig.mFigure, SpinningSpeed);
			} else if (velx < -3.0f) {
				reset();
				return 2;
			}
			// With no input it moves to BackSkating on the next update, so this pose lasts only
			// until then.
			return 10;
		}
	}

	private class SingleAccel extends AnimState
	{
		public SingleAccel(float animtime)
		{
			super(6, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			if (mAnim == mNum - 1) {
				if (vely > 3.0f) {
					reset();
					return SelJump(mFig.mFigure, SpinningSpeed);
				} else if (velx > 3.0f) {
					reset();
					return 10;
				} else if (velx < -3.0f) {
					reset();
					return 2;
				}
			}

			return mFig.mFigure;
		}
	}

	private class SingleLuts extends AnimState
	{
		public SingleLuts(float animtime)
		{
			super(7, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			if (mAnim == mNum - 1) {
				if (vely > 3.0f) {
					reset();
					return SelJump(mFig.mFigure, SpinningSpeed);
				} else if (velx > 3.0f) {
					reset();
					return 10;
				} else if (velx < -3.0f) {
					reset();
					return 2;
				}
			}

			return mFig.mFigure;
		}
	}

	private class DoubleLuts extends AnimState
	{
		public DoubleLuts(float animtime)
		{
			super(8, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			if (mAnim == mNum - 1) {
				if (vely > 3.0f) {
					reset();
					return SelJump(mFig.mFigure, SpinningSpeed);
				} else if (velx > 3.0f) {
					reset();
					return 10;
				} else if (velx < -3.0f) {
					reset();
					return 2;
				}
			}

			return mFig.mFigure;
		}
	}

	private class DoubleAccel extends AnimState
	{
		public DoubleAccel(float animtime)
		{
			super(9, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			if (mAnim == mNum - 1) {
				if (vely > 3.0f) {
					reset();
					return SelJump(mFig.mFigure, SpinningSpeed);
				} else if (velx > 3.0f) {
					reset();
					return 10;
				} else if (velx < -3.0f) {
					reset();
					return 2;
				}
			}

			return mFig.mFigure;
		}
	}

	private class BackSkating extends AnimState
	{
		public BackSkating(float animtime)
		{
			super(10, animtime);
		}

		@Override
		public int update(float SpinningSpeed, float velx, float vely) {
			// Unlike Skating, jumps from here are chosen by SelJump.
			if (vely > 3.0f) {
				reset();
				return SelJump(mFig.mFigure, SpinningSpeed);
			} else if (velx < -3.0f) {
				reset();
				return 2;
			}

			if (mAnim == mNum - 1) {
				mT = -1;
			}

			return mFig.mFigure;
		}
	}

}
