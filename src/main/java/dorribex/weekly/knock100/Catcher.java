/*
 * Single shared catcher at a fixed spot, with a grab offset clamped around it. isCatch tests a
 * ball against the grab point in the x-z plane and plays the catch sound on success.
 */
package dorribex.weekly.knock100;

public class Catcher {
	// ================ インスタンス変数 ================
	private static Catcher mInst = new Catcher();
	private float mX = 1.0f;
	private float mY = 0.0f;
	private float mZ = 1.0f;
	private float mGrabX = 0.0f;
	private float mGrabY = 0.0f;
	private float mGrabZ = 0.0f;
	
	// ---------------- コンストラクタ ----------------
	private Catcher(){
	}

	// ---------------- Public Method ----------------
	public float getX(){ return mX; }
	public float getY(){ return mY; }
	public float getZ(){ return mZ; }
	public float getGrabX(){ return mGrabX + mX; }
	public float getGrabY(){ return mGrabY + mY; }
	public float getGrabZ(){ return mGrabZ + mZ; }
	public void setGrabX(float x){
		// Stored relative to mX and held within ±0.5; x=2 gives offset 0.5 and getGrabX 1.5.
		mGrabX = (float)Math.min(Math.max(x - mX, -0.5), 0.5 ); 
	}
	public void setGrabZ(float z){
		// The vertical offset may range ±1 around mZ.
		mGrabZ = (float)Math.min(Math.max(z - mZ, -1.0), 1.0 ); 
	}
	public void resetGrab(){
		mGrabZ = 0;
		mGrabY = 0;
		mGrabX = 0;
	}

	static public Catcher getInst(){
		return mInst;
	}

	public boolean isCatch(float _x, float _y, float _z){
		boolean ret = false;
		
		// y is ignored; a ball 0.2 off the grab point in both x and z is 0.283 away and misses the
		// 0.25 radius.
		if(Math.sqrt(Math.pow((_x - getGrabX()), 2) + Math.pow((_z - getGrabZ()), 2)) < 0.25){
			SEManager.getInst().playCatch();
			ret = true;
		}
		
		return ret;
	}
}
