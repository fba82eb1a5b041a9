/*
 * Declares an activity that adds no members to the platform Activity.
 */
package cn.j.lib.ui.activity;

import android.app.Activity;

public class SinaEntryActivity extends Activity  {
}
