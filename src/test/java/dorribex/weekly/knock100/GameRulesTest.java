/*
 * Checks the game's rules on the fresh singletons built in KnockTestBase: ScoreManager's
 * best-score table, BallSimulator's bounce and distance flags, the Player's and Catcher's catch
 * tests, and the batter's swing timing. Sounds are checked through which of SEManager's players
 * has been started.
 */
package dorribex.weekly.knock100;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import dorribex.graphic.opengl.RecordingGL;

/** The rules that the game's jobs rest on. */
public class GameRulesTest extends KnockTestBase {

	/**
	 * Resets the stage, counts that many catches and returns the rank that setNewScore gives the
	 * total, 0 for none.
	 */
	private int score(int stage, int total) {
		ScoreManager.getInst().init(stage);
		for (int i = 0; i < total; i++) ScoreManager.getInst().addCatch();
		return ScoreManager.getInst().setNewScore();
	}

	@Test
	public void setNewScorePlacesAboveTiesOnlyAndShiftsTheRestDown() {
		// Each rising total from 10 to 50 takes first place.
		for (int total = 10; total <= 50; total += 10) assertEquals(1, score(2, total));
		// 35 ranks third, behind 50 and 40, pushing 30, 20 and 10 down.
		assertEquals(3, score(2, 35));
		// 20 only ties the fifth entry, so it does not place; 0 does not place either, and 10 has
		// dropped out.
		assertEquals(0, score(2, 20));
		assertEquals(0, score(2, 0));
		String[] best = new String[5];
		for (int i = 0; i < 5; i++) best[i] = ScoreManager.getInst().getBestScore(2, i);
		assertArrayEquals(new String[] { "50", "40", "35", "30", "20" }, best);
		// Stage 1's table is untouched by stage 2's scores.
		assertEquals("0", ScoreManager.getInst().getBestScore(1, 0));
	}

	@Test
	public void ballBouncesOnlyOnADownwardCrossingAndFlagsTheWallOnce() {
		BallSimulator ball = new BallSimulator();
		float pastZ = ball.getZ();
		while (ball.getZ() > 0) {
			pastZ = ball.getZ();
			assertEquals(0, ball.run(0.1f));
		}
		// A downward crossing: 70% of the speed goes back up, with the bounce sound.
		float fall = (ball.getZ() - pastZ) / 0.1f - 9.81f * 0.1f;
		assertEquals(-0.7f * fall, (Float) ReflectionHelpers.getField(ball, "mdZ"), 1e-4);
		assertTrue(played("mBound"));
		// Rising back through 0 is no bounce.
		float z = ball.getZ();
		ball.run(0.1f);
		assertTrue(z <= 0 && ball.getZ() > 0 && (Float) ReflectionHelpers.getField(ball, "mdZ") > 0);

		ball.hit();
		List<Integer> results = new ArrayList<Integer>();
		// The wall lies 1 inside the glove's horizontal distance from the origin.
		double wall = Math.hypot(Player.getInst().getGrabX(), Player.getInst().getGrabY()) - 1;
		while (results.size() < 1000 && !results.contains(2)) {
			double before = Math.hypot(ball.getX(), ball.getY());
			int pos = ball.run(0.1f);
			// Result 1 only on the step that crosses the wall outward; the loop stops at 2, which
			// the test expects once the ball is more than 100 from the origin.
			if (pos == 1) assertTrue(before < wall && Math.hypot(ball.getX(), ball.getY()) >= wall);
			results.add(pos);
		}
		assertEquals(1, results.stream().filter(r -> r == 1).count());
		assertTrue(Math.sqrt(ball.getX() * ball.getX() + ball.getY() * ball.getY() + ball.getZ() * ball.getZ()) > 100);
	}

	@Test
	public void thrownBallReachesTheCatchersDistanceOnceAndStaysWhenCaught() {
		Player player = Player.getInst();
		BallSimulator ball = new BallSimulator(-0.5f, -20, player.getX(), player.getY());
		double catcher = Math.hypot(player.getX() - Catcher.getInst().getX(), player.getY() - Catcher.getInst().getY());
		List<Integer> results = new ArrayList<Integer>();
		while (results.size() < 1000 && !results.contains(2)) {
			double before = Math.hypot(player.getX() - ball.getX(), player.getY() - ball.getY());
			int pos = ball.throwBall(0.1f);
			// As with the wall, but measured from the player out to the catcher's distance.
			if (pos == 1) assertTrue(before < catcher && Math.hypot(player.getX() - ball.getX(), player.getY() - ball.getY()) >= catcher);
			results.add(pos);
		}
		assertEquals(1, results.stream().filter(r -> r == 1).count());
		assertTrue(Math.sqrt(ball.getX() * ball.getX() + ball.getY() * ball.getY() + ball.getZ() * ball.getZ()) > 100);

		ball.catched();
		// A caught ball reports 0 and sits at y 0.2, and the throw is counted once.
		assertEquals(0, ball.throwBall(0.1f));
		assertEquals(0.2f, ball.getY(), 0);
		assertEquals(1, ScoreManager.getInst().getThrow());
		assertTrue(played("mCatCatch"));
	}

