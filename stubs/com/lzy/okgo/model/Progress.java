// Stand-in for com.lzy.okgo.model.Progress (OkGo HTTP library): download progress.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long totalSize;
}
