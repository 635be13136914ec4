package com.ixleren.out.model;

/**
 * A row of TravelingAdapter; an entity without a type is a blank filler row
 */
public class TravelingEntity {

	/**
	 * A null type marks a filler row. rank and height default to 0.
	 */
	private String type;
	private String from;
	private String title;
	private int rank;
	private String image_url;
	private boolean noData;
	private int height;

	public String getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public String getTitle() {
		return title;
	}

	public int getRank() {
		return rank;
	}

	public String getImage_url() {
		return image_url;
	}

	public boolean isNoData() {
		return noData;
	}

	public int getHeight() {
		return height;
	}
}
