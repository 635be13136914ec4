/*
 * Saves the task once its money record succeeds and hands over to SubmitSaveListener. On failure
 * it forwards the error to the PublishCallback's callback and shows a toast, only when that
 * callback is set.
 */
package com.ixleren.zan.bmob.query;

class PublishSaveListener extends ActionCallback {
    final PublishCallback parent;

    PublishSaveListener(final PublishCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.task.save(parent.activity, new SubmitSaveListener(this));
    }

    @Override
    public void onError(int code, String msg) {
        if (null != parent.callback) {
            parent.callback.onError(code, msg);
            BmobActions.showToast("提交失败!!");
        }
    }
}
