/*
 * Gathers network diagnostics after a playback failure and uploads them with the error details as
 * one report. report() shows a loading dialog, arms a ten-second timer and starts a worker thread.
 * The worker pings the CDN domain, reads DNS content and, for http URLs, fetches the resource
 * headers. Whichever of the worker or the timer calls claimSubmit() first cancels the timer and
 * submits. The timer submits whatever fields are filled by then, with trigger_source "timer". The
 * returned promise resolves once the upload finishes, whether or not it succeeded.
 */
package com.beltenor.player.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.beltenor.base.BaseApplication;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.BoolBean;
import com.beltenor.promise.Promise;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.NeteaseNsTool;
import com.beltenor.utils.dialog.MumLoading;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.utils.netstate.NetworkUtils;
import com.beltenor.utils.sp.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PlayErrorUtil {

  private Activity ac;
  private String vid,play_url,qiniu_ping,play_page,dns_content,resource_headers,trigger_source;
  private boolean encrypt_status,file_exits;
  private String errorMsg;
  private Promise promise;
  private Timer timer;
  private TimerTask task;
  /**
   * Set by whichever path submits first (worker or timer) so the other one skips.
   */
  private boolean ping_status;//Ping状态

  /**
   * Synchronized so the worker thread and the timer thread cannot both win. The flag is never
   * reset, so each instance submits at most once.
   */
  private synchronized boolean claimSubmit() {
    if (ping_status) {
      return false;
    }
    ping_status = true;
    return true;
  }

  public PlayErrorUtil(Activity ac,
                       String vid,
                       String play_url,
                       boolean encrypt_status,
                       String play_page,
                       boolean file_exits,
                       String errorMsg) {
    this.ac = ac;
    this.vid = vid;
    this.play_url = play_url;
    this.encrypt_status = encrypt_status;
    this.play_page = play_page;
    this.file_exits = file_exits;
    this.errorMsg = errorMsg;
    promise = new Promise();
  }
  private Call<ResponseBody> callError;


  private void commitInfo(String vid,
                          String play_url,
                          String qiniu_ping,
                          boolean encrypt_status,
                          String play_page,
                          boolean file_exits,
                          String errorMsg,
                          String dns_content,
                          String resource_headers,
                          String trigger_source){
    // The dialog is shown through runOnUiThread because commitInfo runs on the worker thread or
    // the timer thread.
    ac.runOnUiThread(()-> MumLoading.getInstance().showLoading(ac,"正在上报错误..."));
    callError = BelteNorFactory.Companion.getInstance().generateService().submitPlayError(AppUtils.mapToJson(new HashMap(){{
      put("vid",vid);
      put("play_url",play_url);
      put("qiniu_ping",qiniu_ping);
      put("encrypt_status",""+encrypt_status);
      put("type","1");
      put("error",errorMsg);
      put("os_name","android"+"("+AppUtils.getPhoneBrand()+"，"+AppUtils.getPhoneModel()+")");
      put("os_version", AppUtils.getBuildVersion());
      put("play_page",play_page);
      put("file_exists",""+file_exits);
      put("dns_content",dns_content);
      put("trigger_source",trigger_source);
      put("resource_headers",resource_headers);
      put("app_version",AppUtils.getVersionName(BaseApplication.getContext()));
    }}));
    callError.enqueue(new CommonResponseCallback<BoolBean>(BoolBean.class) {

      @Override
      public void onDone(@NonNull BaseBean baseBean) {
        BoolBean bean = (BoolBean) baseBean;
        // A non-200 code in the body is passed to showMsg; the promise still resolves through
        // onAlways.
        if (bean.code != 200){
          showMsg(bean);
        }
      }

      @Override
      public void onAlways(BaseBean bean) {
        // Loading is hidden whether or not the server returned 200.
        MumLoading.getInstance().hideLoading();
        promise.resolve(null);
      }
    });

  }


  /**
   * 创建任务
   */
  private void initTimerTask() {
    timer = new Timer();
    task = new TimerTask() {
      @Override
      public void run() {
        if (claimSubmit()) {
          clearTask();
          trigger_source = "timer";//计时器触发
          commitInfo(vid,play_url,qiniu_ping,encrypt_status,play_page,
              file_exits,errorMsg,dns_content,resource_headers,trigger_source);
        }
      }
    };
    // The first run is after 10 s, then every 10 s. A run that claims the submission cancels the
    // timer, and if the worker claimed first the timer was already cancelled, so at most one timed
    // submission happens.
    timer.schedule(task,10000,10 *1000);
  }

  /**
   * 停止循环任务
   */
  public void clearTask(){
    if (null != timer){
      timer.cancel();
      timer = null;
    }
    if (null != task){
      task.cancel();
      task = null;
    }
  }


  public Promise report(){
    MumLoading.getInstance().showLoading(ac,"正在收集播放信息...");
    initTimerTask();
    new Thread(() -> {
      qiniu_ping = NetworkUtils.toPing(SPUtils.getString("cdn_domain"));
      dns_content = NeteaseNsTool.getDnsContent(SPUtils.getString("dns_tool"));
      // Headers are only requested for URLs starting with http. Otherwise, or when the returned
      // map is empty, resource_headers stays null.
      if (play_url.startsWith("http")){
        long send_head_time = System.currentTimeMillis();
        Map urlResourceResponseHeaders = NetworkUtils.getUrlResourceResponseHeaders(play_url);
        long receive_head_time = System.currentTimeMillis();
        if (!urlResourceResponseHeaders.isEmpty()){
          // Request time in seconds as a double, so a 1500 ms round trip becomes 1.5.
          urlResourceResponseHeaders.put("head_request_time",(receive_head_time - send_head_time)/1000.0);
          resource_headers = AppUtils.mapToJson(urlResourceResponseHeaders);
        }
      }
      // An empty trigger source marks a submission made by the worker, as opposed to the timer's
      // "timer".
      trigger_source = "";

      if (claimSubmit()){
        clearTask();
        commitInfo(vid,play_url,qiniu_ping,encrypt_status,play_page,file_exits,errorMsg,
            dns_content,resource_headers,trigger_source);
      }
    }).start();

    return promise;
  }
}
