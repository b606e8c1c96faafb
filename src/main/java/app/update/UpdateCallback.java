package app.update;

import cn.ixmevo.house.data.bean.update.NewVersionBean;

public interface UpdateCallback {

    void onUpdateError(String msg);

    void onNoUpdate();

    void onUpdateAvailable(NewVersionBean newVersion);
}
