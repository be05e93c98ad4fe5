package com.zenmetec.app.serverservices.entity.user.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化反馈意见查询信息，返回功能、问题分类、发证机关
 * @param <G>
 * @param <P>
 * @param <F>
 */
public interface IFeedbackIndexEntity<G extends IFeedbackGnidsEntity,P extends IFeedbackProblemsEntity,F extends IFeedbackFzjgEntity> extends Serializable {


    /**
     * 获得功能列表
     * @return
     * */
    List<G> getGnids();

    /**
     * 获得问题分类
     * @return
     */
    List<P> getProblems();

    /**
     * 获得发证机关字典
     * @return
     */
    List<F> getFzjglist();


    /**
     * 设置功能列表
     * @param gnids
     * */
    void setGnids(List<G> gnids);

    /**
     * 设置问题分类
     * @param problems
     */
    void setProblems(List<P> problems);

    /**
     * 发证机关字典
     * @param fzjglist
     */
    void setFzjglist(List<F> fzjglist);
}
