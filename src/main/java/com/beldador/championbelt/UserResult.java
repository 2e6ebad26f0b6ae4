/*
 * Holds one entry parsed from the XML: a numeric id, a name, a category, an image link, a market
 * link and an optional bitmap that starts as null. getNo and setNo read and write the id.
 */
package com.beldador.championbelt;

import android.graphics.Bitmap;

public class UserResult {
	private int id;
	private String name;
	private String category;
	private String imagelink;
	private String marketlink;
	private Bitmap image;

	public int getNo() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public void setNo(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The bitmap is not a constructor argument; callers attach it later through setImg.
	 */
	public UserResult(int no, String name, String category, String imagelink, String marketlink) {
		super();
		this.id = no;
		this.name = name;
		this.category = category;
		this.imagelink = imagelink;
		this.marketlink = marketlink;
		this.image = null;
	}

	public void setCategory(String cat) {
		this.category = cat;
	}

	public String getCategory() {
		return category;
	}

	public void setImagelink(String image) {
		this.imagelink = image;
	}

	public String getImagelink() {
		return imagelink;
	}

	public void setMarketlink(String link) {
		this.marketlink = link;
	}

	public String getMarketlink() {
		return marketlink;
	}

	public Bitmap getImg() {
		return image;
	}

	public void setImg(Bitmap img) {
		this.image = img;
	}

	/**
	 * Dropping the reference lets the bitmap be collected if nothing else holds it.
	 */
	public void removeImage() {
		this.image = null;
	}

}
