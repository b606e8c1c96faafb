// Stand-in for com.lzy.okgo.callback.AbsCallback (OkGo HTTP library): what a request hands its outcome to
// (all on the main thread); convertResponse turns the okhttp3 response into the body (on the call's thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * This stub lacks OkGo's onCacheSuccess, onFinish and uploadProgress hooks.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws IOException;
}
