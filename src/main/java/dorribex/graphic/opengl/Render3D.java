/*
 * Base for 3D renderers: stores a view angle and near and far distances, and sizes and centres the
 * viewport like Render2D. Its perspective and orthographic projections both return GL to modelview
 * mode.
 */
package dorribex.graphic.opengl;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public abstract class Render3D extends RenderBase{
    private float m_vangrad,m_nearD,m_farD;

    public Render3D(Context ctx, float vangrad, float nearD, float farD){ 
	// The viewport rates keep their 1.0 defaults, so the viewport fills the surface.
	super(ctx); 
	
	m_vangrad=vangrad;
	m_nearD=nearD;
	m_farD=farD;
    }

    public abstract void preSurfaceCreated();
    public abstract void render(long time);
    public abstract void preSurfaceChanged();

    public void onSurfaceChanged(GL10 gl, int width, int height){
	m_GL=gl;
	m_Width=(int)( (float)width*m_vport_wrate );
	m_Height=(int)( (float)height*m_vport_hrate );

	preSurfaceChanged();
	int left=(width-m_Width)/2, top=(height-m_Height)/2;

	gl.glViewport(left, top, m_Width, m_Height);
	m_Aspect = (float)m_Width / (float)m_Height;
    }

    protected void InitProjection3D(GL10 gl){
	gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glLoadIdentity();
	
	// Math.tan takes m_vangrad in radians as the half-angle; 0.5 at near distance 1 gives a
	// half-height of about 0.546.
	float heightH = m_nearD * (float)Math.tan(m_vangrad);
	float widthH = heightH * m_Aspect;
	gl.glFrustumf(-widthH,widthH,-heightH,heightH, m_nearD,m_farD);

	gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    protected void InitProjection2D(GL10 gl){
	gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glLoadIdentity();
        
	gl.glOrthof(-m_Aspect,m_Aspect, -1.0f,1.0f, 0.5f,-0.5f);
	
	gl.glMatrixMode(GL10.GL_MODELVIEW);
    }
}
