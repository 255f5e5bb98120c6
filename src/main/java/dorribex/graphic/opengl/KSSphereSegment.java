/*
 * Builds a sphere from mSegment meridians, each a column of mDiv+1 points running from the +z pole
 * to the -z pole. Vertices, unit normals and one index list per band between neighbouring
 * meridians are kept in direct native-order buffers. CreateSphere fills all of them at
 * construction. ChangeR later rewrites one meridian at a new radius in place, so buffers already
 * returned by the synchronized getters see the change.
 */
package dorribex.graphic.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Vector;

public class KSSphereSegment {
	private FloatBuffer mVertex;
	private FloatBuffer mVertexN;
	private Vector<ShortBuffer> mIndex = new Vector<ShortBuffer>();
	private int mSegment;
	private int mDiv;
	private float mR;
	
	public KSSphereSegment(int segment,int div,float r) {
		mSegment = segment;
		mDiv = div;
		mR = r;
		CreateSphere();
	}
	
	public synchronized FloatBuffer getVertex() { return mVertex; }
	public synchronized FloatBuffer getVertexN() { return mVertexN; }
	public synchronized Vector<ShortBuffer> getIndexs() { return mIndex; }
	public synchronized void ChangeR(int i,float r) {
		float rad = 2*(float)Math.PI*(i/(float)mSegment);
		// Meridian i starts at float (mDiv+1)*i*3, the same layout CreateSphere writes, so i must
		// lie in 0 to mSegment-1. mR itself is left unchanged.
		int cntv = (mDiv+1)*i*3;
		int cntn = cntv;
		float x,y,z,s;
		float dist;
		for(int j = 0; j < (mDiv+1); j++) {
			double b = Math.PI*(j/(double)mDiv);
			s = (float)Math.sin(b);
			x = r*s*(float)Math.cos(rad);
			y = r*s*(float)Math.sin(rad);
			z = r*(float)Math.cos(b);
			dist = (float)Math.sqrt(x*x+y*y+z*z);
			mVertex.put(cntv++,x);
			mVertex.put(cntv++,y);
			mVertex.put(cntv++,z);
			mVertexN.put(cntn++,x/dist);
			mVertexN.put(cntn++,y/dist);
			mVertexN.put(cntn++,z/dist);
		}
		mVertex.position(0);
		mVertexN.position(0);
	}
	
	private void CreateSphere() {
		//頂点バッファ
		mVertex = ByteBuffer.allocateDirect(4*3*mSegment*(mDiv+1)).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mVertexN = ByteBuffer.allocateDirect(4*3*mSegment*(mDiv+1)).order(ByteOrder.nativeOrder()).asFloatBuffer();
		int cntv = 0,cntn = 0;
		float x,y,z,s;
		float dist;
		for(int i = 0; i < mSegment; i++) {
			float rad = 2*(float)Math.PI*(i/(float)mSegment);
			for(int j = 0; j < (mDiv+1); j++) {
				double b = Math.PI*(j/(double)mDiv);
				s = (float)Math.sin(b);
				x = mR*s*(float)Math.cos(rad);
				y = mR*s*(float)Math.sin(rad);
				z = mR*(float)Math.cos(b);
				dist = (float)Math.sqrt(x*x+y*y+z*z);
				mVertex.put(cntv++,x);
				mVertex.put(cntv++,y);
				mVertex.put(cntv++,z);
				mVertexN.put(cntn++,x/dist);
				mVertexN.put(cntn++,y/dist);
				mVertexN.put(cntn++,z/dist);
			}
		}
		mVertex.position(0);
		mVertexN.position(0);
		
		//インデックスバッファ
		for(int i = 0; i < mSegment; i++) {
			// Each band holds exactly 2*mDiv shorts: the top pole, two per inner row j, and the
			// bottom pole, alternating between meridian i and the next one, with the last meridian
			// wrapping to 0. With mDiv 4, mSegment 8 and i 7 this gives 35, 36,1, 37,2, 38,3, 39.
			// The casts to short need mSegment*(mDiv+1) to stay at or below 32768.
			mIndex.add(ByteBuffer.allocateDirect(2*2*(mDiv)).order(ByteOrder.nativeOrder()).asShortBuffer());
			mIndex.get(i).put((short)((mDiv+1)*i));		//上端
			for(int j = 1; j < mDiv; j++) {
				mIndex.get(i).put((short)((mDiv+1)*i+j));		//右
				mIndex.get(i).put((short)(((i+1)%mSegment)*(mDiv+1)+j));		//左
			}
			mIndex.get(i).put((short)(mDiv+(mDiv+1)*i));		//下端
			mIndex.get(i).position(0);
		}
	}

}
