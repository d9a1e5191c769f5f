package com.fenlerix.monotroch.ui.mine.messDetail;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.MessageBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fetches one page of a message category.
 */
public class MessModel implements MessContract.Model {
    @Override
    public Observable<MessageBean> getMessPage(String newsType, int current, int size) {
        return Api.getDefault(1).getMessPage(newsType, current, size)
                .map(new Func1<MessageBean, MessageBean>() {
                    @Override
                    public MessageBean call(MessageBean messageBean) {
                        return messageBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
