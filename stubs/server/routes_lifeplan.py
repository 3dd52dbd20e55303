# Life-plan ("reborn/*") endpoints of the server stand-in, run inside server.py's module.
#
# The plan content is the state's, none is made up here: "rebornProblems" (the questionnaire, a list of
# {problem, optionList}), "rebornPlans" (plan templates: planCode, planName, version (the app's layout of the
# plan's days, "v1" or "v2"; "v2" when not given), keywords, planGoal, planImg,
# situationList, displayWall, rewardLink, rewardContent, fishingCards and days: [{dayNum, dailyTopic,
# oneSentence, summary, trajectoryEmoji, description, startCard, urges, todos: [{taskType, typeName, taskName,
# emoji}]}]) and "rebornProducts" (the plan's products, sold through order/create like the VIP ones).
# Each user's chapters, answers, partner and to-do states are kept under users[uuid]["lifePlan"], and the
# node the app follows under userConfig.rebornInfo; its rebornChapterStatus stays "notEnabled" (or "completed"
# after a chapter) while the node moves on, until a partner starts the chapter ("inProgress"). The first
# question is answered by reborn/getProblem; the others reach the app as IM custom messages of type 65, as the
# questionnaire goes on. A plan is only bought by a paid order (routes_mine_vip.pay_order, with --debug's
# debug/order/pay): never here.

DONE_TODOS = 3  # a day counts as done when this many of its to-dos are done (the app's own wording)
STAGE_DAYS = 7


def life(req):
    lp = req.user.setdefault("lifePlan", {})
    lp.setdefault("chapters", [])
    lp.setdefault("nextId", 1)
    return lp


def reborn_info(req):
    return dict(user_config(req.user).get("rebornInfo") or {})


def set_node(req, chapter, node, status=None, **more):
    info = reborn_info(req)
    info.update(chapterId=chapter["chapterId"] if chapter else None, planName=chapter["planName"] if chapter else None,
                rebornOpenNode=node, hasPurchase=1 if chapter and chapter.get("paid") else 0, **more)
    if status:
        info["rebornChapterStatus"] = status
    if chapter and chapter.get("startedAt"):
        info["dayNum"] = day_now(chapter)
    set_user_config(req, rebornInfo=info)


def template(req, chapter):
    for plan in req.state.data.get("rebornPlans", []):
        if plan["planCode"] == chapter["planCode"]:
            return plan
    raise ApiError(BAD_PARAM, "计划不存在")


def layout_version(req, chapter):
    return template(req, chapter).get("version", "v2")


def chapter_of(req, chapter_id=None):
    lp = life(req)
    if chapter_id in (None, "", "0", 0):
        chapter_id = reborn_info(req).get("chapterId")
    for c in lp["chapters"]:
        if str(c["chapterId"]) == str(chapter_id):
            return c
    raise ApiError(BAD_PARAM, "章节不存在")


def day_now(chapter):
    """The plan's day today: 1 on the day the partner was chosen, one more each calendar day after."""
    started = date.fromtimestamp(chapter["startedAt"] / 1000)
    return (date.today() - started).days + 1


def day_of(req, chapter, day_num):
    days = template(req, chapter)["days"]
    n = int(day_num or 0) or (day_now(chapter) if chapter.get("startedAt") else 1)
    for d in days:
        if d["dayNum"] == n:
            return d
    raise ApiError(BAD_PARAM, "没有这一天的计划")


def todos(req, chapter, day):
    states = chapter.setdefault("todoStates", {})
    out = []
    for i, t in enumerate(day.get("todos", [])):
        task_id = chapter["chapterId"] * 100000 + day["dayNum"] * 100 + i + 1
        state = states.get(str(task_id), 0)
        out.append(dict(t, todoTaskId=task_id, sort=i + 1, state=state, taskState="complete" if state else "noTake"))
    return out


def day_done(req, chapter, day):
    return sum(t["state"] for t in todos(req, chapter, day)) >= min(DONE_TODOS, len(day.get("todos", [])) or 1)


def detail(req, chapter):
    plan = template(req, chapter)
    return {"chapterId": chapter["chapterId"], "planCode": plan["planCode"], "keywords": plan.get("keywords"),
            "planName": plan["planName"], "situationList": plan.get("situationList"),
            "displayWall": plan.get("displayWall"), "growthTrajectoryInfoList": trajectory(req, chapter)}


