/*
 * Reads dictionary rows (DictTable) from the local ORMLite database by paramId, a category code
 * such as the constants below. getParamsByType returns all rows of one category.
 * getParamsByTypeForQuery also puts an "all" placeholder row first for selectors. getParamsName
 * maps one stored value to its display name. Each call goes through ORMLiteHelper.getInstance(),
 * so the first call here opens the database.
 */
package com.pelvinia.dining_master.db;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsDal {
	/**
	 * Returns every row whose paramId column equals the given code; on SQLException it logs the
	 * error and returns an empty list.
	 */
	public static List<DictTable> getParamsByType(String paramId) {
		List<DictTable> list;

		try {
			list = ORMLiteHelper.getInstance().getDao(DictTable.class).queryForEq("paramId", paramId);
		} catch (SQLException e) {
			list = new ArrayList<DictTable>();
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Runs the same query as getParamsByType, but puts a placeholder row first whose detail name
	 * is "全部" and whose value fields are empty, giving selectors an "all" choice. With three
	 * stored rows the result has four entries, and the stored rows sit at positions 1 to 3. On
	 * SQLException it returns null rather than an empty list.
	 */
	public static List<DictTable> getParamsByTypeForQuery(String paramId) {
		List<DictTable> list;

		try {
			DictTable dt = new DictTable();
			dt.setParamValue("");
			dt.setParamDetailValue("");
			dt.setParamDetailName("全部");
			dt.setParamId("");
			
			List<DictTable> tempList = new ArrayList<DictTable>();
			

			list = ORMLiteHelper.getInstance().getDao(DictTable.class).queryForEq("paramId", paramId);
			
			// A null query result is replaced by an empty list, so the placeholder is still added.
			if(list == null)
				list = new ArrayList<DictTable>();
			
			list.add(0, dt);

		} catch (SQLException e) {
			list = null;
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 根据值获取参数名称
	 * 
	 * @param paramId
	 *            参数id
	 * @param paramValue
	 *            参数值
	 * @return 参数名称
	 */
	public static String getParamsName(String paramId, String paramValue) {
		// Starts empty and stays empty when nothing matches, because get(0) on an empty list
		// throws and the catch ignores it; any other exception also leaves it empty.
		String value = "";
		try {
			Map<String, Object> where = new HashMap<String, Object>();
			where.put("paramValue", paramValue);
			where.put("paramId", paramId);
			// Both map entries must match, so a row needs this paramId and this paramValue; when
			// several rows match, the first row's name is used.
			List<DictTable> tempList = ORMLiteHelper.getInstance().getDao(DictTable.class).queryForFieldValues(where);
			value = tempList.get(0).getParamDetailName();
		} catch (Exception e) {

		}

		return value;
	}

	/**
	 * Category codes passed as paramId. A code selects rows only if DictTable rows were stored
	 * with the same string. Constants holding equal strings, such as WHOLEQAE, EMPWEALE, EMPINCOME
	 * and BOSSIMPRE, select the same rows.
	 */
	public final static String RELATION = "106";// 紧急联系人关系
	public final static String GENDER = "45";// 性别
	public final static String BUSINESS_TYPE = "325";// 提交申请业务类型
	public final static String CHGRSKKIND = "574";	//放款对象
	
	/**
	 * 工作年限
	 */
	public static final String WORK_TIME = "1020804";
	/**
	 * 员工数量
	 */
	public static final String EMP_NUMBER = "1020807";
	/**
	 * 生意现状
	 */
	public static final String RUNSTATUS = "1020808";
	/**
	 * 身份证地址一致否
	 */
	public static final String IDADDRSAME = "1020808";
	/**
	 * 生意状况
	 */
	public static final String DAY_RUNSTATUS = "1020813";
	/**
	 * 贷款期限
	 */
	public static final String LOAN_PERIOD = "1020814";
	/**
	 * 卡类型
	 */
	public static final String CARD_TYPE = "1008140";
	/**
	 * 客户关系
	 */
	public static final String CUSTRELATION = "1008260";
	public static final String CSTPOSITION = "1020811";
	/**
	 * 企业性质
	 */
	public static final String ENTERPRISE_PROPERTY = "1020797";
	/**
	 * 所属行业
	 */
	public static final String INDUSTRY_TYPE = "1020799";
	/**
	 * 教育经历
	 */
	public static final String EDUEXPERIENCE = "1020817";
	/**
	 * 贷款者婚姻状况
	 */
	public static final String BORROWER_MARRIAGE = "1020819";
	/**
	 * 与借款人关系
	 */
	public static final String BROW_RELATION = "1020823";
	/**
	 * 是否租用商铺
	 */
	public static final String STORE_PROPERTY = "1020833";
	/**
	 * 店铺归属
	 */
	public static final String AREA_OWNER = "1020528";

	/**
	 * 客户年龄
	 */
	public static final String AGE = "1020834";

	/**
	 * 婚姻状况
	 */
	public static final String MARRIAGE = "1020835";
	/**
	 * 户籍地址
	 */
	public static final String FAMILY_REGISTER = "1020836";
	/**
	 * 我名下房产类型
	 */
	public static final String HOUSE_PROPERTY = "1020837";
	/**
	 * 我名下车辆类型
	 */
	public static final String VEHICLE_PROPERTY = "1020838";
	/**
	 * 我名下手机使用年限
	 */
	public static final String PHONE_YEAR_LIMIT = "1020839";
	/**
	 * 信贷审批
	 */
	public static final String CREDIT_APPROVE = "1020858";
	/**
	 * 信贷模型
	 */
	public static final String CREDIT_MODEL = "1020843";
	/**
	 * 客户种类
	 */
	public static final String CUSTKIND = "1020844";
	/**
	 * 借款金额
	 */
	public static final String AMT_MONTH = "1020830";
	/**
	 * 是否有pos机
	 */
	public static final String IS_POS = "1020831";
	/**
	 * 月流水
	 */
	public static final String BILL_SCALE = "1020832";
	/**
	 * 管理年数
	 */
	public static final String MANAGE_YEAR = "1020829";
	/**
	 * 全部员工
	 */
	public static final String WHOLEQAE = "1020856";

	/**
	 * 员工收入
	 */
	public static final String EMPWEALE = "1020856";


	/**
	 * 员工流失率
	 */
	public static final String EMPFLOWRATE = "1020857";
 /**
  * 员工收入
  */
	public static final String EMPINCOME= "1020856";
	 /**
	  * 老板个人负债评估
	  */
		public static final String BOSSIMPRE= "1020856";
	/**
	 * 用卡频率
	 */
	public static final String BKCARDRATE = "1020853";

	/**
	 * 产品id
	 */
	public static final String PRODUCT_ID = "1020869";
	
	/**
	 * 信贷风控
	 */
	public static final String CREDIT_RISKLEVEL = "1020874";

	/**
	 * 居住地
	 */
	public static final String RESIDENCE = "1020871";
	

}
