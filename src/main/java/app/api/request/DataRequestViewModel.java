package app.api.request;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import core.common.base.support.net.NetworkConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class DataRequestViewModel extends AndroidViewModel {

    public DataRequestViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the part as a multipart form; the callback runs on the HTTP thread.
     */
    public void fetchData(String url, MultipartBody.Part part, ResultCallback callback) {
        Request request = new Request.Builder().url(url)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part).build())
                .build();
        NetworkConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        callback.onSuccess(r.body().string());
                    } else {
                        callback.onFailure(r.code() + " " + r.message());
                    }
                }
            }
        });
    }
}
