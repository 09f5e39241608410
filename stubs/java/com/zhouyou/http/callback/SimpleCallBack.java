// Stand-in for EasyHttp's callback (com.zhouyou.http): the reply is parsed into T, the type
// argument of the callback's class.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Offers only the two results here, while EasyHttp's SimpleCallBack also inherits onStart and
 * onCompleted hooks, left empty, from its CallBack base.
 */
public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
