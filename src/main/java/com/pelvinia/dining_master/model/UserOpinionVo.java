package com.pelvinia.dining_master.model;

//应答对象，页面不读取其内容
public class UserOpinionVo {
}
