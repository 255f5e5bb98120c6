/*
 * Builds position and unit-normal arrays for a sphere, or for an ellipsoid whose poles lie on the
 * z axis, cut into latdiv bands of latitude and londiv steps of longitude. Each Create method
 * fills one float array of positions and a parallel one of normals, laid out as north pole, north
 * ring, interleaved pairs of inner rings, south pole and south ring. It then slices both arrays
 * with KSMakeBuffer.MakeBuffer into a north fan, a list of strips and a south fan. The getters
 * hand out whatever the latest Create call with latdiv of at least 2 stored.
 */
package dorribex.graphic.opengl;

import java.nio.FloatBuffer;
import java.util.Vector;

import dorribex.util.KSMakeBuffer;

public class KSSphereVertex
{
	/**
	 * Pole followed by londiv+1 ring points, three floats each; the matching N field holds the
	 * normals in the same order.
	 */
	private FloatBuffer				m_NorthFan;
	private FloatBuffer				m_NorthFanN;
	/**
	 * One buffer per band between the two cap rings, latdiv-2 in all, and empty when latdiv is 2;
	 * each Create call clears and refills this same Vector object.
	 */
	private Vector<FloatBuffer>		m_SphereStrip = new Vector<FloatBuffer>();
	private Vector<FloatBuffer>		m_SphereStripN = new Vector<FloatBuffer>();
	private FloatBuffer				m_SouthFan;
	private FloatBuffer				m_SouthFanN;
	
	public FloatBuffer getNorthFan()                 { return m_NorthFan;        }
	public FloatBuffer getNorthFanN()                { return m_NorthFanN;       }
	/**
	 * Returns the live Vector, so a caller holding it sees it cleared and refilled by the next
	 * Create call.
	 */
	public Vector<FloatBuffer> getSphereStrip()      { return m_SphereStrip;     }
	public Vector<FloatBuffer> getSphereStripN()     { return m_SphereStripN;    }
	public FloatBuffer getSouthFan()                 { return m_SouthFan;        }
	public FloatBuffer getSouthFanN()                { return m_SouthFanN;       }
	
