/*
 * Builds a planar shadow matrix and hands it to GL as a direct FloatBuffer. The matrix flattens
 * geometry onto a plane along the line from a light. Entries are stored column-major, as GL
 * expects, so row r, column c sits at index 4*c+r.
 */
package dorribex.type;

import java.nio.FloatBuffer;

import dorribex.util.KSMakeBuffer;

public class KSMat44F {
	// ================ インスタンス変数 ================
	private float[] mVal = {
			 0f, 0f, 0f, 0f,
			 0f, 0f, 0f, 0f,
			 0f, 0f, 0f, 0f,
			 0f, 0f, 0f, 0f,
	};
	
	// ---------------- Public Method ----------------
	public void getShadowMatrix(KSVec4F _plane, KSVec4F _light){
		// Each entry is dot on the diagonal minus light[r]*plane[c]. Example: plane y=0 as
		// (0,1,0,0) and light (0,10,0,1) give dot 10, so row 1 is all zero and every projected y
		// is 0.
		float dot = _plane.dot(_light);
		float light[] = _light.getVec();
		float plane[] = _plane.getVec();

		mVal[0] = dot - light[0]*plane[0];
		mVal[4] =     - light[0]*plane[1];
		mVal[8] =     - light[0]*plane[2];
		mVal[12] =    - light[0]*plane[3];

		mVal[1] =     - light[1]*plane[0];
		mVal[5] = dot - light[1]*plane[1];
		mVal[9] =     - light[1]*plane[2];
		mVal[13] =    - light[1]*plane[3];

		mVal[2] =     - light[2]*plane[0];
		mVal[6] =     - light[2]*plane[1];
		mVal[10] = dot - light[2]*plane[2];
		mVal[14] =    - light[2]*plane[3];

		mVal[3] =     - light[3]*plane[0];
		mVal[7] =     - light[3]*plane[1];
		mVal[11] =    - light[3]*plane[2];
		mVal[15] = dot - light[3]*plane[3];
	}
	
	public FloatBuffer getFloatBuffer(){
		// MakeBuffer copies the array, so each call gives a fresh buffer that later
		// getShadowMatrix calls won't change.
		return KSMakeBuffer.MakeBuffer(mVal);
	}
}
