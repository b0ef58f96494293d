/*
 * Scrolls a text overlay across the screen in repeated passes separated by random pauses. init()
 * sets the text and colour, measures the view and screen, then calls start(), which waits a random
 * delay before the first pass. Each pass's end callback starts the next pass while the running
 * flag is set. stop() clears the flag, cancels the current pass and hides the view, so callbacks
 * still queued find the flag false and do nothing.
 */
package com.beltenor.player.utils;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.beltenor.player.bean.MarqueeBean;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;

public class MarqueeUtil {
  private TextView textView;
  private MarqueeBean marqueeBean;

  private int screenWidth;
  private int screenHeight;
  private int viewWidth;
  private int viewHeight;
  /**
   * Scroll rate in pixels per second: durations divide distance by it, and delay seconds are
   * multiplied by it to get extra distance.
   */
  private int speed = 80;

  private boolean state = false;
  private TranslateAnimation animation;

  public MarqueeUtil(TextView textView,
                     MarqueeBean bean) {
    this.textView = textView;
    this.marqueeBean = bean;
  }


  private void _start() {
    textView.setVisibility(View.VISIBLE);
    // Random vertical offset from 0 up to screenWidth - viewHeight, used as both the start and end
    // Y so the text moves in a straight horizontal line.
    int startX = (int) ((screenWidth - viewHeight) * Math.random());
    int delay = getDelay();
    // With delay 5, speed 80, screenHeight 1920 and viewWidth 400, fromY is 400 and the X target
    // is -2320. The duration is 2320 / 80 = 29 s plus the 5 s delay, 34 s in all. The travel of
    // 2720 px over 34 s keeps the pace at speed, and the delay becomes off-screen travel time.
    int fromY = delay * speed;
    animation = new TranslateAnimation(viewWidth, -(fromY + screenHeight), startX, startX);
    int duration = (screenHeight + viewWidth) / speed;
    animation.setDuration((long) (duration + delay)*1000);
    Log.d("demoapp", "marquee delay: " + delay);
    animation.setInterpolator(new LinearInterpolator());
    textView.startAnimation(animation);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (!isRunning()){
          return;
        }
        startAnimation();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  private static int getColor(String color){
    if (StringUtil.isEmpty(color)){
      return Color.WHITE;
    }
    // Expects rgba(R,G,B,A): the five-character prefix and the closing bracket are cut off. R, G
    // and B are 0..255 integers. A is a 0..1 fraction that is scaled, rounded and packed into the
    // top byte, so 0.5 gives 128.
    String str = color.substring(5, color.length() - 1);
    String[] split = str.split(",");
    String R = split[0];
    String G = split[1];
    String B = split[2];
    String A = split[3];
    Float a = Float.valueOf(A);
    int rInt = (int) (255 * a + 0.5F);
    return (Integer.parseInt(R)) << 16|Integer.parseInt(G) << 8|Integer.parseInt(B)|rInt<<24;
  }

  private int getDelay(){
    // Whole seconds from min up to just below max; when max equals min the result is always min.
    return marqueeBean.getTimeIntervalMin() + (int)(Math.random() * ((marqueeBean.getTimeIntervalMax() - marqueeBean.getTimeIntervalMin())));
  }


  public void init(){
    textView.setText(marqueeBean.getMarqueeText());
    textView.setVisibility(View.VISIBLE);
    // The view is measured while visible but with fully transparent text, then hidden before the
    // real colour is applied.
    textView.setTextColor(getColor("rgba(255,255,255,0)"));
    viewWidth = AppUtils.getViewWidth(textView);
    viewHeight = AppUtils.getViewHeight(textView);
    screenWidth = AppUtils.getScreenWidth();
    screenHeight = AppUtils.getScreenHeight();
    textView.setVisibility(View.GONE);
    textView.setTextColor(getColor(marqueeBean.getMarqueeColor()));
    start();
  }


  public void start(){
    if (state){
      return;
    }
    state = true;
    textView.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isRunning()){
          return;
        }
        startAnimation();
      }
    },getDelay() * 1000);
  }

  private boolean isRunning(){
    return state;
  }

  private void startAnimation(){
    _start();
  }


  public void stop(){
    if (!state){
      return;
    }
    state = false;
    if (animation != null){
      animation.cancel();
      animation = null;
    }
    textView.setVisibility(View.GONE);
  }

  public MarqueeBean getMarqueeBean() {
    return marqueeBean;
  }

  public TextView getTextView() {
    return textView;
  }

  public void setMarqueeBean(MarqueeBean marqueeBean) {
    this.marqueeBean = marqueeBean;
  }

  public void setTextView(TextView textView) {
    this.textView = textView;
  }
}
