// Stand-in for com.lzy.okgo.callback.StringCallback (OkGo HTTP library): the body as a String.
package com.lzy.okgo.callback;

import java.io.IOException;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
