# Mine, survey, skin shop, VIP and recharge endpoints of the server stand-in (run inside server.py's
# module; routes_home.py's home() and eggs_of() hold the talkers, skins, bought and worn skins).
# Each user's data is kept under users[uuid]["mineVip"]. The goods on sale (VIP SKUs, acorn packs,
# survey tags, redeem codes) are read from the state's "vipSkus", "acornPacks", "surveyTags" and
# "surveyConfig" (each else data.json's default) and "redeemCodes": none is made up here. Orders are created unpaid; no payment
# provider can reach this machine, so an order is only paid through debug/order/pay (with --debug),
# which stands for the provider's notice and grants what the order bought.

import hashlib

DAY_MS = 86400000
VIP_TYPES = ("MEMBER", "MONTH_MEMBER", "MONTH", "COILED_MEMBER", "COILED")
HEAL_KEYS = ("time", "healPush", "isNormal", "diaryUnlock")  # the chat config (SpeechConfigBean) in userConfig


def mine(req):
    m = req.user.setdefault("mineVip", {})
    for key, empty in (("orders", []), ("rewards", []), ("acorns", 0.0), ("switches", {}),
                       ("readSkins", []), ("devices", []), ("usedCodes", [])):
        m.setdefault(key, empty)
    return m


def set_user_config(req, **changes):
    conf = req.user.setdefault("userConfig", {})
    heal = {**DATA["userConfig"].get("healConfig", {}), **conf.get("healConfig", {})}
    for key, value in changes.items():
        if key in HEAL_KEYS:
            heal[key] = value
        else:
            conf[key] = value
    conf["healConfig"] = heal


def is_member(req):
    return user_config(req.user)["memberEndTimestamp"] > now_ms()


def sku(req, recharge_id):
    for item in req.state.data.get("vipSkus", []) + req.state.data.get("acornPacks", []) + req.state.data.get("rebornProducts", []):
        if str(item.get("rechargeId")) == str(recharge_id):
            return item
    raise ApiError(BAD_PARAM, "商品不存在")


# ---- VIP paywall, orders and rewards

@route("GET", "user/member/recharge/list/v3", login=True)
def paywall(req):
    m = mine(req)
    # Asking with discountTurnOn=1 starts the user's one discount window of a day.
    if str(req.arg("discountTurnOn", 0)) == "1" and "discountEnd" not in m:
        m["discountEnd"] = now_ms() + DAY_MS
    return {"chargeList": req.state.data.get("vipSkus", []), "appInfo": req.state.data.get("storeInfo"),
            "discountEndTimestamp": m.get("discountEnd", 0) if m.get("discountEnd", 0) > now_ms() else 0,
            "halfConventionEndTimestamp": m.get("halfEnd", 0), "halfConventionEggUid": m.get("halfEggUid")}


@route("GET", "user/member/trigger/discountStatus", login=True)
def discount_status(req):
    return mine(req).get("discountEnd", 0) > now_ms()


@route("GET", "user/member/half/convention/trigger", login=True)
def half_convention(req):
    m = mine(req)
    if "halfEnd" in m:
        raise ApiError(BAD_PARAM, "半价约定已开启过")
    m["halfEnd"], m["halfEggUid"] = now_ms() + DAY_MS, req.arg("eggUid")
    return "ok"


