# Moments (theaters, comments, mentions, role stories, broadcasts), diary (healing sessions, week
# mood, goal, sign-in, month), memory and astrology, travel, world, gift packs and one-to-one chats:
# endpoints of the server stand-in, run inside server.py's module. Each user's data is kept in the
# state: users[uuid]["feed"] (published moments, theaters, comments, mentions, daily quotas, diary
# sessions, week goal), ["memory"], ["trips"], ["world"]; chats under state "chats". The pets'
# replies, mentions, sessions, stars, memories, trips, role stories and broadcasts are read from that
# state only (the pets' writing and the healing dialogue are the real server's): none is made up;
# with --debug, debug/feed/add puts such content in for a test. Quotas per day come from config
# "momentLimits"; a member (memberEndTimestamp in the future) gets the member counts.

import secrets
from datetime import datetime, timedelta

FEED_PAGE = 20
MOMENT_LIMITS = {"selfTalk": 3, "selfTalkMember": 10, "comment": 10, "commentMember": 30,
                 "cooldownSeconds": 60}


def feed(req):
    f = req.user.setdefault("feed", {})
    for key in ("moments", "theaters", "comments", "sessions", "storyDetails"):
        f.setdefault(key, {})
    for key in ("mentions", "stories", "broadcasts"):
        f.setdefault(key, [])
    return f


def is_member(req):
    return user_config(req.user)["memberEndTimestamp"] > now_ms()


def limits(req):
    """Today's quotas, renewed on a new day."""
    f, conf = feed(req), {**MOMENT_LIMITS, **req.state.data.get("config", {}).get("momentLimits", {})}
    today = datetime.now().strftime("%Y-%m-%d")
    lim = f.get("limits")
    if not lim or lim["day"] != today:
        member = is_member(req)
        lim = f["limits"] = {"day": today, "allowedSelfTalkCount": conf["selfTalkMember" if member else "selfTalk"],
                             "allowedCommentCount": conf["commentMember" if member else "comment"],
                             "selfTalkCooldownEndTime": 0, "commentCooldownEndTime": 0}
    return lim, conf["cooldownSeconds"] * 1000


def spend(req, kind):
    """Takes one publish ("selfTalk") or comment from today's quota, or refuses."""
    lim, cooldown = limits(req)
    count, until = "allowed%s%sCount" % (kind[0].upper(), kind[1:]), "%sCooldownEndTime" % kind
    if lim[count] < 1:
        raise ApiError(BAD_PARAM, "今天的额度用完啦")
    if lim[until] > now_ms():
        raise ApiError(BAD_PARAM, "发送太快啦，歇一会吧")
    lim[count] -= 1
    lim[until] = now_ms() + cooldown


def feed_page(items, key, cursor, size, id_key=None, last_id=None):
    """Newest first; the page after the item with time `cursor` (and id `last_id` on a tie)."""
    items = sorted(items, key=lambda x: (x.get(key) or 0, str(x.get(id_key) or "")), reverse=True)
    if cursor not in (None, ""):
        c = (int(cursor), str(last_id or ""))
        items = [x for x in items if ((x.get(key) or 0), str(x.get(id_key) or "") if last_id else "") < c]
    size = int(size or 0) or FEED_PAGE
    return {"list": items[:size], "nextHasMore": 1 if len(items) > size else 0}


def author(req):
    info = user_info(req, req.user)
    return {k: info.get(k) for k in ("uuid", "nickName", "headImg", "checkMember")}


def egg_uids(req):
    """Egg id to uid as the app maps them (MomentEditVM): the config's eggs, else fox 1, deer 2, bear 3."""
    eggs = req.state.config("appConfig").get("eggs") or [
        {"eggId": "1", "eggUid": "fox"}, {"eggId": "2", "eggUid": "deer"}, {"eggId": "3", "eggUid": "bear"}]
    return {str(e.get("eggId")): e.get("eggUid") for e in eggs}


def picture(req, key):
    return {"pictureKey": key, "path": "http://%s/static/solid/%s.png" % (req.host, "c8d6e5"), "height": 16, "width": 16}


# ---- moments and theaters

@route("POST", "talk/heal/selfKing/moment/save", login=True)
def moment_save(req):
    content, pictures = (req.arg("content") or "").strip(), req.arg("pictureKeyList") or []
    if not content and not pictures:
        raise ApiError(BAD_PARAM, "内容不能为空")
    spend(req, "selfTalk")
    f, mid, t = feed(req), secrets.token_hex(8), now_ms()
    f["moments"][mid] = {"momentId": mid, "content": content, "publishTimestamp": t, "type": 0, "contentType": 0,
                         "replyCounter": 0, "likeCounter": 0, "clickLiked": 0, "user": author(req),
                         "pictures": [picture(req, k) for k in pictures], "atEggIds": req.arg("atEggIds") or []}
    # The moment opens a theater; the pets' replies are added to its messages by the real server.
    f["theaters"][mid] = {"id": mid, "publishTime": t, "type": 0, "contentType": 1 if pictures else 0,
                          "content": content, "replyable": True, "senderUuid": req.user["uuid"],
                          "senderAvatar": author(req).get("headImg"), "readFlag": 1, "unreadCount": 0,
                          "eggIds": req.arg("atEggIds") or [],
                          "messages": [{"id": secrets.token_hex(8), "momentId": mid, "type": 1 if pictures else 0,
                                        "content": content, "publishTime": t, "senderUuid": req.user["uuid"],
                                        "commentUserType": 0, "nickname": req.user.get("nickName"),
                                        "pictureVO": picture(req, pictures[0]) if pictures else None, "readFlag": 1}]}
    return mid


