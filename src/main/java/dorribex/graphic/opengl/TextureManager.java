/*
 * Static registry from resource ids to GL texture names, so that textures can be deleted by
 * resource id. deleteAll copies the keys first because deleteTexture removes entries while the
 * loop runs.
 */
package dorribex.graphic.opengl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager{

    private static Map<Integer,Integer> m_Textures = new Hashtable<Integer,Integer>();
    
    public static final void addTexture(int resId, int texId){
    	// A repeated resId replaces the stored name, and the earlier name is no longer tracked.
    	m_Textures.put(resId,texId);
    }
    
    public static final void deleteTexture(GL10 gl, int resId){
    	
    	// Ids that were never registered are ignored.
    	if( m_Textures.containsKey(resId) ){
    		int texId[]={m_Textures.get(resId)};
    		gl.glDeleteTextures(1,texId,0);
    	
    		m_Textures.remove(resId);
    	}
    	
    }
    
    public static final void deleteAll(GL10 gl){
    	
    	List<Integer> keys=
    		new ArrayList<Integer>((m_Textures.keySet()));
    	
    	for( Integer key:keys ){
    		deleteTexture(gl,key);
    	}
    }
    
}
