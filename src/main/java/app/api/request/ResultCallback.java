package app.api.request;

public interface ResultCallback {

    void onSuccess(String data);

    void onFailure(String errorMsg);
}
