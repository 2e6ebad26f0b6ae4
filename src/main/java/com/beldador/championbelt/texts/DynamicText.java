/*
 * Draws a string as a row of 2D character sprites inside an orthographic pass, starting at (x, y)
 * and advancing a fixed pixel step per character, with '\n' starting a lower row. Font metrics
 * come from the static font bitmap in OpenGLRenderer, read as a 16-column grid. setText stores the
 * text and recomputes the longest line, which setToCenterX then uses to centre the block
 * horizontally. The draw scale is stored divided by OpenGLRenderer.SCALE, and getDrawScale
 * multiplies it back.
 */
package com.beldador.championbelt.texts;

import android.content.Context;

import com.beldador.championbelt.OpenGLRenderer;
import com.beldador.championbelt.graphics.OpenGL;
import com.beldador.championbelt.graphics.Utils;
import com.beldador.championbelt.graphics.Vertexes;

public class DynamicText {
	private String text = "";
	private float x;
	private float y;
	private float scale = 0.5f;
	/**
	 * Pixel distance between character origins; the constructor replaces it with sprite width plus
	 * the requested extra gap.
	 */
	private int charSpace = 26;
	private int charSpriteSize;
	private Context context;
	private int maxcharcount = 0;
	private int maxsentencecount = 0;
	private float drawscale = 1f;

	private String name;
	private OpenGL opengl = null;
	private int screenheight;
	private int screenwidth;
	private int fontWidth;
	private int fontHeight;

	public DynamicText(Context context, OpenGL opengl, String name, float x, float y, int charSpace)
	{
		this.setName(name);
		this.opengl = opengl;
		this.setContext(context);
		this.x = x;
		this.y = y;

		// The bitmap holds 16 glyphs per row, so a 512-pixel-wide bitmap gives 32-pixel cells, and
		// charSpace 4 then gives an advance of 36.
		this.charSpriteSize = OpenGLRenderer.fontBitmap.getWidth() / 16;
		this.charSpace = charSpriteSize + charSpace;

		setScreenheight(Utils.getWidth(context));
		screenwidth = Utils.getHeight(context);
		setFontWidth(OpenGLRenderer.fontBitmap.getWidth());
		setFontHeight(OpenGLRenderer.fontBitmap.getWidth()/8);
	}

	void createText(String text)
	{
		getMaxCharCount();
	}


	/**
	 * Finds the longest line by splitting on '\n'; "ab\ncde" gives 3 and empty text gives 0.
	 */
	private void getMaxCharCount()
	{
		maxcharcount = 0;
		for (int i = 0; i < text.split("\n").length; i++)
		{
			if (text.split("\n")[i].length() > maxcharcount)
				maxcharcount = text.split("\n")[i].length();
		}
	}

	public DynamicText setText(String text)
	{
		// Unchanged text skips the recount; text must not be null, because getMaxCharCount splits
		// it.
		if (!this.text.equals(text))
		{
			this.text = text;
			createText(text);
		}
		return this;
	}


	public void draw()
	{
		// Local x counts characters in the current row, and y is the pixel drop from this.y; both
		// shadow the fields.
		int x = 0;
		int y = 0;

		opengl.setOrthoStart();

		int stringlength = text.length();
		
		for (int i = 0; i < stringlength; i++)
		{
			int charID = (int) text.charAt(i);
			// The offset is taken before x++, so the first character sits at 0: with charSpace 36
			// and drawscale 1, the third character is at 72.
			int dynCharSpace = (int) (charSpace * x * drawscale);
	
			x++;

			String letter = text.charAt(i) + "";

			if (letter.equals("\n"))
			{
				// Moves down by the advance plus 6, scaled and truncated to int by the compound
				// assignment, and restarts the row at offset 0.
				y += (charSpace + 6) * drawscale;
				x=0;
				dynCharSpace = 0;
			}

			// Saving and restoring the matrix keeps each character's translate and scale from
			// piling onto the next one.
			opengl.saveMatrix();
			Vertexes.selectVertex("fontchar2D" + charID).translate(this.x + dynCharSpace, this.y + y).scale(drawscale, drawscale, drawscale)
					.draw(true);
			opengl.loadMatrix();
		}
		opengl.setOrthoEnd();
	}


	public DynamicText setScale(float scale)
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


	public void setToCenterX()
	{
		getMaxCharCount();

		//set to ScreenWidth/2 minus half lengthx of sentence
		float centerX = (screenwidth/ 2) - (((charSpace * this.maxcharcount) * drawscale) / 2);
		
		setX(centerX);

	}


	public void setDrawScale(float drawscale)
	{
		this.drawscale = (drawscale / OpenGLRenderer.SCALE);
		
	}


	public float getDrawScale()
	{
		return drawscale * OpenGLRenderer.SCALE;
	}


	public DynamicText setXY(float x, float y)
	{
		if (this.x != x)
			this.x = x;
		if (this.y != y)
			this.y = y;

		return this;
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


	public void setMaxsentencecount(int maxsentencecount)
	{
		this.maxsentencecount = maxsentencecount;
	}


	public int getMaxsentencecount()
	{
		return maxsentencecount;
	}


	public void setScreenheight(int screenheight)
	{
		this.screenheight = screenheight;
	}


	public int getScreenheight()
	{
		return screenheight;
	}


	public void setFontWidth(int fontWidth)
	{
		this.fontWidth = fontWidth;
	}


	public int getFontWidth()
	{
		return fontWidth;
	}


	public void setFontHeight(int fontHeight)
	{
		this.fontHeight = fontHeight;
	}


	public int getFontHeight()
	{
		return fontHeight;
	}

}
