/*
 * Shares text, images, web links and a mini program card to WeChat. It also supplies helpers that
 * encode bitmaps as PNG bytes and load images from disk or over HTTP. Every share builds a
 * WXMediaMessage, wraps it in a SendMessageToWX.Req and sends it through one static IWXAPI that is
 * registered on first use. Thumbnails are scaled from a source bitmap, and bmpToByteArray encodes
 * them before sending.
 */
package com.ralnetra.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralnetra.common.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.sfrog.zcj.base.BaseApplication;
import com.sfrog.zcj.util.SaveUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享帮助类
 */
public class WxShareUtil {
    /**
     * The text, image and link shares write these values straight into req.scene. WXApplets always
     * uses 0, the same value as WECHAT_FRIEND.
     */
    public static int WECHAT_FRIEND = 0;// 微信好友
    public static int WECHAT_MOMENT = 1;// 微信朋友圈
    /**
     * This is one shared instance, created on first use by getWXAPI or WxUrlShare.
     */
    private static IWXAPI iwxapi;

    public static IWXAPI getWXAPI(Context context) {
        if (iwxapi == null) {
            // The first Context given is used to create the instance, and later calls reuse that
            // instance whatever Context they pass.
            iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
            iwxapi.registerApp("YOUR_WX_APP_ID");
        }
        return iwxapi;
    }

    /**
     * 微信分享文本
     */
    public static void WxTextShare(Context context, String content, int shareType) {
        //初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = shareType;
        //调用api接口，发送数据到微信
        getWXAPI(context).sendReq(req);
    }

    /**
     * 微信分享，图片
     */
    public static void WxBitmapShare(Context context, Bitmap bitmap, int shareType) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        bitmap.recycle();
        // Passing true recycles the thumbnail once its PNG bytes have been taken.
        wxMediaMessage.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        //transaction字段用于唯一标识一个请求
        req.message = wxMediaMessage;
        req.scene = shareType;
        //调用api接口，发送数据到微信
        getWXAPI(context).sendReq(req);
    }

    /**
     * 微信分享，链接
     */
    public static void WxUrlShare(String url, String title, String content, int shareType) {
        // Unlike the other shares, this one takes no Context, so the shared instance is created
        // from the application context if no earlier call has made it.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance().getApplicationContext(), "YOUR_WX_APP_ID", false);
            iwxapi.registerApp("YOUR_WX_APP_ID");
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.app_logo);
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 60, 60, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = shareType;
        //调用api接口，发送数据到微信
        iwxapi.sendReq(req);
    }


    /**
     * 分享小程序，路径中带上当前用户id作为分享人id
     */
    public static void WXApplets(Context context, String title, String content, String img) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "https://www.app.example"; // 兼容低版本的网页链接
        miniProgramObject.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObject.withShareTicket = true;
        // The sharer's id is appended as a query parameter. For example, a saved userId of 42
        // yields /pages/homePage/homePage?shareId=42.
        miniProgramObject.path = "/pages/homePage/homePage" + "?shareId=" + SaveUtils.getString("userId");            //分享人id
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;                    // 小程序消息title
        msg.description = content;                // 小程序消息desc
        Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.app_logo);
        // The mini program cover uses a 200x200 copy of the logo, larger than the link and image
        // thumbnails.
        Bitmap thumbImg = Bitmap.createScaledBitmap(thumb, 200, 200, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbImg, true);  // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = 0;  // 会话(WXSceneSession)
        getWXAPI(context).sendReq(req);
    }


    //判断是否符合操作条件
    private static boolean judgeCanGo(Context context) {
        //获取IWXAPI实例
        getWXAPI(context);
        // The getWXAPI call above ensures iwxapi is set before this check. If WeChat is missing,
        // the user sees a toast and false is returned.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信应用");
            return false;
        }
        return true;
    }

    //加载本地图片
    public static Bitmap openImage(String path) {
        Bitmap bitmap = null;
        try {
            //读取一个本地图片，并将其转为一个 Bitmap
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
            // Returns null when the file is missing or cannot be read. decodeStream also returns
            // null for data it cannot decode.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 描述 Bitmap转化成字节流，传给微信SDK
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        //ByteArrayOutputStream字节数组输出流--在内存中创建一个字节数组缓冲区，所有发送到输出流的数据保存在该字节数组缓冲区
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //PNG是一种无损压缩格式，quality参数对PNG无影响
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The bitmap is recycled only after compress has written the bytes, so the returned array
        // stays valid. Pass false to keep using the bitmap.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取bitmap对象(线程操作)
     *
     * @return bitmap
     */
    public static Bitmap getBitmap(String imgPath) {
        try {
            URL url = new URL(imgPath);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // Setting up the connection waits at most 5000 ms.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                try {
                    // On HTTP 200 the response body is decoded, and the result may be null for
                    // undecodable data. The stream is closed and the connection released in
                    // finally, even when decoding throws.
                    return BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                    httpURLConnection.disconnect();
                }
            } else {
                // Any status other than 200, such as 404, falls back to the bundled app logo, so
                // the caller still gets a bitmap.
                Bitmap bmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getApplicationContext().getResources(), R.mipmap.app_logo);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                return bmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions such as a malformed URL or a connect timeout also fall back to the app
            // logo instead of propagating.
            Bitmap bmp = BitmapFactory.decodeResource(BaseApplication.getInstance().getApplicationContext().getResources(), R.mipmap.app_logo);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return bmp;
        }
    }
}
