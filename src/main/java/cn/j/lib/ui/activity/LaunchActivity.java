/*
 * Starts JcnMainActivity and finishes at once, so this launcher entry does not stay on the back
 * stack.
 */
package cn.j.lib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(LaunchActivity.this, JcnMainActivity.class));
        finish();
    }
}
