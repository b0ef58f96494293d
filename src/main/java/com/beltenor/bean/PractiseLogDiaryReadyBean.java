/*
 * Response carrying an image_token and an upload_server string.
 */
package com.beltenor.bean;

public class PractiseLogDiaryReadyBean extends BaseBean {


    public Data data;

    public class Data {

        public String image_token;
        public String upload_server;
    }
}
