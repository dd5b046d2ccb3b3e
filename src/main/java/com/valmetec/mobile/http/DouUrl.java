/*
 * Holds every server address the app calls as string constants. One switch picks the base host,
 * and most endpoint paths are appended to it when the class initializes. getIsOnOrOff maps a flag
 * to the online or offline host, and BASE_URL fixes that choice once by passing true. ACT_CLICK
 * picks its own host by comparing BASE_URL with API_ONLINE, while IMAGE_UPLOAD and APK_UP are
 * complete addresses that ignore the switch.
 */
package com.valmetec.mobile.http;

public class DouUrl {
    /**
     * A string literal marked static final, so it is a compile-time constant: it is inlined and
     * already holds its value when the getIsOnOrOff call for BASE_URL runs, even though that call
     * reads it.
     */
    public static final String API_ONLINE = "https://api2.benefits-app.example";
    /**
     * Private, so outside code can reach the offline host only through getIsOnOrOff(false); like
     * API_ONLINE it is a compile-time constant and is ready before BASE_URL is computed.
     */
    private static final String API_OFFLINE = "http://192.168.1.100:8084";
    /**
     * Set by a method call, so unlike the two hosts above it is not a compile-time constant: it is
     * assigned during class initialization, in textual order. Every field below that concatenates
     * it runs after this line. A concatenating field moved above this line would read null and
     * produce a value starting with "null". Passing false instead of true would move every
     * BASE_URL endpoint and ACT_CLICK to the offline hosts together.
     */
    private static final String BASE_URL = getIsOnOrOff(true);
    /**************************************************
     *                  图片相关
     **************************************************/
    public static final String IMAGE_UPLOAD = "https://upload.benefits-app.example/api/upload/image";
    /**************************************************
     *                  版本升级
     **************************************************/
    public static final String APK_UP = "https://img.benefits-app.example/upload/apkUp.json";
    
    /**************************************************
     *               推广
     **************************************************/

    public static final String getIsOnOrOff(boolean isOnLine){
      // Pure selection with no state: true gives API_ONLINE and false gives API_OFFLINE. Calling
      // it later with false does not change BASE_URL or the endpoint constants, which were built
      // once when the class loaded.
      return isOnLine ? API_ONLINE : API_OFFLINE;
    }
    /**
     * Follows the switch at BASE_URL by comparing strings rather than taking the flag. With the
     * current true argument, BASE_URL equals API_ONLINE, so the first of the two hosts is chosen.
     * Only field order matters for this to work: it sits below getIsOnOrOff, but it must also stay
     * below BASE_URL.
     */
    public static final String ACT_CLICK = API_ONLINE.equals(BASE_URL)
            ? "https://olog.enterprise-svc.example/m/log/save" : "http://192.168.1.100:9529/m/log/save";
    /**************************************************
     *                  登录注册
     **************************************************/
    // 发送验证码
    public static final String SEND_AUTH_CODE = BASE_URL + "/api/v1/app/sms/sendCode";
    // 验证码登录/注册
    public static final String LOGIN = BASE_URL + "/api/v1/app/login/sms";
    // 一键登录
    public static final String LOGIN_VERIFY = BASE_URL + "/api/v1/app/login/um";

    /**************************************************
     *                  个人信息
     **************************************************/
    // 获得用户信息
    public static final String GET_USER_INFO = BASE_URL + "/api/v1/app/member/infoV3";

    /**************************************************
     *               社保缴纳计算器
     **************************************************/
    // 获取缴费服务配置
    public static final String GET_PAY_SERVICE_DEFAULT = BASE_URL + "/api/v1/app/service/init2";
    // 根据城市id获取账户类型
    public static final String GET_ACCOUNT_TYPE_BY_CITY = BASE_URL + "/api/v1/app/residenceType/listByCityId";
    // 计算缴费服务配置
    public static final String CALCULATE_PAY_SERVICE_CONFIG = BASE_URL + "/api/v1/app/service/calculate2";
    // 保存缴费服务配置
    public static final String SAVE_PAY_SERVICE = BASE_URL + "/api/v1/app/quotation/save";
    // 特殊服务订单确认页计算
    public static final String ORDER_CONFIRM_CALCULATE = BASE_URL + "/api/v1/app/order/calculate";
    // 订单确认页计算
    public static final String ORDER_CONFIRM_CALCULATE4 = BASE_URL + "/api/v1/app/order/calculate/v4";

