/*
 * Draws text from a font texture laid out as a grid of glyphs: drawAscii maps a character to its
 * cell, builds that cell's texture coordinates and draws the inherited rectangle moved to the
 * given point. drawString centres a string on x, stepping m_CharWidth per character.
 */
package dorribex.graphic.opengl;

import android.content.res.Resources;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class StringObj2D extends RectObj2D{
    private int m_CharNumH=8;
    private float m_CharWidth=0.125f,m_CharHeight=0.125f;
    private int m_CharBase=32;
    private int m_Texture;

    public StringObj2D(GL10 gl, Resources res,
		       float x, float y, float width, float height,
		       float r, float g, float b, float a){
	super(x,y,width,height,r,g,b,a);
    }

    public StringObj2D(GL10 gl, Resources res, int resId, int charbase, int charnumh, int charnumv,
		       float x, float y, float width, float height,
		       float r, float g, float b, float a){
	super(x,y,width,height,r,g,b,a);

	m_CharNumH=charnumh;
	m_CharWidth=1.0f/(float)(charnumh);
	m_CharHeight=1.0f/(float)(charnumv);
	m_CharBase=charbase;
	m_Texture=GraphicUtil.loadTexture(gl,res,resId);
    }
    
    public void drawAscii(GL10 gl, float x, float y, float w, float h, char ascii){
	// The index is ascii minus m_CharBase; with base 32 and 8 per row, 'A' (65) is index 33, at
	// column 1 and row 4, giving u 0.125 and v 0.5 for 0.125 cells.
	float u = (float)(ascii-m_CharBase)%m_CharNumH * m_CharWidth;
	float v = (ascii-m_CharBase)/m_CharNumH * m_CharHeight;
	// v is the cell's top in the texture, so it goes on the rectangle's upper vertices and v plus
	// the cell height on the lower ones.
	float coords[] = { u,m_CharHeight+v, m_CharWidth+u,m_CharHeight+v,
			   u,v, m_CharWidth+u,v };
	FloatBuffer CoordsBuf = GraphicUtil.makeFloatBuffer(coords);

	gl.glEnable(GL10.GL_TEXTURE_2D);
	gl.glBindTexture(GL10.GL_TEXTURE_2D,m_Texture);

	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, CoordsBuf);
	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

	// オブジェクトの移動
	gl.glPushMatrix();
	gl.glTranslatef(x,y,0.0f);

	draw(gl);

	// オブジェクトの移動を戻す
	gl.glPopMatrix();

	gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    public void drawString(GL10 gl, String str){
	drawString(gl,0.0f,0.0f,str);
    }

    public void drawString(GL10 gl, float x, float y, String str){
	float totalwidth=m_CharWidth*(float)str.length();
	// Three characters at x 0 with width 0.125 give leftx -0.1875 and centres at -0.125, 0 and
	// 0.125.
	float leftx=x-totalwidth*0.5f;
	
	int i;
	for(i=0;i<str.length();i++)
	    drawAscii(gl,(float)i*m_CharWidth+leftx+m_CharWidth*0.5f,
		      y,m_CharWidth,m_CharHeight,str.charAt(i));
    }
}
