/*
 * Fetches one page of article records from the API and applies the RxSchedulers.io_main
 * transformer as the last step. The map stage passes each bean through unchanged, so subscribers
 * get the API's bean as it arrived.
 */
package com.fenlerix.monotroch.ui.discover.article;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.baserx.RxSchedulers;
import com.fenlerix.monotroch.bean.ArticleBean;

import rx.Observable;
import rx.functions.Func1;

public class ArticleModel implements ArticleContract.Model {

    @Override
    public Observable<ArticleBean> getConsultList(int currentPage, int pageSize) {
        // Api.getDefault is called with 1 to pick the service, and the page number and size are
        // passed straight through.
        return Api.getDefault(1)
                .getConsultList(currentPage, pageSize)
                .map(new Func1<ArticleBean, ArticleBean>() {
                    @Override
                    public ArticleBean call(ArticleBean articleBean) {
                        return articleBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
