package com.ixleren.out.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.ixleren.out.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over its own copy of a list; subclasses write getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected final LayoutInflater mInflater;
	protected final ImageManager mImageManager;
	/**
	 * The adapter owns this list. addALL copies the items in, so later changes to the caller's
	 * list do not show here.
	 */
	private final List<T> mList = new ArrayList<>();

	public BaseListAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mImageManager = new ImageManager(context);
	}

	public BaseListAdapter(Context context, List<T> list) {
		this(context);
		addALL(list);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list changes.
		return position;
	}

	public void clearAll() {
		// Does not call notifyDataSetChanged; the caller must do so.
		mList.clear();
	}

	/** Adds the items of list; a null list adds nothing */
	public void addALL(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
	}
}
