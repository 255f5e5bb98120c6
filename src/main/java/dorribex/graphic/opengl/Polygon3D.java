/*
 * Stores a fixed count of vertices, each with an xyz position and an rgba color, and draws them
 * with one glDrawArrays call in the chosen primitive mode, a triangle fan unless the two-argument
 * constructor sets another. setvertex writes the arrays and updatemem builds the buffers that draw
 * reads, so updatemem must run after setvertex and before draw.
 */
package dorribex.graphic.opengl;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//	3D OBJECT
//
public class Polygon3D
{
	private int m_Num;
	private float[] m_aVertex3D;
	private float[] m_aColor4f;
	FloatBuffer m_FB_Color;
	FloatBuffer m_FB_Vertex;
	private int m_mode = GL10.GL_TRIANGLE_FAN;
	
	
	public Polygon3D(int num)
	{
		m_Num = num;
		m_aVertex3D = new float[num*3];
		m_aColor4f = new float[num*4];
	}
	public Polygon3D(int num, int mode)
	{
		m_mode = mode;
		m_Num = num;
		m_aVertex3D = new float[num*3];
		m_aColor4f = new float[num*4];
	}

	/**
	 * idx0 must be below num; each vertex takes 3 floats of position and 4 of color.
	 */
	public void setvertex(int idx0, float x, float y, float z,
			float r, float g, float b, float a)
	{
		m_aVertex3D[idx0*3] = x;
		m_aVertex3D[idx0*3+1] = y;
		m_aVertex3D[idx0*3+2] = z;
		m_aColor4f[idx0*4] = r;
		m_aColor4f[idx0*4+1] = g;
		m_aColor4f[idx0*4+2] = b;
		m_aColor4f[idx0*4+3] = a;
	}
	public void updatemem()
	{
		m_FB_Vertex = GraphicUtil.makeFloatBuffer(m_aVertex3D);
		m_FB_Color = GraphicUtil.makeFloatBuffer(m_aColor4f);
	}

	//----------------------------------------------------------------------
	//	Draw
	public void draw(GL10 gl)
	{
		// Both client states are enabled here and not disabled afterwards, so they remain on for
		// later draws.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, m_FB_Color);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);     // glColor4f は無視される
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_FB_Vertex);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDrawArrays(m_mode, 0, m_Num);

	}
}