    /**
     * Sits with the order calculation paths and, like them, is prefixed with BASE_URL, so it
     * follows the online/offline switch.
     */
    public static final String ORDER_CONFIRM_VAS = BASE_URL + "/api/v1/app/order/vas/calculate";

    // 获取报价单详情
    public static final String GET_QUOTATION_DETAILS = BASE_URL + "/api/v1/app/quotation/items2";
    // 我的员工列表
    public static final String GET_INSURED_LIST = BASE_URL + "/api/v1/app/employee/list";
    // 保存员工信息
    public static final String SAVE_INSURED_INFO = BASE_URL + "/api/v1/app/employee/saveNew";
    // 更新员工信息
    public static final String UPDATE_INSURED_INFO = BASE_URL + "/api/v1/app/employee/updateNew";
    // 获取员工信息
    public static final String GET_INSURED_INFO = BASE_URL + "/api/v1/app/employee/info";
    // 申请减员
    public static final String REQUEST_DOWNSIZING = BASE_URL + "/api/v1/app/stop/apply2";
    // 获取减员城市列表
    public static final String GET_DOWN_CITY = BASE_URL + "/api/v1/app/stop/cities3";
    // 待办事项列表
    public static final String GET_HANDLE_STATE = BASE_URL + "/api/v1/app/employee/states";
    // 订单列表
    public static final String GET_ORDER_LIST = BASE_URL + "/api/v1/app/order/list2";
    // 订单详情
    public static final String GET_ORDER_DETAILS = BASE_URL + "/api/v1/app/order/info2";

    /**************************************************
     *                  账户资金
     **************************************************/

    // 提现列表
    public static final String GET_WITHDRAW_LIST = BASE_URL + "/api/v1/app/cash/list";
    // 提交提现申请
    public static final String REQUEST_WITHDRAW = BASE_URL + "/api/v1/app/cash/apply";
    // 银行卡列表
    public static final String GET_BANK_CARD_LIST = BASE_URL + "/api/v1/app/bank/list";
    // 银行卡详情
    public static final String GET_BANK_CARD_INFO = BASE_URL + "/api/v1/app/bank/info";
    // 保存银行卡
    public static final String SAVE_BANK_CARD = BASE_URL + "/api/v1/app/bank/save";
    // 获取提现默认数据
    public static final String GET_WITHDRAW_DEFAULT = BASE_URL + "/api/v1/app/cash/init";
    // 提现详情
    public static final String GET_WITHDRAW_DETAILS = BASE_URL + "/api/v1/app/cash/info";

    /**************************************************
     *                  社保查询
     **************************************************/
    // 获取站点列表
    public static final String GET_SOCIAL_SECURITY_QUERY = BASE_URL + "/api/v1/app/common/sites";

    /**************************************************
     *                  社保计算器
     **************************************************/
    // 获取计算器默认数据
    public static final String GET_CALCULATOR_DEFAULT = BASE_URL + "/api/v1/app/quotation/calculate/init2";
    // 通过工资计算社保
    public static final String GET_CALCULATE_RESULT = BASE_URL + "/api/v1/app/quotation/calculate";

    /**************************************************
     *                  修改个人信息
     **************************************************/
    // 保存个人信息
    public static final String UPDATE_PERSONAL_INFO = BASE_URL + "/api/v1/app/member/update";
    /**************************************************
     *                  意见反馈
     **************************************************/
    // 意见反馈列表
    public static final String GET_FEEDBACK_LIST = BASE_URL + "/api/v1/app/feedback/list";
    // 提交意见反馈
    public static final String SUBMIT_FEEDBACK = BASE_URL + "/api/v1/app/feedback/save";

    /**************************************************
     *                  关于我们
     **************************************************/
    // 获取关于我们的信息
    public static final String GET_ABOUT_US_DATA = BASE_URL + "/api/v1/app/index/about";

    /**************************************************
     *                  订单提交成功
     **************************************************/
    // 获取订单支付信息
    public static final String GET_ORDER_PAY_INFO = BASE_URL + "/api/v1/app/order/payInfo";

