package dorribex.graphic.opengl;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Subclasses must fill m_FB with at least m_num x,y float pairs before draw2D runs.
 */
abstract public class KSObj2D {
	protected FloatBuffer m_FB;
	protected float m_x = 0.0f;
	protected float m_y = 0.0f;
	protected float m_yaw = 0.0f;
	protected float m_scale = 1.0f;
	protected int m_num = 0;
	protected float m_red = 0.0f;
	protected float m_grn = 0.0f;
	protected float m_blue = 0.0f;
	protected float m_alpha = 1.0f;
	
	public KSObj2D(int num,float r,float g,float b,float a) {
		m_num = num;
		m_red = r;
		m_grn = g;
		m_blue = b;
		m_alpha = a;		
	}
	public void move(float x,float y) {
		m_x += x;
		m_y += y;
	}
	public void pos(float x,float y) {
		m_x = x;
		m_y = y;
	}
	public void rotate(float yaw) {
		m_yaw += yaw;
	}
	public void ang(float yaw) {
		m_yaw = yaw;
	}
	public void scale(float scale) {
		m_scale = scale;
	}
	public void setcolor(float r,float g,float b,float a) {
		m_red = r;
		m_grn = g;
		m_blue = b;
		m_alpha = a;
	}
	/**
	 * Translating before rotating and scaling turns and scales the shape about its own origin, then
	 * places it at m_x,m_y. Yaw is in degrees about z. Push and pop keep this transform off later
	 * objects.
	 */
	public void draw2D(GL10 gl,int mode) {
		gl.glPushMatrix();
		gl.glTranslatef(m_x,m_y,0);
		gl.glRotatef(m_yaw, 0, 0, 1);
		gl.glScalef(m_scale, m_scale, 1);
		gl.glColor4f(m_red, m_grn, m_blue, m_alpha);	//ここでカラーを変更することができる
		// With the color array off, glColor4f gives every vertex this one color.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_FB);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDrawArrays(mode,0,m_num);
		gl.glPopMatrix();
	}
	abstract public void draw(GL10 gl);
}
