/*
 * Starts Tencent authorization through OpenAuthShareManager as soon as it is created. It then
 * passes the returned activity result to the Tencent SDK and closes itself. A non-empty JSON
 * response on completion goes to OpenAuthShareManager.initOpenidAndToken. Errors, cancellation and
 * warnings are ignored.
 */
package cn.j.lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.j.lib.auth.OpenAuthShareManager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class TencentEntryActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenAuthShareManager.getInstance().authTencent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK decodes the result and calls loginListener. The activity finishes whatever the
        // outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        finish();
    }

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o == null) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) o;
            // An empty JSON object is treated like no response, so the stored openid and token are
            // left unchanged.
            if (jsonResponse != null && jsonResponse.length() == 0) {
                return;
            }
            doComplete(jsonResponse);
        }

        protected void doComplete(JSONObject values) {
            OpenAuthShareManager.initOpenidAndToken(values);
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {


        }

        @Override
        public void onWarning(int i) {

        }
    };

}