@route("GET", "talk/heal/selfKing/moment/checkLimit", login=True)
def moment_limit(req):
    lim, _ = limits(req)
    return {k: v for k, v in lim.items() if k != "day"}


def theater_item(th):
    return {k: v for k, v in th.items() if k not in ("messages", "eggIds")}


@route("GET", "talk/heal/selfKing/moment/theater/list", login=True)
def theater_list(req):
    theaters = list(feed(req)["theaters"].values())
    if req.arg("eggId"):
        theaters = [t for t in theaters if req.arg("eggId") in t.get("eggIds", [])]
    if req.arg("id") and req.arg("publishTimestamp") in (None, ""):
        # One theater again (the app refreshes a single item by its id).
        return {"list": [theater_item(t) for t in theaters if t["id"] == req.arg("id")], "nextHasMore": 0}
    p = feed_page(theaters, "publishTime", req.arg("publishTimestamp"), req.arg("pageSize"), "id", req.arg("id"))
    p["list"] = [theater_item(t) for t in p["list"]]
    return p


def theater(req, mid):
    return find(feed(req)["theaters"], mid, "剧场")


@route("GET", "talk/heal/selfKing/moment/theater/detail", login=True)
def theater_detail(req):
    th = theater(req, req.arg("momentId"))
    th["readFlag"], th["unreadCount"] = 1, 0
    return {"id": th["id"], "messages": sorted(th.get("messages", []), key=lambda m: m.get("publishTime") or 0),
            "publishTime": th.get("publishTime"), "replyable": th.get("replyable"), "type": th.get("type"),
            "topAvatars": th.get("topAvatars", []), "pendingReplyList": th.get("pendingReplyList", [])}


@route("GET", "talk/heal/selfKing/moment/theater/first/trigger", login=True)
def theater_first(req):
    unread = [t for t in feed(req)["theaters"].values() if t.get("readFlag") != 1 or (t.get("unreadCount") or 0) > 0]
    if not unread:
        raise ApiError(BAD_PARAM, "没有新的剧场")
    return min(unread, key=lambda t: t.get("publishTime") or 0)["id"]


@route("GET", "talk/heal/selfKing/moment/theater/comment/read", login=True)
def theater_comment_read(req):
    left = 0
    for th in feed(req)["theaters"].values():
        for m in th.get("messages", []):
            if req.arg("commentId") in (None, "", m.get("id"), str(m.get("commentId"))):
                m["readFlag"] = 1
        th["unreadCount"] = sum(1 for m in th.get("messages", []) if m.get("readFlag") != 1)
        left += th["unreadCount"]
    return left


@route("POST", "talk/heal/selfKing/moment/comment/save", login=True)
def theater_comment_save(req):
    th = theater(req, req.arg("momentId"))
    content = (req.arg("content") or "").strip()
    if not content:
        raise ApiError(BAD_PARAM, "内容不能为空")
    if th.get("replyable") is False:
        raise ApiError(BAD_PARAM, "剧场已结束")
    spend(req, "comment")
    t, cid, me = now_ms(), secrets.token_hex(8), author(req)
    if th["id"] in feed(req)["moments"]:
        feed(req)["moments"][th["id"]]["replyCounter"] += 1
    th.setdefault("messages", []).append({
        "id": cid, "momentId": th["id"], "type": 0, "content": content, "publishTime": t, "avatar": me.get("headImg"),
        "senderUuid": req.user["uuid"], "commentUserType": 0, "nickname": req.user.get("nickName"),
        "readFlag": 1, "commentType": str(req.arg("type", 0)), "replyId": req.arg("replyId")})
    return {"nickname": me.get("nickName"), "content": content, "checkMember": me.get("checkMember"),
            "beReplyUserNickname": None, "id": cid, "type": 2, "smallImage": me.get("headImg"), "halfImg": me.get("headImg"),
            "replyId": req.arg("replyId"), "readFlag": 1, "publishTimestamp": t, "emojiPictureUrl": None,
            "publishing": 0, "highlight": 0}


@route("GET", "talk/heal/selfKing/moment/getLastRecordEggs", login=True)
def last_record_eggs(req):
    """The pets (uids, as the publish dialog picks them) of the theaters, latest first."""
    uids, out = egg_uids(req), []
    for th in sorted(feed(req)["theaters"].values(), key=lambda t: -(t.get("publishTime") or 0)):
        out += [uids[str(e)] for e in th.get("eggIds", []) if str(e) in uids and uids[str(e)] not in out]
    return out


