package com.oblevio.model;

/**
 * One gallery page: the image address and its description, which may be null.
 */
public class GalleryModel {
	private String urlImage;
	private String description;

	public GalleryModel(String urlImage, String description) {
		this.urlImage = urlImage;
		this.description = description;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public String getDescription() {
		return description;
	}
}
