package dorribex.graphic.opengl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GraphicUtil{
	private static int m_AniCnt = 0;

	/**
	 * inScaled false keeps the bitmap at its pixel size instead of scaling it for screen density.
	 * ARGB_8888 keeps the alpha channel.
	 */
	private static final BitmapFactory.Options options = new BitmapFactory.Options();

	static {
	    options.inScaled = false;
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	/** 頂点情報のバッファーを作成します。高負荷の為、毎フレーム作成しないように。
	 * @param arr float配列バッファ
	 */
	public static final synchronized FloatBuffer makeFloatBuffer(float[] arr)
	{
		// A float is 4 bytes. GL reads this memory directly, so the buffer must be direct and in
		// native byte order.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		// Rewind so GL reads from the first float, not from the end of the put.
		fb.position(0);
		return fb;
	}

	/**
	 * 原点を中心に任意の円を描写(塗り)(3D 未対応)(毎回バッファ作成時は負荷高い)
	 * @param gl
	 * @param x 未使用
	 * @param y 未使用
	 * @param radius 半径
	 * @param div 分割数
	 * @param red 赤
	 * @param green 緑
	 * @param blue 青
	 * @param alpha 透過
	 */
	public static final void drawCircle2D(GL10 gl, int div, float x, float y, float radius, float red, float green, float blue, float alpha) {
		// Vertex 0 stays at (0,0) as the fan centre. It is followed by div+1 rim points, and the
		// last one repeats the first to close the circle. For example, div=4 gives 6 vertices and
		// 12 floats. x and y are not used, and div must be positive.
		float pos[] = new float[(div + 2)* 2];
		for(int l = 0; l <= div; l ++){
			float rate = (2.0f * (float)Math.PI) * (float)l / (float)(div);
			pos[l * 2 + 2] = radius * (float)Math.cos(rate);
			pos[l * 2 + 3] = radius * (float)Math.sin(rate);
		}

		FloatBuffer polyV = GraphicUtil.makeFloatBuffer(pos);

		gl.glColor4f(red, green, blue, alpha);
		// The colour array is turned off so that glColor4f applies. Otherwise an array left
		// enabled by drawRect or drawTexture would set the colour.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polyV);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, div + 2);
	}

	/** OpenGLを使用して長方を描写します。高負荷の為、毎フレーム作成しないように。
	 * @param gl OpenGLのインスタンス
	 * @param x 中心座標x
	 * @param y 中心座標y
	 * @param width 横幅
	 * @param height 縦幅
	 * @param red 赤
	 * @param green 緑
	 * @param blue 青
	 * @param alpha 透過
	 */
	public static final void drawRect(GL10 gl, float x, float y, float width, float height, float red, float green, float blue, float alpha) {
		// width and height are half sizes here, so the rectangle spans x±width and y±height. The
		// vertex order is bottom-left, bottom-right, top-left, top-right, as the triangle strip
		// needs.
		float vertices[] = {
				-width + x, -height + y,
				+width + x, -height + y,
				-width + x, +height + y,
				+width + x, +height + y,
		};

		float color[] = {
			red, green, blue, alpha,
			red, green, blue, alpha,
			red, green, blue, alpha,
			red, green, blue, alpha,
		};

		FloatBuffer polyV = GraphicUtil.makeFloatBuffer(vertices);
		FloatBuffer polyC = GraphicUtil.makeFloatBuffer(color);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polyV);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polyC);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * 指定したテクスチャーの指定した座標から指定範囲を描写します。
	 * @param gl
	 * @param x X座標
	 * @param y Y座標
	 * @param width 横幅
	 * @param height 縦幅
	 * @param textureno テクスチャーno
	 * @param tx テクスチャーのX座標(テクスチャーの大きさを無視)
	 * @param ty テクスチャーのY座標(テクスチャーの大きさを無視)
	 * @param tw テクスチャーのX方向の幅(テクスチャーの大きさを無視)
	 * @param th テクスチャーのY方向の幅(テクスチャーの大きさを無視)
	 * @param red 赤(0 ~ 1f)
	 * @param green 緑
	 * @param blue 青
	 * @param alpha 透過(0 ~ 1f)
	 */
	public static final void drawTexture(GL10 gl, float x, float y, float width, float height,  int textureno, float tx, float ty, float tw, float th, float red, float green, float blue, float alpha) {

		// Unlike drawRect, width and height are full sizes centred on (x, y).
		float vertices[] = {
				-width * 0.5f + x, -height * 0.5f + y,
				+width * 0.5f + x, -height * 0.5f + y,
				-width * 0.5f + x, +height * 0.5f + y,
				+width * 0.5f + x, +height * 0.5f + y,
		};
		float color[] = {
				red, green, blue, alpha,
				red, green, blue, alpha,
				red, green, blue, alpha,
				red, green, blue, alpha,
		};
		// Texture coordinates are 0..1 units. The bottom vertices take ty+th, so texture row ty
		// appears at the top of the quad.
		float coord[] = {
				tx,      ty + th,  // テクスチャーの左下エッジ
				tx + tw, ty + th,  // テクスチャーの右下エッジ
				tx, ty,  // テクスチャーの左上エッジ
				tx + tw, ty,  // テクスチャーの右上エッジ
		};

		FloatBuffer polyV = GraphicUtil.makeFloatBuffer(vertices);
		FloatBuffer polyC = GraphicUtil.makeFloatBuffer(color);
		FloatBuffer polyT = GraphicUtil.makeFloatBuffer(coord);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureno);

		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polyV);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polyC);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, polyT);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * 連番画像からアニメーションさせてテクスチャーを描写します。
	 * @param gl
	 * @param x X座標
	 * @param y Y座標
	 * @param width 横幅
	 * @param height 縦幅
	 * @param textureno テクスチャーno
	 * @param xnum X方向の分割数
	 * @param ynum Y方向の分割数
	 * @param red 赤(0 ~ 1f)
	 * @param green 緑
	 * @param blue 青
	 * @param alpha 透過(0 ~ 1f)
	 */
	public static final void drawAnimation(GL10 gl, float x, float y, float width, float height, int textureno, int xnum, int ynum, float red, float green, float blue, float alpha) {

		// The frame counter is static, so every caller shares it. It advances one frame per call,
		// whatever the elapsed time. Frames run row by row. For example, xnum=4, ynum=2 and
		// counter 5 give tx=0.25 and ty=0.5. xnum*ynum must not be zero.
		m_AniCnt %= xnum * ynum;
		float tx = (float)(m_AniCnt % xnum) / (float)xnum;
		float ty = (float)(m_AniCnt / xnum) / (float)ynum;
		m_AniCnt ++;
		float tw = 1 / (float) xnum;
		float th = 1 / (float) ynum;

		GraphicUtil.drawTexture(gl, x, y, width, height, textureno, tx, ty, tw, th, red, green, blue, alpha);
	}

	/**
	 * アスキーコードに対応したテクスチャーから描写します。
	 * @param gl
	 * @param x X座標
	 * @param y Y座標
	 * @param width 横幅
	 * @param height 縦幅
	 * @param textureno テクスチャーno
	 * @param number アスキーコード
	 * @param red 赤(0 ~ 1f)
	 * @param green 緑
	 * @param blue 青
	 * @param alpha 透過(0 ~ 1f)
	 */
	public static final void drawAscii(GL10 gl, float x, float y, float width, float height, int textureno, char number, float red, float green, float blue, float alpha)
	{
		// The glyph sheet is an 8x8 grid starting at ASCII 32, so only codes 32..95 fall inside
		// it. For example, 'A' (65) gives cell 33: column 1, row 4, tx=0.125, ty=0.5.
		float w = 0.125f;
		float tx = ((number - 32) % 8) * 0.125f;
		float ty = ((number - 32) / 8) * 0.125f;
		GraphicUtil.drawTexture(gl, x, y, width, height, textureno, tx, ty, w, w, red, green, blue, alpha);
	}

	/**
	 * アスキーコードに対応したテクスチャーから文字列を描写します。
	 * @param gl
	 * @param x X座標
	 * @param y Y座標
	 * @param width 横幅
	 * @param height 縦幅
	 * @param textureno テクスチャーno
	 * @param str 文字列
	 * @param red 赤(0 ~ 1f)
	 * @param green 緑
	 * @param blue 青
	 * @param alpha 透過(0 ~ 1f)
	 */
	public static final void drawString(GL10 gl, float x, float y, float width, float height, int textureno, String str, float red, float green, float blue, float alpha)
	{
		// width is the size of one character, and the whole string is centred on x. For example, 3
		// characters of width 1 at x=0 are centred at -1, 0 and 1.
		float totalwidth = width * str.length();
		float leftx = x - totalwidth * 0.5f;
		for(int i = 0; i < str.length(); i ++)
		{
			GraphicUtil.drawAscii(gl, leftx + width * i + width * 0.5f, y, width, height, textureno, str.charAt(i), red, green, blue, alpha);
		}
	}

	/** テクスチャー読み込み
	 * @param gl
	 * @param res
	 * @param resid
	 */
	public static int loadTexture(GL10 gl, Resources res,int resid)
	{
		// Returns 0 when the resource cannot be decoded.
		int textures[] = new int[1];
		int result = 0;

        Bitmap bmp = BitmapFactory.decodeResource(res, resid, options);
        if(bmp != null)
        {
	        gl.glGenTextures(1, textures, 0);
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
	        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	        // Unbind so later texture calls do not change this texture.
	        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
	        // texImage2D has already uploaded the pixels, so the bitmap can be released.
	        bmp.recycle();
			TextureManager.addTexture(resid, textures[0]);
			result = textures[0];
        }
		return result;
	}
}
