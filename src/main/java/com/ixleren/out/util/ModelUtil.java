package com.ixleren.out.util;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.model.FilterTwoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the filter panels. The values are the codes TaskCountListener and PageCountListener switch on.
 */
public class ModelUtil {

	public static List<FilterTwoEntity> getCategoryData() {
		List<FilterTwoEntity> list = new ArrayList<>();
		// The labels themselves are the category values; there is no separate code.
		for (String type : new String[] { "全部", "关注", "加好友", "涨粉", "其他" }) {
			list.add(new FilterTwoEntity(type));
		}
		return list;
	}

	/** Sorts: "2" newest, "3"/"4" price up/down, "5"/"6" accepted count up/down */
	public static List<FilterEntity> getSortData() {
		List<FilterEntity> list = new ArrayList<>();
		list.add(new FilterEntity("最新发布", "2"));
		list.add(new FilterEntity("价格从低到高", "3"));
		list.add(new FilterEntity("价格从高到低", "4"));
		list.add(new FilterEntity("接单数从少到多", "5"));
		list.add(new FilterEntity("接单数从多到少", "6"));
		return list;
	}

	/** Filters: "1" all, "2" ad tasks, "3"-"6" Task.state 1-4 (WeChat, QQ, Weibo, other) */
	public static List<FilterEntity> getFilterData() {
		List<FilterEntity> list = new ArrayList<>();
		// List order only sets the display order; the listeners switch on the value.
		list.add(new FilterEntity("全部任务", "1"));
		list.add(new FilterEntity("广告任务", "2"));
		list.add(new FilterEntity("微信", "3"));
		list.add(new FilterEntity("QQ", "4"));
		list.add(new FilterEntity("微博", "5"));
		list.add(new FilterEntity("其他", "6"));
		return list;
	}
}
