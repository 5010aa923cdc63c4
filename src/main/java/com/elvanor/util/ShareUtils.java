/*
 * Shares content to WeChat, QQ and other installed apps. shareToWeChat builds a text or web-page
 * message, optionally attaches a thumbnail decoded through BitmapUtils and shrunk by
 * compressThumbnail, and sends it to a chat or the timeline. shareToApp routes an integer choice
 * to WeChat or to an explicit share activity. shareToQQ hands the title, summary and link to the
 * QQ SDK.
 */
package com.elvanor.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;

import com.elvanor.app.JobApp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 第三方分享的工具类
 */
public class ShareUtils {

    private static String TAG = "ShareUtils";

    /**
     * 压缩图片为80x80的缩略图
     */
    private static byte[] compressThumbnail(Bitmap b, boolean isRecycled) {
        // Draws the top-left square of the source, sized by its shorter side, scaled into an 80x80
        // RGB_565 bitmap. For example, a 300x200 image gives a 200x200 source square.
        int newWidth = 80;
        int newHeight = 80;
        Bitmap shareBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        int width = b.getHeight() > b.getWidth() ? b.getWidth() : b.getHeight();
        int hight = width;
        while (true) {
            Rect src = new Rect(0, 0, width, hight);
            Rect dst = new Rect(0, 0, newWidth, newHeight);
            canvas.drawBitmap(b, src, dst, null);
            // When isRecycled is true, the caller's bitmap is recycled and must not be used
            // afterward. The thumbnail bitmap is always recycled once encoded.
            if (isRecycled) {
                b.recycle();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            shareBitmap.recycle();
            byte[] bytes = baos.toByteArray();
            try {
                baos.close();
                // The loop ends here with the JPEG bytes; it repeats only if close throws.
                AppConfig.logInfo("flag", "bmpbmpbmpbmp" + bytes.length);
                return bytes;
            } catch (Exception e) {
                e.printStackTrace();
                // 失败时以原图高度为边长重试
                width = b.getHeight();
                hight = b.getHeight();
            }
        }
    }

    /**
     * 分享到微信，sceneId 为 "3" 时发给好友，为 "4" 时发到朋友圈
     */
    public static void shareToWeChat(Context context, String title, String summary, String filePath, String url, String sceneId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        Bitmap shareBitmap = null;

        WXMediaMessage msg = new WXMediaMessage();
        // With no url the message is plain text carrying the summary. With a url it is a web page
        // whose extInfo also holds the summary.
        if (StringUtil.isEmpty(url)) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = summary;
            msg = new WXMediaMessage(textObj);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            webpage.extInfo = summary;
            msg = new WXMediaMessage(webpage);
        }
        if (!StringUtil.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing file shows a toast, but the message is still sent, just without a
            // thumbnail.
            if (!file.exists()) {
                AppConfig.logInfo("flag", "file.exists()");
                ToastUtils.showToast(context, "图片不存在");
            } else {
                WXImageObject imgObj = new WXImageObject();
                imgObj.setImagePath(filePath);
                // The whole file is decoded with BitmapUtils' size-based sampling, and this bitmap
                // becomes the thumbnail source below.
                shareBitmap = BitmapUtils.decodeBitmapFromPath(filePath);
            }
        }
        msg.title = title;
        msg.description = summary;
        if (shareBitmap != null) {
            AppConfig.logError("share", "========bmp=======");
            // False keeps the decoded bitmap alive, because setThumbImage uses it on the next
            // line.
            byte[] thumbnail = compressThumbnail(shareBitmap, false);
            msg.thumbData = thumbnail;
            msg.setThumbImage(shareBitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds labels the request's transaction.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene "3" sends to a chat. Scene "4" sends to the timeline only when
        // getWXAppSupportAPI() reports at least the fixed value 0x21020001; otherwise a toast
        // appears and nothing is sent. Any other sceneId leaves the scene at its default.
        if ("3".equals(sceneId)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if ("4".equals(sceneId)) {
            api.getWXAppSupportAPI();
            if (0x21020001 <= api.getWXAppSupportAPI()) {
                AppConfig.logInfo("tag", "" + api.getWXAppSupportAPI());
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                ToastUtils.showToast(context, "微信4.2以上才支持分享到朋友圈");
                return;
            }
        }
        api.sendReq(req);
    }

    /**
     * 调用第三方分享：0微信好友;1不处理;2微信朋友圈;其他按下标启动对应应用的分享界面
     */
    public static void shareToApp(Context context, int type, String content) {
        AppConfig.logError(TAG, "=======share======");
        switch (type) {
            case 0://微信好友
                // Both WeChat cases pass a fixed title, summary and link with an empty file path,
                // so no thumbnail is attached.
                shareToWeChat(context, "微信分享", "一个教你认清社会，感知人性的网视世界", "", "http://www.share.example/", "3");
                break;
            case 1://不处理
                break;
            case 2://微信朋友圈
                shareToWeChat(context, "朋友圈分享", "一个教你认清社会，感知人性的网视世界", "", "http://www.share.example/", "4");
                break;
            default:
                // These are parallel arrays: type picks the package and activity at the same
                // index, so a type below 0 or above 6 throws ArrayIndexOutOfBoundsException.
                String[] packages = {
                        "com.tencent.mm",
                        "",
                        "com.tencent.mm",
                        "",
                        "com.tencent.mobileqq",
                        "com.qzone",
                        "com.sina.weibo",
                };
                String[] classes = {
                        "com.tencent.mm.ui.tools.ShareImgUI",
                        "",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI",
                        "",
                        "com.tencent.mobileqq.activity.JumpActivity",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity",
                        "com.sina.weibo.composerinde.ComposerDispatchActivity",
                };
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "新星传媒");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                // NEW_TASK lets a non-Activity context start the share screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The explicit component skips the chooser, so startActivity throws
                // ActivityNotFoundException if the target activity is not installed.
                intent.setComponent(new ComponentName(packages[type], classes[type]));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * QQ分享
     */
    public static void shareToQQ(Activity activity, String title, String content, String url) {
        // The request bundle carries the title, summary and target URL with a fixed req_type
        // value.
        Tencent qqtencent = Tencent.createInstance("YOUR_QQ_SHARE_APP_ID", JobApp.getInstance());
        final Bundle params = new Bundle();
        params.putInt("req_type", 10001);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        qqtencent.shareToQQ(activity, params, new QQEmptyListener());
    }

}
