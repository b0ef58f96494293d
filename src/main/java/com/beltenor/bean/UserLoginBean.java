/*
 * Holds token data. data is created eagerly, so a new UserLoginBean can be filled field by field.
 */
package com.beltenor.bean;

public class UserLoginBean extends BaseBean {

    public Data data = new Data();

    public class Data {

        public String refresh_token;//  ",
        public String access_token;//  ",
        /**
         * A long, so the int value copied from UserBindNextBean widens without loss.
         */
        public long expires_in;//  ",//ms
        public boolean regist_free_state;// 新注册用户是否符合免费活动条件 true 符合，false 不符合
    }
}
