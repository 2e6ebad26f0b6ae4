/*
 * Thin helper over a fixed-function GL10 for render state, matrices, colors and simple 2D
 * geometry. The constructor writes the GL and Context into static fields, so all instances share
 * whatever was passed last. createViewPort records the size that setOrthoStart later uses.
 * setOrthoStart must be paired with setOrthoEnd, because it pushes the projection matrix and
 * shifts the modelview on z.
 */
package com.beldador.championbelt.graphics;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLU;

import com.beldador.championbelt.textures.Textures;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings({ "null", "unused" })
public class OpenGL {
	public static GL10 gl = null;
	public static Context context;
	int width = 0;
	int height = 0;

	public OpenGL(GL10 mgl, Context mcontext) {
		gl = mgl;
		context = mcontext;
	}

	public String getVersion() {
		return gl.glGetString(GL10.GL_VERSION);
	}

	public String getExtensions() {
		return gl.glGetString(GL10.GL_EXTENSIONS);
	}

	public boolean isGL11() {
		return getVersion().indexOf("1.1") > -1;
	}

	public void setAlphaBlendEnabled() {
		// Additive blending (source scaled by its alpha, destination kept whole) with depth
		// testing off, so overlapping translucent sprites brighten instead of hiding one another.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);
	}

	public void setAlphaBlendDisabled() {
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	public void setClearTransparentBGEnabled() {
		// Standard alpha blending: the destination is weighted by one minus the source alpha.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_DEPTH_TEST);
	}

	public void setClearTransparentBGDisabled() {
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	public void setClearColor(int r, int g, int b, int a) {
		// Maps 0–255 channels into GL's 0–1 range, e.g. 128 becomes 128/255 ≈ 0.502.
		gl.glClearColor(r / 255f, g / 255f, b / 255f, (float) a / 255f);
	}

	public void init() {
		// Set color's to clear-color
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		// Set depth's to farthest-depth
		gl.glClearDepthf(1.0f);

		// Enable depth testing for z-culling
		gl.glEnable(GL10.GL_DEPTH_TEST);

		// Set the type of depth-test
		gl.glDepthFunc(GL10.GL_LEQUAL);

		// Nice perspective view
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// Enable smooth shading of color
		gl.glShadeModel(GL10.GL_SMOOTH);

		// Disable dithering, enable 2D textures
		gl.glDisable(GL10.GL_DITHER);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// Enable needed client state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	public void createViewPort(int width, int height) {
		// Stored so setOrthoStart can build its projection from the viewport size; call this
		// before the first setOrthoStart.
		this.width = width;
		this.height = height;
		gl.glViewport(0, 0, width, height);
	}
	

	public void setCamera(float eyeX, float eyeY, float eyeZ, float centerX,
			float centerY, float centerZ, float upX, float upY, float upZ) {
		// gluLookAt multiplies onto the current projection matrix without resetting it, so the
		// result builds on whatever setPerspective or earlier calls left there.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX,
				upY, upZ);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	/**
	 * Set Perspective
	 * 
	 * @param fovy
	 * @param aspect
	 * @param zNear
	 * @param zFar
	 */
	public void setPerspective(float fovy, float aspect, float zNear, float zFar) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Reset the projection matrix
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fovy, aspect, zNear, zFar);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Reset the modelview matrix
		gl.glLoadIdentity();
	}

	public void setOrthoStart() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Saves the current projection so setOrthoEnd can pop it back; an unpaired call leaves the
		// projection stack unbalanced.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Top is 0 and bottom is height, so y grows downward in pixel units; the scale that
		// follows then flips both x and y.
		GLU.gluOrtho2D(gl, 0, width, height, 0);
		gl.glScalef(-1.0f, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Moves the modelview 7 units back on z; setOrthoEnd applies the opposite +7, so the two
		// cancel.
		gl.glTranslatef(0.0f, 0.0f, -7.0f);
	}

	public void setOrthoEnd() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glTranslatef(0.0f, 0.0f, 7.0f);
	}

	public void setMatrixMode(int pname) {
		gl.glMatrixMode(pname);
	}

	public void saveMatrix() {
		gl.glPushMatrix();
	}

	public void loadMatrix() {
		gl.glPopMatrix();
	}

	public void loadIdentity() {
		gl.glLoadIdentity();
	}

	public void scale(float x, float y, float z) {
		gl.glScalef(x, y, z);
	}

	public OpenGL translate(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
		return this;
	}

	public OpenGL rotate(float a, float x, float y, float z) {
		gl.glRotatef(a, x, y, z);
		return this;
	}

	public void clear(int pname) {
		gl.glClear(pname);
	}

	public OpenGL color4f(float red, float green, float blue, float alpha) {
		gl.glColor4f(red, green, blue, alpha);
		return this;
	}

	// Reads the first six characters as RRGGBB hex, e.g. "FF8000" gives 1.0, 0.502, 0.0; a leading
	// # or fewer than six characters throws.
	public OpenGL colorFromHEX(String sHex, float alpha) {
		int r = Integer.parseInt(sHex.substring(0, 2), 16);
		int g = Integer.parseInt(sHex.substring(2, 4), 16);
		int b = Integer.parseInt(sHex.substring(4, 6), 16);
		gl.glColor4f((r / 255f), (g / 255f), (b / 255f), alpha);
		return this;
	}
	public OpenGL colorFromHEX(String sHex) {
		int r = Integer.parseInt(sHex.substring(0, 2), 16);
		int g = Integer.parseInt(sHex.substring(2, 4), 16);
		int b = Integer.parseInt(sHex.substring(4, 6), 16);
		// This overload needs eight hex characters, the last pair being alpha.
		int a = Integer.parseInt(sHex.substring(6, 8), 16);
		gl.glColor4f((r / 255f), (g / 255f), (b / 255f), (a / 255f));
		return this;
	}

	public void createColorFromRGBA(int r, int g, int b, int a) {
		color4f((r / 255f), (g / 255f), (b / 255f), (a / 255f));
	}

	public OpenGL addStaticText2D(String name, int screenX, int screenY,
			int imgHeight, int imgWidth, int resourceID) {
		Textures.addTexture(name, resourceID);

		// Builds a quad centered on the origin in pixel units; integer halving truncates, e.g. a
		// width of 101 gives x from -50 to 50.
		int imgHeightH = -(imgHeight / 2);
		int imgHeightL = imgHeight / 2;
		int imgWidthH = -(imgWidth / 2);
		int imgWidthL = imgWidth / 2;

		// Corners in triangle-strip order (-w,-h), (-w,+h), (+w,-h), (+w,+h), with texture
		// coordinates listed in the same order.
		float[] coordinates = { imgWidthH, imgHeightH, imgWidthH, imgHeightL,
				imgWidthL, imgHeightH, imgWidthL, imgHeightL };
		float[] textcoordinates = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f,
				1.0f };
		Vertexes.addVertex(name, coordinates, textcoordinates, 2, imgWidthH,
				imgHeightL);

		return this;
	}

	public void drawLine(Point start, Point stop) {
		float line[] = { start.x, start.y, stop.x, stop.y };

		// GL reads the floats directly, so the buffer must be direct and in native byte order; a
		// new one is allocated on every call.
		ByteBuffer vbb = ByteBuffer.allocateDirect(line.length * 4);
		vbb.order(ByteOrder.nativeOrder());

		FloatBuffer vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(line);
		((Buffer) vertexBuffer).position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDrawArrays(GL10.GL_LINES, 0, 2);
	}
}
