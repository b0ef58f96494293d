/*
 * Converts player times between h:m:s text and milliseconds, with simple null checks.
 */
package com.beltenor.player.utils;

import java.util.Formatter;
import java.util.Locale;

public class PlayerUtils {


  /**
   * 将xx:xx:xx转换为int毫秒值
   */
  public static int getIntTime(String str){
    if (isNull(str)){
      return 0;
    }
    // Only the first three colon parts are used, so "01:02:03" gives (3600 + 120 + 3) * 1000 =
    // 3723000, and fewer than three parts give 0.
    String[] split = str.split(":");
    if (split.length < 3){
      return 0;
    }else {
      return (Integer.valueOf(split[0]) * 60 * 60 + Integer.valueOf(split[1]) * 60 + Integer.valueOf(split[2])) * 1000;
    }
  }

  /**
   * 转换播放时间
   */
  public static String getStringTime(long timeMs) {
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    mFormatBuilder = new StringBuilder();
    mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    long totalSeconds = timeMs / 1000;

    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    // Hours are not wrapped at 24, so 90000000 ms formats as 25:00:00. The format uses the default
    // locale.
    long hours = totalSeconds / 3600;

    mFormatBuilder.setLength(0);
    return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
  }

  /**
   * 判断为不为空
   * @return  true 为空 false 不为空
   */
  public static boolean isNull(Object obj){
    return obj == null ? true : false;
  }

  /**
   * 判断为不为空
   * @param obj 要判断的对象
   * @return  true 不为空 false 为空
   */
  public static boolean isNotNull(Object obj){
    return !isNull(obj);
  }
}
