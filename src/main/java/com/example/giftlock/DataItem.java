/*
 * A plain holder for one catalogue app: package name, title, description, link and icon URL, each
 * set and read back unchanged through its own getter and setter.
 */
package com.example.giftlock;

/**
 * One app of the gift box catalogue, as read from a category's array.
 */
public class DataItem {

	private String pkg;
	private String title;
	private String text;
	private String link;
	/**
	 * The icon URL; the list rows look its hashCode up in the saved-bitmap map to find an icon
	 * already on hand.
	 */
	private String image;

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
