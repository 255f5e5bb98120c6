/*
 * Full-screen OpenGL view that requests an 8-bit RGBA surface with a 16-bit depth buffer and no
 * stencil, draws it with a KnockRender given the caller's Handler, and makes it translucent and
 * focusable.
 */
package dorribex.weekly.knock100;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Handler;

/**
 * ノックを表示するViewのクラス
 *
 */
public class KnockView extends GLSurfaceView {

	private KnockRender	mRender;

	/**
	 * コンストラクター
	 * @param context Context
	 * @param handler ハンドラー
	 */
	public KnockView(Context context,Handler handler) {
		super(context);
		setEGLConfigChooser( 8,8,8,8, 16, 0 );
        mRender = new KnockRender(handler);
        setRenderer( mRender );
        getHolder().setFormat( PixelFormat.TRANSLUCENT);
        setFocusable(true);
	}
	
}
