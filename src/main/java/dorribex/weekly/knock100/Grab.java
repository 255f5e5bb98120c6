/*
 * Draws a translucent textured square in a plane of constant y: 0.2 wide for the inner type with
 * the grab image, or 0.3 wide for the mitt with the mitt image. The constructor decodes the bitmap
 * and builds the vertex and texture-coordinate buffers. initGrab then has to run once with the GL
 * context current to upload the texture, since drawGrab binds whatever name mTex holds.
 */
package dorribex.weekly.knock100;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import dorribex.graphic.opengl.TextureManager;
import dorribex.util.KSMakeBuffer;
import dorribex.util.KSShared;

public class Grab {
	public static final int GRABTYPE_INNER = 0;
	public static final int GRABTYPE_MITT = 1;
	// ================ インスタンス変数 ================
	private FloatBuffer mGrab;
	private FloatBuffer mGrabCoord;
	private Bitmap mBmp;
	/**
	 * Holds -1 until initGrab generates a texture name.
	 */
	private int[] mTex = { -1 };

	private static final BitmapFactory.Options options;
	static {
		// デコードのオプションを準備しておく
		options = new BitmapFactory.Options();
		// Turning off inScaled keeps the bitmap at its stored pixel size rather than
		// density-scaling it; ARGB_8888 keeps the alpha channel the blending needs.
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	// ---------------- コンストラクタ ----------------
	public Grab(int type){
		// Any other type leaves the buffers and bitmap null.
		switch(type){
		case GRABTYPE_INNER:
			mGrab = KSMakeBuffer.MakeBuffer(new float[]{
				-0.10f, 0.0f,  0.1f,
				 0.10f, 0.0f,  0.1f,
				 0.10f, 0.0f, -0.1f,
				-0.10f, 0.0f, -0.1f		
			});
			// Each corner gets the matching image corner, so the whole image covers the square
			// with v=1 along the +z edge.
			mGrabCoord = KSMakeBuffer.MakeBuffer(new float[]{
				0.0f, 1.0f,
				1.0f, 1.0f,
				1.0f, 0.0f,
				0.0f, 0.0f
			});
			
			mBmp = BitmapFactory.decodeResource(KSShared.getContext().getResources(), R.drawable.grab, options);
			break;
			
		case GRABTYPE_MITT:
			mGrab = KSMakeBuffer.MakeBuffer(new float[]{
				-0.15f, 0.0f,  0.15f,
				 0.15f, 0.0f,  0.15f,
				 0.15f, 0.0f, -0.15f,
				-0.15f, 0.0f, -0.15f		
			});
			mGrabCoord = KSMakeBuffer.MakeBuffer(new float[]{
				0.0f, 1.0f,
				1.0f, 1.0f,
				1.0f, 0.0f,
				0.0f, 0.0f
			});
			
			mBmp = BitmapFactory.decodeResource(KSShared.getContext().getResources(), R.drawable.mitt, options);
			break;

		}
	}

	
	// ---------------- Public Method ----------------
	public void initGrab(GL10 gl){
		gl.glGenTextures(1, mTex, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTex[0]);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBmp, 0);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		// Unbinding keeps later texture calls from changing this texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		
		// The pixels now live only in GL, so the bitmap is freed; a second initGrab would fail on
		// the recycled bitmap.
		mBmp.recycle();
		
		TextureManager.addTexture(0, mTex[0]);

	} 
	
	public void drawGrab(GL10 gl, float x, float y, float z, float yaw, float playerZ){
		// Push and pop confine the translation and rotations to this draw.
		gl.glPushMatrix();

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTex[0]);
		
		gl.glTranslatef(x, y, z);
		// The 180° turn about y maps (x,y,z) to (−x,y,−z), giving the image a half turn in its
		// plane. GL applies the calls in reverse, so vertices get the yaw about z first, then this
		// turn, then the translation.
		if(z > playerZ){ gl.glRotatef(180, 0, 1, 0); }
		gl.glRotatef(yaw, 0, 0, 1);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mGrab);
		// This alpha of 0.5, with the blend function set above and GL's default modulating texture
		// mode, draws the image at half opacity.
		gl.glColor4f( 1.0f, 1.0f, 1.0f, 0.5f);
		// Only the texture-coordinate array is switched here; the vertex array must already be
		// enabled by the caller.
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mGrabCoord);
		// Four vertices as a fan make the square from two triangles.
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4 );
		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		
		// Texturing and blending are turned off again so later draws don't inherit them.
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
		
		gl.glPopMatrix();
	}
}
