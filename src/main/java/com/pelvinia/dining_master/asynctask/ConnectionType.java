/*
 * Holds the full URL of every backend endpoint the app calls, each built by appending a relative
 * path to one shared base address. The base comes from a JVM system property with a built-in
 * default. Every field is computed once, when the class is first initialized, in the order the
 * fields are written. The fields are grouped by feature area, such as login, notices, work items,
 * reports, orders, approvals, KPI and rankings. A few entries resolve to identical strings, for
 * example GETFORMPRIVILEGE and GET_FORM_PRIVILEGE, so changing the path of one does not change its
 * twin.
 */
package com.pelvinia.dining_master.asynctask;

/**
 * The class has only static fields and no methods, so callers read the constants directly and
 * never create an instance. Most fields are not final and could be reassigned at run time, but
 * that would not update any other field.
 */
public class ConnectionType {
    /**
     * Read once during class initialization, so the dining_master.server property must be set
     * before any code touches this class; setting it later has no effect. It must stay first,
     * because static fields initialize top to bottom, and an endpoint declared above it would see
     * null and start with the text null. The value should end with a slash, since the paths below
     * are appended with no separator: a base of host/app/ plus api/x gives host/app/api/x.
     */
    public static String SERVER_URL = System.getProperty("dining_master.server", "http://203.0.113.10:9090/cateringMaster/");//系统属性dining_master.server指向本机的后台
    //公共的
    public static String GET_CODE = SERVER_URL + "api/loginAndRegister/getSecurityCode";//获取验证码
    /**
     * Like every entry here, this string is fixed at class initialization, so reassigning
     * SERVER_URL afterwards leaves it pointing at the old base.
     */
    public static String REGISTER = SERVER_URL + "api/loginAndRegister/register";//注册
    public static String LOGIN = SERVER_URL + "api/loginAndRegister/login";//登录
    public static String WORKALL = SERVER_URL + "api/allContent/findAllObjects";//同事圈
    /**
     * Resolves to the same URL as FINDEMPLOYEEBYDEPARTMENTID in the organization section, so the
     * two names give the same string.
     */
    public static String WORKMATELIST = SERVER_URL + "api/comDepartment/findEmployeeByDepartmentId";
    public static String UPDATE_PASSWORD = SERVER_URL + "api/loginAndRegister/updatePassword";//修改密码
    public static String FORGET_PASSWORD = SERVER_URL + "api/loginAndRegister/findPassword";//忘记密码
    public static String BIND_MOBILE = SERVER_URL + "api/loginAndRegister/bindPhone";//绑定手机号
    /**
     * This path starts with a slash, so with a base that ends in a slash the joined string holds
     * two slashes side by side. FINDMYDAILYRECORD, QIXIN_NUM, DAILY_NUMBERS and PUBLIC_REPLY are
     * built the same way.
     */
    public static String PHOTOUPLOAD = SERVER_URL + "/api/comEmployee/photoUpload";//更换头像

    //公告
    public static String GROUP_NOTICE = SERVER_URL + "api/userAnnoucement/findUserAnnoucementList";
    public static String SEND_GROUP_NOTICE = SERVER_URL + "api/userAnnoucement/saveUserAnnoucement";
    public static String FINDCOMANNOUNCEMENTBYID = SERVER_URL + "api/userAnnoucement/findComAnnouncementById";//查看公告
    public static String REPLYANNOUCEMENT = SERVER_URL + "api/userAnnoucement/replyAnnoucement";
    /**
     * Identical string to REPLYANNOUCEMENT on the previous line; both point at the same
     * replyAnnoucement path.
     */
    public static String REPLYCOMANNOUNCEMENTBYID = SERVER_URL + "api/userAnnoucement/replyAnnoucement";//公告回复
    //个人中心
    public static String FIND_COMEMPLOYEEBYID = SERVER_URL + "api/comEmployee/findComEmployeeByEmployeeCount";//查看个人信息
    public static String GET_COMEMPLOYEELIST = SERVER_URL + "api/comEmployee/findComEmployeeList";//获取企业人员列表
    public static String FINDMYANNOUCEMENT = SERVER_URL + "api/comEmployee/findMyAnnoucement";//我的公告
    /**
     * These my-records queries sit under comEmployee rather than under the controllers that save
     * the records. For example, daily records are saved through userDailyRecord, but this list is
     * read from comEmployee.
     */
    public static String FINDMYAPPROVERECORD = SERVER_URL + "api/comEmployee/findMyApproveRecord";//我的审批记录
    public static String FINDMYDAILYRECORD = SERVER_URL + "/api/comEmployee/findMyDailyRecord";//我的日报记录
    public static String FINDMYORDERRECORD = SERVER_URL + "api/comEmployee/findMyOrderRecord";//我的订单记录
    public static String FINDMYSHARE = SERVER_URL + "api/comEmployee/findMyShare";//我的分享记录

