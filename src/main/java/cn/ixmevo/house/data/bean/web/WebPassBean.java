package cn.ixmevo.house.data.bean.web;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * WebPass Bean
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
public class WebPassBean<T> implements Serializable {

    /**
     * 静态数
     */
    private static final long serialVersionUID = 8282165182196707832L;

    /**
     * 返回码
     */
    public int status;

    /**
     * 响应数据
     */
    public DataBean<T> data;

    /**
     * 回调数据
     */
    public WebReceiveBean.CallbackBean callbackData;

    /**
     * 响应数据 Bean
     *
     * @param <T> 子 T 对象
     */
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @Accessors(chain = true)
    public static class DataBean<T> implements Serializable {

        /**
         * 静态数
         */
        private static final long serialVersionUID = 915587392133581525L;

        /**
         * 是否成功
         */
        private Boolean success;

        /**
         * 身份验证信息
         */
        private String authorization;
        /**
         * 缓存大小
         */
        private String cacheSize;
        /**
         * 语音内容
         */
        private String voiceContent;
        /**
         * 语音文件地址
         */
        private String voicePath;
        /**
         * 语音音量大小
         */
        private Integer voiceVolume;
        /**
         * 语音类型
         */
        private Integer voiceType;
        /**
         * 文本消息内容
         */
        private String msg;
        /**
         * 当前经度
         */
        private Double curLongitude;
        /**
         * 当前纬度
         */
        private Double curLatitude;

        /**
         * 子 T Bean 数组
         */
        private List<T> beans;

        /**
         * 设备编号
         */
        private String deviceId;

        /**
         * 设备名字
         */
        private String deviceName;

        /**
         * 设备类型
         */
        private String deviceType;

        /**
         * 分享状态
         */
        private Integer shareStatus;

        /**
         * wifi 是否开启
         */
        private Boolean isWifiOpen;

        /**
         * 图片 Base64 数据
         */
        private String imageBase64;

        /**
         * 隐私协议签约状态
         */
        private Boolean privacySignState;

        /**
         * 运行后台状态
         */
        private Boolean runBackgroundState;

        /**
         * 消息通知权限状态
         */
        private Boolean notificationServiceState;

        /**
         * 版本名
         */
        private String versionName;

        /**
         * 是否有导航栏
         */
        private Boolean hasNavigationBar;
        /**
         * 导航栏高度
         */
        private Float navigationBarHeight;
        /**
         * 导航栏宽度
         */
        private Float navigationBarWidth;
        /**
         * 沉浸式状态栏高度
         */
        private Float statusBarHeight;

        /**
         * 号码认证 Token
         */
        private String  numberAuthToken;
        /**
         * 号码认证 邀请码
         */
        private String  numberAuthInvitationCode;
        /**
         * 是否是 用其他手机号 进行的 号码认证
         */
        private Boolean  isOtherNumberAuth;

        /**
         * 业务编号
         */
        private String id;

        /**
         * 子 T Bean
         */
        private T bean;

    }

}
