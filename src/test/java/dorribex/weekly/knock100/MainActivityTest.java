/*
 * Drives MainActivity under Robolectric the way a user would, through text-matched clicks,
 * dispatched touches and the back key, then checks views, ScoreManager state, sensor listeners and
 * recorded GL calls. Every input helper idles the main looper afterwards, so queued UI work
 * finishes before the asserts run. surface() pulls KnockView's renderer out by reflection and
 * hands it a RecordingGL. frame() then draws one frame into it. play() runs frames until the
 * result screen appears, aiming the glove at incoming balls and flinging back any ball the player
 * holds. surface() must run before frame() or play(), because mRender is only assigned there.
 */
package dorribex.weekly.knock100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.google.ads.AdView;

import dorribex.graphic.opengl.RecordingGL;
import dorribex.util.KSTimer;

/**
 * The game's jobs, run through MainActivity as a user taps and flings on it. The test does the
 * part of GLSurfaceView's thread: it calls KnockView's renderer, one 100 ms frame at a time.
 */
public class MainActivityTest extends KnockTestBase {
	/**
	 * frame() clears mCalls before each draw, so calls() reports only the most recent frame.
	 */
	private final RecordingGL mGL = new RecordingGL();
	private KnockRender mRender;
	private int mWidth;
	private int mHeight;
	/**
	 * Event time of the last touch. Each touch adds 20 ms, so the first touch is at 1020 and the
	 * events of a fling rise in steady steps. The down time stays at 1000.
	 */
	private long mTouchTime = 1000;

	@Before
	public void setUp() {
		super.setUp();
		// The screen size in pixels, which glove() uses to map world positions to screen points.
		mWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
		mHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
	}

