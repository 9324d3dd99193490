/*
 * A GLTextureView subclass that only forwards its two constructors to the parent and declares
 * inner Renderer and EGLContextFactory types. The renderer's three callbacks have empty bodies, so
 * it draws nothing on surface creation, resize or frame. The factory's createContext returns null,
 * and destroyContext does nothing.
 */
package com.valvirex.sdk.otf;

import android.content.Context;
import android.util.AttributeSet;

import com.valvirex.module.call.view.gl.GLTextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class WhiteboardGLTextureView extends GLTextureView {

    public WhiteboardGLTextureView(Context context) {
        super(context);
    }

    public WhiteboardGLTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 白板相关接口暂未实现, 仅保留空实现
     */

    public class Renderer implements GLTextureView.Renderer {

        /**
         * Renderer is a non-static inner class, so an instance is created through an existing view
         * and holds a reference to it.
         */
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {

        }

        @Override
        public void onDrawFrame(GL10 gl) {

        }
    }

    /**
     * Also a non-static inner class, so it is created as view.new EGLContextFactory() and holds a
     * reference to that view.
     */
    public class EGLContextFactory implements GLTextureView.EGLContextFactory {

        @Override
        public EGLContext createContext(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig eglConfig) {

            // No EGL call is made here; null goes straight back to the caller.
            return null;
        }

        @Override
        public void destroyContext(EGL10 egl10, EGLDisplay eglDisplay, EGLContext eglContext) {

        }
    }

}
