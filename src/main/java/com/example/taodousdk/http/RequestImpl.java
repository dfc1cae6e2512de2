/*
 * Builds and sends every ad-server request. Each public method adds its own fields to the shared
 * app fields from params. post then encodes them as a form body, sends it on a ThreadService
 * thread and parses the JSON reply. A request with a listener gets back exactly one of onSuccess
 * or onFail through TDSDK's handler. initSdk, adStat and the two uploads pass no listener, so
 * their results and failures are dropped. The only state is the eager singleton.
 */
package com.example.taodousdk.http;

import android.content.Context;

import com.example.taodousdk.BaseRequest;
import com.example.taodousdk.Config;
import com.example.taodousdk.TDSDK;
import com.example.taodousdk.platform.Configplatform;
import com.example.taodousdk.utils.TDError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告服务器接口：表单参数 POST，应答为 {"code":0,"msg":"","data":...}，code 非 0 为失败。
 */
public class RequestImpl implements BaseRequest {

    /**
     * post only ever calls onSuccess or onFail. onSuccess gets one element: the reply's data
     * value, which is null when that field is absent.
     */
    public interface RequestListener {
        void onSuccess(Object... obj);

        void onOtherAd(String json);

        void onFail(int errorCode, String errorMsg);
    }

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final RequestImpl instance = new RequestImpl();

    public static RequestImpl getInstance() {
        return instance;
    }

    /**
     * 每个请求都带的应用信息
     */
    private Map<String, Object> params() {
        // TDSDK fields are read on every call, so values set after the first request are picked
        // up.
        TDSDK sdk = TDSDK.getInstance();
        // Insertion order is kept, so the body always starts with appid, appKey, pkgname and
        // sdkVersion, followed by the request's own fields.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appid", sdk.appid);
        params.put("appKey", sdk.appKey);
        params.put("pkgname", sdk.pkgname);
        params.put("sdkVersion", Config.SDKVERSION);
        return params;
    }

    /**
     * A null argName sends slotId alone and ignores arg; reqNativeAd and reqDrawNativeAd pass null
     * together with 0.
     */
    private void adRequest(String url, String slotId, String argName, int arg, RequestListener listener) {
        Map<String, Object> params = params();
        params.put("slotId", slotId);
        if (argName != null) {
            params.put(argName, arg);
        }
        post(url, params, listener);
    }

