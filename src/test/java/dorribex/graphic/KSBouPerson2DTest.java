/*
 * Drives KSBouPerson2D against a recording GL: one frame's four draws, where the head sits, and
 * how Anim's inputs and elapsed drawing time move the skater between numbered states.
 */
package dorribex.graphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorribex.graphic.opengl.KSBouPerson2D;
import dorribex.graphic.opengl.RecordingGL;

@RunWith(RobolectricTestRunner.class)
public class KSBouPerson2DTest {
	@Test
	public void skaterMovesThroughItsStatesAndDrawsHeadBodyArmAndLeg() {
		RecordingGL rec = new RecordingGL();
		KSBouPerson2D skater = new KSBouPerson2D();
		skater.drawGL(rec.gl, 0);
		List<Object[]> draws = rec.calls("glDrawArrays");
		// The head is a fan of 34 vertices, then the body's 3 points and the arm's and leg's 5
		// each as line strips, the point counts of KSBouPerson2DFigure's arrays.
		int[][] shapes = { { GL10.GL_TRIANGLE_FAN, 34 }, { GL10.GL_LINE_STRIP, 3 }, { GL10.GL_LINE_STRIP, 5 }, { GL10.GL_LINE_STRIP, 5 } };
		assertEquals(4, draws.size());
		for (int i = 0; i < 4; i++) {
			assertArrayEquals(new Object[] { shapes[i][0], 0, shapes[i][1] }, new Object[] { draws.get(i)[1], draws.get(i)[2], draws.get(i)[3] });
		}
		// The head circle stands on the body's first point.
		float[] body = (float[]) rec.calls("glVertexPointer").get(1)[4];
		Object[] head = rec.calls("glTranslatef").get(1);
		assertArrayEquals(new Object[] { body[0], body[1] }, new Object[] { head[1], head[2] });

		// A y of 3 leaves the skater standing; 4 starts state 1.
		assertEquals(0, skater.Anim(0, 3, 0));
		assertEquals(1, skater.Anim(0, 4, 0));
		// State 1 holds until its last frame is shown: 0.1 s of drawing is not enough, 0.5 s more
		// is.
		skater.drawGL(rec.gl, 0.1f);
		assertEquals(1, skater.Anim(0, 0, 0));
		skater.drawGL(rec.gl, 0.5f);
		assertEquals(2, skater.Anim(0, 0, 0));
		// A z of 3 is no jump; 4 is, in the loop below.
		assertEquals(2, skater.Anim(20, 0, 3));
		// A jump by the spinning speed; from its last frame a push back goes on skating.
		float[] speeds = { 20, 15, 10 };
		int[] jumps = { 3, 9, 6 };
		for (int i = 0; i < 3; i++) {
			// Speeds 20, 15 and 10 choose jumps 3, 9 and 6; 5 s of drawing reaches the jump's last
			// frame, and y -4 then returns to state 2.
			assertEquals(jumps[i], skater.Anim(speeds[i], 0, 4));
			skater.drawGL(rec.gl, 5);
			assertEquals(2, skater.Anim(0, -4, 0));
		}
		// At speed 5 a z of 4 gives no jump.
		assertEquals(2, skater.Anim(5, 0, 4));
	}
}
