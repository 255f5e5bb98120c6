/*
 * Checks the two device wrappers under Robolectric: a Sensors subclass registering for one sensor
 * type on a shadowed sensor manager that holds several sensors, and VibratorManager driving the
 * application's vibrator. Each test first hands the wrapper's static setter the system service, so
 * the wrapper acts on the same instance that the shadow inspects.
 */
package dorribex.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import dorribex.device.sensor.Sensors;
import dorribex.device.vibrator.VibratorManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	/**
	 * Sensors is made concrete here with a listener that ignores every event, because the test
	 * only asks which sensor it is registered on.
	 */
	private static class Tilt extends Sensors {
		@Override
		public void onSensorChanged(SensorEvent event) {}

		void start() { regist(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME); }
	}

	@Test
	public void sensorsRegistListensToTheFirstSensorOfTheType() {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(manager);
		// Two accelerometers follow a gyroscope, so registering by type must pick the first
		// accelerometer and neither the sensor of the other type nor the later duplicate.
		Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE), first = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
				second = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadow.addSensor(gyro);
		shadow.addSensor(first);
		shadow.addSensor(second);
		Sensors.setSensorManager(manager);
		Tilt tilt = new Tilt();
		tilt.start();
		assertTrue(shadow.hasListener(tilt, first));
		assertFalse(shadow.hasListener(tilt, second) || shadow.hasListener(tilt, gyro));
	}

	@Test
	public void vibratorManagerVibratesForTheGivenTime() {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// The vibrator is handed over before set(120), so the shadow records that call's 120 ms.
		VibratorManager.SetVibrator(vibrator);
		VibratorManager.set(120);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(120, shadowOf(vibrator).getMilliseconds());
	}
}