    //信息分享
    public static String SAVEUSERCOMMENT = SERVER_URL + "api/public/saveUserComment";//发表评论
    public static String SAVEUSERSHARE = SERVER_URL + "api/userShare/saveUserShare";//添加分享
    public static String FINDUSERSHAREDETAIL = SERVER_URL + "api/userShare/findUserShareDetail";//查看分享
    public static String REPLYSHARE = SERVER_URL + "api/userShare/replyShare";//分享回复
    /**
     * SAVEUSERLIKE and CANCELUSERLIKE live under the shared api/public segment, not under
     * userShare, so they are not tied to the share controller path.
     */
    public static String SAVEUSERLIKE = SERVER_URL + "api/public/saveUserLike";//点赞
    public static String CANCELUSERLIKE = SERVER_URL + "api/public/cancelUserLike";//取消点赞
    //userOpinion
    public static String FEEDBACK = SERVER_URL + "api/userOpinion/saveUserOpinion";//意见反馈

    //我的工作
    public static String FINDUSERMYWORKLIST = SERVER_URL + "api/userMyWork/findUserMyWorkList";//我的工作
    public static String FINDUSERMYWORKBYID = SERVER_URL + "api/userMyWork/findUserMyWorkById";//用户工作查看
    public static String OPERATEUSERMYWORKBYID = SERVER_URL + "api/userMyWork/operateUserMyWorkById";//我的工作操作
    public static String SAVEUSERMYWORK = SERVER_URL + "api/userMyWork/saveUserMyWork";//添加工作草稿
    public static String SIGNCOMPLETEORNOT = SERVER_URL + "api/userMyWork/signCompleteOrNot";//标记完成或者取消
    public static String UPDATEUSERMYWORK = SERVER_URL + "api/userMyWork/updateUserMyWork";//编辑工作

    //用户闹钟的提醒信息的接口
    public static String FINDUSERALARMLIST = SERVER_URL + "api/userAlarm/findUserAlarmList";//查询用户闹钟提醒信息列表
    public static String SAVEUSERALARM = SERVER_URL + "api/userAlarm/saveUserAlarm";//添加用户闹钟提醒信息
    public static String OPERATEUSERALARMBYID = SERVER_URL + "api/userAlarm/operateUserAlarmById";//删除用户闹钟提醒信息

    //草稿

    public static String GET_DRAFTSLIST = SERVER_URL + "api/drafts/drafts";//获取草稿列表
    public static String DELETE_DRAFT = SERVER_URL + "api/drafts/delDrafts";//删除
    public static String DRAFTDETAIL = SERVER_URL + "api/drafts/findDraftsDetails";//查看

    //行政措施

    public static String ADMINISTRATIVEMEASURE = SERVER_URL + "api/userText/findManage";
    /**
     * REGULATOTY, spelled as it stands, reads from the same userText controller as the measure URL
     * on the line above.
     */
    public static String REGULATOTY = SERVER_URL + "api/userText/findRegulation";
    //组织机构

    public static String FINDCOMDEPARTMENTLIST = SERVER_URL + "api/comDepartment/findComDepartmentList";
    /**
     * Same URL as WORKMATELIST near the top of the class.
     */
    public static String FINDEMPLOYEEBYDEPARTMENTID = SERVER_URL + "api/comDepartment/findEmployeeByDepartmentId";
    public static String FINDDEPARTMENTSENDINFO = SERVER_URL + "api/comDepartment/findDepartmentSendInfo";
    public static String FINDDEPARTMENTRECEIVEINFO = SERVER_URL + "api/comDepartment/findDepartmentReceiveInfo";
    public static String FINDDEPARTMENTBYID = SERVER_URL + "api/comDepartment/findDepartmentById";