@route("GET", "groupchat/home/v1", login=True)
def group_home(req):
    lim, _ = limits(req)
    f = feed(req)
    return {"publishSelfTalkingStatus": lim["allowedSelfTalkCount"] > 0 and lim["selfTalkCooldownEndTime"] <= now_ms(),
            "eggList": [{"eggId": e.get("eggId"), "name": e.get("name")} for e in req.state.data.get("eggs", [])],
            "broadcastList": f["broadcasts"], "widgetPictureBook": f["stories"][0] if f["stories"] else None}


@route("GET", "groupchat/broadcast/home", login=True)
def broadcast_home(req):
    """The radio screen: the same broadcasts as the home's list, as events under a cover of today."""
    casts = feed(req)["broadcasts"]
    return {"wraparoundVo": {"dateStr": datetime.now().strftime("%m月%d日"),
                             "timeStr": casts[0].get("timeStr") if casts else None},
            "eventList": [{"id": str(b.get("id")), "title": b.get("title"), "content": b.get("content"),
                           "time": b.get("timeStr"), "voiceUrl": b.get("voice"), "place": b.get("place"),
                           "placeVO": b.get("placeVO")} for b in casts]}


# ---- moment detail, likes, comments

def moment(req, mid):
    return find(feed(req)["moments"], mid, "动态")


@route("GET", "talk/heal/selfKing/moment/details", login=True)
def moment_details(req):
    """The moment with its comments: the messages after its own in the theater it opened, where the detail and
    the theater room post (type 2 the user's, 1 a pet's with its egg id)."""
    m, ids = moment(req, req.arg("id")), {uid: i for i, uid in egg_uids(req).items()}
    messages = feed(req)["theaters"].get(m["momentId"], {}).get("messages", [])[1:]
    return dict(m, comments=[{
        "id": c.get("id"), "content": c.get("content"), "nickname": c.get("nickname"), "replyId": c.get("replyId"),
        "type": 1 if c.get("senderUuid") in ids else 2, "smallImage": c.get("avatar"), "halfImg": c.get("avatar"),
        "eggId": int(ids[c["senderUuid"]]) if str(ids.get(c.get("senderUuid"))).isdigit() else None,
        "readFlag": c.get("readFlag"), "publishTimestamp": c.get("publishTime")}
        for c in sorted(messages, key=lambda c: c.get("publishTime") or 0)])


@route("GET", "talk/heal/selfKing/moment/user/list", login=True)
def my_moments(req):
    return feed_page(list(feed(req)["moments"].values()), "publishTimestamp", req.arg("publishTimestamp"),
                req.arg("pageSize"), "momentId", req.arg("id"))


@route("GET", "talk/heal/egg/moment/liked", login=True)
def moment_liked(req):
    # status 1 likes, 2 takes the like back
    m, on = moment(req, req.arg("momentId")), 1 if int(req.arg("status", 1)) == 1 else 0
    if m["clickLiked"] != on:
        m["clickLiked"], m["likeCounter"] = on, max(0, m["likeCounter"] + (1 if on else -1))
    return None


@route("DELETE", "talk/heal/selfKing/moment/remove", login=True)
def moment_remove(req):
    f, mid = feed(req), req.arg("momentId")
    moment(req, mid)
    del f["moments"][mid]
    f["theaters"].pop(mid, None)
    return mid


def comment_bean(req, c):
    """A comment (type 1) carries its replies (type 2: to the comment, 3: to a reply), oldest first."""
    replies = sorted((r for r in feed(req)["comments"].values() if r.get("commentId") == c["id"]),
                     key=lambda r: (r["createdAt"], r["id"])) if c["type"] == 1 else []
    return dict(c, clickLiked=1 if req.user["uuid"] in c.get("likedBy", []) else 0, likeCounter=len(c.get("likedBy", [])),
                replyCounter=len(replies), replyList=[comment_bean(req, r) for r in replies] if c["type"] == 1 else None,
                change=False)


@route("POST", "talk/heal/egg/moment/comment/save", login=True)
def comment_save(req):
    f = feed(req)
    m = moment(req, req.arg("momentId"))
    content = (req.arg("content") or "").strip()
    if not content:
        raise ApiError(BAD_PARAM, "内容不能为空")
    # type 1: a comment on the moment; 2: a reply to comment commentId; 3: a reply to its reply replyId
    level = int(req.arg("type", 1) or 1)
    parent = find(f["comments"], req.arg("commentId"), "评论") if level > 1 else None
    replied = find(f["comments"], req.arg("replyId"), "评论") if level > 1 and req.arg("replyId") else parent
    spend(req, "comment")
    c = {"momentId": m["momentId"], "id": secrets.token_hex(8), "type": min(level, 3), "content": content,
         "user": author(req), "beReplyUser": replied["user"] if replied else None, "createdAt": now_ms(),
         "commentId": parent["id"] if parent else None, "replyId": req.arg("replyId"), "likedBy": []}
    f["comments"][c["id"]] = c
    m["replyCounter"] += 1
    return comment_bean(req, c)