def trajectory(req, chapter):
    out = []
    for d in template(req, chapter)["days"]:
        done = bool(chapter.get("startedAt")) and day_done(req, chapter, d)
        ts = todos(req, chapter, d)
        out.append({"dayNum": d["dayNum"], "dailyTopic": d.get("dailyTopic"), "trajectoryEmoji": d.get("trajectoryEmoji"),
                    "description": d.get("description"), "completeStatus": 1 if done else 0,
                    "completeDate": chapter.get("doneAt", {}).get(str(d["dayNum"])),
                    "taskProgress": sum(t["state"] for t in ts)})
    return out


def pick_plan(req, answers):
    """The plan whose keywords the answers' reveals name most often; the first plan on a tie."""
    plans = req.state.data.get("rebornPlans", [])
    if not plans:
        raise ApiError(BAD_PARAM, "暂无可生成的计划")
    words = [w for a in answers for w in str(a.get("reveal") or a.get("options") or "").split("/") if w]
    return max(plans, key=lambda p: (sum(w in str(p.get("keywords", "")) for w in words), -plans.index(p)))


def page(items, last_id, page_size):
    if last_id not in (None, ""):
        ids = [c["chapterId"] for c in items]
        items = items[ids.index(int(last_id)) + 1:] if int(last_id) in ids else []
    size = int(page_size or 10)
    return {"list": items[:size], "nextHasMore": 1 if len(items) > size else 0}


def chapter_bean(req, c):
    plan = template(req, c)
    return {"chapterId": c["chapterId"], "planCode": c["planCode"], "planName": c["planName"],
            "chapterName": plan.get("chapterName", c["planName"]), "completeStatus": c["status"],
            "orderNum": c["chapterId"], "chapterDescription": plan.get("planGoal"), "planImg": plan.get("planImg"),
            "completeTime": c.get("completeTime", 0)}


# ---- questionnaire, plan and paywall

@route("GET", "reborn/getProblem", login=True)
def reborn_problem(req):
    problems = req.state.data.get("rebornProblems", [])
    life(req)["asked"] = 1
    if reborn_info(req).get("rebornOpenNode") in (None, "firstAccess"):
        set_node(req, None, "openDoor")
    # The others follow as IM messages of type 65, as the app's questionnaire listens for them.
    if len(problems) > 1:
        im_push(req.state, req.user["uuid"], json.dumps(
            {"xindaoCustom": {"type": 65, "rebornProblem": {"problemList": problems[1:], "problemTotal": len(problems)}}},
            ensure_ascii=False))
    return {"problemList": problems[:1], "problemTotal": len(problems)}


@route("POST", "reborn/submitQuestion", login=True)
def reborn_submit(req):
    answers = req.arg("problemList") or []
    if not answers:
        raise ApiError(BAD_PARAM, "请先回答问题")
    lp, plan = life(req), pick_plan(req, answers)
    chapter = {"chapterId": lp["nextId"], "planCode": plan["planCode"], "planName": plan["planName"],
               "answers": answers, "status": "generatePlan", "createdAt": now_ms()}
    lp["nextId"] += 1
    lp["chapters"].append(chapter)
    set_node(req, chapter, "generatePlan")
    return detail(req, chapter)


@route("POST", "reborn/viewInfo", login=True)
def reborn_view(req):
    chapter = chapter_of(req, req.arg("chapterId"))
    chapter["status"] = "purchase"
    set_node(req, chapter, "purchase")
    return None


@route("GET", "reborn/getProductInfo/v2", login=True)
def reborn_products(req):
    chapter = chapter_of(req, req.arg("chapterId"))
    plan = template(req, chapter)
    others = [p for p in req.state.data.get("rebornPlans", []) if p["planCode"] != plan["planCode"]]
    return {"planGoal": plan.get("planGoal", plan["planName"]), "rewardLink": plan.get("rewardLink", ""),
            "rewardContent": plan.get("rewardContent", ""), "planName": plan["planName"],
            "canReplace": 1 if others else 0, "productList": req.state.data.get("rebornProducts", [])}


@route("GET", "reborn/clanAgainOpen", login=True)
def reborn_give_up(req):
    chapter = chapter_of(req, req.arg("chapterId"))
    chapter.update(status="completed", completeTime=now_ms())
    set_node(req, chapter, "complete", "completed")
    return reborn_products(req)


def reborn_paid(req, order):
    """Called by pay_order for a paid REBORN order: the current chapter is bought, the partner is next."""
    chapter = chapter_of(req)
    chapter.update(paid=1, orderNo=order["orderNo"], status="selectPartner")
    set_node(req, chapter, "selectPartner")


@route("GET", "reborn/selectedPartner", login=True)
def reborn_partner(req):
    chapter = chapter_of(req, req.arg("chapterId"))
    if not chapter.get("paid"):
        raise ApiError(BAD_PARAM, "计划未购买")
    chapter.update(eggId=req.arg("eggId"), status="inProgress", startedAt=chapter.get("startedAt") or now_ms())
    set_node(req, chapter, "inProgress", "inProgress")
    return True


