/*
 * Holds a message made of a generic data payload and a callback descriptor. Lombok's @Data
 * generates accessors, equals, hashCode and toString for each of the three Serializable classes.
 */
package cn.ixmevo.house.data.bean.web;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class WebReceiveBean<T> implements Serializable {
    @Data
    public static class DataBean<T> implements Serializable {

        private static final long serialVersionUID = 7228070136027081612L;
        private List<T> list;
        private String text;
        private String phone;
        private String authorization;
        private Boolean audioRemind;
        private String cacheSize;//应用缓存大小
        /**
         * Primitive fields default to 0, 0.0 or false when never set, whereas the Boolean and
         * Integer fields stay null.
         */
        private int mediaType;
        private boolean multipleChoose;
        private double longitude;
        private double latitude;
        private String address;
        private String img;
        private String imgName;
        private String fileName;
        private String filePath;
        private String uploadPath;
        private String shareUrl;
        private String shareTitle;
        private String shareThumb;
        private String shareDesc;
        private String sharePlat;
        private String shareMinPath;
        private String shareMinUserName;
        private Integer shareType;
        private Boolean isAuthRegister;
    }

    @Data
    public static class CallbackBean implements Serializable {

        private static final long serialVersionUID = 8710229970191663657L;

        private String callbackId;
        private String callbackFunction;
    }

    private static final long serialVersionUID = -5024236146612129888L;
    /**
     * Uses DataBean<T>, so a WebReceiveBean<String> carries a List<String> in data.list.
     */
    private DataBean<T> data;
    private CallbackBean callback;


}