	/**
	 * xr is the radius in the x-y plane and yr the half-height along z, and rings are spaced
	 * evenly in z rather than in angle; a latdiv below 2 does nothing and leaves earlier buffers
	 * in place.
	 */
	public void CreateEllipsoid(int latdiv, int londiv, float xr, float yr)
	{
		if (latdiv >= 2){
			// With two bands the only ring is the equator, so there are no strips, and the ring
			// normals point straight out in x-y.
			if (latdiv == 2){
				int i = 0;
				// The equator ring is stored twice, once for each hemisphere, so both caps have
				// their own copy of it. Each cap is its pole followed by its ring, as in the
				// other branch.
				float[] pos = new float[((londiv + 1) * 2 + 2) * 3];
				float[] norm = new float[((londiv + 1) * 2 + 2) * 3];
				pos[i++] = 0;
				pos[i++] = 0;
				pos[i++] = yr;
				norm[i-3] = 0;
				norm[i-2] = 0;
				norm[i-1] = 1;
				// Pass 0 writes the north ring right after the north pole; pass 1 first writes the
				// south pole, then the same ring again.
				for (int k = 0; k < 2; k++) {
					if (k == 1) {
						pos[i++] = 0;
						pos[i++] = 0;
						pos[i++] = -yr;
						norm[i-3] = 0;
						norm[i-2] = 0;
						norm[i-1] = -1;
					}
					for (int j = 0; j <= londiv; j++) {
						pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv) * xr;
						pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv) * xr;
						pos[i++] = 0;
						norm[i-3] = (float)Math.cos( (2*Math.PI) *j/londiv);
						norm[i-2] = (float)Math.sin( (2*Math.PI) *j/londiv);
						norm[i-1] = 0;
					}
				}
				// Each cap is 1 + (londiv+1) vertices, so the south cap starts right after the
				// north one, at float (londiv+2)*3.
				m_NorthFan = KSMakeBuffer.MakeBuffer(pos, 0 , (londiv+1+1)*3);
				m_SphereStrip.clear();
				m_SouthFan = KSMakeBuffer.MakeBuffer(pos, (londiv+1+1)*3 , (londiv+1+1)*3);
				m_NorthFanN = KSMakeBuffer.MakeBuffer(norm, 0 , (londiv+1+1)*3);
				m_SphereStripN.clear();
				m_SouthFanN = KSMakeBuffer.MakeBuffer(norm, (londiv+1+1)*3, (londiv+1+1)*3);
			}
			else{
				int i = 0;
				// Two poles, two cap rings and latdiv-2 strips of 2*(londiv+1) vertices sum to
				// (londiv+1)*2*(latdiv-1)+2 vertices; for latdiv 4 and londiv 8 that is 56
				// vertices, or 168 floats.
				float pos[] = new float[((londiv+1)*2*(latdiv-1)+2)*3];
				float norm[] = new float[((londiv+1)*2*(latdiv-1)+2)*3];
				pos[i++] = 0;
				pos[i++] = 0;
				pos[i++] = yr;
				norm[i-3] = 0;
				norm[i-2] = 0;
				norm[i-1] = 1;
				// First ring below the north pole, one step of 2*yr/latdiv down in z; for yr 1 and
				// latdiv 4, z is 0.5, and the south cap reuses r and dist at -z.
				float z = (float)(yr - 2*yr/((double)(latdiv)));
				float r = getEllipseR(xr, yr, z);
				// Normals are positions divided by their distance from the center, which gives
				// them unit length.
				float dist = (float)Math.sqrt(z*z+r*r);
				// j runs to londiv inclusive, so the last point lands at angle 2π on top of the
				// first and closes the fan.
				for (int j = 0; j <= londiv; j++){
					pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*r;
					pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*r;
					pos[i++] = z;
					norm[i-3] = pos[i-3]/dist;		
					norm[i-2] = pos[i-2]/dist;		
					norm[i-1] = pos[i-1]/dist;		
				}
				m_SphereStrip.clear();
				m_SphereStripN.clear();
				// Band l pairs ring l with ring l+1, writing one point of each per longitude step
				// so the pair reads as a triangle strip; l stops at latdiv-2 because the band
				// below ring latdiv-1 is the south fan.
				for (int l = 1; l < latdiv-1; l++) {
					float z1 = (float)(yr - 2*yr*l/((double)(latdiv)));
					float r1 = getEllipseR(xr, yr, z1);
					float z2 = (float)(yr - 2*yr*(l+1)/((double)(latdiv)));
					float r2 = getEllipseR(xr, yr, z2);
					float dist1 = (float)Math.sqrt(z1*z1+r1*r1);
					float dist2 = (float)Math.sqrt(z2*z2+r2*r2);
					for (int j = 0; j <= londiv; j++) {
						pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*r1;
						pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*r1;
						pos[i++] = z1;
						norm[i-3] = pos[i-3]/dist1;		
						norm[i-2] = pos[i-2]/dist1;		
						norm[i-1] = pos[i-1]/dist1;		
						pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*r2;
						pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*r2;
						pos[i++] = z2;
						norm[i-3] = pos[i-3]/dist2;		
						norm[i-2] = pos[i-2]/dist2;		
						norm[i-1] = pos[i-1]/dist2;		
					}
				}
				// South pole and its ring, which mirrors the first ring to -z and so matches ring
				// latdiv-1 of the last strip.
				pos[i++] = 0;
				pos[i++] = 0;
				pos[i++] = -yr;
				norm[i-3] = 0;
				norm[i-2] = 0;
				norm[i-1] = -1;
				for (int j = 0; j <= londiv; j++){
					pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*r;
					pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*r;
					pos[i++] = -z;
					norm[i-3] = pos[i-3]/dist;		
					norm[i-2] = pos[i-2]/dist;		
					norm[i-1] = pos[i-1]/dist;		
				}
				// Offsets and lengths count floats, at three per vertex, as in the latdiv 2
				// branch. The north fan is the pole plus londiv+1 ring points.
				m_NorthFan = KSMakeBuffer.MakeBuffer(pos, 0 , (londiv+1+1)*3);
				m_NorthFanN = KSMakeBuffer.MakeBuffer(norm, 0 , (londiv+1+1)*3);

				// For latdiv 4 and londiv 8: startpos is 30 and stripnum 54, so the strips start
				// at 30 and 84, and the south fan starts at 138 and takes 30 floats, ending at
				// 168, the array length.
				int startpos = (londiv+1+1)*3;
				int stripnum = (londiv+1)*2*3;
				for (int k = 0; k < latdiv-2; k++) {
					m_SphereStrip.add( KSMakeBuffer.MakeBuffer(pos, 
							startpos+stripnum*k, stripnum) );
					m_SphereStripN.add( KSMakeBuffer.MakeBuffer(norm, 
							startpos+stripnum*k, stripnum) );
				}
				m_SouthFan = KSMakeBuffer.MakeBuffer(pos, 
						startpos+stripnum*(latdiv-2), (londiv+1+1)*3);
				m_SouthFanN = KSMakeBuffer.MakeBuffer(norm, 
						startpos+stripnum*(latdiv-2), (londiv+1+1)*3);
			}
		}
	}
	
	/**
	 * Radius of the horizontal cross-section at height y: for xr 2, yr 1 and y 0.5 it gives
	 * 2*sqrt(0.75), about 1.73; y beyond ±yr would take the square root of a negative number and
	 * give NaN.
	 */
	private float getEllipseR(float xr, float yr, float y)
	{
		return xr * (float)Math.sqrt(1-y*y/(yr*yr));
	}
	
	/**
	 * Same layout and slicing as CreateEllipsoid, but rings are spaced evenly in polar angle,
	 * π/latdiv apart, and normals are positions divided by r.
	 */
	public void CreateSphere(int latdiv, int londiv, float r)
	{
		if (latdiv >= 2){
			if (latdiv == 2){
				int i = 0;
				float pos[] = new float[((londiv+1)*2+2)*3];
				float norm[] = new float[((londiv+1)*2+2)*3];
				pos[i++] = 0;
				pos[i++] = 0;
				pos[i++] = r;
				norm[i-3] = 0;
				norm[i-2] = 0;
				norm[i-1] = 1;
				for (int k = 0; k < 2; k++) {
					if (k == 1) {
						pos[i++] = 0;
						pos[i++] = 0;
						pos[i++] = -r;
						norm[i-3] = 0;
						norm[i-2] = 0;
						norm[i-1] = -1;
					}
					for (int j = 0; j <= londiv; j++) {
						pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv) * r;
						pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv) * r;
						pos[i++] = 0;
						norm[i-3] = (float)Math.cos( (2*Math.PI) *j/londiv);
						norm[i-2] = (float)Math.sin( (2*Math.PI) *j/londiv);
						norm[i-1] = 0;
					}
				}
				m_NorthFan = KSMakeBuffer.MakeBuffer(pos, 0 , (londiv+1+1)*3);
				m_SphereStrip.clear();
				m_SouthFan = KSMakeBuffer.MakeBuffer(pos, (londiv+1+1)*3 , (londiv+1+1)*3);
				m_NorthFanN = KSMakeBuffer.MakeBuffer(norm, 0 , (londiv+1+1)*3);
				m_SphereStripN.clear();
				m_SouthFanN = KSMakeBuffer.MakeBuffer(norm, (londiv+1+1)*3, (londiv+1+1)*3);
			}
			else{
				int i = 0;
				float pos[] = new float[((londiv+1)*2*(latdiv-1)+2)*3];
				float norm[] = new float[((londiv+1)*2*(latdiv-1)+2)*3];
				pos[i++] = 0;
				pos[i++] = 0;
				pos[i++] = r;
				norm[i-3] = 0;
				norm[i-2] = 0;
				norm[i-1] = 1;
				// First ring at polar angle π/latdiv: for r 1 and latdiv 4 both its radius zr0 and
				// its height z0 are about 0.707, and the south cap reuses them at -z0.
				float zr0 = r * (float)Math.sin(Math.PI/(latdiv));
				float z0 = r * (float)Math.cos(Math.PI/(latdiv));
				for (int j = 0; j <= londiv; j++){
					pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*zr0;
					pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*zr0;
					pos[i++] = z0;
					norm[i-3] = pos[i-3]/r;		
					norm[i-2] = pos[i-2]/r;		
					norm[i-1] = pos[i-1]/r;		
				}
				m_SphereStrip.clear();
				m_SphereStripN.clear();
				for (int l = 1; l < latdiv-1; l++) {
					// Ring l sits at polar angle π*l/latdiv, so ring latdiv-1 lies at height -z0,
					// the same as the south cap ring.
					float zr1 = r * (float)Math.sin((Math.PI*l)/((latdiv)));
					float z1 = r * (float)Math.cos((Math.PI*l)/((latdiv)));
					float zr2 = r * (float)Math.sin((Math.PI*(l+1))/((latdiv)));
					float z2 = r * (float)Math.cos((Math.PI*(l+1))/((latdiv)));
					for (int j = 0; j <= londiv; j++) {
						pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*zr1;
						pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*zr1;
						pos[i++] = z1;
						norm[i-3] = pos[i-3]/r;		
						norm[i-2] = pos[i-2]/r;		
						norm[i-1] = pos[i-1]/r;		
						pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*zr2;
						pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*zr2;
						pos[i++] = z2;
						norm[i-3] = pos[i-3]/r;		
						norm[i-2] = pos[i-2]/r;		
						norm[i-1] = pos[i-1]/r;		
					}
				}
				pos[i++] = 0;
				pos[i++] = 0;
				pos[i++] = -r;
				norm[i-3] = 0;
				norm[i-2] = 0;
				norm[i-1] = -1;
				for (int j = 0; j <= londiv; j++){
					pos[i++] = (float)Math.cos( (2*Math.PI) *j/londiv)*zr0;
					pos[i++] = (float)Math.sin( (2*Math.PI) *j/londiv)*zr0;
					pos[i++] = -z0;
					norm[i-3] = pos[i-3]/r;		
					norm[i-2] = pos[i-2]/r;		
					norm[i-1] = pos[i-1]/r;		
				}
				m_NorthFan = KSMakeBuffer.MakeBuffer(pos, 0 , (londiv+1+1)*3);
				m_NorthFanN = KSMakeBuffer.MakeBuffer(norm, 0 , (londiv+1+1)*3);

				int startpos = (londiv+1+1)*3;
				int stripnum = (londiv+1)*2*3;
				for (int k = 0; k < latdiv-2; k++) {
					m_SphereStrip.add( KSMakeBuffer.MakeBuffer(pos, 
							startpos+stripnum*k, stripnum) );
					m_SphereStripN.add( KSMakeBuffer.MakeBuffer(norm, 
							startpos+stripnum*k, stripnum) );
				}
				m_SouthFan = KSMakeBuffer.MakeBuffer(pos, 
						startpos+stripnum*(latdiv-2), (londiv+1+1)*3);
				m_SouthFanN = KSMakeBuffer.MakeBuffer(norm, 
						startpos+stripnum*(latdiv-2), (londiv+1+1)*3);
			}
		}
	}
	

}
