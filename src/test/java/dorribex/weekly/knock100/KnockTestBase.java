package dorribex.weekly.knock100;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts MainActivity on a device with an accelerometer and the six sounds, and builds the game's
 * singletons anew with it: they are built once a JVM, with the first test's activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KnockTestBase {
	protected ActivityController<MainActivity> mController;
	protected MainActivity mActivity;
	protected ShadowSensorManager mSensors;
	protected Sensor mAcc;

	@Before
	public void setUp() {
		for (int id : new int[] { R.raw.hit, R.raw.cat, R.raw.err, R.raw.bound, R.raw.catcatch, R.raw.ballthrow }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dorribex.weekly.knock100/" + id),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		mSensors = shadowOf((SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE));
		mAcc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		mSensors.addSensor(mAcc);
		for (Class<?> c : new Class<?>[] { Player.class, ScoreManager.class, SEManager.class, Catcher.class }) {
			ReflectionHelpers.setStaticField(c, "mInst", ReflectionHelpers.callConstructor(c));
		}
	}

	/** Whether SEManager's player of that name has been started. */
	protected boolean played(String player) {
		return ((MediaPlayer) ReflectionHelpers.getField(SEManager.getInst(), player)).isPlaying();
	}
}
