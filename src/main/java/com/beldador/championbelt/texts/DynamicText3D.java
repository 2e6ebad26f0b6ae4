/*
 * Draws a string as 3D character sprites stacked along y at depth -9.3, tinted from a hex colour
 * and turned against the renderer's angle while the game is not paused. Each instance records its
 * creation time; isAlive reports whether lifeTime milliseconds have passed, and a lifeTime of 0
 * means it never expires. Each draw lowers alpha by a fixed step, and getAlpha exposes the result
 * to callers. The animate flag is stored and returned unchanged.
 */
package com.beldador.championbelt.texts;

import android.content.Context;

import com.beldador.championbelt.OpenGLRenderer;
import com.beldador.championbelt.graphics.OpenGL;
import com.beldador.championbelt.graphics.Vertex;
import com.beldador.championbelt.graphics.Vertexes;

public class DynamicText3D {
	private String text = "";
	private float x;
	private float y;
	private float scale = 0.5f;
	private float charSpace = 0.26f;
	private float charSpriteSize;
	private Context context;
	private int maxcharcount = 0;
	private float drawscale = 1f;
	private String hexColor;

	private String name;
	private OpenGL opengl = null;
	private float alpha = 1;
	private float ialpha = 0.01f;

	private long starttime;
	private long lifeTime;
	private boolean bAnimate;


	public DynamicText3D(Context context, OpenGL opengl, String name, float x, float y, int charSpace,	String hexColor, long lifeTime, boolean bAnimate)
	{
		this.setName(name);
		this.opengl = opengl;
		this.setContext(context);
		this.x = x;
		this.y = y;
		this.hexColor = hexColor;
		this.lifeTime = lifeTime;
		this.bAnimate = bAnimate;

		// A 512-pixel-wide bitmap gives 0.32 here; with charSpace 4 the stored spacing is 0.32 +
		// 0.04 = 0.36.
		this.charSpriteSize = OpenGLRenderer.fontBitmap.getWidth() / 16f / 100;
		this.setCharSpace(charSpriteSize + (charSpace / 100f));

		starttime = System.currentTimeMillis();
	}

	/**
	 * Elapsed time is measured from construction, not from setText.
	 */
	public boolean isAlive()
	{
		if(lifeTime==0)
			return true;

		if(System.currentTimeMillis()-starttime > lifeTime)
			return false;

		return true;
	}


	/**
	 * maxcharcount is never reset here, so it keeps the longest line of any text set so far.
	 */
	void createText(String text)
	{
		// create lines
		String[] cR = text.split("\n");
		for (int i = 0; i < cR.length; i++)
		{
			// if line is longer than other lines, save this as maxcharcount
			if (text.split("\n")[i].length() > this.maxcharcount)
				this.maxcharcount = text.split("\n")[i].length();
		}
	}


	public DynamicText3D setText(String text)
	{
		if (!this.text.equals(text))
		{
			this.text = text;
			createText(text);
		}
		return this;
	}


	public float getAlpha()
	{
		return alpha;
	}


	public void draw()
	{
		// Alpha falls by 0.01 each frame, reaching 0 after 100 draws, and is not clamped.
		alpha -= ialpha;

		// The colour is set once before the loop, so every character shares it.
		opengl.colorFromHEX(hexColor, 1);

		for (int i = text.length() - 1; i >= 0; i--)
		{
			int charID = (int) text.charAt(i);
			// The offset equals (2i - length) * drawscale / 8: for four characters at drawscale 1,
			// i = 0 gives -0.5 and i = 3 gives 0.25, so neighbours sit drawscale/4 apart.
			float dynCharSpace = (i - (text.length() - i)) * (drawscale / 8);
			
			opengl.saveMatrix();
			// The rotation cancels the renderer's spin so the text stays upright while play runs.
			if (OpenGLRenderer.bPause == false)
				opengl.rotate(-OpenGLRenderer.angle, 0, 0, 1);

			Vertex charVertex = Vertexes.selectVertex("fontchar3D" + charID);
			charVertex.translate(this.x, this.y + dynCharSpace, -9.3f).activateTexture().scale(drawscale, drawscale, drawscale);
			charVertex.draw(true);
			opengl.loadMatrix();
		}
	}


	public DynamicText3D setScale(float scale)
	{
		this.scale = scale;
		return this;
	}


	public float getScale()
	{
		return scale;
	}


	public void setX(float f)
	{
		if (x != f)
			x = f;
	}


	public void setY(float f)
	{
		if (y != f)
			y = f;
	}


	public float getX()
	{
		return x;
	}


	public float getY()
	{
		return y;
	}


	public void setDrawScale(float drawscale)
	{
		this.drawscale = drawscale;
	}


	public float getDrawScale()
	{
		return drawscale;
	}


	public DynamicText3D setXY(float x, float y)
	{
		if (this.x != x)
			this.x = x;
		if (this.y != y)
			this.y = y;

		return this;
	}


	public String getHexaColor()
	{
		return hexColor;
	}


	public boolean animate()
	{
		return bAnimate;
	}


	public void setName(String name)
	{
		this.name = name;
	}


	public String getName()
	{
		return name;
	}


	public void setContext(Context context)
	{
		this.context = context;
	}


	public Context getContext()
	{
		return context;
	}


	public void setCharSpace(float charSpace)
	{
		this.charSpace = charSpace;
	}


	public float getCharSpace()
	{
		return charSpace;
	}
}
