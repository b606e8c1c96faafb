package cn.ixmevo.house.data.bean.update;

import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
public class NewVersionBean {
    private String versionCode;
    private String fileUrl;
}