	@Test
	public void playerCatchesWithinReachAndNotWhileHoldingInThrowMode() {
		Player player = Player.getInst();
		player.setDisplay(320, 480, 1.5f, 0.1f);
		player.onTap(160, 240);
		float x = player.getGrabX(), y = player.getGrabY(), z = player.getGrabZ();
		// At 0.6 off the ball is out of reach with no sound; at 0.4 the error sound plays but
		// nothing is caught; 5 off in y with 0.25 in z is a catch.
		assertFalse(player.isCatch(x + 0.6f, y, z));
		assertFalse(played("mError") || played("mCatch"));
		assertFalse(player.isCatch(x + 0.4f, y, z));
		assertTrue(played("mError") && !played("mCatch"));
		assertTrue(player.isCatch(x, y + 5, z + 0.25f));
		assertTrue(played("mCatch") && player.getHave());
		assertEquals(1, ScoreManager.getInst().getCatch());

		// A glove below 0.6 takes a ball under it as at its own height.
		player.onTap(160, 0);
		assertTrue(player.getGrabZ() < 0.6f);
		assertTrue(player.isCatch(player.getGrabX() + 0.1f, y, player.getGrabZ() - 2));
		assertFalse(player.isCatch(player.getGrabX() + 0.1f, y, player.getGrabZ() + 0.4f));

		// In stage 3 a ball at the glove is not caught, and no catch is counted.
		ScoreManager.getInst().init(3);
		assertFalse(player.isCatch(player.getGrabX(), y, player.getGrabZ()));
		assertEquals(0, ScoreManager.getInst().getCatch());
	}

	@Test
	public void catcherMittIsClampedAndCatchesWithinAQuarter() {
		Catcher catcher = Catcher.getInst();
		catcher.setGrabX(2);
		catcher.setGrabZ(-5);
		// x is clamped to 1.5 and z to 0.
		assertEquals(1.5f, catcher.getGrabX(), 0);
		assertEquals(0.0f, catcher.getGrabZ(), 0);
		catcher.setGrabX(0.8f);
		catcher.setGrabZ(1.6f);
		assertEquals(0.8f, catcher.getGrabX(), 1e-6);
		assertEquals(1.6f, catcher.getGrabZ(), 1e-6);
		// 0.2 off in x is a catch even 50 away in y; adding 0.2 in z makes about 0.28, past the
		// quarter.
		assertTrue(catcher.isCatch(0.8f + 0.2f, 50, 1.6f));
		assertTrue(played("mCatch"));
		assertFalse(catcher.isCatch(0.8f + 0.2f, 0, 1.6f + 0.2f));
		catcher.resetGrab();
		// resetGrab puts the mitt back at the catcher's own x and z.
		assertEquals(catcher.getX(), catcher.getGrabX(), 0);
		assertEquals(catcher.getZ(), catcher.getGrabZ(), 0);
	}

	@Test
	public void batterHitsAtFrame13AndStartsAgainAfterTheStagesWait() {
		RecordingGL gl = new RecordingGL();
		for (int stage : new int[] { 0, 5 }) {
			ScoreManager.getInst().init(stage);
			KSBouPerson3D batter = new KSBouPerson3D(-1, 0, KSBouPerson3D.BOUTYPE3D_KNOCK);
			// 19 frames a second: frame 13 shows at 0.75 s; the swing and the wait end past 1 + wait s.
			int end = (int) ((1 + ScoreManager.getInst().getWaitTime()) / 0.25f);
			for (int i = 0; i <= end + 3; i++) {
				// Step i has drawn up to (i + 1) x 0.25 s: step 2 reaches 0.75 s and gives 2 for
				// the hit, step end gives 1, and three steps later 2 comes again.
				assertEquals("step " + i, i == 2 || i == end + 3 ? 2 : i == end ? 1 : 0, batter.drawGL(gl.gl, 0.25f));
			}
		}
	}
}