@route("GET", "talk/heal/egg/moment/comment/list", login=True)
def comment_list(req):
    """A moment's comments, type 1 oldest first, 2 newest first; action 1: the page after comment lastId
    (the first page without one), 2: the page before it, 3: the page that starts at it."""
    f = feed(req)
    items = sorted((c for c in f["comments"].values() if c["momentId"] == req.arg("momentId") and c["type"] == 1),
                   key=lambda c: (c["createdAt"], c["id"]), reverse=str(req.arg("type", 1)) == "2")
    ids, last, action = [c["id"] for c in items], req.arg("lastId"), int(req.arg("action", 1))
    size = int(req.arg("pageSize", 0) or 0) or FEED_PAGE
    if last and last not in ids:
        start = end = 0
    elif action == 2:
        end = ids.index(last) if last else 0
        start = max(0, end - size)
    else:
        start = (ids.index(last) + (1 if action == 1 else 0)) if last else 0
        end = start + size
    return {"list": [comment_bean(req, c) for c in items[start:end]], "preHasMore": 1 if start > 0 else 0,
            "nextHasMore": 1 if end < len(items) else 0}


@route("GET", "talk/heal/egg/moment/comment/detail", login=True)
def comment_detail(req):
    return comment_bean(req, find(feed(req)["comments"], req.arg("commentId"), "评论"))


@route("GET", "talk/heal/egg/moment/comment/deleted", login=True)
def comment_deleted(req):
    f = feed(req)
    c = find(f["comments"], req.arg("commentId"), "评论")
    if c["user"].get("uuid") != req.user["uuid"]:
        raise ApiError(BAD_PARAM, "只能删除自己的评论")
    for r in [r for r in f["comments"].values() if r.get("commentId") == c["id"]] + [c]:
        del f["comments"][r["id"]]
        if r["momentId"] in f["moments"]:
            f["moments"][r["momentId"]]["replyCounter"] = max(0, f["moments"][r["momentId"]]["replyCounter"] - 1)
    return None


@route("GET", "talk/heal/egg/moment/comment/liked", login=True)
def comment_liked(req):
    c = find(feed(req)["comments"], req.arg("commentId"), "评论")
    liked, on = c.setdefault("likedBy", []), int(req.arg("status", 1)) == 1  # 1 likes, 2 takes it back
    if on and req.user["uuid"] not in liked:
        liked.append(req.user["uuid"])
    elif not on and req.user["uuid"] in liked:
        liked.remove(req.user["uuid"])
    return None


# ---- mentions and role stories

@route("GET", "talk/heal/selfKing/moment/mention/list", login=True)
def mention_list(req):
    return feed_page(feed(req)["mentions"], "publishTimestamp", req.arg("publishTimestamp"), req.arg("pageSize"))


@route("GET", "talk/heal/selfKing/moment/latest/mention", login=True)
def latest_mention(req):
    mentions = feed(req)["mentions"]
    return max(mentions, key=lambda m: m.get("publishTimestamp") or 0) if mentions else None


@route("GET", "talk/heal/selfKing/moment/pastStories", login=True)
def past_stories(req):
    stories = sorted(feed(req)["stories"], key=lambda s: -int(s.get("storyId") or 0))
    if req.arg("lastId") not in (None, ""):
        stories = [s for s in stories if int(s.get("storyId") or 0) < int(req.arg("lastId"))]
    size = int(req.arg("pageSize", 0) or 0) or 18
    # Past stories stay locked for non-members.
    out = [dict(s, lockStatus=0 if is_member(req) else s.get("lockStatus", 1)) for s in stories[:size]]
    return {"list": out, "nextHasMore": 1 if len(stories) > size else 0}


@route("GET", "talk/heal/selfKing/moment/pictureBookDetail", login=True)
def story_detail(req):
    return find(feed(req)["storyDetails"], req.arg("storyId"), "故事")


# ---- diary: healing sessions, week mood and goal

def week_start(ts_ms):
    d = datetime.fromtimestamp(ts_ms / 1000)
    sunday = d - timedelta(days=(d.weekday() + 1) % 7)
    return int(sunday.replace(hour=0, minute=0, second=0, microsecond=0).timestamp() * 1000)


@route("GET", "talk/heal/session/list/v3", login=True)
def session_list(req):
    f = feed(req)
    p = feed_page(list(f["sessions"].values()), "startTimestamp", req.arg("timestamp"), req.arg("pageSize"))
    p["goal"] = f.get("goal")
    return p


@route("GET", "talk/heal/session/detail/v2", login=True)
def session_detail(req):
    return find(feed(req)["sessions"], req.arg("healId"), "日记")


@route("GET", "talk/heal/session/delete", login=True)
def session_delete(req):
    f = feed(req)
    find(f["sessions"], req.arg("id"), "日记")
    del f["sessions"][req.arg("id")]
    return req.arg("id")


@route("GET", "talk/heal/session/goal/update", login=True)
def goal_update(req):
    goal = (req.arg("goal") or "").strip()
    if not 1 <= len(goal) <= 20:
        raise ApiError(BAD_PARAM, "目标需为1-20个字")
    feed(req)["goal"] = goal
    return goal