def going(req, chapter_id=None):
    chapter = chapter_of(req, chapter_id)
    if not chapter.get("startedAt"):
        raise ApiError(BAD_PARAM, "计划尚未开始")
    return chapter


# ---- plan home, days and to-dos

@route("GET", "reborn/getGrowthTrajectory", login=True)
def reborn_trajectory(req):
    chapter = chapter_of(req, req.arg("chapterId"))
    plan = template(req, chapter)
    days = plan["days"]
    return {"eggId": int(chapter["eggId"]) if str(chapter.get("eggId", "")).isdigit() else None,
            "weekTitles": [d.get("dailyTopic") for d in days[::STAGE_DAYS]], "planName": plan["planName"],
            "dayNum": day_now(chapter) if chapter.get("startedAt") else 0,
            "hasOtherChapter": 1 if len(life(req)["chapters"]) > 1 else 0, "trajectoryInfoList": trajectory(req, chapter)}


def urge(req, chapter, day_num):
    day = day_of(req, chapter, day_num)
    return {"dayNum": day["dayNum"], "oneSentence": day.get("oneSentence"), "urges": day.get("urges", [])}


@route("GET", "reborn/getUrge", login=True)
def reborn_urge(req):
    return urge(req, going(req, req.arg("chapterId")), req.arg("dayNum"))


@route("GET", "reborn/getWidgetUrge", login=True)
def reborn_widget_urge(req):
    return urge(req, going(req), 0)


