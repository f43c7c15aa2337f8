/*
 * Serializable holder that bundles a list of UserReplyVo items with an int type code, a tid and a
 * like count kept as a String.
 */
package com.pelvinia.dining_master.model;

import java.io.Serializable;
import java.util.List;

public class ReplyListEntity implements Serializable{

	/**
	 * A fixed version of 1 keeps serialized instances readable as long as the field layout stays
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The -1 and null initialisers are always overwritten, because the only constructor assigns
	 * all four fields.
	 */
	private int type = -1;
	private String tid;
	private List<UserReplyVo> data = null;
	private String likeNumbers = null;
	
	public ReplyListEntity(int type, String tid, List<UserReplyVo> data,String likeNumbers){
		this.type = type;
		this.tid = tid;
		// The list reference is stored as given rather than copied, so later changes to the
		// caller's list show through getData.
		this.data = data;
		this.likeNumbers = likeNumbers;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public List<UserReplyVo> getData() {
		return data;
	}
	public void setData(List<UserReplyVo> data) {
		this.data = data;
	}

	public String getLikeNumbers() {
		return likeNumbers;
	}

	public void setLikeNumbers(String likeNumbers) {
		this.likeNumbers = likeNumbers;
	}
	
	
	
}
