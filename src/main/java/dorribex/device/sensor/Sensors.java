/*
 * Base for sensor listeners that share one static SensorManager. setSensorManager must be called
 * before any subclass calls regist, which registers this listener for one sensor of a given type;
 * subclasses then receive readings in onSensorChanged.
 */
package dorribex.device.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public abstract class Sensors implements SensorEventListener {

	// センサマネージャー
	protected static SensorManager m_SensorManager = null;

	public static SensorManager getSensorManager() {
		return m_SensorManager;
	}
	
	public static void setSensorManager(SensorManager sensorManager) {
		m_SensorManager = sensorManager;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** センサーを登録する
	 * @param SensorType 種類
	 * @param Accuracy レイテンシ
	 */
	protected void regist(int SensorType, int Accuracy) {
	    // Only the first sensor listed for the type is registered; an empty list makes get(0)
	    // throw.
	    List<Sensor> sensors = m_SensorManager.getSensorList(SensorType /* センサーの種類 */);
	    m_SensorManager.registerListener(this, sensors.get(0), Accuracy /* レイテンシ */);
	}

	// センサー値が変化した時に呼び出されます。
	// event:イベント。
	@Override
	public abstract void onSensorChanged(SensorEvent event);
}
