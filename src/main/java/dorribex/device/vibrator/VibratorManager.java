/*
 * Holds one shared Vibrator; SetVibrator must run before set, which vibrates it for msec
 * milliseconds.
 */
package dorribex.device.vibrator;

import android.os.Vibrator;

public class VibratorManager {

	//振動マネージャー
	private static Vibrator m_Vibrator = null;

	public static void SetVibrator(Vibrator vibrator) {
		m_Vibrator = vibrator;
	}

	public static void set(int msec) {
		m_Vibrator.vibrate(msec);
	}
}