	private void idle() {
		// Runs the handler messages and posted runnables queued on the main thread, so view
		// changes caused by an input are finished before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Clicks the first view whose text contains the given string, compared without case. If
		// nothing matches, get(0) throws.
		mActivity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	private String text(int id) {
		return ((TextView) mActivity.findViewById(id)).getText().toString();
	}

	private void touch(int action, float x, float y) {
		// Arguments are down time, event time, action, x, y and meta state.
		mActivity.dispatchTouchEvent(MotionEvent.obtain(1000, mTouchTime += 20, action, x, y, 0));
		idle();
	}

	private void back() {
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Taps where the glove reaches world x and height z. */
	private void glove(double x, double z) {
		// Inverts a perspective with a 22.5 degree half-angle across the width; ty widens it by
		// the height-to-width ratio. World x = 0 lands at mWidth / 2, and x = tx lands at the left
		// edge.
		double tx = Math.tan(Math.toRadians(22.5)), ty = tx * mHeight / mWidth;
		float sx = (float) (mWidth / 2.0 * (1 - x / tx));
		// Screen y grows downward, so a higher z gives a smaller sy. With pitch 0, z = 0.75 lands
		// at mHeight / 2, the centre.
		float sy = (float) (mHeight - mHeight / 2.0 * (1 + (z - 0.75 + Math.sin(Player.getInst().getPitch())) / ty));
		touch(MotionEvent.ACTION_DOWN, sx, sy);
		touch(MotionEvent.ACTION_UP, sx, sy);
	}

	/** An upward fling toward the catcher. */
	private void flingToCatcher() {
		// Sends DOWN at (200,300), MOVE at (190,270) and (180,240), and UP at (170,210): an upward
		// stroke of 30 px per 20 ms step.
		for (int i = 0; i <= 3; i++) {
			touch(i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 200 - 10 * i, 300 - 30 * i);
		}
	}

	/** What GLSurfaceView's thread does once the game's view has a surface. */
	private void surface() {
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// If no child is a KnockView, mRender keeps its earlier value, which is null on first
			// use, and the call below throws.
			if (content.getChildAt(i) instanceof KnockView) mRender = ReflectionHelpers.getField(content.getChildAt(i), "mRender");
		}
		// A null EGLConfig is passed to onSurfaceCreated.
		mRender.onSurfaceCreated(mGL.gl, null);
		mRender.onSurfaceChanged(mGL.gl, mWidth, mHeight);
		idle();
	}

	private void frame() {
		// Sets the timer's past time to now minus 100 ms, so each draw sees about 100 ms elapsed
		// however long the test itself took.
		ReflectionHelpers.setField(KSTimer.getInst(), "mPast", System.currentTimeMillis() - 100);
		mGL.mCalls.clear();
		mRender.onDrawFrame(mGL.gl);
		idle();
	}

	/**
	 * Plays frames until the result shows: taps the glove where the next hit ball on its way in
	 * crosses, 0.4 beside it for the ball numbered miss, and throws each held ball back.
	 */
	private List<String> play(int miss) {
		surface();
		List<String> shown = new ArrayList<String>();
		List<BallSimulator> seen = new ArrayList<BallSimulator>();
		// Stops when the result screen's tvscore exists, or after 1000 frames at most.
		for (int f = 0; f < 1000 && mActivity.findViewById(R.id.tvscore) == null; f++) {
			String line = text(R.id.scoretext);
			// Collects each distinct score line in the order it first appears, for example "0/5"
			// then "1/5".
			if (!shown.contains(line)) shown.add(line);
			if (Player.getInst().getHave()) flingToCatcher();
			Vector<BallSimulator> balls = ReflectionHelpers.getField(mRender, "mBallSim");
			for (BallSimulator ball : balls) {
				// Skips balls below y 0.3 and balls whose mPastXY is not positive. Only the first
				// ball left gets a tap, because of the break, so there is one tap per frame.
				if (ball.getY() < 0.3 || (Float) ReflectionHelpers.getField(ball, "mPastXY") <= 0) continue;
				// The index in seen numbers the balls in the order they were first aimed at, so
				// miss = 1 picks the second ball and -1 picks none.
				if (!seen.contains(ball)) seen.add(ball);
				float dx = ReflectionHelpers.getField(ball, "mdX"), dz = ReflectionHelpers.getField(ball, "mdZ");
				// Aims where the ball will be one 0.1 step ahead along its dX and dZ, shifted 0.4
				// in x for the ball chosen to miss.
				glove(ball.getX() + dx * 0.1 + (seen.indexOf(ball) == miss ? 0.4 : 0), ball.getZ() + dz * 0.1);
				break;
			}
			frame();
		}
		return shown;
	}

	@Test
	public void launchShowsMenuWithAd() {
		for (int id : new int[] { R.id.START, R.id.hiscore, R.id.clearbest, R.id.QUIT }) {
			assertTrue(mActivity.findViewById(id).isShown());
		}
		assertTrue(((LinearLayout) mActivity.findViewById(R.id.AdView)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void startShowsNineStagesThatEachStartTheirOwn() {
		String[] tiers = { "Beginner", "Senior", "Professional" };
		// Knocks per stage, in order Beginner 1 to 3, Senior 1 to 3, Professional 1 to 3. The
		// expected level is i / 3.
		int[] knocks = { 5, 30, 50, 10, 50, 100, 30, 50, 100 };
		for (int i = 0; i < 9; i++) {
			click("Start");
			ArrayList<View> stages = new ArrayList<View>();
			mActivity.getWindow().getDecorView().findViewsWithText(stages, "Stage", View.FIND_VIEWS_WITH_TEXT);
			assertEquals(9, stages.size());
			click(tiers[i / 3] + " Stage" + (i % 3 + 1));
			// When the stage opens on a tutorial instead of the score line, a tap at screen centre
			// (world 0, 0.75) starts it.
			if (mActivity.findViewById(R.id.scoretext) == null) glove(0, 0.75);
			assertEquals(knocks[i], ScoreManager.getInst().getKnockAll());
			assertEquals(i / 3, ScoreManager.getInst().getLevel());
			back();
		}
	}

	@Test
	public void tutorialShowsOnceATierAndATapStartsTheStage() {
		String[] tiers = { "Beginner", "Senior", "Professional" };
		int[] tutorials = { R.id.tvtutorial1, R.id.tvtutorial2, R.id.tvtutorial3 };
		for (int t = 0; t < 3; t++) {
			// Stage 3 of each tier is opened first, so the tutorial is expected only there and not
			// on the following stage 2.
			for (int stage = 3; stage >= 2; stage--) {
				click("Start");
				click(tiers[t] + " Stage" + stage);
				assertEquals(stage == 3, mActivity.findViewById(tutorials[t]) != null);
				if (stage == 3) glove(0, 0.75);
				assertNotNull(mActivity.findViewById(R.id.scoretext));
				back();
			}
		}
	}

	@Test
	public void beginnerStagePlaysToItsResult() {
		click("Start");
		click("Beginner Stage1");
		glove(0, 0.75);
		// play(1) makes the second ball's tap land 0.4 off. The score line reaches "4/5" before
		// the result, which shows a score of 4.
		assertEquals(List.of("0/5", "1/5", "2/5", "3/5", "4/5"), play(1));
		assertEquals(5, ScoreManager.getInst().getHit());
		assertTrue(played("mHit") && played("mCatch") && played("mError"));
		assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.tvcatch).getVisibility());
		assertEquals("Score : 4", text(R.id.tvscore));
		// The GL thread ends the frame that it is in before the result screen stops it.
		frame();
		assertEquals("New No1 Record!!", text(R.id.tvrecord));
		assertEquals("0", ScoreManager.getInst().getBestScore(0, 1));
	}

	@Test
	public void seniorStageThrowsEachCatchBackToTheCatcher() {
		click("Start");
		click("Senior Stage1");
		glove(0, 0.75);
		// -1 aims every tap straight at its ball.
		play(-1);
		assertTrue(played("mThrow") && played("mCatCatch"));
		assertEquals("Catch : 10", text(R.id.tvcatch));
		assertEquals("Nice Throw : 10", text(R.id.tvthrow));
		assertEquals("Score : 20", text(R.id.tvscore));
	}

	@Test
	public void professionalStageTiltsViewAndGloveWhileItRuns() {
		click("Start");
		click("Professional Stage1");
		glove(0, 0.75);
		assertTrue(mSensors.hasListener(Player.getInst()));
		for (int i = 0; i < 5; i++) {
			// Gravity tilted by 0.3 rad: y is 9.81·cos 0.3 and z is 9.81·sin 0.3, sent five times.
			mSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(mAcc,
					new float[] { 0, 9.81f * (float) Math.cos(0.3), 9.81f * (float) Math.sin(0.3) }).build());
		}
		surface();
		touch(MotionEvent.ACTION_MOVE, mWidth / 2, mHeight / 2);
		frame();
		// The first glRotatef of the frame. Argument 1 is the angle, about 17.19 degrees for 0.3
		// rad, and argument 2 is the x component of the axis.
		Object[] rotate = mGL.calls("glRotatef").get(0);
		assertEquals(Math.toDegrees(0.3), (Float) rotate[1], 1e-3);
		assertEquals(1.0f, rotate[2]);
		// After the centre move, the glove height is 0.75 lowered by the sine of the tilt.
		assertEquals(0.75 - Math.sin(0.3), Player.getInst().getGrabZ(), 1e-4);
		back();
		assertFalse(mSensors.hasListener(Player.getInst()));
		click("Start");
		click("Professional Stage1");
		assertTrue(mSensors.hasListener(Player.getInst()));
		// A message whose what is -1 brings up the result screen without playing the stage.
		mActivity.handleMessage(Message.obtain(null, -1));
		assertFalse(mSensors.hasListener(Player.getInst()));
		click("Retry");
		assertTrue(mSensors.hasListener(Player.getInst()));
		// Leaving the app lets the sensor go; back, the menu starts a stage that listens again.
		mController.pause();
		assertFalse(mSensors.hasListener(Player.getInst()));
		mController.resume();
		click("Start");
		click("Professional Stage1");
		assertTrue(mSensors.hasListener(Player.getInst()));
	}

	@Test
	public void resultShowsScoreAndRecordAndOffersRetryAndMenu() {
		click("Start");
		click("Senior Stage2");
		glove(0, 0.75);
		// One catch plus two throws gives the expected score of 3.
		ScoreManager.getInst().addCatch();
		ScoreManager.getInst().addThrow();
		ScoreManager.getInst().addThrow();
		mActivity.handleMessage(Message.obtain(null, -1));
		assertEquals("Catch : 1", text(R.id.tvcatch));
		assertEquals("Nice Throw : 2", text(R.id.tvthrow));
		assertEquals("Score : 3", text(R.id.tvscore));
		assertEquals("New No1 Record!!", text(R.id.tvrecord));
		// Uses a newly built ScoreManager instead of getInst(), so the best of 3 must come from
		// saved state and not from the singleton.
		assertEquals("3", ((ScoreManager) ReflectionHelpers.callConstructor(ScoreManager.class)).getBestScore(4, 0));
		click("Retry");
		assertNotNull(mActivity.findViewById(R.id.scoretext));
		assertEquals(0, ScoreManager.getInst().getTotal());
		assertEquals(50, ScoreManager.getInst().getKnockAll());
		mActivity.handleMessage(Message.obtain(null, -1));
		assertEquals("Score : 0", text(R.id.tvscore));
		assertEquals("", text(R.id.tvrecord));
		click("Menu");
		assertNotNull(mActivity.findViewById(R.id.START));
	}

	@Test
	public void highScoresListEveryStageWithItsBest() {
		// Selects stage index 8, the last of the nine; one catch and setNewScore make its best 1,
		// which list item 8 shows.
		ScoreManager.getInst().init(8);
		ScoreManager.getInst().addCatch();
		ScoreManager.getInst().setNewScore();
		click("High Scores");
		ListView list = (ListView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(9, list.getAdapter().getCount());
		assertEquals("Beginner Stage1 : 0", list.getAdapter().getItem(0));
		assertEquals("Senior Stage2 : 0", list.getAdapter().getItem(4));
		assertEquals("Professional Stage3 : 1", list.getAdapter().getItem(8));
	}

	@Test
	public void clearBestAsksAndOnlyYesClears() {
		ScoreManager.getInst().init(0);
		ScoreManager.getInst().addCatch();
		ScoreManager.getInst().setNewScore();
		ScoreManager.getInst().addTutorial(0);
		click("Clear Best");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mActivity.getString(R.string.confirmtitle), shadowOf(dialog).getTitle());
		// The negative button must leave the best at 1.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("1", ScoreManager.getInst().getBestScore(0, 0));
		click("Clear Best");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("0", ScoreManager.getInst().getBestScore(0, 0));
		assertEquals(0, ScoreManager.getInst().getTutorial(0));
	}

	@Test
	public void backReturnsToMenuAndQuitSavesAndFinishes() {
		click("Start");
		click("Beginner Stage1");
		glove(0, 0.75);
		assertNotNull(mActivity.findViewById(R.id.scoretext));
		back();
		assertNotNull(mActivity.findViewById(R.id.START));
		assertFalse(mActivity.isFinishing());
		click("Quit");
		assertTrue(mActivity.isFinishing());
		// A newly built ScoreManager still reports tutorial 0 as 1 after Quit.
		assertEquals(1, ((ScoreManager) ReflectionHelpers.callConstructor(ScoreManager.class)).getTutorial(0));
	}

	@Test
	public void optionsMenuShowsSettings() {
		// The window asks for the options panel's menu as it opens it.
		Menu menu = new PopupMenu(mActivity, mActivity.getWindow().getDecorView()).getMenu();
		assertTrue(mActivity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals(mActivity.getString(R.string.menu_settings), menu.findItem(R.id.menu_settings).getTitle());
	}
}
