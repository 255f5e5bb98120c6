/*
 * Static holders for the Activity and Context shared across the app; both stay null until their
 * setters run.
 */
package dorribex.util;

import android.app.Activity;
import android.content.Context;

/**
 * 全般的に利用するデータをまとめます。
 */
public class KSShared {
	private static Activity  m_act;
	private static Context   m_ctx;
	public static Activity getActivity(){ return m_act; }
	public static void setActivity(Activity act){ m_act = act; }
	public static Context getContext(){ return m_ctx; }
	public static void setContext(Context ctx){ m_ctx = ctx; }
}
