package com.zenmetec.app.services.entity.user.feedback;

import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackIndexEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈意见首页信息
 */
public class FeedbackIndexEntity implements IFeedbackIndexEntity<FeedbackGnidsEntity, FeedbackProblemsEntity, FeedbackFzjgEntity>,Serializable {


	/**
	 * The fixed serialVersionUID keeps serialized forms readable across builds. Change it only
	 * when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = -3066175055091468830L;
	private List<FeedbackGnidsEntity>  gnids;               //功能ids
	private List<FeedbackProblemsEntity> problems;        //常见问题信息
	/**
	 * fzjglist follows the same rule as gnids and problems: it is held by reference and is null
	 * until set.
	 */
	private List<FeedbackFzjgEntity>   fzjglist;      
	/**
	 * @return the gnids
	 */
	@Override
	public List<FeedbackGnidsEntity> getGnids() {
		// Returns the stored list itself, not a copy, so changes made through it affect this
		// entity. It is null until setGnids is called.
		return gnids;
	}
	/**
	 * @param gnids the gnids to set
	 */
	@Override
	public void setGnids(List<FeedbackGnidsEntity> gnids) {
		this.gnids = gnids;
	}
	/**
	 * @return the problems
	 */
	@Override
	public List<FeedbackProblemsEntity> getProblems() {
		return problems;
	}
	/**
	 * @param problems the problems to set
	 */
	@Override
	public void setProblems(List<FeedbackProblemsEntity> problems) {
		this.problems = problems;
	}
	
	/**
	 * @return the fzjglist
	 */
	@Override
	public List<FeedbackFzjgEntity> getFzjglist() {
		return fzjglist;
	}
	/**
	 * @param fzjglist the fzjglist to set
	 */
	@Override
	public void setFzjglist(List<FeedbackFzjgEntity> fzjglist) {
		this.fzjglist = fzjglist;
	}
	

}