    //日报记录
    public static String ADDUSERDAILYRECORD = SERVER_URL + "api/userDailyRecord/addUserDailyRecord";
    public static String FINDUSERDAILYRECORD = SERVER_URL + "api/userDailyRecord/findUserDailyRecord";
    public static String FINDUSERDAILYRECORDLIST = SERVER_URL + "api/userDailyRecord/findUserDailyRecordList";

    //订单记录
    public static String FINDORDERRECORDLIST = SERVER_URL + "api/userOrderRecord/findOrderRecordList";
    public static String FINDUSERORDERRECORDBYID = SERVER_URL + "api/userOrderRecord/findUserOrderRecordById";
    public static String FINDUSERORDERRECORDLIST = SERVER_URL + "api/userOrderRecord/findUserOrderRecordList";
    /**
     * The operate...ById pattern used here also appears for work items, alarms and approval
     * records.
     */
    public static String OPERATEUSERORDERRECORDBYID = SERVER_URL + "api/userOrderRecord/operateUserOrderRecordById";
    public static String REPLYORDERRECORD = SERVER_URL + "api/userOrderRecord/replyOrderRecord";
    public static String SAVEUSERORDERRECORD = SERVER_URL + "api/userOrderRecord/saveUserOrderRecord";


    //审批记录
    public static String FINDUSERAPPROVERECORDBYID = SERVER_URL + "api/userApproveRecord/findUserApproveRecordById";
    public static String FINDUSERAPPROVERECORDLIST = SERVER_URL + "api/userApproveRecord/findUserApproveRecordList";
    public static String OPERATEUSERAPPROVERECORDBYID = SERVER_URL + "api/userApproveRecord/operateUserApproveRecordById";
    /**
     * Despite its name, this points at the userApproveRecord controller, not at userOrderRecord;
     * REPLYORDERRECORD above is the one under the order-record controller.
     */
    public static String REPLYORDERRECORD1 = SERVER_URL + "api/userApproveRecord/replyOrderRecord";
    public static String SAVEUSERAPPROVERECORD = SERVER_URL + "api/userApproveRecord/saveUserApproveRecord";

