/*
 * Reply-page parameters built from a tid and type; getRid is overridden to always return null.
 */
package com.pelvinia.dining_master.model;

//回复页的参数：被回复记录的tid和类型；本入口只回复记录本身，没有被回复的回复（rid为空）
public class ReplyParam extends ReplyListEntity {
	private static final long serialVersionUID = 1L;

	public ReplyParam(String tid, int type) {
		super(type, tid, null, null);
	}

	public String getRid() {
		return null;
	}
}
