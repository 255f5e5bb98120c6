/*
 * Plays a sprite-sheet animation on a textured quad split into xnum by ynum cells: updatemem
 * writes four u,v pairs per cell, and each draw shows cell m_AniCnt and advances it. Stop moves
 * the counter past the end, so draw shows nothing until Start is called.
 */
package dorribex.graphic.opengl;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class PolygonAnim3D extends PolygonTex3D{
    
    private int m_AniCnt=0;
    private int m_AniNum=16;
    private int m_Xnum=4;      /* テクスチャX方向分割数 */
    private int m_Ynum=4;      /* テクスチャY方向分割数 */
    private boolean m_bLoop=false;

    public PolygonAnim3D(int xnum, int ynum) {
	super(4,GL10.GL_TRIANGLE_FAN,xnum*ynum*2*4);

	m_Xnum=xnum;
	m_Ynum=ynum;
	m_AniNum=xnum*ynum;
	m_AniCnt=m_AniNum;
    }
    
    public void updatemem(){
	float tu[]={0.0f,0.0f,1.0f/m_Xnum,1.0f/m_Xnum};	
	float tv[]={0.0f,1.0f/m_Ynum,1.0f/m_Ynum,0.0f};
	
	for(int i=0;i<m_AniNum;i++){
	    for(int j=0;j<4;j++){
		// Cell i uses column i%m_Xnum and row i/m_Xnum; with a 4x4 grid, cell 6 starts at u 0.5
		// and v 0.25, and each cell takes 8 floats.
		m_aTex[i*8+j*2]=(float)(i%m_Xnum)/m_Xnum + tu[j];
		m_aTex[i*8+j*2+1]=(float)(i/m_Xnum)/m_Ynum + tv[j];
	    }
	}

	super.updatemem();

    }
    
    public void Start(boolean bLoop){
	m_AniCnt=0;
	m_bLoop=bLoop;
    }
    
    public void Stop(){
	m_AniCnt=m_AniNum;
	m_bLoop=false;
    }
    
    public void draw(GL10 gl){
	if( m_AniCnt<m_AniNum ){
	    ((Buffer)m_FB_Tex).position(m_AniCnt*8);
	    super.draw(gl);
	    m_AniCnt++; /* アニメーションカウンタを進める */
	}else{
	    if( m_bLoop ){
		((Buffer)m_FB_Tex).position(0);
		super.draw(gl);
		m_AniCnt=1;
	    }
	}
    }
}
