/*
 * Common GLSurfaceView.Renderer: onDrawFrame clears the colour buffer, resets the modelview matrix
 * and calls render with the milliseconds since the last frame. It then counts the frame and calls
 * drawFPS, which does nothing here. Each callback stores its GL10 in m_GL, which getGL returns.
 */
package dorribex.graphic.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class RenderBase implements GLSurfaceView.Renderer{
    protected GL10 m_GL;
    protected Context m_Ctx;
    protected EGLConfig m_Config;
    protected long m_FpsCountStartTime;
    protected long m_PastTime;
    /**
     * These defaults hold until onSurfaceChanged replaces them.
     */
    protected int m_Width=800,m_Height=480;
    protected float m_Aspect=1.4f;
    protected int m_Fps=33;
    protected int m_FrameCnt=0;
    protected float m_vport_wrate=1.0f,m_vport_hrate=1.0f;

    public RenderBase(Context ctx){ m_Ctx=ctx; }

    public RenderBase(Context ctx, float vport_wrate, float vport_hrate){ 
	m_Ctx=ctx; 	
	m_vport_wrate=vport_wrate;
	m_vport_hrate=vport_hrate;
    }

    public GL10 getGL(){ return m_GL; }

    public void drawFPS(long now){}

    public void onDrawFrame(GL10 gl){
	m_GL=gl;

	gl.glClearColor(0.0f,0.0f,0.0f,0.0f); 
	gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	gl.glMatrixMode(GL10.GL_MODELVIEW);
	gl.glLoadIdentity();

	long now=System.currentTimeMillis();
        // While m_Fps is 0, and on the first frame, when no previous frame time is known, render
        // gets a fixed 33 ms.
        if( m_Fps==0 || m_PastTime==0 ) render(33);
	else render(now-m_PastTime);
	// It is recorded after render, so the next frame's elapsed time runs from this frame's start.
	m_PastTime=now;
	// drawFPS in Render2D reads and resets this count.
	m_FrameCnt++;

	drawFPS(now);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config){
	m_GL=gl;
	m_Config=config;

	preSurfaceCreated();
    }

    public abstract void onSurfaceChanged(GL10 gl, int width, int height);
    public abstract void preSurfaceCreated();
    public abstract void render(long time);
    public abstract void preSurfaceChanged();
}
