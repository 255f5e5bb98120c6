/*
 * Static helpers that turn three points into a unit normal and then into plane coefficients
 * (a,b,c,d) of ax+by+cz+d=0, the form getShadowMatrix takes.
 */
package dorribex.util;

import dorribex.type.KSVec3F;
import dorribex.type.KSVec4F;

public class KSMath {
	private KSMath(){}

	// 3点の情報から法線を算出します。
	public static KSVec3F calcNorm(float[] _p1, float[] _p2, float[] _p3){
		return calcNorm(new KSVec3F(_p1), new KSVec3F(_p2), new KSVec3F(_p3));
	}
	public static KSVec3F calcNorm(KSVec3F p1, KSVec3F p2, KSVec3F p3){
		// Both edges start at p2, so the normal is (p1−p2)×(p3−p2) and swapping p1 with p3 flips
		// it. Collinear points give a zero vector, which normalize leaves as is.
		KSVec3F v1 = p1.minus(p2);
		KSVec3F v2 = p3.minus(p2);
		KSVec3F cross = v1.cross(v2);
		cross.normalize();

	 	return cross;
		
	}
	// 3点の情報から平面(ax+by+cz+d=0)を求めます。
	public static KSVec4F calcFloor(float[] _p1, float[] _p2, float[] _p3){
		return calcFloor(new KSVec3F(_p1), new KSVec3F(_p2), new KSVec3F(_p3));
	}

	// 3点の情報から平面(ax+by+cz+d=0)を求めます。
	public static KSVec4F calcFloor(KSVec3F p1, KSVec3F p2, KSVec3F p3){
		KSVec3F norm = calcNorm(p1, p2, p3);

		float eq_plane0 = norm.getVec()[0];
		float eq_plane1 = norm.getVec()[1];
		float eq_plane2 = norm.getVec()[2];
		float[] _p1 = p1.getVec();
		
		// d = −(n·p1) puts p1 on the plane. Example: (0,1,1), (0,1,0), (1,1,0) give n = (0,1,0)
		// and d = −1, the plane y = 1.
		return new KSVec4F(eq_plane0, eq_plane1, eq_plane2,
				-(
					_p1[0]*eq_plane0 + 
					_p1[1]*eq_plane1 +
					_p1[2]*eq_plane2  
				)
		);
	}
}
