/*
 * Receives callbacks from the push SDK's intent service and acts on three of them. A transmitted
 * message payload is parsed as JSON and opened as an app scheme. When the online state changes,
 * the tag list saved in preferences is compared with the list last confirmed as set. If they
 * differ, the list is sent to the SDK under a timestamp serial number kept in a static map. When
 * the SDK reports a set-tag result with that serial number and code 0, the stored JSON becomes the
 * confirmed list, so the next online change skips registration.
 */
package cn.j.lib.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.j.lib.JcnApplication;
import cn.j.lib.ui.activity.SchemeActivity;
import cn.j.lib.utils.CollectionUtils;
import cn.j.lib.utils.PreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JcnPushIntentService extends GTIntentService {
    public static final String TAG = JcnPushIntentService.class.getSimpleName();
    /**
     * Pending tag requests keyed by serial number, each holding the JSON of the tags sent. The map
     * is static, so all service instances share it, and both the register and result paths lock on
     * the class before touching it.
     */
    private static HashMap<String, String> completeTags = new HashMap<>();

    private static HashMap<String, String> getCompletedTags() {
        if (completeTags == null)
            completeTags = new HashMap<>();
        return completeTags;
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onReceiveMessageDataonReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkgName
                + "\ncid = " + cid);

        // Every received message opens a page; a null payload falls back to the default scheme.
        shouldClickNotification(payload);
    }

    /**
     * Opens the scheme given in the payload's "SC" field, or the home page by default.
     *
     * @param payload
     */
    private void shouldClickNotification(byte[] payload) {
        // Default used when the payload is null, is not JSON, or lacks either the OP or the SC
        // key.
        String scheme = "jcnyoyo://activity/home";
        if (payload != null) {
            String data = new String(payload);
            try {
                JSONObject jo = new JSONObject(data);
                // Both keys must be present, but only the value of SC is used, e.g.
                // {"OP":1,"SC":"abc"} opens abc.
                if (jo.has("OP") && jo.has("SC")) {
                    scheme = jo.get("SC").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SchemeActivity.openAppByScheme(this, scheme);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        if (!TextUtils.isEmpty(clientid)) {
            // Kept only when non-empty, so an empty id never overwrites an earlier one.
            JcnApplication.clientid = clientid;
        }
    }

    /**
     * 注册 tag
     *
     * @param context
     */
    private void registerTags(Context context) {
        if (context == null)
            return;

        // Desired tags, stored as a JSON string array; with none saved, nothing is registered.
        String tagsJson = PreferencesUtil.getPreferences("app_push_tags", "");
        if (TextUtils.isEmpty(tagsJson)) {
            Log.d(TAG, "TAG empty");
            return;
        }

        // The tag list confirmed by the last successful set-tag result, in the same JSON form.
        String lastTags = PreferencesUtil.getPreferences("app_push_succ_tags", "");
        Type typeOfDest = new TypeToken<List<String>>() {
        }.getType();
        List<String> tags = new Gson().fromJson(tagsJson, typeOfDest);
        // No confirmed list means tags were never set successfully, so they are sent.
        if (TextUtils.isEmpty(lastTags)) {
            Log.w(TAG, "no register");
            // 需要注册
            storeTargetTags(context, tags);
            return;
        } else {
            List<String> tempTags = new Gson().fromJson(lastTags, typeOfDest);
            // Equal lists skip the SDK call; what counts as equal, such as order, is decided by
            // CollectionUtils.compare.
            if (CollectionUtils.compare(tags, tempTags)) {
                Log.w(TAG, "tag the no difference..");
                return;
            } else {
                // 需要注册
                storeTargetTags(context, tags);
            }
        }
    }

    private void storeTargetTags(Context context, List<String> tags) {
        // The current time in milliseconds serves as the serial number that ties this request to
        // its later result. The tags are recorded under it before the call, so the result can find
        // what it confirms.
        String sn = String.valueOf(System.currentTimeMillis());
        getCompletedTags().put(sn, new Gson().toJson(tags));
        int result = PushManager.getInstance().setTag(context, convertTags(tags), sn);
        Log.d(TAG, "register tag：" + tags.toString() + " result:" + result);
    }

    /**
     * Wraps each name in a Tag in list order; an empty list gives an empty array.
     */
    private Tag[] convertTags(List<String> tags) {
        Tag[] tag = new Tag[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            Tag t = new Tag();
            t.setName(tags.get(i));
            tag[i] = t;
        }
        return tag;
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));

        // Holds the same class lock as setTagResult, so the pending map and the saved tags are not
        // read and written at once.
        synchronized (JcnPushIntentService.class) {
            registerTags(context);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();
        // As the casts show, this branch carries a set-tag result and the other carries feedback,
        // which is only logged.
        if (action == 10009) {
            synchronized (JcnPushIntentService.class) {
                setTagResult((SetTagCmdMessage) cmdMessage);
            }
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text;
        // The code only selects a log text; code 0 is the only one that changes state below.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u6210\u529f";
                break;
            case 20001:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, tag\u6570\u91cf\u8fc7\u5927, \u6700\u5927\u4e0d\u80fd\u8d85\u8fc7200\u4e2a";
                break;
            case 20002:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u9891\u7387\u8fc7\u5feb, \u4e24\u6b21\u95f4\u9694\u5e94\u5927\u4e8e1s\u4e14\u4e00\u5929\u53ea\u80fd\u6210\u529f\u8c03\u7528\u4e00\u6b21";
                break;
            case 20003:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u6807\u7b7e\u91cd\u590d";
                break;
            case 20004:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u670d\u52a1\u672a\u521d\u59cb\u5316\u6210\u529f";
                break;
            case 20006:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, tag \u4e3a\u7a7a";
                break;
            case 20008:
                text = "\u8fd8\u672a\u767b\u9646\u6210\u529f";
                break;
            case 20009:
                text = "\u8be5\u5e94\u7528\u5df2\u7ecf\u5728\u9ed1\u540d\u5355\u4e2d,\u8bf7\u8054\u7cfb\u552e\u540e\u652f\u6301!";
                break;
            case 20010:
                text = "\u5df2\u5b58 tag \u8d85\u8fc7\u9650\u5236";
                break;
            default:
                text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u672a\u77e5\u5f02\u5e38";
                break;
        }

        HashMap<String, String> completedTags = getCompletedTags();
        // A result whose sn is not pending is only logged.
        if (completedTags != null && completedTags.containsKey(sn)) {
            String content = completedTags.remove(sn);
            if (Integer.valueOf(code) == 0) {
                // On success the JSON sent under this sn becomes the confirmed list. All other
                // pending entries are dropped, so results for them are only logged.
                PreferencesUtil.putPreferences("app_push_succ_tags", content);
                completedTags.clear();
                Log.e(TAG, "setTagResult -> content = " + content + " sn = " + sn);
            }
        }
        Log.w(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the feedback fields.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = "
                + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Arrivals and clicks take no action here; pages are opened from transmitted messages instead.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

}
