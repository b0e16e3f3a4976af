/*
 * The stand-in backend's community endpoints (see StandInServer and Endpoints): topics and their
 * posts, a post's comments, users' profiles and follows, special topics, searches, the authors'
 * games with their game posts and pictures, the authors' statistics and the app store's entries.
 * Seeded from standin/community.json; the topics are the seed's GetAllTopic rows. What the app
 * posts (posts, comments, follows, game posts with their pictures) is stored in that data, so a
 * later read shows it. Requests name their user, who must have an account.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register(StandInServer server) {
        final JsonObject data = StandInServer.load("community");
        final JsonArray topics = server.seed("content").getAsJsonObject().getAsJsonObject("GetAllTopic").getAsJsonArray("rdata");
        final JsonArray posts = data.getAsJsonArray("posts");
        final JsonArray comments = data.getAsJsonArray("comments");
        final AtomicLong ids = new AtomicLong(100000);

        // a topic's page (TopicResultInfo): the topic with the viewer's follow, its pinned posts,
        // then its other posts a page at a time, newest first
        server.on("DTwitterListV7", (s, r) -> {
            JsonObject topic = find(topics, "TopicID", r.param("TopicID"));
            if (topic == null) {
                return Endpoints.fail("话题不存在");
            }
            long viewer = Endpoints.intParam(r, "UserId", 0);
            topic = topic.deepCopy();
            topic.addProperty("Attention", listed(data, "topicFollows", viewer, topic.get("TopicID").getAsLong()) ? 1 : 0);
            JsonArray top = new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newest(posts)) {
                if (post.get("TopicID").getAsLong() == topic.get("TopicID").getAsLong()) {
                    if (post.has("Top")) {
                        top.add(post(s, data, post, viewer));
                    } else {
                        rows.add(post(s, data, post, viewer));
                    }
                }
            }
            JsonObject page = Endpoints.page(r, rows);
            page.add("TopicInfo", topic);
            // the topic's game leveling scheme (LevelingGameInfo), from the seeded leveling games
            for (JsonElement game : s.seed.getAsJsonObject("content").getAsJsonArray("GetAutoPlayGames")) {
                if (game.getAsJsonObject().get("AutoPlayGameID").getAsString().equals(topic.get("TopicID").getAsString())) {
                    page.add("AutoPlayGame", game);
                }
            }
            page.add("TopTwitter", top);
            page.add("AdInfo", new JsonArray());
            return Endpoints.ok(page);
        });
        server.on("TopicAttention", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("请先登录");
            }
            if (find(topics, "TopicID", r.param("TopicID")) == null) {
                return Endpoints.fail("话题不存在");
            }
            follow(data, "topicFollows", Long.parseLong(r.param("UserID")), Long.parseLong(r.param("TopicID")), "1".equals(r.param("OType")));
            return Endpoints.ok(JsonNull.INSTANCE);
        });

        // a new post (ReleaseTwitter), in the topic its text starts with ("#topic#text"), or a
        // share of another post (ShareTwitter) that carries the shared post
        server.on("ReleaseTwitter", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            String content = field(r, "TwitterContent");
            if (account == null) {
                return Endpoints.fail("请先登录");
            }
            if (content == null || content.replaceFirst("^#[^#]*#", "").trim().isEmpty()) {
                return Endpoints.fail("内容不能为空");
            }
            s.keep(r);
            JsonObject post = newPost(ids, account, content, topicOf(topics, content));
            long scriptId = Endpoints.intParam(r, "ScriptID", 0);
            if (scriptId > 0) {
                post.addProperty("ScriptID", scriptId);
            }
            posts.add(post);
            return Endpoints.ok(JsonNull.INSTANCE);
        });
        server.on("ShareTwitter", (s, r) -> {
            JsonObject account = s.account(r.param("ShareUserID"));
            JsonObject shared = find(posts, "TwitterID", r.param("BeShareTwitterID"));
            if (account == null) {
                return Endpoints.fail("请先登录");
            }
            if (shared == null) {
                return Endpoints.fail("帖子不存在");
            }
            s.keep(r);
            JsonObject post = newPost(ids, account, field(r, "ShareContent"), 0);
            JsonObject tran = new JsonObject();
            tran.add("TwitterID", shared.get("TwitterID"));
            tran.add("NickName", user(s, data, shared.get("UserID").getAsLong()).get("NickName"));
            tran.add("ShareContent", shared.get("TwitterContent"));
            post.addProperty("IfReTrans", 1);
            post.add("TranInfo", tran);
            posts.add(post);
            return Endpoints.ok(JsonNull.INSTANCE);
        });

        // one post, and its comments a page at a time
        server.on("GetTwitterDetail", (s, r) -> {
            JsonObject post = find(posts, "TwitterID", r.param("TwitterID"));
            return post == null ? Endpoints.fail("帖子不存在") : Endpoints.ok(post(s, data, post, Endpoints.intParam(r, "UserID", 0)));
        });
        server.on("GetReplyList", (s, r) -> {
            if (find(posts, "TwitterID", r.param("TwitterID")) == null) {
                return Endpoints.fail("帖子不存在");
            }
            return Endpoints.ok(Endpoints.page(r, comments(s, data, comments, r.param("TwitterID"))));
        });

        // a comment on a post: the message box's SendComment (MenuEndpoints) checks and delivers
        // it to the one replied to; a comment on a post kept here is added to that post
        final StandInServer.Endpoint toBox = server.registered("SendComment");
        server.on("SendComment", (s, r) -> {
            JsonObject post = find(posts, "TwitterID", r.param("TwitterID"));
            String answer = toBox.answer(s, r);
            if (post == null || JsonParser.parseString(answer).getAsJsonObject().get("code").getAsInt() != 1) {
                return answer;
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("RID", ids.incrementAndGet());
            comment.add("TwitterID", post.get("TwitterID"));
            comment.addProperty("RUID", Long.parseLong(r.param("UserID")));
            comment.addProperty("Content", r.param("ReplyContent"));
            comment.addProperty("RTime", now());
            // a reply names the comment it answers
            JsonObject replied = find(comments, "RID", r.param("ReplyID"));
            comment.add("CommentID", replied == null ? new JsonPrimitive(-1) : replied.get("RID"));
            if (replied != null) {
                comment.add("CUID", replied.get("RUID"));
            }
            comments.add(comment);
            return answer;
        });

        // a user's page: the user's card with the viewer's follow, and the user's posts
        server.on("TwitterListV7", (s, r) -> {
            JsonObject user = user(s, data, Endpoints.intParam(r, "TwitterUserID", 0));
            if (user == null) {
                return Endpoints.fail("用户不存在");
            }
            long uid = user.get("UserID").getAsLong();
            long viewer = Endpoints.intParam(r, "LoginUserID", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newest(posts)) {
                if (post.get("UserID").getAsLong() == uid) {
                    rows.add(post(s, data, post, viewer));
                }
            }
            JsonObject card = card(data, user, viewer);
            card.addProperty("FansNum", fans(data, uid));
            card.addProperty("FriendsNum", size(data.getAsJsonObject("follows").getAsJsonArray(String.valueOf(uid))));
            JsonObject page = Endpoints.page(r, rows);
            page.add("UserInfo", card);
            return Endpoints.ok(page);
        });
        server.on("AddAttention", (s, r) -> attention(s, data, r, true));
        server.on("CancelAttention", (s, r) -> attention(s, data, r, false));

        // people to follow: users the viewer does not follow yet, those who post in the viewer's
        // games' topics (TopicIDStr) first
        server.on("AttentionListV65", (s, r) -> {
            long viewer = Endpoints.intParam(r, "UserID", 0);
            if (s.account(String.valueOf(viewer)) == null) {
                return Endpoints.fail("请先登录");
            }
            List<String> topicIds = java.util.Arrays.asList(String.valueOf(r.param("TopicIDStr")).split(","));
            List<JsonObject> first = new ArrayList<>();
            List<JsonObject> rest = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("users")) {
                long uid = e.getAsJsonObject().get("UserID").getAsLong();
                if (uid == viewer || listed(data, "follows", viewer, uid)) {
                    continue;
                }
                boolean inTopics = false;
                for (JsonElement p : posts) {
                    JsonObject post = p.getAsJsonObject();
                    inTopics |= post.get("UserID").getAsLong() == uid && topicIds.contains(post.get("TopicID").getAsString());
                }
                (inTopics ? first : rest).add(card(data, e.getAsJsonObject(), viewer));
            }
            first.addAll(rest);
            return Endpoints.ok(Endpoints.page(r, first));
        });

        // a special topic (TopicListResultInfo): its title card and its rows
        server.on("GetSTDetailV7", (s, r) -> {
            JsonObject special = find(data.getAsJsonArray("specials"), "ID", r.param("STID"));
            if (special == null) {
                return Endpoints.fail("专题不存在");
            }
            JsonObject info = special.deepCopy();
            JsonArray rows = info.remove("rows").getAsJsonArray();
            JsonObject result = new JsonObject();
            result.add("DataInfo", info);
            result.add("rdata", rows);
            return Endpoints.ok(result);
        });

        // a search (SearchResultTotalInfo): topics, games and users whose names hold the key, and
        // the posts whose text holds it, a page at a time
        server.on("SearchV7", (s, r) -> {
            String key = r.param("SearchKey");
            if (key == null || key.trim().isEmpty()) {
                return Endpoints.fail("请输入搜索内容");
            }
            long viewer = Endpoints.intParam(r, "UserId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject post : newest(posts)) {
                if (post.get("TwitterContent").getAsString().contains(key)) {
                    found.add(post(s, data, post, viewer));
                }
            }
            JsonObject result = Endpoints.page(r, found);
            result.add("TopicList", matching(topics, "TopicName", key));
            result.add("wgGameList", matching(s.seed("paged").getAsJsonObject().getAsJsonObject("GetGameWelfare").getAsJsonArray("GamesList"), "AppName", key));
            JsonArray users = new JsonArray();
            for (JsonElement e : matching(data.getAsJsonArray("users"), "NickName", key)) {
                users.add(card(data, e.getAsJsonObject(), viewer));
            }
            result.add("UserList", users);
            return Endpoints.ok(result);
        });

        // an author's games, and the author's own posts that carry a script
        server.on("WriterCanSendGameList", (s, r) -> {
            if (s.account(r.param("UserID")) == null) {
                return Endpoints.fail("请先登录");
            }
            JsonArray games = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("games")) {
                if (e.getAsJsonObject().get("AuthorID").getAsString().equals(r.param("UserID"))) {
                    games.add(e);
                }
            }
            JsonObject result = new JsonObject();
            result.add("GameList", games);
            return Endpoints.ok(result);
        });
        // a developer's posts that publish a script, each row from that script's own data
        // (script.json): its name, audit state (Status) and package, as the row shows them
        final JsonArray scripts = StandInServer.load("script").getAsJsonArray("scripts");
        server.on("MyScriptListV1", (s, r) -> {
            long uid = Endpoints.intParam(r, "UserID", 0);
            if (s.account(String.valueOf(uid)) == null) {
                return Endpoints.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject post : newest(posts)) {
                if (post.get("UserID").getAsLong() == uid && post.has("ScriptID")) {
                    JsonObject row = post(s, data, post, uid);
                    row.add("CreateTime", post.get("ReleaseDateStr"));
                    JsonObject script = find(scripts, "ScriptID", post.get("ScriptID").getAsString());
                    for (String name : new String[]{"ScriptName", "ScriptIco", "Status", "OnlyID", "ScriptPath", "ScriptVersion", "EncryptKey", "IsEncrypt"}) {
                        if (script != null && script.has(name)) {
                            row.add(name, script.get(name));
                        }
                    }
                    rows.add(row);
                }
            }
            return Endpoints.ok(Endpoints.page(r, rows));
        });

        // a game post, new (ReleaseGameTwitter) or edited (ModifyGameTwitter): form field Data is
        // AuthorSendRequestInfo's JSON, its pictures WebP in Base64; the game must be the
        // author's, and an edit the author's own post
        server.on("ReleaseGameTwitter", (s, r) -> gamePost(s, data, ids, r, false));
        server.on("ModifyGameTwitter", (s, r) -> gamePost(s, data, ids, r, true));
        server.on("GameTwitterContent", (s, r) -> {
            JsonObject post = find(posts, "TwitterID", r.param("TwitterID"));
            if (post == null || !post.has("AuthorShareGameID")) {
                return Endpoints.fail("帖子不存在");
            }
            JsonObject result = Endpoints.page(r, comments(s, data, comments, r.param("TwitterID")));
            result.add("TwitterInfo", post(s, data, post, Endpoints.intParam(r, "UserID", 0)));
            return Endpoints.ok(result);
        });

        // an author's statistics (ResultLWrapper): script users, game downloads, a game's days
        server.on("ScriptLiving", (s, r) -> statistics(data, r, "scripts", "script"));
        server.on("GameDownList", (s, r) -> statistics(data, r, "games", "game"));
        server.on("GameDownDetail", (s, r) -> {
            JsonObject mine = statisticsOf(data, r);
            JsonArray days = mine == null ? null : mine.getAsJsonObject("daily").getAsJsonArray(r.param("GameID"));
            if (days == null) {
                return Endpoints.fail("没有这个游戏的统计");
            }
            return Endpoints.ok(lPage(r, days, null));
        });

        // the app store's packages: the store keeps no real package, each file is its entry
        for (JsonElement e : data.getAsJsonArray("appstore")) {
            final JsonObject app = e.getAsJsonObject();
            String path = app.get("DownLoadPath").getAsString();
            server.on(path.substring(path.lastIndexOf('/') + 1), (s, r) -> app.toString());
        }
    }

    private static String attention(StandInServer s, JsonObject data, StandInServer.Request r, boolean add) {
        if (s.account(r.param("UserID")) == null) {
            return Endpoints.fail("请先登录");
        }
        long uid = Long.parseLong(r.param("UserID"));
        long followed = Endpoints.intParam(r, "AddAttUserID", 0);
        if (user(s, data, followed) == null) {
            return Endpoints.fail("用户不存在");
        }
        if (followed == uid) {
            return Endpoints.fail("不能关注自己");
        }
        s.keep(r);
        follow(data, "follows", uid, followed, add);
        return Endpoints.ok(JsonNull.INSTANCE);
    }

    private static String gamePost(StandInServer s, JsonObject data, AtomicLong ids, StandInServer.Request r, boolean edit) {
        JsonObject send;
        try {
            send = JsonParser.parseString(field(r, "Data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Endpoints.fail("参数错误");
        }
        JsonObject account = s.account(r.param("UserID"));
        if (account == null || send.get("AuthorID").getAsLong() != account.get("UserID").getAsLong()) {
            return Endpoints.fail("请先登录");
        }
        JsonObject game = find(data.getAsJsonArray("games"), "AuthorShareGameID", send.get("AuthorShareGameID").getAsString());
        if (game == null || game.get("AuthorID").getAsLong() != account.get("UserID").getAsLong()) {
            return Endpoints.fail("不是你的游戏");
        }
        JsonObject post = edit ? find(data.getAsJsonArray("posts"), "TwitterID", send.get("TwitterID").getAsString()) : null;
        if (edit && (post == null || post.get("UserID").getAsLong() != account.get("UserID").getAsLong())) {
            return Endpoints.fail("不能修改这条帖子");
        }
        String content = send.has("TwitterContent") ? send.get("TwitterContent").getAsString() : "";
        JsonArray imgs = send.has("ImgList") ? send.getAsJsonArray("ImgList") : new JsonArray();
        if (content.trim().isEmpty()) {
            return Endpoints.fail("内容不能为空");
        }
        if (imgs.size() < 1 || imgs.size() > 6) {
            return Endpoints.fail("请添加1到6张图片");
        }
        for (JsonElement img : imgs) {
            if (!isWebP(img.getAsJsonObject().get("ZipPath"))) {
                return Endpoints.fail("图片格式错误");
            }
        }
        s.keep(r);
        if (post == null) {
            post = newPost(ids, account, content, 0);
            post.addProperty("ShowType", 2);
            post.add("AuthorShareGameID", game.get("AuthorShareGameID"));
            data.getAsJsonArray("posts").add(post);
            game.add("IfRelease", post.get("TwitterID"));
        }
        post.addProperty("TwitterContent", content);
        post.addProperty("GameSetTop", send.has("IsTop") ? send.get("IsTop").getAsInt() : 0);
        // each picture is kept under an address of its own, in the order the app numbered them
        JsonArray list = new JsonArray();
        JsonObject result = new JsonObject();
        for (JsonElement e : imgs) {
            JsonObject img = e.getAsJsonObject();
            String url = "http://img.example/game/" + post.get("TwitterID").getAsString() + "-" + img.get("Order").getAsInt() + ".webp";
            JsonObject shown = new JsonObject();
            shown.addProperty("SPath", url);
            shown.addProperty("ZipPath", url);
            list.add(shown);
            result.addProperty("ImgPath", url);
            result.addProperty("ZipPath", url);
        }
        post.add("ImgList", list);
        return Endpoints.ok(result);
    }

    /** A posted form field; the query may carry a field of the same name, empty ("null"). */
    private static String field(StandInServer.Request r, String name) {
        return r.form.containsKey(name) ? r.form.get(name) : r.param(name);
    }

    /** A Base64 WebP picture as ImageUtil encodes it (RIFF....WEBP). */
    private static boolean isWebP(JsonElement zip) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(zip.getAsString());
            return bytes.length > 12 && new String(bytes, 0, 4, "ISO-8859-1").equals("RIFF")
                    && new String(bytes, 8, 4, "ISO-8859-1").equals("WEBP");
        } catch (Exception e) {
            return false;
        }
    }

    private static String statistics(JsonObject data, StandInServer.Request r, String rows, String totals) {
        JsonObject mine = statisticsOf(data, r);
        if (mine == null) {
            return Endpoints.fail("你还没有作品");
        }
        return Endpoints.ok(lPage(r, mine.getAsJsonArray(rows), mine.getAsJsonObject(totals)));
    }

    private static JsonObject statisticsOf(JsonObject data, StandInServer.Request r) {
        return data.getAsJsonObject("statistics").getAsJsonObject(String.valueOf(r.param("AuthorID")));
    }

    /** A page as ResultForPageLWrapper reads it: rdata, Pages and DataInfo. */
    private static JsonObject lPage(StandInServer.Request r, JsonArray rows, JsonObject totals) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        JsonObject page = Endpoints.page(r, list);
        page.add("Pages", page.remove("pages"));
        page.add("DataInfo", totals);
        return page;
    }

    private static JsonObject newPost(AtomicLong ids, JsonObject account, String content, long topicId) {
        JsonObject post = new JsonObject();
        post.addProperty("TwitterID", ids.incrementAndGet());
        post.addProperty("TopicID", topicId);
        post.add("UserID", account.get("UserID"));
        post.addProperty("TwitterContent", content);
        post.addProperty("ReleaseDateStr", now());
        post.addProperty("Likes", 0);
        return post;
    }

    /** The topic a text starts with ("#topic#..."), or 0. */
    private static long topicOf(JsonArray topics, String content) {
        if (content.startsWith("#") && content.indexOf('#', 1) > 0) {
            JsonObject topic = find(topics, "TopicName", content.substring(1, content.indexOf('#', 1)));
            if (topic != null) {
                return topic.get("TopicID").getAsLong();
            }
        }
        return 0;
    }

    /** A post as TwitterInfo reads it: its author's card, the viewer's follow, its game. */
    private static JsonObject post(StandInServer server, JsonObject data, JsonObject post, long viewer) {
        long uid = post.get("UserID").getAsLong();
        JsonObject row = card(data, user(server, data, uid), viewer);
        for (Map.Entry<String, JsonElement> e : post.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        int count = 0;
        for (JsonElement c : data.getAsJsonArray("comments")) {
            count += c.getAsJsonObject().get("TwitterID").getAsString().equals(post.get("TwitterID").getAsString()) ? 1 : 0;
        }
        row.addProperty("CNum", count);
        JsonObject game = post.has("AuthorShareGameID")
                ? find(data.getAsJsonArray("games"), "AuthorShareGameID", post.get("AuthorShareGameID").getAsString()) : null;
        if (game != null) {
            JsonObject info = new JsonObject();
            info.add("GameID", game.get("GameID"));
            info.add("GameName", game.get("GameName"));
            info.add("GameIco", game.get("ICOPath"));
            info.add("GameSize", game.get("GameSize"));
            info.add("PackageName", game.get("PackageName"));
            info.add("DownLoadPath", game.get("DownPath"));
            info.add("AuthorID", game.get("AuthorID"));
            info.add("ImgList", post.get("ImgList"));
            for (Map.Entry<String, JsonElement> e : info.entrySet()) {
                row.add(e.getKey(), e.getValue());
            }
            row.add("GameInfo", info);
        }
        return row;
    }

    /** The comments of a post as CommentInfo reads them, oldest first. */
    private static List<JsonObject> comments(StandInServer server, JsonObject data, JsonArray comments, String twitterId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.get("TwitterID").getAsString().equals(twitterId)) {
                JsonObject row = comment.deepCopy();
                JsonObject author = user(server, data, comment.get("RUID").getAsLong());
                row.add("RUserName", author.get("NickName"));
                row.add("RHeadImgPath", author.get("HeadImgPath"));
                row.add("IfAuthentic", author.get("IfAuthentic"));
                row.add("Ico", author.get("Ico"));
                row.add("AuthorTitle", author.get("AuthorTitle"));
                if (comment.has("CUID")) {
                    row.add("CUserName", user(server, data, comment.get("CUID").getAsLong()).get("NickName"));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** A user's card with whether the viewer follows the user (Attention). */
    private static JsonObject card(JsonObject data, JsonObject user, long viewer) {
        JsonObject card = user.deepCopy();
        card.addProperty("Attention", listed(data, "follows", viewer, user.get("UserID").getAsLong()) ? 1 : 0);
        return card;
    }

    /** A user's card: a community user, or an account's profile. */
    private static JsonObject user(StandInServer server, JsonObject data, long uid) {
        JsonObject user = find(data.getAsJsonArray("users"), "UserID", String.valueOf(uid));
        if (user == null && server.accounts.containsKey(uid)) {
            user = server.accounts.get(uid).getAsJsonObject("profile");
        }
        return user;
    }

    private static long fans(JsonObject data, long uid) {
        long fans = 0;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("follows").entrySet()) {
            fans += listed(data, "follows", Long.parseLong(e.getKey()), uid) ? 1 : 0;
        }
        return fans;
    }

    /** Whether the table (follows, topicFollows) lists the id under the user. */
    private static boolean listed(JsonObject data, String table, long uid, long id) {
        JsonArray list = data.getAsJsonObject(table).getAsJsonArray(String.valueOf(uid));
        return list != null && list.contains(new JsonPrimitive(id));
    }

    private static void follow(JsonObject data, String table, long uid, long id, boolean add) {
        JsonObject follows = data.getAsJsonObject(table);
        JsonArray list = follows.getAsJsonArray(String.valueOf(uid));
        if (list == null) {
            list = new JsonArray();
            follows.add(String.valueOf(uid), list);
        }
        list.remove(new JsonPrimitive(id));
        if (add) {
            list.add(id);
        }
    }

    private static int size(JsonArray list) {
        return list == null ? 0 : list.size();
    }

    /** The posts, newest first. */
    private static List<JsonObject> newest(JsonArray posts) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            list.add(posts.get(i).getAsJsonObject());
        }
        return list;
    }

    /** The rows whose field holds the key. */
    private static JsonArray matching(JsonArray rows, String field, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().contains(key)) {
                found.add(e);
            }
        }
        return found;
    }

    /** The row whose field has the given value, or null. */
    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }
}
