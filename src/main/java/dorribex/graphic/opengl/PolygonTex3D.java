/*
 * Adds texturing to Polygon3D: setvertex stores a u,v pair per vertex in m_aTex, updatemem copies
 * the array into m_FB_Tex, and draw binds m_Texture and points GL at that buffer around the
 * parent's draw. Call updatemem after changing coordinates and before draw, because draw reads
 * only the buffer.
 */
package dorribex.graphic.opengl;

import android.content.res.Resources;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class PolygonTex3D extends Polygon3D{
    FloatBuffer m_FB_Tex;
    protected float m_aTex[];
    int m_Texture;

    public PolygonTex3D(int num){
	super(num);

	m_aTex = new float[num*2];
    }

    public PolygonTex3D(int num,int mode){
	super(num,mode);

	m_aTex = new float[num*2];
    }

    public PolygonTex3D(int num,int mode, int txnum){
	super(num,mode);

	// Here txnum is the array length in floats, not a vertex count.
	m_aTex = new float[txnum];
    }

    public void setvertex(int idx0, float x, float y, float z,
			  float u, float v, float r, float g, float b, float a){
	super.setvertex(idx0,x,y,z,r,g,b,a);
	m_aTex[idx0*2]=u;
	m_aTex[idx0*2+1]=v;
    }

    public void settexture(GL10 gl, Resources res, int resId){
	m_Texture=GraphicUtil.loadTexture(gl,res,resId);
    }

    public void settexture(int texture){
	m_Texture=texture;
    }

    public void updatemem(){
        super.updatemem();
	m_FB_Tex =GraphicUtil.makeFloatBuffer(m_aTex);
    }

    public void draw(GL10 gl){
	gl.glEnable(GL10.GL_TEXTURE_2D);
	gl.glBindTexture(GL10.GL_TEXTURE_2D,m_Texture);
	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_FB_Tex);
	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	super.draw(gl);

	gl.glDisable(GL10.GL_TEXTURE_2D);
    }
}