    /**
     * 在后台线程请求，结果交给主线程上的 listener（可为 null）
     */
    private void post(final String url, final Map<String, Object> params, final RequestListener listener) {
        // Each request gets its own pool thread, so nothing orders concurrent requests and replies
        // can arrive in any order.
        ThreadService.execut(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                Object data = null;
                try {
                    StringBuilder body = new StringBuilder();
                    // Values go through String.valueOf before encoding, so a null value is sent as
                    // the text null, and keys are written unencoded. Example: slotId "a b" becomes
                    // slotId=a+b.
                    for (Map.Entry<String, Object> e : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each time out after five seconds; a timeout lands in
                    // the generic catch as ERROR_NETWORK.
                    con.setConnectTimeout(5 * 1000);
                    con.setReadTimeout(5 * 1000);
                    con.setRequestMethod("POST");
                    // getOutputStream throws unless output was turned on before it.
                    con.setDoOutput(true);
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream os = con.getOutputStream();
                    os.write(body.toString().getBytes("UTF-8"));
                    os.close();
                    // An HTTP error status makes getInputStream throw an IOException, which is
                    // also reported as ERROR_NETWORK.
                    InputStream is = con.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        bytes.write(buffer, 0, len);
                    }
                    is.close();
                    JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
                    // A reply without code counts as ERROR_INSIDE, not as success; any other
                    // non-zero code goes to onFail unchanged.
                    code = reply.optInt("code", TDError.ERROR_INSIDE);
                    msg = reply.optString("msg");
                    data = reply.opt("data");
                } catch (org.json.JSONException e) {
                    code = TDError.ERROR_INSIDE;
                    msg = e.toString();
                } catch (Exception e) {
                    code = TDError.ERROR_NETWORK;
                    msg = e.toString();
                }
                if (listener == null) {
                    return;
                }
                // The values are copied into finals because code, msg and data are assigned on
                // several paths, and the inner Runnable cannot capture them directly.
                final int resultCode = code;
                final String resultMsg = msg;
                final Object resultData = data;
                TDSDK.getInstance().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Zero is the only success code, and data may still be null here.
                        if (resultCode == 0) {
                            listener.onSuccess(resultData);
                        } else {
                            listener.onFail(resultCode, resultMsg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initSdk(Context context) {
        // Sends only the app fields, and the reply is ignored.
        post(Config.ReqInit, params(), null);
    }

    @Override
    public void getBannerAd(Context context, String adid, int adCount, RequestListener requestListener) {
        // The get methods post to Configplatform URLs and the req methods post to Config URLs;
        // both kinds go through adRequest.
        adRequest(Configplatform.GetBannerAd, adid, "adCount", adCount, requestListener);
    }

    @Override
    public void getDrawNativeAd(Context context, String adid, int adCount, RequestListener requestListener) {
        adRequest(Configplatform.GetDrawNativeAd, adid, "adCount", adCount, requestListener);
    }

    @Override
    public void getFullVideoAd(Context context, String slotId, int screenOrientation, RequestListener requestListener) {
        adRequest(Configplatform.GetFullVideoAd, slotId, "screenOrientation", screenOrientation, requestListener);
    }

    @Override
    public void getNativeAd(Context context, String slotId, int nativeAdType, RequestListener requestListener) {
        adRequest(Configplatform.GetNaturalAd, slotId, "nativeAdType", nativeAdType, requestListener);
    }

    @Override
    public void getRewardVideoAd(Context context, String slotId, int screenOrientation, RequestListener requestListener) {
        adRequest(Configplatform.GetRewardVideoAd, slotId, "screenOrientation", screenOrientation, requestListener);
    }

    @Override
    public void getScreenAd(Context context, String posId, int nativeAdType, RequestListener requestListener) {
        adRequest(Configplatform.GetScreenAd, posId, "nativeAdType", nativeAdType, requestListener);
    }

    @Override
    public void getSplashAd(Context context, String posId, int preloadTime, RequestListener requestListener) {
        adRequest(Configplatform.GetSplashAd, posId, "preloadTime", preloadTime, requestListener);
    }

    @Override
    public void reqBannerAd(Context context, String adid, int adCount, RequestListener requestListener) {
        adRequest(Config.ReqBannerAd, adid, "adCount", adCount, requestListener);
    }

    @Override
    public void reqDrawNativeAd(Context context, String adid, RequestListener requestListener) {
        adRequest(Config.ReqDrawNativeAd, adid, null, 0, requestListener);
    }

    @Override
    public void reqFullScreenAd(Context context, String slotId, int screenOrientation, RequestListener requestListener) {
        adRequest(Config.ReqFullScreenAd, slotId, "screenOrientation", screenOrientation, requestListener);
    }

    @Override
    public void reqNativeAd(Context context, String slotId, RequestListener requestListener) {
        adRequest(Config.ReqNaturalAd, slotId, null, 0, requestListener);
    }

    @Override
    public void reqRewardAd(Context context, String adid, int adtype, RequestListener requestListener) {
        // The extra field is named adtype here, while reqSplashAd names it adId.
        adRequest(Config.ReqRewardAd, adid, "adtype", adtype, requestListener);
    }

    @Override
    public void reqScreenAd(Context context, String adid, int adCount, RequestListener requestListener) {
        adRequest(Config.ReqScreenAd, adid, "adCount", adCount, requestListener);
    }

    @Override
    public void reqSplashAd(Context context, String adid, int adId, RequestListener requestListener) {
        adRequest(Config.ReqSplashAd, adid, "adId", adId, requestListener);
    }

    @Override
    public void adStat(String posId, int adtype, int action, int showtype, JSONObject jsonObject, int adn, String reason) {
        // Every field is added even when null, so a null jsonObject or reason reaches the server
        // as the text null.
        Map<String, Object> params = params();
        params.put("posId", posId);
        params.put("adtype", adtype);
        params.put("action", action);
        params.put("showtype", showtype);
        params.put("jsonObject", jsonObject);
        params.put("adn", adn);
        params.put("reason", reason);
        post(Config.StatAd, params, null);
    }

    /**
     * 上传错误信息。失败时不再上报，免得 LogUtils.ex 循环
     */
    public void uploadErrorData(String error) {
        Map<String, Object> params = params();
        params.put("error", error);
        post(Config.UploadErrorData, params, null);
    }

    public void uploadLoadFileTime(int adId, String fileUrl, long time) {
        Map<String, Object> params = params();
        params.put("adId", adId);
        params.put("fileUrl", fileUrl);
        params.put("time", time);
        post(Config.UploadLoadFileTime, params, null);
    }
}
