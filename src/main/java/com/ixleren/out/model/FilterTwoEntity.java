package com.ixleren.out.model;

/**
 * One row of the category panel
 */
public class FilterTwoEntity {

	/**
	 * type is the text of the row, and once picked it becomes the category tab's title.
	 */
	private final String type;

	public FilterTwoEntity(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
