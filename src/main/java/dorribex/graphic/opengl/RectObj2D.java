/*
 * A 2D rectangle of four vertices centred on (x, y), ordered bottom-left, bottom-right, top-left,
 * top-right, so that one triangle strip fills it.
 */
package dorribex.graphic.opengl;

import javax.microedition.khronos.opengles.GL10;

public class RectObj2D extends KSObj2D{
    
    public RectObj2D(float x, float y, float width, float height,
		     float r, float g, float b, float a){
	super(4,r,g,b,a);

	float widthh=width*0.5f, heighth=height*0.5f;
	float vertices[] = {
	    -widthh+x, -heighth+y,
	    widthh+x, -heighth+y,
	    -widthh+x, heighth+y,
	    widthh+x, heighth+y,
	};

        m_FB = GraphicUtil.makeFloatBuffer(vertices);
    }

    public void draw(GL10 gl){ draw2D(gl,GL10.GL_TRIANGLE_STRIP); }
}
