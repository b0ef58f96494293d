/*
 * Asks the server, asynchronously, how many new messages exist and broadcasts the count on the
 * default EventBus so any subscriber can update itself.
 */
package com.beltenor.utils.app;

import androidx.annotation.NonNull;

import com.beltenor.bean.BaseBean;
import com.beltenor.bean.IntData;
import com.beltenor.event.NewMessageEvent;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;

import org.greenrobot.eventbus.EventBus;

public class MessageUtil {
    public static void checkMessage() {
        BelteNorFactory.Companion.getInstance()
                .generateService()
                .hasNewMessageV2()
                .enqueue(new CommonResponseCallback<IntData>(IntData.class) {
                    @Override
                    public void onDone(@NonNull BaseBean baseBean) {
                        IntData bean = (IntData) baseBean;
                        // Posting needs both a 200 code and a positive count; for example, data 3
                        // posts a NewMessageEvent carrying 3, while data 0 posts nothing.
                        if(bean.code == 200 && bean.getData() > 0) {
                           EventBus.getDefault().post(new NewMessageEvent(bean.getData()));
                        }
                    }
                });
    }
}