    public static String MYLIKEWORKS = SERVER_URL + "api/myWork/myLikeWorks";//我的工作收藏
    public static String MYSENDWORKS = SERVER_URL + "api/myWork/mySendWorks";//我的工作发布
    //请假登记
    public static String SAVEUSERLEAVERECORD = SERVER_URL + "api/useLeave/saveUseLeave";
    /**
     * The leave endpoints use the path segment useLeave, not userLeave as the field names might
     * suggest.
     */
    public static String USERLEAVEINFO = SERVER_URL + "api/useLeave/findUseLeaveById";
    public static String FINDUSERLEAVE = SERVER_URL + "api/useLeave/findUseLeaveList";
    public static String REPLYLEAVE = SERVER_URL + "api/useLeave/replyLeave";
    //月计划
    public static String ADDUSERMONTHPLANRECORD = SERVER_URL + "api/userMonthPlan/saveUserMonthPlan";
    public static String FINDUSERMONTHPLANINFO = SERVER_URL + "api/userMonthPlan/findUserMonthPlan";
    public static String FINDUSERMONTHPLANLIST = SERVER_URL + "api/userMonthPlan/findUserMonthPlanList";
    //周计划
    public static String ADDUSERWEEKPLANRECORD = SERVER_URL + "api/userWeekPlan/saveUserWeekPlan";
    public static String FINDUSERWEEKPLANINFO = SERVER_URL + "api/userWeekPlan/findUserWeekPlan";
    public static String FINDUSERWEEKPLANLIST = SERVER_URL + "api/userWeekPlan/findUserWeekPlanList";
    //加积分
    //自评
    public static String ADDSTARS_SELFCOMMENT = SERVER_URL + "api/addStar/saveAddStar";
    //主管评估（反驳）
    public static String ADDSTARS_ZHUGUANPINGGU_FANBO = SERVER_URL + "api/addStar/saveAddStarLeader";
    //主管评估（同意）
    public static String ADDSTARS_ZHUGUANPINGGU_AGREE = SERVER_URL + "api/addStar/saveAddStarLeaderAgree";
    //上级审核（反驳）
    public static String ADDSTARS_SHANGJISHENHE_FANBO = SERVER_URL + "api/addStar/saveAddStarManager";
    //上级审核（同意）
    public static String ADDSTARS_SHANGJISHENHE_AGREE = SERVER_URL + "api/addStar/saveAddStarManagerAgree";
    //我的加星情况
    public static String FINDADDSTARS = SERVER_URL + "api/addStar/findAddStarList";
    //主管审批信息
    public static String FINDADDSTARSLEADER = SERVER_URL + "api/addStar/findAddStarLeader";
    //惩罚登记
    public static String SAVEUSERPUNISH = SERVER_URL + "api/userPunish/saveUserPunish";
    /**
     * The punish, repair, accident, lost-and-found, pre-meal check and kitchen check sections each
     * pair a save URL with a list URL. Their reply URLs are collected further down, in the reply
     * block.
     */
    public static String FINDUSERPUNISHLIST = SERVER_URL + "api/userPunish/findUserPunishList";
    //维修登记
    public static String SAVEUSERREPAIR = SERVER_URL + "api/userRepair/saveUserRepair";
    public static String FINDUSERREPAIRLIST = SERVER_URL + "api/userRepair/findUserRepairList";
    //事故上报
    public static String SAVEUSERACCIDENTREPORT = SERVER_URL + "api/userAccidentReport/saveUserAccidentReport";
    public static String FINDUSERACCIDENTREPORTLIST = SERVER_URL + "api/userAccidentReport/findUserAccidentReportList";
    //失物招领
    public static String SAVEUSERLOST = SERVER_URL + "api/userLost/saveUserLost";
    public static String FINDUSERLOSTLIST = SERVER_URL + "api/userLost/findUserLostList";
    //餐前审核
    public static String SAVEUSERBFCHECK = SERVER_URL + "api/userBFCheck/saveUserBFCheck";
    public static String FINDKINDANDITEMS = SERVER_URL + "api/userBFCheck/findKindAndItems";
    public static String FINDUSERBFCHECKLIST = SERVER_URL + "api/userBFCheck/findUserBFCheckList";
    //后厨审核
    public static String FINDUSERKITCHENITEMLIST = SERVER_URL + "api/userkitchenCheck/findUserkitchenItemList";
    public static String FINDUSERKITCHENCHECKLIST = SERVER_URL + "api/userkitchenCheck/findUserKitchenCheckList";
    public static String SAVEUSERKITCHENCHECK = SERVER_URL + "api/userkitchenCheck/saveUserkitchenCheck";
    //离职登记
    public static String FINDUSERLEFTLIST = SERVER_URL + "api/userLeft/findUserLeftList";
    public static String FINDUSERLEFTCONTENT = SERVER_URL + "api/userLeft/findUserLeftContent";
    /**
     * Together with the list and content URLs above, these make up the resignation URLs; the
     * matching reply URL is REPLYLEFT in the reply block.
     */
    public static String SAVEUSERLEFT = SERVER_URL + "api/userLeft/saveUserLeft";
    //添加上诉
    public static String ADDAPPEAL = SERVER_URL + "api/userAppeal/saveUserAppeal";
    //上诉审核
    public static String ADDAPPEALAPPROVE = SERVER_URL + "api/userAppeal/saveUserAppealApprove";
    //上诉
    public static String FINDAPPEALINFO = SERVER_URL + "api/userAppeal/findUserAppealById";
    //KPI
    public static String FINDUSERKPICONTENTLIST = SERVER_URL + "api/userKPIContent/findUserKPIContentList";
    //      保存员工填写的KPI信息
    public static String SAVEUSEROUKPI = SERVER_URL + "api/userOuKPI/saveUserOuKPI";
    //      用户主管反驳接口
    public static String REJECT = SERVER_URL + "api/userManagerKPI/reject";
    //      保存用户主管填写的KPI信息
    public static String SAVEUSERMANAGERKPI = SERVER_URL + "api/userManagerKPI/saveUserManagerKPI";
    //      用户上级反驳接口
    public static String REJECT1 = SERVER_URL + "api/userKPIApprove/reject";
    //      保存用户上级填写的KPI信息
    public static String SAVEUSERKPIAPPROVE = SERVER_URL + "api/userKPIApprove/saveUserKPIApprove";
    //    排名相关接口

