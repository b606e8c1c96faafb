package core.common.base.support.net;

import okhttp3.OkHttpClient;

public class NetworkConfig {
    private static final NetworkConfig INSTANCE = new NetworkConfig();

    //当前加载的H5地址
    public static String url;
    //更新服务器地址
    public static String updateUrl = System.getProperty("house.update.url", "http://localhost:8080/");

    private final OkHttpClient client = new OkHttpClient();

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
