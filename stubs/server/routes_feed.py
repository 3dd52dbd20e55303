# Moments (theaters, comments, mentions, role stories, broadcasts) and diary (healing sessions, week
# mood, goal) endpoints of the server stand-in, run inside server.py's module. Each user's data is
# kept in the state under users[uuid]["feed"]: the moments the user published, the theaters (a
# moment with the pets' replies), comments, mentions, the daily quotas, the diary sessions and the
# week goal. The pets' replies, mentions, sessions, role stories and broadcasts are read from that
# state only (the pets' writing and the healing dialogue are the real server's): none is made up.
# Quotas per day come from config "momentLimits"; a member (memberEndTimestamp in the future) gets
# the member counts.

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


def page(items, key, cursor, size, id_key=None, last_id=None):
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
    p = page(theaters, "publishTime", req.arg("publishTimestamp"), req.arg("pageSize"), "id", req.arg("id"))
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
    t, cid = now_ms(), secrets.token_hex(8)
    th.setdefault("messages", []).append({
        "id": cid, "momentId": th["id"], "type": 0, "content": content, "publishTime": t,
        "senderUuid": req.user["uuid"], "commentUserType": 0, "nickname": req.user.get("nickName"),
        "readFlag": 1, "commentType": str(req.arg("type", 0)), "replyId": req.arg("replyId")})
    me = author(req)
    return {"nickname": me.get("nickName"), "content": content, "checkMember": me.get("checkMember"),
            "beReplyUserNickname": None, "id": cid, "type": int(req.arg("type", 0)), "smallImage": me.get("headImg"),
            "replyId": req.arg("replyId"), "readFlag": 1, "publishTimestamp": t, "emojiPictureUrl": None,
            "publishing": 0, "highlight": 0}


@route("GET", "talk/heal/selfKing/moment/getLastRecordEggs", login=True)
def last_record_eggs(req):
    out = []
    for th in sorted(feed(req)["theaters"].values(), key=lambda t: -(t.get("publishTime") or 0)):
        out += [e for e in th.get("eggIds", []) if e not in out]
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
    return feed(req)["broadcasts"]


# ---- moment detail, likes, comments

def moment(req, mid):
    return find(feed(req)["moments"], mid, "动态")


@route("GET", "talk/heal/selfKing/moment/details", login=True)
def moment_details(req):
    m = moment(req, req.arg("id"))
    return dict(m, comments=[c for c in feed(req)["comments"].values() if c["momentId"] == m["momentId"] and c["type"] == 0][:3])


@route("GET", "talk/heal/selfKing/moment/user/list", login=True)
def my_moments(req):
    return page(list(feed(req)["moments"].values()), "publishTimestamp", req.arg("publishTimestamp"),
                req.arg("pageSize"), "momentId", req.arg("id"))


@route("GET", "talk/heal/egg/moment/liked", login=True)
def moment_liked(req):
    m, on = moment(req, req.arg("momentId")), int(req.arg("status", 1))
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
    return dict(c, clickLiked=1 if req.user["uuid"] in c.get("likedBy", []) else 0, likeCounter=len(c.get("likedBy", [])),
                replyCounter=len([r for r in feed(req)["comments"].values() if r.get("commentId") == c["id"]]),
                replyList=None, change=False)


@route("POST", "talk/heal/egg/moment/comment/save", login=True)
def comment_save(req):
    f = feed(req)
    m = moment(req, req.arg("momentId"))
    content = (req.arg("content") or "").strip()
    if not content:
        raise ApiError(BAD_PARAM, "内容不能为空")
    spend(req, "comment")
    parent = find(f["comments"], req.arg("commentId"), "评论") if req.arg("commentId") else None
    c = {"momentId": m["momentId"], "id": secrets.token_hex(8), "type": 1 if parent else 0, "content": content,
         "user": author(req), "beReplyUser": parent["user"] if parent else None, "createdAt": now_ms(),
         "commentId": parent["id"] if parent else None, "replyId": req.arg("replyId"), "likedBy": []}
    f["comments"][c["id"]] = c
    m["replyCounter"] += 1
    return comment_bean(req, c)


@route("GET", "talk/heal/egg/moment/comment/list", login=True)
def comment_list(req):
    f = feed(req)
    mid, kind = req.arg("momentId"), int(req.arg("type", 0))
    # type 0: the comments of moment `momentId`; type 1: the replies to comment `momentId`.
    items = [c for c in f["comments"].values()
             if (c["momentId"] == mid and c["type"] == 0 if kind == 0 else c.get("commentId") == mid)]
    items.sort(key=lambda c: (c["createdAt"], c["id"]))
    if req.arg("lastId"):
        ids = [c["id"] for c in items]
        items = items[ids.index(req.arg("lastId")) + 1:] if req.arg("lastId") in ids else []
    size = int(req.arg("pageSize", 0) or 0) or FEED_PAGE
    return {"list": [comment_bean(req, c) for c in items[:size]], "nextHasMore": 1 if len(items) > size else 0}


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
    liked = c.setdefault("likedBy", [])
    if int(req.arg("status", 1)) and req.user["uuid"] not in liked:
        liked.append(req.user["uuid"])
    elif not int(req.arg("status", 1)) and req.user["uuid"] in liked:
        liked.remove(req.user["uuid"])
    return None


# ---- mentions and role stories

@route("GET", "talk/heal/selfKing/moment/mention/list", login=True)
def mention_list(req):
    return page(feed(req)["mentions"], "publishTimestamp", req.arg("publishTimestamp"), req.arg("pageSize"))


@route("GET", "talk/heal/selfKing/moment/latest/mention", login=True)
def latest_mention(req):
    mentions = feed(req)["mentions"]
    return max(mentions, key=lambda m: m.get("publishTimestamp") or 0) if mentions else None


@route("GET", "talk/heal/selfKing/moment/pastStories", login=True)
def past_stories(req):
    stories = sorted(feed(req)["stories"], key=lambda s: -int(s.get("id") or 0))
    if req.arg("lastId") not in (None, ""):
        stories = [s for s in stories if int(s.get("id") or 0) < int(req.arg("lastId"))]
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
    p = page(list(f["sessions"].values()), "startTimestamp", req.arg("timestamp"), req.arg("pageSize"))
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


def do_delete(self):
    self.handle_call("DELETE")


Handler.do_DELETE = do_delete