@route("GET", "talk/heal/session/mood/v3", login=True)
def week_mood(req):
    """The week (Sunday first) holding `timestamp`: each day's mean pleasure score of its diaries."""
    start = week_start(int(req.arg("timestamp") or now_ms()))
    days = []
    for i in range(7):
        day_start = start + i * 86400000
        d = datetime.fromtimestamp(day_start / 1000)
        scores = [n for s in feed(req)["sessions"].values() if day_start <= s.get("startTimestamp", 0) < day_start + 86400000
                  for n in (s.get("moodNumbers") or [])]
        days.append({"pleasureScore": round(sum(scores) / len(scores)) if scores else None, "day": d.strftime("%Y-%m-%d"),
                     "dayOfWeek": i + 1, "dayOfMonth": d.day, "icon": None})
    known = [d["pleasureScore"] for d in days if d["pleasureScore"] is not None]
    return {"message": feed(req).get("weekMoodMessages", {}).get(str(start)),
            "averagePleasureScore": round(sum(known) / len(known)) if known else None, "pleasureScoreList": days}


# ---- weekly sign-in and the month's moods

@route("GET", "talk/heal/signing/get", login=True)
def signing_get(req):
    """This week's rewards (config "weekSignRewards": per day, its normal and member rewards); a day
    with a diary can be claimed (status 1), a claimed one is 2, the others 0."""
    f, start = feed(req), week_start(now_ms())
    got = f.setdefault("signed", {}).setdefault(str(start), [])
    days, moods = [], []
    for i, rewards in enumerate(req.state.data.get("config", {}).get("weekSignRewards", [])[:7]):
        day_start = start + i * 86400000
        wrote = [s for s in f["sessions"].values() if day_start <= s.get("startTimestamp", 0) < day_start + 86400000]
        moods.append((wrote[0].get("maxMoodIcon") or "") if wrote else "")
        days.append({"day": i + 1, "dayRewardDetailList": [
            dict(r, id="%d-%d-%d" % (start, i, j), status=2 if "%d-%d-%d" % (start, i, j) in got else (1 if wrote else 0))
            for j, r in enumerate(rewards)]})
    return {"moods": moods, "rewards": days}


@route("GET", "talk/heal/signing/receive", login=True)
def signing_receive(req):
    sid = req.arg("signInId") or ""
    item = next((r for d in signing_get(req)["rewards"] for r in d["dayRewardDetailList"] if r["id"] == sid), None)
    if item is None or item["status"] != 1:
        raise ApiError(BAD_PARAM, "奖励不可领取")
    if item["signType"] == 2 and not is_member(req):
        raise ApiError(BAD_PARAM, "升级Pro版可领取")
    feed(req)["signed"][str(week_start(now_ms()))].append(sid)
    key = {1: "memoryBottleNum", 2: "filmBalance"}.get(item["rewardType"], "memoryBottleNum")
    set_user_config(req, **{key: user_config(req.user).get(key, 0) + item["rewardNum"]})
    return sid


@route("GET", "talk/heal/session/mood/month", login=True)
def month_mood(req):
    d = datetime.fromtimestamp(int(req.arg("timestamp") or now_ms()) / 1000)
    first = d.replace(day=1, hour=0, minute=0, second=0, microsecond=0)
    nxt = (first + timedelta(days=32)).replace(day=1)
    lo, hi = int(first.timestamp() * 1000), int(nxt.timestamp() * 1000)
    diaries = sorted((s for s in feed(req)["sessions"].values() if lo <= s.get("startTimestamp", 0) < hi),
                     key=lambda s: s["startTimestamp"])
    return {"moodList": [{"icon": s.get("maxMoodIcon"), "newIcon": s.get("maxMoodIcon"), "healId": s.get("healId"),
                          "timestamp": s["startTimestamp"],
                          "dayNo": datetime.fromtimestamp(s["startTimestamp"] / 1000).day} for s in diaries],
            "maxMood": None}


# ---- memories, star chart and the astrology test (stars and memories are the state's "memory")

def memory(req):
    m = req.user.setdefault("memory", {})
    for key in ("stars", "memories", "descHistory", "astrology"):
        m.setdefault(key, [] if key != "astrology" else {})
    return m


@route("GET", "memory/starMap/user/allList", login=True)
def star_all(req):
    """The stars by cluster; unLock=1 keeps the lit ones only."""
    stars = [dict(s, totalNum=len(star_memories(req, s["id"]))) for s in memory(req)["stars"]]
    if req.arg("unLock") not in (None, ""):
        stars = [s for s in stars if int(s.get("unlockFlag", 0)) == int(req.arg("unLock"))]
    clusters = []
    for s in stars:
        if s.get("starCluster") not in clusters:
            clusters.append(s.get("starCluster"))
    return [{"starCluster": c, "list": [s for s in stars if s.get("starCluster") == c]} for c in clusters]


def star_memories(req, star_id):
    return [x for x in memory(req)["memories"] if str(x.get("starId")) == str(star_id)]


@route("GET", "memory/starMap/user/unlockList", login=True)
def star_unlocked(req):
    return [s for s in memory(req)["stars"] if s.get("unlockFlag") == 1]


@route("GET", "memory/starMap/user/getChangeStarIds", login=True)
def star_changed(req):
    m = memory(req)
    ids, m["changedStarIds"] = m.get("changedStarIds", []), []
    return ids


