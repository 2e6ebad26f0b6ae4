/*
 * Stand-in for Android's native GL binding, which Robolectric cannot load: empty, so
 * that EGL10's constants (built on EGLContextImpl, which makes a GLImpl) can load.
 * The GL that draws is the one EGLContext's stand-in hands out.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
