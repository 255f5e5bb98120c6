/*
 * Supplies one fixed standing pose as xyz vertex triples: 3 for the body and 5 each for arm and
 * leg, with every y replaced by the constructor's downplane. getNum is 1, so only animidx 0 is
 * valid, and a type other than 0 to 2 yields null.
 */
package dorribex.graphic.opengl;

public class KSCatchPerson3DFigure implements KSBouPerson3DFigure{
	
	/**
	 * Instance fields, so each object gets its own arrays and the constructor's overwrite affects
	 * only this instance.
	 */
	private float[][] mStandBody ={
			{	0.0f, 0.0f, 7.0f,		// 0		
				0.0f, 0.0f, 5.25f,	// 1
				0.0f, 0.0f, 2.75f,	// 2		
			}
	};
	private float[][] mStandArm ={
			{	-0.25f, 0.0f, 2.75f, 	// 0
				-0.25f, 0.0f, 4.0f, 	// 1
				0.0f, 0.0f, 5.25f, 	// 2
				0.25f, 0.0f, 4.0f, 	// 3
				0.25f, 0.0f, 2.75f, 	// 4
			}
	};
	private float[][] mStandLeg ={
			{	-0.25f, 0.0f, 0.0f,	// 0
				-0.25f, 0.0f, 1.5f,	// 1		
				0.0f, 0.0f, 2.75f,	// 2		
				0.25f, 0.0f, 1.5f,	// 1		
				0.25f, 0.0f, 0.0f,	// 0		
			}
	};
	
	public KSCatchPerson3DFigure(float downplane)
	{
		for(int i = 0; i < mStandBody.length; i ++){
			// Offsets 1, 4 and 7 are the y components of the three body vertices.
			mStandBody[i][1] = mStandBody[i][4] = mStandBody[i][7] = downplane;
		}

		for(int i = 0; i < mStandArm.length; i ++){
			// Offsets 1 through 13 in steps of 3 are the y components of the five vertices.
			mStandArm[i][1] = mStandArm[i][4] = mStandArm[i][7] = mStandArm[i][10] = mStandArm[i][13] = downplane;
		}

		for(int i = 0; i < mStandLeg.length; i ++){
			mStandLeg[i][1] = mStandLeg[i][4] = mStandLeg[i][7] = mStandLeg[i][10] = mStandLeg[i][13] = downplane;
		}
	}
	
	@Override
	public float[] getFigure(int type, int animidx) {
		float[] result = null;
		switch(type)
		{
		case 0:
			result = mStandBody[animidx];
			break;
		case 1:
			result = mStandArm[animidx];
			break;
		case 2:
			result = mStandLeg[animidx];
			break;
		}
		return result;
	}

	@Override
	public int getNum() {
		return mStandBody.length;
	}

}