@route("GET", "reborn/getPlanCard", login=True)
def reborn_plan_card(req):
    chapter = going(req, req.arg("chapterId"))
    day = day_of(req, chapter, req.arg("dayNum"))
    return {"planName": chapter["planName"], "dailyTopic": day.get("dailyTopic"), "oneSentence": day.get("oneSentence"),
            "taskList": day.get("tasks", []), "taskTodoList": todos(req, chapter, day),
            "stageNum": (day["dayNum"] - 1) // STAGE_DAYS + 1}


def todo_list(req, chapter, day_num):
    day = day_of(req, chapter, day_num)
    return {"dailyTopic": day.get("dailyTopic"), "dayNum": day["dayNum"], "version": layout_version(req, chapter),
            "planName": chapter["planName"], "taskTodoCompleteState": 1 if day_done(req, chapter, day) else 0,
            "taskTodoList": todos(req, chapter, day)}


@route("GET", "reborn/getTodoList", login=True)
def reborn_todos(req):
    return todo_list(req, going(req, req.arg("chapterId")), req.arg("dayNum"))


@route("GET", "reborn/getWidgetTodoList", login=True)
def reborn_widget_todos(req):
    return todo_list(req, going(req), 0)


ROUTES["reborn/getWidgetTodoList/v2"] = ROUTES["reborn/getWidgetTodoList"]


@route("GET", "reborn/getPlanCard/v2", login=True)
def reborn_new_todos(req):
    chapter = going(req, req.arg("chapterId"))
    out = todo_list(req, chapter, req.arg("dayNum"))
    ts = out["taskTodoList"]
    day = day_of(req, chapter, req.arg("dayNum"))
    return dict(out, eggId=int(chapter["eggId"]) if str(chapter.get("eggId", "")).isdigit() else None,
                oneSentence=day.get("oneSentence"), taskProgress=sum(t["state"] for t in ts))


@route("GET", "reborn/updateTodoTaskState", login=True)
def reborn_todo_state(req):
    task_id, state = int(req.arg("todoTaskId", 0)), 1 if str(req.arg("state", 0)) == "1" else 0
    chapter = going(req, task_id // 100000)
    day = day_of(req, chapter, task_id % 100000 // 100)
    if day["dayNum"] > day_now(chapter):
        raise ApiError(BAD_PARAM, "还没到这一天")
    if task_id not in [t["todoTaskId"] for t in todos(req, chapter, day)]:
        raise ApiError(BAD_PARAM, "任务不存在")
    chapter["todoStates"][str(task_id)] = state
    done_at = chapter.setdefault("doneAt", {})
    if day_done(req, chapter, day):
        done_at.setdefault(str(day["dayNum"]), now_ms())
    else:
        done_at.pop(str(day["dayNum"]), None)
    if all(str(d["dayNum"]) in done_at for d in template(req, chapter)["days"]):
        chapter.update(status="completed", completeTime=chapter.get("completeTime") or now_ms())
        set_node(req, chapter, "complete", "completed")
    return True


ROUTES["reborn/updateTodoTaskState/v2"] = ROUTES["reborn/updateTodoTaskState"]


@route("GET", "reborn/getPlanWall", login=True)
def reborn_wall(req):
    chapter = going(req, req.arg("chapterId"))
    today = day_now(chapter)
    plan = template(req, chapter)
    stage = (min(today, len(plan["days"])) - 1) // STAGE_DAYS
    return {"planName": plan["planName"], "rewardLink": plan.get("rewardLink"), "rewardContent": plan.get("rewardContent"),
            "dayNum": today, "stageBeginTime": chapter["startedAt"] + stage * STAGE_DAYS * 86400000,
            "stageEndTime": chapter["startedAt"] + (stage + 1) * STAGE_DAYS * 86400000 - 1,
            "planList": [{"dayNum": d["dayNum"], "oneSentence": d.get("oneSentence"),
                          "type": 1 if str(d["dayNum"]) in chapter.get("doneAt", {}) else 0,
                          "time": chapter.get("doneAt", {}).get(str(d["dayNum"])), "version": layout_version(req, chapter)}
                         for d in plan["days"] if d["dayNum"] <= today]}


@route("GET", "reborn/getChapterReview", login=True)
def reborn_review(req):
    chapter = going(req, req.arg("chapterId"))
    stage = max(1, int(req.arg("stageNum", 1)))
    plan = template(req, chapter)
    days = [d for d in plan["days"] if (d["dayNum"] - 1) // STAGE_DAYS + 1 == stage]
    if not days:
        raise ApiError(BAD_PARAM, "没有这一阶段")
    begin = chapter["startedAt"] + (stage - 1) * STAGE_DAYS * 86400000
    return {"stageNum": stage, "stageBeginTime": begin, "stageEndTime": begin + STAGE_DAYS * 86400000 - 1,
            "weekTopic": days[0].get("dailyTopic"), "planName": plan["planName"],
            "dayInfos": [{"dayNum": d["dayNum"], "dailyTopic": d.get("dailyTopic"), "oneSentence": d.get("oneSentence"),
                          "summary": d.get("summary"), "completeStatus": 1 if str(d["dayNum"]) in chapter.get("doneAt", {}) else 0} for d in days]}


@route("GET", "reborn/getStartCard", login=True)
def reborn_start_card(req):
    chapter = going(req, req.arg("chapterId"))
    day = day_of(req, chapter, req.arg("dayNum"))
    return dict(day.get("startCard", {}), dayNum=day["dayNum"], dailyTopic=day.get("dailyTopic"),
                eggId=int(chapter["eggId"]) if str(chapter.get("eggId", "")).isdigit() else None,
                version=layout_version(req, chapter))


@route("GET", "reborn/getStartCardList", login=True)
def reborn_start_cards(req):
    chapter = going(req, req.arg("chapterId"))
    last = min(int(req.arg("dayNum", 0) or day_now(chapter)), len(template(req, chapter)["days"]))
    out = []
    for n in range(1, last + 1):
        req.query["dayNum"] = n
        out.append(reborn_start_card(req))
    return out


@route("GET", "reborn/getFishingCardList", login=True)
def reborn_fishing(req):
    cards = template(req, going(req, req.arg("chapterId"))).get("fishingCards", [])
    return {"cardCount": len(cards), "fishingCardList": cards}


@route("GET", "reborn/getCompletionCertificate", login=True)
def reborn_certificate(req):
    chapter = going(req, req.arg("chapterId"))
    plan = template(req, chapter)
    done = chapter.get("doneAt", {})
    return {"planName": plan["planName"], "dayTotal": len(plan["days"]),
            "completionRate": len(done) * 100 // (len(plan["days"]) or 1),
            "todolistCompleteTotal": sum(chapter.get("todoStates", {}).values()), "healTotal": 0,
            "completionContext": plan.get("completionContext"), "planImg": plan.get("planImg"),
            "completionTime": chapter.get("completeTime"), "wallInfoList": plan.get("displayWall")}


# ---- past chapters

@route("GET", "reborn/getChapterList", login=True)
def reborn_chapters(req):
    return page([chapter_bean(req, c) for c in life(req)["chapters"]], req.arg("lastId"), req.arg("pageSize"))


@route("GET", "reborn/getChapterListDesc", login=True)
def reborn_chapters_desc(req):
    return page([chapter_bean(req, c) for c in reversed(life(req)["chapters"])], req.arg("lastId"), req.arg("pageSize"))


@route("GET", "reborn/againOpen", login=True)
def reborn_again(req):
    chapter = chapter_of(req, req.arg("chapterId"))
    set_node(req, chapter, "againOpen", chapter["status"])
    return detail(req, chapter)
