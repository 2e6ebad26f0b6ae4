package com.beldador.championbelt.GLWallpaperService;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

// The first config with a depth buffer, since the renderer enables depth testing
class DepthConfigChooser implements EGLConfigChooser {

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		// At least 16 depth bits; EGL_NONE ends the attribute list.
		int[] spec = { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		// Only one config is asked for; if none matches, configs[0] stays null.
		egl.eglChooseConfig(display, spec, configs, 1, new int[1]);
		return configs[0];
	}

}
