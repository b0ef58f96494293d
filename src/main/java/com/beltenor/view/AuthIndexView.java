/*
 * Login and registration panel: it inflates view_auth_index and forwards its three button clicks
 * to an optional onClickListener. Only the constructor that takes attributes without a style
 * inflates the layout and wires the buttons; the other two leave the view empty.
 */
package com.beltenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.utils.app.AppUtils;

/**
 * <pre>
 *     desc   : 登录、注册view
 * </pre>
 */
public class AuthIndexView extends RelativeLayout {
    /**
     * May be null; each click handler checks it, so clicks made before setClickListener are
     * dropped.
     */
    private onClickListener clickListener;

    public AuthIndexView(Context context) {
        super(context);
    }

    public AuthIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AuthIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_auth_index,this);
        TextView loginNotNow = findViewById(R.id.login_not_now);
        // The "not now" text calls onExitAuth, login_button calls onEnterLogin and regist_button
        // calls onEnterRegist; each passes the clicked view.
        loginNotNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onExitAuth(view);
                }
            }
        });
       findViewById(R.id.login_button).setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View view) {
               if(clickListener!=null){
                   clickListener.onEnterLogin(view);
               }
           }
       });
        findViewById(R.id.regist_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onEnterRegist(view);
                }
            }
        });
        AppUtils.setViewUnderLine(loginNotNow);
    }

    public interface onClickListener {
        void onEnterRegist(View v);

        void onEnterLogin(View v);

        void onExitAuth(View v);
    }

    public onClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
