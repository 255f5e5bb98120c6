/*
 * Drives the library's 2D objects, GraphicUtil helpers, Obj3D polygons, sphere meshes and the
 * Render2D and Render3D bases against RecordingGL, and checks the recorded arguments. Calls are
 * picked by name and by their order among calls of that name, so every expected index counts the
 * earlier calls of that name in the same test. JUnit builds a new instance for each test, so each
 * test starts with an empty recorder whose texture names begin at 1.
 */
package dorribex.graphic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dorribex.graphic.opengl.GraphicUtil;
import dorribex.graphic.opengl.KSCircleObj2D;
import dorribex.graphic.opengl.KSSphereSegment;
import dorribex.graphic.opengl.KSSphereVertex;
import dorribex.graphic.opengl.Obj3D;
import dorribex.graphic.opengl.Polygon3D;
import dorribex.graphic.opengl.PolygonAnim3D;
import dorribex.graphic.opengl.PolygonTex3D;
import dorribex.graphic.opengl.RecordingGL;
import dorribex.graphic.opengl.RectObj2D;
import dorribex.graphic.opengl.Render2D;
import dorribex.graphic.opengl.Render3D;
import dorribex.graphic.opengl.StringObj2D;
import dorribex.graphic.opengl.TextureManager;
import dorribex.graphic.opengl.TextureObj2D;
import dorribex.weekly.knock100.R;

