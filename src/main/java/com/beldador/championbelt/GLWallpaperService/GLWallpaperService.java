/*
 * Runs a wallpaper engine's OpenGL drawing on a thread of its own. GLEngine forwards each surface,
 * visibility and destroy callback from the main thread to a GLThread, and both sides share its
 * fields under the thread's lock. The thread sets up EGL once and then loops: while visible with a
 * holder it makes a window surface when needed, tells the Renderer of creation and size, and
 * draws; otherwise it destroys the surface and waits. setVisible and onSurfaceDestroyed block
 * until the surface is gone, and requestExitAndWait joins the thread.
 */
package com.beldador.championbelt.GLWallpaperService;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	/**
	 * Called only on the GL thread, always onSurfaceCreated, then onSurfaceChanged, then
	 * onDrawFrame, for each new window surface.
	 */
	public interface Renderer {
		void onSurfaceCreated(GL10 gl, EGLConfig config);
		void onSurfaceChanged(GL10 gl, int width, int height);
		void onDrawFrame(GL10 gl);
	}

	/**
	 * setRenderer must run before the first surface or visibility callback, since each of them
	 * forwards to mGLThread.
	 */
	public class GLEngine extends Engine {
		private GLThread mGLThread;

		public void setRenderer(Renderer renderer) {
			// The thread starts at once, sets up EGL and then sleeps until the engine is visible
			// and has a holder.
			mGLThread = new GLThread(renderer);
			mGLThread.start();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mGLThread.onWindowResize(holder, width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			mGLThread.setVisible(visible);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mGLThread.onSurfaceDestroyed();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mGLThread.requestExitAndWait();
		}
	}

	// Draws continuously while the engine is visible; hidden, it keeps its EGL context but not its window surface
	static class GLThread extends Thread {
		private final Renderer mRenderer;
		private final EGLWindowSurfaceFactory mSurfaceFactory = new DefaultWindowSurfaceFactory();
		private EGL10 mEgl;
		private EGLDisplay mDisplay;
		private EGLSurface mSurface;
		private SurfaceHolder mHolder;
		private int mWidth;
		private int mHeight;
		private boolean mHasSurface;
		private boolean mSizeChanged;
		private boolean mVisible;
		private boolean mDone;

		GLThread(Renderer renderer) {
			super("GLThread");
			mRenderer = renderer;
		}

		synchronized void onWindowResize(SurfaceHolder holder, int width, int height) {
			mHolder = holder;
			mWidth = width;
			mHeight = height;
			// Makes the next frame call onSurfaceChanged with these sizes.
			mSizeChanged = true;
			notifyAll();
		}

		// Hidden or without a window, it returns once the thread has released its window surface
		synchronized void setVisible(boolean visible) {
			mVisible = visible;
			notifyAll();
			// Waits while the thread may not draw but still has a surface; releaseSurface wakes
			// it. Hiding with a surface waits, while showing with a holder returns at once.
			while (!(visible && mHolder != null) && mHasSurface) {
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		// The thread stays for the engine's next surface
		synchronized void onSurfaceDestroyed() {
			mHolder = null;
			// With mHolder now null the wait in setVisible holds until the surface is destroyed,
			// so it is never used after the holder's surface goes.
			setVisible(mVisible);
		}

		void requestExitAndWait() {
			synchronized (this) {
				mDone = true;
				notifyAll();
			}
			try {
				// The join is outside the lock, so the thread can take it to see mDone and leave.
				join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		@Override
		public void run() {
			// EGL, the config and the context are made once per thread; only window surfaces come
			// and go.
			mEgl = (EGL10) EGLContext.getEGL();
			mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			mEgl.eglInitialize(mDisplay, new int[2]);
			EGLConfig config = new DepthConfigChooser().chooseConfig(mEgl, mDisplay);
			EGLContextFactory contextFactory = new DefaultContextFactory();
			EGLContext context = contextFactory.createContext(mEgl, mDisplay, config);
			GL10 gl = (GL10) context.getGL();
			try {
				while (true) {
					SurfaceHolder holder;
					int width;
					int height;
					boolean created;
					boolean sizeChanged;
					synchronized (this) {
						// Each wake-up without leave to draw releases the surface; releaseSurface
						// does nothing when there is none.
						while (!mDone && !(mVisible && mHolder != null)) {
							releaseSurface();
							wait();
						}
						// Exit wins over drawing when both are pending.
						if (mDone) {
							break;
						}
						// Copies the shared fields under the lock, so the frame below uses one
						// consistent set while the main thread updates them.
						holder = mHolder;
						width = mWidth;
						height = mHeight;
						// A new surface always counts as a size change: shown again after hiding,
						// onSurfaceCreated and onSurfaceChanged(w, h) both run with no resize.
						created = !mHasSurface;
						sizeChanged = mSizeChanged || created;
						mSizeChanged = false;
						mHasSurface = true;
					}
					if (created) {
						mSurface = mSurfaceFactory.createWindowSurface(mEgl, mDisplay, config, holder);
						// The surface is made current before onSurfaceCreated, so the renderer's
						// GL calls go to it.
						mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, context);
						mRenderer.onSurfaceCreated(gl, config);
					}
					if (sizeChanged) {
						mRenderer.onSurfaceChanged(gl, width, height);
					}
					// No delay between frames beyond what eglSwapBuffers takes.
					mRenderer.onDrawFrame(gl);
					mEgl.eglSwapBuffers(mDisplay, mSurface);
				}
			} catch (InterruptedException e) {
				// ends the thread
			} finally {
				// Runs on break or interrupt: the surface is unbound and destroyed before the
				// context, then the display is terminated.
				releaseSurface();
				contextFactory.destroyContext(mEgl, mDisplay, context);
				mEgl.eglTerminate(mDisplay);
			}
		}

		private synchronized void releaseSurface() {
			if (mHasSurface) {
				mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				mSurfaceFactory.destroySurface(mEgl, mDisplay, mSurface);
				mHasSurface = false;
				// Wakes callers waiting in setVisible.
				notifyAll();
			}
		}
	}
}
