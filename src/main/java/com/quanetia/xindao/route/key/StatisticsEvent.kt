package com.quanetia.xindao.route.key

/**
 * <p>
 *     统计点事件标识
 * </p>
 */
object StatisticsEvent {

    /**
     * Each value is the event key itself and is identical to its constant name, so searching for a
     * reported key finds its constant. These are compile-time constants inlined into every caller,
     * so a changed value only takes effect in code recompiled against this object.
     */
    const val FXTC0001 = "FXTC0001" // 分享按钮点击

    const val FXTC0002 = "FXTC0002" //  去分享

    const val SRBG0002 = "SRBG0002" // 获得金币

    const val SRBG0003 = "SRBG0003" // 关于

    const val ZLTX0001 = "ZLTX0001" // 头像框点击

    const val ZLTX0002 = "ZLTX0002" // 保存头像

    const val ZLTX0003 = "ZLTX0003" // 保存头像加载中

    const val RGJD0002 = "RGJD0002" // 日记开始点击

    const val RGJD0003 = "RGJD0003" // 日记重写点击

    const val RGJD0004 = "RGJD0004" // 日记结束点击

    const val RGJD0005 = "RGJD0005" // 话题点击

    const val DLZC0001 = "DLZC0001" //手机号填入状态

    const val DLZC0002 = "DLZC0002" //验证码发送

    const val DLZC0003 = "DLZC0003" //验证码填入状态

    const val DLZC0004 = "DLZC0004" //登录按钮点击

    const val DLZC0005 = "DLZC0005" //登录按钮点击成功登录

    const val DLZC0006 = "DLZC0006" //登录按钮点击账号封禁

    const val DLZC0007 = "DLZC0007" //登录按钮点击账号已注销

    /**
     * Has the same label as DLZC0007 but a different key string, so the two are recorded as
     * separate events.
     */
    const val DLZC0008 = "DLZC0008" //登录按钮点击账号已注销

    const val DLZC0009 = "DLZC0009" //微信登录

    const val DLZC0010 = "DLZC0010" //微信登录拉取授权失败

    const val DLZC0011 = "DLZC0011" //微信登录登录成功

    const val DLZC0012 = "DLZC0012" //微信登录登录失败

    const val DLZC0013 = "DLZC0013" //验证码登录发送频次达上限

    const val HPHD0001 = "HPHD0001" //日记卡片点接

    const val HPHD0002 = "HPHD0002" //查看更多圈子

    const val HPHD0003 = "HPHD0003" //切换圈子

    const val ZY0001 = "ZY0001" //分享

    const val ZY0002 = "ZY0002" //赞作者

    const val ZY0003 = "ZY0003" //关注作者

    const val ZY0005 = "ZY0005" //发恰粑粑

    /**
     * Numbering skips values, here from ZY0005 to ZY0015. Absent numbers have no constant, and
     * nothing here requires the sequence to be contiguous.
     */
    const val ZY0015 = "ZY0015" //神评弹框曝光

    const val ZY0016 = "ZY0016" //神评按钮点击送出

    const val ZY0018 = "ZY0018" //评论图片点击

    const val ZY0019 = "ZY0019" //日记图片点击

    const val ZY0020 = "ZY0020" //头像点击

    const val WD0003 = "WD0003" //关注按钮点击

    const val WD0006 = "WD0006" //编辑日记按钮点击

    const val WD0007 = "WD0007" //编辑空间保存点击

    const val WD0008 = "WD0008" //编辑空间加载中

    const val WD0009 = "WD0009" //编辑空间背景图点击

    const val JYLB0002 = "JYLB0002" //换一批点击

    const val JYLB0003 = "JYLB0003" //关注按钮点击

    const val JYLB0004 = "JYLB0004" //头像定位用户主页

    const val GB0001 = "GB0001" //取消关注按钮点击

    const val GB0002 = "GB0002" //取消关注弹框确定按钮点击

    const val XC0001 = "XC0001" //拍照点击

    const val XC0002 = "XC0002" //本地上传点击

    const val DCK0001 = "DCK0001" //调查卡填写保存点击：常见数变量

    const val SN0007 = "SN0007" //梦境前闯入破解记录查看

    /**
     * Has the same label as DCK0001 under another key. Lookup goes by the string, so the two stay
     * distinct.
     */
    const val DXK0001 = "DXK0001"//调查卡填写保存点击：常见数变量

    const val LJ0001 = "LJ0001" //浏览原创文档

    const val LJ0002 = "LJ0002" //浏览聚合话题

    const val LJ0003 = "LJ0003" //浏览电影

    const val LJ0004 = "LJ0004" //浏览免费书籍

    const val LJ0005 = "LJ0005" //浏览音乐

    const val LJ0006 = "LJ0006" //浏览练习

    const val FFTC0001 = "FFTC0001" //打卡当天放飞气球点击

