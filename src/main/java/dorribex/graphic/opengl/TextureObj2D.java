package dorribex.graphic.opengl;

import android.content.res.Resources;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TextureObj2D extends RectObj2D{
    private int m_Texture;
    private FloatBuffer m_CoordsBuf;

    public TextureObj2D(GL10 gl, Resources res, int resId,
			float x, float y, float width, float height,
			float texleft, float textop,
			float texright, float texbtm,
			float r, float g, float b, float a){
	super(x,y,width,height,r,g,b,a);

	m_Texture=GraphicUtil.loadTexture(gl,res,resId);
	
	// Paired in order with the rectangle's vertices, so texbtm goes on its bottom edge and textop
	// on its top edge, as in StringObj2D.
	float coords[] = {
	    texleft,texbtm,
	    texright,texbtm,
	    texleft,textop,
	    texright,textop,
	};
	// Built once here, since these coordinates never change.
	m_CoordsBuf = GraphicUtil.makeFloatBuffer(coords);
    }

    public void draw(GL10 gl){
	// Texturing is enabled only around this draw; the texture coordinate array stays enabled
	// afterwards.
	gl.glEnable(GL10.GL_TEXTURE_2D);
	gl.glBindTexture(GL10.GL_TEXTURE_2D,m_Texture);
	

	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_CoordsBuf);
	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	super.draw(gl);

	gl.glDisable(GL10.GL_TEXTURE_2D);
    }
}
