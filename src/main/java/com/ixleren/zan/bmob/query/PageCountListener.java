/*
 * Builds and runs one page of a task list as the second step started by TaskCountListener. It
 * reads the sort and state filters from that parent and orders by the sort filter. It skips the
 * count it receives, plus the parent's own count as offset except for the sorts "2" and "rain". It
 * keeps only tasks shown normally and in the chosen state, fetches up to 40, and hands them to
 * TaskPageListener.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.CountListener;

import com.ixleren.zan.bmob.Task;

class PageCountListener extends CountListener {
    final TaskCountListener parent;
    final int offset;

    PageCountListener(final TaskCountListener parent, final int offset) {
        super();
        this.parent = parent;
        this.offset = offset;
    }

    @Override
    public void onSuccess(int count) {
        BmobQuery<Task> query = new BmobQuery<>();
        // Pulls in the author pointer, limited to its username and headPicUrl fields.
        query.include("author[username|headPicUrl]");

        switch (parent.sortFilter) {
            case "2":
                query.order("-createdAt");
                break;
            case "3":
                query.order("price,-createdAt");
                break;
            case "4":
                query.order("-price,-createdAt");
                break;
            case "5":
                query.order("nowNum,-createdAt");
                break;
            case "6":
                query.order("-nowNum,-createdAt");
                break;
            default:
                query.order("-createdAt");
                break;
        }
        // Example with count 12 and offset 5: sort "2" skips 12 and sort "3" skips 17. "rain" has
        // no case in the switch above, so it orders like the default.
        if (parent.sortFilter.equals("2") || parent.sortFilter.equals("rain")) {
            query.setSkip(count);
        } else {
            query.setSkip(count + offset);
        }
        // State filter "1" maps to index 0, which has no case below, so like unknown filters it
        // adds no state condition.
        int whereIndex = -1;
        switch (parent.stateFilter) {
            case "1":
                whereIndex = 0;
                break;
            case "3":
                whereIndex = 1;
                break;
            case "4":
                whereIndex = 2;
                break;
            case "5":
                whereIndex = 3;
                break;
            case "6":
                whereIndex = 4;
                break;
            default:
                break;
        }
        switch (whereIndex) {
            case 1:
                query.addWhereEqualTo("state", Task.STATE_WECHAT);
                break;
            case 2:
                query.addWhereEqualTo("state", Task.STATE_QQ);
                break;
            case 3:
                query.addWhereEqualTo("state", Task.STATE_WEBO);
                break;
            case 4:
                query.addWhereEqualTo("state", Task.STATE_OTHER);
                break;
            default:
                break;
        }
        query.setLimit(40);
        query.addWhereEqualTo("showState", Task.SHOWSTATE_ZHENCHANG);
        // The parent activity serves as the context for the find.
        query.findObjects(parent.activity, new TaskPageListener(this));
    }

    /**
     * A failed count goes to the parent's callback when one is set, with no toast.
     */
    @Override
    public void onFailure(int code, String msg) {
        if (null != parent.callback) {
            parent.callback.onError(code, msg);
        }
    }
}
