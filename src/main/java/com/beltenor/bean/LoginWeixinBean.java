/*
 * WeChat login response holding a bind flag, bind_sid and a token triple. parseTokenBean turns its
 * tokens into a UserLoginBean.
 */
package com.beltenor.bean;

public class LoginWeixinBean extends BaseBean {

    /**
     * data and tokens are created eagerly, so a freshly built bean never starts with null data or
     * tokens.
     */
    public Data data = new Data();

    public class Data {

        public boolean bind;
        public Token tokens = new Token();
        public String bind_sid;

        public class Token {
            public String access_token;
            public String refresh_token;
            public int expires_in;
        }
    }

    /**
     * Builds a new UserLoginBean, copies access_token, refresh_token and expires_in into its data,
     * and carries code and msg over from this bean.
     */
    public UserLoginBean parseTokenBean() {

        UserLoginBean bean = new UserLoginBean();

        UserLoginBean.Data tokenData = bean.data;

        Data.Token token = this.data.tokens;

        tokenData.expires_in = token.expires_in;
        tokenData.refresh_token = token.refresh_token;
        tokenData.access_token = token.access_token;

        bean.code = code;
        bean.msg = msg;

        return bean;
    }
}
