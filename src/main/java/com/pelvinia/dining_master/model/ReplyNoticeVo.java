package com.pelvinia.dining_master.model;

//与其它回复应答相同的回复对象
public class ReplyNoticeVo extends UserReplyVo {
}
