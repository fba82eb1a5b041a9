/*
 * Runs a contacts-provider query for phone entries on a new thread. It builds a JSON array with
 * one object per number and sends the array to Unity once the cursor is closed. A contact with
 * several numbers gives one entry per number.
 */
package cn.j.lib.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import cn.j.lib.JcnApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.unity3d.player.UnityPlayer;

/**
 * Reads the phone's contacts and hands them to Unity.
 */
public class ContactUtils {

    /**
     * Off the calling thread, sends Unity ContactsCtrl.OnContactsList with a JSON list of
     * {"name", "phone"}; the list is empty without READ_CONTACTS.
     */
    public static void getMobileContacts() {
        new Thread(() -> {
            JsonArray contacts = new JsonArray();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            try (Cursor cursor = JcnApplication.getAppContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
                // query can return null, and then the loop never runs and an empty array is sent.
                while (cursor != null && cursor.moveToNext()) {
                    JsonObject contact = new JsonObject();
                    contact.addProperty("name", cursor.getString(0));
                    String phone = cursor.getString(1);
                    // Spaces and hyphens are stripped, so "12-34 56" becomes "123456", and a null
                    // number becomes "".
                    contact.addProperty("phone", phone == null ? "" : phone.replaceAll("[\\s-]", ""));
                    contacts.add(contact);
                }
            } catch (SecurityException e) {
                // After a SecurityException, the send below still runs, with whatever was
                // gathered.
                e.printStackTrace();
            }
            // The message is sent from this worker thread, not from Unity's.
            UnityPlayer.UnitySendMessage("ContactsCtrl", "OnContactsList", contacts.toString());
        }).start();
    }
}
