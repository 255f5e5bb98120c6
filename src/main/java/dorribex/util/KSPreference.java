/*
 * Opens a named, app-private SharedPreferences store through the Context held by KSShared and
 * hands out the store and editors for it.
 */
package dorribex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class KSPreference {
	private static final String TAG = "KSPreference";
	
		// ================ インスタンス変数 ================
	private SharedPreferences m_Prefer;
	
	// ---------------- コンストラクタ ----------------
	public KSPreference(String name){
		Log.d(TAG, "Create " + name);
		// KSShared.setContext must have been called first; otherwise getContext returns null and
		// this line throws.
		m_Prefer = KSShared.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		
	}

	// ---------------- Public Method ----------------
	public SharedPreferences getPrefer(){
		return m_Prefer;
	}
	public SharedPreferences.Editor getEdit(){
		// Each call makes a new Editor, so edits must be committed or applied on that same one.
		return m_Prefer.edit();
	}
}
