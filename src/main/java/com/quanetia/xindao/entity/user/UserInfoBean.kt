/*
 * Holds one user's profile as nullable fields and exposes it through IUserInfo, mapping the
 * interface's id to uuid and validToken to token.
 */
package com.quanetia.xindao.entity.user

data class UserInfoBean(
    var tokenSecret: String? = null,
    // 验签用token
    var token: String? = null,
    //用户出生日期
    var birthday: String? = null,
    //用户头像
    var headImg: String? = null,
    //用户头像路径
    var headIcon: String? = null,
    //原创形象（全身）
    var fullImg: String? = null,
    //原创形象（半身）
    var halfImg: String? = null,
    //原创形象（半身白描线）
    var halfWhiteOutlineImg: String? = null,
    //动态图
    var dynamicImg: String? = null,
    //漫步者行走图
    var walkDynamicImg: String? = null,
    var nickName: String? = null,
    //用户手机号
    var mobile: String? = null,
    //用户年龄
    var age: String? = null,
    //用户性别  1--男  2--女
    var sex: Int? = 0,
    //用户全局唯一
    val uuid: String? = null,
    //是否绑定手机号
    var bindedMobile: Int? = null,
    //是否完成信息填写
    var filledInfo: Int? = null,
    //链接第三方登录用户信息
    val openId: String? = null,
    //唯一安卓id
    var uniqueNo: String? = null,
    //原创形象图素材id
    var materialId: String? = null,
    //注册时间
    var registeredTime: Long? = null,
    //开通会员用户标记
    val checkMember: Boolean? = null,
    //用户版本标记
    val bizVersion: Int? = null
) : IUserInfo {

    /**
     * Any sex other than 1, including the default 0 and null, yields "女".
     */
    val sexName: String get() = if (sex == 1) "男" else "女"

    /**
     * Each read returns a new shallow copy from the data class copy(), so the fields of the copy
     * share the same referenced values.
     */
    override val diffCopy: IUserInfo get() = copy()

    /**
     * Backed by uuid, a val, so id stays fixed for this instance.
     */
    override val id: String? get() = uuid

    /**
     * Returns token unchanged; tokenSecret is not exposed here.
     */
    override val validToken: String? get() = token
}
