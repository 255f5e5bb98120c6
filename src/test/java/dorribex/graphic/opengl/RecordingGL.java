package dorribex.graphic.opengl;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL10 that draws nothing and records each call, its name followed by its arguments; a float
 * buffer is recorded as the floats that GL would read from it then. Like a GL, glGenTextures
 * hands out new texture names (1, 2, ...).
 */
public class RecordingGL {
	public final List<Object[]> mCalls = new ArrayList<Object[]>();
	private int mNextTexture = 1;

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				Object[] call = new Object[args == null ? 1 : args.length + 1];
				call[0] = method.getName();
				for (int i = 1; i < call.length; i++) {
					call[i] = args[i - 1];
					if (call[i] instanceof FloatBuffer) {
						FloatBuffer buffer = ((FloatBuffer) call[i]).duplicate();
						call[i] = new float[buffer.remaining()];
						buffer.get((float[]) call[i]);
					}
				}
				mCalls.add(call);
				if (method.getName().equals("glGenTextures")) {
					for (int i = 0; i < (Integer) args[0]; i++) ((int[]) args[1])[(Integer) args[2] + i] = mNextTexture++;
				}
				return method.getReturnType() == int.class ? (Object) 0 : null;
			});

	/** The recorded calls of one name, in order. */
	public List<Object[]> calls(String name) {
		List<Object[]> found = new ArrayList<Object[]>();
		for (Object[] call : mCalls) if (call[0].equals(name)) found.add(call);
		return found;
	}
}
