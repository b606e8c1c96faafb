// Stand-in for com.iflytek.cloud.InitListener (iFlytek cloud speech): told the engine's init result code.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