    /**************************************************
     *                  订单支付
     **************************************************/
    // 创建订单
    public static final String CREATE_ORDER = BASE_URL + "/api/v1/app/order/createOrder";
    // 创建特殊服务订单
    public static final String CREATE_SERVICE = BASE_URL + "/api/v1/app/order/create/vas";
    // 订单支付
    public static final String GET_THIRD_PAY_SIGN = BASE_URL + "/api/v1/app/payment/online";
    // 获取订单支付结果
    public static final String GET_ORDER_PAY_RESULT = BASE_URL + "/api/v1/app/order/payResult2";

    /**************************************************
     *                  会员
     **************************************************/
    // 获取会员信息
    public static final String GET_VIP_INFO = BASE_URL + "/api/v1/app/vip/plus/infos";
    // 充值
    public static final String GET_VIP_RECHARGE = BASE_URL + "/api/v1/app/payment/rechargeNew";

    /**************************************************
     *                  减员结果查询
     **************************************************/
    // 查看减员信息
    public static final String GET_STOP_INFO = BASE_URL + "/api/v1/app/stop/info3";
    // 保存特殊服务订单
    public static final String SAVE_SERVICE = BASE_URL + "/api/v1/app/vas/save/";

    /**************************************************
     *                  推广得好礼
     **************************************************/
    // 查询推广有礼相关信息
    public static final String GET_SHARE_LINK_INFO = BASE_URL + "/api/v1/app/share/reward/link/info";
    // 查看推广详情
    public static final String GET_SHARE_RECORD = BASE_URL + "/api/v1/app/share/link/record";

    /**************************************************
     *                  主页数据
     **************************************************/
    // 查询主页数据
    public static final String GET_MAIN = BASE_URL + "/api/v1/app/index/home3";

    /**************************************************
     *                  服务列表
     **************************************************/
    // 查询服务列表
    public static final String GET_SERVICE_LIST = BASE_URL + "/api/v1/app/product/serviceList3";
    // 特殊服务详情
    public static final String GET_SERVICE_DETAIL = BASE_URL + "/api/v1/app/product/serviceInfo2";

    /**************************************************
     *                  代发工资
     **************************************************/
    // 获取代发初始数据
    public static final String GET_INIT_SALARY_DATA = BASE_URL + "/api/v1/app/service/initSalaryData";
    // 获取代个税申报详情
    public static final String GET_INIT_ALONE_TAX = BASE_URL + "/api/v1/app/vas/ddgs/info";
    // 保存代发工资的缴费服务配置
    public static final String GET_SERVICE_SALARY_SAVE = BASE_URL + "/api/v1/app/service/salary/save";
    // 提交代发工资到购物车
    public static final String CREATE_SALARY = BASE_URL + "/api/v1/app/order/create/salary";
    /**************************************************
     *                  优惠券
     **************************************************/
    // 兑换优惠卷
    public static final String EXCHANGE_COUPON_CODE = BASE_URL + "/api/v1/app/coupon/updateCode";
    // 优惠券列表
    public static final String GET_MY_COUPONS = BASE_URL + "/api/v1/app/coupon/findList";
    // 优惠券详情
    public static final String GET_COUPON_DETAILS = BASE_URL + "/api/v1/app/coupon/info";
    // 兑换券
    public static final String EXCHANGE_COUPON = BASE_URL + "/api/v1/app/coupon/exchange";
    // 我的优惠卷列表
    public static final String GET_COUPONS_LIST = BASE_URL + "/api/v1/app/coupon/list";

    /**************************************************
     *                  保存设备信息
     **************************************************/
    // 保存设备信息
    public static final String SN = BASE_URL + "/api/v1/app/device/save";
    /**************************************************
     *                  订单管理页修改我的员工信息
     **************************************************/
    // 更新员工信息
    public static final String UPDATE_ORDER_INSURED_INFO = BASE_URL + "/api/v1/app/order/employee_change_new";

    /**************************************************
     *                  待办事项
     **************************************************/
    // 待办事项详情
    public static final String GET_HANDLE_STATE_DETAIL = BASE_URL + "/api/v1/app/employee/states/info";
    // 接受减员办理
    public static final String HANDLE_STATE_SUBTRACT = BASE_URL + "/api/v1/app/employee/states/downsizing/confirm";

