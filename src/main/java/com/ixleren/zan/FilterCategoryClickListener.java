/*
 * Category-click listener for the filter view; onItemCategoryClick has an empty body, so category
 * picks passed here change nothing.
 */
package com.ixleren.zan;

import com.ixleren.out.model.FilterTwoEntity;
import com.ixleren.out.view.FilterView;

class FilterCategoryClickListener implements FilterView.OnItemCategoryClickListener {

    final MainActivity activity;

    FilterCategoryClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemCategoryClick(FilterTwoEntity entity) {

    }
}
