/*
 * Sends image, web page and mini-program shares to WeChat through the shared WeixinUtil.wx_api.
 * Each method wraps the chosen media object in a WXMediaMessage, then puts that message in a
 * SendMessageToWX.Req with a scene and a transaction tag. For image files, checkVersionValid and
 * checkAndroidNotBelowN decide between a FileProvider content URI and a plain path. getFileUri
 * grants WeChat read access to that URI before it is handed over. Only the picture share catches
 * exceptions; the web and mini-program shares let them propagate.
 */
package com.beltenor.utils.wx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.beltenor.base.BaseApplication;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.WeixinUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

public class WxShare {

    /**
     * The bitmap is the thumbnail in both branches, and also the image itself when shareimage is
     * empty. It is recycled after conversion, so callers must not draw it afterwards. Any
     * exception, including one from a null bitmap, is printed and no request is sent.
     */
    public static void wechatPictureShareToSceneSession(final Bitmap bitmap,
                                                        final int scene,
                                                        final String imagetype,
                                                        final String shareimage) {
        try {

            WXImageObject imgObj = null;

            if (!StringUtil.isEmpty(shareimage)) {
                imgObj = new WXImageObject();
                // A newer WeChat on Android 7.0 or later gets a content URI string; otherwise the
                // raw path is used. If the file is missing or getFileUri fails, the image path is
                // set to null.
                if (checkVersionValid() && checkAndroidNotBelowN()) {
                    //微信版本支持FileProvider，且android版本不低于7.0
                    File mFile = new File(shareimage);
                    String fileUri = getFileUri(BaseApplication.getContext(), mFile);//获取文件的uri
                    imgObj.setImagePath(fileUri);//这里设置文件uri
                } else {
                    imgObj.setImagePath(shareimage);
                }

            } else {
                imgObj = new WXImageObject(bitmap);
            }

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.thumbData = AppUtils.bitmap2Bytes(bitmap);
            // Recycled only after its bytes have been taken for thumbData, which is why the
            // thumbnail line comes first.
            bitmap.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The imagetype argument serves as the transaction tag.
            req.transaction = imagetype;
            req.message = msg;
            req.scene = scene;
            WeixinUtil.wx_api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网页分享到微信
     *
     * @param webpageUrl
     * @param title
     * @param description
     * @param thump_icon
     */
    public static void wechatShareToSceneSession(String webpageUrl, String title, String description, byte[] thump_icon, final int scene, String transaction) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        msg.thumbData = thump_icon;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        WeixinUtil.wx_api.sendReq(req);
    }

    /**
     * 分享到微信或朋友圈
     * @param webpageUrl
     * @param title
     * @param description
     * @param thump_icon
     * @param scene
     * @param transaction
     * @param isMiniProgram 是否以小程序形式分享
     * @param mWeixinOriginId 小程序原始id
     * @param mWeixinFullPath 小程序路径
     * @param mWithShareTicket
     * @param mMiniprogramType
     */
    public static void wechatShareToSceneSession(String webpageUrl, String title, String description, byte[] thump_icon,
                                                 final int scene, String transaction,boolean isMiniProgram,String mWeixinOriginId,
                                                 String mWeixinFullPath,boolean mWithShareTicket,int mMiniprogramType) {
        // This branch does not use the scene and transaction arguments: the request always goes to
        // WXSceneSession, with a tag from buildTransaction.
        if(isMiniProgram){
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = mMiniprogramType;//正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = mWeixinOriginId;//填小程序原始id
            miniProgramObj.path = mWeixinFullPath; //填小程序路径
            miniProgramObj.withShareTicket = mWithShareTicket;

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title; // 展示的标题
            msg.description = description; // 描述
            msg.thumbData = thump_icon;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;

            WeixinUtil.wx_api.sendReq(req);
        }else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;

            msg.thumbData = thump_icon;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = transaction;
            req.message = msg;
            req.scene = scene;
            WeixinUtil.wx_api.sendReq(req);
        }

    }

    /**
     * Appends the current time in milliseconds to type, so "miniProgram" becomes "miniProgram"
     * followed by that number; a null type yields the number alone.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Returns null when the file is null or missing, or when creating the URI or granting the
     * permission throws. The authority must match a FileProvider the app declares; otherwise
     * getUriForFile throws and null is returned.
     */
    private static String getFileUri(Context context, File file){
        String fileUri = null;
        if(file!=null && file.exists()){
            try {
                //获取fileProvider路径的uri
                Uri uri = FileProvider.getUriForFile(context, "com.beltenor.fileprovider", file);
                //给目标应用一个临时的授权
                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileUri = uri.toString();

            } catch (Exception e) {
            }
        }
        return fileUri;
    }

    /**
     * 确认Android版本:Android7.0之后
     */
    private static boolean checkAndroidNotBelowN(){
        // API level 24 is Android 7.0.
        if(Build.VERSION.SDK_INT >= 24){
            return true;
        }
        return false;
    }

    /**
     * 确认微信版本支持FileProvider方式分享
     */
    private static boolean checkVersionValid(){
        // Compares the API level WeChat reports against a fixed minimum; below it, shares use the
        // plain file path.
        if(WeixinUtil.wx_api.getWXAppSupportAPI() >= 0x27000D00){
            return true;
        }
        return false;
    }
}
