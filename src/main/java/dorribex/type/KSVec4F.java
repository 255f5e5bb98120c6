/*
 * Four-float vector that holds plane coefficients (a,b,c,d) and homogeneous light positions for
 * the shadow matrix; getVec exposes the backing array itself.
 */
package dorribex.type;

public class KSVec4F {
	// ================ インスタンス変数 ================
	private float mVec[] = {0.0f, 0.0f, 0.0f, 0.0f};
	
	
	// ---------------- コンストラクタ ----------------
	public KSVec4F(float x, float y, float z, float w){
		mVec[0] = x;
		mVec[1] = y;
		mVec[2] = z;
		mVec[3] = w;
	}
	public KSVec4F(KSVec4F rhp){
		mVec = rhp.mVec.clone();
	}
	public KSVec4F(float[] xyzw){
		mVec = xyzw.clone();
	}

	// ---------------- Public Method ----------------
	public float[] getVec(){ return mVec; }
	public float dot(KSVec4F rhp){
		// With a plane (a,b,c,d) and a point (x,y,z,1) this is ax+by+cz+d, which is zero for
		// points on the plane.
		return  mVec[0] * rhp.mVec[0] + 
				mVec[1] * rhp.mVec[1] + 
				mVec[2] * rhp.mVec[2] +
				mVec[3] * rhp.mVec[3];
	}
}