@route("POST", "memory/starMap/user/details/list", login=True)
def star_details(req):
    ids = {str(i) for i in req.arg("starIds") or []}
    return [dict({k: s.get(k) for k in ("starCluster", "starName", "image", "imageUnlock", "starDescription")},
                 memoryList=star_memories(req, s["id"])) for s in memory(req)["stars"] if str(s["id"]) in ids]


@route("DELETE", "memory/starMap/user/details/delete", login=True)
def star_memory_delete(req):
    m = memory(req)
    left = [x for x in m["memories"] if str(x.get("id")) != str(req.arg("memoryId"))]
    if len(left) == len(m["memories"]):
        raise ApiError(BAD_PARAM, "记忆不存在")
    m["memories"] = left
    return str(req.arg("memoryId"))


@route("GET", "memory/userLongtermMemory/getNonReadMemoryNum", login=True)
def memory_unread(req):
    nums = {}
    for x in memory(req)["memories"]:
        if not x.get("read"):
            nums[x.get("memoryType")] = nums.get(x.get("memoryType"), 0) + 1
    return {"list": [{"memoryType": k, "nonReadNum": v} for k, v in nums.items()], "nextHasMore": 0}


@route("GET", "memory/userLongtermMemory/updateReadByType", login=True)
def memory_read_type(req):
    for x in memory(req)["memories"]:
        if str(x.get("memoryType")) == str(req.arg("memoryType")):
            x["read"] = True
    return "ok"


@route("GET", "memory/userLongtermMemory/getMemoryListByType", login=True)
def memory_by_type(req):
    m, kind = memory(req), str(req.arg("memoryType"))
    hist = [h for h in m["descHistory"] if str(h.get("memoryType")) == kind]
    return {"list": [x for x in m["memories"] if str(x.get("memoryType")) == kind], "nextHasMore": 0,
            "newTypeDescription": hist[-1]["description"] if hist else None,
            "oldTypeDescription": hist[-2]["description"] if len(hist) > 1 else None}


@route("GET", "memory/userLongtermMemory/getTypeDescriptionHistory", login=True)
def memory_desc_history(req):
    hist = [h for h in memory(req)["descHistory"] if str(h.get("memoryType")) == str(req.arg("memoryType"))]
    # The history before the latest description is for members only.
    return {"list": list(reversed(hist)) if is_member(req) else list(reversed(hist))[:1], "nextHasMore": 0}


@route("GET", "memory/userLongtermMemory/deleteMemoryById", login=True)
def memory_remove(req):
    return star_memory_delete(req)


ASTROLOGY_STARS = {False: 2, True: 6}


@route("GET", "memory/chat/interpretation/getLimit", login=True)
def astrology_limit(req):
    conf = {"free": 1, "member": 3, **req.state.data.get("config", {}).get("astrologyLimit", {})}
    today = datetime.now().strftime("%Y-%m-%d")
    used = sum(1 for a in memory(req)["astrology"].values() if a.get("day") == today)
    return max(0, conf["member" if is_member(req) else "free"] - used)


@route("POST", "memory/chat/interpretation/submit", login=True)
def astrology_submit(req):
    stars = req.arg("starIds") or []
    if not 1 <= len(stars) <= ASTROLOGY_STARS[is_member(req)]:
        raise ApiError(BAD_PARAM, "最多选择%d颗星星" % ASTROLOGY_STARS[is_member(req)])
    if astrology_limit(req) < 1:
        raise ApiError(BAD_PARAM, "今天的次数用完啦")
    aid = secrets.token_hex(8)
    # The reading itself is the real server's; it is added to the record by the state when ready.
    memory(req)["astrology"][aid] = {"id": aid, "starIds": stars, "timestamp": now_ms(), "status": 0,
                                     "unlock": 1 if is_member(req) else 0,
                                     "day": datetime.now().strftime("%Y-%m-%d")}
    return aid


@route("POST", "memory/chat/interpretation/analysis", login=True)
def astrology_unlock(req):
    if not is_member(req):
        raise ApiError(BAD_PARAM, "开通Pro版解锁")
    find(memory(req)["astrology"], req.arg("id"), "解读")["unlock"] = 1
    return req.arg("id")


@route("GET", "memory/chat/interpretation/details", login=True)
def astrology_detail(req):
    return {k: v for k, v in find(memory(req)["astrology"], req.arg("id"), "解读").items() if k != "day"}


@route("GET", "memory/chat/interpretation/list", login=True)
def astrology_list(req):
    items = [{k: v for k, v in a.items() if k != "day"} for a in memory(req)["astrology"].values()]
    return feed_page(items, "timestamp", req.arg("timestamp"), 20)


# ---- travel: trips, photos and film (bought film is counted in the balance and as purchaseFilmBalance)

def trips(req):
    return req.user.setdefault("trips", {})


@route("GET", "user/heal/separate/list", login=True)
def travel_list(req):
    return feed_page(list(trips(req).values()), "createTimestamp", req.arg("latestTimestamp"), 20)


@route("GET", "user/heal/separate/detail", login=True)
def travel_detail(req):
    return {k: v for k, v in find(trips(req), req.arg("separateId"), "旅行").items() if k != "pictures"}


