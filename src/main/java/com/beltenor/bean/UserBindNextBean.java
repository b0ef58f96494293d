/*
 * Holds the result of the bind-next step. parseTokenBean copies its tokens, plus code and msg,
 * into a new UserLoginBean.
 */
package com.beltenor.bean;

public class UserBindNextBean extends BaseBean {
    public Data data;

    /**
     * Needs data and data.tokens to be set. Relies on UserLoginBean creating its data eagerly, and
     * widens the int expires_in to long.
     */
    public UserLoginBean parseTokenBean(){
        UserLoginBean tokenBean = new UserLoginBean();
        tokenBean.data.expires_in = data.tokens.expires_in;
        tokenBean.data.refresh_token = data.tokens.refresh_token;
        tokenBean.data.access_token  = data.tokens.access_token;
        tokenBean.code = code;
        tokenBean.msg = msg;
        return tokenBean;
    }

    public class Data{
        public String reg_id;
        public String btn_info;
        public Tokens tokens;
        public boolean next;// true 显示列表 false 跳转到open

        public class Tokens{
            public String refresh_token;
            public String access_token;
            public int expires_in;
        }
    }
}
