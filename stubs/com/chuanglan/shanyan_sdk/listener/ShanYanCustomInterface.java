package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** ShanYan one-key login stand-in (see OneKeyLoginManager): a click on a custom view of the authorisation page. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
