/*
 * Three-float vector for the geometry in KSMath. plus, minus and cross return new vectors, while
 * normalize changes this one in place. getVec returns the backing array itself, so writes through
 * it change the vector too.
 */
package dorribex.type;

public class KSVec3F {
	// ================ インスタンス変数 ================
	private float mVec[] = {0.0f, 0.0f, 0.0f};
	
	
	// ---------------- コンストラクタ ----------------
	public KSVec3F(){}
	public KSVec3F(float x, float y, float z){
		mVec[0] = x;
		mVec[1] = y;
		mVec[2] = z;
	}
	public KSVec3F(KSVec3F v){
		// Cloning keeps the copy from sharing storage with v.
		mVec = v.mVec.clone();
	}
	/**
	 * The array is taken at whatever length it has; the other methods read indices 0 to 2, so it
	 * needs at least three elements.
	 */
	public KSVec3F(float[] v){
		mVec = v.clone();
	}

	// ---------------- Public Method ----------------
	public float[] getVec(){ return mVec; }
	public KSVec3F cross(KSVec3F rhp){
		// Right-handed cross product: (1,0,0)×(0,1,0) gives (0,0,1).
		return new KSVec3F(mVec[1]*rhp.mVec[2] - mVec[2]*rhp.mVec[1],
			mVec[2]*rhp.mVec[0] - mVec[0]*rhp.mVec[2],
			mVec[0]*rhp.mVec[1] - mVec[1]*rhp.mVec[0] );
	}
	public float dot(KSVec3F rhp){
		return mVec[0] * rhp.mVec[0] + mVec[1] * rhp.mVec[1] + mVec[2] * rhp.mVec[2];
	}
	public KSVec3F plus(KSVec3F rhp){
		return new KSVec3F(mVec[0] + rhp.mVec[0],
				  		   mVec[1] + rhp.mVec[1],
				  		   mVec[2] + rhp.mVec[2]);
	}
	public KSVec3F minus(KSVec3F rhp){
		return new KSVec3F(mVec[0] - rhp.mVec[0],
				  		   mVec[1] - rhp.mVec[1],
				  		   mVec[2] - rhp.mVec[2]);
	}
	public float length(){
		// Squares are summed in double and the root is narrowed back to float.
		return (float)Math.sqrt((double)mVec[0] * mVec[0] + (double)mVec[1] * mVec[1] + (double)mVec[2] * mVec[2]);
	}
	public void normalize(){
		float len = length();
		// A zero-length vector stays zero instead of being divided by zero.
		if(len != 0){
			mVec[0] = mVec[0] / len;
			mVec[1] = mVec[1] / len;
			mVec[2] = mVec[2] / len;
		}
	}
}
