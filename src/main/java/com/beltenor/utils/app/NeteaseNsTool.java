/*
 * Fetches a page, pulls out the first single-quoted src value and returns the body of that second
 * URL. Both fetches go through getUrlContent, which decodes the body as GBK. If the first page has
 * no src match, an empty string is returned.
 */
package com.beltenor.utils.app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NeteaseNsTool {

    public static String getDnsContent(String sourceUrl) {
        String newDomainUrl;
        String content = getUrlContent(sourceUrl);
        // Matches src= followed by a single-quoted run with no whitespace; for example,
        // src='ns.js' yields ns.js.
        String pattern = "src='([^\\s]+)'";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(content);
        if (m.find()) {
            newDomainUrl = m.group(1);
        } else {
            return "";
        }
        content = getUrlContent(newDomainUrl);
        return content;
    }

    public static String getUrlContent(String urlStr) {//根据URL取得网页全内容
        StringBuilder sb = new StringBuilder();
        BufferedReader buffer = null;
        InputStreamReader read = null;
        // Any failure, such as a malformed URL or a network error, is swallowed, and whatever was
        // read so far is returned, possibly an empty string.
        try {
            URL url = new URL(urlStr);//创建一个url对象
            URLConnection urlConnection = url.openConnection();//打开一个urlConnection连接
            urlConnection.connect();
            read = new InputStreamReader(urlConnection.getInputStream(),"gbk");
            buffer = new BufferedReader(read);
            String line = "";
            // readLine drops the line terminators, so the lines are joined with no newlines
            // between them.
            while ((line = buffer.readLine()) != null) {
                sb.append(line);
            }

        } catch (Exception e) {
        } finally {
            try {
                if (buffer != null) {
                    buffer.close();                         // 要先关闭最内层的包装类
                    // Closing the BufferedReader already closes the reader it wraps, so this
                    // second close has no further effect.
                    if (read != null) {
                        read.close();
                    }
                }
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }
}
