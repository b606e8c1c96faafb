package core.house.app.event;

public class EventKeys {

    /**
     * Event carrying the name of a JavaScript function for the web page to call.
     */
    public static final String JS_CALLBACK = "js_callback";
}
