/*
 * Declares the detail screen's contract: paged feed loading, a paged comment popup, adding
 * comments, and follow and like toggles. Each request arrives as a map or as paging arguments, and
 * the Model returns an Observable for it. The View has five result callbacks, one per Model
 * request. The comment, follow and like results all share CommonBean.
 */
package com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail;

import com.fenlerix.monotroch.base.base.BaseModel;
import com.fenlerix.monotroch.base.base.BasePresenter;
import com.fenlerix.monotroch.base.base.BaseView;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.util.Map;

import rx.Observable;

/**
 * describe：接口
 */
public interface PowderCircleDetailContract {

    /**
     * pageNum and pageSize page the feed and comment requests; the three write operations take
     * their fields as a String-keyed map.
     */
    interface Model extends BaseModel {
        //动态列表
        Observable<DynamicBean> getDynamicPage(String className, String keywords, String sort, int pageNum, int pageSize);

        //评论弹窗
        Observable<CommentPopBean> getCommentsPop(String replyId, int pageNum, int pageSize);

        //评论
        Observable<CommonBean> addComment(Map<String, Object> map);

        //关注取消关注
        Observable<CommonBean> focusCancel(Map<String, Object> map);

        //点赞取消点赞
        Observable<CommonBean> giveCancel(Map<String, Object> map);
    }

    interface View extends BaseView {
        void returnDynamicBean(DynamicBean dynamicBean);

        void returnCommentsPop(CommentPopBean commentPopBean);

        void returnAddComment(CommonBean commonBean);

        void returnFocusBean(CommonBean commonBean);

        /**
         * addComment, focus and like results all arrive as CommonBean, so each has its own
         * callback to tell them apart.
         */
        void returnCommonBean(CommonBean commonBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The presenter's feed request takes isFocus, order and typeId, while the Model's takes
         * className, keywords and sort; only the two paging arguments share names.
         */
        public abstract void getDynamicPage(String isFocus, String order, String typeId, int pageNum, int pageSize);

        public abstract void getCommentsPop(String contentId, int pageNum, int pageSize);

        public abstract void addComment(Map<String, Object> map);

        public abstract void focusCancel(Map<String, Object> map);

        public abstract void giveCancel(Map<String, Object> map);
    }
}