    //    星级排名明细列表
    public static String FINDRANKDETAIL = SERVER_URL + "api/starRank/findRankDetail";
    //    查看星级排名数量
    public static String FINDRANKING = SERVER_URL + "api/starRank/findRanking";
    //    查看后三前三名
    public static String FINDTOPTHREE = SERVER_URL + "api/starRank/findTopThree";

    //汇报处理惩罚
    public static String REPLYPUNISH = SERVER_URL + "api/userPunish/replyPunish";
    /**
     * Three of the REPLYPUNISH variants share the final segment replyPunish but sit under
     * different controllers: this one under userRepair, REPLYPUNISH2 under userLost and
     * REPLYPUNISH3 under userkitchenCheck.
     */
    public static String REPLYPUNISH1 = SERVER_URL + "api/userRepair/replyPunish";
    public static String REPLYACCIDENT = SERVER_URL + "api/userAccidentReport/replyAccident";
    public static String REPLYPUNISH2 = SERVER_URL + "api/userLost/replyPunish";
    public static String REPLYBFCHECK = SERVER_URL + "api/userBFCheck/replyBFCheck";
    /**
     * The controller segment here is userkitchenCheck with a lowercase k, matching the other
     * kitchen check URLs above.
     */
    public static String REPLYPUNISH3 = SERVER_URL + "api/userkitchenCheck/replyPunish";
    public static String REPLYLEFT = SERVER_URL + "api/userLeft/replyLeft";

    //获取模块权限列表
    public static String GETFORMPRIVILEGE = SERVER_URL + "api/public/getFormPrivilege";
    //我的回复
    public static String FINDMYREPLYS = SERVER_URL + "api/comEmployee/findMyReplys";

//    绩效

    public static String FINDUSEROUKPI = SERVER_URL + "api/userOuKPI/findUserOuKPI";//查看非管理级别的员工录入的KPI
    /**
     * FINDUSEROUKPI, FINDMANAGERKPI and FINDKPIAPPROVES all share the userOuKPI controller segment
     * and differ only in the last part of the path.
     */
    public static String FINDMANAGERKPI = SERVER_URL + "api/userOuKPI/findManagerKPI";//填写或查看被管理人的KPI（一级）
    public static String FINDKPIAPPROVES = SERVER_URL + "api/userOuKPI/findKPIApproves";//填写或者查看部长KPI(二级)

    //    编辑    个人信息
    public static String EDITINFO = SERVER_URL + "api/comEmployee/updateComEmployee";
    //    业绩。
    public static final String BUSINESS_YEAR = SERVER_URL + "api/UserReporting/findBusinessVolumeByYear";//年度业绩
    /**
     * Unlike most fields, these are final. SERVER_URL is not a compile-time constant, though, so
     * they are still computed at class initialization rather than inlined; final only stops
     * reassignment.
     */
    public static final String BUSINESS_MONTH = SERVER_URL + "api/UserReporting/findBusinessVolume";//月度业绩
    public static final String PASSENGER_FLOW = SERVER_URL + "api/UserReporting/findPassengerFlow";//客流
    public static final String DAY_AVGPRICE = SERVER_URL + "api/UserReporting/findDayAvgprice";//日均价
    /**
     * The reporting endpoints use UserReporting, with a capital U, unlike the controller segments
     * elsewhere, which start with a lowercase letter.
     */
    public static final String FIND_EVERYDAY_REPORT_INFO = SERVER_URL + "api/UserReporting/findDayReport";//日报

    //    获取相关权限菜单模块接口
    public static final String GET_FORM_PRIVILEGE = SERVER_URL + "api/public/getFormPrivilege";
    //    绩效相关权限接口
    public static final String GET_FORM_KPIPRIVILEGE = SERVER_URL + "api/public/getFormKPIPrivilege";

    //    更新回执
    public static final String YIHUIZHI = SERVER_URL + "api/userAnnoucement/updateReceipt";
    //获取七芯
    public static final String QIXIN_MIN = SERVER_URL + "api/userRead/findNumbers";
    //获得主动选取的新闻条数
    public static final String QIXIN_NUM = SERVER_URL + "/api/userRead/UpdateRead";
    //每日新闻
    public static final String DAILY_NUMBERS = SERVER_URL + "/api/userRead/dailyNumbers";
    //回复的接口
    public static final String PUBLIC_REPLY = SERVER_URL + "/api/public/replyContent";
}
