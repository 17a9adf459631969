// Job 5: video details, topics and same-place videos - from the start, a video found by
// search opens its details; its counts, comments, place (same-place videos) and topic (topic videos)
// come from the server.
package com.dratelor.doushu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dratelor.doushu.AppHost;
import com.dratelor.doushu.event.DialogEvent;
import com.dratelor.doushu.ui.activity.HomePageActivity;
import com.dratelor.doushu.ui.activity.SameLocVideosActivity;
import com.dratelor.doushu.ui.activity.TopicDetailActivity;
import com.dratelor.doushu.ui.activity.VideoDetail_DoushuActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsJobTest {

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    private static JsonElement list(String api, String... params) {
        String[] all = new String[params.length + 2];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = "token";
        all[params.length + 1] = SPUtils.getInstance().getString("access_token");
        return SignIn.call(api, all).get("data");
    }

    /** A new user, signed up with this password, opens the West Lake video from a search. */
    private static AppHost openWestLakeVideo(String password) {
        VideoJobs.device();
        AppHost host = new AppHost();
        SignIn.start(host);
        SignIn.register(host, password);
        host.tap("首页");
        host.tap("iv_search");
        VideoJobs.search(host, "et_search", "西湖");
        host.waitFor("the results", () -> host.find("viewpager") != null
                && VideoJobs.scrollUntil(host, host.find("viewpager"), "西湖边的傍晚 #日常vlog#"), 10000);
        host.tap("西湖边的傍晚 #日常vlog#");
        host.waitFor("the video's details", () -> host.current() instanceof VideoDetail_DoushuActivity
                && "西湖边的傍晚 #日常vlog#".equals(VideoJobs.text(host, "tv_contentinfo")), 5000);
        return host;
    }

    @Test
    public void aVideosDetailsCommentsPlaceAndTopicComeFromTheServer() {
        AppHost host = openWestLakeVideo("detail2024");

        JsonObject video = VideoJobs.data("Video.detail", "id", "101");
        assertEquals(video.get("zan_sum").getAsString(), VideoJobs.text(host, "tv_commend"));
        assertEquals(video.get("play_sum").getAsString(), VideoJobs.text(host, "tv_lookNum"));
        assertEquals(video.get("share_sum").getAsString(), VideoJobs.text(host, "tv_share"));
        assertEquals("@" + video.get("nickname").getAsString(), VideoJobs.text(host, "tv_nickname"));

        // 关注 follows the creator on the server and stays gone
        host.tap("iv_attention");
        host.waitFor("the follow on the server", () -> VideoJobs.data("Video.detail", "id", "101").get("is_follow").getAsInt() == 1, 5000);
        assertFalse(host.current().findViewById(com.dratelor.doushu.R.id.iv_attention).isShown());

        host.tap("iv_comment");
        JsonObject newest = list("Comment.commentList", "video_id", "101", "offset", "0", "length", "20")
                .getAsJsonArray().get(0).getAsJsonObject();
        host.waitFor("the server's comments", () -> host.find(newest.get("content").getAsString() + "\t\t"
                + newest.get("publish_time").getAsString()) != null, 5000);
        assertEquals(video.get("comment_sum").getAsInt() + "条评论", VideoJobs.text(host, "tv_title"));
        host.tap("iv_back");

        host.tap("tv_adress");
        host.waitFor("the place's videos", () -> host.current() instanceof SameLocVideosActivity
                && host.find("text_title") != null, 5000);
        assertEquals(video.getAsJsonObject("location").get("name").getAsString(), VideoJobs.text(host, "toolbar_title"));
        View places = host.find("recyclerView");
        for (JsonElement v : list("Video.videosByLocation", "location_id", video.getAsJsonObject("location").get("location_id").getAsString(),
                "offset", "0", "length", "20").getAsJsonArray()) {
            assertTrue(VideoJobs.scrollUntil(host, places, v.getAsJsonObject().get("describe").getAsString()));
        }
        host.tap("iv_left_back");

        host.waitFor("back on the details", () -> host.current() instanceof VideoDetail_DoushuActivity, 5000);
        host.tap("#日常vlog#");
        host.waitFor("the topic", () -> host.current() instanceof TopicDetailActivity && host.find("text_topicName") != null, 5000);
        JsonObject topic = VideoJobs.data("topic.topicByVideo", "topic_id", "1");
        assertEquals("#" + topic.get("title").getAsString() + "#", VideoJobs.text(host, "text_topicName"));
        assertEquals(topic.get("descr").getAsString(), VideoJobs.text(host, "text_desc"));
        assertEquals(topic.get("play_total").getAsString() + " 次播放", VideoJobs.text(host, "text_playNum"));
        // the topic's head, then a cover for each of its videos
        assertEquals(1 + topic.getAsJsonArray("video").size(),
                ((RecyclerView) host.find("recycler_topicDetail")).getAdapter().getItemCount());

        // a video with no place shows no address to tap; a creator's home page names the certification
        host.back();
        host.back();
        VideoJobs.search(host, "et_search", "海边");
        host.waitFor("the results", () -> host.find("viewpager") != null
                && VideoJobs.scrollUntil(host, host.find("viewpager"), "周末去海边 #旅行#"), 10000);
        host.tap("周末去海边 #旅行#");
        host.waitFor("the placeless video", () -> host.current() instanceof VideoDetail_DoushuActivity
                && "周末去海边 #旅行#".equals(VideoJobs.text(host, "tv_contentinfo")), 5000);
        assertFalse(host.current().findViewById(com.dratelor.doushu.R.id.tv_adress).isShown());
        host.back();
        VideoJobs.search(host, "et_search", "老王");
        host.waitFor("the creator", () -> host.find("老王") != null, 10000);
        host.tap("avatar");
        host.waitFor("the creator's page", () -> host.current() instanceof HomePageActivity && host.find("tv_create") != null, 5000);
        assertEquals("创作认证：已认证", VideoJobs.text(host, "tv_create"));
    }

    @Test
    public void aCommentMentionsEveryFriendPickedInTwoGoes() {
        AppHost host = openWestLakeVideo("detail2025");
        host.tap("iv_comment");
        host.waitFor("the comments", () -> host.find("view_addcomment") != null, 5000);
        host.tap("view_addcomment");
        host.waitFor("the comment box", () -> host.find("text_publish") != null, 5000);
        // the text typed first (typing replaces the field's text), then two friends picked one at a time,
        // as AtFriendActivity sends them back
        host.type("edit_publishContent", "好看");
        EventBus.getDefault().post(new DialogEvent(new ArrayList<>(Collections.singletonList(new UserModel("a", "10001"))), "clickat"));
        EventBus.getDefault().post(new DialogEvent(new ArrayList<>(Collections.singletonList(new UserModel("b", "10002"))), "clickat"));
        host.tap("text_publish");
        host.waitFor("the comment with both friends on the server", () -> {
            JsonObject newest = list("Comment.commentList", "video_id", "101", "offset", "0", "length", "20")
                    .getAsJsonArray().get(0).getAsJsonObject();
            return newest.get("content").getAsString().contains("好看") && newest.getAsJsonArray("friend_group").size() == 2;
        }, 5000);
    }
}
