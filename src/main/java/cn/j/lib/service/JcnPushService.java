/*
 * Extends the push SDK's PushService unchanged, under this app's own class name.
 */
package cn.j.lib.service;

import com.igexin.sdk.PushService;

public class JcnPushService extends PushService {
}
