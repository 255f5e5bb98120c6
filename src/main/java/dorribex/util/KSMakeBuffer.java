/*
 * Copies float arrays into direct, native-byte-order FloatBuffers for GL pointer calls, rewinding
 * each to position 0 so GL reads from the first element.
 */
package dorribex.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class KSMakeBuffer {
	// ---------------- コンストラクタ ----------------
	private KSMakeBuffer(){}

	// ---------------- Public Method ----------------
	public static FloatBuffer MakeBuffer(float[] val){
        // Four bytes per float.
        FloatBuffer ret = ByteBuffer.allocateDirect(val.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, which is why it is reset before returning.
        ret.put(val);
        ((Buffer) ret).position(0);
        return ret;
	}
	/**
	 * Only val[start] to val[start+count-1] are copied; put throws if that range runs past the
	 * array.
	 */
	public static FloatBuffer MakeBuffer(float[] val, int start, int count){
        FloatBuffer ret = ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ret.put(val, start, count);
        ((Buffer) ret).position(0);
        return ret;
	}
}
