package com.ixleren.out.model;

/**
 * One pick of a filter panel: the label shown (key) and the code the queries use (value)
 */
public class FilterEntity {

	/**
	 * key is the text of the panel row, and once picked it becomes the tab's title.
	 */
	private final String key;
	private final String value;

	public FilterEntity(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
