/*
 * Exposes one method to page script that takes a JSON text, URL-decodes it first when it starts
 * with %, and runs the bridge dispatch on the UI thread with no api name, so the JSON itself must
 * name the api under its _api_ key.
 */
package com.lanvelor.fnweb;

import android.webkit.JavascriptInterface;

import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.lanvelor.fnweb.util.DebugLog;

import java.net.URLDecoder;

public class JsInterface {
    private JsBridge bridge = null;

    public JsInterface(JsBridge bridge) {
        this.bridge = bridge;
    }

    private FNParam parseParam(String data) {
        if (data != null && data.length() > 0 && data.startsWith("%")) {
            try {
                // On a decoding error the text is parsed as it arrived.
                data = URLDecoder.decode(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return new FNParam(data);
    }

    /**
     * The web view calls this off the UI thread; posting to it lets bridge actions touch views and
     * the activity.
     */
    @JavascriptInterface
    public void invoke(final String json) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("js invoke " + json);
        }

        FNSDK.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FNParam param = parseParam(json);
                bridge.invokeApi(null, param);
            }
        });
    }
}