    /**************************************************
     *                  首页社保查询
     **************************************************/
    // 个税和社保查询数据接口
    public static final String GET_TOOL_QUERY_CITY_DATA = BASE_URL + "/api/v1/app/common/query_paths";

    /**
     * Both ad paths are built on BASE_URL and change host with it, unlike the fixed image upload
     * and APK addresses.
     */
    public static final String GET_ADS = BASE_URL + "/api/v1/app/common/ads";
    /**
     * Unrelated to ACT_CLICK: this one is always on the BASE_URL host, while ACT_CLICK picks its
     * host separately.
     */
    public static final String ADS_CLICK = BASE_URL + "/api/v1/app/common/adClick";

    /**
     * Built on BASE_URL under the same index segment as the home and about paths.
     */
    public static final String DIALOG_ACT = BASE_URL + "/api/v1/app/index/activity/dialogV2";

    /**
     * One of several city-related paths; this one is separate from GET_ACCOUNT_TYPE_BY_CITY and
     * GET_DOWN_CITY and is also built on BASE_URL.
     */
    public static final String GET_CITY_DATA = BASE_URL + "/api/v1/app/city/wxListAllParam";

    /**
     * Sits under the quotation segment, beside SAVE_PAY_SERVICE and GET_QUOTATION_DETAILS, rather
     * than under the order segment.
     */
    public static final String ORDER_AGAIN = BASE_URL + "/api/v1/app/quotation/reOrder/again";

    // 拼团分享
    public static final String COLLAGE_SHARE = BASE_URL + "/api/v1/app/collage/queryInvitationInfo";
    /**
     * The name is used as it stands; the path shares the vas segment with GET_INIT_ALONE_TAX and
     * CREATE_SERVICE.
     */
    public static final String VAS_LNBJ_INIT = BASE_URL + "/api/v1/app/vas/get/lnbj";
    // 代发工资填写税率。calculateV3
    public static final String GET_SERVICE_SALARY_CALCULATE = BASE_URL + "/api/v1/app/order/salary/calculateV3";
    // 订单计算页，返现优惠券
    public static final String ORDER_BACK_SEND_COUPON = BASE_URL + "/api/v1/app/order/calculate/back/proceed";
    // 小程序跳转。
    public static final String WX_MINI_SCHEME = BASE_URL + "/api/v1/app/applet/get/scheme";

    /**
     * Belongs to the same order create family as CREATE_SERVICE and CREATE_SALARY, and is likewise
     * built on BASE_URL.
     */
    public static final String CREATE_VIP_ORDER = BASE_URL + "/api/v1/app/order/create/vip";
    /**
     * A separate path from GET_ORDER_PAY_RESULT, though both sit under the order segment; the two
     * constants are not interchangeable.
     */
    public static final String PAY_ORDER_RESULT = BASE_URL + "/api/v1/app/order/getPayStatus";
    /**
     * Built on BASE_URL like the member and message paths that follow it, so it changes host with
     * the same switch.
     */
    public static final String GET_POINT = BASE_URL + "/api/v1/app/point/info";

    // 我的接口汇总
    public static final String GET_FUN_ALL = BASE_URL + "/api/v1/app/member/funAll";


    // 设置信息
    public static final String GET_SETTING = BASE_URL + "/api/v1/app/member/setting";
    //消息汇总
    public static final String GET_MESSAGE_OUTLINE = BASE_URL + "/api/v1/app/message/outline";
    //消息详细
    public static final String GET_MESSAGE_LIST = BASE_URL + "/api/v1/app/message/list";
    // 已读消息
    public static final String MESSAGE_READ = BASE_URL + "/api/v1/app/message/read";
    // 已读所有消息
    public static final String MESSAGE_READ_ALL = BASE_URL + "/api/v1/app/message/readAll";
    //订单计算页提交到计算器页
    public static final String GET_QUOTATION_MONTH = BASE_URL + "/api/v1/app/service/calculate/fee";
    //获得未认证公司
    public static final String GET_MEMBER_GET_FLAG = BASE_URL + "/api/v1/app/member/getFlag";
    //提交公司信息
    public static final String GET_COMPANY_INFO = BASE_URL + "/api/v1/app/company/json/save";
    //查询提交过的消息数据
    public static final String GET_COMPANY_INFO_JSON = BASE_URL + "/api/v1/app/company/json/info";
    
}
