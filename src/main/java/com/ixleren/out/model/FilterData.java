/*
 * Holds the three lists of the filter bar, one per panel tab; MainActivity fills them from
 * ModelUtil, and FilterView reads them when a tab opens. Each list stays null until set, and a
 * null list makes showFilterLayout return without opening a panel.
 */
package com.ixleren.out.model;

import java.util.List;

/**
 * The lists of the filter bar's panels: category, sorts and filters
 */
public class FilterData {

	private List<FilterTwoEntity> category;
	private List<FilterEntity> sorts;
	private List<FilterEntity> filters;

	public List<FilterTwoEntity> getCategory() {
		return category;
	}

	public void setCategory(List<FilterTwoEntity> category) {
		this.category = category;
	}

	public List<FilterEntity> getSorts() {
		return sorts;
	}

	public void setSorts(List<FilterEntity> sorts) {
		this.sorts = sorts;
	}

	public List<FilterEntity> getFilters() {
		return filters;
	}

	public void setFilters(List<FilterEntity> filters) {
		this.filters = filters;
	}
}