    const val FFTC0002 = "FFTC0002" //投放点击

    const val FFTC0003 = "FFTC0003" //再来一个点击

    const val FFTC0004 = "FFTC0004" //放飞你的气球卡片点击

    /**
     * Declaration order has no effect on any value. WD0001 and WD0002 are declared after higher WD
     * keys.
     */
    const val WD0002 = "WD0002" //我的日记Tab切换

    const val WD0001 = "WD0001" //日历点击

    const val HYP0001 = "HYP0001"//好友日记按钮点击

    const val HYP0003 = "HYP0003"//风车按钮点击

    const val HYP0002 = "HYP0002"//抽屉按钮点击

    /**
     * Has the same label as HYP0002 under a different prefix. Keys with matching labels are never
     * merged by this object.
     */
    const val LCLB0001 = "LCLB0001"//抽屉按钮点击

    const val LCLB0002 = "LCLB0002"//打卡当天放飞气球点击

    const val LCLB0003 = "LCLB0003"//信封气球点击

    const val LYW0001 = "LYW0001"//打卡当天放飞气球点击

    const val LYW0002 = "LYW0002"//伪首页信封气球点击

    const val LYW0003 = "LYW0003"//测试匹配页信封气球点击

    const val LYW0004 = "LYW0004"//信封气球点击

    const val LYW0005 = "LYW0005"//放飞气球点击

    const val LYW0006 = "LYW0006"//回复气球点击

    const val LYW0007 = "LYW0007"//关注聊天点击

    const val LYW0008 = "LYW0008"//气球飞出页气球点掉

    const val LYW0011 = "LYW0011"//封面更改

    const val LYW0012 = "LYW0012"//新增微风立即查看

    const val LYW0013 = "LYW0013"//新增抽屉立即查看

    const val LYW0014 = "LYW0014"//新增电影点击

    const val LYW0015 = "LYW0015"//新增月相点击

    const val LYW0016 = "LYW0016"//signIcon升级

    const val LYW0017 = "LYW0017"//睡觉卡曝光

    const val LYW0018 = "LYW0018"//baner点击

    const val LYW0019 = "LYW0019"//立即更新当天有最新版本发布时曝光

    const val LYW0020 = "LYW0020"//风平浪静曝光

    const val LYW0021 = "LYW0021"//查看历史气球点击

    const val LYW0022 = "LYW0022"//打卡气球点击

    const val LYW0023 = "LYW0023"//即刻记录倾诉弹窗点击

    const val LYW0032 = "LYW0032"//新用户升级弹窗曝光（用户身份）

    const val LYW0033 = "LYW0033"//达到最大圈子数量未使用过放飞气球点击

    const val LYW0034 = "LYW0034"//未达到最大圈子数量未使用过放飞气球点击

    const val RGJD0001 = "RGJD0001"//日记进度

    const val LTY0001 = "LTY0001"//通用日记添加日记按钮

    const val LTY0002 = "LTY0002"//通用日记关注按钮

    const val LTY0003 = "LTY0003"//通用日记通用日记卡片

    const val LTY0004 = "LTY0004"//通用日记通用日记弹窗

    const val HPSHTG0001 = "HPSHTG0001"//hp大图推广按钮（Banner）

    const val HPTJ0001 = "HPTJ0001"//推荐日记曝光

    const val HPTJ0002 = "HPTJ0002"//推荐日记切换圈子点击

    const val HPTJ0003 = "HPTJ0003"//推荐日记举报按钮

    const val HPTJ0004 = "HPTJ0004"//推荐日记子级标签点击

    const val HPTJ0005 = "HPTJ0005"//推荐日记切换为其他父级圈子标签

    const val HPTJ0006 = "HPTJ0006"//4、N“立即去开启”按钮点

    const val WD0004 = "WD0004"//我的日记新增字段（发恰巴巴：月末及时间段截止时间收到的数量）

    const val WD0005 = "WD0005"//我的日记发恰巴巴点击

    const val DXMS0001 = "DXMS0001"//电影返回按钮点击

    const val DXMS0002 = "DXMS0002"//电影喜好弹窗点击

    const val LCXQ0001 = "LCXQ0001"//打卡详情分享点击

    const val LCXQ0002 = "LCXQ0002"//打卡详情记录倾诉点击

    const val LCXQ0003 = "LCXQ0003"//打卡详情升级弹窗点击

    const val LCXQ0004 = "LCXQ0004"//打卡详情日记卡片

    const val PYQ0001 = "PYQ0001"//分享至微信朋友圈

    const val PYQ0002 = "PYQ0002"//分享至微信朋友圈单图

    const val PYQ0003 = "PYQ0003"//分享至微信朋友圈多图

    const val DTXQ0001 = "DTXQ0001"//等级图选头像点击

