package cn.ixmevo.house.web.jsInterface;

import cn.ixmevo.house.ui.web.WebViewActivity;

public class CommonInterface {

    WebViewActivity activity;

    public CommonInterface(WebViewActivity activity) {
        this.activity = activity;
    }
}
