/*
 * Holds the result of a verification-code request: the phone number, a status code, the code
 * itself and a status message, all Strings without checks.
 */
package com.pelvinia.dining_master.model;

//验证码实体类
public class CodeObject {
    /**
     * The field name starts with a capital letter, so setPhoneNum assigns it without "this." The
     * parameter phoneNum differs in case and does not shadow the field.
     */
    private String PhoneNum;//手机号
    private String statusCode;//状态码
    private String validCode;//验证码
    private String statusMsg;//状态码说明

    public String getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
    public String getValidCode() {
        return validCode;
    }
    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
    public String getStatusMsg() {
        return statusMsg;
    }
    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
    public String getPhoneNum() {
        return PhoneNum;
    }
    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }
}
