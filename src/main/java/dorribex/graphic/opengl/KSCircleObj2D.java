package dorribex.graphic.opengl;

import javax.microedition.khronos.opengles.GL10;

/**2D平面の円を表すクラスです。
 * 
 *
 */
public class KSCircleObj2D extends KSObj2D {

	private boolean m_bLine;
	
	/** 2D平面の円おを作成します。
	 * @param x
	 * @param y
	 * @param radius	半径
	 * @param div	円の分割数
	 * @param r	赤
	 * @param g	緑
	 * @param b	青
	 * @param a	透過
	 */
	public KSCircleObj2D(float x, float y, float radius, int div, float r, float g, float b, float a) {
		// Filled form: the centre plus div+1 rim points, with the last point closing the fan. For
		// example, div=8 gives 10 vertices and 20 floats. The count passed to super must match the
		// buffer.
		super(div + 2, r, g, b, a);
		
		// 頂点座標
		float[] vertices = new float[(div + 2) * 2];
		
		vertices[0] = x;
		vertices[1] = y;
		for (int i = 0, idx = 2; i <= div; i++) {
			vertices[idx++] = radius * (float)Math.cos(2.0f * (float)Math.PI * i / (float)div) + x;
			vertices[idx++] = radius * (float)Math.sin(2.0f * (float)Math.PI * i / (float)div) + y;
		}
		
		m_FB = GraphicUtil.makeFloatBuffer(vertices);

		m_bLine = false;
	}
	

	/** 2D平面の円おを作成します。
	 * @param x
	 * @param y
	 * @param radius	半径
	 * @param div	円の分割数
	 * @param r	赤
	 * @param g	緑
	 * @param b	青
	 * @param a	透過
	 * @param linedraw	線画かどうか
	 */
	public KSCircleObj2D(float x, float y, float radius, int div, float r, float g, float b, float a, boolean linedraw) {
		// Outline form: only div rim points, with no centre and no repeated point, because
		// GL_LINE_LOOP closes the shape itself.
		super(div, r, g, b, a);
		
		// 頂点座標
		float[] vertices = new float[div * 2];
		
		for (int i = 0, idx = 0; i < div; i++) {
			vertices[idx++] = radius * (float)Math.cos(2.0f * (float)Math.PI * i / (float)div) + x;
			vertices[idx++] = radius * (float)Math.sin(2.0f * (float)Math.PI * i / (float)div) + y;
		}
		
		m_FB = GraphicUtil.makeFloatBuffer(vertices);

		m_bLine = true;
	}

	@Override
	/**
	 * 描写します。
	 * @param gl OpenGLのインスタンス
	 */
	public void draw(GL10 gl) {
		if(m_bLine)
			draw2D(gl, GL10.GL_LINE_LOOP);
		else
			draw2D(gl, GL10.GL_TRIANGLE_FAN);
	}
}
