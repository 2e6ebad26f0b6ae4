/*
 * Stand-in for the device's GPU, which Robolectric cannot run (the real EGL and GL
 * are native). getEGL() gives an EGL10 that always succeeds; its contexts hand out a
 * GL10/GL11 that draws nothing, gives out texture and buffer names, and records each
 * call. lastFrame holds the calls of the last finished frame (those between two
 * eglSwapBuffers); eglSwapBuffers waits a display's refresh (16 ms).
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public abstract class EGLContext {

	/** The GL calls of the last finished frame, each as "glName(arg, ...)". */
	public static volatile List<String> lastFrame = new ArrayList<String>();

	private static final ThreadLocal<List<String>> frame = ThreadLocal.withInitial(ArrayList::new);
	private static final AtomicInteger names = new AtomicInteger();
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, EGLContext::egl);

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();

	private static Object egl(Object proxy, Method method, Object[] args) throws InterruptedException {
		if (method.getName().equals("eglChooseConfig")) {
			// Any attribute list matches here; real EGL gives only configs that meet it.
			if (args[2] != null) {
				((EGLConfig[]) args[2])[0] = new EGLConfig() {};
			}
			((int[]) args[4])[0] = 1;
		} else if (method.getName().equals("eglSwapBuffers")) {
			lastFrame = frame.get();
			frame.set(new ArrayList<String>());
			Thread.sleep(16);
		}
		Class<?> type = method.getReturnType();
		if (type == EGLDisplay.class) {
			return new EGLDisplay() {};
		} else if (type == EGLSurface.class) {
			return new EGLSurface() {};
		} else if (type == EGLContext.class) {
			final GL gl = (GL) Proxy.newProxyInstance(GL.class.getClassLoader(),
					new Class<?>[] { GL10.class, GL11.class }, EGLContext::gl);
			return new EGLContext() {
				@Override
				public GL getGL() {
					return gl;
				}
			};
		}
		return type == boolean.class ? Boolean.TRUE : defaultValue(type);
	}

	private static Object gl(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		// Names count up across all contexts and are never reused, unlike GL's per-context names.
		if ((name.equals("glGenTextures") || name.equals("glGenBuffers")) && args[1] instanceof int[]) {
			for (int i = 0; i < (Integer) args[0]; i++) {
				((int[]) args[1])[(Integer) args[2] + i] = names.incrementAndGet();
			}
		}
		String call = args == null ? "[]" : Arrays.deepToString(args);
		frame.get().add(name + "(" + call.substring(1, call.length() - 1) + ")");
		return defaultValue(method.getReturnType());
	}

	private static Object defaultValue(Class<?> type) {
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}
}
