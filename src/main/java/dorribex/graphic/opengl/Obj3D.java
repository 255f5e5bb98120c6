/*
 * Holds a transform made of position, rotation angles in degrees and scale, plus a list of
 * Polygon3D parts, and draws those parts under that transform. move and rotate add to the current
 * values while pos and ang replace them, and scale always replaces.
 */
package dorribex.graphic.opengl;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//	3D OBJECT
//
public class Obj3D
{
	protected FloatBuffer m_FB;
	protected float m_x = 0;
	protected float m_y = 0;
	protected float m_z = 0;
	protected float m_roll = 0;
	protected float m_pitch = 0;
	protected float m_yaw = 0;
	protected float m_scalex = 1;
	protected float m_scaley = 1;
	protected float m_scalez = 1;

	protected int m_num = 0;
	/**
	 * Parts are drawn in insertion order; delobj and get index into this list.
	 */
	ArrayList<Polygon3D>  m_aObj = new ArrayList<Polygon3D>();
	
	//----------------------------------------------------------
	//	パラメータ設定
	public void move(float x, float y, float z)
	{
		this.m_x += x;
		this.m_y += y;
		this.m_z += z;
	}
	public void pos(float x, float y, float z)
	{
		this.m_x = x;
		this.m_y = y;
		this.m_z = z;
	}
	public void rotate(float roll, float pitch, float yaw)
	{
		this.m_roll += roll;
		this.m_pitch += pitch;
		this.m_yaw += yaw;
	}
	public void ang(float roll, float pitch, float yaw)
	{
		this.m_roll = roll;
		this.m_pitch = pitch;
		this.m_yaw = yaw;
	}
	public void scale(float scalex, float scaley, float scalez)
	{
		this.m_scalex = scalex;
		this.m_scaley = scaley;
		this.m_scalez = scalez;
	}
	public void addobj(Polygon3D obj)
	{
		m_aObj.add(obj);
	}
	public void delobj(int idx0)
	{
		m_aObj.remove(idx0);
	}
	public Polygon3D get(int idx0)
	{
		return m_aObj.get(idx0);
	}
	public float getX()
	{
		return m_x;
	}
	public float getY()
	{
		return m_y;
	}
	public float getZ()
	{
		return m_z;
	}

	//----------------------------------------------------------------------
	//	Draw
	public void draw(GL10 gl)
	{
		// Saving the matrix confines the transform to this object's parts, and the pop at the end
		// restores the caller's matrix.
		gl.glPushMatrix();

		//----------------------------------------------------------
		//	オブジェクトの配置
		gl.glTranslatef(m_x, m_y, m_z);
		// Together with the translate above, OpenGL applies these to each vertex in reverse order:
		// scale, roll about x, pitch about y, yaw about z, and finally the move to m_x, m_y, m_z.
		gl.glRotatef(m_yaw, 0, 0, 1);
		gl.glRotatef(m_pitch, 0, 1, 0);
		gl.glRotatef(m_roll, 1, 0, 0);
		gl.glScalef(m_scalex, m_scaley, m_scalez);

		for (Polygon3D item: m_aObj)
			item.draw(gl);

		gl.glPopMatrix();
	}
}
