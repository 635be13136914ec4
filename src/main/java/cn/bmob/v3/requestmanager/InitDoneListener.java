/*
 * Last step of the start-up handshake: on success it marks the manager as initialised and sends
 * every queued request, otherwise it fails them all.
 */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.InternalListener;

final class InitDoneListener extends InternalListener{
	private SecretKeyDoneListener outer;

	InitDoneListener(SecretKeyDoneListener listener){
		outer = listener;
	}
	@Override
	public final void done(Object result, BmobException e) {
		if(e==null){
			// The state is set before flushing so that enqueue calls made from here on flush at
			// once instead of queueing again.
			RequestManager.initState = 1;
			outer.outer.flushPending();
		}else{
			// 失败时通知所有等待中的请求
			outer.outer.failPending(e);
		}
	}
}
