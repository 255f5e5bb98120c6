/*
 * Checks KSMath's plane helpers and KSMat44F's shadow matrix: a normal from three points, the
 * ground plane from three points, and that the matrix moves a point onto that plane along the line
 * from the light.
 */
package dorribex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.FloatBuffer;

import org.junit.Test;

import dorribex.type.KSMat44F;
import dorribex.type.KSVec4F;

public class KSMathTest {
	@Test
	public void shadowMatrixPutsAPointOnTheGroundAlongTheLight() {
		// With b as the shared corner, x then y gives +z, the reverse order gives -z, and points
		// on one line give the zero vector.
		assertArrayEquals(new float[] { 0, 0, 1 }, KSMath.calcNorm(new float[] { 1, 0, 0 }, new float[] { 0, 0, 0 }, new float[] { 0, 1, 0 }).getVec(), 0);
		assertArrayEquals(new float[] { 0, 0, -1 }, KSMath.calcNorm(new float[] { 0, 1, 0 }, new float[] { 0, 0, 0 }, new float[] { 1, 0, 0 }).getVec(), 0);
		assertArrayEquals(new float[] { 0, 0, 0 }, KSMath.calcNorm(new float[] { 1, 1, 1 }, new float[] { 0, 0, 0 }, new float[] { 2, 2, 2 }).getVec(), 0);

		// The ground and the light as KnockRender has them.
		KSVec4F ground = KSMath.calcFloor(new float[] { 0, 100, 0 }, new float[] { 100, 0, 0 }, new float[] { -100, 0, 0 });
		// Three points at height 0 give the plane z = 0 as (0, 0, 1, 0).
		assertArrayEquals(new float[] { 0, 0, 1, 0 }, ground.getVec(), 0);
		float[] light = { 100, 0, 200 };
		KSMat44F shadow = new KSMat44F();
		shadow.getShadowMatrix(ground, new KSVec4F(light[0], light[1], light[2], 1));
		FloatBuffer m = shadow.getFloatBuffer();
		float[] p = { 3, -4, 2 }, q = new float[4];
		for (int r = 0; r < 4; r++) {
			// The buffer is column-major, element (r, c) at 4c + r, so this multiplies the matrix
			// by (3, -4, 2, 1).
			q[r] = m.get(r) * p[0] + m.get(4 + r) * p[1] + m.get(8 + r) * p[2] + m.get(12 + r);
		}
		float[] onGround = { q[0] / q[3], q[1] / q[3], q[2] / q[3] };
		assertEquals(0, onGround[2], 1e-4);
		// The light, the point and its shadow lie on one line.
		float t = (light[2] - p[2]) / light[2];
		for (int i = 0; i < 2; i++) assertEquals(light[i] + (onGround[i] - light[i]) * t, p[i], 1e-3);
	}
}
