/*
 * Base for 2D renderers: surface creation builds the FPS text object and then calls
 * preSurfaceCreated. Surface change scales the viewport by the stored rates, centres it and
 * records the aspect ratio that InitProjection2D uses.
 */
package dorribex.graphic.opengl;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class Render2D extends RenderBase{
    private StringObj2D m_FPSStr;

    public Render2D(Context ctx){ super(ctx); }

    public Render2D(Context ctx, float vport_wrate, float vport_hrate){ 
	super(ctx,vport_wrate,vport_hrate); 
    }

    public void drawFPS(long now){
	// Once a second, the frames counted by onDrawFrame become the shown FPS and the count
	// restarts.
	if( now-m_FpsCountStartTime>=1000 ){
	    m_FpsCountStartTime=now;
	    m_Fps=m_FrameCnt;
	    m_FrameCnt=0;
	}
	m_FPSStr.drawString(m_GL,-1.0f,-1.0f,String.valueOf(m_Fps));
    }

    public abstract void preSurfaceCreated();
    public abstract void render(long time);
    public abstract void preSurfaceChanged();

    public void onSurfaceChanged(GL10 gl, int width, int height){
	m_GL=gl;
	m_Width=(int)( (float)width*m_vport_wrate );
	m_Height=(int)( (float)height*m_vport_hrate );

	preSurfaceChanged();
	// preSurfaceChanged sees the new size but still the old m_Aspect; for example, width 800 at
	// rate 0.9 gives 720 pixels and a left offset of 40.
	int left=(width-m_Width)/2, top=(height-m_Height)/2;

	gl.glViewport(left, top, m_Width, m_Height);
	m_Aspect = (float)m_Width / (float)m_Height;
    }

    protected void InitProjection2D(GL10 gl){
	gl.glMatrixMode(GL10.GL_PROJECTION);
	gl.glLoadIdentity();
	gl.glOrthof(-m_Aspect,m_Aspect,-1.0f,1.0f,0.5f,-0.5f);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config){
	m_GL=gl;
	m_Config=config;
	
	m_FPSStr = new StringObj2D(gl,m_Ctx.getResources(),
				   0, 0.1f,0.1f, 0.1f,1.0f,1.0f,1.0f,0.0f);

	preSurfaceCreated();
    }
}
