package dorribex.graphic.opengl;

/**
 * The 2D counterpart of KSBouPerson3DFigure's figures, for KSBouPerson2D: the frames of one
 * animation state as x,y points, with the head circle (radius 1) centred 7 above the feet.
 * The poses are placeholder art: one stick-figure pose for every state. The jumps (3, 4, 6-9)
 * and the turn (5) spin it by scaling x over their frames; back skating (10) shows it mirrored.
 */
public class KSBouPerson2DFigure {
	/**
	 * Each array holds one frame of x,y pairs: the body 3 points (point 0 is the head centre),
	 * the arm and the leg 5 points each.
	 */
	private static final float[] mPoseBody = {	0.0f, 7.0f,		0.0f, 5.25f,	0.0f, 2.75f };
	private static final float[] mPoseArm = {	-2.0f, 4.5f,	-1.0f, 5.0f,	0.0f, 5.25f,	1.0f, 5.0f,		2.0f, 4.5f };
	private static final float[] mPoseLeg = {	-1.0f, 0.0f,	-0.5f, 1.5f,	0.0f, 2.75f,	0.5f, 1.5f,		1.0f, 0.0f };
	/**
	 * Turns made over the frames, by figure number (0 Stand ... 10 BackSkating).
	 */
	private static final float[] mTurns = { 0, 0, 0, 3, 3, 0.5f, 1, 1, 2, 2, 0 };
	/**
	 * StartSkating moves on only when frame 7 is shown, so there are at least 8 frames.
	 */
	private static final int mNum = 8;

	public int mFigure;
	private float[][][] mFrames = new float[3][mNum][];

	public KSBouPerson2DFigure(int figure)
	{
		mFigure = figure;
		float[][] pose = { mPoseBody, mPoseArm, mPoseLeg };
		for(int k = 0; k < mNum; k++){
			float scalex = (figure == 10) ? -1.0f : (float)Math.cos(2 * Math.PI * mTurns[figure] * k / (mNum - 1));
			for(int type = 0; type < 3; type++){
				float[] frame = pose[type].clone();
				for(int i = 0; i < frame.length; i += 2){
					frame[i] *= scalex;
				}
				mFrames[type][k] = frame;
			}
		}
	}

	/** データ取得
	 * @param type 0:体  1:腕  2:脚
	 * @param animidx フレーム番号(0 ~ getNum()-1)
	 * @return x,yの配列
	 */
	public float[] getFigure(int type, int animidx)
	{
		return mFrames[type][animidx];
	}

	public int getNum()
	{
		return mNum;
	}
}
