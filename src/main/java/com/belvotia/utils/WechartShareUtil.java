/*
 * Builds a WeChat web-page message from the url, title and description, adds a scaled thumbnail
 * when a picture is given, and sends it through the IWXAPI the caller passes in. The singleton
 * holds no state, so getInstance only spares creating new objects.
 */
package com.belvotia.utils;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a web page to WeChat.
 */
public class WechartShareUtil {

    /**
     * Side of the square thumbnail sent with the page, in pixels.
     */
    private static final int THUMB_SIZE = 120;

    private static WechartShareUtil instance;

    private WechartShareUtil() {
    }

    public static synchronized WechartShareUtil getInstance() {
        if (instance == null) {
            instance = new WechartShareUtil();
        }
        return instance;
    }

    /**
     * @param url         the page opened from the shared card
     * @param bitmap      picture of the card (may be null)
     * @param title       title of the card
     * @param description text under the title
     * @param scene       SendMessageToWX.Req.WXSceneSession (0, a chat) or WXSceneTimeline (1, Moments)
     * @return whether WeChat accepted the request (false when WeChat is not installed)
     */
    public boolean shareWebpageByNetWork(String url, Bitmap bitmap, String title, String description,
                                         int scene, IWXAPI api) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            // Scales to 120 by 120 whatever the source shape, so a 640x480 picture is squeezed
            // into a square.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adding the current time makes each request's transaction distinct, so a reply that
        // carries it back can be matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }
}