@route("GET", "user/heal/separate/update", login=True)
def travel_update(req):
    for trip in trips(req).values():
        if trip.get("healId") == req.arg("healId"):
            trip["moodUpdated"] = 1
    return None


@route("GET", "user/heal/separate/draw/memory/list", login=True)
def travel_pictures(req):
    return find(trips(req), req.arg("separateId"), "旅行").get("pictures", [])


@route("GET", "user/heal/separate/draw/execute", login=True)
def travel_develop(req):
    """Develops the trip's photo of event `eventId` (the first undeveloped one when absent) with one film."""
    trip = find(trips(req), req.arg("separateId"), "旅行")
    films = user_config(req.user).get("filmBalance", 0)
    if films < 1:
        raise ApiError(BAD_PARAM, "胶卷不足")
    pic = next((p for p in trip.get("pictures", []) if p.get("drawStatus") != 1
                and req.arg("eventId") in (None, "", str(p.get("eventId")))), None)
    if pic is None:
        raise ApiError(BAD_PARAM, "没有可冲洗的照片")
    pic["drawStatus"] = 1
    # Bought film is part of the balance, used after the rest.
    set_user_config(req, filmBalance=films - 1,
                    purchaseFilmBalance=min(user_config(req.user).get("purchaseFilmBalance") or 0, films - 1))
    return pic


@route("GET", "user/heal/separate/draw/recycling", login=True)
def travel_recycle(req):
    """Takes the bought film out of the balance for chat-heal time, purchaseFilmMinute minutes a film (6 when the
    config names none, as CovertSumDialog shows it)."""
    conf = user_config(req.user)
    films = conf.get("purchaseFilmBalance") or 0
    if films < 1:
        raise ApiError(BAD_PARAM, "没有可回收的胶卷")
    set_user_config(req, filmBalance=max(0, (conf.get("filmBalance") or 0) - films), purchaseFilmBalance=0,
                    time=conf.get("healConfig", {}).get("time", 0) + films * (conf.get("purchaseFilmMinute") or 6) * 60)
    return films


# ---- world: places, events and the pets' comments

def world(req):
    w = req.user.setdefault("world", {})
    w.setdefault("answers", {})
    return w


@route("GET", "talk/heal/world/event/place/list", login=True)
def world_places(req):
    return req.state.data.get("worldPlaces", {"placeList": []})


@route("GET", "talk/heal/world/event/list", login=True)
def world_events(req):
    answers = world(req)["answers"]
    return [dict(e, status=1, userAnswer=answers[str(e.get("id"))]) if str(e.get("id")) in answers else e
            for e in req.state.data.get("worldEvents", [])]


@route("POST", "talk/heal/world/event/answer", login=True)
def world_answer(req):
    eid = str(req.arg("id") or "")
    event = next((e for e in req.state.data.get("worldEvents", []) if str(e.get("id")) == eid), None)
    if event is None:
        raise ApiError(BAD_PARAM, "事件不存在")
    if eid in world(req)["answers"]:
        raise ApiError(BAD_PARAM, "已经回答过了")
    world(req)["answers"][eid] = req.arg("userAnswer")
    # The pet's reply to each option comes with the event (its options), none is made up here.
    option = next((o for o in event.get("options") or [] if str(o.get("id")) == str(req.arg("userAnswer"))), None)
    # The app keeps the sent answer and the option's index itself (targetEv, option).
    return {k: (option or {}).get(k, event.get(k)) for k in ("reply", "replyMood", "replyMoodSvga", "afterReply",
                                                             "completeContent")}


@route("GET", "talk/heal/egg/moment/world/event", login=True)
def world_moment_comments(req):
    return [c for c in req.state.data.get("worldComments", []) if c.get("momentId") == req.arg("momentId")]


# ---- recommended gift packs of a diary (the packs are the session's packList)

@route("GET", "talk/heal/pack/list", login=True)
def pack_list(req):
    return find(feed(req)["sessions"], req.arg("healId"), "日记").get("packList", [])


@route("GET", "talk/heal/pack/receive", login=True)
def pack_receive(req):
    for s in feed(req)["sessions"].values():
        for pack in s.get("packList") or []:
            if str(pack.get("packId")) == str(req.arg("packId")):
                if (pack.get("unLockTime") or 0) > now_ms():
                    raise ApiError(BAD_PARAM, "礼物还没准备好")
                pack["receive"] = 2
                return pack["packId"]
    raise ApiError(BAD_PARAM, "礼物不存在")


# ---- one-to-one chats (the messages themselves go through the IM channel of routes_services)

def chats(req):
    return req.state.data.setdefault("chats", {})