/** The library's drawing objects, meshes and renderer bases, as a caller in its own package uses them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private final RecordingGL mRec = new RecordingGL();
	private final Resources mRes = RuntimeEnvironment.getApplication().getResources();

	/** The float array argument at index arg of the n-th recorded call of that name. */
	private float[] floats(String name, int n, int arg) {
		// The stored call has the method name at index 0, so arg counts from 1; for
		// glVertexPointer and glTexCoordPointer, index 4 is the buffer after size, type and
		// stride.
		return (float[]) mRec.calls(name).get(n)[arg];
	}

	/**
	 * Drops the name at index 0, so the result lines up with the method's own argument list as the
	 * expected arrays are written.
	 */
	private Object[] args(String name, int n) {
		Object[] call = mRec.calls(name).get(n);
		Object[] args = new Object[call.length - 1];
		System.arraycopy(call, 1, args, 0, args.length);
		return args;
	}

	@Test
	public void objects2DDrawTheirShapesColoursAndTextures() {
		RectObj2D rect = new RectObj2D(1, 2, 4, 2, 0.1f, 0.2f, 0.3f, 0.4f);
		rect.pos(5, 6);
		rect.scale(2);
		rect.draw(mRec.gl);
		// The rectangle is centred on (1,2) with width 4 and height 2, so x runs from 1-2=-1 to 3
		// and y from 1 to 3, in strip order bottom-left, bottom-right, top-left, top-right; pos
		// and scale reach GL as glTranslatef and glScalef, not in the vertices.
		assertArrayEquals(new float[] { -1, 1, 3, 1, -1, 3, 3, 3 }, floats("glVertexPointer", 0, 4), 0);
		assertArrayEquals(new Object[] { 5f, 6f, 0f }, args("glTranslatef", 0));
		assertArrayEquals(new Object[] { 2f, 2f, 1f }, args("glScalef", 0));
		assertArrayEquals(new Object[] { 0.1f, 0.2f, 0.3f, 0.4f }, args("glColor4f", 0));
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_STRIP, 0, 4 }, args("glDrawArrays", 0));

		new KSCircleObj2D(1, 0, 2, 4, 1, 1, 1, 1).draw(mRec.gl);
		// A circle at (1,0) with radius 2 and 4 divisions is drawn as a fan: the centre, then the
		// ring from angle 0 at (3,0) round to (3,0) again, 6 vertices in all.
		assertArrayEquals(new float[] { 1, 0, 3, 0, 1, 2, -1, 0, 1, -2, 3, 0 }, floats("glVertexPointer", 1, 4), 1e-6f);
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_FAN, 0, 6 }, args("glDrawArrays", 1));
		// With the trailing true the outline is drawn instead: the 4 ring points only, with no
		// centre and no repeated point, as a closed line loop.
		new KSCircleObj2D(1, 0, 2, 4, 1, 1, 1, 1, true).draw(mRec.gl);
		assertArrayEquals(new float[] { 3, 0, 1, 2, -1, 0, 1, -2 }, floats("glVertexPointer", 2, 4), 1e-6f);
		assertArrayEquals(new Object[] { GL10.GL_LINE_LOOP, 0, 4 }, args("glDrawArrays", 2));

		new TextureObj2D(mRec.gl, mRes, R.drawable.grab, 0, 0, 2, 2, 0.25f, 0.5f, 0.75f, 1f, 1, 1, 1, 1).draw(mRec.gl);
		// Name 1 is the first texture name the recorder handed out in this test, so the object
		// binds the texture it loaded.
		assertArrayEquals(new Object[] { GL10.GL_TEXTURE_2D, 1 }, args("glBindTexture", 2));
		// The image's top row (textop) is drawn along the rectangle's top edge, as in StringObj2D.
		assertArrayEquals(new float[] { 0.25f, 1f, 0.75f, 1f, 0.25f, 0.5f, 0.75f, 0.5f }, floats("glTexCoordPointer", 0, 4), 0);

		// An 8 x 8 glyph sheet from ' ': 'A' is column 1 of row 4, 'B' column 2; the string is centred.
		new StringObj2D(mRec.gl, mRes, 0, 0, 0.1f, 0.1f, 1, 1, 1, 1).drawString(mRec.gl, 1, 0, "AB");
		// Column 1 gives u from 1/8 = 0.125 to 0.25, and row 4 gives v from 0.5 to 0.625, with
		// 0.625 on the quad's top edge; 'B' in the next array moves only u, by one column of
		// 0.125.
		assertArrayEquals(new float[] { 0.125f, 0.625f, 0.25f, 0.625f, 0.125f, 0.5f, 0.25f, 0.5f }, floats("glTexCoordPointer", 1, 4), 0);
		assertArrayEquals(new float[] { 0.25f, 0.625f, 0.375f, 0.625f, 0.25f, 0.5f, 0.375f, 0.5f }, floats("glTexCoordPointer", 2, 4), 0);
		// The two glyphs sit 0.0625 either side of x 1, the string's centre.
		assertArrayEquals(new Object[] { 0.9375f, 0f, 0f }, args("glTranslatef", 4));
		assertArrayEquals(new Object[] { 1.0625f, 0f, 0f }, args("glTranslatef", 6));
	}

	@Test
	public void graphicUtilDrawsAndTextureManagerKeepsLoadedTextures() {
		GraphicUtil.drawRect(mRec.gl, 1, 1, 2, 1, 1, 0, 0, 1);
		// From centre (1,1) with sizes 2 and 1, the rectangle spans x -1 to 3 and y 0 to 2, while
		// drawTexture below, given the same numbers, spans half each side.
		assertArrayEquals(new float[] { -1, 0, 3, 0, -1, 2, 3, 2 }, floats("glVertexPointer", 0, 4), 0);
		GraphicUtil.drawTexture(mRec.gl, 1, 1, 2, 1, 7, 0.5f, 0, 0.5f, 0.25f, 1, 1, 1, 1);
		assertArrayEquals(new float[] { 0, 0.5f, 2, 0.5f, 0, 1.5f, 2, 1.5f }, floats("glVertexPointer", 1, 4), 0);
		// The source rectangle starts at u 0.5, v 0, 0.5 wide and 0.25 high; v 0 goes on the top
		// edge and v 0.25 on the bottom.
		assertArrayEquals(new float[] { 0.5f, 0.25f, 1, 0.25f, 0.5f, 0, 1, 0 }, floats("glTexCoordPointer", 0, 4), 0);
		assertArrayEquals(new Object[] { GL10.GL_TEXTURE_2D, 7 }, args("glBindTexture", 0));
		// After the textured draw, the texture coordinate array is switched off again.
		assertArrayEquals(new Object[] { GL10.GL_TEXTURE_COORD_ARRAY }, args("glDisableClientState", 0));
		GraphicUtil.drawString(mRec.gl, 0, 0, 1, 1, 7, "AB", 1, 1, 1, 1);
		// Two glyphs of size 1 centred on x 0 put 'A' from -1 to 0, with y from -0.5 to 0.5.
		assertArrayEquals(new float[] { -1, -0.5f, 0, -0.5f, -1, 0.5f, 0, 0.5f }, floats("glVertexPointer", 2, 4), 0);
		assertArrayEquals(new float[] { 0.125f, 0.625f, 0.25f, 0.625f, 0.125f, 0.5f, 0.25f, 0.5f }, floats("glTexCoordPointer", 1, 4), 0);
		// Animation frames run row by row and start again after the last one.
		for (int i = 0; i < 5; i++) GraphicUtil.drawAnimation(mRec.gl, 0, 0, 1, 1, 7, 2, 2, 1, 1, 1, 1);
		// On a 2 x 2 sheet each frame is 0.5 square, so the first corner steps 0.5 in u along a
		// row, then 0.5 in v to the next row, and the fifth call is back at frame 0.
		float[][] corners = { { 0, 0.5f }, { 0.5f, 0.5f }, { 0, 1 }, { 0.5f, 1 }, { 0, 0.5f } };
		for (int i = 0; i < 5; i++) assertArrayEquals(corners[i], new float[] { floats("glTexCoordPointer", 3 + i, 4)[0], floats("glTexCoordPointer", 3 + i, 4)[1] }, 0);
		GraphicUtil.drawCircle2D(mRec.gl, 8, 0, 0, 1, 1, 1, 1, 1);
		// Eight divisions make a fan of the centre plus 9 ring points, the ring closing on its
		// start. This is the tenth draw: one each for the rect and the texture, two for "AB", and
		// five for the animation.
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_FAN, 0, 10 }, args("glDrawArrays", 9));

		int grab = GraphicUtil.loadTexture(mRec.gl, mRes, R.drawable.grab);
		int mitt = GraphicUtil.loadTexture(mRec.gl, mRes, R.drawable.mitt);
		// A raw sound resource is no image, and loadTexture gives 0 for it.
		assertEquals(0, GraphicUtil.loadTexture(mRec.gl, mRes, R.raw.hit));
		assertTrue(grab > 0 && mitt > grab);
		TextureManager.deleteTexture(mRec.gl, R.drawable.grab);
		TextureManager.deleteTexture(mRec.gl, R.drawable.grab);
		// Grab is deleted once only, and deleteAll then deletes just mitt, so two glDeleteTextures
		// calls in all; the name array is argument 2 of glDeleteTextures(n, textures, offset).
		TextureManager.deleteAll(mRec.gl);
		List<Object[]> deleted = mRec.calls("glDeleteTextures");
		assertEquals(2, deleted.size());
		assertEquals(grab, ((int[]) deleted.get(0)[2])[0]);
		assertEquals(mitt, ((int[]) deleted.get(1)[2])[0]);
	}

	@Test
	public void obj3DPlacesItsPolygonsAndAnimatesTextureFrames() {
		Polygon3D tri = new Polygon3D(3);
		tri.setvertex(0, 0, 0, 0, 1, 0, 0, 1);
		tri.setvertex(1, 1, 0, 0, 0, 1, 0, 1);
		tri.setvertex(2, 0, 1, 0, 0, 0, 1, 1);
		tri.updatemem();
		// Only vertex 3 is set, so the other three keep zero texture coordinates, as the texture
		// array below shows.
		PolygonTex3D quad = new PolygonTex3D(4, GL10.GL_TRIANGLE_STRIP);
		quad.setvertex(3, 1, 1, 0, 0.5f, 0.25f, 1, 1, 1, 1);
		quad.settexture(5);
		quad.updatemem();
		Obj3D obj = new Obj3D();
		obj.addobj(tri);
		obj.addobj(quad);
		obj.pos(1, 2, 3);
		obj.ang(10, 20, 30);
		obj.scale(2, 2, 2);
		obj.draw(mRec.gl);
		assertArrayEquals(new Object[] { 1f, 2f, 3f }, args("glTranslatef", 0));
		// Angles reach GL as rotations about z, then y, then x, after the translation.
		assertArrayEquals(new Object[] { 30f, 0f, 0f, 1f }, args("glRotatef", 0));
		assertArrayEquals(new Object[] { 20f, 0f, 1f, 0f }, args("glRotatef", 1));
		assertArrayEquals(new Object[] { 10f, 1f, 0f, 0f }, args("glRotatef", 2));
		// Vertices go to GL as given; position, angle and scale act only through the matrix calls.
		assertArrayEquals(new float[] { 0, 0, 0, 1, 0, 0, 0, 1, 0 }, floats("glVertexPointer", 0, 4), 0);
		assertArrayEquals(new float[] { 1, 0, 0, 1, 0, 1, 0, 1, 0, 0, 1, 1 }, floats("glColorPointer", 0, 4), 0);
		// A Polygon3D built without a mode draws as a triangle fan.
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_FAN, 0, 3 }, args("glDrawArrays", 0));
		assertArrayEquals(new Object[] { GL10.GL_TEXTURE_2D, 5 }, args("glBindTexture", 0));
		assertArrayEquals(new float[] { 0, 0, 0, 0, 0, 0, 0.5f, 0.25f }, floats("glTexCoordPointer", 0, 4), 0);
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_STRIP, 0, 4 }, args("glDrawArrays", 1));

		// A 2 x 2 sheet: nothing before Start; once through, or looping back to frame 0.
		PolygonAnim3D anim = new PolygonAnim3D(2, 2);
		// Before Start nothing is drawn, so the count stays at the obj's two draws.
		anim.updatemem();
		anim.draw(mRec.gl);
		assertEquals(2, mRec.calls("glDrawArrays").size());
		anim.Start(false);
		for (int i = 0; i < 5; i++) anim.draw(mRec.gl);
		// Start(false) draws each of the 4 frames once and then stops, so 5 draws add only 4
		// calls.
		assertEquals(6, mRec.calls("glDrawArrays").size());
		// All four frames share one 32-float array, and each draw points GL at its frame's offset;
		// the fourth frame starts at float 24, leaving its 8 floats, u 0.5 to 1 and v 0.5 to 1.
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f, 1, 1, 1, 1, 0.5f }, floats("glTexCoordPointer", 4, 4), 0);
		anim.Start(true);
		for (int i = 0; i < 6; i++) anim.draw(mRec.gl);
		assertEquals(12, mRec.calls("glDrawArrays").size());
		// The looping draws cover frames 0, 1, 2, 3, 0, 1, so texture call 9 is frame 0 with all
		// 32 floats remaining, and call 10 is frame 1 with 24.
		assertEquals(32, floats("glTexCoordPointer", 9, 4).length);
		assertEquals(24, floats("glTexCoordPointer", 10, 4).length);
		// The constructor that sizes the texture array keeps its primitive mode too.
		PolygonTex3D strip = new PolygonTex3D(4, GL10.GL_TRIANGLE_STRIP, 8);
		strip.updatemem();
		strip.draw(mRec.gl);
		// Draw 12 is this strip's, after the obj's 2, 4 and 6 animation draws.
		assertArrayEquals(new Object[] { GL10.GL_TRIANGLE_STRIP, 0, 4 }, args("glDrawArrays", 12));
	}

	/** The vertices of a buffer, three floats each. */
	private static float[][] points(FloatBuffer buffer) {
		// Reads by absolute index up to the capacity, so the buffer's position does not change
		// what is read.
		float[][] points = new float[buffer.capacity() / 3][3];
		for (int i = 0; i < points.length * 3; i++) points[i / 3][i % 3] = buffer.get(i);
		return points;
	}

	private static void assertOnEllipsoid(float xr, float zr, FloatBuffer buffer) {
		for (float[] p : points(buffer)) {
			// x and y share radius xr, and z has zr, so a sphere is the case xr == zr.
			assertEquals(1, (p[0] * p[0] + p[1] * p[1]) / (xr * xr) + p[2] * p[2] / (zr * zr), 1e-4);
		}
	}

	@Test
	public void spheresAndEllipsoidsHaveTheirPolesRingsAndNormals() {
		KSSphereVertex sphere = new KSSphereVertex();
		// Latitude divisions 4, longitude divisions 8, radius 2: two bands between the pole fans,
		// each a strip of 2 x (8+1) = 18 vertices.
		sphere.CreateSphere(4, 8, 2f);
		List<FloatBuffer> parts = new ArrayList<FloatBuffer>(sphere.getSphereStrip());
		parts.add(sphere.getNorthFan());
		parts.add(sphere.getSouthFan());
		for (FloatBuffer part : parts) assertOnEllipsoid(2, 2, part);
		assertEquals(2, sphere.getSphereStrip().size());
		assertEquals(18 * 3, sphere.getSphereStrip().get(0).capacity());
		assertArrayEquals(new float[] { 0, 0, 2 }, points(sphere.getNorthFan())[0], 0);
		assertArrayEquals(new float[] { 0, 0, -2 }, points(sphere.getSouthFan())[0], 0);
		float[] p = points(sphere.getNorthFan())[3], n = points(sphere.getNorthFanN())[3];
		// On a sphere of radius 2, each normal is its vertex divided by 2.
		assertArrayEquals(new float[] { p[0] / 2, p[1] / 2, p[2] / 2 }, n, 1e-6f);

		KSSphereVertex ellipsoid = new KSSphereVertex();
		ellipsoid.CreateEllipsoid(4, 8, 2f, 1f);
		assertOnEllipsoid(2, 1, ellipsoid.getNorthFan());
		assertOnEllipsoid(2, 1, ellipsoid.getSphereStrip().get(1));

		// With latdiv 2 each fan is its pole and the equator ring, londiv+2 vertices.
		for (KSSphereVertex mesh : new KSSphereVertex[] { sphere, ellipsoid }) {
			// Latitude divisions 2 leave no strips, so each fan runs from its pole to the equator:
			// 1 + 9 vertices.
			if (mesh == sphere) mesh.CreateSphere(2, 8, 2f);
			else mesh.CreateEllipsoid(2, 8, 2f, 1f);
			float pole = mesh == sphere ? 2 : 1;
			assertEquals(0, mesh.getSphereStrip().size());
			assertEquals(10, points(mesh.getNorthFan()).length);
			assertEquals(10, points(mesh.getSouthFanN()).length);
			assertArrayEquals(new float[] { 0, 0, pole }, points(mesh.getNorthFan())[0], 0);
			assertArrayEquals(new float[] { 0, 0, -pole }, points(mesh.getSouthFan())[0], 0);
			// The south normal is (0,0,-1) for the ellipsoid too, though its pole lies at z -1,
			// not -2.
			assertArrayEquals(new float[] { 0, 0, -1 }, points(mesh.getSouthFanN())[0], 0);
			for (int i = 1; i < 10; i++) {
				// The equator ring has the x-y radius 2 and z 0 for both meshes.
				assertEquals(2, Math.hypot(points(mesh.getSouthFan())[i][0], points(mesh.getSouthFan())[i][1]), 1e-5);
				assertEquals(0, points(mesh.getNorthFan())[i][2], 0);
			}
		}

		// Segment spheres: meridians of unit normals, strips between neighbouring meridians.
		KSSphereSegment segment = new KSSphereSegment(4, 4, 1f);
		assertOnEllipsoid(1, 1, segment.getVertex());
		assertOnEllipsoid(1, 1, segment.getVertexN());
		ShortBuffer band = segment.getIndexs().get(3);
		short[] indices = new short[band.capacity()];
		band.get(indices);
		// Read with 5 vertices to a meridian, meridian 3 holds 15 to 19; its band wraps round to
		// meridian 0's inner points 1 to 3 and starts and ends at meridian 3's poles.
		assertArrayEquals(new short[] { 15, 16, 1, 17, 2, 18, 3, 19 }, indices);
		// Only meridian 1 takes radius 2: point 7 lies on it and point 12 on meridian 2, which
		// stays at 1.
		segment.ChangeR(1, 2f);
		float[][] points = points(segment.getVertex());
		assertEquals(2, Math.sqrt(points[7][0] * points[7][0] + points[7][1] * points[7][1] + points[7][2] * points[7][2]), 1e-5);
		assertEquals(1, Math.sqrt(points[12][0] * points[12][0] + points[12][1] * points[12][1] + points[12][2] * points[12][2]), 1e-5);
	}

	/** A caller's 2D scene: half the surface's width, its projection set each frame. */
	private static class Scene2D extends Render2D {
		/**
		 * The frame times that the base passes to render, in order.
		 */
		final List<Long> mTimes = new ArrayList<Long>();

		Scene2D(Context ctx) { super(ctx, 0.5f, 1.0f); }

		public void preSurfaceCreated() {}
		public void preSurfaceChanged() {}
		public void render(long time) {
			mTimes.add(time);
			// m_GL is the GL the base was given, so the projection goes to the recorder.
			InitProjection2D(m_GL);
		}
		/** Lets a second pass, and the last frame be drawn 40 ms ago. */
		void later() {
			// Moving the count's start back 1000 ms makes the next frame close the fps period; a
			// previous frame 40 ms ago makes that frame's time at least 40.
			m_FpsCountStartTime -= 1000;
			m_PastTime = System.currentTimeMillis() - 40;
		}
		int fps() { return m_Fps; }
	}

	private static class Scene3D extends Render3D {
		Scene3D(Context ctx) { super(ctx, 0.5f, 1f, 100f); }

		public void preSurfaceCreated() {}
		public void preSurfaceChanged() {}
		public void render(long time) {
			InitProjection3D(m_GL);
			InitProjection2D(m_GL);
		}
	}

	@Test
	public void renderersSetViewportProjectionFrameTimeAndFps() {
		Scene2D scene = new Scene2D(RuntimeEnvironment.getApplication());
		scene.onSurfaceCreated(mRec.gl, null);
		scene.onSurfaceChanged(mRec.gl, 800, 480);
		// Half of the 800 width is 400, centred with 200 on each side over the full 480 height.
		assertArrayEquals(new Object[] { 200, 0, 400, 480 }, args("glViewport", 0));
		scene.onDrawFrame(mRec.gl);
		// No earlier frame: the first one is given the fixed 33 ms.
		assertEquals(33L, (long) scene.mTimes.get(0));
		assertArrayEquals(new Object[] { 0f, 0f, 0f, 0f }, args("glClearColor", 0));
		float aspect = 400f / 480f;
		// The x half-range is the viewport's aspect 400/480; near is 0.5 and far -0.5.
		assertArrayEquals(new Object[] { -aspect, aspect, -1f, 1f, 0.5f, -0.5f }, args("glOrthof", 0));
		for (int i = 0; i < 3; i++) scene.onDrawFrame(mRec.gl);
		scene.later();
		scene.onDrawFrame(mRec.gl);
		// The four frames drawn before later() are what the closed period reports.
		assertEquals(4, scene.fps());
		long last = scene.mTimes.get(scene.mTimes.size() - 1);
		assertTrue(last >= 40 && last < 1000);

		Scene3D scene3D = new Scene3D(RuntimeEnvironment.getApplication());
		scene3D.onSurfaceCreated(mRec.gl, null);
		scene3D.onSurfaceChanged(mRec.gl, 800, 400);
		// Render3D here takes the whole 800 x 400 surface.
		assertArrayEquals(new Object[] { 0, 0, 800, 400 }, args("glViewport", 1));
		scene3D.onDrawFrame(mRec.gl);
		float h = (float) Math.tan(0.5f);
		// Near 1 and far 100 come from the constructor; the half-height is tan 0.5 times near 1,
		// and the half-width is twice that for the 2:1 surface.
		assertArrayEquals(new Object[] { -2 * h, 2 * h, -h, h, 1f, 100f }, args("glFrustumf", 0));
		// Orthof calls 0 to 4 were the 2D scene's five frames, so call 5 is this scene's; aspect 2
		// gives x from -2 to 2.
		assertArrayEquals(new Object[] { -2f, 2f, -1f, 1f, 0.5f, -0.5f }, args("glOrthof", 5));
	}
}
