/*
 * Lets the page use the microphone in two ways. speechSynthesis records speech through the
 * SpeechRecognizer and streams volume levels, then the final recognized text. startVoice and
 * stopVoice call into b_2.d(); the volume and file values handed to its lambdas are forwarded to
 * the page. One request can get many replies; all of them reuse the same params and the same
 * payload object, so a field set for an earlier reply, such as msg, is still present in later
 * ones.
 */
package cn.ixmevo.house.web.jsInterface;

import android.Manifest;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import common.toolkit.core.codec.FileUtils;
import core.common.base.support.utils.storage.FileManager;
import core.common.base.support.utils.message.ToastUtil;
import common.app.business.helper.speech.SpeechResultParser;
import core.common.feature.device.permission.PermissionRationale;

import cn.ixmevo.house.data.bean.web.WebPassBean;
import cn.ixmevo.house.ui.web.WebViewActivity;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import d.r.a.a.b_2;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInterface implements Serializable {

    public static final String HEADER = "xj_voice";
    private static final long serialVersionUID = -8163535484167277426L;
    /**
     * voiceType values that tell the page what kind of reply it got: 0 is a volume level, 1 is
     * text read from a file, 2 is recognized speech.
     */
    private static final int VOICE_TYPE_VOLUME = 0;
    private static final int VOICE_TYPE_FILE = 1;
    private static final int VOICE_TYPE_CHARACTERS = 2;
    WebViewActivity activity;
    /**
     * Replaced on every granted speechSynthesis call, and cancelled and destroyed after the last
     * result or an error.
     */
    SpeechRecognizer recognizer;

    public VoiceInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before startListening, because it assigns the recognizer field that the listener
     * and later cleanup use.
     */
    final void initRecognizer() {
        recognizer = SpeechRecognizer.createRecognizer(activity, code -> ToastUtil.show("初始化失败"));
        // Speech endpoint timeouts in ms, and results without punctuation
        recognizer.setParameter("vad_bos", "8000");
        recognizer.setParameter("vad_eos", "1000");
        recognizer.setParameter("asr_ptt", "0");
    }

    @JavascriptInterface
    public void speechSynthesis(String params) {
        WebPassBean.DataBean<String> webPassBean = new WebPassBean.DataBean<>();
        XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("申请语音及媒体文件存储功能，为您提供语音交互、转义功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // If only some permissions were granted, the method stops here with no
                        // reply and no recognizer.
                        if (!allGranted) return;
                        initRecognizer();
                        // Partial results keyed by sentence number, joined in arrival order
                        LinkedHashMap<String, String> characters = new LinkedHashMap<>();
                        // The calls below run during one listening session: volume and
                        // begin-of-speech replies go out as they happen, and the text reply is
                        // sent only at the end.
                        recognizer.startListening(new RecognizerListener() {
                            @Override
                            public void onVolumeChanged(int volume, byte[] data) {
                                // Every volume change sends a 200 reply with type 0, so the page
                                // can get many of these per session.
                                webPassBean.setVoiceType(VOICE_TYPE_VOLUME);
                                webPassBean.setVoiceVolume(volume);
                                activity.respond(params, 200, webPassBean);
                                ToastUtil.show("onVolumeChanged: 音量大小：" + volume);
                            }

                            @Override
                            public void onBeginOfSpeech() {
                                webPassBean.setMsg("开始语音识别");
                                activity.respond(params, 200, webPassBean);
                                ToastUtil.show("onBeginOfSpeech: " + "开始说话");
                            }

                            @Override
                            public void onEndOfSpeech() {
                                ToastUtil.show("onEndOfSpeech: " + "结束说话");
                            }

                            @Override
                            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                                String text = SpeechResultParser.parse(recognizerResult.getResultString());
                                String sn = null;
                                try {
                                    JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
                                    // optString gives "" when the result has no "sn" field.
                                    sn = resultJson.optString("sn");
                                } catch (JSONException e) {
                                    webPassBean.setMsg(e.getMessage());
                                    activity.respond(params, 400, webPassBean);
                                    ToastUtil.show("onResult：" + e);
                                }
                                // Each partial result is stored under its sentence number. Putting
                                // an existing key replaces its text but keeps its first position.
                                // Example: sn "1" gives "hello " and sn "2" gives "world", so the
                                // joined text is "hello world"; a later sn "1" with "hi " makes it
                                // "hi world".
                                characters.put(sn, text);
                                StringBuilder resultBuffer = new StringBuilder();
                                for (String key : characters.keySet()) {
                                    resultBuffer.append(characters.get(key));
                                }
                                // Only the last result sends the joined text as type 2. The
                                // recognizer is then cancelled and destroyed, so the next call
                                // builds a new one.
                                if (isLast) {
                                    webPassBean.setVoiceType(VOICE_TYPE_CHARACTERS);
                                    webPassBean.setVoiceContent(new String(resultBuffer));
                                    activity.respond(params, 200, webPassBean);
                                    recognizer.cancel();
                                    recognizer.destroy();
                                    ToastUtil.show("onResult: " + webPassBean);
                                }
                            }

                            @Override
                            public void onError(SpeechError error) {
                                // Any recognizer error ends the session: the description goes to
                                // the page in a 400 reply and the recognizer is released.
                                webPassBean.setMsg(error.getErrorDescription());
                                activity.respond(params, 400, webPassBean);
                                recognizer.cancel();
                                recognizer.destroy();
                                ToastUtil.show("onError：" + error.getErrorDescription());
                            }

                            @Override
                            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                                // For this one event type, the session_id from the bundle is shown
                                // in a toast; other events are ignored.
                                if (20001 == eventType) {
                                    String sid = obj.getString("session_id");
                                    ToastUtil.show("onEvent: session id =" + sid);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用麦克风权限");
                        }
                        webPassBean.setMsg("未授权麦克风权限");
                        activity.respond(params, 400, webPassBean);
                    }
                });
    }

    @JavascriptInterface
    public void startVoice(String params) {
        WebPassBean.DataBean<String> webPassBean = new WebPassBean.DataBean<>();
        XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionRationale("申请语音及媒体文件存储功能，为您提供语音交互、转义功能"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // As in speechSynthesis, a partial grant returns with no reply.
                        if (!allGranted) return;
                        webPassBean.setMsg("录音开启成功");
                        b_2.d().o(volume -> handleVolume(webPassBean, params, volume));
                        b_2.d().n(file -> handleFile(webPassBean, params, file));
                        b_2.d().r();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                            ToastUtils.show("请手动开启应用麦克风权限");
                        }
                        webPassBean.setMsg("未授权麦克风权限");
                        activity.respond(params, 400, webPassBean);
                    }

                    private void handleVolume(WebPassBean.DataBean<String> webPassBean, String params, int volume) {
                        // Sends a type 0 reply with the current volume.
                        webPassBean.setVoiceType(VOICE_TYPE_VOLUME);
                        webPassBean.setVoiceVolume(volume);
                        activity.respond(params, 200, webPassBean);
                        ToastUtil.show("当前正在说话，音量大小：" + volume);
                    }

                    private void handleFile(WebPassBean.DataBean<String> webPassBean, String params, File file) {
                        // Reads the file as text into voiceContent and sends a type 1 reply. The
                        // file is deleted only after its text has been read and the reply sent.
                        webPassBean.setVoiceType(VOICE_TYPE_FILE);
                        webPassBean.setVoiceContent(FileUtils.readText(file));
                        activity.respond(params, 200, webPassBean);
                        FileManager.deleteFile(file);
                    }
                });
    }

    @JavascriptInterface
    public void stopVoice(String params) {
        // Ignores params and sends no reply of its own.
        b_2.d().s();
    }
}
