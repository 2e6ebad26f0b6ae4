/*
 * Holds one textured mesh and draws it as a triangle strip with the fixed-function pipeline.
 * setCoords and setTextureCoords copy arrays into direct native-order buffers. Because bUseVBO
 * starts true, they also upload the data into GL buffer objects and keep the ids for drawing, and
 * release deletes those objects. draw picks either the buffer-object path or the client-array path
 * and draws coords.length / dimension vertices. translate, rotate and scale change the current GL
 * matrix, so they affect the draws that follow.
 */
package com.beldador.championbelt.graphics;

import com.beldador.championbelt.textures.Textures;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

@SuppressWarnings("unused")
public class Vertex {

	GL10 gl;
	private String name;
	/**
	 * Default quad: four vertices of three components each, spanning -1 to 1 in x and y.
	 */
	private float[] coords = { -1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f,
			-1.0f, 0.0f, 1.0f, 1.0f, 0.0f };

	private float[] texCoords = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
			0.0f };
	private FloatBuffer mVertexBuffer;
	private FloatBuffer mTexBuffer;
	private int vertexBufferIndex = 0;
	private int textureBufferIndex = 0;
	/**
	 * Components per vertex, and the divisor for the vertex count: 12 floats with dimension 3 draw
	 * 4 vertices, and 8 floats with dimension 2 also draw 4.
	 */
	int dimension = 3;
	int delay = 100;
	boolean bAnim = false;
	boolean bSprite = false;
	int sprite = -1;
	long timer = System.currentTimeMillis();
	int animCounter = -1;
	public int textureWidth = 0;
	public int textureHeight = 0;
	short[] short_coordinates;
	private ShortBuffer mVertexBufferShort;
	public int mTextureId;
	public int spriteSizeX;
	public int spriteSizeY;
	public int maxSpriteCount;
	float iTextcoord = 0f;
	public boolean bLoop = false;
	long bLoopTimer = System.currentTimeMillis();
	boolean bUseVBO = true;
	private float x;
	private float y;
	private float z;

	public Vertex(GL10 mgl) {
		gl = mgl;
	}

	// #################################################################################
	// LOAD COORDINATES
	// #################################################################################

	/**
	 * Set Vertex-Coordinates. Use with float[]
	 * 
	 * @param coords
	 * @return
	 */
	public Vertex setCoords(float[] coords) {
		this.coords = coords;

		if (mVertexBuffer != null) {
			((Buffer) mVertexBuffer).clear();
		}
		ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4);
		vbb.order(ByteOrder.nativeOrder());

		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(coords);
		((Buffer) mVertexBuffer).position(0);
		if (bUseVBO) {
			// This cast throws ClassCastException if the GL passed to the constructor is not a
			// GL11; the same holds for every GL11 cast below.
			GL11 gl11 = (GL11) gl;
			// Generate VBO Id's to fill them with mVertexBuffer.
			int[] bufferId = new int[1];
			// Deletes the previous buffer object so repeated calls do not leave one behind per
			// update; this method leaves the new buffer bound to GL_ARRAY_BUFFER.
			if (vertexBufferIndex != 0) {
				bufferId[0] = vertexBufferIndex;
				gl11.glDeleteBuffers(1, bufferId, 0);
			}
			gl11.glGenBuffers(1, bufferId, 0);
			vertexBufferIndex = bufferId[0];
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexBufferIndex);
			// Size is given in bytes, four per float.
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER, coords.length * 4,
					mVertexBuffer, GL11.GL_STATIC_DRAW);
		}
		return this;
	}

	/**
	 * Define Texture-Coordinates. Use with float[]
	 * 
	 * @param texCoords
	 *            texture-coords as float[]
	 * @return
	 */
	public Vertex setTextureCoords(float[] texCoords) {
		setTexCoords(texCoords);
		if (mTexBuffer != null) {
			((Buffer) mTexBuffer).clear();
		}
		ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
		tbb.order(ByteOrder.nativeOrder());

		mTexBuffer = tbb.asFloatBuffer();
		mTexBuffer.put(texCoords);
		((Buffer) mTexBuffer).position(0);

		if (bUseVBO) {
			GL11 gl11 = (GL11) gl;
			// Generate VBO Id's to fill them with mTexBuffer.
			int[] bufferId = new int[1];
			if (textureBufferIndex != 0) {
				bufferId[0] = textureBufferIndex;
				gl11.glDeleteBuffers(1, bufferId, 0);
				textureBufferIndex = 0;
			}
			bufferId = new int[1];
			gl11.glGenBuffers(1, bufferId, 0);
			textureBufferIndex = bufferId[0];
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, textureBufferIndex);
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER, texCoords.length * 4,
					mTexBuffer, GL11.GL_STATIC_DRAW);
			// Unbinding keeps later pointer calls that use client-side buffers from being read as
			// offsets into this buffer object.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		}
		return this;
	}

	/**
	 * shortcut for gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
	 * 
	 * @return
	 */
	public Vertex activateTexture() {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		return this;
	}

	public Vertex animateTextureCoords(float val) {
		iTextcoord += val;
		// Wraps the horizontal offset, e.g. steps of 0.25 give 0.25, 0.5 and 0.75, then 1.0 resets
		// it to 0.
		if (iTextcoord >= 1f) {
			iTextcoord = 0f;
		}
		// U runs from the offset to offset+1, so the texture scrolls sideways; each call deletes
		// and re-creates the texture buffer object.
		float[] texCoords = { iTextcoord, 0.0f, iTextcoord, 1f, iTextcoord
				+ 1f, 0.0f, iTextcoord + 1f, 1f };
		setTextureCoords(texCoords);

		return this;
	}

	public Vertex setDimension(int dim) {

		dimension = dim;
		return this;
	}

	/**
	 * Quickly select static texture-ID by name, so you can quickly change
	 * between multiple textures. Name must exist in Textures
	 * 
	 * @param name
	 * @return
	 */
	public Vertex selectTexture(String name) {
		// Takes only the first id of the array returned for that name.
		mTextureId = Textures.selectTextureIDs(name)[0];
		return this;
	}

	// #################################################################################
	// RENDER
	// #################################################################################

	public void release() {

		GL11 gl11 = (GL11) gl;
		// Both objects are freed only when a vertex buffer exists, and glDeleteBuffers silently
		// ignores a texture id of 0. The ids are reset to 0 so a later setCoords does not delete
		// them again.
		if (vertexBufferIndex != 0) {
			int[] buffer = new int[1];

			// free buffers and reset index to 0.
			buffer[0] = vertexBufferIndex;
			gl11.glDeleteBuffers(1, buffer, 0);

			buffer[0] = textureBufferIndex;
			gl11.glDeleteBuffers(1, buffer, 0);

			vertexBufferIndex = 0;
			textureBufferIndex = 0;
		}
	}

	public void draw(boolean bCull) {

		if (bUseVBO) {
			drawVBO(bCull);
		} else {

			drawNORM(bCull);
		}

	}

	/*
	 * main draw-command without the usage of vbo. Uses coords & texCoords
	 * directly
	 */
	private void drawNORM(boolean bCull) {
		if (bCull) {
			// Clockwise winding counts as front and back faces are culled; culling is switched off
			// after the draw so it does not affect later geometry.
			gl.glFrontFace(GL10.GL_CW);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glCullFace(GL10.GL_BACK);
		}
		gl.glVertexPointer(dimension, GL10.GL_FLOAT, 0, mVertexBuffer);

		// Texture coordinates are supplied only when a texture buffer exists; otherwise the last
		// texture pointer set stays in effect.
		if (mTextureId != -1 && mTexBuffer != null) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexBuffer);
		}

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, coords.length / dimension);

		if (bCull) {
			gl.glDisable(GL10.GL_CULL_FACE);
		}
	}

	/*
	 * main draw-command with the usage of vbo. Uses vertexBufferIndex &
	 * textureBufferIndex
	 */
	private void drawVBO(boolean bCull) {
		GL11 gl11 = (GL11) gl;
		if (bCull) {
			gl.glFrontFace(GL10.GL_CW);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glCullFace(GL10.GL_BACK);

		}
		// The pointer arguments of 0 are offsets into the bound buffer objects, so setCoords and
		// setTextureCoords must already have filled them.
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexBufferIndex);
		gl11.glVertexPointer(dimension, GL11.GL_FLOAT, 0, 0);

		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, textureBufferIndex);

		gl11.glTexCoordPointer(2, GL11.GL_FLOAT, 0, 0);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, coords.length / dimension);

		if (bCull) {
			gl.glDisable(GL10.GL_CULL_FACE);
		}
	}

	public int getSprite() {
		return sprite;
	}

	/**
	 * Select sprite
	 * 
	 * @param sprite
	 * @return
	 */
	public Vertex setSprite(int sprite) {
		// The sprite field starts at -1 until a sprite is set here.
		if (getSprite() != sprite) {
			this.sprite = sprite;
		}
		return this;
	}

	public int getSpriteCount() {
		return maxSpriteCount;
	}

	public Vertex setName(String sName) {
		setNewName(sName);
		// If the texture lookup throws, the exception is discarded and mTextureId keeps its
		// previous value.
		try {
			mTextureId = Textures.selectTextureID(sName);
		} catch (Exception e) {

		}
		return this;
	}

	public void setAnimDelay(int delay) {
		this.delay = delay;
	}

	public void setAnimOn(boolean b) {
		bAnim = b;
	}

	public Vertex rotate(int angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
		return this;
	}

	public float getWidth() {
		return textureWidth;
	}

	public float getHeight() {
		return textureHeight;
	}
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public float getZ() {
		return z;
	}

	public Vertex translate(float x, float y) {
		// Records the position and applies it to the current matrix; this overload translates by 0
		// on z and leaves the stored z unchanged.
		this.x = x;
		this.y = y;
		gl.glTranslatef(x, y, 0);
		return this;
	}

	public Vertex translate(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		gl.glTranslatef(x, y, z);
		return this;
	}

	public Vertex scale(float x, float y, float z) {
		gl.glScalef(x, y, z);
		return this;
	}

	public Vertex loopSprites(boolean b) {
		bLoop = b;
		return this;
	}

	public void setTexCoords(float[] texCoords) {
		this.texCoords = texCoords;
	}

	public float[] getTexCoords() {
		return this.texCoords;
	}

	public void setMVertexBufferShort(ShortBuffer mVertexBufferShort) {
		this.mVertexBufferShort = mVertexBufferShort;
	}

	public ShortBuffer getMVertexBufferShort() {
		return mVertexBufferShort;
	}

	public void setNewName(String name) {
		this.name = name;
	}

	public String getNewName() {
		return this.name;
	}
}
