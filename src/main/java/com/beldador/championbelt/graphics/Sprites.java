/*
 * Static shortcuts that forward sprite creation, sprite selection and vertex lookup by name to
 * Vertexes.
 */
package com.beldador.championbelt.graphics;

public class Sprites {
	public static void addSquare3D(String name, int spriteTextureResource,
			int w, int h, int spriteSizeX,
			int spriteSizeY, int maxSpriteCount) {
		
		Vertexes.addSquare3D(name, spriteTextureResource, w, h, spriteSizeX, spriteSizeY, maxSpriteCount);
	}
	public static void setSprite(String name, int sprite){
		
		Vertexes.selectVertex(name).setSprite(sprite);
		
	}
	public static Vertex selectVertex(String name){
		return Vertexes.selectVertex(name);
	}
}