def chat_bean(req, chat):
    members = []
    for role, uuid in enumerate(chat["members"]):
        user = req.state.data["users"].get(uuid, {"uuid": uuid})
        info = user_info(req, user) if "mobile" in user else {"uuid": uuid}
        members.append({"uuid": uuid, "nickname": info.get("nickName") or "", "headImg": info.get("headImg") or "",
                        "fullImg": info.get("fullImg") or "", "dynamicImg": info.get("dynamicImg") or "",
                        "sex": info.get("sex") or 0, "checkMember": bool(info.get("checkMember")), "sailRole": role,
                        "status": "BLACK" if uuid in chat.get("blocked", []) else "NORMAL", "healPush": 0})
    return {"id": chat["id"], "name": chat.get("name"), "requestUUid": chat["members"][0], "sailingUuid": chat["id"],
            "sailMemberList": members, "latestContent": chat.get("latestContent"), "latestTime": chat.get("latestTime")}


def my_chats(req):
    return [c for c in chats(req).values() if req.user["uuid"] in c["members"] and req.user["uuid"] not in c.get("deletedBy", [])]


@route("POST", "sailing/launch", login=True)
def chat_launch(req):
    peer = str(req.arg("uuid") or "")
    if peer not in req.state.data["users"] or peer == req.user["uuid"]:
        raise ApiError(BAD_PARAM, "用户不存在")
    chat = next((c for c in chats(req).values() if set(c["members"]) == {req.user["uuid"], peer}), None)
    if chat is None:
        chat = {"id": secrets.token_hex(8), "members": [req.user["uuid"], peer], "latestTime": now_ms()}
        chats(req)[chat["id"]] = chat
    if req.user["uuid"] in chat.get("deletedBy", []):
        chat["deletedBy"].remove(req.user["uuid"])
    return chat_bean(req, chat)


@route("GET", "sailing/sailList", login=True)
def chat_list(req):
    items = [chat_bean(req, c) for c in my_chats(req)]
    return feed_page(items, "latestTime", req.arg("lastTime"), req.arg("pageSize"))


@route("GET", "sailing/list", login=True)
def chat_with_users(req):
    uuids = set(str(req.arg("uuidList") or "").split(","))
    return [chat_bean(req, c) for c in my_chats(req) if uuids & set(c["members"]) - {req.user["uuid"]}]


@route("GET", "sailing/detail", login=True)
def chat_detail(req):
    chat = find(chats(req), req.arg("id"), "会话")
    if req.user["uuid"] not in chat["members"]:
        raise ApiError(BAD_PARAM, "会话不存在")
    return chat_bean(req, chat)


@route("GET", "sailing/delete", login=True)
def chat_delete(req):
    chat = find(chats(req), req.arg("id"), "会话")
    chat.setdefault("deletedBy", []).append(req.user["uuid"])
    return None


@route("GET", "sailing/member/report", login=True)
def chat_report(req):
    chat = find(chats(req), req.arg("id"), "会话")
    chat.setdefault("reports", []).append({"by": req.user["uuid"], "uuid": req.arg("uuid"),
                                           "type": int(req.arg("type", 0)), "time": now_ms()})
    return None


@route("POST", "sailing/querySailChat", login=True)
def chat_history(req):
    """The messages between the user and IM user `id` (the chat's other side) that the IM channel
    holds, newest first: the page before sequence msgSeq (the oldest the app has), else the newest."""
    me, peer = req.user["uuid"], str(req.arg("id") or "")
    queues = im_state(req.state)["imQueues"]
    msgs = [m for m in queues.get(me, []) if m["sender"] == peer] + [m for m in queues.get(peer, []) if m["sender"] == me]
    msgs = sorted((m for m in msgs if not m.get("revoke") and (not req.arg("msgSeq") or m["seq"] < int(req.arg("msgSeq")))),
                  key=lambda m: -m["seq"])
    return {"list": [{"msgId": m["msgID"], "msgSeq": m["seq"], "sender": m["sender"], "msgTime": m["timestamp"],
                      "elemType": m.get("elemType"), "content": m.get("data"), "cloudCustomData": m.get("cloudCustomData")}
                     for m in msgs[:FEED_PAGE]], "nextHasMore": 1 if len(msgs) > FEED_PAGE else 0}


def debug_feed_add(req):
    """With --debug only: adds what the real server writes (a diary session, a theater with the pets'
    messages, a mention, a story and its picture book, a broadcast, a star, a memory, a star reading, a trip) to the caller's data."""
    kind, item = req.arg("kind"), req.arg("item")
    if not isinstance(item, dict):
        raise ApiError(BAD_PARAM, "item must be an object")
    f = feed(req)
    tables = {"sessions": (f["sessions"], "healId"), "theaters": (f["theaters"], "id"), "trips": (trips(req), "separateId"),
              "storyDetails": (f["storyDetails"], "storyId"), "astrology": (memory(req)["astrology"], "id")}
    lists = {"mentions": f["mentions"], "stories": f["stories"], "broadcasts": f["broadcasts"],
             "stars": memory(req)["stars"], "memories": memory(req)["memories"], "descHistory": memory(req)["descHistory"]}
    if kind in tables:
        table, key = tables[kind]
        table[str(item[key])] = item
    elif kind in lists:
        lists[kind].append(item)
    else:
        raise ApiError(BAD_PARAM, "unknown kind")
    return item


if DEBUG:
    route("POST", "debug/feed/add", login=True)(debug_feed_add)


def do_delete(self):
    self.handle_call("DELETE")


Handler.do_DELETE = do_delete
