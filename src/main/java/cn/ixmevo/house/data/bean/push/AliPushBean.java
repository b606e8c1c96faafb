package cn.ixmevo.house.data.bean.push;

import lombok.Data;

@Data
public class AliPushBean {
    /**
     * JavaScript function the web page calls to open the pushed page
     */
    private String jumpPath;
}
