/*
 * Holds a 19-frame keyframe animation of a figure swinging a bat, kept as four parallel tables
 * (body, arms, legs and bat) whose rows are flat lists of x,y,z points. The constructor overwrites
 * every y coordinate with one depth value. After that, getFigure returns one table's row for a
 * frame index, and getNum gives the frame count. Row k of every table belongs to the same frame:
 * each arm row's third point equals the second point of the same body row, and each leg row's
 * third point equals the body's third point.
 */
package dorribex.graphic.opengl;

public class KSKnockPerson3DFigure implements KSBouPerson3DFigure {
	/**
	 * Each row holds three points, nine floats: the top, the point the arm chain passes through at
	 * z 5.25, and the point at z 2.75 that the leg chain passes through. Rows 4 to 10 move the
	 * upper two points further toward negative x than rows 0 to 3. From row 15 on, both points sit
	 * at x 0.
	 */
	float mSwingBody[][] = {	//LargeBody
	{-.25f,0,7,		-.125f,0,5.25f,		0,0,2.75f},
	{-.25f,0,7,		-.125f,0,5.25f,		0,0,2.75f},
	{-.25f,0,7,		-.125f,0,5.25f,		0,0,2.75f},
	{-.25f,0,7,		-.125f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.5f,0,6.875f,	-.25f,0,5.25f,		0,0,2.75f},
	{-.25f,0,6.875f,-.125f,0,5.25f,		0,0,2.75f},
	{-.125f,0,6.875f,0,0,5.25f,			0,0,2.75f},
	{-.125f,0,6.875f,0,0,5.25f,			0,0,2.75f},
	{-.125f,0,6.875f,0,0,5.25f,			0,0,2.75f},
	{0,0,6.875f,	0,0,5.25f,			0,0,2.75f},
	{0,0,6.875f,	0,0,5.25f,			0,0,2.75f},
	{0,0,6.875f,	0,0,5.25f,			0,0,2.75f},
	{0,0,6.875f,	0,0,5.25f,			0,0,2.75f},
	};
	/**
	 * Each row holds five points, fifteen floats, forming one chain with the shared shoulder point
	 * in the middle (floats 6 to 8). Its x follows the body row of the same frame: -.125 in rows 0
	 * to 3, -.25 in rows 4 to 10, and 0 from row 12.
	 */
	float mSwingArm[][] = {		//スイングのフレーム
	{-.875f,0,4.875f,-.375f,0,3.875f,		-.125f,0,5.25f,-.625f,0,3.75f,	-1.375f,0,4.125f},
	{-.875f,0,4.875f,-.375f,0,3.875f,		-.125f,0,5.25f,-.625f,0,3.75f,	-1.5f,0,4.25f},
	{-.875f,0,4.875f,-.375f,0,3.875f,		-.125f,0,5.25f,-.625f,0,3.75f,	-1.5f,0,4.5f},
	{-.875f,0,4.875f,-.375f,0,3.875f,		-.125f,0,5.25f,-.625f,0,3.75f,	-1.375f,0,4.75f},
	{-.875f,0,4.875f,-.375f,0,3.875f,		-.25f,0,5.25f,-.625f,0,3.75f,	-1f,0,4.875f},
	
	{-1.125f,0,4.625f,-.375f,0,3.875f,		-.25f,0,5.25f,-.625f,0,3.75f,	-1.125f,0,4.625f},
	{-1.125f,0,4.25f,-.375f,0,3.875f,		-.25f,0,5.25f,-.625f,0,3.625f,	-1.125f,0,4.375f},
	{-1f,0,4f,-.375f,0,3.875f,				-.25f,0,5.25f,-.5f,0,3.625f,	-1f,0,4.125f},
	{-1f,0,3.875f,-.375f,0,3.625f,			-.25f,0,5.25f,-.5f,0,3.5f,		-1f,0,3.875f},
	{-1f,0,3.875f,-.375f,0,3.625f,			-.25f,0,5.25f,-.5f,0,3.5f,		-1f,0,3.875f},
	
	{-1.5f,0,3.875f,-.5f,0,3.625f,			-.25f,0,5.25f,-.75f,0,3.5f,		-1.5f,0,4f},	//準備(10)
	{-1.75f,0,3.75f,-.875f,0,3.75f,			-.125f,0,5.25f,-1.125f,0,3.5f,	-2.125f,0,3.875f},
	
	{-1.625f,0,3.75f,-.5f,0,3.625f,			0,0,5.25f,-.875f,0,3.5f,		-2.25f,0,3.875f},	//スイング(12)
	{-1.25f,0,3.75f,-.25f,0,3.625f,			0,0,5.25f,-.5f,0,3.5f,		-1.375f,0,3.75f},
	{-.75f,0,3.875f,-.125f,0,3.625f,		0,0,5.25f,-.25f,0,3.625f,	-1f,0,4f},
	{-.625f,0,3.875f,0,0,3.625f,			0,0,5.25f,-.125f,0,3.5f,	-.625f,0,3.875f},
	{-.125f,0,3.875f,.25f,0,3.625f,			0,0,5.25f,-.375f,0,3.625f,	-.125f,0,3.875f},
	
	{.25f,0,4.125f,.125f,0,3.75f,			0,0,5.25f,-.375f,0,3.625f,	.375f,0,4.125f},	//腕上げ
	{.75f,0,4.5f,.375f,0,3.75f,			0,0,5.25f,-.25f,0,3.75f,	.75f,0,4.5f},
	};
	/**
	 * Each row holds five points. The first and last points sit at or near z 0, and the middle
	 * point is always the hip point (0, 2.75) shared with the body. The last point stays at x -.5
	 * until it moves to -.25 in row 15.
	 */
	float mSwingLeg[][] = {
	{.25f,0,0,		-.125f,0,1.5f,		0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},		//start
	{.125f,0,.125f,	-.25f,0,1.625f,		0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{.125f,0,.125f,	-.25f,0,1.75f,		0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	
	{0,0,.25f,		-.5f,0,2f,			0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.125f,0,.375f,-.75f,0,2.125f,		0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.25f,0,.25f,	-.625f,0,2f,		0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.25f,0,.125f,	-.625f,0,1.875f,	0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	
	{-.125f,0,.25f,	-.625f,0,1.875f,	0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.125f,0,.25f,	-.625f,0,1.875f,	0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.125f,0,.125f,-.625f,0,1.875f,	0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.125f,0,0,	-.625f,0,1.875f,	0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	
	{-.125f,0,0,	-.625f,0,1.875f,	0,0,2.75f,		-.5f,0,1.625f,	-.5f,0,0},
	{-.125f,0,0,	-.375f,0,1.625f,	0,0,2.75f,		-.375f,0,1.25f,	-.5f,0,0},
	{-.125f,0,0,	-.375f,0,1.625f,	0,0,2.75f,		-.375f,0,1.25f,	-.5f,0,0},
	{-.125f,0,0,	-.375f,0,1.625f,	0,0,2.75f,		-.375f,0,1.25f,	-.5f,0,0},
	{.125f,0,0,		-.125f,0,1.625f,	0,0,2.75f,		-.25f,0,1.25f,	-.25f,0,0},
	{.125f,0,0,		-.125f,0,1.625f,	0,0,2.75f,		-.25f,0,1.25f,	-.25f,0,0},
	{.25f,0,0,		0,0,1.5f,			0,0,2.75f,		-.25f,0,1.25f,	-.25f,0,0},
	{.25f,0,0,		0,0,1.5f,			0,0,2.75f,		-.25f,0,1.25f,	-.25f,0,0},
	};
	/**
	 * Each row holds two points. The first stays close to the arm chain's ends, while the second
	 * swings from x 2.575 in rows 0 to 4 to -4.8 in row 12, then returns to positive x by row 17.
	 */
	float mSwingBat[][] = {		//バットスイング
	{-1f,0,4.875f,		2.575f,0,6.25f},
	{-1f,0,4.875f,		2.575f,0,6.25f},
	{-1f,0,4.875f,		2.575f,0,6.25f},
	{-1f,0,4.875f,		2.575f,0,6.25f},
	{-1f,0,4.875f,		2.575f,0,6.25f},
	
	{-1.125f,0,4.5f,	2.2f,0,6.75f},
	{-1.125f,0,4.125f,	1.45f,0,6.625f},
	{-1.125f,0,3.75f,	.575f,0,6.25f},
	{-1.125f,0,3.75f,	-.3f,0,5.5f},
	{-1.125f,0,3.75f,	-1.05f,0,5.125f},
	
	{-1.125f,0,3.75f,	-3.3f,0,4.75f},		//準備(10)
	{-1.375f,0,3.75f,	-4.425f,0,4.25f},
	
	{-1.375f,0,3.75f,	-4.8f,0,4f},		//スイング(12)
	{-1.25f,0,3.75f,	-3.8f,0,4.25f},
	{-.625f,0,3.75f,	-2.425f,0,4.875f},
	{-.5f,0,3.75f,		-1.3f,0,5f},
	{-.125f,0,3.75f,	-.425f,0,5.375f},
	
	{.25f,0,4f,			.95f,0,5.375f},	//腕上げ
	{.625f,0,4.375f,	.825f,0,5.5f},
	};
	
	/**
	 * Field initialisers build fresh arrays for each instance, so writing defz here changes only
	 * this figure. The y slots sit at every third float from index 1. For example, defz 1.5 turns
	 * body row 0 into -.25,1.5,7, -.125,1.5,5.25, 0,1.5,2.75.
	 */
	public KSKnockPerson3DFigure(float defz) {
		for(int i = 0; i < mSwingBody.length; i++) {
			mSwingBody[i][1] = mSwingBody[i][4] = mSwingBody[i][7] = defz;
		}
		for(int i = 0; i < mSwingArm.length; i++) {
			mSwingArm[i][1] = mSwingArm[i][4] = mSwingArm[i][7] = mSwingArm[i][10] = mSwingArm[i][13] = defz;
		}
		for(int i = 0; i < mSwingLeg.length; i++) {
			mSwingLeg[i][1] = mSwingLeg[i][4] = mSwingLeg[i][7] = mSwingLeg[i][10] = mSwingLeg[i][13] = defz;
		}
		for(int i = 0; i < mSwingBat.length; i++) {
			mSwingBat[i][1] = mSwingBat[i][4] = defz;
		}
	}
	//タイプと位相を指定して、フィギュアデータを取得する
	@Override
	public float[] getFigure(int type,int animidx)
	{
		// A type outside 0 to 3 matches no case and returns null, and an animidx outside 0 to 18
		// throws ArrayIndexOutOfBoundsException. All four tables have 19 rows, so getNum's body
		// count holds for every type. The row itself is returned, not a copy, so a caller writing
		// into it changes that frame for later calls.
		float[] buf = null;
		switch( type )
		{
		case 0:		//体
			buf = mSwingBody[animidx];
			break;
		case 1:		//腕
			buf = mSwingArm[animidx];
			break;
		case 2:		//脚
			buf = mSwingLeg[animidx];
			break;
		case 3:		//バット
			buf = mSwingBat[animidx];
			break;
		}
		return buf;
	}
	//アニメーション位相の最大値を取得する
	@Override
	public int getNum() { return mSwingBody.length; }
}
