// Stand-in for the platform's com.google.android.gles_jni.EGLContextImpl, on the test class path
// only, ahead of android-all: the real one builds a native GL on construction, which can't load
// here. EGL10.EGL_NO_CONTEXT is one of these.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
