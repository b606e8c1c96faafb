package common.app.business.helper.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechResultParser {

    /**
     * Text of a recognition result {"ws":[{"cw":[{"w":"word"}, ...]}, ...]}: the first candidate of each word;
     * what was read so far when the JSON is broken.
     */
    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // keep the words read
        }
        return text.toString();
    }
}