@route("GET", "order/create", login=True)
def order_create(req):
    pay_type, item = int(req.arg("payType", 0)), sku(req, req.arg("rechargeId"))
    if pay_type not in (2, 3):
        raise ApiError(BAD_PARAM, "不支持的支付方式")
    order_no = "MT%d%s" % (now_ms(), secrets.token_hex(3))
    mine(req)["orders"].append({"orderNo": order_no, "rechargeId": str(item["rechargeId"]), "payType": pay_type,
                                "rechargeType": int(req.arg("rechargeType", 1)), "status": 0,
                                "createdAt": now_ms(), "trackPage": req.arg("trackPage")})
    if pay_type == 2:
        return {"wechatPay": {"appid": req.state.config("appConfig").get("wechatAppId", ""), "noncestr": secrets.token_hex(8),
                              "packaging": "Sign=WXPay", "partnerid": "", "prepayid": order_no, "sign": "",
                              "timestamp": str(now_ms() // 1000)}}
    return {"aliPay": {"queryResult": "out_trade_no=%s&total_amount=%.2f" % (order_no, item.get("price", 0) / 100)}}


def pay_order(req):
    """Marks an unpaid order paid and grants what it bought; stands for the pay provider's notice."""
    user = next((u for u in req.state.data["users"].values()
                 if any(o["orderNo"] == req.arg("orderNo") for o in u.get("mineVip", {}).get("orders", []))), None)
    if user is None:
        raise ApiError(BAD_PARAM, "订单不存在")
    req.user = user
    order = next(o for o in mine(req)["orders"] if o["orderNo"] == req.arg("orderNo"))
    if order["status"] == 1:
        raise ApiError(BAD_PARAM, "订单已支付")
    item = sku(req, order["rechargeId"])
    order.update(status=1, paidAt=now_ms())
    if item.get("type") in VIP_TYPES:
        start = max(user_config(user)["memberEndTimestamp"], now_ms())
        order.update(startTimestamp=start, endTimestamp=start + item.get("days", 0) * DAY_MS)
        set_user_config(req, memberEndTimestamp=order["endTimestamp"],
                        coiledMember=item.get("type") in ("COILED_MEMBER", "COILED"))
    elif item.get("type") == "SKINSHOP" or "acorns" in item:
        mine(req)["acorns"] += float(item.get("acorns", 0))
    elif item.get("type") == "REBORN":
        reborn_paid(req, order)
    elif item.get("type") == "DRAW":
        conf = user_config(user)
        set_user_config(req, filmBalance=(conf.get("filmBalance") or 0) + item.get("filmNumber", 0),
                        purchaseFilmBalance=(conf.get("purchaseFilmBalance") or 0) + item.get("filmNumber", 0))
    elif item.get("healTime"):
        set_user_config(req, time=user_config(user).get("healConfig", {}).get("time", 0) + item["healTime"])
    return order


@route("GET", "user/member/order/list", login=True)
def vip_orders(req):
    out = []
    for o in mine(req)["orders"]:
        item = sku(req, o["rechargeId"])
        if o["status"] == 1 and item.get("type") in VIP_TYPES:
            out.append({"orderId": o["orderNo"], "orderNo": o["orderNo"], "startTimestamp": o["startTimestamp"],
                        "endTimestamp": o["endTimestamp"], "days": item.get("days", 0), "type": item["type"]})
    return out


@route("GET", "user/redeem/code/exchange", login=True)
def redeem(req):
    code = str(req.arg("code", "")).strip()
    reward = req.state.data.get("redeemCodes", {}).get(code)
    used = {c for u in req.state.data["users"].values() for c in u.get("mineVip", {}).get("usedCodes", [])}
    if reward is None or code in used:
        raise ApiError(BAD_PARAM, "兑换码无效或已被使用")
    mine(req)["usedCodes"].append(code)
    if reward.get("days"):
        start = max(user_config(req.user)["memberEndTimestamp"], now_ms())
        set_user_config(req, memberEndTimestamp=start + reward["days"] * DAY_MS)
    return {"img": reward.get("img"), "num": reward.get("num"), "name": reward.get("name")}


@route("GET", "user/reward/unread", login=True)
def unread_rewards(req):
    m = mine(req)
    rewards, m["rewards"] = m["rewards"], []
    return rewards


@route("GET", "talk/heal/time/pack/use", login=True)
def use_time_pack(req):
    # The emergency pack: ten minutes once a month, for members only.
    m, month = mine(req), time.strftime("%Y-%m")
    if not is_member(req):
        raise ApiError(BAD_PARAM, "开通会员后可使用应急包")
    if m.get("timePackMonth") == month:
        raise ApiError(BAD_PARAM, "本月应急包已使用")
    m["timePackMonth"] = month
    set_user_config(req, time=user_config(req.user).get("healConfig", {}).get("time", 0) + 600)
    # The app reads a non-null body on success (ResponseEntity<Any>): the chat time now left.
    return user_config(req.user)["healConfig"]["time"]


# ---- skin shop and acorns

def shop_eggs(req):
    read = set(mine(req)["readSkins"])
    return [dict(e, id=e.get("id", e.get("eggId")),
                 skinList=[dict(s, isRead=1 if s["id"] in read else 0) for s in e["skinList"]]) for e in eggs_of(req)]


def shop_skin(req):
    skin_id = int(req.arg("skinId", -1))
    for egg in shop_eggs(req):
        for s in egg["skinList"]:
            if s["id"] == skin_id:
                return egg, s
    raise ApiError(BAD_PARAM, "皮肤不存在")


def skin_price(req, skin):
    return skin.get("discountPrice") if is_member(req) and skin.get("discountPrice") is not None else skin.get("price", 0)


@route("GET", "talk/heal/egg/skin/mall/preview", login=True)
def skin_mall(req):
    eggs = shop_eggs(req)
    first = eggs[0] if eggs else {}
    return {"isMember": is_member(req), "acorns": mine(req)["acorns"], "eggId": first.get("id"),
            "eggUid": first.get("eggUid"), "eggList": eggs}


@route("GET", "talk/heal/egg/skin/detail", login=True)
def skin_detail(req):
    egg, skin = shop_skin(req)
    if str(req.arg("isRead", "")) == "1" and skin["id"] not in mine(req)["readSkins"]:
        mine(req)["readSkins"].append(skin["id"])
        skin["isRead"] = 1
    return skin


@route("GET", "talk/heal/egg/skin/preview/buy", login=True)
def skin_preview_buy(req):
    egg, skin = shop_skin(req)
    lack = max(0.0, skin_price(req, skin) - mine(req)["acorns"])
    packs = sorted(req.state.data.get("acornPacks", []), key=lambda p: p.get("acorns", 0))
    pack = next((p for p in packs if p.get("acorns", 0) >= lack), packs[-1] if packs else None)
    return {"isAcornsSufficient": lack == 0, "lackAcorns": lack, "rechargeVO": pack if lack else None}


@route("GET", "talk/heal/egg/skin/buy", login=True)
def skin_buy(req):
    egg, skin = shop_skin(req)
    m, price = mine(req), skin_price(req, skin)
    if skin["isBought"]:
        raise ApiError(BAD_PARAM, "已拥有该皮肤")
    if skin.get("isLimited") == 1:
        raise ApiError(BAD_PARAM, "这件皮肤绝版啦")
    if m["acorns"] < price:
        raise ApiError(BAD_PARAM, "橡果不足")
    m["acorns"] -= price
    home(req)["boughtSkins"].append(skin["id"])
    return m["acorns"]


@route("GET", "talk/heal/egg/recharge/list", login=True)
def acorn_packs(req):
    return {"acorns": mine(req)["acorns"], "rechargeList": req.state.data.get("acornPacks", [])}


@route("GET", "talk/heal/egg/recharge/order/list", login=True)
def acorn_orders(req):
    packs = {str(p.get("rechargeId")) for p in req.state.data.get("acornPacks", [])}
    orders = [o for o in reversed(mine(req)["orders"]) if o["rechargeId"] in packs]
    rows = [{"id": i + 1, "orderNo": o["orderNo"], "orderName": sku(req, o["rechargeId"]).get("name"),
             "orderTime": o["createdAt"], "total": sku(req, o["rechargeId"]).get("price"), "status": o["status"],
             "payType": o["payType"]} for i, o in enumerate(orders)]
    last, size = req.arg("lastId"), int(req.arg("pageSize", 5))
    start = next((i + 1 for i, r in enumerate(rows) if str(r["id"]) == str(last)), 0) if last else 0
    page = rows[start:start + size]
    return {"preHasMore": 1 if start else 0, "nextHasMore": 1 if start + size < len(rows) else 0, "list": page}


# ---- survey

@route("GET", "user/survey/config", login=True)
def survey_config(req):
    return req.state.data.get("surveyConfig", DATA["surveyConfig"])


@route("GET", "user/survey/tag/list", login=True)
def survey_tags(req):
    tags = req.state.data.get("surveyTags", DATA["surveyTags"]).get(str(req.arg("type")), [])
    parent = req.arg("id")
    return [t for t in tags if parent in (None, "") or str(t.get("parentId", parent)) == str(parent)]


@route("POST", "user/survey/submit", login=True)
def survey_submit(req):
    tags = req.state.data.get("surveyTags", DATA["surveyTags"])
    ids = lambda kind: {t["id"] for t in tags.get(kind, [])}
    body = {k: req.arg(k) for k in ("statusId", "moodId", "questionIdList", "obtainIdList")}
    if body["statusId"] not in ids("1") or body["moodId"] not in ids("2") \
            or not set(body["questionIdList"] or []) <= ids("3") or not set(body["obtainIdList"] or []) <= ids("4") \
            or not body["obtainIdList"]:
        raise ApiError(BAD_PARAM, "问卷选项错误")
    mine(req)["survey"] = dict(body, submittedAt=now_ms())
    return "ok"


# ---- account, teenager mode, emergency contact, switches, device

@route("GET", "user/switch/update", login=True)
def switch_update(req):
    kind, flag = req.arg("type"), int(req.arg("flag", 0))
    if not kind:
        raise ApiError(BAD_PARAM, "type不能为空")
    mine(req)["switches"][kind] = flag
    set_user_config(req, **{kind: flag})
    # The app's switch screen takes a success with data (VersionVM.updatePushConf).
    return "ok"


@route("GET", "user/account/cancel/mark", login=True)
def account_cancel(req):
    req.user["cancelMarkedAt"] = now_ms()
    for token in [t for t, e in req.state.data["tokens"].items() if e["uuid"] == req.user["uuid"]]:
        del req.state.data["tokens"][token]
    return None


def password_hash(req):
    password = str(req.arg("password", ""))
    if not re.fullmatch(r"\d{4}", password):
        raise ApiError(BAD_PARAM, "请输入4位数字密码")
    return hashlib.sha256((req.user["uuid"] + password).encode()).hexdigest()


@route("GET", "user/teenager/status", login=True)
def teenager_status(req):
    return {"status": 1 if mine(req).get("teenagerPassword") else 0}


@route("POST", "user/teenager/enable", login=True)
def teenager_enable(req):
    mine(req)["teenagerPassword"] = password_hash(req)
    return "ok"


@route("POST", "user/teenager/disable", login=True)
def teenager_disable(req):
    m = mine(req)
    if m.get("teenagerPassword") != password_hash(req):
        raise ApiError(BAD_PARAM, "密码错误")
    del m["teenagerPassword"]
    return "ok"


@route("GET", "user/emergency/contact", login=True)
def emergency_contact(req):
    mobile = mine(req).get("emergencyMobile")
    return {"mobile": mobile, "configured": 1 if mobile else 0,
            "maskedPhone": mobile[:3] + "****" + mobile[-4:] if mobile else ""}


@route("POST", "user/emergency/contact/save", login=True)
def emergency_contact_save(req):
    mobile = str(req.arg("mobile", ""))
    if not re.fullmatch(r"1\d{10}", mobile):
        raise ApiError(BAD_PARAM, "手机号格式错误")
    mine(req)["emergencyMobile"] = mobile
    return "ok"


@route("POST", "bootstrap/device/info/report", login=True)
def device_report(req):
    keys = ("uDeviceToken", "extraDeviceToken", "deviceModel", "deviceType", "phoneType", "platform")
    device = {k: req.arg(k) for k in keys}
    if not device["uDeviceToken"] and not device["extraDeviceToken"]:
        raise ApiError(BAD_PARAM, "设备token为空")
    devices = mine(req)["devices"]
    devices[:] = [d for d in devices if d.get("deviceModel") != device["deviceModel"]] + [dict(device, reportedAt=now_ms())]
    return "ok"


def publish_app(req):
    """Puts a release (the body: the app info's fields) where bootstrap/lastest/app/info reads it; stands for the
    release that the real server's operators publish."""
    release = {**req.state.config("latestApp"), **req.body}
    req.state.data.setdefault("config", {})["latestApp"] = release
    return release


@route("GET", "user/quotes/refresh", login=True)
def diary_quote(req):
    """The diary widgets' quote: the latest diary (routes_feed.py's sessions) of the week (Sunday first) holding
    `timestamp`, its sentence and talker, with the moods of that week's diaries; none when the week has no diary."""
    start = week_start(int(req.arg("timestamp") or now_ms()))
    week = sorted((s for s in feed(req)["sessions"].values() if start <= s.get("startTimestamp", 0) < start + 7 * DAY_MS),
                  key=lambda s: s["startTimestamp"])
    if not week:
        return None
    last, egg = week[-1], week[-1].get("eggVO") or {}
    return {"moodList": [s["maxMoodIcon"] for s in week if s.get("maxMoodIcon")], "eggUid": egg.get("eggUid"),
            "eggImg": egg.get("img") or last.get("eggIcon"), "content": last.get("sentence") or last.get("summary")}


@route("GET", "talk/heal/selfKing/moment/getWidgetDynamic", login=True)
def widget_moment(req):
    """The small pet widget's moment: the latest message that pet (senderUuid: its eggUid) wrote in the caller's
    theaters (routes_feed.py); none while it wrote none."""
    said = [m for th in feed(req)["theaters"].values() for m in th.get("messages", [])
            if m.get("commentUserType") != 0 and m.get("senderUuid") == req.arg("eggUuid")]
    if not said:
        return None
    last = max(said, key=lambda m: m.get("publishTime") or 0)
    return {"pictureUrl": (last.get("pictureVO") or {}).get("path"), "title": last.get("eventName"),
            "description": last.get("content"), "momentId": last.get("momentId")}


@route("GET", "talk/heal/selfKing/moment/getWidgetPictureBook", login=True)
def widget_picture_book(req):
    """The medium widget's picture book: the role story the moments home shows (groupchat/home/v1's widgetPictureBook)."""
    story = next(iter(feed(req)["stories"]), None)
    return story and {"pictureUrl": story.get("pictureUrl"), "title": story.get("title"),
                      "description": story.get("content"), "momentId": str(story.get("storyId"))}


if DEBUG:
    route("POST", "debug/order/pay")(pay_order)
    route("POST", "debug/app/publish")(publish_app)
