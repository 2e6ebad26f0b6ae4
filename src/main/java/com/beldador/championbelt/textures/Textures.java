/*
 * Keeps a static map from a name to a list of GL texture IDs, uploading bitmaps through GLUtils
 * and binding textures by name. One name can hold several textures, and selectTextureID returns
 * the first. OpenGL.gl must be set and a GL context current before any call, and each uploaded
 * bitmap is recycled, so callers must not reuse it.
 */
package com.beldador.championbelt.textures;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.beldador.championbelt.graphics.OpenGL;
import com.beldador.championbelt.graphics.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class Textures {

	private static Map<String, List<Integer>> textureMap = new HashMap<String, List<Integer>>();

	public static void addTexture(String s, int resource) {
	    // RGB_565 drops any alpha channel from the resource.
	    Bitmap mBitmap = Utils.loadBitmapResource(resource, Bitmap.Config.RGB_565);

		int[] textures = new int[1];
		OpenGL.gl.glGenTextures(1, textures, 0);

		int mTextureId = textures[0];
		OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		OpenGL.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);

		tm_put(s, mTextureId);

		// GL now owns a copy of the pixels, so the bitmap memory is freed.
		mBitmap.recycle();
	}

	public static void addTexture(String s, Bitmap mBitmap) {
	    int[] textures = new int[1];
		OpenGL.gl.glGenTextures(1, textures, 0);

		int mTextureId = textures[0];
		OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		OpenGL.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
		tm_put(s, mTextureId);
		mBitmap.recycle();
	}

    public static void removeTextures() {
        // Iterating a copy of the keys lets removeTexture change the map; an exception on one name
        // is swallowed so the others are still removed.
        for (String s : new ArrayList<String>(textureMap.keySet())) {
            try {
                removeTexture(s);
            }
            catch(Exception e) { }
        }
    }

    /**
     * Deletes every GL ID under the name, then drops the entry; an unknown name does nothing.
     */
    public static void removeTexture(String s)
    {
		if(textureMap.get(s) != null)
		{
			int[] textures = selectTextureIDs(s);
			OpenGL.gl.glDeleteTextures(textures.length, textures, 0);
		}

		textureMap.remove(s);
    }

	/**
	 * Appends rather than replaces, so adding a name again grows its list.
	 */
	private static void tm_put(String s, int i) {
		List<Integer> lst = textureMap.get(s);
		if (lst == null) {
			lst = new ArrayList<Integer>();
			textureMap.put(s, lst);
		}
		lst.add(i);
	}

	public Textures() {}

	public void addTextures(String s, int[] resources) {
		for (int i = 0; i < resources.length; i++) {
			addTexture(s, resources[i]);
		}
	}

	/**
	 * s must have at least as many entries as resources.
	 */
	public void addTextures(String[] s, int[] resources) {
		for (int i = 0; i < resources.length; i++) {
			addTexture(s[i], resources[i]);
		}
	}

	private void selectTexture(int id) {
		OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, id);
	}

	public void selectTexture(String texturename) {
		selectTexture(selectTextureID(texturename));
	}

	/**
	 * An unknown name makes the map return null, so this throws NullPointerException.
	 */
	public static int selectTextureID(String texturename) {
		return textureMap.get(texturename).get(0);
	}

	public static int[] selectTextureIDs(String texturename) {
		ArrayList<Integer> alTextureID = new ArrayList<Integer>();

		List<Integer> al = textureMap.get(texturename);

		for (int i = 0; i < al.size(); i++) {
			alTextureID.add(al.get(i));
		}

		return Utils.IntegerALTointA(alTextureID);
	}
}