    const val DTXQ0002 = "DTXQ0002"//等级卡片图升级按钮点击

    const val DTXQ0003 = "DTXQ0003"//等级卡片图领取按钮点击

    const val DTXQ0004 = "DTXQ0004"//等级卡片图邀请按钮/分享按钮点击

    const val LBXQ0001 = "LBXQ0001"//我的勋章详情勋章图片点击

    const val LBXQ0002 = "LBXQ0002"//分享按钮点击

    const val LBXQ0003 = "LBXQ0003"//点亮成就弹窗曝光

    const val LBXQ0004 = "LBXQ0004"//点亮成就弹窗点击

    const val XYT0001 = "XYT0001"//心语树点击

    const val XYT0002 = "XYT0002"//日历曝光

    const val SRBG0001 = "SRBG0001"//消息推送

    const val AZYD0001 = "AZYD0001"//是否首月

    /**
     * Some keys, this one included, carry no label, so the string alone identifies the event.
     */
    const val LXLB0001 = "LXLB0001"

    const val LXLB0002 = "LXLB0002"//倾诉小卡曝光

    const val GMCZ0001 = "GMCZ0001"//钻石充值条进入页面

    /**
     * Has the same label as GMCZ0001, so only the string tells the two apart.
     */
    const val GMCZ0002 = "GMCZ0002"//钻石充值条进入页面

    const val GMCZ0003 = "GMCZ0003"

    const val YJ0001 = "YJ0001"//易假曝光

    const val YJ0002 = "YJ0002"

    const val YJ0003 = "YJ0003"

    const val YJ0004 = "YJ0004"//领取点击领取气球

    const val YJ0005 = "YJ0005"//我的气球领取气球

    const val YJ0006 = "YJ0006"//点击进入易假圈子

    const val JH0001 = "JH0001"//放飞气球激活弹窗曝光

    const val JH0002 = "JH0002"//放飞气球激活弹窗激活

    const val JH0003 = "JH0003"//再接再厉点击

    const val JH0004 = "JH0004"//Bro！If you take it alone! 点击

    const val JH0005 = "JH0005"//You come！The signal returns! 点击

    const val LY0001 = "LY0001"//我的蓝月支付页曝光

    const val LY0002 = "LY0002"//立即更换曝光

    const val LY0003 = "LY0003"//立即更换点击

    const val LY0004 = "LY0004"//动态月相更换曝光

    /**
     * Has the same label as LY0003 but is a separate key.
     */
    const val LY0005 = "LY0005"//立即更换点击

    const val LY0006 = "LY0006"//立即升级曝光

    const val LY0007 = "LY0007"//立即升级点击

    const val LY0008 = "LY0008"//查看我的成就曝光

    const val LY0009 = "LY0009"//查看我的成就点击

    const val ZY0004 = "ZY0004"//发表评论

    const val ZY0006 = "ZY0006"//点赞评论

    const val ZY0007 = "ZY0007"//快速评论点击

    const val ZY0008 = "ZY0008"//长按评论弹框曝光

    const val ZY0009 = "ZY0009"//长按复制按钮点击

    const val ZY0010 = "ZY0010"//长按分享按钮点击

    const val ZY0011 = "ZY0011"//长按二次回复按钮点击

    const val ZY0012 = "ZY0012"//长按屏蔽按钮点击

    const val ZY0013 = "ZY0013"//长按举报按钮点击

    const val ZY0014 = "ZY0014"//点击用户头像进行跳转

    const val ZY0017 = "ZY0017"//点击日记卡片跳转

    const val ZY0021 = "ZY0021"

    const val ZY0022 = "ZY0022"

    const val AZYD0002 = "AZYD0002"//新用户6元月卡弹窗曝光

    const val AZYD0003 = "AZYD0003"//新用户6元月卡弹窗点击

    const val SCLYTC0001 = "SCLYTC0001"//首充礼包页曝光

    const val SCLYTC0002 = "SCLYTC0002"//连续充值页曝光

    const val SCLYTC0003 = "SCLYTC0003"//充值弹窗点击充值

    const val JYLB0001 = "JYLB0001"//练习列表曝光

    const val SJLB0001 = "SJLB0001"// 梦境添加

    const val SJXQ0001 = "SJXQ0001"// 梦境保存

    const val DX0001 = "DX0001"

    const val DX0002 = "DX0002"

    const val DX0003 = "DX0003"

    const val DX0004 = "DX0004"

    const val JY0001 = "JY0001"

    const val JY0002 = "JY0002"

    const val JY0003 = "JY0003"

    const val JY0004 = "JY0004"

    const val JY0005 = "JY0005"

    const val PZQD0001 = "PZQD0001"

    const val PZQD0002 = "PZQD0002"

    const val PZQD0003 = "PZQD0003"

    const val RJ0001 = "RJ0001"

    const val RJ0002 = "RJ0002"

}
