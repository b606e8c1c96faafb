package core.common.feature.listener;

import cn.ixmevo.house.data.bean.update.NewVersionBean;

public interface UpdateListener {

    void onError(String msg);

    void onLoadUrl(String url);

    void onUpdateAvailable(NewVersionBean newVersion);

    void onSuccess(String url);
}
