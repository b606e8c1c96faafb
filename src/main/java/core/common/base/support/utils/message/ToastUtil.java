package core.common.base.support.utils.message;

import com.hjq.toast.ToastUtils;

public class ToastUtil {

    public static void show(String msg) {
        ToastUtils.show(msg);
    }
}
